/*
 * Shows the Vidhan Parishad committees as an expandable list read from the local database, with
 * committee names as groups and their rows as children. onCreate fills the group list first and
 * then the child list, because the child lookup walks the group names; only then are both lists
 * handed to the list adapter. The activity passes itself to that adapter and receives positions
 * back through getPosition. An expand listener collapses the previously expanded group whenever a
 * different one opens.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.widget.ExpandableListView;

import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.adapter.SamitiVidhanParishadAdapter;
import ezee.maha.model.Samiti;

import java.util.ArrayList;

/**
 * Samiti Vidhan Parishad Activiy
 * This Class Contain Information About Samti Vidhan Parishad 
 *
 */
public class SamitiVidhanParishadActivity extends Activity implements SamitiVidhanParishad {
	ExpandableListView expandableListView;
	/**
	 * Holds the last value passed to getPosition.
	 */
	String value;
	private ArrayList<String> parentItems = new ArrayList<String>();
	/**
	 * Flat list across all groups: each group adds one Samiti per database row, or a single null
	 * when it has none, e.g. groups with 3 and 0 rows give [s, s, s, null].
	 */
	private ArrayList<Samiti> childItems = new ArrayList<Samiti>();
	DataBaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_samiti_vidhan_parishad);
		adapter = new DataBaseAdapter(getApplicationContext());
		expandableListView = (ExpandableListView) findViewById(R.id.show_SamitiVidhanParishad_List);
		expandableListView.setDividerHeight(2);
		expandableListView.setClickable(true);
		expandableListView.setGroupIndicator(null);
		
		//Setting Parent Item
		setGroupParent();
		//Setting Child Item
		setGroupChild();
		SamitiVidhanParishadAdapter samitiVidhanParishadAdapter = new SamitiVidhanParishadAdapter(parentItems, childItems,this);
		samitiVidhanParishadAdapter.setInflater(
				(LayoutInflater) getSystemService(
						LAYOUT_INFLATER_SERVICE), this);
		expandableListView.setAdapter(samitiVidhanParishadAdapter);
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			// Position of the last expanded group; -1 before any expansion.
			int clickItem = -1;

			@Override
			public void onGroupExpand(int groupPosition) {
				// Expanding group 2 while group 0 was recorded collapses 0 and records 2;
				// expanding the recorded group again changes nothing here.
				if (groupPosition != clickItem) {
					expandableListView.collapseGroup(clickItem);
					clickItem = groupPosition;
				}
			}
		});
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.samiti_vidhan_parishad, menu);
		return true;
	}

	/**
	 * Setting Data For Parent
	 */
	private void setGroupParent(){
		ArrayList<String> VidhanParishadSamiti = adapter.getVidhanParishadSamiti();

		for (String string : VidhanParishadSamiti) {
			parentItems.add(string);
		}
	}

	/**
	 * Setting Data For Child Group
	 */
	private void setGroupChild(){
		for (String string : parentItems){
			// Each cursor is read from column 1 and closed before the next group is queried.
			Cursor vidhanMandalSamiti = adapter.getVidhanMandalSamiti(string);
			if(vidhanMandalSamiti.getCount()>0){
				if(vidhanMandalSamiti.moveToFirst()){
					do{
						Samiti samiti = new Samiti();
					
						samiti.setSamiti_Data(vidhanMandalSamiti.getString(1));
						childItems.add(samiti);
					}while(vidhanMandalSamiti.moveToNext());
				}
			}else{
				// The null placeholder keeps an entry for a group with no rows.
				childItems.add(null);
			}
			vidhanMandalSamiti.close();
		}
	}

	@Override
	public void getPosition(String position) {
		this.value = position;
		// Logs each received position.
		Log.i("POS IN ACTIVITY", ""+position);
	}

}
