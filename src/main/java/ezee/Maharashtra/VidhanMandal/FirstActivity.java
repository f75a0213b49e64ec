/*
 * Launch screen that prepares local data and then forwards to another screen. When the FIRST_RUN
 * preference is false or missing, it stores a default schedule row. It copies the SDT database
 * folder if that folder does not exist. It then opens RegistrationActivity when no registration
 * row is found, and VidhanMandal_ListActivity otherwise. It finishes itself in both cases.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.ts.testset.testsetapp.state.district.CopySDTFile;

import ezee.maha.DB.DataBaseAdapter;

import java.io.File;

public class FirstActivity extends Activity {

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		
		SharedPreferences getPrefs = getSharedPreferences("VidhanMandal_Sms", Context.MODE_PRIVATE);
		// A missing key reads as false, so a fresh install takes the seeding branch.
		firstRun = getPrefs.getBoolean("FIRST_RUN", false);
		if(!firstRun){
		
			dba=new DataBaseAdapter(getApplicationContext());
			// The adapter returned by open is the one used for the insert and close.
			dba=dba.open();
			dba.insertTimeShedule(1, 1, "11:11:00 AM", "2001-01-01");
			dba.close();
		}
		
		copySDT();
		if(checkConnectivity()&&!firstRun){
		}
		// isRegister treats any count above zero as registered.
		boolean status=isRegister();
				if(!status){
					Intent i=new Intent(FirstActivity.this,RegistrationActivity.class);
					startActivity(i);
					finish();
				}
				else
				{
					Intent i=new Intent(FirstActivity.this,VidhanMandal_ListActivity.class);
					startActivity(i);
					finish();
				}
	}
	DataBaseAdapter dba;
	boolean firstRun;
	/**
	 * Returns true when mobile data or Wi-Fi reports connected. A null NetworkInfo counts as not
	 * connected.
	 */
	public boolean checkConnectivity(){
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected());
	}
	
	/**
	 * Forwards to the list only when the schedule cursor has at least one row. Any exception is
	 * printed and the screen stays.
	 */
	private void fromLocalDataBase() {
		Cursor cur;
		try{
				dba = new DataBaseAdapter(getApplicationContext());
				dba.open();
				cur = dba.getScheduleTime();
				if(cur.getCount()>0) {	
					Intent i=new Intent(FirstActivity.this,VidhanMandal_ListActivity.class);					
					startActivity(i);
					finish();
				}
				dba.close();
		}catch(Exception ex){
			ex.printStackTrace();
			
		}
	}
	private boolean isRegister(){
		DataBaseAdapter data=new DataBaseAdapter(getApplicationContext());
		return data.isRegister()>0;
	}

	private void copySDT() {
		// The copy runs only while this folder is absent, so it does not run again once the folder
		// exists.
		File folder = new File(Environment.getDataDirectory()+"/data/ezee.Maharashtra.VidhanMandal/database/SDT");
		if(!folder.exists()) {
			Log.i("in", "in");
			new CopySDTFile(getApplicationContext()).copyFile();
		}
	}
}
