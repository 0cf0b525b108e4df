/*
 * Stores body fat records as text in one SQLite table, with a separate database file for each
 * profile index passed to the constructor. Callers construct an instance, call open() to build the
 * helper and get a writable handle, then insert, count, read or delete, then call close(). Every
 * query method uses ourDatabase, so open() must come first. Reads and deletes address a record by
 * its position in an unordered full-table query rather than by its row id.
 */
package com.software.linear;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BodyFatDB {
	
	public static final String KEY_ROWID = "_id";
	public static final String KEY_BF = "_bf";
	public static final String KEY_DATE = "_date";
	public static final String KEY_WEIGHT = "_weight";
	public static final String KEY_FAT = "_fat";
	public static final String KEY_LBW = "_lbw";
	public static final String KEY_METHOD = "_method";
	public static final String KEY_CALIP1 = "_calip1";
	/**
	 * Set by the constructor for this instance; DbHelper reads it in open().
	 */
	String DATABASE_NAME = "BodyFat";
	private static final String DATABASE_TABLE = "bfTable";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Projection used by every query. Its order, not the table's CREATE order, sets the cursor
	 * column indexes that the getters hard-code: index 2 is _date, though _date is sixth in the
	 * table.
	 */
	String[] columns= new String[]{KEY_ROWID, KEY_BF, KEY_DATE, KEY_WEIGHT, KEY_FAT, KEY_LBW, KEY_METHOD, KEY_CALIP1};


	
	private DbHelper ourHelper;
	private final Context ourContext;
	private SQLiteDatabase ourDatabase;
	
	public BodyFatDB (Context c, int rowID){
		// Example: rowID 3 gives the file name "BodyFat_3", so each index keeps its own table.
		DATABASE_NAME = "BodyFat_"+rowID;
		ourContext = c;
	}
	
	//open database to read and write
	public BodyFatDB open () throws SQLException {
		ourHelper = new DbHelper (ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
		
	}
	
	public long getNumberEntries () throws SQLException{
		// Counts all rows in the table and needs the handle set by open().
		long numRows = DatabaseUtils.queryNumEntries(ourDatabase, DATABASE_TABLE);
		return numRows;
	}
	
	// Close the database
	public void close() {
		ourHelper.close();
		
	}
	
	/**
	 * Every column is declared NOT NULL, so a null argument makes the insert fail, and insert then
	 * returns -1 instead of the new row id.
	 */
	public long createEntry(String BF, String Date, String Weight, String Fat, String LBW, String Method, String CALIP1) {
		//stuff the data into key value pairs
		ContentValues cv = new ContentValues();
		cv.put(KEY_BF, BF);
		cv.put(KEY_DATE, Date);
		cv.put(KEY_WEIGHT, Weight);
		cv.put(KEY_FAT, Fat);
		cv.put(KEY_LBW, LBW);
		cv.put(KEY_METHOD, Method);
		cv.put(KEY_CALIP1, CALIP1);
		return ourDatabase.insert(DATABASE_TABLE, null, cv);
		
	}
	public String getData(){
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		String result = "";
		int irow = c.getColumnIndex(KEY_ROWID);
		int iBF = c.getColumnIndex(KEY_BF);
		int iDate = c.getColumnIndex(KEY_DATE);
		int iWeight = c.getColumnIndex(KEY_WEIGHT);
		int iFat = c.getColumnIndex(KEY_FAT);
		int iLBW = c.getColumnIndex(KEY_LBW);
		int iMethod = c.getColumnIndex(KEY_METHOD);
		int icalip1 = c.getColumnIndex(KEY_CALIP1);
		
		
		// Rows are joined into one string with fields space-separated in the order id, date, bf,
		// weight, fat, lbw, method, calip1. " |" follows every row but the last, so two rows give
		// "1 ... |2 ...", and an empty table gives "".
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			result = result+c.getString(irow) + " " + c.getString(iDate) + " " + c.getString(iBF)
					+ " " + c.getString(iWeight) + " " + c.getString(iFat) + " " + c.getString(iLBW) 
					+ " " + c.getString(iMethod) + " " + c.getString(icalip1);
			if (!c.isLast()){
				result = result + " |";
			}
			
		}
		c.close();
		
		return result;
	}
	/**
	 * Runs a fresh full-table query on each call and moves to position idx after casting it to
	 * int. Returns null when that position cannot be reached, for example idx 5 on a four-row
	 * table.
	 */
	public String getCol(long idx, int col) throws SQLException {
        String result = "";
        Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
        if(c != null && c.moveToPosition((int)idx)) {
        	result = c.getString(col);
        }
        else result = null;
        c.close();
        return result;
	}
	public String getBF(long idx) throws SQLException {
		return getCol(idx, 1);
	}
	public String getDate(long idx) throws SQLException {
		return getCol(idx, 2);
	}
	public String getWeight(long idx) throws SQLException {
		return getCol(idx, 3);
	}
	public String getFat(long idx) throws SQLException {
		return getCol(idx, 4);
	}
	public String getLBW(long idx) throws SQLException {
		return getCol(idx, 5);
	}
	public String getMethod(long idx) throws SQLException {
		return getCol(idx, 6);
	}
	public String getCalip1(long idx) throws SQLException {
		return getCol(idx, 7);
	}
		
	public void deleteEntry(long idx) throws SQLException{
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		// Maps the position to the row's _id, which is column 0 of the projection, and deletes by
		// that id. A position past the end deletes nothing.
		if(c.moveToPosition((int)idx)) {
			String sRow = c.getString(0);
	        long rowID = Long.parseLong(sRow);
	        ourDatabase.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowID , null);
		}
		c.close();
	}
	
	
	/**
	 * Inner non-static class, so its constructor reads this instance's DATABASE_NAME.
	 */
	private class DbHelper extends SQLiteOpenHelper {
			
		public DbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
			
		//Create Database
		@Override
		public void onCreate (SQLiteDatabase db) {
			db.execSQL("CREATE TABLE "+DATABASE_TABLE+" " +
					"("+KEY_ROWID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
					KEY_BF+" TEXT NOT NULL, "+
					KEY_WEIGHT+" TEXT NOT NULL, "+
					KEY_FAT+" TEXT NOT NULL, "+
					KEY_LBW+" TEXT NOT NULL, "+
					KEY_DATE+" TEXT NOT NULL, "+
					KEY_METHOD+" TEXT NOT NULL, "+
					KEY_CALIP1+" TEXT NOT NULL);");
			
		}
		
		//Upgrade Database
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// A version change drops the table with all stored records and recreates it empty.
				db.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE);
				onCreate(db);
		}	
	}
				
}
