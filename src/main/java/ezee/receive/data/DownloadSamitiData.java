/*
 * Downloads committee entries for one type over SOAP inside an AsyncTask and stores them.
 * onPreExecute shows a non-cancelable progress dialog. doInBackground sends the type as the
 * VidhanMSType parameter of SamitiDetails and hands the raw reply text to processXmlData.
 * onPostExecute then dismisses the dialog and sends handler message 1 for a positive count, or 0
 * otherwise. Exceptions during the call are caught, so a failure looks the same as an empty reply.
 */
package ezee.receive.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.model.DownloadSamiti;
import ezee.receive.data.xmlparser.DownloadVidhanMandalSamitiData;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DownloadSamitiData extends AsyncTask<String, Void, Long>{
	
	public final String SOAP_ACTION = "http://tempuri.org/SamitiDetails";

    public final String OPERATION_NAME = "SamitiDetails";
	
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	
public final String SOAP_ADDRESS = "http://service.example/webservice/VidhanMandal.asmx";
	
	ProgressDialog progressDialog = null;
	Context context = null;
	DataBaseAdapter adapter = null;
	/**
	 * Must be non-null: it is logged via toString before the try block, and trimmed when entries
	 * are replaced.
	 */
	String type = null;
	Handler handler =null;
	
	
	
	public DownloadSamitiData(Context context, ProgressDialog dialog, String type, Handler h) {
		
		
		this.context = context;
		this.progressDialog = dialog;
		this.type = type;
		this.handler = h;
		
	}

	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		
		
		
		progressDialog.setMessage("Downloading data...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		
	}
	
	
	/**
	 * The execute arguments are ignored; the type from the constructor is what gets sent.
	 */
	@Override
	protected Long doInBackground(String... params) {
		
		long totalCount = 0;
		
		
					SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
							OPERATION_NAME);
					PropertyInfo pi = new PropertyInfo();
					pi.setName("VidhanMSType");
					pi.setValue(type);
					pi.setType(String.class);
					request.addProperty(pi);
					Log.d("VALUE", pi.getValue().toString());
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);

					try {

						// Needed so that responseDump holds the raw reply text; without it, the
						// parser would receive null.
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
					
					
		
		// Returns the number of parsed entries, or 0 after any caught exception.
		return totalCount;
	}
	
	
	@Override
	protected void onPostExecute(Long result) {
		
		super.onPostExecute(result);
		
		try {
			
			Log.i("onPostExecute Result", " "+result);
			progressDialog.dismiss();
			
			// A count of 0 sends message 0, whether the reply was empty or the call failed.
			if(result>0){
				
				handler.obtainMessage(1).sendToTarget();
			}else{
				handler.obtainMessage(0).sendToTarget();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private long processXmlData(String response) {
		
		ArrayList<DownloadSamiti> list = new DownloadVidhanMandalSamitiData().generateAdhivationObject(response, type);
		
		// A new adapter is created on every call and kept in the field.
		adapter = new DataBaseAdapter(context);
		
		// Stored committees for this type are replaced only when the reply has entries, so an
		// empty or failed reply keeps the old rows. The type is trimmed for the delete but passed
		// untrimmed to the parser.
		if(list.size()>0){
			int deleted = adapter.deleteSamiti(type.trim());
			Log.i("DELETE SUCCESS", deleted+"");
			for(DownloadSamiti samiti : list){
				// Insert results are not checked, so the returned count is the number of entries
				// parsed, not the number of rows stored.
				adapter.insertSamiti(samiti);
			}
		}
		
		return list.size();
		
		
		
	}

}
