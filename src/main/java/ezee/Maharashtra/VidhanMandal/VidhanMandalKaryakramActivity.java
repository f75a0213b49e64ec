/*
 * Shows the Vidhan Mandal programme (Karyakram) list as an expandable list from the local
 * database. Group names come from getVidhanMandalKrayakram, and each name is then queried through
 * getAvailableVidhanMandalKrayakram to build the children, so setGroupParent must run before
 * setGroupChild. Both lists go to the list adapter, and an expand listener collapses the
 * previously expanded group.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;

import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.adapter.VidhanMandalKryakramAdapter;
import ezee.maha.model.Karyakram;

import java.util.ArrayList;

/**
 * Vidhan Mandal Karyakram Activity
 * This Class Contain Information About Vidhan Mandal Krayakram
 *
 */
public class VidhanMandalKaryakramActivity extends Activity {
	DataBaseAdapter adapter;
	private ArrayList<String> parentItems = new ArrayList<String>();
	/**
	 * Flat across groups: one Karyakram per row, or one null when a group has no rows, e.g. groups
	 * with 2 and 0 rows give [k, k, null].
	 */
	private ArrayList<Karyakram> childItems = new ArrayList<Karyakram>();
	ExpandableListView vidhanMandalKaryakramExpandableListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vidhan_mandal_karyakram);
		adapter = new DataBaseAdapter(getApplicationContext());
		vidhanMandalKaryakramExpandableListView = (ExpandableListView) findViewById(R.id.show_VidhanMandal_KryakramList);
		vidhanMandalKaryakramExpandableListView.setDividerHeight(2);
		vidhanMandalKaryakramExpandableListView.setClickable(true);
		vidhanMandalKaryakramExpandableListView.setGroupIndicator(null);

		setGroupParent();
		setGroupChild();
		VidhanMandalKryakramAdapter vidhanMandalKryakramAdapter = new VidhanMandalKryakramAdapter(parentItems, childItems);
		vidhanMandalKryakramAdapter.setInflater(
				(LayoutInflater) getSystemService(
						LAYOUT_INFLATER_SERVICE), this);
		vidhanMandalKaryakramExpandableListView.setAdapter(vidhanMandalKryakramAdapter);
		vidhanMandalKaryakramExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			// -1 until a group has been expanded.
			int clickItem = -1;

			@Override
			public void onGroupExpand(int groupPosition) {
				// Expanding a different group closes the recorded one and records the new
				// position.
				if (groupPosition != clickItem) {
					vidhanMandalKaryakramExpandableListView.collapseGroup(clickItem);
					clickItem = groupPosition;
				}
			}
		});
	}

	
	/**
	 * Setting Data For Parent
	 */
	private void setGroupParent(){
		ArrayList<String> karyakramNames = adapter.getVidhanMandalKrayakram();
		for (String string : karyakramNames) {
			parentItems.add(string);
		}
	}
	/**
	 * Getting Data from database for Child
	 */
	private void setGroupChild(){
		for (String string : parentItems) {
			Cursor vidhanMandalKaryakram = adapter.getAvailableVidhanMandalKrayakram(string);

			if(vidhanMandalKaryakram.getCount()>0){
				if(vidhanMandalKaryakram.moveToFirst()){
					do{
						Karyakram karyakram = new Karyakram();
						// Column 1 of each row becomes the child text.
						karyakram.setKaryakram_Data(vidhanMandalKaryakram.getString(1));
						childItems.add(karyakram);
					}while (vidhanMandalKaryakram.moveToNext());
				}
			} else {
				childItems.add(null);
				// Logs each group that has no programme rows.
				Log.i("Record Not ", "Exists");
			}
			// Closed per group before the next query.
			vidhanMandalKaryakram.close();
		}
	}


}
