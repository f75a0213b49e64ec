/*
 * Keeps the app's downloaded and user data in one local SQLite database of seven tables: a time
 * schedule, session dates with their house type, committees, programmes, a single registration
 * record, an about text and a stored date. A nested SQLiteOpenHelper creates the tables and
 * rebuilds most of them when the version number rises. Almost every public method fetches a
 * writable database from that helper into the shared db field and runs one insert, update, delete
 * or query, and many then close it again. insertTimeShedule, getScheduleTime and updateAdhiveshion
 * do not fetch it themselves, so they rely on db having been set by open() or an earlier call.
 * Read methods either hand a Cursor to the caller or turn rows into lists, strings, counts or
 * flags, with placeholder text when a table is empty.
 */
package ezee.maha.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import ezee.maha.model.Adhiveshion;
import ezee.maha.model.DownloadKaryakram;
import ezee.maha.model.DownloadSamiti;
import ezee.maha.model.Regist;

import java.util.ArrayList;
import java.util.List;

/**
 * Table names and their create statements sit side by side as constants. A column renamed in a
 * create string must also be renamed in every put and query that names it, because those use plain
 * string column names.
 */
public class DataBaseAdapter extends BaseColumn {

	private final Context context;
	private static final String DATABASE_NAME = "MahaVidhanMandal";

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an existing
	 * database file.
	 */
	private static final int DATABASE_VERSION = 13;

	private static final String TIME_SHEDULE_TABLE = "TimeShedule_Table";
	/**
	 * Has no primary key, so inserting the same id twice stores two rows.
	 */
	private static final String CREATE_TIME_SHEDULE_TABLE = "create table if not exists TimeShedule_Table (id integer ,roomno integer , time text , date text , field4 text , field5 text,field6 text,field7 text,field8 text,field9 text,field10 text);";
		
	private static final String REGISTRATION_TABLE = "Registration";
	/**
	 * The registration methods treat this table as holding one row: updates use no where clause
	 * and reads take the first row.
	 */
	private static final String CREATE_REGISTRATION_TABLE = "create table if not exists Registration (id integer primary key autoincrement , registration_date text ,app_user_type text ,type_of_use text ,first_name text ,last_name text ,constituency_name text , constituency_number integer , user_mobile_no integer, reference_mobile_no integer ,address text,pincode integer ,emailid text ,password text ,passcode integer ,latitude text ,longitude text,category text,state text,district text,server_status integer);";
	
	private static final String ADHIVESHION_TABLE = "adhiveshion";
	/**
	 * date keeps the full string as received, and type holds the house name that the 'Vidhan
	 * Sabha' and 'Vidhan Parishad' queries match exactly.
	 */
	private static final String CREATE_ADHIVESHION_TABLE = "create table if not exists adhiveshion (id integer primary key autoincrement , date text , description text , type text );";
	
	
	private static final String SAMITY_TABLE = "samity";
	/**
	 * samiti_Name is column 0 and samit_Data is column 1. The list readers fetch by these
	 * positions, so the column order must not change.
	 */
	private static final String CREATE_SAMITY_TABLE = "create table if not exists samity( samiti_Name text ,samit_Data text , added_Date text ,type text , field1 text,field2 text,field3 text );";
	
	
	private static final String KARYAKRAM_TABLE = "karyakram";
	/**
	 * karyakram_Name is column 0, which getVidhanMandalKrayakram reads by position.
	 */
	private static final String CREATE_KARYAKRAM_TABLE = "create table if not exists karyakram( karyakram_Name text ,karyakram_Data text ,karyakram_Type text , karyakram_Date text , type text ,entery_Date text , field1 text,field2 text,field3 text,field4 text,field5 text );";
	
	
	private static final String ABOUT_VIDHANMANDAL_TABLE = "about_vidhanmandal";
	/**
	 * field3 has no declared type, which SQLite accepts. field1 marks the stored row with "data"
	 * so insertAboutVidhanMandal can tell whether a row already exists.
	 */
	private static final String CREATE_ABOUT_VIDHANMANDAL_TABLE = "create table if not exists about_vidhanmandal( about text, field1 text,field2 text,field3 );";
	
