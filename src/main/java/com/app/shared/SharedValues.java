/*
 * Stores and reads plain strings in one private preferences file; the two loaders read back the
 * keys that the state and district pickers write, returning an empty string when nothing has been
 * saved yet.
 */
package com.app.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedValues {
	Context mContext;

	
	public SharedValues(Context mContext) {
		this.mContext = mContext;
	}
	
	

	public void saveSharedPreference(String key, String value) {		
		// Key and value are joined with no separator, so key "stateid" with value "27" logs as
		// "stateid27".
		Log.i("SAve",  key +value);
        // All values share the "ezeeTest" file in private mode; commit() writes before
        // returning, so a load right after sees the value.
        SharedPreferences pref = mContext.getSharedPreferences("ezeeTest", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(key, value);
        ed.commit();
    }
 
    public String loadSharedPreference_StateId() {
    	SharedPreferences pref = mContext.getSharedPreferences("ezeeTest", Context.MODE_PRIVATE);
        String stateid = pref.getString("stateid", "");
        
       
 
        return stateid;
    }
    
    
    public String loadSharedPreference_DistrictId() {
    	SharedPreferences pref = mContext.getSharedPreferences("ezeeTest", Context.MODE_PRIVATE);
        // Reads the "DistId" key even though the local variable is named stateid.
        String stateid = pref.getString("DistId", "");
        
       
 
        return stateid;
    }
}
