/*
 * Holds one programme as received from the service: name, description and last-modified date, all
 * kept as strings with no checks; AppTestSupport.programme fills it the way a download does and
 * insertKaryakram stores it.
 */
package ezee.maha.model;

/**
 * Data holder for one programme as the service sends it.
 */
public class DownloadKaryakram {

	String programName;
	String programDescription;
	String lastModifiedDate;

	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public String getProgramDescription() {
		return programDescription;
	}
	public void setProgramDescription(String programDescription) {
		this.programDescription = programDescription;
	}
	public String getLastModifiedDate() {
		return lastModifiedDate;
	}
	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}
}
