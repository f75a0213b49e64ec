/*
 * Lists the Vidhan Parishad committees in an expandable list, loading group names and then their
 * child rows from the local database in the same order as the Parishad screen, but giving the
 * adapter no position callback. It also holds a download path: download starts a
 * DownloadSamitiData task with a Handler, and when that Handler gets a result message it opens the
 * Parishad or Sabha committee screen according to the requested type. A connectivity check reports
 * whether mobile data or Wi-Fi is connected.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.adapter.SamitiVidhanParishadAdapter;
import ezee.maha.model.Samiti;
import ezee.receive.data.DownloadSamitiData;

import java.util.ArrayList;

public class SamityaActivity extends Activity implements View.OnClickListener{

	ExpandableListView showExpandableListView;
	String value;
	private ArrayList<String> parentItems = new ArrayList<String>();
	private ArrayList<Samiti> childItems = new ArrayList<Samiti>();

	DataBaseAdapter adapter;
	Handler mHandler = null;
	/**
	 * Message codes matched against msg.what in the download handler.
	 */
	final static public int DOWNLOAD_ERROR			= 0;
	final static public int DOWNLOAD_SUCCESS		= 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_samitya);
		adapter = new DataBaseAdapter(getApplicationContext());
		
		showExpandableListView = (ExpandableListView)findViewById(R.id.show_VidhanMandal_SamitiList);
		showExpandableListView.setDividerHeight(2);
		showExpandableListView.setClickable(true);
		showExpandableListView.setGroupIndicator(null);
		
		//Setting Parent Item
		setGroupParent();
		//Setting Child Item
		setGroupChild();
		// null in place of the position listener that the Parishad screen supplies.
		SamitiVidhanParishadAdapter samitiVidhanParishadAdapter = new SamitiVidhanParishadAdapter(parentItems, childItems, null);
		samitiVidhanParishadAdapter.setInflater(
				(LayoutInflater) getSystemService(
						LAYOUT_INFLATER_SERVICE), this);
		showExpandableListView.setAdapter(samitiVidhanParishadAdapter);
		showExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			// Tracks the last expanded group, starting at -1, so it can be collapsed when another
			// opens.
			int clickItem = -1;

			@Override
			public void onGroupExpand(int groupPosition) {
				if (groupPosition != clickItem) {
					showExpandableListView.collapseGroup(clickItem);
					clickItem = groupPosition;
				}
			}
		});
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
			Cursor vidhanMandalSamiti = adapter.getVidhanMandalSamiti(string);
			// An empty cursor adds one null child, so the group still has an entry in the flat
			// list.
			if(vidhanMandalSamiti.getCount()>0){
				if(vidhanMandalSamiti.moveToFirst()){
					do{
						Samiti samiti = new Samiti();
						samiti.setSamiti_Data(vidhanMandalSamiti.getString(1));
						childItems.add(samiti);
					}while(vidhanMandalSamiti.moveToNext());
				}
			}else{
				childItems.add(null);
			}
			vidhanMandalSamiti.close();
		}
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Create instance of download
	 */
	private void download(final String type){
		ProgressDialog pDialog = new ProgressDialog(this);
		// Created on the calling thread, so its messages are handled on that thread's looper; it
		// is kept in mHandler and passed to the task.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					int retCode = 0;

					// An error message gives retCode 0, success gives 1, and any other code leaves
					// the initial 0.
					switch (msg.what) {
					case DOWNLOAD_ERROR:	 // ERROR
						retCode = 0;
						break;
					case DOWNLOAD_SUCCESS: //SUCCESS
						retCode = 1;
						break;
					default:
						break;
					}

					if (retCode >= 0){
						// "Vidhan Parishad" opens the Parishad screen and "Vidhan Sabha" the Sabha
						// screen; any other type opens nothing, and a null type throws inside the
						// try and is only printed.
						if(type.equals("Vidhan Parishad")){
							vidhanParishad();
						}else if(type.equals("Vidhan Sabha")){
							vidhanSabha();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}	
		};
		// The task receives this activity, the dialog, the type and the handler; the empty string
		// is the single argument given to execute.
		new DownloadSamitiData(this, pDialog, type, mHandler).execute("");
	}
	
	private void vidhanSabha(){
		// Opens the Vidhan Sabha committee list on top of this screen.
		Intent intent = new Intent(SamityaActivity.this,SamitiVidhanSabhaActivity.class);
		startActivity(intent);
	}
	/**
	 * Start Vidhan Parishad Activity
	 */
	private void vidhanParishad() {
		Intent intent = new Intent(SamityaActivity.this,SamitiVidhanParishadActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Checking Connectivity
	 * @return true if mobile data or wifi is connected
	 */
	private boolean checkConnectivity() {
		ConnectivityManager mgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // True when either the mobile or the wifi network reports connected; a missing radio counts as not connected.
        NetworkInfo mobile = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected());
	}
	
}
