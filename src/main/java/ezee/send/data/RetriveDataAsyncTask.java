/*
 * Calls a SOAP web method on a background thread, sending a date, and passes the response text to
 * an XML parser on the UI thread. onPreExecute shows a progress dialog, doInBackground builds and
 * sends the request and sets the shared error flag on any failure, and onPostExecute closes the
 * dialog and then either logs the error or parses the result into nodelist. The date must come
 * through the constructor, because doInBackground ignores its arguments.
 */
package ezee.send.data;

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

public class RetriveDataAsyncTask extends AsyncTask<String, Void, String> {

	public final String SOAP_ACTION = "http://tempuri.org/MeetingSchedule";//name space+web method name
	public final String OPERATION_NAME = "MeetingSchedule";//web method name
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ADDRESS = "http://www.service.example/VidhanMandal.asmx";//web srevice url

	private Context mContext;
	private Activity mActivity;
	private ProgressDialog pDialog;
	/**
	 * Set only in doInBackground's catch block; onPostExecute reads it to choose between logging
	 * and parsing.
	 */
	private boolean error;
	private String relative_mobileno;
	private String date;
	private String moperation_name;
	private final HttpClient httpclient = new DefaultHttpClient();
	final HttpParams params = httpclient.getParams();
	int[] Arrayid = new int[10];
	ArrayList<String> nodelist = new ArrayList<String>();

	public RetriveDataAsyncTask(Activity activity,Context context, String date) {
		error = false;
		mContext = context;
		mActivity = activity;
		this.date = date;
		Log.i("date", date);
	}

	@Override
	protected void onPreExecute() {
		pDialog = new ProgressDialog(mActivity);
		pDialog.setMessage("Downloading Data. Please wait...");
		pDialog.setIndeterminate(false);
		// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
		pDialog.setCancelable(false);
		pDialog.show();
	}

	@Override
	protected String doInBackground(String... args) {
		Object obj = null;
		String obj_s = null;

		/* Get new SoapObject with TargetNamespaceand method name */
		//name space name should be same as given in webservice
		SoapObject soapRequest = new SoapObject(WSDL_TARGET_NAMESPACE,OPERATION_NAME);
	
		/* Create PropertyInfo Obj.and load the data into it */
		PropertyInfo propInfo = new PropertyInfo();
		//property name should be same as mention in webservice for that opration
		propInfo.setName("Date");
		// Sent as the "Date" parameter of the request.
		propInfo.setValue(date);
		propInfo.setType(String.class);
		/* load PropertyInfo obj. to the SoapObject Obj. */
		soapRequest.addProperty(propInfo);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Makes ksoap2 write parameters in the form an ASP.NET (.asmx) service expects.
		envelope.dotNet=true;
		envelope.encodingStyle = SoapEnvelope.ENC;
		envelope.setAddAdornments(false);

		envelope.implicitTypes = false;

		/* Assign SoapObject Obj. to envelope */
		envelope.setOutputSoapObject(soapRequest);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

		try {
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			obj = envelope.getResponse();
			// The string form of the response body is what onPostExecute hands to the parser.
			obj_s = obj.toString();
			Log.i("Tester", obj_s);
			Log.i("REsponse  response XML",""+androidHttpTransport.responseDump);
			String status1=result.getProperty(0).toString();
			Log.i("REsponse",""+status1);
			
			
			
			Log.i("REsponse  response XML",""+androidHttpTransport.responseDump);

			if (envelope.bodyIn instanceof SoapObject) {
				SoapObject object = (SoapObject) envelope.bodyIn;

			} else if (envelope.bodyIn instanceof SoapFault) {
				SoapFault fault = (SoapFault) envelope.bodyIn;
				throw new Exception(fault.getMessage());
			}
			envelope.setOutputSoapObject(soapRequest);
		} catch (Exception e) {
			Log.i("SOAP REQUEST", "ERROR PLEASE DO PROPER CODING :P");
			// The flag, not the return value, marks the failure: obj_s may already hold the
			// response text if a later step throws.
			error = true;
			e.printStackTrace();
		}

		// Holds the response text, or null if the call or getResponse failed.
		return obj_s;

	}

	@Override
	protected void onCancelled() {
		Log.i("asdf", "cancled");
	}

	protected void onProgressUpdate(String... progress) {

	}

	protected void onPostExecute(String result) {
		try {
			// Wrapped so that a failed dismiss, for example after the activity has gone, does not
			// stop the result handling below.
			pDialog.dismiss();
		} catch (Exception e) {

		}

		if (error) {
			Log.i("asdf", "error");

		} else {

			
			try {
				// On failure, nodelist keeps its previous contents.
				nodelist = new parseSentResponse(mContext).getNodeValue(result);
			} catch (Exception e) {
				Log.i("NULLLLLL", "null");
				e.printStackTrace();
			}

			// Shown whenever error is false, even if parsing threw, because that catch only logs.
			Toast.makeText(mContext, "Data download Successfully!",
					Toast.LENGTH_SHORT).show();

		}
	}

	private void startActivity(Intent i) {

	}

}
