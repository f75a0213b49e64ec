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
	 * @param sv the list to set
	 */
	public void setSam(List<SamatiValues> sv) {
		this.sam = sv;
	}
}
