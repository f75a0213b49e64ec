/*
 * Collects a committee number, a subject and details, and sends them as one SMS to a fixed number.
 * A text watcher checks the committee field as the user types. Submit requires a subject and
 * details, builds the starred message, and passes it to sendResponseMessage. Only the result "OK"
 * closes the form and opens the main list. Cancel clears the subject and details but leaves the
 * committee number and keeps the form open.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class FeedBack extends Activity{
	
	EditText eCommityNo,eSubject,eDetails;
	Button btnSubmit,btnCancel ;
	 /**
	  * Every feedback SMS goes to this number.
	  */
	 String MobileNo= "5550100100";
	String strSimSerialNo,strDevId;
	TelephonyManager telephonyManager=null;
	String  activityName=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbackform);
		
		activityName=getIntent().getStringExtra("ActivityName");
		
		eCommityNo = (EditText) findViewById(R.id.et_commity);
		eSubject = (EditText) findViewById(R.id.et_subject);
		eDetails = (EditText) findViewById(R.id.et_details);
		btnSubmit = (Button) findViewById(R.id.button1);
		btnCancel = (Button) findViewById(R.id.button2);
		List<String> list = new ArrayList<String>();
		list.add("Minister/MLA/Leader");
        list.add("PA/PS");
        list.add("Official");
	
		telephonyManager = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		strDevId=telephonyManager.getDeviceId();
		strSimSerialNo=telephonyManager.getSimSerialNumber();
		
		eCommityNo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					// parseInt accepts negatives, so "-5" passes. "41" is above 40, so the field
					// is cleared, while "40" is kept. Empty text makes parseInt throw and shows
					// the second toast. This also happens right after the setText("") on the next
					// line, because that call fires this watcher again.
					int comit=Integer.parseInt(String.valueOf(s));
					if(comit>40){
						eCommityNo.setText("");
							Toast.makeText(getApplicationContext(), "Number Sholud be less than 40", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Sholud be number and less than 40", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
	
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String msgResponse = "";
					// If the committee field is empty, "0" goes in the committee slot of the
					// message.
					String commitySelection = "0";
					String strCommittee=eCommityNo.getText().toString();
					if(!strCommittee.equals("")){ commitySelection=strCommittee; }
					String strSubjectValue=eSubject.getText().toString();
					String strDetailValue=eDetails.getText().toString();
					// The subject and details must both be non-empty. The committee number is
					// optional.
					if(!strSubjectValue.equals("")&&!strDetailValue.equals("")){	
					
						try {
							// feedback SMS format: MHVMFB*committee*subject*details
							String strMsg = "MHVMFB"+"*"+commitySelection+"*"+strSubjectValue+"*"+strDetailValue;
				
							Log.i("SMS", strMsg);
							try{
								msgResponse = sendResponseMessage(MobileNo, strMsg);
								// Any result other than OK keeps the user on the form with the
								// failure message.
								if(msgResponse.equals("OK")){	
									// The toasts use the application context, so "SMS Sent!" still
									// shows after finish closes this form.
									Intent i =new Intent(FeedBack.this,VidhanMandal_ListActivity.class);
									startActivity(i);
									finish();
									Toast.makeText(getApplicationContext(), "SMS Sent!", Toast.LENGTH_LONG).show();
								}else{
									Toast.makeText(getApplicationContext(), "SMS faild, please try again later!", Toast.LENGTH_LONG).show();
								}
							
							}catch(Exception e){
								Toast.makeText(getApplicationContext(), "SMS faild, please try again later!", Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
									
						} catch (Exception e) {
							
						}
						
					}else{
						
						Toast.makeText(getApplicationContext(), "Please Enter Correct Information", Toast.LENGTH_LONG).show();
					}
				}
			});
			
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The committee number is left as it is.
				eSubject.setText("");
				eDetails.setText("");
			}
		});	
		
	}

	/** =================================================================
	 *  Method Name: sendResponseMessage </br>
	 *  Method Description: Sends the given text as an SMS to the given number</br>
	 *  Input Parameter: @param strMsgReceiver  :Receiver Number 
	 *  Return Value: "OK" when sent, "FAIL" otherwise </br>
	 *  ================================================================
	 */
	public String sendResponseMessage(String strMsgReceiver, String msgText){
		// chkData ends as either "OK" or "FAIL", depending on whether the send call threw.
		String chkData = "";		
		try{
			// Sends the text in as many parts as it needs, with no sent or delivery callbacks, so OK
			// only means the call did not throw.
			SmsManager sms = SmsManager.getDefault();
			sms.sendMultipartTextMessage(strMsgReceiver, null, sms.divideMessage(msgText), null, null);
			Log.i("Response Messaege: ", " Message Sent to "+strMsgReceiver);
			chkData = "OK";
		}catch(Exception e){
			Log.i("SMS FAILED",e.getMessage());
			chkData = "FAIL";
		}
			
		return chkData;
	}
}
