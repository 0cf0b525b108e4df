/*
 * Stores a history of tape-measurement rows in a SQLite table, with one database file per logical
 * index given to the constructor. Callers construct an instance, call open() to build the helper
 * and get a writable handle, do their reads or writes, and then call close(). Every query method
 * uses ourDatabase, so each one throws NullPointerException if it is called before open(). Rows
 * are addressed by their position in an unordered full-table query, not by _id. getCol and the
 * named getters read one column at a position, and deleteEntry converts a position to an _id
 * before deleting.
 */
package com.software.linear;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TapeMeasDB 
{

	/**
	 * Each trailing number is the cursor index that the getters pass to getCol. It follows the
	 * order of the columns array, not the column order of CREATE TABLE.
	 */
	public static final String KEY_ROWID = "_id";// 0
	
	public static final String KEY_DATE = "_date";// 1
	public static final String KEY_WEIGHT = "_weight";// 2
	
	public static final String KEY_L_BI = "_lbi";// 3
    public static final String KEY_R_BI = "_rbi";// 4
    
    public static final String KEY_L_FO = "_lfo";// 5
    public static final String KEY_R_FO = "_rfo";// 6
    
    public static final String KEY_L_TU = "_ltu";// 7
    public static final String KEY_R_TU = "_rtu";// 8
    
    public static final String KEY_L_TM = "_ltm";// 9
    public static final String KEY_R_TM = "_rtm";// 10
    
    public static final String KEY_L_CA = "_lca";// 11
    public static final String KEY_R_CA = "_rca";// 12
    
    public static final String KEY_NECK = "_neck";// 13
    public static final String KEY_CHEST = "_chest";// 14
    public static final String KEY_SHOUL = "_shoul";// 15
    public static final String KEY_WAIST = "_waist";// 16
    public static final String KEY_HIPS = "_hips";// 17
        
    /**
     * Each instance keeps the name its constructor gives, and DbHelper reads it when open() builds
     * it.
     */
    String DATABASE_NAME = "TapeMeas";
    
    private static final String DATABASE_TABLE = "tmTable";
    /**
     * Raising this value makes onUpgrade run on the next open, and that drops every stored row.
     */
    private static final int DATABASE_VERSION = 1;
   
    // An array of column names
    String[] columns = new String[] {KEY_ROWID, 
    		                         KEY_DATE, KEY_WEIGHT, 
						    		 KEY_L_BI, KEY_R_BI, 
						    		 KEY_L_FO, KEY_R_FO,
						    		 KEY_L_TU, KEY_R_TU,
						    		 KEY_L_TM, KEY_R_TM,
						    		 KEY_L_CA, KEY_R_CA,
						    		 KEY_NECK, KEY_CHEST, KEY_SHOUL, KEY_WAIST, KEY_HIPS};
    
    /**
     * ourHelper and ourDatabase stay null until open() assigns them; close() relies on ourHelper
     * being set.
     */
    private DbHelper ourHelper;   
    private final Context ourContext;  
    private SQLiteDatabase ourDatabase;

    /*
	*  Class name: DbHelper 
	*
	*  Description: 
	*     SQLiteOpenHelper subclass to add the database table
	*
	*/				
    private class DbHelper extends SQLiteOpenHelper
    {

        public DbHelper(Context context)
        {
            // DATABASE_NAME is the outer instance's field, already replaced by the constructor, so
            // the helper opens the per-index file and not "TapeMeas".
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // The table lists weight and both biceps before date, but every read goes through the
            // columns projection, so cursor positions do not depend on this order. Every column is
            // NOT NULL, so a null argument to createEntry makes the insert fail.
            db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (" +
                    KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_WEIGHT + " TEXT NOT NULL, " +
                    KEY_L_BI + " TEXT NOT NULL, " +
                    KEY_R_BI + " TEXT NOT NULL, " +                   
                    KEY_DATE + " TEXT NOT NULL, " +
                    KEY_L_FO + " TEXT NOT NULL, " +
                    KEY_R_FO + " TEXT NOT NULL, " +
                    KEY_L_TU + " TEXT NOT NULL, " +
                    KEY_R_TU + " TEXT NOT NULL, " +
                    KEY_L_TM + " TEXT NOT NULL, " +
                    KEY_R_TM + " TEXT NOT NULL, " +
                    KEY_L_CA + " TEXT NOT NULL, " +
                    KEY_R_CA + " TEXT NOT NULL, " +
                    KEY_NECK + " TEXT NOT NULL, " + 
                    KEY_CHEST + " TEXT NOT NULL, " +         
                    KEY_SHOUL + " TEXT NOT NULL, " +
                    KEY_WAIST + " TEXT NOT NULL, " +
                    KEY_HIPS + " TEXT NOT NULL);"
            );
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {        	
            // An upgrade discards all history rows and recreates an empty table.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
        
    } 
  
	/*
	*  Function name: TapeMeasDB 
	*
	*  Description: 
	*     Constructor   
	*
	*  Inputs:
	*    c - the caller context  
	*    rowID - the logical table index
	*
	*/		
    public TapeMeasDB(Context c, int rowID)
    {
    	// For example, a rowID of 3 gives the file "TapeMeas_3". Each logical index has its own
    	// file, so rows from different indices never mix.
    	DATABASE_NAME = "TapeMeas_" + rowID;
        ourContext = c;
    }

	/*
	*  Function name: open 
	*
	*  Description: 
	*     open database 
	*/		
    public TapeMeasDB open() throws SQLException 
    {
        // A new helper is created on every open. On first use, getWritableDatabase creates the
        // file and runs DbHelper.onCreate.
        ourHelper = new DbHelper(ourContext);
        ourDatabase = ourHelper.getWritableDatabase();
        return this;
    }
    
	/*
	*  Function name: getNumberEntries 
	*
	*  Description: 
	*     Returns the number of rows in the table
	*/	
    public long getNumberEntries() throws SQLException
    {
       // Counts rows with a COUNT query, without loading them.
       long numRows = DatabaseUtils.queryNumEntries(ourDatabase, DATABASE_TABLE );
       return numRows;
    	
    }
    
	/*
	*  Function name: close 
	*
	*  Description: 
	*     close the data base
	*
	*  Return: none
	*
	*/			
    public void close()
    {
        // Closing the helper closes the database it opened, so a later query on ourDatabase needs
        // another open() first.
        ourHelper.close();
    }

	/*
	*  Function name: createEntry 
	*
	*  Description: 
	*     insert a row to the data base
	*
	*/		
    public long createEntry(String date, String weight,         		
    		                String l_bi, String r_bi, 
    		                String l_fo, String r_fo,
    		                String l_tu, String r_tu,
    		                String l_tm, String r_tm,
    		                String l_ca, String r_ca,
    		                String neck,
    		                String chest, 
    		                String shoul,
    		                String waist, 
    		                String hips)
    {
        // All values, including date and weight, are stored as the strings given. Nothing here
        // parses or checks them.
        ContentValues cv = new ContentValues();
        
        cv.put(KEY_DATE, date);
        cv.put(KEY_WEIGHT, weight);
        
        cv.put(KEY_L_BI, l_bi);
        cv.put(KEY_R_BI, r_bi);
        
        cv.put(KEY_L_FO, l_fo);
        cv.put(KEY_R_FO, r_fo);
        
        cv.put(KEY_L_TU, l_tu);
        cv.put(KEY_R_TU, r_tu);
        
        cv.put(KEY_L_TM, l_tm);
        cv.put(KEY_R_TM, r_tm);
        
        cv.put(KEY_L_CA, l_ca);
        cv.put(KEY_R_CA, r_ca);
        
        cv.put(KEY_NECK, neck);
        cv.put(KEY_CHEST, chest);
        cv.put(KEY_SHOUL, shoul);
        cv.put(KEY_WAIST, waist);
        cv.put(KEY_HIPS, hips);

        // SQLiteDatabase.insert returns the new _id, or -1 when the insert fails, for example
        // because a NOT NULL column got null.
        return ourDatabase.insert(DATABASE_TABLE, null, cv);
    }

    /*
	* Returns all columns of all rows of the data base                  
	*/	    
    public String getData()
    {        
        // The query has no selection and no ORDER BY, so every row is returned in whatever order
        // SQLite yields.
        Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);

        String result = "";
               
        // Column indexes are looked up once by name before the loop, not once per row.
        int irow = c.getColumnIndex(KEY_ROWID);
        int iDate = c.getColumnIndex(KEY_DATE);
        int iWeight = c.getColumnIndex(KEY_WEIGHT);
        
        int iL_Bi = c.getColumnIndex(KEY_L_BI);
        int iR_Bi = c.getColumnIndex(KEY_R_BI);
        
        int iL_Fo = c.getColumnIndex(KEY_L_FO);
        int iR_Fo = c.getColumnIndex(KEY_R_FO);
        
        int iL_Tu = c.getColumnIndex(KEY_L_TU);
        int iR_Tu = c.getColumnIndex(KEY_R_TU);
        
        int iL_Tm = c.getColumnIndex(KEY_L_TM);
        int iR_Tm = c.getColumnIndex(KEY_R_TM);
        
        int iL_Ca = c.getColumnIndex(KEY_L_CA);
        int iR_Ca = c.getColumnIndex(KEY_R_CA);
        
        int ineck = c.getColumnIndex(KEY_NECK);
        int ichest = c.getColumnIndex(KEY_CHEST);
        int ishoul = c.getColumnIndex(KEY_SHOUL);
        int iwaist = c.getColumnIndex(KEY_WAIST);
        int ihips = c.getColumnIndex(KEY_HIPS);
                
        // Each row adds eighteen space-separated values in the order of the columns array.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
        {
            result = result + c.getString(irow) + " " 
            + c.getString(iDate) + " " + c.getString(iWeight) + " " 
            + c.getString(iL_Bi) + " " + c.getString(iR_Bi) + " "   
            + c.getString(iL_Fo) + " " + c.getString(iR_Fo) + " "    
            + c.getString(iL_Tu) + " " + c.getString(iR_Tu) + " "   
            + c.getString(iL_Tm) + " " + c.getString(iR_Tm) + " "            
            + c.getString(iL_Ca) + " " + c.getString(iR_Ca) + " "
            + c.getString(ineck) + " "      
            + c.getString(ichest) + " " 
            + c.getString(ishoul) + " " 
            + c.getString(iwaist) + " "
            + c.getString(ihips);
           
            // " |" goes between rows but not after the last one. Two rows give "1 … hips |2 …
            // hips", and an empty table gives "".
            if(!c.isLast() ) result += " |";
        }
        c.close();
        
        return result;
    } 
    
	/*
	* Returns a selected column of a selected row of the data base                  
	*/
	public String getCol(long idx, int col) throws SQLException
	{      
	   // The full table is queried on every call, so reading fifteen fields through the getters
	   // runs fifteen full queries.
	   final Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null );
	      	           
	   String relVal = null;
	   // moveToPosition returns false when idx is negative or not less than the row count, and the
	   // method then returns null. The (int) cast truncates a long idx.
	   if ( c != null && c.moveToPosition((int)idx) )
	   {         
	      // col indexes the columns projection: 0 is _id, 1 is date, 2 is weight, and so on up to
	      // 17 for hips.
	      relVal = c.getString( col ); 
	   }
	   c.close();
    
	   return relVal;
	}
	
	/*
	* Returns a "Date" string of a selected row of the data base                  
	*/
	public String getDate(long idx) throws SQLException
	{      
	   // Each getter hardcodes the projection index listed next to its key constant.
	   final int col = 1;
	   return getCol( idx, col );
	}
	
	/*
	* Returns a "Weight" string of a selected row of the data base                  
	*/
	public String getWeight(long idx) throws SQLException
	{      
	   final int col = 2;     	   
	   return getCol( idx, col );
	}
	
	/*
	* Returns a String of a selected row of the data base                  
	*/
	public String get_l_bicep(long idx) throws SQLException
	{      
	   final int col = 3;
	   return getCol( idx, col );
	}

	public String get_r_bicep(long idx) throws SQLException
	{      
	   final int col = 4;
	   return getCol( idx, col );
	}


	public String get_l_forearm(long idx) throws SQLException
	{      
	   final int col = 5;
	   return getCol( idx, col );
	}

	public String get_r_forearm(long idx) throws SQLException
	{      
	   final int col = 6;
	   return getCol( idx, col );
	}

	public String get_l_thigh_upper(long idx) throws SQLException
	{      
	   final int col = 7;
	   return getCol( idx, col );
	}

	public String get_r_thigh_upper(long idx) throws SQLException
	{      
	   final int col = 8;
	   return getCol( idx, col );
	}

	public String get_l_thigh_mid(long idx) throws SQLException
	{      
	   final int col = 9;
	   return getCol( idx, col );
	}

	public String get_r_thigh_mid(long idx) throws SQLException
	{      
	   final int col = 10;
	   return getCol( idx, col );
	}

	public String get_l_calf(long idx) throws SQLException
	{      
	   final int col = 11;
	   return getCol( idx, col );
	}

	public String get_r_calf(long idx) throws SQLException
	{      
	   final int col = 12;
	   return getCol( idx, col );
	}
   
	public String get_neck(long idx) throws SQLException
	{      
	   final int col = 13;
	   return getCol( idx, col );
	}
  
	public String get_chest(long idx) throws SQLException
	{      
	   final int col = 14;
	   return getCol( idx, col );
	}

	public String get_shoulders(long idx) throws SQLException
	{      
	   final int col = 15;
	   return getCol( idx, col );
	}

	public String get_waist(long idx) throws SQLException
	{      
	   final int col = 16;
	   return getCol( idx, col );
	}

	public String get_hips(long idx) throws SQLException
	{      
	   final int col = 17;
	   return getCol( idx, col );
	}



	/*
	* delete selected entry      
	*/
	public void deleteEntry(long idx) throws SQLException
	{      
	   final Cursor c = ourDatabase.query(DATABASE_TABLE, this.columns, null, null, null, null, null );
      	           	
	   // idx is a position, not an _id. With stored _ids 1, 3 and 4, idx 1 lands on the row whose
	   // _id is 3.
	   if ( c.moveToPosition((int)idx) )
	   {     
		   String sRow = c.getString(0);
		   long rowID = Long.parseLong(sRow);         
		   // The _id is read from column 0, parsed, and put into the where clause, so exactly the
		   // row at that position is deleted.
		   ourDatabase.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowID, null);
	   }
	   c.close();
	     
	}

}
