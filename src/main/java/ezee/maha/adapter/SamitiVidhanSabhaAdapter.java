package ezee.maha.adapter;

import ezee.maha.model.Samiti;

import java.util.ArrayList;

/**
 * Committees by name, each expanding to its stored data.
 */
public class SamitiVidhanSabhaAdapter extends SabhaAdapter {

	public SamitiVidhanSabhaAdapter(ArrayList<String> parentItems, ArrayList<Samiti> childItems) {
		super(parentItems, childItems);
	}

	@Override
	String childText(Object child) {
		return ((Samiti) child).getSamiti_Data();
	}
}
