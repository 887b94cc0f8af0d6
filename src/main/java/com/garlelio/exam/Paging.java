/*
 * Shows the first-run user guide as swipeable pages and hands off to PractiseTest from the last
 * page. onCreate keeps the incoming "flag" extra, links the page indicator to the pager, and
 * starts BitmapWorkerTask on the five guide images. The task loads the images off the main thread,
 * and onPostExecute inflates one page per image. Tapping the last page writes setlaunch.txt, the
 * marker PocketTest checks so it can skip this guide on later launches, then passes the flag on
 * and closes this screen.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Paging extends Activity {
	
	private  Pager scroller;
	private PageIndicator indicator;
	private String FILE_NAME="setlaunch.txt";
	/**
	 * Resource ids of the guide images in page order. The task loads them by position, and the
	 * click test on page id 4 matches the fifth entry.
	 */
	private Integer[] userguide= {R.drawable.userguide1,R.drawable.userguide2,R.drawable.userguide3,R.drawable.userguide4,R.drawable.userguide5};
	
	
	/**
	 * Stays 0 unless the starting intent carries extras; PocketTest sends 1 on the first launch.
	 * It is passed unchanged to PractiseTest.
	 */
	private int flag;

	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_page);
        if(getIntent().getExtras()!=null)
        {
        	flag=getIntent().getIntExtra("flag", 0);
        }
        System.out.println("System flag val is- "+flag);
        
       scroller = (Pager) findViewById(R.id.scrollView);
        indicator = (PageIndicator) findViewById(R.id.indicator);
        indicator.setPager(scroller);
        BitmapWorkerTask task = new BitmapWorkerTask();
        // The array passed here only sets the loop length; the task reads the images from the
        // userguide field itself.
        task.execute(userguide);
    }
	
	/**
	 * Formats today's date as yyyy-MM-dd, with month and day padded to two digits. It stores that
	 * in the value column of the configuration row whose key is regdate, then closes the adapter.
	 */
	private void updateDBSetRegDate()
	{
		
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		 Date date = new Date();
		 System.out.println(dateFormat.format(date));
		 String currentDate=dateFormat.format(date);
		 
		 DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
		 ContentValues initialValues = new ContentValues();
			initialValues.put("value", currentDate);
			String where1="key='regdate'";
			dbAdapter.updateRecordInDB("configuration", initialValues, where1, null);
			dbAdapter.close();
		
	}
	
	// Creates the launch marker file; its content is always 0
	protected  void fileCreate(int fileStrVal)
	{
		int i=0;
		System.out.println("The file content is- "+i);
		try 
		{
			// openFileOutput creates the file in the app's files directory, the same path
			// PocketTest builds from getFilesDir. Any failure here is only logged, so the guide
			// would show again on the next launch.
			OutputStream fOut = openFileOutput(FILE_NAME, MODE_WORLD_READABLE );
			OutputStreamWriter osw = new OutputStreamWriter(fOut); 
			osw.write(i);
			osw.close();
		} 
		catch (Exception e) 
		{Log.i("ReadNWrite, fileCreate()", "Exception e = " + e);}
	}
    class BitmapWorkerTask extends AsyncTask<Integer, Integer, ArrayList<Drawable> > 
   	{
    	private int data = 0;
    	ArrayList<Bitmap> bitmapArr= new ArrayList<Bitmap>();
		ArrayList<Drawable> drawableArr= new ArrayList<Drawable>();
		View pageView;

   		
   		/**
   		 * Index of the next image to load. It starts at 0, and a task instance runs only once, so
   		 * the loop visits each position a single time.
   		 */
   		private int current;
   		
   	public BitmapWorkerTask() 
		{
   		System.out.println("async get bitmap do in background--->constructor calledp- ");
   		}
   	@Override
       	protected ArrayList<Drawable> doInBackground(Integer... params) 
		{
   			int rows=0;
   			rows=params.length;
   			System.out.println("async rows are---> "+rows);
   			// rows is params.length, five when started from onCreate. Drawables are added in image
   			// order, so a list index equals a page position.
   			while(current < rows)
   			{
   				Runtime.getRuntime().freeMemory();
   				System.out.println("async get bitmap do in background---> "+current);
   				Drawable drawable =null;
   				drawable =getResources().getDrawable(userguide[current]);
   				drawableArr.add(drawable);
   				drawable.setCallback(null);
   				current++;
   			}  
			return drawableArr;
   		}
   		@Override
   		protected void onProgressUpdate(Integer... values) 
		{
       		super.onProgressUpdate(values);
       		System.out.println("bitmap on progress update called---> "+current);
       	}
   		@Override
        protected void onPostExecute(ArrayList<Drawable> result) 
		{
   			View pageView;
        	if (bitmapArr != null) 
        	{
        		// result is the same list as drawableArr, because doInBackground returns it, so
        		// indexing either gives the same drawable.
        		for(int i=0;i<result.size();i++)
        		{
        		System.out.println("async bitmap not null postexecute---> "+i);
        		LayoutInflater inflater = (LayoutInflater)
				Paging.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				try 
				{
					pageView =inflater.inflate(R.layout.page, null);
					pageView.setBackgroundDrawable(drawableArr.get(i));
					// Page ids run from 0 to 4 in page order; the click handler uses them to
					// recognise the last page.
					pageView.setId(i);
					scroller.addPage(pageView);
					pageView.setOnClickListener(new View.OnClickListener() 
					{
						public void onClick(View v) 
						{
							// Only the last page reacts, and earlier pages just log the tap. The
							// marker is written before PractiseTest starts, and finish removes
							// this screen from the back stack.
							if(v.getId()==4)
							{
								System.out.println("The paging flag is- "+flag);
								Bundle b=new Bundle();
								b.putInt("flag", flag);
								fileCreate(1);
								Intent newac= new Intent(Paging.this,PractiseTest.class);
								newac.putExtras(b);
								startActivity(newac);
								finish();
							}
							else{
								System.out.println("do not click on image");
							}
						}
					});
				}
				catch(Exception e){
				e.printStackTrace();}
        		} 
			} 
        		
        	 else 
        	 {
        		 System.out.println("async bitmap null post execute---> ");
        	 }      
        }
   	}
}
