/*
 * Downloads every record for the given value from the AllDetails SOAP operation on a background
 * thread and replaces the matching local tables. doInBackground posts the request and takes the
 * raw response XML. processXmlData parses that XML into DownloadKaryakram, DownloadSamiti and
 * Adhiveshion objects, clears the table for each type present, inserts the objects, and returns
 * how many it parsed. onPostExecute treats a count above zero as success. When showDialogs is 1,
 * it also shows a success or failure alert and dismisses the progress dialog.
 */
package ezee.receive.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import ezee.Maharashtra.VidhanMandal.R;
import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.model.Adhiveshion;
import ezee.maha.model.DownloadKaryakram;
import ezee.maha.model.DownloadSamiti;
import ezee.receive.data.xmlparser.DownloadVidhanmMandalKarayakram;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebService extends AsyncTask<String, Void, Long>
{
	public final String SOAP_ACTION = "http://tempuri.org/AllDetails";
	public final String OPERATION_NAME = "AllDetails";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ADDRESS = "http://www.service.example/webservice/VidhanMandal.asmx"; 

	Context context;
	String date; 
	Handler handler;
	ProgressDialog dialog;
	Activity activity;
	/**
	 * Only the value 1 turns on the progress dialog and result alerts; any other value runs
	 * silently.
	 */
	int showDialogs;

	public WebService(Activity activity, Context context, String date, Handler handler, int showDialogs) 
	{
		this.context = context;
		this.date = date; 
		this.handler = handler;
		this.activity = activity;
		this.showDialogs = showDialogs; 
	}

	@Override
	protected void onPreExecute() 
	{
		try 
		{
			super.onPreExecute();
			if(showDialogs == 1)
			{	
				// Created under the same condition that onPostExecute checks before dismissing, so
				// the dismiss there finds it set.
				dialog = new ProgressDialog(activity);
				dialog.setTitle("Please Wait");
				dialog.setMessage("Data is Downloading..");
				dialog.setCancelable(false);
				dialog.setProgressNumberFormat(date);
				dialog.show();
			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	protected Long doInBackground(String... params) 
	{

		// Create request 
		final SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);
		// Stays 0 if the call fails before processXmlData returns; onPostExecute treats 0 as
		// failure.
		long rowCount = 0;
		// Property which holds input parameter 
		PropertyInfo pi = new PropertyInfo();  

		// The request parameter is named Programme but carries the date passed to the constructor.
		pi.setName("Programme");  
		pi.setValue(date);  
		pi.setType(String.class);  
		request.addProperty(pi);  

		Log.d("VALUE",pi.getValue().toString());
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
		try
		{ 
			// ksoap2 fills responseDump only in debug mode, and the raw XML read below comes from
			// it.
			androidHttpTransport.debug = true;
			// Invoke web service
			androidHttpTransport.call(SOAP_ACTION, envelope);
			SoapObject response_soap= (SoapObject)envelope.bodyIn;
			Log.i("response_1", response_soap.toString());
			
			
			 // The whole raw envelope text, not the parsed body, is what the parser receives.
			 String responseXml=androidHttpTransport.responseDump;    
		     
			 // For example, 3 DownloadKaryakram and 2 DownloadSamiti objects parsed give 5.
			 // Nothing parsed gives 0, which shows the failure alert.
			 rowCount=processXmlData(responseXml);
			 
			Log.i("DumpResponse", "==> "+ responseXml);
			// for printing the response
			Log.i("REsponse  response XML"," "+ androidHttpTransport.responseDump);
			Log.i("REsponse Soap response"," "+response_soap.toString());
		
			if (envelope.bodyIn instanceof SoapObject) {
				SoapObject object=(SoapObject)envelope.bodyIn;

			}
			else if (envelope.bodyIn instanceof SoapFault) { 
				SoapFault fault =(SoapFault)envelope.bodyIn; 
				throw new Exception(fault.getMessage());

			}
			envelope.setOutputSoapObject(request);

		}catch (Exception e){
			e.printStackTrace();
		}
		return rowCount;
	}


	@Override
	protected void onPostExecute(Long result)
	{
		super.onPostExecute(result);

		Log.i("Response In onPostExecute ", " "+result);
		// Any positive count is success, even if only one of the three record types arrived.
		if(result > 0  )
		{
			if(showDialogs == 1)
			 dataSuccessfullyDownloaded();

		}
		else
		{
			if(showDialogs == 1)
			 downloadFailed();
		}
	
		
		if(showDialogs == 1)
		{	
			dialog.dismiss();
		}
		
	}

	/**
	 * Deletes in a first pass and inserts in a second. In a single pass, a later delete of the
	 * same type would wipe rows already inserted. A table is cleared only when the response holds
	 * at least one object of its type; tables for absent types keep their old rows.
	 */
	private long processXmlData(String responseXml) 
	{
		DataBaseAdapter dbHelper = new  DataBaseAdapter(context);
		ArrayList<Object> al_objects = new DownloadVidhanmMandalKarayakram().generateAdhivationObject(responseXml, "");
		
		
		//Deleting all the previous record
		for(Object object : al_objects)
		{
			if(object instanceof DownloadKaryakram)
			{
				dbHelper.deleteAllKaryakramRecord();
			}
			if(object instanceof DownloadSamiti)
			{
				dbHelper.deleteAllSamitiRecord();
			}
			if(object instanceof Adhiveshion)
			{
				dbHelper.deleteAllAdhiveshionRecord();
			}
		}
		
		
		for(Object object : al_objects)
		{
			if(object instanceof DownloadKaryakram)
			{
				DownloadKaryakram karyakram = (DownloadKaryakram)object;
				Log.i("karyakram.getProgramName() ", "Is "+karyakram.getProgramName());
				Log.i("karyakram.getProgramDescription() ", "Is "+karyakram.getProgramDescription());
				Log.i("karyakram.getLastModifiedDate() ", "Is "+karyakram.getLastModifiedDate());
				
				dbHelper.insertKaryakram(karyakram);
			}
			if(object instanceof DownloadSamiti)
			{
				DownloadSamiti samiti = (DownloadSamiti)object;
				Log.i("sam.getName() ", "Is "+samiti.getName());
				Log.i("sam.getDescription() ", "Is "+samiti.getDescription());
				Log.i("sam.getType() ", "Is "+samiti.getType());
				dbHelper.insertSamiti(samiti);
				
			}
			if(object instanceof Adhiveshion)
			{
				Adhiveshion adhiveshion = (Adhiveshion)object;
				Log.i("adhi.getDate(); ", "Is "+adhiveshion.getDate());
				Log.i("adhi.getDescription() ", "Is "+adhiveshion.getDescription());
				Log.i("adhi.getType() ", "Is "+adhiveshion.getType());
				dbHelper.insertAdhiveshion(adhiveshion);
			}
			
		}
		// Counts every parsed object, including any that match none of the three types and were
		// not stored.
		return al_objects.size();
	}

	/**
	 * @return today's date with the time part zeroed
	 */
	private String getSysDate() 
	{
		String date = null;
		try
		{
			Date d = new Date();

			// Digits and colons are not pattern letters, so the time part is copied as written and
			// only the date part changes.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00:000");
			date = sdf.format(d);

			Log.i("Sys Date Is ", "==> "+date);
		}catch(Exception e){e.printStackTrace();}

		return date;
	}

	
	private void dataSuccessfullyDownloaded()
	{
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		 
        //  Chaining Alert Dialog pieces - Title, Message, setPositiveButton
 
		alertDialog.setTitle("Success..");
		alertDialog.setMessage("Data Download Successfully...");
		// Not cancelable, so the user must press Ok; the null listener simply closes the alert.
		alertDialog.setCancelable(false);
		alertDialog.setIcon(R.drawable.correct);
		alertDialog.setPositiveButton("Ok", null);
	
		// Showing Alert Dialog
		alertDialog.create().show();

	}
	
	private void downloadFailed()
	{
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		 
        //  Chaining Alert Dialog pieces - Title, Message, setPositiveButton
 
		alertDialog.setTitle("Failed");
		alertDialog.setMessage("Failed To Download...");
		alertDialog.setCancelable(false);
		// Not cancelable, so the user must press Ok to close it.
		alertDialog.setIcon(R.drawable.ic_alert);
		alertDialog.setPositiveButton("Ok", null);
	
		// Showing Alert Dialog
		alertDialog.create().show();

	}
}
