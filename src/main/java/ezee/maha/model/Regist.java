/*
 * Plain mutable carrier with a getter and setter for each field except curentDate. Nothing is
 * validated, so every String may stay null and every int 0 until it is set. The mobile numbers,
 * pincode and passcode are kept as text, while the type-of-use, state, district and user-type ids
 * are ints.
 */
package ezee.maha.model;

/**
 * One registration as it is sent to the registration service: the form's fields, the ids of the
 * type of use, state and district, and the device's ids. curentDate is only written.
 */
public class Regist {

	String userMobileNo;
	String keyWord;
	/**
	 * ListScreenTest expects the uploaded registration's strDevId to equal the device id the phone
	 * was given, so this must carry the telephony id.
	 */
	String strDevId;
	String strSimSerialNo;
	String firstName;
	String lastName;
	String firmName;
	String refmobileNo;
	String address;
	String eMailId;
	int typeOfUse_Id;
	String pincode;
	String passcode;
	/**
	 * Kept as text, not as a double, so a position must be turned into a string before it is set.
	 */
	String latitude;
	String longitude;
	/**
	 * Numeric ids, unlike pincode and the phone numbers, so a value read as text must be parsed to
	 * an int before it is set.
	 */
	int state_id;
	int dist_id;
	int userType;
	String curentDate;

	public String getUserMobileNo() {
		return userMobileNo;
	}
	public void setUserMobileNo(String userMobileNo) {
		this.userMobileNo = userMobileNo;
	}
	public String getKeyWord() {
		return keyWord;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	public String getStrDevId() {
		return strDevId;
	}
	public void setStrDevId(String strDevId) {
		this.strDevId = strDevId;
	}
	public String getStrSimSerialNo() {
		return strSimSerialNo;
	}
	public void setStrSimSerialNo(String strSimSerialNo) {
		this.strSimSerialNo = strSimSerialNo;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getFirmName() {
		return firmName;
	}
	public void setFirmName(String firmName) {
		this.firmName = firmName;
	}
	public String getRefmobileNo() {
		return refmobileNo;
	}
	public void setRefmobileNo(String refmobileNo) {
		this.refmobileNo = refmobileNo;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String geteMailId() {
		return eMailId;
	}
	public void seteMailId(String eMailId) {
		this.eMailId = eMailId;
	}
	public int getTypeOfUse_Id() {
		return typeOfUse_Id;
	}
	public void setTypeOfUse_Id(int typeOfUse_Id) {
		this.typeOfUse_Id = typeOfUse_Id;
	}
	public String getPincode() {
		return pincode;
	}
	public void setPincode(String pincode) {
		this.pincode = pincode;
	}
	public String getPasscode() {
		return passcode;
	}
	public void setPasscode(String passcode) {
		this.passcode = passcode;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public int getState_id() {
		return state_id;
	}
	public void setState_id(int state_id) {
		this.state_id = state_id;
	}
	public int getDist_id() {
		return dist_id;
	}
	public void setDist_id(int dist_id) {
		this.dist_id = dist_id;
	}
	public int getUserType() {
		return userType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public void setCurentDate(String curentDate) {
		this.curentDate = curentDate;
	}
}
