/*
 * Keeps weight records in a separate SQLite database for each profile, each holding one table with
 * a generated id plus text date, weight and notes. Callers must call open() before any read or
 * write and close() afterwards; open() builds a DbHelper, which creates the table the first time
 * the database is used. The read and delete helpers take a zero-based position in an unordered
 * query of the whole table, not a row id.
 */
package com.software.linear;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WeightDB {

	// Database field headers. ID is automatically generated.
	public static final String KEY_ROWID 		= "_id";
	public static final String KEY_DATE 		= "_date";
	public static final String KEY_WEIGHT 		= "_weight";
	public static final String KEY_NOTES 		= "_notes";

	String DATABASE_NAME = "Weight";
	private static final String DATABASE_TABLE = "wtTable";
	/**
	 * Raising this number makes onUpgrade drop the table, which loses every stored row.
	 */
	private static final int DATABASE_VERSION = 1;


	private DbHelper ourHelper;
	private final Context ourContext;
	private SQLiteDatabase ourDatabase;

	// Defines fields for queries
	String [] columns = new String [] {KEY_ROWID, KEY_DATE, KEY_WEIGHT, KEY_NOTES};

	// Selects the per-profile database name (one database per logical user profile)
	 public WeightDB (Context c, int rowID) {
		 // DbHelper reads this instance's DATABASE_NAME in open(). For example, rowID 3 opens
		 // "Weight_3".
		 DATABASE_NAME = "Weight_" + rowID;
	     this.ourContext = c;
	}


	public WeightDB open() throws SQLException {
		ourHelper = new DbHelper(ourContext);
		// For a new database, this call creates the file and runs DbHelper.onCreate before
		// returning.
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}

	public long getNumberEntries() throws SQLException {
		  long numRows = DatabaseUtils.queryNumEntries(ourDatabase, DATABASE_TABLE);
		  return numRows;
	}


	public void close() {
		// Closing the helper closes ourDatabase as well, so open() must run again before further
		// use.
		ourHelper.close();
	}

	// inserts a weight
	public long createEntry(String date, String weight, String notes) {
		ContentValues cv = new ContentValues();
		cv.put(KEY_DATE, date);
		cv.put(KEY_WEIGHT, weight);
		cv.put(KEY_NOTES, notes);
		// The id is left out so AUTOINCREMENT assigns it; insert returns that id, or -1 if the
		// insert fails, for example on a null value in a NOT NULL column.
		return ourDatabase.insert(DATABASE_TABLE,null,cv);
	}


	// outputs all data
	public String getData() {
		// With no ORDER BY, rows come back in SQLite's default order.
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns,null,null,null,null,null);
		String result = "";

		int irow = c.getColumnIndex(KEY_ROWID);
		int iDate = c.getColumnIndex(KEY_DATE);
		int iWeight = c.getColumnIndex(KEY_WEIGHT);
		int iNotes = c.getColumnIndex(KEY_NOTES);

		// Rows are joined with " |", for example "1 d1 70 a |2 d2 71 b" for two rows; an empty
		// table returns "".
		for (c.moveToFirst ();c.isAfterLast()==false; c.moveToNext()) {
			result = result + c.getString(irow) + " " + c.getString(iDate) + " " + c.getString(iWeight) + " " + c.getString(iNotes);
			if (c.isLast() == false)
				result = result + " |";
				}
		c.close();
		return result;
	}

	 // Returns column col of the row at position idx
	 public String getCol(long idx, int col) throws SQLException {
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		String result;
        // moveToPosition fails for a negative position or one at or past the row count, and that
        // case returns null.
        if (c != null && c.moveToPosition((int) idx)) {
        	result = c.getString(col);

        } else
            result = null;
        c.close();
        return result;
    }

	 /**
	  * Column numbers 1, 2 and 3 index into columns, so they depend on its order: date, weight,
	  * notes.
	  */
	 public String getDate(long idx) throws SQLException {
		 return getCol(idx,1);
	 }

	 public String getWeight(long idx) throws SQLException {
		 return getCol(idx,2);
	 }

	 public String getNotes(long idx) throws SQLException {
		 return getCol(idx,3);
	 }

	 // Deletes the row at position idx, looked up by its generated id
	 public void deleteEntry(long idx) throws SQLException {
			Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
			long rowID;
			if (c.moveToPosition((int) idx)) {
					// Column 0 is _id, so the row is deleted by its generated id; a position out
					// of range deletes nothing.
					String sRow = c.getString(0);
					rowID = Long.parseLong(sRow);
					ourDatabase.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowID, null);
			}
			c.close();
		}


	// Creates a database
	private class DbHelper extends SQLiteOpenHelper {



		public DbHelper(Context context) {
			// DATABASE_NAME is read from the enclosing instance, so it is the per-profile name set
			// in the constructor.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
            }

		@Override
		public void onCreate(SQLiteDatabase db) {
			String sqlCreate = "CREATE TABLE " + DATABASE_TABLE + " (" +
						KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
						KEY_DATE + " TEXT NOT NULL, " +
						KEY_WEIGHT + " TEXT NOT NULL, " +
						KEY_NOTES + " TEXT NOT NULL);";

			db.execSQL(sqlCreate);
		}



		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS "+ DATABASE_TABLE);
			onCreate(db);

		}
	}
}