	private static final String DATE_TABLE = "date_table";
	/**
	 * Holds the date in column 0. updateDateTable inserts when the table is empty and otherwise
	 * overwrites every row.
	 */
	private static final String CREATE_DATE_TABLE = "create table if not exists date_table( date text, field1 text,field2 text,field3 );";
	
	private static final String TAG = "DBAdapter";
	private DataBaseHelper DBHelper;
	/**
	 * Shared handle used by all methods; most replace it with a fresh getWritableDatabase() result
	 * on entry.
	 */
	private SQLiteDatabase db;

	public DataBaseAdapter(Context ctx) {
		this.context = ctx;

		// Creating the helper does not open the file; that happens on the first
		// getWritableDatabase call.
		DBHelper = new DataBaseHelper(context);
	}

	private static class DataBaseHelper extends SQLiteOpenHelper {
		public DataBaseHelper(Context context) {
			// A null cursor factory selects the default. The version constant decides whether
			// onCreate or onUpgrade runs.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			
			// Runs when the file has no schema yet, and again from onUpgrade. The
			// create-if-not-exists statements let the second run skip tables that survived.
			db.execSQL(CREATE_TIME_SHEDULE_TABLE);
			Log.i("Table CReated : ", "DB Created 1 : " + db.getPath());

			db.execSQL(CREATE_ADHIVESHION_TABLE);
			Log.i("Table CReated : ", "DB Created 3 : " + db.getPath());
			
			db.execSQL(CREATE_REGISTRATION_TABLE);
			Log.i("Table CReated : ", "DB Created 2 : " + db.getPath());
						
			db.execSQL(CREATE_SAMITY_TABLE);
			Log.i("Table CReated : ", "DB Created 4 : " + db.getPath());
			
			db.execSQL(CREATE_KARYAKRAM_TABLE);
			Log.i("Table CReated : ", "DB Created 5 : " + db.getPath());
			
			db.execSQL(CREATE_ABOUT_VIDHANMANDAL_TABLE);
			Log.i("Table CReated : ", "DB Created 6 : " + db.getPath());
			
			db.execSQL(CREATE_DATE_TABLE);
			Log.i("Table CReated : ", "DB Created 7 : " + db.getPath());
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Only five tables are dropped. TimeShedule_Table and adhiveshion keep their rows
			// across an upgrade, and onCreate then leaves them as they are.
			db.execSQL("DROP TABLE IF EXISTS " + REGISTRATION_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + SAMITY_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + KARYAKRAM_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + ABOUT_VIDHANMANDAL_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + DATE_TABLE);
			onCreate(db);
		}
	}

	// ---opens the database---
	public DataBaseAdapter open() throws SQLException {
		// getWritableDatabase creates or upgrades the file on first use. The handle is kept in db
		// for the methods that do not fetch their own.
		db = DBHelper.getWritableDatabase();

		Log.i("IN Open DB ::: ", "here is the DB " + db.getPath());
		return this;
	}

	// ---closes the database---
	public void close() {
		// Closing the helper also closes the database it handed out, including the one held in db.
		DBHelper.close();
	}

	// ---inserts a time schedule row---

	public long insertTimeShedule(int id, int roomno, String time, String date) {
		// Stays 0 if an exception is caught. SQLiteDatabase.insert returns -1 on a failed insert,
		// so callers may see either value.
		long result=0;
		try{
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("id", id);
		initialvalues.put("roomno", roomno);
		initialvalues.put("time", time);
		initialvalues.put("date", date);
		 // Uses db as left by an earlier open() or call; this method does not fetch a handle
		 // itself.
		 result = db.insert(TIME_SHEDULE_TABLE, null, initialvalues);
			Log.e("ADA", "gthy");

		}catch(Exception e){
			e.printStackTrace();
		}
		return result;

	}

