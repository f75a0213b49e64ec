/*
 * Sends one user registration to the ALLAppsRegistration SOAP service on a background thread and,
 * when the service answers with the text "1", calls updateRegistrationForServerResponse(1) through
 * DataBaseAdapter. The caller builds the task with a Regist holding the user's details and a
 * ProgressDialog; onPreExecute shows the dialog, doInBackground copies Regist fields into request
 * properties, calls the service and returns the reply as a string, and onPostExecute dismisses the
 * dialog and decides whether to update the database. Errors are printed and end in a null or other
 * result, which skips the update.
 */
package ezee.send.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.model.Regist;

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

public class AppRegistration_myct_1 extends AsyncTask<String, Void, String> {

	private Context mContext;
	private Activity mActivity;
	/**
	 * The action is the target namespace followed by the operation name; ASMX services route the
	 * request on this SOAPAction header.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/ALLAppsRegistration";
	public final String OPERATION_NAME = "ALLAppsRegistration";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ADDRESS = "https://www.appservice.example/webservice/AllAppRegistration.asmx";
	private final HttpClient httpclient = new DefaultHttpClient();
	final HttpParams params = httpclient.getParams();

	private boolean error = false;
	private String const_str;
	int[] Arrayid = new int[10];
	private int id;
	SoapObject response = null;
	private ProgressDialog pDialog;

	ArrayList<String> nodelist = new ArrayList<String>();
	Regist regis = new Regist();
	Handler mHandler;
	Message m = new Message();
	Bundle b = new Bundle();

	/**
	 * The passed Regist replaces the empty one created at field initialisation; it must not be
	 * null, because doInBackground reads it without checks.
	 */
	public AppRegistration_myct_1(Context context, ProgressDialog pd,
			Activity activity, Regist pregis, Handler handler) {
		mContext = context;
		mActivity = activity;
		regis = pregis;
		mHandler = handler;
		pDialog = pd;

	}

	/**
	 * Runs on the UI thread before doInBackground; the dialog cannot be dismissed by the user and
	 * stays up until onPostExecute closes it.
	 */
	@Override
	protected void onPreExecute() {
		pDialog.setMessage("Please wait...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
	}

	@Override
	protected String doInBackground(String... urls) {

		// The request element is named after the operation in the tempuri namespace; each property
		// added below becomes a child element in the order added, so names must match the
		// service's parameter names exactly.
		SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
				OPERATION_NAME);

		// Every value is declared as String, so ids and coordinates are also sent as text.
		PropertyInfo pi1 = new PropertyInfo();
		pi1.setName("AppMobileNo");
		pi1.setValue(regis.getUserMobileNo());
		pi1.setType(String.class);
		request.addProperty(pi1);
		Log.i("AppMobileNo  ", "-" + regis.getUserMobileNo());
		
		PropertyInfo pi2 = new PropertyInfo();
		pi2.setName("keyword");
		pi2.setValue(regis.getKeyWord());
		pi2.setType(String.class);
		request.addProperty(pi2);
		Log.i("keyword  ", "-" + regis.getKeyWord());

		PropertyInfo pi3 = new PropertyInfo();
		pi3.setName("strDevId");
		pi3.setValue(regis.getStrDevId());
		pi3.setType(String.class);
		request.addProperty(pi3);
		Log.i("strDevId  ", "-" + regis.getStrDevId());

		PropertyInfo pi4 = new PropertyInfo();
		pi4.setName("strSimSerialNo");
		pi4.setValue(regis.getStrSimSerialNo());
		pi4.setType(String.class);
		request.addProperty(pi4);
		Log.i("strSimSerialNo  ", "-" + regis.getStrSimSerialNo());

		PropertyInfo pi5 = new PropertyInfo();
		pi5.setName("firstName");
		pi5.setValue(regis.getFirstName());
		pi5.setType(String.class);
		request.addProperty(pi5);
		Log.i("firstName  ", "-" + regis.getFirstName());

		PropertyInfo pi6 = new PropertyInfo();
		pi6.setName("lastName");
		pi6.setValue(regis.getLastName());
		pi6.setType(String.class);
		request.addProperty(pi6);
		Log.i("lastName  ", "-" + regis.getLastName());

		PropertyInfo pi7 = new PropertyInfo();
		pi7.setName("firmName");
		pi7.setValue(regis.getFirmName());
		pi7.setType(String.class);
		request.addProperty(pi7);
		Log.i("FirmName  ", "-" + regis.getFirmName());

		PropertyInfo pi8 = new PropertyInfo();
		pi8.setName("RefmobileNo");
		pi8.setValue(regis.getRefmobileNo());
		pi8.setType(String.class);
		request.addProperty(pi8);
		Log.i("RefmobileNo  ", "-" + regis.getRefmobileNo());

		PropertyInfo pi9 = new PropertyInfo();
		pi9.setName("address");
		pi9.setValue(regis.getAddress());
		pi9.setType(String.class);
		request.addProperty(pi9);
		Log.i("address  ", "-" + regis.getAddress());

		PropertyInfo pi10 = new PropertyInfo();
		pi10.setName("eMailId");
		pi10.setValue(regis.geteMailId());
		pi10.setType(String.class);
		request.addProperty(pi10);
		Log.i("eMailId  ", "-" + regis.geteMailId());
		
		PropertyInfo pi12 = new PropertyInfo();
		pi12.setName("typeOfUse_Id");
		pi12.setValue(regis.getTypeOfUse_Id());
		pi12.setType(String.class);
		request.addProperty(pi12);
		Log.i("typeOfUse_Id Last Position ", "-" + regis.getTypeOfUse_Id());
		
		PropertyInfo pi22 = new PropertyInfo();
		pi22.setName("pincode");
		pi22.setValue(regis.getPincode());
		pi22.setType(String.class);
		request.addProperty(pi22);
		Log.i("pincode  ", "-" + regis.getPincode());

		PropertyInfo pi23 = new PropertyInfo();
		pi23.setName("passcode");
		pi23.setValue(regis.getPasscode());
		pi23.setType(String.class);
		request.addProperty(pi23);
		
		PropertyInfo pi24 = new PropertyInfo();
		pi24.setName("latitude");
		pi24.setValue(regis.getLatitude());
		pi24.setType(String.class);
		request.addProperty(pi24);
		Log.i("latitude  ", "-" + regis.getLatitude());
		
		PropertyInfo pi25 = new PropertyInfo();
		pi25.setName("longitude");
		pi25.setValue(regis.getLongitude());
		pi25.setType(String.class);
		request.addProperty(pi25);
		Log.i("longitude  ", "-" + regis.getLongitude());
		
		
		
		PropertyInfo pi47 = new PropertyInfo();
		pi47.setName("state");
		pi47.setValue(regis.getState_id());
		pi47.setType(String.class);
		request.addProperty(pi47);
		Log.i("state  ", "-" + regis.getState_id());
		
		PropertyInfo pi48 = new PropertyInfo();
		pi48.setName("district");
		pi48.setValue(regis.getDist_id());
		pi48.setType(String.class);
		request.addProperty(pi48);
		Log.i("district  ", "-" + regis.getDist_id());
		
		PropertyInfo pi49 = new PropertyInfo();
		pi49.setName("userType");
		pi49.setValue(regis.getUserType());
		pi49.setType(String.class);
		request.addProperty(pi49);
		Log.i("userType  ", "-" + regis.getUserType());
		
		// The last five parameters are always sent as the fixed text "0", not taken from Regist.
		PropertyInfo pi50 = new PropertyInfo();
		pi50.setName("Qualification");
		pi50.setValue("0");
		pi50.setType(String.class);
		request.addProperty(pi50);
		PropertyInfo pi51 = new PropertyInfo();
		pi51.setName("Spatialization");
		pi51.setValue("0");
		pi51.setType(String.class);
		request.addProperty(pi51);
		PropertyInfo pi52 = new PropertyInfo();
		pi52.setName("LadlineNo");
		pi52.setValue("0");
		pi52.setType(String.class);
		request.addProperty(pi52);
		PropertyInfo pi53 = new PropertyInfo();
		pi53.setName("Favorite");
		pi53.setValue("0");
		pi53.setType(String.class);
		request.addProperty(pi53);
		PropertyInfo pi54 = new PropertyInfo();
		pi54.setName("Village");
		pi54.setValue("0");
		pi54.setType(String.class);
		request.addProperty(pi54);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// With dotNet set, ksoap2 encodes the parameters in the form .NET ASMX services expect.
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				SOAP_ADDRESS);
		String content = null;
		
