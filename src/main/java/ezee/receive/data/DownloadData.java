/*
 * Downloads Adhiveshion entries for one type over SOAP and stores them, as an AsyncTask.
 * onPreExecute shows a progress dialog. doInBackground calls VidhanMandalDetails with the
 * constructor's type and passes the raw reply to processXmlData. onPostExecute then dismisses the
 * dialog and sends the handler message 1 when entries were stored, or 0 otherwise. Any exception
 * in the call is caught, so the count falls back to 0 and onPostExecute still runs.
 */
package ezee.receive.data;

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
	public final String SOAP_ADDRESS = "http://service.example/webservice/VidhanMandal.asmx";

	ProgressDialog mProgressDialog = null;
	DataBaseAdapter adapter = null;
	/**
	 * The type is sent as the request parameter, passed to the parser, and used in trimmed form as
	 * the delete key.
	 */
	String type = null;
	Handler mHandler = null;
	Context mContext = null;

	public DownloadData(Context mContext, ProgressDialog mProgressDialog,
			String t, Handler h) {

		this.mContext = mContext;
		this.mProgressDialog = mProgressDialog;
		this.type = t;
		this.mHandler = h;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		mProgressDialog.setMessage("Downloading data...");
		mProgressDialog.setIndeterminate(false);
		// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();

	}

	@Override
	protected Long doInBackground(String... params) {

		long totalCount = 0;

		SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
				OPERATION_NAME);
		PropertyInfo pi = new PropertyInfo();
		pi.setName("Vidhanmandal");
		// type must be non-null. The log call below calls toString on it before the try block, so
		// a null would end the task with an exception.
		pi.setValue(type);
		pi.setType(String.class);
		request.addProperty(pi);
		Log.d("VALUE", pi.getValue().toString());
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Tells ksoap2 to encode the request in the form that .NET web services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);

		Object response = null;

		try {

			// Needed so that responseDump holds the raw reply text that processXmlData parses;
			// without it that field stays null.
			httpTransport.debug = true;

			httpTransport.call(SOAP_ACTION, envelope);

			// A fault body fails this cast, the catch takes over, and the count stays 0.
			SoapObject soapResponse = (SoapObject) envelope.bodyIn;

			Log.i("response_1", soapResponse.toString());
			envelope.getResponse();
			String responseXml = httpTransport.responseDump;

			// The count comes from the raw envelope text, not from soapResponse.
			totalCount = processXmlData(responseXml);

			Log.i("DumpResponse", responseXml);
			Log.i("REsponse  response XML", "" + httpTransport.responseDump);
			Log.i("REsponse Soap response", "" + soapResponse.toString());

			if (envelope.bodyIn instanceof SoapObject) {

				SoapObject result = (SoapObject) envelope.bodyIn;

			} else if (envelope.bodyIn instanceof SoapFault) {
				SoapFault fault = (SoapFault) envelope.bodyIn;
				throw new Exception(fault.getMessage());
			}

			Log.i("REsponse", "" + response);
			envelope.setOutputSoapObject(request);

		} catch (Exception e) {

			e.printStackTrace();
		}

		return totalCount;
	}

	@Override
	protected void onPostExecute(Long result) {

		super.onPostExecute(result);
		try {
			Log.d("onPostExecute Result", "" + result);

			mProgressDialog.dismiss();


			// An empty reply and a failed call both give 0, so the handler cannot tell them apart.
			if (result > 0) {
				mHandler.obtainMessage(1).sendToTarget();

			} else {
				mHandler.obtainMessage(0).sendToTarget();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private long processXmlData(String response) {

		getSysDate();

		ArrayList<Adhiveshion> list = new DownloadVidhanMandalData()
				.generateAdhivationObject(response, type);

		adapter = new DataBaseAdapter(mContext);

		// Old rows for this type are replaced only when the reply has entries, so an empty reply
		// leaves stored data in place.
		if (list.size() > 0) {
			// The type is trimmed only for the delete; the parser above received it exactly as
			// passed.
			int deleted = adapter.deleteAdhiveshion(type.trim());
			Log.i("DELETE SUCCESS", deleted + "");
			for (Adhiveshion adhi : list) {
				// Insert results are not checked, so the returned count is the number of entries
				// parsed, not the number of rows stored.
				adapter.insertAdhiveshion(adhi);
			}
		}

		return list.size();
	}

	/**
	 * Formats the current date as a two-digit day, a two-digit month and a four-digit year,
	 * separated by slashes.
	 */
	private String getSysDate() {

		String dateStr = null;
		try {

			Date date = new Date();
			SimpleDateFormat simpleDateformat = new SimpleDateFormat(
					"dd/MM/yyyy");
			dateStr = simpleDateformat.format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return dateStr;
	}
}
