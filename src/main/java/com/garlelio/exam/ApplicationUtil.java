/*
 * Reads and writes per-year download status in the configuration table through DBAdapter,
 * addressing rows by their key column. updateYearDownloadStatus stores an int value under a key;
 * fetchYearDownloadStatus reads it back and returns true only when the stored text is "0". Both
 * methods catch any Exception and print its stack trace instead of passing it on.
 */
package com.garlelio.exam;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

/*
 * Class to store commonly used methods 
 */
public class ApplicationUtil {
	public static String userId = "1";
	
	
	public static void updateYearDownloadStatus(Context context,int value,String key)
	{
		
		try {
			System.out.println("update donwload status key---> "+key);
			System.out.println("update donwload status value---> "+value);
			DBAdapter dbAdapter = DBAdapter.getDBAdapterInstanceNew(context);
			ContentValues initialValues = new ContentValues();

			initialValues.put("value", value);
					
			// Only the value column is changed, and the key is bound as a selection argument
			// rather than concatenated into the clause.
			dbAdapter.updateRecordInDB("configuration", initialValues, "key=?", new String[]{key});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static boolean fetchYearDownloadStatus(Context context,String key)
	{
		boolean status = false;
		try {
			
			
			String value = "";
			
			System.out.println("fetch download status key---> "+key);
			DBAdapter dbAdapter = DBAdapter.getDBAdapterInstanceNew(context);
			
			String	query = "select value from configuration where key=?";
			System.out.println("query to fetch year download status--->  "+ query);
				
			// Each inner list is a row; only column 0 is read, so if several rows share the key
			// the last row's value is kept.
			ArrayList<ArrayList<String>> valueList = dbAdapter.selectRecordsFromDBListt(query,
						new String[]{key});
			
			boolean listPresent = false;
			
			if (valueList != null) {
				listPresent = true;
			}
			boolean listNotEmpty = false;
			if (!valueList.isEmpty()) {
				listNotEmpty = true;
		
			}
			
			// call data only if there is record
			if (listPresent & listNotEmpty) {
				for (int i = 0; i < valueList.size(); i++) // Outer loop,
															// through
															// rows
				{
					for (int j = 0; j < 1; j++)
					{
						
						value = valueList.get(i).get(j);
					
					}}
				}
			
			System.out.println("database value is----> "+value);
			
			// The adapter is closed only when neither download flag is set; otherwise it is left
			// open.
			if( ApplicationConstant.questionDownloadFlagService || ApplicationConstant.questionDownloadFlagScreen)
			{
				System.out.println("priority do not close fetch year ApplicationConstant.questionDownloadFlagService "+ ApplicationConstant.questionDownloadFlagService+" SCREEN---> "+ApplicationConstant.questionDownloadFlagScreen);
			}
			else
			{
			System.out.println("priority close database fetch year download ");
			if (dbAdapter != null) {
			
			dbAdapter.close();
				}}
			
			// No matching row leaves value empty and status false; stored "0" gives true and any
			// other text, such as "1", gives false.
			if(value!= null && !value.equals(""))
			{
				
				
				if(value.equals("0"))
				{
						status=true;}
				else
					status=false;
			}
		
			
		
		} catch (Exception e) {
			e.printStackTrace();
			status=false;
		}
		
		// true only when the stored value is "0"
		System.out.println("dwnload status---> "+status);
		return status;
	}

}
