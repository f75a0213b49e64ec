package ezee.maha.adapter;

import ezee.maha.model.Adhiveshion;

import java.util.ArrayList;

/**
 * The Vidhan Parishad sessions, shown as SabhaAdapter shows the Vidhan Sabha ones.
 */
public class ParishadAdapter extends SabhaAdapter {

	public ParishadAdapter(ArrayList<String> parentItems, ArrayList<Adhiveshion> childItems) {
		super(parentItems, childItems);
	}
}
