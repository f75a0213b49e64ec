/*
 * Lists Vidhan Parishad session dates as groups of an expandable list, with session descriptions
 * from the database as their children. setGroupParents loads the dates, getData queries each
 * date's rows and flattens them into one child list, and ParishadAdapter renders both lists.
 * Expanding a group collapses the one opened before it, so only one stays open at a time.
 */
package ezee.Maharashtra.VidhanMandal;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;

import ezee.maha.DB.DataBaseAdapter;
import ezee.maha.adapter.ParishadAdapter;
import ezee.maha.model.Adhiveshion;

import java.util.ArrayList;

public  class VidhanParishadActivity extends Activity
{

	ExpandableListView expandableList;
	private ArrayList<String> parentItems = new ArrayList<String>();
	/**
	 * A flat list across all dates: one Adhiveshion per matching row, or a single null when a date
	 * has no rows. For example, date A with two rows and date B with none give [a1, a2, null].
	 */
	private ArrayList<Adhiveshion> childItems = new ArrayList<Adhiveshion>();
	DataBaseAdapter adapter=null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vidhan_parishad_listview_activity);
     
		expandableList = (ExpandableListView) findViewById(R.id.parishad_listview);  
		expandableList.setDividerHeight(2);  
		expandableList.setGroupIndicator(null); 
     		expandableList.setClickable(true); 

     		// Order matters here. getData walks parentItems, so the groups must be loaded first,
     		// and both lists must be filled before the adapter is built from them.
     		setGroupParents(); 
     		getData();  
     		 
     		ParishadAdapter parishadAdapter = new ParishadAdapter(parentItems, childItems);
            parishadAdapter.setInflater((LayoutInflater) getSystemService(
                         Context.LAYOUT_INFLATER_SERVICE), this);
                expandableList.setAdapter(parishadAdapter); 
                // clickItem remembers the last expanded group; starting at -1 means the first
                // expansion always takes the branch, and expanding the same group again collapses
                // nothing.
                expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                    int clickItem = -1;
                    @Override
                    public void onGroupExpand(int groupPosition) {

                            if (groupPosition != clickItem) {
                                    expandableList.collapseGroup(clickItem);
                                    clickItem = groupPosition;
                            }

                    }
            });

	}
	
	 @Override
	    public void onBackPressed()
	    {
	        super.onBackPressed();
	       finish();
	    }

	/**
	 * Assigns the adapter field that getData later queries; if an exception is thrown, it is
	 * printed and parentItems keeps whatever dates were added before it.
	 */
	public void setGroupParents() 
	
	{
		try 
		{
			adapter = new DataBaseAdapter(getApplicationContext());
			ArrayList<String> dateList= adapter.getVidhanParishadDate();
			for (String date : dateList) 
			{
				parentItems.add(date);
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}	
	}

	private void getData()
	{
		
		try 
		{
			
			for(String string: parentItems)
			{
				Cursor mCursor = adapter.getAdhiveshion("Vidhan Parishad", string);
				if (mCursor.getCount()>0) 
				{
					if (mCursor.moveToFirst())
					{
						do 
						{
							Adhiveshion adhi = new Adhiveshion();
							// Only column index 2 of each row is kept, and it becomes the
							// description.
							adhi.setDescription(mCursor.getString(2));
							childItems.add(adhi);
						} 
						while (mCursor.moveToNext());
					}
				}
				else
				{
					childItems.add(null);
				}
				mCursor.close();

			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


}
