/*
 * Sends one date to the MeetingSchedule SOAP operation on a background thread while a progress
 * dialog blocks the screen. doInBackground builds and posts the request and returns the response
 * as text; any exception is caught there and recorded in the error flag. onPostExecute then
 * dismisses the dialog and, only when no error was flagged, parses the text into nodelist and
 * shows a toast. AsyncTask runs doInBackground before onPostExecute, so the flag is always set
 * before it is read.
 */
package ezee.receive.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import ezee.parse.xml.parseSentResponse;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RetriveDataAsyncTask extends AsyncTask<String, Void, String>
{
	// initialize variable

	public final String SOAP_ACTION = "http://tempuri.org/MeetingSchedule";
	public final String OPERATION_NAME = "MeetingSchedule";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ADDRESS = "http://www.service.example/VidhanMandal.asmx"; 

	/**
	 * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
	 */
	private ProgressDialog pDialog;
	private final HttpClient httpclient = new DefaultHttpClient();
	final HttpParams params = httpclient.getParams();

	/**
	 * Starts empty; onPostExecute replaces it with the parser's result.
	 */
	ArrayList<String> nodelist;
	int[] Arrayid;
	private String relative_mobileno,moperation_name;
	private Context mContext;
	private Activity mActivity;
	/**
	 * Set only in the catch of doInBackground; when true, onPostExecute skips parsing and the
	 * toast.
	 */
	private boolean error = false;
	private String date;

	/**
	 * Constructor
	 * */
	public RetriveDataAsyncTask(Activity activity, Context context,String date)
	{
		Arrayid = new int[10];
		nodelist = new ArrayList<String>();

		mContext = context;
		this.mActivity = activity;
		this.date=date;
		Log.i("date", date);
	}

	@Override
	protected void onPreExecute()
	{
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage("Downloading Data. Please wait...");
		pDialog.setIndeterminate(false);
		// Not cancelable, so the user cannot close it while the request is running.
		pDialog.setCancelable(false);
		pDialog.show();
	}

	@Override
	protected String doInBackground(String... urls) 
	{

		
		// Create request
		final SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);

		// Property which holds input parameter	
		PropertyInfo pi=new PropertyInfo();
		// The element name the service reads; renaming it changes the request that is sent.
		pi.setName("Date");
		pi.setValue(date);
		pi.setType(String.class);
		request.addProperty(pi);


		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Makes ksoap2 write parameters in the namespace-qualified form that .NET ASMX services
		// expect.
		envelope.dotNet = true;
		envelope.encodingStyle=SoapEnvelope.ENC;
		envelope.setAddAdornments(false);
		envelope.implicitTypes = false;
		envelope.setOutputSoapObject(request);
	
		// Stays null if the call throws before the response is read; the error flag then keeps
		// onPostExecute from parsing it.
		String response = null;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
		try 
		{
			androidHttpTransport.debug = true;
			// Invoke web service
			androidHttpTransport.call(SOAP_ACTION, envelope);
			// If the body is a SoapFault, this cast throws, and the catch below flags the error.
			SoapObject response_soap= (SoapObject)envelope.bodyIn;
			Object response_soap_object = envelope.getResponse();
			// Get the response
			response = response_soap_object.toString(); 
			Log.i("Tester", response);
			
			
			// Here for debug i am printing 
			// the response XML
			Log.i("REsponse  response XML",""+ androidHttpTransport.responseDump);

			// The first property of the body, which is only logged.
			String s = response_soap.getProperty(0).toString();
			Log.i("REsponse", ""+s);
			// Here for debug i am printing 
			// the response XML
			Log.i("REsponse  response XML",""+ androidHttpTransport.responseDump);

			if (envelope.bodyIn instanceof SoapObject) 
			{
				SoapObject object=(SoapObject)envelope.bodyIn;

			}
			else if (envelope.bodyIn instanceof SoapFault) 
			{ 
				SoapFault fault =(SoapFault)envelope.bodyIn; 
				throw new Exception(fault.getMessage());
			}
			envelope.setOutputSoapObject(request);
		}
		catch (Exception e) 
		{
			Log.i("SOAP REQUEST", "ERROR PLEASE DO PROPER CODING :P");
			// The exception is swallowed so that the task still finishes and onPostExecute runs.
			error = true;
			e.printStackTrace();
		}
		return response;
	}
	
	@Override
    protected void onCancelled() {
        Log.i("asdf", "cancled");
    }

	protected void onProgressUpdate(String... values) {
		
	}

	@Override
	protected void onPostExecute(String content) 
	{

		try
		{
			// Any exception from dismiss is ignored so that parsing and the toast still run.
			pDialog.dismiss();
		}
		catch(Exception exception)
		{

		}


		if(error == true)
		{
			// error occured
			// informn user
			Log.i("asdf", "error");
		}
		else 
		{ 

			// success

			try 
			{
				parseSentResponse xmlParser =  new parseSentResponse(mContext);
				// A parse failure is caught below, and the toast on the following lines is still
				// shown.
				nodelist = xmlParser.getNodeValue(content);
			}
			catch (Exception e) 
			{
				Log.i("NULLLLLL", "null");
				e.printStackTrace();
			}
			
			Toast.makeText(mContext, "Data download Successfully!", Toast.LENGTH_SHORT).show();
		}
	}
	private void startActivity(Intent i) {
		
	}
	

}
