/*
 * Downloads VidhanMandalDetails for one selected type on a background thread, parses the raw SOAP
 * reply into Adhiveshion objects with DownloadVidhanMandalData, replaces the stored rows for that
 * type through DataBaseAdapter, and tells the caller's Handler the outcome. The number of parsed
 * items flows from processXmlData through doInBackground to onPostExecute, which sends message
 * what 1 when it is above zero and 0 otherwise, including after any error.
 */
package ezee.send.data;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.model.Adhiveshion;
import ezee.receive.data.xmlparser.DownloadVidhanMandalData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DownloadData extends AsyncTask<String, Void, Long> {
	public final String SOAP_ACTION = "http://tempuri.org/VidhanMandalDetails";
	public final String OPERATION_NAME = "VidhanMandalDetails";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ADDRESS = "http://www.appservice.example/webservice/VidhanMandal.asmx";
	ProgressDialog mProgressDialog = null;
	DataBaseAdapter adapter = null;
	String type = null;

	Handler mHandler = null;
	Context mContext;

	public DownloadData(Context context, ProgressDialog progressDialog,
			String selectedtype, Handler handler) {
		mContext = context;
		mProgressDialog = progressDialog;
		type = selectedtype;
		mHandler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog.setMessage("Downloading data...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	/**
	 * The execute arguments are ignored; the type comes from the constructor. Any exception,
	 * including a null parse result, leaves the count at 0.
	 */
	@Override
	protected Long doInBackground(String... params) {

		long existingDataCount = 0;
		SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);
		PropertyInfo pi = new PropertyInfo();
		pi.setName("Vidhanmandal");
		pi.setValue(type);
		pi.setType(String.class);
		request.addProperty(pi);
		Log.d("VALUE",pi.getValue().toString());
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		String result = null;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
		try {
			
			// Must be set before the call: the XML parsed below is read from responseDump, which
			// ksoap2 fills only in debug mode.
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);

			// If the body is not a SoapObject, this cast throws and the task returns 0 without
			// touching the database.
			SoapObject response = (SoapObject) envelope.bodyIn;
			Log.i("response_1", response.toString());
			envelope.getResponse();
			String DumpResponse = androidHttpTransport.responseDump;
			// The raw envelope text, not the parsed SoapObject, is handed to the XML parser.
			existingDataCount = processXmlData(DumpResponse);
			Log.i("DumpResponse", DumpResponse);
			Log.i("REsponse  response XML", ""
					+ androidHttpTransport.responseDump);
			Log.i("REsponse Soap response", "" + response.toString());

			if (envelope.bodyIn instanceof SoapObject) {
				response = (SoapObject) envelope.bodyIn;

			} else if (envelope.bodyIn instanceof SoapFault) {
				SoapFault fault = (SoapFault) envelope.bodyIn;

				throw new Exception(fault.getMessage());
			}

			Log.i("REsponse", "" + result);

			envelope.setOutputSoapObject(request);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return existingDataCount;
	}

	@Override
	protected void onPostExecute(Long dataCount) {
		super.onPostExecute(dataCount);
		
		try {
			Log.d("onPostExecute Result",""+dataCount);
			mProgressDialog.dismiss();

			// Example: 3 parsed items sends what 1; an empty reply or an error sends what 0.
			if(dataCount>0){
				mHandler.obtainMessage(1).sendToTarget();
			}else{
				mHandler.obtainMessage(0).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Existing rows for the type are deleted only when the new list is non-empty, so an empty
	 * download keeps the old data; the return is the number of parsed items, not the delete count.
	 * Example: 4 items deletes the type's rows, inserts 4 and returns 4.
	 */
	private long processXmlData(String response) {
		getSysDate();
		DownloadVidhanMandalData downloadVidhanMandalData = new DownloadVidhanMandalData();
		ArrayList<Adhiveshion> objlist = downloadVidhanMandalData.generateAdhivationObject(response, type);

		adapter = new DataBaseAdapter(mContext);
		
		long i = 0;

		if (objlist.size() > 0) {
			i = adapter.deleteAdhiveshion(type.trim());
			Log.i("DELETE SUCCESS", "" + i);
			for (Adhiveshion adhi : objlist) {
				adapter.insertAdhiveshion(adhi);
			}
		}
		return objlist.size();
	}

	/**
	 * Formats the current device date as day/month/four-digit year; the exception path returns
	 * null.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getSysDate() {
		String date = null;
		try {
			Date now = new Date();
			SimpleDateFormat returndate = new SimpleDateFormat("dd/MM/yyyy");
			date = returndate.format(now);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}
}
