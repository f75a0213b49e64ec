/*
 * Shows five fixed groups in an expandable list, and each group holds one placeholder child entry.
 * setGroupParents and setChildGroup fill two lists by position before the adapter is built.
 * setInflater then gives the adapter the layout inflater and this activity. The expand listener
 * remembers the last group it opened and collapses that group when a different one opens.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;

import ezee.maha.adapter.AdhivationAdapter;

import java.util.ArrayList;

public class AdhivationActivity extends Activity {

	ExpandableListView expandableList;
	private ArrayList<String> parentItems = new ArrayList<String>();
	private ArrayList<Object> childItems = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adhivation);

		expandableList = (ExpandableListView) findViewById(R.id.adhivation_ExpandableListView);
		expandableList.setDividerHeight(2);
		expandableList.setGroupIndicator(null);
		expandableList.setClickable(true);

		setGroupParents();
		setChildGroup();

		AdhivationAdapter adhivationAdapter = new AdhivationAdapter(parentItems, childItems);
		adhivationAdapter.setInflater((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
		expandableList.setAdapter(adhivationAdapter);

		// keep only one group expanded at a time
		expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			// -1 means no group has been expanded yet, since no group has that position.
			int clickItem = -1;

			@Override
			public void onGroupExpand(int groupPosition) {
				// Expanding the same group again skips the collapse. For example, if group 0 is
				// open and group 2 opens, group 0 is collapsed and clickItem becomes 2.
				if (groupPosition != clickItem) {
					expandableList.collapseGroup(clickItem);
					clickItem = groupPosition;
				}
			}
		});
	}

	private void setGroupParents() {
		parentItems.add("8-Dec-2014");
		parentItems.add("9-Dec-2014");
		parentItems.add("10-Dec-2014");
		parentItems.add("11-Dec-2014");
		parentItems.add("12-Dec-2014");
	}

	/**
	 * The child lists are added in the same order as the group labels, so childItems entry i
	 * belongs to parentItems entry i. A new group needs a new child list added at the same
	 * position.
	 */
	private void setChildGroup() {

		ArrayList<String> child = new ArrayList<String>();
		child.add("No Data");
		childItems.add(child);

		ArrayList<String> child1 = new ArrayList<String>();
		child1.add("No Data");
		childItems.add(child1);

		ArrayList<String> child2 = new ArrayList<String>();
		child2.add("No Data");
		childItems.add(child2);

		ArrayList<String> child3 = new ArrayList<String>();
		child3.add("No Data");
		childItems.add(child3);

		ArrayList<String> child4 = new ArrayList<String>();
		child4.add("No Data");
		childItems.add(child4);

	}

}
