/*
 * Shows general Vidhan Mandal text, read once from the local database, in a single TextView.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import ezee.maha.DB.DataBaseAdapter;

import java.util.ArrayList;

public class VidhanMandalVishiActivity extends Activity {
	
	TextView showTextView;
	DataBaseAdapter adapter;
	String data;
	Typeface typeface;
	
	
	ArrayList<String> parentItems = new ArrayList<String>();
	/**
	 * Object elements, since setChildGroup adds a whole list of strings as one child.
	 */
	ArrayList<Object> childItems = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new DataBaseAdapter(getApplicationContext());

		setContentView(R.layout.activity_vidhan_mandal_vishi);
		showTextView = (TextView) findViewById(R.id.show_VidhanMandal_Vishi_TextView);
		showTextView.setText(adapter.getAllAboutVidhanMandal());
	}
	
	/**
	 * Setting Group Item as a parent
	 */
	private void setGroupItems(){
		// One fixed heading as the only group.
		parentItems.add("General Information");
		
		
	}
	/**
	 * Adding child with group
	 */
	private void setChildGroup(){
		ArrayList<String> myList = new ArrayList<String>();
		myList.add("Hevali Adhivation agami vidhanmandaleche adhivation vidhanbhavan nagpur yethe somvar dinank 8-decmber-2014");
		// The list is added as a single element, not its strings one by one.
		childItems.add(myList);
	}

}