	// ---retrieves all time schedule rows---
	public Cursor getScheduleTime() throws SQLException {

		Log.i("cursorrrr of Perm ", "asdf_headData");

		// distinct=true with no columns, selection or ordering returns every unique row. On an
		// empty table moveToFirst returns false and the cursor is still returned. The caller owns
		// the cursor and closes it.
		Cursor mCursor = db.query(true, TIME_SHEDULE_TABLE, null, null, null, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		Log.i("cursorrrr of Perm", "asdf_headData2");
		return mCursor;
	}

	// ---deletes all time schedule rows---
	public void deleteScheduleTime() {
		db = DBHelper.getWritableDatabase();
		// A null where clause deletes every row, and the return value is the number of rows
		// removed.
		int i = db.delete(TIME_SHEDULE_TABLE, null, null);
		// The database in db is closed here, so later users of db need a fresh handle.
		db.close();
		Log.i("All Rows Deleted ", "Success " + i + " Value");
	}

	
	//*******************************************************************************
	//******************************* ADHIVESHION ***********************************
	//*******************************************************************************
	
	public long insertAdhiveshion(Adhiveshion adhi) {
		long result=0;
		try{
		
		db=DBHelper.getWritableDatabase();
		ContentValues initialvalues = new ContentValues();
		// A value shaped year-month-dayT... is split at T and then at dashes only to build the log
		// line. With fewer than three dash parts, date[2] throws and the catch returns 0 before
		// anything is inserted.
		String[] date=adhi.getDate().split("T")[0].split("-");
		Log.e("Date is ", "::==> dd "+date[2]+" mm "+date[1]+" yy "+date[0]);
		// The full string is stored unsplit, so getAdhiveshion must be given the same full string
		// to match.
		String finalDate=adhi.getDate();
		Log.e("Date is ", "::==> "+finalDate);
		initialvalues.put("date", finalDate);
		initialvalues.put("description", adhi.getDescription());
		// Trimming lets the exact-match house queries find rows whose downloaded type had
		// surrounding spaces. A null type throws here and the method returns 0.
		initialvalues.put("type", adhi.getType().trim());
		 result = db.insert(ADHIVESHION_TABLE, null, initialvalues);
		 if(result>0){
			 Log.e("INSERT SUCCESS", "SABHA "+result);
		}
		 db.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	public long insertSamiti(DownloadSamiti sam) {
		long result=0;
		try{		
		db=DBHelper.getWritableDatabase();
		ContentValues initialvalues = new ContentValues();		
		initialvalues.put("samiti_Name", sam.getName());
		initialvalues.put("samit_Data", sam.getDescription());
		// Trimmed for the same exact-match type queries. added_Date and the field columns stay
		// null.
		initialvalues.put("type", sam.getType().trim());
		 result = db.insert(SAMITY_TABLE, null, initialvalues);
		 if(result>0){
			 Log.e("INSERT SUCCESS", "SAMTI "+result);
		}
		 db.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
	public int deleteSamiti(String type) {
		int deleted=0;
		try {

			db = DBHelper.getWritableDatabase();
			// The type is bound as a parameter, and the count of deleted rows is returned.
			deleted = db.delete(SAMITY_TABLE, "type = ?",
					new String[] { type });
			Log.i("All Rows Deleted ", "Success");
			db.close();
		} catch (Exception e) {
			// Closed on the failure path as well, so the handle is not left open after an error.
			db.close();
			e.printStackTrace();
		}
		
		return deleted;
	}
	
	
	
	public long insertKaryakram(DownloadKaryakram kar) {
		long result=0;
		try{		
		db=DBHelper.getWritableDatabase();
		ContentValues initialvalues = new ContentValues();		
		initialvalues.put("karyakram_Name", kar.getProgramName());
		initialvalues.put("karyakram_Data", kar.getProgramDescription());
		// Keeps only the part before T, so a timestamp stores as its date part; a value without T
		// is stored whole. karyakram_Type, type and entery_Date stay null.
		initialvalues.put("karyakram_Date", kar.getLastModifiedDate().split("T")[0]);
		 result = db.insert(KARYAKRAM_TABLE, null, initialvalues);		 
		 if(result>0){
			 Log.e("INSERT SUCCESS", "KARYAKRAM "+result);
		}
		 db.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	
	public int deleteAllKaryakramRecord() {
		int i=0;
		try {
			db = DBHelper.getWritableDatabase();
			i= db.delete(KARYAKRAM_TABLE, null, null);
			Log.i("All Rows Deleted ", "Success");
			db.close();
		} catch (Exception e) {
			db.close();
			e.printStackTrace();
		}
		return i;
	}
	
	public int deleteAllSamitiRecord() {
		int i=0;
		try {
			db = DBHelper.getWritableDatabase();
			i= db.delete(SAMITY_TABLE, null, null);
			Log.i("All Rows Deleted ", "Success");
			db.close();
		} catch (Exception e) {
			db.close();
			e.printStackTrace();
		}
		return i;
	}
	
	
	
	public long updateAdhiveshion(ArrayList<Adhiveshion> adhiveshion) {
		long result=0;
		try{
			// Each item rewrites the rows whose date equals its own date, so date acts as the key.
			// result holds only the last item's row count, and an empty list returns 0. Unlike
			// insertAdhiveshion, the type is not trimmed.
			for(Adhiveshion adhi:adhiveshion){
			ContentValues initialvalues = new ContentValues();
			initialvalues.put("date", adhi.getDate());
			initialvalues.put("description", adhi.getDescription());
			initialvalues.put("type", adhi.getType());
			result = db.update(ADHIVESHION_TABLE, initialvalues, "date = ?" , new String[] { adhi.getDate() });
			Log.e("ADA", "gthy");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;

	}
	
	public Cursor getAdhiveshion(String type,String date){
		Cursor mCursor=null;
		try{
			db=DBHelper.getWritableDatabase();
			String selectQuery="select * from "+ADHIVESHION_TABLE+" where type = ? and date = ?";
			// Both values are bound; String.valueOf turns a null argument into the text "null"
			// instead of failing. The cursor is returned unread, so the caller owns and closes it.
			// null is returned if the query throws.
			mCursor= db.rawQuery(selectQuery, new String[] { String.valueOf(type), String.valueOf(date) });
		}catch(Exception e){
			Log.e("ERROR", "getData");
			e.printStackTrace();
		}
		
		return mCursor;
	}
	
	
	public int deleteAdhiveshion(String type) {
		int deleted=0;
		try {

			db = DBHelper.getWritableDatabase();
			// Removes every session row of one house type, for example before fresh rows of that
			// type are stored.
			deleted = db.delete(ADHIVESHION_TABLE, "type = ?",
					new String[] { type });
			Log.i("All Rows Deleted ", "Success");
			db.close();
		} catch (Exception e) {
			db.close();
			e.printStackTrace();
		}
		return deleted;
	}
	
	public int deleteAllAdhiveshionRecord() {
		int i=0;
		try {
			db = DBHelper.getWritableDatabase();
			// Empties the table and returns the number of rows removed, or 0 if the delete threw.
			i= db.delete(ADHIVESHION_TABLE, null, null);
			Log.i("All Rows Deleted ", "Success");
			db.close();
		} catch (Exception e) {
			db.close();
			e.printStackTrace();
		}
		return i;
	}
	
	
	
	
	
	public long insertRegistration(String registration_date, String first_name,
			String last_name, String constituency_name, String constituency_no,String typeOfUse,
			String user_mobile_no, String reference_mobile_no,
			String address, String pincode, String emailid, String passcode,
			String latitude, String longitude,String state,String district,  int ServerStatus) {

		// Every value arrives as a String, even for integer columns. SQLite's integer affinity
		// stores numeric text such as a pincode as an integer and keeps non-numeric text as text.
		// app_user_type, password and category are never set here.
		db = DBHelper.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("registration_date", registration_date);
		initialValues.put("first_name", first_name);
		initialValues.put("last_name", last_name);
		initialValues.put("constituency_name", constituency_name);
		initialValues.put("constituency_number", constituency_no);
		initialValues.put("type_of_use", typeOfUse);
	
		initialValues.put("user_mobile_no", user_mobile_no);
		initialValues.put("reference_mobile_no", reference_mobile_no);
		initialValues.put("address", address);
		initialValues.put("pincode", pincode);
		initialValues.put("emailid", emailid);
		initialValues.put("passcode", passcode);
		initialValues.put("latitude", latitude);
		initialValues.put("longitude", longitude);
		initialValues.put("state",state);
		initialValues.put("district", district);
		
		initialValues.put("server_status", ServerStatus);
		

		// Returns the new row id, or -1 on failure, and the helper is closed immediately after.
		long i = db.insert(REGISTRATION_TABLE, null, initialValues);
		DBHelper.close();
		return i;

	}

	
	public long updateRegistration(String registration_date, String first_name,
			String last_name, String constituency_name, String constituency_no,String typeOfUse,
			String user_mobile_no, String reference_mobile_no,
			String address, String pincode, String emailid, String passcode,
			String latitude, String longitude,String state,String district, int ServerStatus) {

		db = DBHelper.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("registration_date", registration_date);
		initialValues.put("first_name", first_name);
		initialValues.put("last_name", last_name);
		initialValues.put("constituency_name", constituency_name);
		initialValues.put("constituency_number", constituency_no);
		initialValues.put("type_of_use", typeOfUse);
		initialValues.put("user_mobile_no", user_mobile_no);
		initialValues.put("reference_mobile_no", reference_mobile_no);
		initialValues.put("address", address);
		initialValues.put("pincode", pincode);
		initialValues.put("emailid", emailid);
		initialValues.put("passcode", passcode);
		initialValues.put("latitude", latitude);
		initialValues.put("longitude", longitude);
		initialValues.put("state", state);
		initialValues.put("district", district);
		initialValues.put("server_status", ServerStatus);

		// A null where clause rewrites every row in the table. With the single registration row
		// this returns 1, and it returns 0 before any insert.
		long i = db.update(REGISTRATION_TABLE, initialValues, null, null);
		DBHelper.close();
		return i;

	}
	
	public long updateRegistrationForServerResponse(int ServerStatus) {
		
		db = DBHelper.getWritableDatabase();
		ContentValues initialvalues = new ContentValues();
		initialvalues.put("server_status", ServerStatus);
		// Sets the status on every row and returns the count of changed rows.
		long i = db.update(REGISTRATION_TABLE, initialvalues, null, null);

		db.close();
		return i;

	}



	public Cursor getRegistration() throws SQLException {
		Log.i("in", "getRegistration");

		db = DBHelper.getWritableDatabase();

		// The cursor is moved to its first row before being returned.
		Cursor mCursor = db.query(true, REGISTRATION_TABLE, null, null, null, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		DBHelper.close();

		return mCursor;

	}
	
	public long getRegistrationResponseStatus()
	{
		long status=0;		
		try{
			db=DBHelper.getWritableDatabase();
			// simpleQueryForLong reads the first column of the first row and throws when there are
			// no rows. The empty catch then leaves 0, so 0 means either no registration or a
			// stored status of 0.
			SQLiteStatement stmt=db.compileStatement("select server_status from "+REGISTRATION_TABLE);
			status=stmt.simpleQueryForLong();
			DBHelper.close();
			
		}catch(Exception e){}
		return status;
	}

	public long isRegister() {
		long count;
		try {
			db = DBHelper.getWritableDatabase();
			SQLiteStatement stmt = db
					.compileStatement("select count(*) from " + REGISTRATION_TABLE);
			// count(*) always yields one row, so this is the number of registrations. Any
			// exception also gives 0.
			count = stmt.simpleQueryForLong();
			DBHelper.close();
		} catch (Exception e) {
			count = 0;
			e.printStackTrace();
		}
		return count;

	}

	public Regist getRegistrationDetails() {

		db = DBHelper.getWritableDatabase();
		Regist regi = null;

		// Only the first row is mapped. If there are no rows, regi stays null and null is
		// returned.
		Cursor mCursor = db.query(true, REGISTRATION_TABLE, null, null, null, null,
				null, null, null);

		if (mCursor != null && mCursor.moveToFirst()) {

			List<String> list = new ArrayList<String>();

			// Type-of-use names in their id order; setTypeOfUse_Id relies on this exact order.
			list.add("Minister");
			list.add("MLA");
			list.add("Leader");
			list.add("PA");
			list.add("PS");
			list.add("Official");

			regi = new Regist();
			regi.setUserMobileNo(mCursor.getString(mCursor
					.getColumnIndex("user_mobile_no")));
			regi.setFirstName(mCursor.getString(mCursor
					.getColumnIndex("first_name")));

			regi.setLastName(mCursor.getString(mCursor
					.getColumnIndex("last_name")));

			// The constituency name is placed in the Regist firm-name field.
			regi.setFirmName(mCursor.getString(mCursor
					.getColumnIndex("constituency_name")));

			regi.setRefmobileNo(mCursor.getString(mCursor
					.getColumnIndex("reference_mobile_no")));
			regi.setAddress(mCursor.getString(mCursor
					.getColumnIndex("address")));
			regi.seteMailId(mCursor.getString(mCursor
					.getColumnIndex("emailid")));
			regi.setPincode(mCursor.getString(mCursor
					.getColumnIndex("pincode")));
			regi.setPasscode(mCursor.getString(mCursor
					.getColumnIndex("passcode")));
			regi.setLatitude(mCursor.getString(mCursor
					.getColumnIndex("latitude")));
			regi.setLongitude(mCursor.getString(mCursor
					.getColumnIndex("longitude")));
			// state and district are stored as text but read with getInt. Numeric text yields its
			// number, and non-numeric text yields 0.
			regi.setState_id(mCursor.getInt(mCursor
					.getColumnIndex("state")));
			regi.setDist_id(mCursor.getInt(mCursor
					.getColumnIndex("district")));
			// insertRegistration never writes app_user_type, so the column is NULL and getInt
			// returns 0.
			regi.setUserType(mCursor.getInt(mCursor
					.getColumnIndex("app_user_type")));

			// type_of_use is stored as text; its id is the 1-based position in the list above
			String type = mCursor.getString(mCursor
					.getColumnIndex("type_of_use"));
			// For example, "PA" sits at index 3 and gives 4. Text not in the list gives indexOf -1
			// and therefore 0.
			regi.setTypeOfUse_Id(list.indexOf(type) + 1);
			// The helper is closed only on the branch where a row was found.
			DBHelper.close();

		}
		mCursor.close();

		return regi;
	}
	
	
	public ArrayList<String> getVidhanSabhaDate(){
		ArrayList<String> dateList=new ArrayList<String>();
		db=DBHelper.getWritableDatabase();
		String sqlQuey="select * from "+ADHIVESHION_TABLE+" where type='Vidhan Sabha'";		
		Cursor cursor=db.rawQuery(sqlQuey, null);
		if(cursor.getCount()>0){			
			if(cursor.moveToFirst()){
				do{					
					// Column 1 is date in (id, date, description, type). Each matching row adds
					// its date in storage order, and duplicates are kept.
					dateList.add(cursor.getString(1));										
				}while(cursor.moveToNext());
			}			
		}else{
			// The placeholder means the returned list always has at least one item, so callers
			// must compare the text to detect no data.
			dateList.add("No Date Available");
		}
		
		cursor.close();
		return dateList;
	}
	
	
public ArrayList<String> getVidhanParishadDate(){
		
		ArrayList<String> dateList=new ArrayList<String>();
		db=DBHelper.getWritableDatabase();
		String sqlQuey="select * from "+ADHIVESHION_TABLE+" where type='Vidhan Parishad'";		
		Cursor cursor=db.rawQuery(sqlQuey, null);
		if(cursor.getCount()>0){			
			if(cursor.moveToFirst()){
				do{					
					// Same column-1 date read as getVidhanSabhaDate, but for Parishad rows.
					dateList.add(cursor.getString(1));										
				}while(cursor.moveToNext());
			}			
		}else{
			dateList.add("No Date Available");
		}
		
		cursor.close();
		return dateList;
	}
	
	public Cursor getVidhanMandalSamiti(String samiti){
		db=DBHelper.getWritableDatabase();
		String sqlQuey="select * from "+SAMITY_TABLE+" where samiti_Name = ?";		
		// Returns every samity row with this exact committee name. The cursor is left unpositioned
		// for the caller to move and close.
		return db.rawQuery(sqlQuey, new String[] { String.valueOf(samiti) });
	}
	
	
	public ArrayList<String> getVidhanParishadSamiti(){
		
		ArrayList<String> samitiList=new ArrayList<String>();
		db=DBHelper.getWritableDatabase();
		// No type filter is applied, so committee names from every type are collected from column
		// 0.
		String sqlQuey="select * from "+SAMITY_TABLE;		
		Cursor cursor=db.rawQuery(sqlQuey, null);
		if(cursor.getCount()>0){			
			if(cursor.moveToFirst()){
				do{					
					samitiList.add(cursor.getString(0));										
				}while(cursor.moveToNext());
			}			
		}else{
			samitiList.add("No Data Available");
		}
		
		cursor.close();
		return samitiList;
	}
	
	public ArrayList<String> getVidhanSabhaSamiti(){
		
		ArrayList<String> samitiList=new ArrayList<String>();
		db=DBHelper.getWritableDatabase();
		// Column 0 gives the committee names of Vidhan Sabha rows only.
		String sqlQuey="select * from "+SAMITY_TABLE+" where type='Vidhan Sabha'";		
		Cursor cursor=db.rawQuery(sqlQuey, null);
		if(cursor.getCount()>0){			
			if(cursor.moveToFirst()){
				do{					
					samitiList.add(cursor.getString(0));										
				}while(cursor.moveToNext());
			}			
		}else{
			samitiList.add("No Data Available");
		}
		
		cursor.close();
		return samitiList;
	}
		
	public ArrayList<String> getVidhanParishadData(){
		
		ArrayList<String> samitiList=new ArrayList<String>();
		db=DBHelper.getWritableDatabase();
		String sqlQuey="select * from "+SAMITY_TABLE+" where type='Vidhan Parishad'";		
		Cursor cursor=db.rawQuery(sqlQuey, null);
		if(cursor.getCount()>0){			
			if(cursor.moveToFirst()){
				do{					
					// Reads column 1, samit_Data, rather than the name, for Vidhan Parishad rows.
					samitiList.add(cursor.getString(1));										
				}while(cursor.moveToNext());
			}			
		}else{
			samitiList.add("No Data Available");
		}
		
		cursor.close();
		return samitiList;
	}
	
	

	public ArrayList<String> getVidhanMandalKrayakram() {

		ArrayList<String> karyakramList = new ArrayList<String>();
		db = DBHelper.getWritableDatabase();
		String sqlQuey = "select * from " + KARYAKRAM_TABLE;
		Cursor cursor = db.rawQuery(sqlQuey, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					// Collects every programme name in storage order, keeping duplicates.
					karyakramList.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}
		} else {
			karyakramList.add("No Data Available");
		}
		cursor.close();
		return karyakramList;
	}
	
	
	public Cursor getAvailableVidhanMandalKrayakram(String karyakram_Name){
		
		db=DBHelper.getWritableDatabase();
		String sqlQuey="select * from "+KARYAKRAM_TABLE+" where karyakram_Name = ?";
		// Bound parameter; String.valueOf turns a null name into the text "null".
		return db.rawQuery(sqlQuey, new String[] { String.valueOf(karyakram_Name) });
	}	
	
	
	public int getAboutVidhanMandal(String About){
		db=DBHelper.getWritableDatabase();
		// Returns how many rows carry this marker in field1; insertAboutVidhanMandal checks for
		// "data".
		String sqlQuey="select * from "+ABOUT_VIDHANMANDAL_TABLE+" where field1 = ?";
		Cursor cursor=db.rawQuery(sqlQuey, new String[] { String.valueOf(About) });
		int count=cursor.getCount();
		cursor.close();
		return count;
	}
	
	public String getAllAboutVidhanMandal(){
		db=DBHelper.getWritableDatabase();
		String data="";
		String sqlQuey="select * from "+ABOUT_VIDHANMANDAL_TABLE;
		Cursor cursor=db.rawQuery(sqlQuey, null);
		if(cursor.getCount()>0){			
			if(cursor.moveToFirst()){
				do{	
					// Each iteration overwrites data, so the last row's about text is what gets
					// returned.
					data=cursor.getString(0);			
				}while(cursor.moveToNext());
			}			
		}else{
			 data="No Data Avilable";
		}
		cursor.close();
		
		return data;
	}
	
	
	public long insertAboutVidhanMandal(String about){
		long result=0;
		db=DBHelper.getWritableDatabase();
		ContentValues contentValues=new ContentValues();
		// Inserts only when no row marked "data" exists. The first text stored therefore stays,
		// and later calls return 0 without writing.
		if(getAboutVidhanMandal("data")==0){
		contentValues.put("about", about);
		contentValues.put("field1", "data");
		result=db.insert(ABOUT_VIDHANMANDAL_TABLE, null, contentValues);
		}
		return result;
		
	}
	
	
	
	
	public long insertDateTable(String date){		
		db=DBHelper.getWritableDatabase();
		ContentValues contentValues=new ContentValues();		
		contentValues.put("date", date);
		// Inserts unconditionally, so repeated calls add more rows. getDateTable then returns the
		// last one.
		return db.insert(DATE_TABLE, null, contentValues);
		
	}
	
	public long updateDateTable(String date){
		long result=0;
		try{
			ContentValues initialvalues = new ContentValues();
			initialvalues.put("date", date);
			// getDateTable also fetches the database into db, which the insert or update below
			// then uses. Its "0" result means no rows, so the first call inserts and later calls
			// overwrite every row. If getDateTable throws internally, it returns "", which takes
			// the update branch.
			if(getDateTable().equals("0")){			
				 result = db.insert(DATE_TABLE, null, initialvalues);
			}else{
				result = db.update(DATE_TABLE, initialvalues, null, null);
				Log.e("ADA", "gthy");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
		
	}
	
	public String getDateTable(){
	
		String date="";
		try{
			db=DBHelper.getWritableDatabase();
			
			Cursor mCursor= db.rawQuery("select * from "+DATE_TABLE, null);
			
			if(mCursor.getCount()>0){			
				if(mCursor.moveToFirst()){
					do{	
						// The loop ends holding the last row's date.
						date=mCursor.getString(0);			
						Log.i("Date is in DataBaseAdapter==>", "Yes "+date);
					}while(mCursor.moveToNext());
				}			
			}else{
				// "0" is the empty-table signal that updateDateTable tests for.
				date="0";
				Log.i("Date in data base Not Exists", "Yes");
			}
			mCursor.close();
		}catch(Exception e){
			Log.e("ERROR", "getData");
			e.printStackTrace();
		}
		return date;
	}
		
	public boolean chkAdhivationTable(){
		boolean chkStatus=false;
		
		db=DBHelper.getWritableDatabase();
		String sqlQuey="select * from "+ADHIVESHION_TABLE;
		Cursor cursor=db.rawQuery(sqlQuey, null);
		// The result is true when the table has at least one row.
		if(cursor.getCount()>0){			
			if(cursor.moveToFirst()){
				
				chkStatus=true;
								
								
			}			
		}else{
			chkStatus=false;
		}
		cursor.close();
		return chkStatus;
	}
	
public boolean chkSamitiTable(){
	boolean chkStatus=false;
		
		db=DBHelper.getWritableDatabase();
		String sqlQuey="select * from "+SAMITY_TABLE;
		Cursor cursor=db.rawQuery(sqlQuey, null);
		// True when the samity table has at least one row.
		if(cursor.getCount()>0){			
			if(cursor.moveToFirst()){
				
				chkStatus=true;
								
								
			}			
		}else{
			chkStatus=false;
		}
		cursor.close();
		return chkStatus;
	}

public boolean chkKaryakramTable(){
	boolean chkStatus=false;
		
		db=DBHelper.getWritableDatabase();
		String sqlQuey="select * from "+KARYAKRAM_TABLE;
		Cursor cursor=db.rawQuery(sqlQuey, null);
		// True when the karyakram table has at least one row.
		if(cursor.getCount()>0){			
			if(cursor.moveToFirst()){
				
				chkStatus=true;
								
								
			}			
		}else{
			chkStatus=false;
		}
		cursor.close();
		return chkStatus;
	}

public boolean chkVidhanSabha(){
	
	db=DBHelper.getWritableDatabase();
	boolean chkStatus;
	String sqlQuey="select * from "+ADHIVESHION_TABLE+" where type='Vidhan Sabha'";		
	Cursor cursor=db.rawQuery(sqlQuey, null);
	// getCount alone decides the result, without moving the cursor. Only exact 'Vidhan Sabha' type
	// text matches.
	if(cursor.getCount()>0){			
			chkStatus=true;		
	}else{
		chkStatus=false;
	}
	cursor.close();
	return chkStatus;
}


public boolean chkVidhanParishad(){
	
	db=DBHelper.getWritableDatabase();
	boolean chkStatus;
	String sqlQuey="select * from "+ADHIVESHION_TABLE+" where type='Vidhan Parishad'";		
	Cursor cursor=db.rawQuery(sqlQuey, null);
	// Same row-count test as chkVidhanSabha, for the 'Vidhan Parishad' type.
	if(cursor.getCount()>0){			
			chkStatus=true;		
	}else{
		chkStatus=false;
	}
	
	cursor.close();
	return chkStatus;
}


}
