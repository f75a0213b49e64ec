/*
 * Runs as an AsyncTask. A progress dialog opens on the UI thread, then the ProgrammeDetails SOAP
 * call runs on a worker thread with the constructor's data string as its Programme parameter. Back
 * on the UI thread, the dialog is dismissed and the handler is messaged. The raw reply text goes
 * to processXmlData, which stores every parsed entry through a new DataBaseAdapter. Any exception
 * in the call is caught and leaves the count at 0.
 */
package ezee.receive.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.model.DownloadKaryakram;
import ezee.receive.data.xmlparser.DownloadVidhanmandalKrayakram;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Fetches programme data over SOAP and replaces the stored programmes with it. Like the other
 * downloads, it sends its handler message 1 when entries came and 0 otherwise.
 */
public class DownloadKaryakramData extends AsyncTask<String, Void, Long>{
	
	public final String SOAP_ACTION = "http://tempuri.org/ProgrammeDetails";

    public final String OPERATION_NAME = "ProgrammeDetails";
	
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	
public final String SOAP_ADDRESS = "http://service.example/webservice/VidhanMandal.asmx";
	
	ProgressDialog progressDialog = null;
	Context context = null;
	DataBaseAdapter adapter = null;
	/**
	 * Must be non-null, because the log call in doInBackground calls toString on it before the try
	 * block.
	 */
	String data = null;
	Handler handler =null;
	
	
	
	public DownloadKaryakramData(Context context, ProgressDialog dialog, String data, Handler h) {
		
		
		this.context = context;
		this.progressDialog = dialog;
		this.data = data;
		this.handler = h;
		
	}

	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		
		
		
		progressDialog.setMessage("Downloading data...");
		progressDialog.setIndeterminate(false);
		// Not cancelable, so only onPostExecute removes the dialog.
		progressDialog.setCancelable(false);
		progressDialog.show();
		
	}
	
	
	/**
	 * The execute arguments are ignored; the data string from the constructor is sent instead.
	 */
	@Override
	protected Long doInBackground(String... params) {
		
		long totalCount = 0;
		
		
					SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
							OPERATION_NAME);
					PropertyInfo pi = new PropertyInfo();
					pi.setName("Programme");
					pi.setValue(data);
					pi.setType(String.class);
					request.addProperty(pi);
					Log.d("VALUE", pi.getValue().toString());
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);

					try {

						// Needed so that responseDump holds the raw reply text; without it,
						// processXmlData would receive null.
						httpTransport.debug = true;

						httpTransport.call(SOAP_ACTION, envelope);

						// A fault body fails this cast, and the catch leaves the count at 0.
						SoapObject soapResponse = (SoapObject) envelope.bodyIn;

						Log.i("response_1", soapResponse.toString());
						envelope.getResponse();
						String responseXml = httpTransport.responseDump;
						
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

						Log.i("REsponse", "" + responseXml);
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
			
			Log.i("onPostExecute Result", " "+result);
			progressDialog.dismiss();
			// For example, 12 parsed entries send message 1, while an empty reply or a failed call
			// sends 0.
			handler.obtainMessage(result>0 ? 1 : 0).sendToTarget();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Parses with an empty type and returns the entry count. The stored programmes are replaced
	 * only when the reply has entries.
	 */
	private long processXmlData(String response) {
		
		ArrayList<DownloadKaryakram> list = new DownloadVidhanmandalKrayakram().generateAdhivationObject(response, "");
		
		// A new adapter is created on every call and kept in the field.
		adapter = new DataBaseAdapter(context);
		if(list.size()>0){
			// Unlike the per-type deletes in the other downloads, this clears every stored
			// programme before the new ones are inserted.
			adapter.deleteAllKaryakramRecord();
			for(DownloadKaryakram karyakram : list){
				// Insert results are not checked, so the returned count is the number of entries
				// parsed, not the number of rows stored.
				adapter.insertKaryakram(karyakram);
			}
		}
		
		return list.size();
		
		
		
	}
	

}
