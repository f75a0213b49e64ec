/*
 * Shows the Vidhan Sabha committees as an expandable list built from the local database.
 * setGroupParent loads the group names, and getData must run after it, since it queries the child
 * rows for each of those names; both lists then go to the list adapter. Expanding a group
 * collapses the one expanded before it.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;

import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.adapter.SamitiVidhanSabhaAdapter;
import ezee.maha.model.Samiti;

import java.util.ArrayList;

/**
 * Samiti Vidhan Sabha Activity
 * This Class Contain Information About Samiti Vidhan Sabha
 *
 */
public class SamitiVidhanSabhaActivity extends Activity {
	ExpandableListView expandableListView;
	private ArrayList<String> parentItems = new ArrayList<String>();
	/**
	 * Flat child list in group order: one Samiti per row from column 1, or one null for a group
	 * without rows.
	 */
	private ArrayList<Samiti> childItems = new ArrayList<Samiti>();
	
	DataBaseAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_samiti_vidhan_sabha);
		adapter = new DataBaseAdapter(getApplicationContext());
		expandableListView = (ExpandableListView) findViewById(R.id.show_SamitiVidhanSabha_List);
		expandableListView.setDividerHeight(2);
		expandableListView.setClickable(true);	
		expandableListView.setGroupIndicator(null);
		
		setGroupParent();
		// Needs parentItems filled already; with no groups it adds nothing.
		getData();
		
		
		SamitiVidhanSabhaAdapter samitiVidhanSabhaAdapter = new SamitiVidhanSabhaAdapter(parentItems, childItems);
		samitiVidhanSabhaAdapter.setInflater(
				(LayoutInflater) getSystemService(
						LAYOUT_INFLATER_SERVICE), this);
		expandableListView.setAdapter(samitiVidhanSabhaAdapter);
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			// -1 until the first group is expanded.
			int clickItem = -1;

			@Override
			public void onGroupExpand(int groupPosition) {
				if (groupPosition != clickItem) {
					expandableListView.collapseGroup(clickItem);
					clickItem = groupPosition;
				}
			}
		});
		
	}
	/**
	 * Setting Data For Parent
	 */
	private void setGroupParent(){
		ArrayList<String> VidhanSabhaSamiti = adapter.getVidhanSabhaSamiti();
		for (String string : VidhanSabhaSamiti) {
			parentItems.add(string);
		}
	}

	/**
	 * Getting Data From database for child
	 */
	private void getData(){
		for (String string : parentItems) {
			Cursor vidhanMandalSamiti = adapter.getVidhanMandalSamiti(string);
			if(vidhanMandalSamiti.getCount()>0){
				if(vidhanMandalSamiti.moveToFirst()){
					do{
							
						Samiti samiti = new Samiti();
						samiti.setSamiti_Data(vidhanMandalSamiti.getString(1));
						childItems.add(samiti);
					}while (vidhanMandalSamiti.moveToNext());
				}
			}else {
				// The null stands in for the empty group so it still contributes a child entry.
				childItems.add(null);
			}
			// Closed per group, so no cursor outlives its own loop.
			vidhanMandalSamiti.close();
		}
	}
}
