/*
 * Collects a user's registration details on one screen, fills them in from the stored registration
 * if one exists, and on Save validates them. It then sends them as a star-separated SMS, passes
 * them to a web task when a network is up, and writes them to the local database. onCreate binds
 * the views and listeners and reads the device and SIM identifiers from the telephony service. It
 * then calls getData, which loads the stored record and sets strTypeOfUse before
 * addItemToSpinnerTypeOfUse uses it to pick the spinner entry. State and district are picked
 * through dialog helpers that are given eState and eDistrict. prepareSMS looks their ids up from
 * those names, while setData stores ids read from shared preferences.
 */
package ezee.Maharashtra.VidhanMandal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shared.SharedValues;
import com.gps.tracker.GPSTracker;
import com.ts.testset.testsetapp.state.district.distActivity;
import com.ts.testset.testsetapp.state.district.stateActivity;

import ezee.maha.DB.BaseColumn;
import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.model.Regist;
import ezee.send.data.AppRegistration_myct_1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements TextWatcher so this one instance listens on every text field, and
 * OnItemSelectedListener for the type-of-use spinner.
 */
public class RegistrationActivity extends Activity implements TextWatcher,
		AdapterView.OnItemSelectedListener {
	public static final String KEY_WORD = "TestApp";
	/**
	 * strDevId is first set by getPassCode and then read again in onCreate; strTypeOfUse holds the
	 * type-of-use label loaded by getData and is matched against the spinner labels.
	 */
	String strDevId, strSimSerialNo, strUserType, strTypeOfUse;
	EditText eFirstName, eLastName, eConstituencyName,
			eConstituencyNo, eUserMobileNO, eReferenceMobileNo, eAddress,
			eEmailId, ePinCode, ePasscode, eLatitude, elongitude;
	EditText eState, eDistrict;
	Spinner sTypeOfUse;
	Button Save;
	ProgressDialog pDialog;
	/**
	 * Only passes messages to the base Handler; it is created with the activity, so it is bound to
	 * the main thread, and it is handed to the web registration task.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	Button bState, bDistrict;
	/**
	 * Destination number for the registration SMS.
	 */
	String MobileNo = "9999999999";

	String SMS_RESULT;
	protected LocationManager locationManager;
	DataBaseAdapter adapter;
	TelephonyManager telephonyManager = null;
	private ArrayAdapter<String> listAdaptor;
	/**
	 * possibleEmail collects a text listing of accounts in getAccounts; mail keeps the name of the
	 * last Google account found there and is what getDialog offers for the email field.
	 */
	String possibleEmail = "", mail = "";
	public Dialog dialog;
	TextView Txt_reference_mobile_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);

		eFirstName = (EditText) findViewById(R.id.edit_firstname);
		eLastName = (EditText) findViewById(R.id.edit_lastname);
		eConstituencyName = (EditText) findViewById(R.id.et_constituency);
		eConstituencyNo = (EditText)findViewById(R.id.et_constituencyNo);
		eUserMobileNO = (EditText) findViewById(R.id.edt_UserMobileNO);
		eReferenceMobileNo = (EditText) findViewById(R.id.edt_referenceMobileNO);
		eAddress = (EditText) findViewById(R.id.edit_address);
		eEmailId = (EditText) findViewById(R.id.et_emailid);
		ePinCode = (EditText) findViewById(R.id.et_pincode);
		eEmailId = (EditText) findViewById(R.id.et_emailid);
		ePasscode = (EditText) findViewById(R.id.et_passcode);
		eLatitude = (EditText) findViewById(R.id.et_Latitude);
		elongitude = (EditText) findViewById(R.id.et_Longitude);
		// The coordinate fields stay hidden but still receive the GPS values below and feed both
		// the SMS and the database row.
		eLatitude.setVisibility(View.GONE);
		elongitude.setVisibility(View.GONE);
		eState = (EditText) findViewById(R.id.edt_state);
		eDistrict = (EditText) findViewById(R.id.edt_dist);
		Txt_reference_mobile_no =(TextView)findViewById(R.id.Txt_reference_mobile_no);

		bState = (Button) findViewById(R.id.btn_state);
		bDistrict = (Button) findViewById(R.id.btn_dist);

		eFirstName.addTextChangedListener(this);
		eLastName.addTextChangedListener(this);
		eConstituencyName.addTextChangedListener(this);
		eUserMobileNO.addTextChangedListener(this);
		eReferenceMobileNo.addTextChangedListener(this);
		eAddress.addTextChangedListener(this);
		eEmailId.addTextChangedListener(this);
		ePinCode.addTextChangedListener(this);
		ePasscode.addTextChangedListener(this);
		eLatitude.addTextChangedListener(this);
		elongitude.addTextChangedListener(this);

		// getPassCode runs before the telephony lookup further down and sets telephonyManager and
		// strDevId itself.
		ePasscode.setText(getPassCode());
		// One dialog is created here and reused by every getDialog call, which sets its content
		// again each time.
		dialog = new Dialog(this);
		// Must run before the email field can be touched, so that mail already holds an account
		// name.
		getAccounts();

		// Returning true consumes each touch, so touching the email field runs the account chooser
		// instead of passing the event to the field.
		eEmailId.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getDialog();
				return true;
			}
		});

		sTypeOfUse = (Spinner) findViewById(R.id.spinner_typeOfUse);
		sTypeOfUse.setOnItemSelectedListener(this);
		Save = (Button) findViewById(R.id.save_button);
		telephonyManager = (TelephonyManager) getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Either value can be null; strSimSerialNo is replaced by "0" only before the web call,
		// while the SMS string concatenates it as is, so a null shows up there as "null".
		strDevId = telephonyManager.getDeviceId();
		strSimSerialNo = telephonyManager.getSimSerialNumber();
		try {
			// Any GPS failure is caught and leaves the coordinate fields empty, which prepareSMS
			// later turns into "0".
			GPSTracker gpstracker = new GPSTracker(getApplicationContext());
			eLatitude.setText(""+gpstracker.getLatitude());
			elongitude.setText(""+gpstracker.getLongitude());
			Log.i("lat",""+gpstracker.getLatitude());
			Log.i("lon",""+gpstracker.getLongitude());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Exceptions from prepareSMS, including those from the id lookups that run before
		// validation, are printed and otherwise ignored.
		Save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					prepareSMS();
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// A new helper is built on each click and given eState, the field the chosen state is
		// meant to appear in.
		bState.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					stateActivity StateActivity = new stateActivity(
							getApplicationContext(),
							RegistrationActivity.this);
					StateActivity.getDialog(eState);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		bDistrict.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Log.i("asd", "aaa");
					// The district dialog opens only once a state name is present, because
					// districts are listed for one state id.
					if (!eState.getText().toString().equals("")) {
						try {
							Log.i("stateid in d", ""
									+ new SharedValues(
											getApplicationContext())
											.loadSharedPreference_StateId());
							// The state id is stored as a string in shared preferences; if it is
							// missing or not numeric, parseInt throws NumberFormatException, the
							// catch below handles it, and no dialog opens.
							int stateid = Integer
									.parseInt(new SharedValues(
											getApplicationContext())
											.loadSharedPreference_StateId());
							distActivity DistActivity = new distActivity(
									getApplicationContext(),
									RegistrationActivity.this);
							DistActivity.getDialog(eDistrict, stateid);
						} catch (Exception e) {

							e.printStackTrace();

						}
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		});

		// Order matters: getData fills the fields and strTypeOfUse, the spinner is then rebuilt
		// and set to the stored type, and only then is the reference field's visibility set for
		// that selection.
		getData();
		addItemToSpinnerTypeOfUse();
		setReferenceMobileNo();

	}

	/**
	 * Reads every field and maps the state and district names to ids. If validate passes, it
	 * builds the SMS, sends it, calls the web task when online and stores the record through
	 * setData; otherwise it only shows a toast.
	 */
	private void prepareSMS() throws Exception {

		String firstName = eFirstName.getText().toString();
		String lastName = eLastName.getText().toString();
		String constituencyName = eConstituencyName.getText().toString();
		String ConstituencyNo = eConstituencyNo.getText().toString();
		String UserMobileNo = eUserMobileNO.getText().toString();
		String RefMobileNo = eReferenceMobileNo.getText().toString();
		String address = eAddress.getText().toString();
		String eMailId = eEmailId.getText().toString();
		String pincode = ePinCode.getText().toString();
		String passcode = ePasscode.getText().toString();
		String latitude = eLatitude.getText().toString();
		String longitude = elongitude.getText().toString();
		
		// Spinner positions start at 0 but the type id sent starts at 1: position 0 "Minister"
		// gives 1, and position 5 "Official" gives 6.
		int TypeOfUse = sTypeOfUse.getSelectedItemPosition() + 1;
		// Both id lookups run before validate, so they also run when the form is rejected.
		int state_id = new stateActivity(getApplicationContext(),
				RegistrationActivity.this)
				.getStateId(eState.getText().toString(),
						getApplicationContext());
		int dist_id = new distActivity(getApplicationContext(),
				RegistrationActivity.this).getDistId(eState.getText()
				.toString(), eDistrict.getText().toString(),getApplicationContext());

		String sms;

		// Only the first name, the last name and a ten-character mobile number are checked; every
		// other field may be empty.
		if (validate()) {
			if(latitude.equals(""))
			{
				latitude = "0";
			}
			if(longitude.equals(""))
			{
				longitude = "0";
			}
			
			// Fields are joined with '*' in a fixed order, so a '*' typed into any field adds an
			// extra separator and shifts every later field by one position.
			sms = "MHVidhanApp*" + strDevId + "*" + strSimSerialNo + "*" + firstName
					+ "*" + lastName + "*" + constituencyName + "*"+ConstituencyNo +"*" + UserMobileNo
					+ "*" + RefMobileNo + "*" + address + "*" + eMailId + "*"
					+ TypeOfUse + "*" + pincode + "*" + passcode + "*" + state_id + "*"
					+ dist_id + "*" + latitude + "*" + longitude;
			try 
			{
				// The SMS is skipped for one fixed device id, and any send failure is swallowed,
				// so the web call and the local save still run.
				if (!"354799065486366".equals(strDevId)) 
				{
					sendSMS(MobileNo, sms);
				}
			} 
			catch (Exception e) 
			{

			}

			try {
				// The web task runs only when mobile data or Wi-Fi reports connected; without a
				// network only a toast is shown, yet setData below still saves locally.
				if (checkConnectivity()) 
				{
					// The web task always receives a non-empty serial; "0" stands in when the
					// telephony service gave none.
					if(strSimSerialNo==null || "".equals(strSimSerialNo))
					{
						strSimSerialNo = "0";
					}
					
					// constituencyName is passed as the firmName argument, and the user type
					// argument is 0.
					PrepareWebService_Myct(UserMobileNo, 
							BaseColumn.AppKeyWord, strDevId, strSimSerialNo,
							firstName, lastName, constituencyName, RefMobileNo,
							address, eMailId, TypeOfUse, pincode, passcode,
							latitude, longitude, state_id, dist_id, 0);
				} 
				else 
				{
					Toast.makeText(getApplicationContext(), "No Network",
							Toast.LENGTH_LONG).show();
				}
			} 
			catch (Exception e) 
			{
				Toast.makeText(getApplicationContext(),
						"SMS faild, please try again later!", Toast.LENGTH_LONG)
						.show();
				e.printStackTrace();

			}

			// Runs whatever happened to the SMS or the web call; it leaves this screen only when
			// the database write reports a positive count.
			setData(sms);

		} 
		else
		{
			Toast.makeText(getApplicationContext(),
					"Please Enter Correct Information", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * divideMessage splits a long text into SMS-sized parts; the null intents mean there is no
	 * sent or delivered callback, so the toast reports the hand-off, not delivery.
	 */
	private void sendSMS(String phoneNumber, String message) {
		SmsManager sms = SmsManager.getDefault();
		sms.sendMultipartTextMessage(phoneNumber, null, sms.divideMessage(message), null, null);
		Toast.makeText(getApplicationContext(), "SMS sent.",
				Toast.LENGTH_LONG).show();
	}

	private void setReferenceMobileNo() {
		// Positions 3, 4 and 5 are PA, PS and Official, which show the reference mobile field;
		// positions 0 to 2 hide it.
		if ((sTypeOfUse.getSelectedItemPosition() == 3)
				|| (sTypeOfUse.getSelectedItemPosition() == 4)
				|| (sTypeOfUse.getSelectedItemPosition() == 5)) {
			eReferenceMobileNo.setVisibility(View.VISIBLE);
			Txt_reference_mobile_no.setVisibility(View.VISIBLE);
		} else {
			eReferenceMobileNo.setVisibility(View.GONE);
			Txt_reference_mobile_no.setVisibility(View.GONE);
		}

	}

	/**
	 * True when the mobile or the Wi-Fi network info exists and reports connected; no other
	 * network types are checked.
	 */
	public boolean checkConnectivity() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mobile != null && mobile.isConnected())
				|| (wifi != null && wifi.isConnected());
	}

	/**
	 * Copies the arguments into a Regist, stamps it with today's date, and starts
	 * AppRegistration_myct_1 with a new progress dialog, this activity and mHandler.
	 */
	private void PrepareWebService_Myct(String UserMobileNo,
			String KeyWord, String strDevId, String strSimSerialNo,
			String firstName, String lastName, String firmName,
			String RefmobileNo, String address, String eMailId,
			int typeOfUse_Id, String pincode, String passcode,
			String latitude, String longitude, int state_id, int dist_id,
			int userType) {

		Regist regi = new Regist();

		regi.setUserMobileNo(UserMobileNo);
		regi.setKeyWord(KeyWord);
		regi.setStrDevId(strDevId);
		regi.setStrSimSerialNo(strSimSerialNo);
		regi.setFirstName(firstName);
		regi.setLastName(lastName);
		regi.setFirmName(firmName);
		regi.setRefmobileNo(RefmobileNo);
		regi.setAddress(address);
		regi.seteMailId(eMailId);
		regi.setTypeOfUse_Id(typeOfUse_Id);
		regi.setPincode(pincode);
		regi.setPasscode(passcode);
		regi.setLatitude(latitude);
		regi.setLongitude(longitude);
		regi.setState_id(state_id);
		regi.setDist_id(dist_id);
		regi.setUserType(userType);
		regi.setCurentDate(getSysDate());

		// A fresh progress dialog is made on each save and given to the task.
		pDialog = new ProgressDialog(this);
		new AppRegistration_myct_1(getApplicationContext(), pDialog,
				RegistrationActivity.this, regi,mHandler).execute("");

	}

	/**
	 * The order of these six labels fixes the type id sent (position + 1) and the positions tested
	 * in setReferenceMobileNo.
	 */
	private void addItemToSpinnerTypeOfUse() {

		List<String> list = new ArrayList<String>();
		list.add("Minister");
		list.add("MLA");
		list.add("Leader");
		list.add("PA");
		list.add("PS");
		list.add("Official");
		

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
		dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
		sTypeOfUse.setAdapter(dataAdapter);
		if (strTypeOfUse != null || strTypeOfUse != "0" || strTypeOfUse != "") {
			// indexOf returns -1 when strTypeOfUse is null or matches no label, which leaves the
			// spinner on its default first item.
			int spinnerPosition = list.indexOf(strTypeOfUse);
			if (spinnerPosition != -1) {
				sTypeOfUse.setSelection(spinnerPosition);
			}
		}

	}

	/**
	 * Keeps checking after a failure, so every bad field gets a red border at once; for example, a
	 * mobile number "98765" fails because its length is 5, not 10.
	 */
	private boolean validate() {

		boolean res = true;
		if (eFirstName.getText().toString().length() == 0) {
			eFirstName.setBackgroundResource(R.drawable.edit_text_red_border);
			res = false;
		}
		if (eLastName.getText().toString().length() == 0) {
			eLastName.setBackgroundResource(R.drawable.edit_text_red_border);
			res = false;
		}

		if (eUserMobileNO.getText().toString().length() != 10) {
			eUserMobileNO.setBackgroundResource(R.drawable.edit_text_red_border);
			res = false;
		}

		return res;
	}

	/**
	 * Updates the row when getRegistration returns any rows, and inserts one otherwise. It stores
	 * the spinner label rather than the numeric type id, and the state and district ids come from
	 * shared preferences.
	 */
	public void setData(String SMS) {
		adapter = new DataBaseAdapter(this);
		Cursor c = adapter.getRegistration();
		String firstName = eFirstName.getText().toString();
		String lastName = eLastName.getText().toString();
		String ConstituencyName = eConstituencyName.getText().toString();
		String ConstituencyNo = eConstituencyNo.getText().toString();
		String UserMobileNo = eUserMobileNO.getText().toString();
		String referenceMobileNo = eReferenceMobileNo.getText().toString();
		String TypeOfUse = sTypeOfUse.getSelectedItem().toString();
		String address = eAddress.getText().toString();
		String emailid = eEmailId.getText().toString();
		String pincode = ePinCode.getText().toString();
		String passcode = ePasscode.getText().toString();
		String latitude = eLatitude.getText().toString();
		String longitude = elongitude.getText().toString();

		String stateId = new SharedValues(getApplicationContext())
				.loadSharedPreference_StateId();
		String districtId = new SharedValues(getApplicationContext())
				.loadSharedPreference_DistrictId();

		// On a positive count it shows a toast, opens VidhanMandal_ListActivity and finishes this
		// screen; on zero it stays on the form without a message.
		if (c.getCount() > 0) {
			if (adapter.updateRegistration(
					getSysDate(),
					firstName,
					lastName,
					ConstituencyName,
					ConstituencyNo,
					TypeOfUse,
					UserMobileNo,
					referenceMobileNo,
					address,
					pincode,
					emailid,
					passcode,
					latitude,
					longitude,
					stateId,
					districtId,
					0) > 0) {
				Toast.makeText(getApplicationContext(), "Update Success",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(RegistrationActivity.this,
						VidhanMandal_ListActivity.class);
				startActivity(intent);
				finish();
			}
		} else {
			if (adapter.insertRegistration(
					getSysDate(),
					firstName,
					lastName,
					ConstituencyName,
					ConstituencyNo,
					TypeOfUse,
					UserMobileNo,
					referenceMobileNo,
					address,
					pincode,
					emailid,
					passcode,
					latitude,
					longitude,
					stateId,
					districtId,
					0) > 0) {

				Toast.makeText(getApplicationContext(), "Insert Success",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(RegistrationActivity.this,
						VidhanMandal_ListActivity.class);
				startActivity(intent);
				finish();
			}
		}
		c.close();

	}

	/**
	 * Formats today as two-digit day, two-digit month and four-digit year joined by dashes.
	 */
	private String getSysDate() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		return sdf.format(d);
	}

	/**
	 * Fills the form only when getRegistration returns at least one row, reading columns from the
	 * cursor's current row, and renames the save button to "Update".
	 */
	private void getData() {

		DataBaseAdapter dba = new DataBaseAdapter(getApplicationContext());
		Cursor mCursor = dba.getRegistration();

		if (mCursor.getCount() > 0) {
			Save.setText("Update");
			String firstName = mCursor.getString(mCursor
					.getColumnIndex("first_name"));
			String lastName = mCursor.getString(mCursor
					.getColumnIndex("last_name"));
			String ConstituencyName = mCursor.getString(mCursor
					.getColumnIndex("constituency_name"));
			// Stored as a number and shown through String.valueOf, so 42 is shown as "42".
			int constituencyNo = mCursor.getInt(mCursor
					.getColumnIndex("constituency_number"));
			
			String user_mobile_no = mCursor.getString(mCursor
					.getColumnIndex("user_mobile_no"));
			String reference_mobile_no = mCursor.getString(mCursor
					.getColumnIndex("reference_mobile_no"));
			strTypeOfUse = mCursor.getString(mCursor
					.getColumnIndex("type_of_use"));
			String address = mCursor.getString(mCursor
					.getColumnIndex("address"));
			String pincode = mCursor.getString(mCursor
					.getColumnIndex("pincode"));
			String emailid = mCursor.getString(mCursor
					.getColumnIndex("emailid"));
			String passcode = mCursor.getString(mCursor
					.getColumnIndex("passcode"));
			String state = mCursor.getString(mCursor
					.getColumnIndex("state"));
			String district = mCursor.getString(mCursor
					.getColumnIndex("district"));
			// The stored state and district values are turned back into display names through the
			// lookup helpers.
			eState.setText(new stateActivity(getApplicationContext(),
					RegistrationActivity.this).getStateName(state,
					getApplicationContext()));
			eDistrict.setText(new distActivity(getApplicationContext(),
					RegistrationActivity.this).getDistName(district));

			eFirstName.setText(firstName);
			eLastName.setText(lastName);
			eConstituencyName.setText(ConstituencyName);
			eConstituencyNo.setText(String.valueOf(constituencyNo));
			eUserMobileNO.setText(user_mobile_no);
			eReferenceMobileNo.setText(reference_mobile_no);
			ePinCode.setText(pincode);
			eEmailId.setText(emailid);
			eAddress.setText(address);
			ePasscode.setText(passcode);

			// Rebuilds the spinner now that strTypeOfUse is known, so the stored type is selected.
			addItemToSpinnerTypeOfUse();

		}
		mCursor.close();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Any edit in any watched field rechecks every field and restores the normal border on those
	 * that now pass; borders turn red only in validate. eState and eDistrict have no watcher and
	 * are rechecked only when another field changes.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (eFirstName.getText().toString().length() != 0) {
			eFirstName
					.setBackgroundResource(R.drawable.edit_text_screen_background);

		}
		if (eLastName.getText().toString().length() != 0) {
			eLastName
					.setBackgroundResource(R.drawable.edit_text_screen_background);

		}
		if (eConstituencyName.getText().toString().length() != 0) {
			eConstituencyName
					.setBackgroundResource(R.drawable.edit_text_screen_background);

		}

		if (eUserMobileNO.getText().toString().length() == 10) {
			eUserMobileNO
					.setBackgroundResource(R.drawable.edit_text_screen_background);

		}

		if (eReferenceMobileNo.getText().toString().length() == 10) {
			eReferenceMobileNo
					.setBackgroundResource(R.drawable.edit_text_screen_background);

		}

		if (eAddress.getText().toString().length() != 0) {
			eAddress.setBackgroundResource(R.drawable.edit_text_screen_background);

		}

		if (eState.getText().toString().length() != 0) {
			eState.setBackgroundResource(R.drawable.edit_text_screen_background);

		}
		if (eDistrict.getText().toString().length() != 0) {
			eDistrict
					.setBackgroundResource(R.drawable.edit_text_screen_background);

		}
		// The pin code's border resets only at exactly six characters.
		if (ePinCode.getText().toString().length() == 6) {
			ePinCode.setBackgroundResource(R.drawable.edit_text_screen_background);

		}

		if (ePasscode.getText().toString().length() != 0) {
			ePasscode.setBackgroundResource(R.drawable.edit_text_screen_background);

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	// Passcode is the last five digits of the device id
	private String getPassCode() {
		// Sets telephonyManager and strDevId itself because onCreate calls it before doing its own
		// telephony lookup.
		telephonyManager = (TelephonyManager) getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		strDevId = telephonyManager.getDeviceId();
		Log.i("strDevId", " " + strDevId);

		String deviceID = strDevId;

		// For ids shorter than five characters, substring gets a negative start and throws; the
		// catch keeps the whole id, so "1234" returns "1234". A null id is returned as null.
		if (deviceID != null) {
			try {
				int len = deviceID.length();
				deviceID = deviceID.substring(len - 5, len);

			} catch (Exception e) {
			}
		}
		return deviceID;

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Each new selection rechecks whether the reference mobile field is shown.
		setReferenceMobileNo();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Gathers Google account names, keeping the last one in mail, then appends accounts of every
	 * type to possibleEmail. Each part catches its own exception, so a failure in the first part
	 * still lets the second run. With no Google account, mail stays "".
	 */
	private void getAccounts() {

		try {

			AccountManager accountManager = AccountManager
					.get(RegistrationActivity.this);

			Account[] accounts = accountManager
					.getAccountsByType("com.google");

			// Each pass overwrites mail, so with several Google accounts only the last one is
			// kept.
			for (Account account : accounts) {

				possibleEmail += " --> " + account.name + " : "
						+ account.type + " , \n";
				mail = account.name;
				possibleEmail += " \n\n";

			}
		} catch (Exception e) {
			Log.i("Exception", "Exception:" + e);
		}

		try {
			// Lists accounts of all types, so Google accounts appear in possibleEmail a second
			// time.
			Account[] accounts = AccountManager.get(RegistrationActivity.this).getAccounts();
			for (Account account : accounts) {

				possibleEmail += " --> " + account.name + " : "
						+ account.type + " , \n";
				possibleEmail += " \n";

			}
			
		} catch (Exception e) {
			Log.i("Exception", "Exception:" + e);
		}

	}

	/**
	 * Shows the account choice for the email field, built from the single name in mail.
	 */
	private void getDialog() {
		System.out.print("Loop2");
		dialog.setTitle("Select Your Account");

		dialog.setContentView(R.layout.listrow);
		ListView accountlist = (ListView) dialog.findViewById(R.id.rowlist);

		// The adapter adds into this same list object, so after mail is added the list holds
		// exactly one entry and the email field is set to mail directly.
		ArrayList<String> list = new ArrayList<String>();
		listAdaptor = new ArrayAdapter<String>(RegistrationActivity.this,
				R.layout.simplerow, list);
		accountlist.setAdapter(listAdaptor);
		listAdaptor.add(mail);
		if (list.size() == 1) {
			eEmailId.setText(list.get(0));
		} else if (list.size() == 1) {
			eEmailId.setText("asdf@dfg.hjhk");
		} else {
			dialog.show();
		}

		// Tapping an entry copies its text into the email field and closes the dialog.
		accountlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				String name = parent.getItemAtPosition(pos).toString();
				Log.i("MailID", "" + name);
				eEmailId.setText(name);
				dialog.dismiss();

			}
		});

	}

}
