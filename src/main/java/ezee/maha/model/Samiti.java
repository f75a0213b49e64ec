/*
 * Mutable holder for one committee entry: four String fields, each read and written through an
 * unchecked getter and setter pair, and null until set.
 */
package ezee.maha.model;

public class Samiti {

	String samiti_Name;
    String samiti_Data;
    String samiti_Type;
    /**
     * The date is kept as a plain string, with no format check.
     */
    String added_Date;
	public String getSamiti_Name() {
		return samiti_Name;
	}
	public void setSamiti_Name(String samiti_Name) {
		this.samiti_Name = samiti_Name;
	}
	public String getSamiti_Data() {
		return samiti_Data;
	}
	public void setSamiti_Data(String samiti_Data) {
		this.samiti_Data = samiti_Data;
	}
	public String getAdded_Date() {
		return added_Date;
	}
	public void setAdded_Date(String added_Date) {
		this.added_Date = added_Date;
	}
	public String getSamiti_Type() {
		return samiti_Type;
	}
	public void setSamiti_Type(String samiti_Type) {
		this.samiti_Type = samiti_Type;
	}
	
}
