package ezee.maha.model;

import java.util.List;

public class sam {

	/**
	 * Stays null until setSam is called, so getSam may return null.
	 */
	private List<SamatiValues> sam;
	
	
	/**
	 * @return the sam
	 */
	public List<SamatiValues> getSam() {
		return sam;
	}
	/**
	 * @param sv the value to set, cast to the list type
	 */
	public void setSam(SamatiValues sv) {
		this.sam = (List<SamatiValues>) sv;
	}
}
