/*
 * Turns an XML reply of Table rows into a fresh stored schedule, then opens the list screen.
 * getNodeValue reads Id, RoomNo, TimeDetails and EntryDate from each row into four parallel lists,
 * clears the schedule table, inserts the rows, closes the database and starts the activity. The
 * lists are instance fields, so a second call on the same object inserts the first call's rows
 * again. An exception outside the inner catches skips everything after it, including the screen
 * change.
 */
package ezee.parse.xml;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;

import ezee.Maharashtra.VidhanMandal.VidhanMandal_ListActivity;
import ezee.maha.DB.DataBaseAdapter;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses a schedule reply, replaces the stored schedule with it, then opens the list screen.
 */
public class parseSentResponse {

	String NODE_header="Table",
	NODE_ID="Id",
	NODE_ROOMNO="RoomNo",
	NODE_TIME="TimeDetails",
	NODE_DATE="EntryDate";
	
	/**
	 * These are parallel lists: index i in each one holds a value from the same row, so every add
	 * must touch all four.
	 */
	ArrayList<String>id=new ArrayList<String>();
	ArrayList<String>roomno=new ArrayList<String>();
	ArrayList<String>time=new ArrayList<String>();
	ArrayList<String>date=new ArrayList<String>();
	
	FileInputStream fin;
	InputStream is;
	BufferedInputStream bis;
	
	Context mContext;
	AssetManager manager;
	
	public parseSentResponse(Context ctx) {
		mContext = ctx;
		manager = mContext.getAssets();
	}
	
	public ArrayList<String> getNodeValue(String xml) {
	    Document doc;
	    NodeList nodeList;
	    XMLDOMParser parser = new XMLDOMParser();
	    try {
	    	InputStream is = new ByteArrayInputStream(xml.getBytes());
	        bis = new BufferedInputStream(is);
	        doc = parser.getDocument(bis);
	        try{
	        	nodeList = doc.getElementsByTagName(NODE_header);
	        	for (int i = 0; i < nodeList.getLength(); i++) {
	                Element e = (Element) nodeList.item(i);
	                // A row goes into all four lists or into none, which keeps the lists
	                // index-aligned.
	                if (parser.getValue(e,NODE_TIME)!="" || parser.getValue(e,NODE_ROOMNO)!="") {
	                
					NODE_ID="Id";
					NODE_ROOMNO="RoomNo";
					NODE_TIME="TimeDetails";
	                id.add(parser.getValue(e,NODE_ID));
	                roomno.add(parser.getValue(e,NODE_ROOMNO));
	                time.add(parser.getValue(e,NODE_TIME));
	                date.add(parser.getValue(e, NODE_DATE));
	                Log.i("NODE_Id", parser.getValue(e,NODE_ID));
	                Log.i("NODE_RoomNo", parser.getValue(e,NODE_ROOMNO));
	                Log.i("NODE_TimeDetails", parser.getValue(e,NODE_TIME));
	        	}
	                	
	        	}
	        }catch(NullPointerException e){
	        	// A missing document or element stops the scan but keeps the rows gathered so far,
	        	// and the database steps below still run.
	        	e.printStackTrace();
	        }
	        
	        DataBaseAdapter dba = new DataBaseAdapter(mContext).open();
	        dba.deleteScheduleTime();
	        // deleteScheduleTime closed the database; the inserts below need it open again.
	        dba.open();
	        long k=0;
	        for(int i=0;i<roomno.size();i++){
	        	long l=0;
	        	try{
	        		Log.i("id", id.get(i));
	        	// Id and RoomNo must be whole numbers. For example, RoomNo "A2" makes parseInt
	        	// throw, and the catch below skips just that row and moves on.
	        	l=dba.insertTimeShedule(Integer.parseInt(id.get(i)), Integer.parseInt(roomno.get(i)), time.get(i), date.get(i));
	        	k=k+l;
	        	}catch(Exception e){
	        		e.printStackTrace();
	        	}	        	
	        }
	        
	        Log.i("K", k+"");
	        // Keep a placeholder row when nothing was received
	        if(roomno.size()<=0 || time.size()<=0){
	        	// The check is on list sizes, not on k, so rows that were parsed but all failed to
	        	// insert leave the table empty with no placeholder.
	        	dba.insertTimeShedule(1, 1, "11:11:00 AM","2001-01-01");
	        }
	        dba.close();
	        Intent i = new Intent(mContext, VidhanMandal_ListActivity.class);
			// Android requires this flag when an activity is started from a context that is not an
			// Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(i);
	        
	        } catch (Exception e) {
	            Log.i("v", "v");
	            e.printStackTrace();
	        }
	    
	    return id;
	}
	
}
