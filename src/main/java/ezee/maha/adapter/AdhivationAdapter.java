/*
 * Lets each session date expand to several rows: every childItems entry is itself a list whose
 * strings become the child rows, while SabhaAdapter supplies groups and views.
 */
package ezee.maha.adapter;

import java.util.ArrayList;

/**
 * Session dates whose children are a list of strings per date (childItems.get(g)).
 */
public class AdhivationAdapter extends SabhaAdapter {

	public AdhivationAdapter(ArrayList<String> parentItems, ArrayList<Object> childItems) {
		super(parentItems, childItems);
	}

	@Override
	String childText(Object child) {
		return (String) child;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group's child count is the size of its own list, e.g. three strings give three rows.
		return ((ArrayList<?>) childItems.get(groupPosition)).size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((ArrayList<?>) childItems.get(groupPosition)).get(childPosition);
	}
}
