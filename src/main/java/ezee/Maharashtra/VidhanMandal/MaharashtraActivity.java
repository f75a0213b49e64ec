/*
 * Home screen with one button for Vidhan Sabha and one for Vidhan Parishad. A click asks
 * DataBaseAdapter whether that house has local data, then opens its activity or shows a "No Data"
 * dialog. download runs DownloadData and, when its Handler gets a message, opens the screen for
 * the requested type. checkRegistrationStatus reads the device IDs and starts
 * AppRegistration_myct_1 when the stored response status is 0 and registration details exist.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import ezee.maha.DB.BaseColumn;
import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.model.Regist;
import ezee.receive.data.DownloadData;
import ezee.send.data.AppRegistration_myct_1;

public class MaharashtraActivity extends Activity implements View.OnClickListener {

	/**
	 * One builder is created in onCreate and reused. Each click sets the title and message again,
	 * so the dialog names the house that was clicked.
	 */
	AlertDialog.Builder builder;
	Button VidhanSabha,VidhanParishad;
	DataBaseAdapter adapter;
	 /**
	  * These are the msg.what codes that the download Handler reads.
	  */
	 public static final int DOWNLOAD_ERROR = 0;
	 public static final int DOWNLOAD_SUCCESS = 1;
	 Handler mHandler = null;
	
	 String strSimSerialNo,strDevId;
		TelephonyManager telephonyManager=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maharashtra);
		
		VidhanSabha = (Button)findViewById(R.id.vidhan_sabhaButton);
		VidhanParishad = (Button)findViewById(R.id.vidhan_parishadButton);
		
		VidhanSabha.setOnClickListener(this);
		VidhanParishad.setOnClickListener(this);
	
		adapter = new DataBaseAdapter(getApplicationContext());
		builder = new AlertDialog.Builder(this);
	}

	@Override
	public void onClick(View v) {
		boolean chk;
		switch (v.getId()) {
		case R.id.vidhan_sabhaButton:
				builder.setCancelable(false);
				builder.setTitle("Vidhan Sabha");
				builder.setMessage("No Data Available For Vidhan Sabha");
				builder.setPositiveButton("OK",null);
				// When this is true, VidhanSabhaActivity opens without finishing this screen, so
				// Back returns here.
				chk = adapter.chkVidhanSabha();
				if(chk){
					vidhanSabha();
				}else{
					builder.create().show();
				}
			break;
		case R.id.vidhan_parishadButton:
				builder.setCancelable(false);
				builder.setTitle("Vidhan Parishad");
				builder.setMessage("No Data Available For Vidhan Parishad");
				builder.setPositiveButton("OK",null);
				chk = adapter.chkVidhanParishad();
				
				if(chk){
					vidhanParishad();
				}else{
					builder.create().show();
				}
			break;

		}

	}
	private void vidhanSabha(){
		Intent i = new Intent(MaharashtraActivity.this,VidhanSabhaActivity.class);
		startActivity(i);
	}
	
	private void vidhanParishad(){
		Intent i = new Intent(MaharashtraActivity.this,VidhanParishadActivity.class);
		startActivity(i);
	}
	
	/**
	 * Unlike the two house screens, this finishes the home screen after opening registration.
	 */
	private void setting(){
		Intent i = new Intent(MaharashtraActivity.this,RegistrationActivity.class);
		startActivity(i);
		finish();
	}
	
	private void download(final String type){
		
		ProgressDialog pDialog;
		pDialog = new ProgressDialog(MaharashtraActivity.this);
		// new Handler() binds to the Looper of the thread that calls download.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int success = 0;
				int what = msg.what;
				
				try {
					switch (what) {
					case DOWNLOAD_ERROR:
						success = 0;
						break;
					case DOWNLOAD_SUCCESS:
						success = 1;
						break;
					}
					// success is only ever 0 or 1, and it stays 0 for any other code, so this test
					// holds for every message. The screen that opens depends only on type.
					if (success >= 0) {
						// type must match one of these two labels exactly; any other value opens
						// nothing.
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
		// DownloadData gets the progress dialog, the type and mHandler, through which it reports
		// back.
		new DownloadData(getApplicationContext(), pDialog,type,mHandler).execute("");
	}
	
	/**
	 * Uses the same mobile-or-Wi-Fi test as FirstActivity.
	 */
	private boolean checkConnectivity(){
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected());
	}
	private void checkRegistrationStatus() {
		
		// This must run first, because the registration details below use strDevId and
		// strSimSerialNo.
		getDeviceDetails();
		DataBaseAdapter adapter = new DataBaseAdapter(getApplicationContext());
		long status=adapter.getRegistrationResponseStatus();
		Log.i("IIII", "status "+status);
		// A status of 0 starts registration using the stored details, when there are any, this
		// device's IDs and the app keyword.
		if(status==0 && adapter.isRegister()>0){
			
			Regist regi=adapter.getRegistrationDetails();
			regi.setStrDevId(strDevId);
			regi.setStrSimSerialNo(strSimSerialNo);
			regi.setKeyWord(BaseColumn.AppKeyWord);

			ProgressDialog pdialog=new ProgressDialog(this);
			// This activity is passed along with the filled registration details, and the last
			// argument is null.
			new AppRegistration_myct_1(getApplicationContext(), pdialog, this, regi,null).execute("");
		}
	}

	/**
	 * Fills the two fields that checkRegistrationStatus copies into the registration details.
	 */
	private void getDeviceDetails() {
		
		telephonyManager = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		strDevId=telephonyManager.getDeviceId();
		strSimSerialNo=telephonyManager.getSimSerialNumber();
	}
}
