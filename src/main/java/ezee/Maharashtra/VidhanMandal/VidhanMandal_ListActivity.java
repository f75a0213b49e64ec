/*
 * Shows a menu screen of four image tiles and two text links, each of which opens another
 * activity. On creation it wires every tile and link to onClick and builds a reusable "no data"
 * dialog. When mobile or wifi reports a connection, it first uploads stored registration details
 * if the saved status calls for it, then starts a WebService download with date "0". Three tiles
 * check a table through DataBaseAdapter and open their screen only when that check passes;
 * otherwise they show the dialog. The options menu opens registration or repeats the download, and
 * the Handler given to WebService receives its messages.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ezee.maha.DB.BaseColumn;
import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.model.Regist;
import ezee.receive.data.WebService;
import ezee.send.data.AppRegistration_myct_1;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VidhanMandal_ListActivity extends Activity implements View.OnClickListener
{

	/**
	 * Database helper shared by onCreate and onClick for the table checks and the stored text;
	 * checkRegistrationStatus works with its own separate instance.
	 */
	DataBaseAdapter adapter;
	/**
	 * Built once in onCreate and reused; each failed table check calls create() on it for a fresh
	 * dialog, which OK only dismisses and which back cannot cancel.
	 */
	AlertDialog.Builder dlgAlert;
	ImageView adhivationImageView,samityaImageView,vidanMandalKryakramImageView,
			 vidhanMandalVishiImageView;
	TextView abhinavit,feedback,adhivationteTextView,samityateTextView,vidanMandalKryakramteTextView,
			 vidhanMandalVishiTextView;
	/**
	 * getDeviceDetails fills strDevId and strSimSerialNo, which are then copied into the
	 * registration upload; date is the value handed to WebService and is set to "0" before each
	 * download.
	 */
	String strSimSerialNo,strDevId,date,updateDate;
	TelephonyManager telephonyManager= null;
	Context context;
	boolean downloadStatus = false;
	Typeface setMarathi_Font;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vidhanmandal_list);
		// Must exist before any click reaches onClick, which calls the chk methods and
		// insertAboutVidhanMandal on it.
		adapter = new DataBaseAdapter(getApplicationContext());
		abhinavit = (TextView)findViewById(R.id.abhinavit_text);
		feedback = (TextView)findViewById(R.id.feedback_text);
		adhivationteTextView = (TextView) findViewById(R.id.adhivation_TextView);
		samityateTextView = (TextView) findViewById(R.id.samitya_TextView);
		vidanMandalKryakramteTextView = (TextView) findViewById(R.id.vidhanMandalKaryakram_TextView);
		vidhanMandalVishiTextView = (TextView) findViewById(R.id.vidhanMandalVishi_TextView);
		adhivationImageView = (ImageView) findViewById(R.id.adhivation_ImageView);
		samityaImageView = (ImageView) findViewById(R.id.samitya_ImageView);
		vidanMandalKryakramImageView = (ImageView) findViewById(R.id.vidhanMandalKaryakram_ImageView);
		vidhanMandalVishiImageView = (ImageView) findViewById(R.id.vidhanMandalVishi_ImageView);
		adhivationImageView.setOnClickListener(this);
		samityaImageView.setOnClickListener(this);
		vidanMandalKryakramImageView.setOnClickListener(this);
		vidhanMandalVishiImageView.setOnClickListener(this);
		abhinavit.setOnClickListener(this);
		feedback.setOnClickListener(this);
		updateDate = getSysDate();
		
		/* Data is Not Available Message Display */
		
        dlgAlert  = new AlertDialog.Builder(this);        
        dlgAlert.setMessage("No Data Avilable Please Sync Data");
        dlgAlert.setTitle("Vidhan Mandal");
        dlgAlert.setPositiveButton("OK",null);
        dlgAlert.setCancelable(false);
     
		
		// Without a connection the user sees a toast, and the download below is skipped as well
		// because it repeats the same check.
		if (checkConnectivity()) 
		{
		checkRegistrationStatus();
		}
		else
		{
			Toast.makeText(getApplicationContext(), "No Network", Toast.LENGTH_LONG).show();
		}
		
		if (checkConnectivity()) 
		{
			date = "0";
			// The final argument 0 marks this start-up download, while the menu sync passes 1;
			// results come back through handler.
			WebService data = new WebService(this,getApplicationContext(), date, handler, 0);
			data.execute("");
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	  {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.main, menu);
	       return true;
	  }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	  {
	     // After either case the call still falls through to super, and its result is returned, so
	     // every item also gets the default handling.
	     switch (item.getItemId())
	     {
        case R.id.action_settings:
       	 		Intent intent = new Intent(this, RegistrationActivity.class);
       	 		startActivity(intent);
       	 		  break;
        case R.id.action_Sync:
            			    
            				if (checkConnectivity()) 
            				{
            					date = "0";
            					// Same download as in onCreate but with mode 1; unlike onCreate,
            					// no registration upload is attempted here.
            					WebService data = new WebService(this,getApplicationContext(), date, handler, 1);
            					data.execute("");
            		
            				}
            				else
            				{
            					Toast.makeText(getApplicationContext(), "No Network", Toast.LENGTH_LONG).show();
            				}
            		
        					break;
        }
        return super.onOptionsItemSelected(item);
	  }
	
	/**
	 * Formats the current time with a pattern whose time part is literal text, so the result is
	 * today's year-month-day followed by a fixed " 00:00:00:000"; if formatting throws, null is
	 * returned.
	 */
	private String getSysDate()
	{   String result = null;
		try {
			
			Date d = new Date();
			// Digits and colons are not pattern letters, so SimpleDateFormat copies "00:00:00:000"
			// as written instead of inserting the real time.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00:000");
			result=sdf.format(d);
			Log.i("Sys Date Is ", "==> "+result);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Receives the messages WebService posts; every 'what' value falls to the default branch, so
	 * no message changes the screen.
	 */
	Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) 
			{
			default:
				break;
			}
		}
	};

	/**
	 * Routes each wired view by id: three tiles depend on a table check, the about tile always
	 * opens its screen, and the two text links start their screens with an ActivityName extra.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.adhivation_ImageView:
												
										// True lets the screen open; false shows the shared dialog
										// and starts nothing.
										if (adapter.chkAdhivationTable()) 
										{
											Intent vidhansabhaIntent = new Intent(this, MaharashtraActivity.class);
												startActivity(vidhansabhaIntent);
				
										}
										else
										{
											dlgAlert.create().show();
										}
					
									break;
		case R.id.samitya_ImageView:
			
												if (adapter.chkSamitiTable()) 
												{
														Intent samityaIntent = new Intent(this, SamityaActivity.class);
														startActivity(samityaIntent);
				
												}
												else
												{
													dlgAlert.create().show();
												}
					
									break;
		case R.id.vidhanMandalKaryakram_ImageView:
			
												// On success the Karyakram screen is launched
												// through karyakramIntent rather than inline.
												if (adapter.chkKaryakramTable())
												{
													karyakramIntent();
				
												}
												else
												{
													dlgAlert.create().show();
												}
					
									break;
		case R.id.vidhanMandalVishi_ImageView:
												
											// Fixed text written to the database on every tap of
											// this tile, before VidhanMandalVishiActivity starts,
											// so that screen can read it from the store.
											String about = "\u00a8\u00c9\u00bd\u00fe\u00c9\u00ae\u00fa\u00c9\u00b9]\u00c5\u00f5 \u00ae\u00fa\u00c9V\u00aa\u00c9 \u2021\u00b4\u00c9v\u00c9\u00c9x\u00c9\u00a8\u00c9\u00c6b\u00f7\u00b3\u00fd\u00c9i\u00c9 \u00ae\u00fa\u00c9V\u00aa\u00c9{\u00c9\u00c9\u00b1\u00c9 \u00b4\u00c9 n\u00f9\u00c9\u00e4x\u00bd\u00fe\u00d2 \u00ba\u00c9\u00a6\u00c9\u00c9M\u00c9\u00de\u00bd\u00e4\u00fe \u00a8\u00bd\u00feh\u00c9V\u00c9\u00e4 \u00a8\u00c9\u00bd\u00fe\u00c9\u00ae\u00fa\u00c9\u00b9]\u00c5\u00f5 \u2021\u00b4\u00c9v\u00c9\u00c9x\u00c9\u00ba\u00c9\u00a6\u00c9\u00c9 \u00b4\u00c9 \u00a8\u00c9\u00bd\u00fe\u00c9\u00ae\u00fa\u00c9\u00b9]\u00c5\u00f5\u2021\u00b4\u00c9v\u00c9\u00c9x\u00c9{\u00c9\u2021\u00ae\u00fa\u00b9\u00c9n\u00f9 \u00aa\u00c9\u00c9\u00c6S\u00c9\u00c9 \u00ba\u00c9\u00a8\u00c9\u00c9\u00b4\u00c9\u00e4\u201e\u00c9 +\u00c9\u00bd\u00e4\u00fe \u00b4\u00c9 i\u00aa\u00c9\u00c9\u00c6S\u00c9\u00c9 \u00ba\u00c9\u00c6\u00aa\u00c9\u00d6H\u00f2{\u00c9h\u00c9\u00e4 \u2021\u00b4\u00c9\u2021v\u00c9\u00a8\u00c9\u00c6b\u00f7\u00b3\u00fd \u00ba\u00c9\u00c9 =\u00b1\u00b1\u00c9\u00e4J\u00c9 E\u00e4\u00f2\u00b1\u00c9\u00c9 V\u00c9\u00c9i\u00c9\u00c9\u00e4. \u00ba\u00c9\u00b4\u00c9\u00c7\u00ba\u00c9\u00c9v\u00c9\u00c9\u00ae\u00fah\u00c9{\u00c9h\u00c9\u00e4n\u00f9\u00ae\u00fa\u00b4\u00c9\u00b9\u00c9\u00d4 \u2021\u00b4\u00c9v\u00c9\u00c9x\u00c9\u00a8\u00c9\u00c6b\u00f7\u00b3\u00fd\u00c9S\u00c9\u00d2 i\u00c9\u00d2x\u00c9 +\u2021v\u00c9\u00b4\u00c9\u00e4\u201e\u00c9x\u00c9\u00e4 \u00bd\u00fe\u00c9\u00e4i\u00c9\u00c9i\u00c9. i\u00aa\u00c9\u00c9{\u00c9\u00e8E\u00f2\u00d2 {\u00c9\u2021\u00bd\u00fe\u00b1\u00c9\u00d2 n\u00f9\u00c9\u00e4x\u00c9 \u00a8\u00bd\u00feh\u00c9V\u00c9\u00e4 +l\u00c9\u00c7\u00ba\u00c9\u00c6E\u00f2\u00b1{\u00c9\u00d2\u00aa\u00c9 +\u2021v\u00c9\u00b4\u00c9\u00e4\u201e\u00c9x\u00c9 \u00b4\u00c9{\u00c9\u00c9\u00b4\u00c9\u00ba\u00c9\u00c9\u00b3\u00fd\u00d2 +\u2021v\u00c9\u00b4\u00c9\u00e4\u201e\u00c9x\u00c9 \u00bd\u00fe\u00d2 \u00a8\u00c9\u00d6\u00c6\u00a4\u00c9<\u00c7i\u00c9 \u00bd\u00fe\u00c9\u00e4i\u00c9\u00c9i\u00c9 i\u00c9\u00ae\u00fa \u2021\u00bd\u00fe\u00b4\u00c9\u00c9\u00b3\u00fd\u00d2 +\u2021v\u00c9\u00b4\u00c9\u00e4\u201e\u00c9x\u00c9 x\u00c9\u00c9M\u00c9{\u00c9\u00da\u00ae\u00fa \u00aa\u00c9\u00e4l\u00c9\u00e4 \u00bd\u00fe\u00c9\u00e4i\u00c9\u00e4.";
													 adapter.insertAboutVidhanMandal(about);
													Intent vidhanMandalVishiIntent = new Intent(this, VidhanMandalVishiActivity.class);
															startActivity(vidhanMandalVishiIntent);
				
															break;
		case R.id.feedback_text:
									Intent j = new Intent(this,FeedBack.class);
										// The feedback and abhinavit screens receive different
										// ActivityName values, "VidhanSabha" here and
										// "VidhanParishad" below.
										j.putExtra("ActivityName", "VidhanSabha");
										startActivity(j);
		                		    break;
		case R.id.abhinavit_text: 
									Intent i = new Intent(this, AbhinavActivity.class);
									i.putExtra("ActivityName", "VidhanParishad");
									startActivity(i);
									
									break;

		}

	}

	private void karyakramIntent() 
	{
		Intent vidhanMandalKaryakramIntent = new Intent(this, VidhanMandalKaryakramActivity.class);
		startActivity(vidhanMandalKaryakramIntent);

	}

	/**
	 * Reports a connection when either the mobile or the wifi network info exists and is
	 * connected; any other network type counts as offline.
	 */
	private boolean checkConnectivity() 
	{
		final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Devices without a mobile or wifi radio report no network info for it
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mobile != null && mobile.isConnected())
				|| (wifi != null && wifi.isConnected());
	}
	
	
	/**
	 * getDeviceDetails runs first so the device id and SIM serial are set before they are copied
	 * into the Regist object.
	 */
	private void checkRegistrationStatus() 
	{
		getDeviceDetails();
		DataBaseAdapter adapter = new DataBaseAdapter(getApplicationContext());
		// Only status 0 sends the stored registration details, when there are any, along with the
		// device id, SIM serial and app keyword. Any other value skips the upload.
		long status = adapter.getRegistrationResponseStatus();
		Log.i("IIII","status "+status);
		// The upload also needs isRegister() to report more than zero, so status 0 with nothing
		// registered sends nothing.
		if (status==0 && adapter.isRegister()>0)
		{ 
		 		Regist regi= adapter.getRegistrationDetails();
		 		regi.setStrDevId(strDevId);
		 		regi.setStrSimSerialNo(strSimSerialNo);
		 		regi.setKeyWord(BaseColumn.AppKeyWord);
		 		ProgressDialog pdialog = new ProgressDialog(this);
		 		// The ProgressDialog and this activity are handed to AppRegistration_myct_1, and
		 		// execute starts the upload.
		 		AppRegistration_myct_1 regist = new AppRegistration_myct_1(getApplicationContext(), pdialog, this,regi, null);
		 		regist.execute("");
		}
		
	}
	
	/**
	 * Reads the device id and SIM serial from TelephonyManager into fields; only
	 * checkRegistrationStatus calls it.
	 */
	private void getDeviceDetails()
	 {
		 telephonyManager     = (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		 strDevId=telephonyManager.getDeviceId();
		 strSimSerialNo = telephonyManager.getSimSerialNumber();
	 } 

}
