package ezee.maha.adapter;

import ezee.maha.model.Karyakram;

import java.util.ArrayList;

/**
 * Programmes by name, each expanding to its stored data.
 */
public class VidhanMandalKryakramAdapter extends SabhaAdapter {

	public VidhanMandalKryakramAdapter(ArrayList<String> parentItems, ArrayList<Karyakram> childItems) {
		super(parentItems, childItems);
	}

	@Override
	String childText(Object child) {
		return ((Karyakram) child).getKaryakram_Data();
	}
}