		try {
			// debug must be on for responseDump to be filled; here the dump is only logged.
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);
			// Reads the first value of the response body; if the reply carries no value,
			// obj_response is null and the toString call below throws, leaving content null.
			Object obj_response  = envelope.getResponse();
			
			String   DumpResponse = androidHttpTransport.responseDump;
			Log.i("DumpResponse", DumpResponse);
			Log.i("REsponse  response XML", ""+androidHttpTransport.responseDump);
			Log.i("REsponse obj_response ", ""+obj_response.toString());
			
			
			// The service's reply is passed on as plain text; onPostExecute compares it with "1".
			content = obj_response.toString();
			
			
			// content is already set at this point, so a fault detected here is only printed and
			// the reply text is still returned.
			if (envelope.bodyIn instanceof SoapObject) {
				response = (SoapObject) envelope.bodyIn;

			} else if (envelope.bodyIn instanceof SoapFault) {
				SoapFault fault = (SoapFault) envelope.bodyIn;

				throw new Exception(fault.getMessage());
			}

			envelope.setOutputSoapObject(request);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null whenever the call or reading the response failed before the assignment above.
		return content;
	}

	@Override
	protected void onCancelled() {
		Log.i("asdf", "cancled");
	}

	protected void onProgressUpdate(String... params) {
		
	}

	
	/**
	 * Runs on the UI thread with doInBackground's value; dismiss has its own try so a failure
	 * there does not prevent the database update.
	 */
	@Override
	protected void onPostExecute(String result) {
		
		try {
			
			pDialog.dismiss();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		try {
			
			// A null result throws here and is caught, so nothing is updated; any text other than
			// "1" also skips the update.
			if (result.equals("1")) {
				updateRegistration();
			}
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Opens a new adapter on the stored context and passes 1 to the update; a count above zero
	 * only produces a log line, and a zero count is silent.
	 */
	private void updateRegistration() {
		DataBaseAdapter db = new DataBaseAdapter(mContext);
		long updatecount = db.updateRegistrationForServerResponse(1);
		if (updatecount > 0) {
			Log.i("UPDATE SUCCESS", "ON POST");
		}
	}
}
