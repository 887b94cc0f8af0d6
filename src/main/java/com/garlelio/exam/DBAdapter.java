/*
 * Keeps one SQLite database file in a pocketexam folder on external storage, holding exam
 * questions, options, answers and solutions as text or image blobs, direction texts and images, a
 * setting row and configuration rows. A single shared instance comes from the synchronized factory
 * methods. Every query or write method first calls openDataBase, which creates the folder, file
 * and tables on first use, then runs its statement on the shared myDataBase handle and calls
 * close, so no connection stays open between calls. Several readers also append answer, solution
 * and text columns to public static lists that nothing here clears, so their contents accumulate
 * across calls.
 */
package com.garlelio.exam;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DBAdapter extends SQLiteOpenHelper 
{
	/**
	 * Handle reopened by openDataBase at the start of each operation and closed by close at its
	 * end; all methods of the singleton share it.
	 */
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	private SharedPreferences preferences;
	/**
	 * The single instance, set once by whichever factory method runs first; the Context passed on
	 * that first call is the one kept.
	 */
	private static DBAdapter mDBConnection;
	/**
	 * Directory of the database file, ending in a separator; it stays empty until the constructor
	 * fills it when the first instance is built.
	 */
	private static String DB_PATH ="";
	private static final String DB_NAME = "pocket_data.sqlite";
	/**
	 * Receives the result of each statement run in createTableifNotExist and deleteDatafromTable;
	 * those CREATE, INSERT and DELETE statements return no rows.
	 */
	private ArrayList<ArrayList<String>> stringList1;

	/**
	 * Filled by selectRecordsFromDBList1 with column 9 of each row read.
	 */
	public static ArrayList<String> listAnswerTextp = new ArrayList<String>();
	/**
	 * Filled by FromDBListdir with column 0 of each row, read as an int.
	 */
	public static ArrayList<Integer> list1 = new ArrayList<Integer>();
	/**
	 * Filled by FromDBList with column 5 of each row, read as an int.
	 */
	public static ArrayList<Integer> list_ans = new ArrayList<Integer>();
	/**
	 * Filled by selectRecordsFromDBList1 with column 6 of each row.
	 */
	public static ArrayList<String> list_s = new ArrayList<String>();
	/**
	 * Filled by selectRecordsFromDBList with column 6 of each row.
	 */
	public static ArrayList<String> list_t_s = new ArrayList<String>();
	/**
	 * Filled by selectRecordsFromDBList with column 8 of each row.
	 */
	public static ArrayList<String> listAnswerText = new ArrayList<String>();
	/**
	 * Filled by selectRecordsFromDBList with column 5 of each row, read as an int.
	 */
	public static ArrayList<Integer> list_t_ans = new ArrayList<Integer>();
	/**
	 * Filled by FromDBList with the column 6 blob of each row.
	 */
	public static ArrayList<byte[]> list_solus_image = new ArrayList<byte[]>();

	/**
	 * Filled by selectRecordsFromDBList1 with column 5 of each row, read as an int.
	 */
	public static ArrayList<Integer> list_ans_p = new ArrayList<Integer>();
	/**
	 * Resolved once when the class loads; DB_PATH is built from it.
	 */
	public static final File SD_CARD = Environment.getExternalStorageDirectory();

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 */
	private DBAdapter(Context context) 
	{
		// With version 1 and empty onCreate and onUpgrade, the helper's own database, which takes
		// this name in the app's database directory, never gets tables; the real data is opened by
		// path instead.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// For a storage root R this gives R/pocketexam/, so the file used everywhere is
		// R/pocketexam/pocket_data.sqlite.
		DB_PATH = SD_CARD.getAbsolutePath() + File.separator + "pocketexam" + File.separator;
	}

	/**
	 * Builds the singleton lazily and ignores the Context on later calls; synchronized keeps two
	 * simultaneous first calls from building two instances.
	 */
	public static synchronized DBAdapter getDBAdapterInstance(Context context) 
	{
		if (mDBConnection == null) 
		{
			mDBConnection = new DBAdapter(context);
		}

		return mDBConnection;
	}
	/**
	 * Behaves exactly like getDBAdapterInstance: returns the existing instance or builds it once.
	 */
	public static synchronized DBAdapter getDBAdapterInstanceNew(Context context) 
	{
		if (mDBConnection == null) 
		{
			mDBConnection = new DBAdapter(context);
		}

		return mDBConnection;
	}

	/**
	 * Creates the database file on external storage and its tables if it
	 * does not exist yet.
	 * */
	public void createDataBase() throws IOException 
	{
		// Probes by opening the file read-write; if it is missing, the folder, file and tables are
		// created below.
		boolean dbExist = checkDataBase();
		try
		{
			if(dbExist) 
			{
				//do nothing - database already exist
				System.out.println("Database already exist");
			}
			else 
			{
				// Opens or creates the helper's own database in the app's database directory,
				// which is separate from the external file.
				this.getReadableDatabase();
				System.out.println("pocket database does not exist");
				File f = new File(DB_PATH);
				// mkdir makes only the last folder, so the storage root must already exist; if the
				// folder can't be made, opening the file below throws and the catch block only
				// prints it.
				if(!f.exists())
				{
					f.mkdir();
				}
				else{
					System.out.println("fdolder already exist");
				}
				// Creates the empty file; createTableifNotExist then reopens it through
				// openDataBase, which now finds it, to create the tables and insert the default
				// rows.
				myDataBase = SQLiteDatabase.openOrCreateDatabase(new File(DB_PATH + DB_NAME), null);
				createTableifNotExist();
				if (myDataBase != null) 
				{
					myDataBase.close(); // Important
				}   
			}
		}
		catch (Exception e)
		{
			// Failures are printed and swallowed, so a caller such as openDataBase learns of them
			// only when its own open fails.
			e.printStackTrace();
		}
	}

	/**
	 * Opening with OPEN_READWRITE and no create flag throws SQLiteException for a missing file,
	 * which counts as absent; when the open succeeds, the probe handle is closed again before true
	 * is returned.
	 */
	private boolean checkDataBase() 
	{
		SQLiteDatabase checkDB = null;
		try 
		{
			checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		}
		catch (SQLiteException e) 
		{
			// database doesn't exist yet.
		}
		if (checkDB != null) 
		{
			checkDB.close(); // Important
		}
		return checkDB != null ? true : false;
	}

	/**
	 * Overwrites the file at DB_PATH + DB_NAME with the asset of the same name, 1024 bytes at a
	 * time, stopping when read returns -1 at the end; FileOutputStream needs the folder to exist
	 * already.
	 */
	private void copyDataBase() throws IOException 
	{
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) 
		{
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Gives myDataBase a fresh read-write handle, first creating the folder, file and tables when
	 * the probe fails. Each call opens the file twice: once for the probe and once for the handle
	 * it keeps. If creation failed, the second openDatabase throws SQLiteException, a subclass of
	 * SQLException, to the caller. Each method pairs this call with close.
	 */
	public void openDataBase() throws SQLException 
	{
		// Open the database
		if(checkDataBase()){
			System.out.println("database is already created");
			String myPath = DB_PATH + DB_NAME;
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);   	
		}
		else{
			System.out.println("create database as its not created---> ");
			try {
				this.createDataBase();
			} catch (IOException e) {
				e.printStackTrace();
			}
			String myPath = DB_PATH + DB_NAME;
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);   	
		}
	}

	/**
	 * Closes the external handle and then the helper's own database; every operation ends here, so
	 * nothing taken from myDataBase stays usable unless its rows were already read.
	 */
	@Override
	public synchronized void close()
	{
		if(myDataBase != null)
		{
			myDataBase.close();
		}
		super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	/**
	 * Query built from table and clause parts; unlike most readers here it is not synchronized,
	 * and the caller must close the returned cursor.
	 */
	public Cursor selectRecordsFromDB(String tableName, String[] tableColumns, String whereClase, String[] whereArgs, String groupBy, String having, String orderBy)
	{
		openDataBase();
		Cursor val = myDataBase.query(tableName, tableColumns, whereClase, whereArgs, groupBy, having, orderBy);
		// Reads the rows into the cursor's window, so they can still be read once it is closed.
		val.getCount();
		close();
		return val;
	}

	// TO READ RAW QUERY WHERE VALUE HAS TO BE COMPARED --QUERY PART 1
	public synchronized ArrayList<ArrayList<String>> selectRecordsFromDBList(String query, String[] selectionArgs) 
	{
		openDataBase();
		ArrayList<ArrayList<String>> retList = new ArrayList<ArrayList<String>>();
		ArrayList<String> list = new ArrayList<String>();
		Cursor c = myDataBase.rawQuery(query, selectionArgs);
		if (c.moveToFirst()) 
		{
			do 
			{
				ArrayList<String> list1 = new ArrayList<String>();

				for(int i =0 ;i < 5; i++){
					list1.add(c.getString(i));
				}
				list_t_ans.add((c.getInt(5)));
				list_t_s.add(c.getString(6));
				listAnswerText.add((c.getString(8)));
				System.out.println("The question_desc answer list--> "+list_t_ans);
				System.out.println("list_t_s is---> "+list_t_s);
				retList.add(list1);
			} 
			while (c.moveToNext());
		} 
		if (c != null && !c.isClosed()) { // Important ->> When use raw
			c.close();
		}
		close();
		return retList;
	}

	// TO READ RAW QUERY WHERE VALUE HAS TO BE COMPARED --QUERY PART 1 /GENERIC
	public synchronized ArrayList<ArrayList<String>> selectRecordsFromDBListp(String query, String[] selectionArgs) 
	{
		openDataBase();
		ArrayList<ArrayList<String>> retList = new ArrayList<ArrayList<String>>();
		ArrayList<String> list = new ArrayList<String>();
		Cursor c = myDataBase.rawQuery(query, selectionArgs);
		if (c.moveToFirst()) 
		{
			do 
			{
				ArrayList<String> list1 = new ArrayList<String>();
				for(int i = 0; i < c.getColumnCount(); i ++)
				{
					list1.add(c.getString(i));	  
				}
				retList.add(list1);
				System.out.println("DIr List---> "+list1);
			} 
			while (c.moveToNext());
		} 
		if (c != null && !c.isClosed()) { // Important ->> When use raw
			c.close();
		}
		close();
		return retList;
	}

	// TO READ RAW QUERY WHERE VALUE HAS TO BE COMPARED --QUERY PART 1/SETTING  /GENERIC
	public synchronized ArrayList<Integer> selectRecordsFromDBLists(String query, String[] selectionArgs) 
	{
		openDataBase();
		ArrayList<Integer> retList = new ArrayList<Integer>();
		Cursor c = myDataBase.rawQuery(query, selectionArgs);
		if (c.moveToFirst()) {
			do {
				for(int i=0; i< c.getColumnCount(); i++){

					retList.add((c.getInt(i)));
				}
			} while (c.moveToNext());
		} 
		if (c != null && !c.isClosed()) { // Important ->> When use raw
			c.close();
		}
		close();
		System.out.println("The setting list is- "+retList);
		return retList;
	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails instead of
	 * throwing; nullColumnHack names a column to set to NULL when initialValues is empty.
	 */
	public synchronized long insertRecordsInDB(String tableName, String nullColumnHack, ContentValues initialValues)
	{
		openDataBase();
		long val = myDataBase.insert(tableName, nullColumnHack, initialValues);
		close();
		return val;
	}

	/**
	 * Reports only whether any row changed: 0 matching rows gives false, 3 gives true.
	 */
	public synchronized boolean updateRecordInDB(String tableName, ContentValues initialValues, String whereClause, String[] whereArgs)
	{
		openDataBase();
		int count = myDataBase.update(tableName, initialValues, whereClause, whereArgs);
		System.out.println("update records in DBcalled---: "+ count);
		boolean val = count > 0;
		close();
		return val;
	}

	/**
	 * Runs the same update as updateRecordInDB but returns the number of changed rows itself.
	 */
	public synchronized int updateRecordsInDB(String tableName, ContentValues initialValues, String whereClause, String[] whereArgs)
	{
		openDataBase();
		int val = myDataBase.update(tableName, initialValues, whereClause, whereArgs);
		close();
		return val;
	}

	/**
	 * Returns the number of rows the delete removed.
	 */
	public synchronized int deleteRecordInDB(String tableName, String whereClause, String[] whereArgs)
	{
		openDataBase();
		int val = myDataBase.delete(tableName, whereClause, whereArgs);
		close();
		return val;
	}

	//QUERY PART 2
	public synchronized  Cursor selectRecordsFromDB(String query, String[] selectionArgs) 
	{
		openDataBase();
		Cursor val = myDataBase.rawQuery(query, selectionArgs);
		// Reads the rows into the cursor's window, so they can still be read once it is closed.
		val.getCount();
		close();
		return val;
	}

	// TO READ RAW QUERY WHERE VALUE HAS TO BE COMPARED --QUERY PART 2
	//FOR TEXT AND DIRECTION TEXT 
	public synchronized ArrayList<ArrayList<String>>  selectRecordsFromDBListt(String query, String[] selectionArgs) 
	{
		openDataBase();
		ArrayList<ArrayList<String>> retList = new ArrayList<ArrayList<String>>();
		ArrayList<String> list = new ArrayList<String>();
		Cursor c = myDataBase.rawQuery(query, selectionArgs);
		if (c.moveToFirst()) 
		{
			do 
			{
				ArrayList<String> list1 = new ArrayList<String>();
				System.out.println("The column count is- "+c.getColumnCount());
				for(int i = 0; i < c.getColumnCount(); i ++)
				{
					list1.add(c.getString(i));	 
					System.out.println("date is----> "+c.getString(i));
				}


				retList.add(list1);
			} 
			while (c.moveToNext());
		} 
		if (c != null && !c.isClosed()) { // Important ->> When use raw
			c.close();
		}
		close();
		return retList;
	}



	// TO READ RAW QUERY WHERE VALUE HAS TO BE COMPARED --QUERY PART 2
		public synchronized ArrayList<ArrayList<String>>  selectRecordsFromDBList1(String query, String[] selectionArgs) 
		{
			openDataBase();
			ArrayList<ArrayList<String>> retList = new ArrayList<ArrayList<String>>();
			ArrayList<String> list = new ArrayList<String>();
			Cursor c = myDataBase.rawQuery(query, selectionArgs);
			if (c.moveToFirst()) 
			{
				do 
				{
					ArrayList<String> list1 = new ArrayList<String>();
					System.out.println("The column count is- "+c.getColumnCount());
					for(int i =0 ; i< 5; i ++){
					list1.add(c.getString(i));
					}
					list_ans_p.add(c.getInt(5));
					listAnswerTextp.add((c.getString(9)));
					list_s.add(c.getString(6));
					retList.add(list1);
				} 
				while (c.moveToNext());
			} 
			if (c != null && !c.isClosed()) { // Important ->> When use raw
				c.close();
			}
			close();
			return retList;
		}


	// INSERT FOR PARA QUESTIONS AS IMAGES
	public synchronized long insert(byte[] image, byte[] image_opt1, byte[] image_opt2, byte[] image_opt3, byte[] image_opt4, 
			int ans, int p_id, byte[] image_solus, String year)
	{
		openDataBase();
		String TABLE_NAME = "gk_im";
		// Joining a byte array to a string prints its type and identity hash, not its contents.
		System.out.println("THe question is imm- "+image); 
		ContentValues initialValues = new ContentValues();
		initialValues.put("question", image);
		initialValues.put("op1", image_opt1);
		initialValues.put("op2", image_opt2);
		initialValues.put("op3", image_opt3);
		initialValues.put("op4", image_opt4);
		initialValues.put("answer", ans);
		initialValues.put("solution", image_solus);
		initialValues.put("year", year);
		initialValues.put("para_text_id", p_id);
		long val = myDataBase.insert(TABLE_NAME, null, initialValues);
		close();
		return val;
	}

	// INSERT FOR DUPLICATE ID ONLY
	public synchronized long insert_dup(String image, String image_opt1, String image_opt2, String image_opt3, String image_opt4, int ans, 
			int p_id, String image_solus, String year, String directionText)
	{
		openDataBase();
		String TABLE_NAME = "gk_imdup";
		System.out.println("THe question is insert_dup- "+image); 
		ContentValues initialValues = new ContentValues();
		initialValues.put("question", image);
		initialValues.put("op1", image_opt1);
		initialValues.put("op2", image_opt2);
		initialValues.put("op3", image_opt3);
		initialValues.put("op4", image_opt4);
		initialValues.put("answer", ans);
		initialValues.put("solution", image_solus);
		initialValues.put("year", year);
		initialValues.put("para_text_id", p_id);
		initialValues.put("direction_text", directionText);
		long val = myDataBase.insert(TABLE_NAME, null, initialValues);
		close();
		return val;
	}

	// INSERT FOR GENERAL TEXT OPTIONS AS IMAGE
	public synchronized long insert_i(byte[] image, byte[] image_opt1, byte[] image_opt2, byte[] image_opt3, byte[] image_opt4, int ans_val, 
			byte[] image_sols, String year)
	{
		openDataBase();
		String TABLE_NAME = "gk_i";
		System.out.println("THe question is imm- "+image); 
		ContentValues initialValues = new ContentValues();
		initialValues.put("question", image);
		initialValues.put("op1", image_opt1);
		initialValues.put("op2", image_opt2);
		initialValues.put("op3", image_opt3);
		initialValues.put("op4", image_opt4);
		initialValues.put("answer", ans_val);
		System.out.println("json single---ansVal-->"+ ans_val);
		initialValues.put("solution", image_sols);
		initialValues.put("year", year);
		long val = myDataBase.insert(TABLE_NAME, null, initialValues);
		close();
		return val;
	}

	// INSERT FOR DIRECTION IMAGES
	public synchronized long insert_dir(int dir_id, byte[] image_dir, String year, String directionUrl)
	{
		openDataBase();
		String TABLE_NAME = "gk_dir";
		System.out.println("THe question is image- "+image_dir); 
		ContentValues initialValues = new ContentValues();
		initialValues.put("dir_id", dir_id);
		initialValues.put("dir_text", image_dir);
		initialValues.put("year", year);
		initialValues.put("direction_text_url", directionUrl);
		long val = myDataBase.insert(TABLE_NAME, null, initialValues);
		close();
		return val;
	}


	// INSERT FOR DIRECTION TEXT
	public synchronized long insert_idr(int dir_id, String dir_text, String year)
	{
		openDataBase();
		String TABLE_NAME = "gk_idr";
		System.out.println("THe question is text- "+dir_text); 
		ContentValues initialValues = new ContentValues();
		initialValues.put("dir_id", dir_id);
		initialValues.put("dir_text", dir_text);
		initialValues.put("year", year);
		long val = myDataBase.insert(TABLE_NAME, null, initialValues);
		close();
		return val;
	}

	// To select paraId from the DATABASE
	public synchronized int selectParaIdFromDB(String query, String[] selectionArgs) 
	{
		openDataBase();
		int dir_id = 0;
		Cursor c = myDataBase.rawQuery(query, selectionArgs);
		if (c.moveToFirst()) 
		{
			do 
			{

				System.out.println("THe column count is- "+c.getColumnCount());

				if(c!=null)
				{
					dir_id = (c.getInt(0));
				}
				System.out.println("The direction id is---------> "+dir_id);
			} 
			while (c.moveToNext());
		} 
		if (c != null && !c.isClosed()) { // Important ->> When use raw
			c.close();
		}
		close();
		return dir_id;
	}

	//FOR BYTE ARRAYS PARA IMAGES
	public synchronized ArrayList<ArrayList<byte[]>>  FromDBList(String query, String[] selectionArgs) 
	{
		openDataBase();
		System.out.println("Query--> "+query);
		ArrayList<ArrayList<byte[]>> retList = new ArrayList<ArrayList<byte[]>>();
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		Cursor c = myDataBase.rawQuery(query, selectionArgs);
		if (c.moveToFirst()) 
		{
			do 
			{
				System.out.println("THe column count is- "+c.getColumnCount());
				ArrayList<byte[]> list1 = new ArrayList<byte[]>();

				for(int i = 0; i < 5; i ++)
				{
					list1.add(c.getBlob(i));	 
					System.out.println("The pp cursor is- "+c.getBlob(i) + " Size is- "+ list1.size());  
				}
				list_solus_image.add(c.getBlob(6));
				System.out.println("cursor== answer---> "+ c.getInt(5));
				list_ans.add(c.getInt(5));
				System.out.println("The paraimage answer list--> "+list_ans);
				retList.add(list1);
				System.out.println("The return list is- " +retList);
			} 
			while (c.moveToNext());
		} 
		if (c != null && !c.isClosed()) { // Important ->> When use raw
			c.close();
		}
		close();
		return retList;
	}

	//FOR BYTE ARRAYS DIRECTION IMAGES
	public synchronized ArrayList<ArrayList<byte[]>>  FromDBListdir(String query, String[] selectionArgs) 
	{
		openDataBase();
		ArrayList<ArrayList<byte[]>> retList = new ArrayList<ArrayList<byte[]>>();
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		Cursor c = myDataBase.rawQuery(query, selectionArgs);
		if (c.moveToFirst()) 
		{
			do 
			{
				System.out.println("THe column count is- "+c.getColumnCount());
				ArrayList<byte[]> list1 = new ArrayList<byte[]>();

				list1.add(c.getBlob(1));	
				// The class name is needed here because the local list1 hides the static field.
				DBAdapter.list1.add(c.getInt(0));

				retList.add(list1);
				System.out.println("The return list is- " +retList);
			} 
			while (c.moveToNext());
		} 
		if (c != null && !c.isClosed()) { // Important ->> When use raw
			c.close();
		}
		close();
		return retList;
	}

	// TO READ RAW QUERY WHERE VALUE HAS TO BE COMPARED --QUERY PART 1 FOR IMAGES
	public synchronized ArrayList<ArrayList<byte[]>>  getByteArrayFromDb(String query, String[] selectionArgs) 
	{
		openDataBase();
		ArrayList<ArrayList<byte[]>> retList = new ArrayList<ArrayList<byte[]>>();
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		Cursor c = myDataBase.rawQuery(query, selectionArgs);
		if (c.moveToFirst()) 
		{
			do 
			{
				ArrayList<byte[]> list1 = new ArrayList<byte[]>();
				System.out.println("The column count is- "+c.getColumnCount());
				for(int i = 0; i < c.getColumnCount(); i ++)
				{
					list1.add(c.getBlob(i));	 
					System.out.println("date is----> "+c.getBlob(i));
				}
				retList.add(list1);
			} 
			while (c.moveToNext());
		} 
		if (c != null && !c.isClosed()) { // Important ->> When use raw
			c.close();
		}
		close();
		return retList;
	}


	//CREATE TABLES------
	public synchronized boolean createTableifNotExist() 
	{
		boolean bValue = true;
		try
		{
			String query = "SELECT name FROM sqlite_master WHERE type='table' AND name='configuration'";
			ArrayList<ArrayList<String>> stringList = selectRecordsFromDBListt(query, null);
			boolean bCheck;
			// bCheck is true only when the lookup returned a row; an empty list means
			// configuration is missing.
			bCheck = (stringList != null);
			bCheck &= !stringList.isEmpty();
			if(bCheck)
			{
				System.out.println("table already exist size---> "+stringList.size());
			}
			else{

				String query_g1 = "CREATE TABLE IF NOT EXISTS gk (question TEXT, op1 TEXT, op2 TEXT, op3 TEXT, op4 TEXT, answer TEXT, solution TEXT, year varchar(64), answertext VARCHAR)";
				stringList1 = selectRecordsFromDBList(query_g1, null);
				String query_g2 = "CREATE TABLE IF NOT EXISTS gk_i (question blob, op1 blob, op2 blob, op3 blob, op4 blob, answer blob, solution bolb,image  tinyint(1), year VARCHAR)";
				stringList1 = selectRecordsFromDBList(query_g2, null);
				String query_g3 =	"CREATE TABLE IF NOT EXISTS gk_id (question TEXT, op1 TEXT, op2 TEXT, op3 TEXT, op4 TEXT, answer TEXT, solution TEXT,year varchar(64), para_text_id  tinyint(1), answertext VARCHAR)";
				stringList1 = selectRecordsFromDBList(query_g3, null);
				String query_g3_1 =	"CREATE TABLE IF NOT EXISTS gk_idr (dir_id BIGINT(20) , dir_text TEXT, year VARCHAR)";
				stringList1 = selectRecordsFromDBList(query_g3_1, null);
				String query_g4 = "CREATE TABLE IF NOT EXISTS gk_im (question blob, op1 blob, op2 blob, op3 blob, op4 blob, answer blob, solution bolb,year varchar(64),para_text_id  tinyint(1))";
				stringList1 = selectRecordsFromDBList(query_g4, null);
				String query_g4_1 = "CREATE TABLE IF NOT EXISTS gk_dir (dir_id BIGINT(20) , dir_text blob, year VARCHAR, direction_text_url VARCHAR)";
				stringList1 = selectRecordsFromDBList(query_g4_1, null);

				// gk_dir already exists by this point, so IF NOT EXISTS keeps the layout created
				// above.
				String query_conf=	"CREATE TABLE IF NOT EXISTS gk_dir (id BIGINT(20)  PRIMARY KEY  AUTOINCREMENT  NOT NULL , key VARCHAR, value TEXT, description VARCHAR)";
				stringList1 = selectRecordsFromDBList(query_conf, null);
				// The single row inserted below sets both flags to 0, overriding the defaults of
				// 1.
				String query_setting = "CREATE TABLE IF NOT EXISTS setting (vibrate INTEGER DEFAULT 1, solution INTEGER DEFAULT 1)";
				stringList1 = selectRecordsFromDBList(query_setting, null);
				String query_conf1 = "CREATE TABLE IF NOT EXISTS configuration (key varchar, value TEXT, description VARCHAR)";
				stringList1 = selectRecordsFromDBList(query_conf1, null);
				// The registration date is stored under key regdate through insertRecordsInDB,
				// which returns -1 rather than throwing if the insert fails.
				String curDate = getRegistrationDate();
				System.out.println("dbadapter registration date is-----> "+curDate);
				ContentValues initialValues = new ContentValues();
				initialValues.put("value", curDate);
				initialValues.put("key", "regdate");
				initialValues.put("description", "value registration date");
				insertRecordsInDB("configuration",null,initialValues);
				String ins1 = "INSERT into configuration (key, value, description) values ('gcm_key', '0' , 'google broadcast key')";
				stringList1 = selectRecordsFromDBList(ins1, null);
				String ins3 = "INSERT into setting (vibrate, solution) values ('0', '0')";
				stringList1 = selectRecordsFromDBList(ins3, null);

				// Every year key starts at 1, which its description calls failure, so each year
				// counts as not downloaded until its value becomes 0.
				String ins4 = "INSERT into configuration (key, value, description) values ('year2000', 1 , 'year 2000 download status 0 for success and 1 for faliure')";
				stringList1 = selectRecordsFromDBList(ins4, null);
				String ins5 = "INSERT into configuration (key, value, description) values ('year2001', 1 , 'year 2001 download status 0 for success and 1 for faliure')";
				stringList1 = selectRecordsFromDBList(ins5, null);
				String ins6 = "INSERT into configuration (key, value, description) values ('year2002', 1 , 'year 2002 download status 0 for success and 1 for faliure')";
				stringList1 = selectRecordsFromDBList(ins6, null);
				String ins7 = "INSERT into configuration (key, value, description) values ('year2003', 1 , 'year 2003 download status 0 for success and 1 for faliure')";
				stringList1 = selectRecordsFromDBList(ins7, null);
				String ins8 = "INSERT into configuration (key, value, description) values ('year2004', 1 , 'year 2004 download status 0 for success and 1 for faliure')";
				stringList1 = selectRecordsFromDBList(ins8, null);
				String ins9 = "INSERT into configuration (key, value, description) values ('year2005', 1 , 'year 2005 download status 0 for success and 1 for faliure')";
				stringList1 = selectRecordsFromDBList(ins9, null);

				String query_tbl = "CREATE TABLE IF NOT EXISTS hello (id INTEGER  PRIMARY KEY  AUTOINCREMENT  NOT NULL , imgdata blob)";
				stringList1 = selectRecordsFromDBList(query_tbl, null);				
			}
		}
		catch(Exception e)
		{
			// A failure skips the remaining statements; tables and rows made before it stay in the
			// file.
			bValue = false;
			Log.i("*** select ", e.getMessage());
			e.printStackTrace();
		}
		return bValue;
	}

	/**
	 * Formats the current time in the device's default time zone as a four-digit year, two-digit
	 * month and two-digit day joined by hyphens, which also sorts correctly as text.
	 */
	private String getRegistrationDate(){
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		System.out.println("dddddddddd"+dateFormat.format(date));
		String currentDate = dateFormat.format(date);
		return currentDate;

	}

	// DELETE
	public boolean  deleteDatafromTable(String yearId) 
	{
		boolean bValue = true;
		try
		{
			System.out.println("subject deleted------> "+ yearId);
			// year prefix is bound as an argument, not spliced into the SQL
			String[] yearArgs = new String[]{String.valueOf(yearId)};
			String query_d1 = "delete from gk where year like ? || '%'";
			stringList1 = selectRecordsFromDBList(query_d1, yearArgs);
			System.out.println("delete query 1st is--->  "+query_d1);
			String query_d2 = "delete from gk_i where year like ? || '%'";
			stringList1 = selectRecordsFromDBList(query_d2, yearArgs);
			System.out.println("delete query 2nd is--->  "+query_d2);
			String query_d3 = "delete from gk_id where year like ? || '%'";
			stringList1 = selectRecordsFromDBList(query_d3, yearArgs);
			System.out.println("delete query 3rd is--->  "+query_d3);
			String query_d3_1 = "delete from gk_idr where year like ? || '%'";
			stringList1 = selectRecordsFromDBList(query_d3_1, yearArgs);
			System.out.println("delete query 1st is--->  "+query_d3_1);
			String query_d4 = "delete from gk_im where year like ? || '%'";
			stringList1 = selectRecordsFromDBList(query_d4, yearArgs);
			System.out.println("delete query 4th is--->  "+query_d4);
			String query_d4_1 = "delete from gk_dir where year like ? || '%'";
			stringList1 = selectRecordsFromDBList(query_d4_1, yearArgs);
			System.out.println("delete query 4th_1 is--->  "+query_d4_1);
		}
		catch(Exception e)
		{
			bValue = false;
			Log.i("*** select ", e.getMessage());
		}
		return bValue;
	}



	/**
	 * Runs the SQL with no arguments and returns how many rows it produced, taken from getCount;
	 * unlike most methods here it is not synchronized.
	 */
	public int resultCount(String query)
	{
		openDataBase();
		int rowCount = 0;
		Cursor cursor=myDataBase.rawQuery(query,null);
		if (cursor != null ) 
		{
			rowCount = cursor.getCount();
			System.out.println("rowCount inside-------------> "+rowCount);
		}
		if (cursor != null && !cursor.isClosed()) { // Important ->> When use raw
			cursor.close();
		}
		System.out.println("total rows are----------------> "+rowCount);
		close();
		return  rowCount;
	}
	
}
