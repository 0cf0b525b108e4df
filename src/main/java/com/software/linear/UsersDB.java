/*
 * Wraps one SQLite table of user profiles, made of fourteen NOT NULL text columns plus an
 * autoincrement _id, stored in the database file "Users". DbHelper creates the table, and on a
 * version change it drops and recreates it. Callers construct the object, call open() to get a
 * writable handle, then insert, read, update or delete rows, and call close() when done. Reads and
 * changes address a row by its 0-based position in an unordered full-table query, not by _id.
 * UpdateRec, deleteEntry and getLogicalIdx translate that position into the stored _id before
 * acting.
 */
package com.software.linear;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class UsersDB 
{	
	public static final String KEY_ROWID 		= "_id";
	public static final String KEY_NAME 		= "_name";
	public static final String KEY_EMAIL 		= "_email";
	public static final String KEY_WEIGHT 		= "_weight";
	public static final String KEY_HEIGHT 		= "_height";
	public static final String KEY_SEX 			= "_sex";
	public static final String KEY_AGE 			= "_age";
	public static final String KEY_UNITS 		= "_units";
	public static final String KEY_GOAL 		= "_goal";
	public static final String KEY_GOAL_INPUT 	= "_goalinput";
	public static final String KEY_SCRATCH1		= "_scratch1";
	public static final String KEY_SCRATCH2 	= "_scratch2";
	public static final String KEY_SCRATCH3		= "_scratch3";
	public static final String KEY_SCRATCH4 	= "_scratch4";
	public static final String KEY_SCRATCH5		= "_scratch5";

	private static final String DATABASE_NAME = "Users";
	private static final String DATABASE_TABLE = "usTable";
	private static final int DATABASE_VERSION = 1;
	/**
	 * This order fixes the indices that getCol and the one-line getters use: 0 is _id, 1 is _name,
	 * and so on through 14 for _scratch5. Reordering it shifts what every getter returns.
	 */
	String [] columns = new String [] {KEY_ROWID,KEY_NAME, KEY_EMAIL, KEY_WEIGHT, KEY_HEIGHT,
			KEY_SEX, KEY_UNITS,KEY_AGE,KEY_GOAL,KEY_GOAL_INPUT,KEY_SCRATCH1,KEY_SCRATCH2,KEY_SCRATCH3,KEY_SCRATCH4,KEY_SCRATCH5};

	private DbHelper ourHelper;   
	private final Context ourContext;
	private SQLiteDatabase ourDatabase;

	/**
	 * Opens or creates the "Users" file at version 1. The framework calls onCreate when the file
	 * is new and onUpgrade when DATABASE_VERSION rises.
	 */
	private static class DbHelper extends SQLiteOpenHelper
	{
		public DbHelper(Context context)
		{	
			super(context, DATABASE_NAME, null, DATABASE_VERSION);			
		}
		public void onCreate(SQLiteDatabase db)
		{
			// Every data column is TEXT NOT NULL, so an insert that leaves any of them null fails.
			db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (" + 
					KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
					KEY_NAME + " TEXT NOT NULL, "+
					KEY_EMAIL + " TEXT NOT NULL, "+
					KEY_WEIGHT + " TEXT NOT NULL, "+
					KEY_HEIGHT + " TEXT NOT NULL, "+
					KEY_SEX + " TEXT NOT NULL, "+
					KEY_UNITS + " TEXT NOT NULL, "+
					KEY_AGE + " TEXT NOT NULL, "+
					KEY_GOAL + " TEXT NOT NULL, "+
					KEY_GOAL_INPUT + " TEXT NOT NULL, "+
					KEY_SCRATCH1 + " TEXT NOT NULL, "+
					KEY_SCRATCH2 + " TEXT NOT NULL, "+
					KEY_SCRATCH3 + " TEXT NOT NULL, "+
					KEY_SCRATCH4 + " TEXT NOT NULL, "+
					KEY_SCRATCH5 + " TEXT NOT NULL);"
					);
		}
		
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Dropping the table discards every stored user, and the table is rebuilt empty.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	public UsersDB(Context c)
	{
		ourContext = c;
	}
	
	//Opens the database
	public UsersDB open() throws SQLException
	{
		// Methods that query or change rows use ourDatabase, which is null until this runs.
		// close() likewise needs the ourHelper set here.
		ourHelper = new DbHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}
	
	public void close()
	{
		ourHelper.close();
	}	
	
	public boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;
		try	{
			// Checks the file that open() creates. The result only says whether that file could
			// be opened read-only; any SQLiteException counts as absent.
			String myPath = ourContext.getDatabasePath(DATABASE_NAME).getPath();
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch(SQLiteException e){;} 
		// The handle is closed straight away, because only whether it opened matters.
		if(checkDB != null) 
			checkDB.close();		
		// if database exists return true
		return checkDB != null ? true : false;
	}
	
	/**
	 * Rewrites only the seven profile fields of the row at position idx, leaving the goal and
	 * scratch columns unchanged. The position is mapped to its _id through column 0: if rows with
	 * _id 3 and 7 come back in that order, idx 1 updates _id 7. Returns that _id, or 1 when idx is
	 * out of range and nothing was updated.
	 */
	public long UpdateRec(long idx, String name, String email, String weight, String height,
			String sex, String units, String age)
	{
		long rowID_i = 1;

		// update values
		ContentValues cv = new ContentValues();
		cv.put(KEY_NAME, name);
		cv.put(KEY_EMAIL, email);
		cv.put(KEY_WEIGHT, weight);
		cv.put(KEY_HEIGHT, height);
		cv.put(KEY_SEX, sex);
		cv.put(KEY_UNITS, units);
		cv.put(KEY_AGE, age);		
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		if(c.moveToPosition((int) idx))
		{
			String sRow = c.getString(0);
			rowID_i = Long.parseLong(sRow);
			ourDatabase.update(DATABASE_TABLE, cv, KEY_ROWID + "=" + rowID_i, null);			
		}
		c.close();
		return rowID_i;
	}
	
	
	/**
	 * Inserts a complete row and returns SQLiteDatabase.insert's result. That is the new _id, or
	 * -1 if the insert failed, for example when a null argument hits a NOT NULL column.
	 */
	public long createEntry(String name, String email, String weight, String height
			, String sex , String units , String age ,	String goal , String goal_Input,
			String scratch_1 , String scratch_2 ,	String scratch_3 , String scratch_4,
			String scratch_5) 
	{		
		ContentValues cv = new ContentValues();
		cv.put(KEY_NAME, name);
		cv.put(KEY_EMAIL, email);
		cv.put(KEY_WEIGHT, weight);
		cv.put(KEY_HEIGHT, height);
		cv.put(KEY_SEX, sex);
		cv.put(KEY_UNITS, units);
		cv.put(KEY_AGE, age);
		cv.put(KEY_GOAL, goal);
		cv.put(KEY_GOAL_INPUT, goal_Input);
		cv.put(KEY_SCRATCH1, scratch_1);
		cv.put(KEY_SCRATCH2, scratch_2);
		cv.put(KEY_SCRATCH3, scratch_3);
		cv.put(KEY_SCRATCH4, scratch_4);
		cv.put(KEY_SCRATCH5, scratch_5);
		return ourDatabase.insert(DATABASE_TABLE, null, cv);		
	}
	
	/**
	 * Flattens every row into one string, with fields joined by single spaces in columns order.
	 * Each row except the last is followed by " |", so two rows give "1 ... |2 ...". An empty
	 * table makes the loop run zero times and returns "".
	 */
	public String getData() 
	{
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		String result = "";
		
		int irow 		= 	c.getColumnIndex(KEY_ROWID);
		int iName 		= 	c.getColumnIndex(KEY_NAME);
		int iEmail		=	c.getColumnIndex(KEY_EMAIL);
		int iWeight		=	c.getColumnIndex(KEY_WEIGHT);
		int iHeight		=	c.getColumnIndex(KEY_HEIGHT);
		int iSex		=	c.getColumnIndex(KEY_SEX);
		int iUnits		=	c.getColumnIndex(KEY_UNITS);
		int iAge		=	c.getColumnIndex(KEY_AGE);
		int iGoal		=	c.getColumnIndex(KEY_GOAL);
		int iGoal_I		=	c.getColumnIndex(KEY_GOAL_INPUT);
		int iScr1		=	c.getColumnIndex(KEY_SCRATCH1);
		int iScr2		=	c.getColumnIndex(KEY_SCRATCH2);
		int iScr3		=	c.getColumnIndex(KEY_SCRATCH3);
		int iScr4		=	c.getColumnIndex(KEY_SCRATCH4);
		int iScr5		=	c.getColumnIndex(KEY_SCRATCH5);
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{				
			result = result + c.getString(irow) + " " + c.getString(iName) + " " + c.getString(iEmail)+
					" " + c.getString(iWeight) + " " + c.getString(iHeight)+
					" " + c.getString(iSex) + " " + c.getString(iUnits)+
					" " + c.getString(iAge) + " " + c.getString(iGoal)+
					" " + c.getString(iGoal_I) + " " + c.getString(iScr1)+
					" " + c.getString(iScr2) + " " + c.getString(iScr3)+
					" " + c.getString(iScr4) + " " + c.getString(iScr5);
			
			if(!c.isLast())
				result += " |";
		}
		c.close();
		return result;
	}

	/**
	 * col indexes the columns array and idx is the 0-based position in the query; a position past
	 * the end returns null. Each call runs a fresh full-table query.
	 */
	public String getCol(long idx, int col) throws SQLException 
	{
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		String result;
		if (c != null && c.moveToPosition((int) idx))
			result = c.getString(col);
		else
			result = null;
		c.close();
		return result;
	}
	public String getName(long idx) throws SQLException 	{		return getCol(idx, 1);	}
	public String getEmail(long idx) throws SQLException 	{		return getCol(idx, 2);	}
	public String get_Weight(long idx) throws SQLException 	{		return getCol(idx, 3);	}
	public String get_Height(long idx) throws SQLException 	{		return getCol(idx, 4);	}
	public String get_Sex(long idx) throws SQLException 	{		return getCol(idx, 5);	}
	public String get_Units(long idx) throws SQLException 	{		return getCol(idx, 6);	}
	public String get_Age(long idx) throws SQLException 	{		return getCol(idx, 7);	}
	public String get_Goal(long idx) throws SQLException 	{		return getCol(idx, 8);	}
	public String get_Goal_I(long idx) throws SQLException 	{		return getCol(idx, 9);	}
	public String get_Scratch1(long idx) throws SQLException 	{		return getCol(idx, 10);	}
	public String get_Scratch2(long idx) throws SQLException 	{		return getCol(idx, 11);	}
	public String get_Scratch3(long idx) throws SQLException 	{		return getCol(idx, 12);	}
	public String get_Scratch4(long idx) throws SQLException 	{		return getCol(idx, 13);	}
	public String get_Scratch5(long idx) throws SQLException 	{		return getCol(idx, 14);	}
	
	/**
	 * Maps position idx to its _id and deletes that single row; an out-of-range idx deletes
	 * nothing.
	 */
	public void deleteEntry(long idx) throws SQLException
	{
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		if(c.moveToPosition((int) idx))
		{
			String sRow = c.getString(0);
			long rowID = Long.parseLong(sRow);			
			ourDatabase.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowID, null);
		}		
		c.close();
	}
	
	/**
	 * Returns the _id at position idx, or 0 when idx is past the end. AUTOINCREMENT ids start at
	 * 1, so 0 never matches a stored row.
	 */
	public long getLogicalIdx(long idx) throws SQLException
	{
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		long rowID_i = 0;
		if(c.moveToPosition((int) idx))
		{
			String sRow = c.getString(0);
			rowID_i = Long.parseLong(sRow);
		}		
		c.close();
		return rowID_i;
	}
	public boolean is_DB_empty() throws SQLException
	{
		Boolean db_empty = true;
		// True before open() has succeeded, and after it while the table holds no row.
		if (ourDatabase == null)	db_empty = true;
		else						db_empty = DatabaseUtils.queryNumEntries(ourDatabase, DATABASE_TABLE) == 0;			
		return db_empty;
	}
}
