/*
 * Backs an ExpandableListView from two lists matched by index: getGroupView shows the parent
 * string and getChildView asks childText for the child's text. Subclasses override childText, and
 * also the count and lookup when a group holds several children. setInflater must be called before
 * any row is built, since row inflates with it whenever no view is recycled.
 */
package ezee.maha.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import ezee.Maharashtra.VidhanMandal.R;
import ezee.maha.model.Adhiveshion;

import java.util.ArrayList;

/**
 * Expandable list of one house's sessions: group g shows parentItems.get(g), and its one child is
 * childItems.get(g) (a null entry gives that group no child). The other flat-list adapters extend
 * this one and only say how their child reads.
 */
public class SabhaAdapter extends BaseExpandableListAdapter {

	ArrayList<String> parentItems;
	/**
	 * Wildcard so each subclass can hold its own element type; childText casts, so the element
	 * type must match the override in use.
	 */
	ArrayList<?> childItems;
	LayoutInflater inflater;

	public SabhaAdapter(ArrayList<String> parentItems, ArrayList<?> childItems) {
		this.parentItems = parentItems;
		this.childItems = childItems;
	}

	public void setInflater(LayoutInflater inflater, Activity activity) {
		this.inflater = inflater;
	}

	String childText(Object child) {
		return ((Adhiveshion) child).getDescription();
	}

	@Override
	public int getGroupCount() {
		return parentItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The bounds check lets childItems be shorter than parentItems: with three parents and two
		// child entries, group 2 reports 0 children instead of reading past the end.
		return groupPosition < childItems.size() && childItems.get(groupPosition) != null ? 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parentItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childItems.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return row(R.layout.list_group, convertView, parent, parentItems.get(groupPosition));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return row(R.layout.list_child, convertView, parent, childText(getChild(groupPosition, childPosition)));
	}

	private View row(int layout, View convertView, ViewGroup parent, String text) {
		// Reuses the recycled view when one is given; both layouts must have a TextView as their
		// root, or the cast fails.
		TextView row = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
		row.setText(text);
		return row;
	}
}
