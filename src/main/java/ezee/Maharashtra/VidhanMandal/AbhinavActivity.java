/*
 * Shows the fixed abhinav layout and keeps the ActivityName extra from the starting Intent in
 * activityName.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.os.Bundle;

public class AbhinavActivity extends Activity {

	String  activityName=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			setContentView(R.layout.abhinav);
		activityName=getIntent().getStringExtra("ActivityName");
		
	}

}
