/*
 * Mutable holder for one programme entry: six String fields, each with a getter and setter that
 * store and return the value unchanged, with no checks and nothing set by default, so every field
 * starts as null.
 */
package ezee.maha.model;

public class Karyakram {

	/**
	 * The fields are package-private, so other classes in ezee.maha.model can read and write them
	 * directly without going through the setters.
	 */
	String karyakram_Name;
    String karyakram_Data;
    String karyakram_Type;
    /**
     * Both dates are plain strings, and no date format is enforced here.
     */
    String karyakram_Date;
    String vidhanMandal_Type;
    String entry_Date;
    
	public String getKaryakram_Name() {
		return karyakram_Name;
	}
	public void setKaryakram_Name(String karyakram_Name) {
		this.karyakram_Name = karyakram_Name;
	}
	public String getKaryakram_Data() {
		return karyakram_Data;
	}
	public void setKaryakram_Data(String karyakram_Data) {
		this.karyakram_Data = karyakram_Data;
	}
	public String getKaryakram_Type() {
		return karyakram_Type;
	}
	public void setKaryakram_Type(String karyakram_Type) {
		this.karyakram_Type = karyakram_Type;
	}
	public String getKaryakram_Date() {
		return karyakram_Date;
	}
	public void setKaryakram_Date(String karyakram_Date) {
		this.karyakram_Date = karyakram_Date;
	}
	public String getVidhanMandal_Type() {
		return vidhanMandal_Type;
	}
	public void setVidhanMandal_Type(String vidhanMandal_Type) {
		this.vidhanMandal_Type = vidhanMandal_Type;
	}
	public String getEntry_Date() {
		return entry_Date;
	}
	public void setEntry_Date(String entry_Date) {
		this.entry_Date = entry_Date;
	}
}
