/*
 * Keeps a four-level place hierarchy in the SQLite database "SDT": a district row points to a
 * state through state_id, a taluka row to a district through dist_id, and a city row to a taluka
 * through taluka_id. open() must be called before any insert, update, delete or query, because it
 * is the only place the shared db field is set. close() should follow once the caller is done.
 * Insert and update methods swallow exceptions and return 0 in that case. Query methods return
 * cursors already moved to their first row, and the caller must close them.
 */
package com.ts.testset.testsetapp.state.district;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBCityAdaptor {
	/**
	 * Raising this number makes the helper run onUpgrade on the next open, which empties every
	 * table.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "SDT";

	private static final String TALUKA_TABLE = "Taluka_Table";
	private static final String DISTRICT_TABLE = "District_Table";
	private static final String STATE_TABLE = "State_Table";
	private static final String CITY_TABLE = "City_Table";
 
	private static final String TAG = "DBAdapter"; // used for logging database
													// version problems
	private final Context context;
	/**
	 * Null until open() is called; after close() it still points at the closed database until
	 * open() is called again.
	 */
	private SQLiteDatabase db;
	private DatabaseHelper DBHelper;

	public DBCityAdaptor(Context ctx) {
		this.context = ctx;

		DBHelper = new DatabaseHelper(context);
	}

	/**
	 * Runs onCreate the first time the database file is opened, and onUpgrade when
	 * DATABASE_VERSION is higher than the stored version.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS TABLE_NAME_1");

			Log.i("Table Create ", "Table Create Success");

			// The CREATE_* strings are declared at the end of the class, but they are compile-time
			// constants, so their position does not matter here.
			db.execSQL(CREATE_TALUKA_TABLE);

			Log.i("Table CReated : ", "DB Created 1 : " + db.getPath());

			db.execSQL(CREATE_DISTRICT_TABLE);

			Log.i("Table CReated : ", "DB Created 2 : " + db.getPath());

			db.execSQL(CREATE_STATE_TABLE);

			Log.i("Table CReated : ", "DB Created 3 : " + db.getPath());

			Log.i("Table Create ", "Table Create Success");

			db.execSQL(CREATE_CITY_TABLE);

			Log.i("Table CReated : ", "DB Created 4 : " + db.getPath());

			Log.i("Table Create ", "Table Create Success");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// All four tables are dropped before onCreate rebuilds them empty, so every stored
			// place is lost on upgrade.
			db.execSQL("DROP TABLE IF EXISTS " + TALUKA_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + DISTRICT_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + STATE_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + CITY_TABLE);

			onCreate(db);

		}
	}

	// ---opens the database---
	public DBCityAdaptor open() throws SQLException {

		// On the first call this creates the file and runs onCreate, so the tables exist before
		// any data method runs.
		db = DBHelper.getWritableDatabase();

		Log.i("IN Open DB ::: ", "here is the DB " + db.getPath());
		return this;
	}

	// ---closes the database---
	public void close() {
		DBHelper.close();
	}

	/**
	 * Returns the new row id; because state_id is INTEGER PRIMARY KEY it is the rowid, so
	 * insertState(27, ...) returns 27. It returns -1 when SQLite rejects the row, for example a
	 * duplicate state_id, and 0 if an exception is caught. A null name throws from the log line,
	 * which sits before the try block.
	 */
	public long insertState(long state_id,
			String state_name) {

		Log.i("state_id", String.valueOf(state_id));
		Log.i("state_name", state_name.toString());

		long result = 0;

		try {

			ContentValues initialValues = new ContentValues();

			initialValues.put("state_id", state_id);

			initialValues.put("state_name", state_name);

			result = db.insert(STATE_TABLE, null, initialValues);

		} catch (Exception e) {

			Log.e("ADA", "gthy");
		}

		return result;

	}

	/**
	 * Follows the same pattern as insertState and returns dist_id on success. The state_id is
	 * stored as given, with no check that the state exists.
	 */
	public long insertDist(long dist_id,
			String dist_name, long state_id) {

		Log.i("dist_id", String.valueOf(dist_id));
		Log.i("dist_name", dist_name.toString());

		long result = 0;

		try {

			ContentValues initialValues = new ContentValues();

			initialValues.put("dist_id", dist_id);

			initialValues.put("dist_name", dist_name);
			
			initialValues.put("state_id", state_id);

			result = db.insert(DISTRICT_TABLE, null, initialValues);

		} catch (Exception e) {

			Log.e("ADA", "gthy");
		}

		return result;

	}

	/**
	 * Returns taluka_id on success, -1 on a rejected row, and 0 on a caught exception; dist_id
	 * links the taluka to its district.
	 */
	public long insertTaluka(long taluka_id,
			String taluka_name,long dist_id) {

		Log.i("taluka_id", String.valueOf(taluka_id));
		Log.i("taluka_name", taluka_name.toString());

		long result = 0;

		try {

			ContentValues initialValues = new ContentValues();

			initialValues.put("taluka_id", taluka_id);

			initialValues.put("taluka_name", taluka_name);

			initialValues.put("dist_id", dist_id);

			result = db.insert(TALUKA_TABLE, null, initialValues);

		} catch (Exception e) {

			Log.e("ADA", "gthy");
		}

		return result;

	}

	/**
	 * Returns city_id on success; taluka_id is the parent link that getCity(long) filters on.
	 */
	public long insertCity(long city_id, String city_name,
			long taluka_id) {

		Log.i("city_id", String.valueOf(city_id));
		Log.i("city_name", city_name.toString());

		long result = 0;

		try {

			ContentValues initialValues = new ContentValues();

			initialValues.put("city_id", city_id);

			initialValues.put("city_name", city_name);

			initialValues.put("taluka_id", taluka_id);

			result = db.insert(CITY_TABLE, null, initialValues);

		} catch (Exception e) {

			Log.e("ADA", "gthy");
		}

		return result;

	}

	/**
	 * Returns the number of rows changed, so 0 means no state had that id or an exception was
	 * caught.
	 */
	public long updateState(long state_id, String state_name) {

		Log.i("state_id", String.valueOf(state_id));
		Log.i("state_name", state_name.toString());

		long result = 0;

		try {

			ContentValues initialValues = new ContentValues();

			initialValues.put("state_id", state_id);

			initialValues.put("state_name", state_name);

			result = db.update(STATE_TABLE, initialValues, "state_id = ?",
					new String[] { String.valueOf(state_id) });

		} catch (Exception e) {

			Log.e("ADA", "gthy");
		}

		return result;

	}

	/**
	 * Moves a city to another taluka and leaves its name as it is; the result is the count of rows
	 * changed.
	 */
	public long updateCity(long city_id, long taluka_id) {

		Log.i("city_id", String.valueOf(city_id));

		long result = 0;

		try {

			ContentValues initialValues = new ContentValues();

			initialValues.put("city_id", city_id);

			initialValues.put("taluka_id", taluka_id);

			result = db.update(CITY_TABLE, initialValues, "city_id = ?",
					new String[] { String.valueOf(city_id) });

		} catch (Exception e) {

			Log.e("ADA", "gthy");
		}

		return result;

	}

	/**
	 * Deletes every state whose id is greater than the argument, not equal to it: del(10) removes
	 * 11, 12 and so on, and keeps 1 to 10. Returns the number of rows removed.
	 */
	public long del(long state_id) {

		long result = 0;

		try {

			ContentValues initialValues = new ContentValues();

			initialValues.put("state_id", state_id);

			 result = db.delete(STATE_TABLE, "state_id > ? ",
					new String[] { String.valueOf(state_id) });

		} catch (Exception e) {

			Log.e("ADA", "gthy");
		}

		return result;

	}

	/**
	 * Returns distinct states sorted by name; used by stateActivity to fill the picker.
	 */
	public Cursor getState() throws SQLException {
		Log.i("cursorrrr of getState", "getState");

		Cursor mCursor = db.query(true, STATE_TABLE, null, null, null, null,
				null, "state_name Asc", null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getState", "getState");

		return mCursor;

	}

	/**
	 * The id is bound as a text argument, so a value such as "27" still matches the integer key.
	 */
	public Cursor getState(String id) throws SQLException {
		Log.i("cursorrrr of getState", "getState");

		Cursor mCursor = db.query(true, STATE_TABLE, null, "state_id = ?",
				new String[] { id }, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getState", "getState");

		return mCursor;

	}

	/**
	 * Matches the exact name; if several states share it, the cursor holds each of them.
	 */
	public Cursor getStateId(String name) throws SQLException {
		Log.i("cursorrrr of getState", "getState");

		Cursor mCursor = db.query(true, STATE_TABLE, null, "state_name = ?",
				new String[] { name }, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getState", "getState");

		return mCursor;

	}

	public Cursor getDist() throws SQLException {
		Log.i("cursorrrr of getDist", "getDist");

		Cursor mCursor = db.query(true, DISTRICT_TABLE, null, null, null, null,
				null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getDist", "getDist");

		return mCursor;

	}
	
	/**
	 * Looks a district up by its dist_id; the cursor holds at most one row, since dist_id is the
	 * primary key.
	 */
	public Cursor getDistName(String id) throws SQLException {
		Log.i("cursorrrr of getDist", "getDist");

		Cursor mCursor = db.query(true, DISTRICT_TABLE, null, "dist_id = ? ",
				new String[] { id }, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getDist", "getDist");

		return mCursor;

	}
	
	/**
	 * Resolves a district id from both names, so districts with the same name in different states
	 * are kept apart.
	 */
	public Cursor getDistId(String statename,String distname) throws SQLException {
		Log.i("cursorrrr of getDist", "getDist");
		
		String query = "Select dist_id from District_Table where dist_name = ? and state_id = (select state_id from State_Table where state_name = ?)";
		
		// The arguments follow the placeholder order: the district name first, then the state
		// name. String.valueOf turns a null name into the text "null".
		Cursor mCursor = db.rawQuery(query, new String[] { String.valueOf(distname), String.valueOf(statename) });

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getDist", "getDist");

		return mCursor;

	}


	public Cursor getTaluka() throws SQLException {
		Log.i("cursorrrr of getTaluka", "getTaluka");

		Cursor mCursor = db.query(true, TALUKA_TABLE, null, null, null, null,
				null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getTaluka", "getTaluka");

		return mCursor;

	}

	public Cursor getCity() throws SQLException {
		Log.i("cursorrrr of getCity", "getCity");

		Cursor mCursor = db.query(true, CITY_TABLE, null, null, null, null,
				null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getCity", "getCity");

		return mCursor;

	}

	public Cursor getDist(long id) throws SQLException {
		Log.i("cursorrrr of getDist", "getDist");

		// The long id is joined straight into the SQL. Rows whose dist_id equals their state_id
		// are left out; for state 27, a district row with dist_id 27 is skipped. Results are
		// sorted by district name.
		String query = "select * from District_Table where state_id = " + id + " and dist_id <> state_id order by dist_name asc";

		Log.i("query", query);

		Cursor mCursor = db.rawQuery(query, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getDist", "getDist");

		return mCursor;
	}

	/**
	 * Returns the talukas of one district, sorted by name.
	 */
	public Cursor getTaluka(long id) throws SQLException {

		Log.i("cursorrrr of getTaluka", "getTaluka");

		Cursor mCursor = db.query(true, TALUKA_TABLE, null, "dist_id = ?",
				new String[] { String.valueOf(id) }, null, null,
				"taluka_name Asc", null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getTaluka", "getTaluka");

		return mCursor;

	}

	/**
	 * Returns the cities of one taluka, sorted by name.
	 */
	public Cursor getCity(long id) throws SQLException {

		Log.i("cursorrrr of getCity", "ggetCity");

		Cursor mCursor = db.query(true, CITY_TABLE, null, "taluka_id = ?",
				new String[] { String.valueOf(id) }, null, null,
				"city_name Asc", null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getTaluka", "getTaluka");

		return mCursor;

	}

	/**
	 * Returns every city row; callers count them with getCount().
	 */
	public Cursor getCityCount() throws SQLException {

		Log.i("cursorrrr of getCity", "ggetCity");

		Cursor mCursor = db.query(true, CITY_TABLE, null, null, null, null,
				null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		Log.i("cursorrrr of getTaluka", "getTaluka");

		return mCursor;

	}

	/**
	 * Each id column is the rowid alias. Parent ids are plain integers, with no foreign-key
	 * constraint.
	 */
	private static final String CREATE_TALUKA_TABLE = "create table if not exists "
			+ TALUKA_TABLE
			+ " (taluka_id integer primary key , dist_id integer,taluka_name text);";
	private static final String CREATE_DISTRICT_TABLE = "create table if not exists "
			+ DISTRICT_TABLE
			+ " (dist_id integer primary key , state_id integer,dist_name text);";
	private static final String CREATE_STATE_TABLE = "create table if not exists "
			+ STATE_TABLE + " (state_id integer primary key,state_name text);";
	private static final String CREATE_CITY_TABLE = "create table if not exists "
			+ CITY_TABLE
			+ " (city_id integer primary key , taluka_id integer,city_name text);";
}
