/*
 * Shows a dialog that lists the districts of one state read through DBCityAdaptor. When a row is
 * picked, it writes the district name into the caller's EditText and stores the matching district
 * id under "DistId" through SharedValues. getDataDist fills the parallel arrays dist_id and
 * dist_name in the same order as the list rows, and the click handler depends on that match.
 * getDistName and getDistId are standalone lookups that each open and close their own adaptor.
 */
package com.ts.testset.testsetapp.state.district;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.app.shared.SharedValues;

import ezee.Maharashtra.VidhanMandal.R;

public class distActivity {
	Context context;
	DBCityAdaptor adapter;

	/**
	 * Entry n of dist_id belongs to entry n of dist_name; both are replaced on each getDataDist
	 * call.
	 */
	String[] dist_name, dist_id;
	long i;

	String itemName;

	ListView list;

	Activity activity;
	
	long stateId;

	public distActivity(Context c, Activity a) {
		context = c;
		activity = a;
	}

	/**
	 * The return value is always ""; the choice reaches the caller through the EditText and the
	 * saved preference. If an exception occurs, its stack trace is printed and no dialog is shown.
	 */
	public String getDialog(final EditText eDistrict, long stateid) {

		try {
			final Dialog dialog = new Dialog(activity);
			dialog.setContentView(R.layout.dist);
			dialog.setTitle("Dist List");
			final ListView list = (ListView) dialog.findViewById(R.id.listView1);
			// This must be set before getDataDist, which opens the database through this field.
			adapter = new DBCityAdaptor(context);
			// This has to run before the ArrayAdapter is built, because it creates dist_name. A
			// state with no districts gives an empty list.
			getDataDist(stateid);
			
			ArrayAdapter<String> listArray = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, dist_name);
			list.setAdapter(listArray);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					i = list.getSelectedItemId();

					itemName = (String) list.getItemAtPosition(position);
					// position indexes dist_id because the list rows were built from dist_name in
					// the same order.
					new SharedValues(context).saveSharedPreference("DistId", dist_id[position]);
					
					Log.i("rrrrrrrr", itemName);

					eDistrict.setText(itemName);
					
					// This clears "DrugShared", not the "ezeeTest" file SharedValues writes to, so
					// the DistId just saved is kept.
					clearSharedPreference();
					
					dialog.dismiss();
				}
			});
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public void getDataDist(long id) {

		DBCityAdaptor dbAdapter = adapter.open();

		Cursor cursor = dbAdapter.getDist(id);

		Log.i("c1", cursor.getCount() + "");

		Log.i("id", id + "");

		int index = 0;

		// The arrays are sized to the row count, so an empty result gives zero-length arrays and
		// skips the loop.
		dist_id = new String[cursor.getCount()];
		dist_name = new String[cursor.getCount()];

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				
				dist_id[index] = cursor.getString(cursor.getColumnIndex("dist_id"));
				dist_name[index] = cursor.getString(cursor.getColumnIndex("dist_name"));

				Log.i("getData dist_id", cursor.getString(cursor.getColumnIndex("dist_id")) + "");

				Log.i("getData dist_name", cursor.getString(cursor.getColumnIndex("dist_name")) + "");

				index++;

			} while (cursor.moveToNext());
		}
		cursor.close();
		dbAdapter.close();
		

	}

	/**
	 * Returns "" when no district has that id; otherwise it returns the name from the last row
	 * read.
	 */
	public String getDistName(String id) {
		DBCityAdaptor dbAdapter = new DBCityAdaptor(context);

		dbAdapter = dbAdapter.open();

		Cursor cursor = dbAdapter.getDistName(id);

		String dist_name = "";

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {

				dist_name = cursor.getString(cursor.getColumnIndex("dist_name"));

			} while (cursor.moveToNext());
		}
		cursor.close();
		dbAdapter.close();

		return dist_name;

	}
	
	/**
	 * Returns 0 when the state and district names do not match; it uses the Context passed in
	 * rather than the field.
	 */
	public int getDistId(String statename,String distname,Context co) {
		DBCityAdaptor dbAdapter = new DBCityAdaptor(co);

		dbAdapter = dbAdapter.open();

		Cursor cursor = dbAdapter.getDistId(statename,distname);

		int dist_id = 0;

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {

				dist_id = cursor.getInt(cursor.getColumnIndex("dist_id"));

			} while (cursor.moveToNext());
		}
		cursor.close();
		dbAdapter.close();

		return dist_id;

	}

	
	private void clearSharedPreference() {
        SharedPreferences sharedPref = context.getSharedPreferences("DrugShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        editor.commit();
    }
    
   
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DrugShared", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, value);

        editor.commit();
    }

}
