/*
 * Shows a dialog listing every state, sorted by name, from DBCityAdaptor. When a row is picked, it
 * puts the state name into the caller's EditText and saves the matching state id under "stateid"
 * through SharedValues. getData fills the parallel arrays state_id and state_name in row order,
 * and the click handler indexes state_id by list position. getStateName and getStateId are
 * standalone lookups that open and close their own adaptor.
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

public class stateActivity {
	Context context;
	DBCityAdaptor adapter;

	/**
	 * Only state_id and state_name are filled here, by getData, with matching indexes.
	 */
	String[] state_name, state_id, dist_name, taluka_name, dist_id, city_id, city_name, taluka_id;
	long i;

	String itemName;
	
	ListView list;

	Activity activity;
	/**
	 * Holds the id of the last state picked, or "" until a row is clicked.
	 */
	String strStateId  = "";
	
	
	int pos = 0;

	public stateActivity(Context c, Activity a) {
		context = c;
		activity = a;
	}

	/**
	 * Always returns ""; the chosen name goes into eState and the id into the "stateid"
	 * preference. On an exception, the stack trace is printed and no dialog appears.
	 */
	public String getDialog(final EditText eState) {

		try {
			final Dialog dialog = new Dialog(activity);
			dialog.setContentView(R.layout.state);
			dialog.setTitle("State List");
			final ListView list = (ListView) dialog.findViewById(R.id.listView1);
			adapter = new DBCityAdaptor(context);
			// adapter is assigned just above; getData opens the database through it and builds
			// state_name for the list.
			getData();
			
			ArrayAdapter<String> listArray = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, state_name);
			list.setAdapter(listArray);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					i = list.getSelectedItemId();

					itemName = (String) list.getItemAtPosition(position);
					strStateId = state_id[position];
					// This is the key loadSharedPreference_StateId reads back; a later pick
					// overwrites the earlier one.
					new SharedValues(context).saveSharedPreference("stateid", strStateId);
				
					
					Log.i("rrrrrrrr strStateId", strStateId);

					eState.setText(itemName);
					dialog.dismiss();
				}
			});
			dialog.show();

			
			Log.i("Pos", "" + pos);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The arrays follow getState()'s name order, which is the order the list shows.
	 */
	public void getData() {

		DBCityAdaptor dbAdapter = adapter.open();

		Cursor cursor = dbAdapter.getState();
		Log.i("c1", cursor.getCount() + "");

		int index = 0;

		// Zero rows give empty arrays, so the dialog opens with an empty list.
		state_id = new String[cursor.getCount()];
		state_name = new String[cursor.getCount()];

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {

				state_id[index] = cursor.getString(cursor.getColumnIndex("state_id"));
				state_name[index] = cursor.getString(cursor.getColumnIndex("state_name"));

				Log.i("getData Asn_studName", cursor.getString(cursor.getColumnIndex("state_id")) + "");

				index++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		dbAdapter.close();

	}

	/**
	 * Returns "" if no state has that id.
	 */
	public String getStateName(String id,  Context co) {
		DBCityAdaptor dbAdapter = new DBCityAdaptor(co);

		dbAdapter = dbAdapter.open();

		Cursor cursor = dbAdapter.getState(id);

		String state_name = "";

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {

				state_name = cursor.getString(cursor.getColumnIndex("state_name"));

			} while (cursor.moveToNext());
		}
		cursor.close();
		dbAdapter.close();

		return state_name;

	}

	/**
	 * Returns 0 when no state has that name; if several share it, the id from the last row is
	 * returned.
	 */
	public int getStateId(String name,Context co) {
		DBCityAdaptor dbAdapter =new DBCityAdaptor(co);

		dbAdapter = dbAdapter.open();

		Cursor cursor = dbAdapter.getStateId(name);

		int state_id = 0;

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {

				state_id = cursor.getInt(cursor.getColumnIndex("state_id"));

			} while (cursor.moveToNext());
		}
		cursor.close();
		dbAdapter.close();

		return state_id;

	}
	
	private void saveSharedPreference(String key, String value) {
		
        SharedPreferences pref = context.getSharedPreferences("DrugShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(key, value);
        ed.commit();
    }
	
	

}
