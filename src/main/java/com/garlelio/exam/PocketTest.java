package com.garlelio.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import dalvik.system.VMRuntime;

import java.io.File;

/**
 * Splash screen. After about one second it opens the user guide (Paging) on the first launch, or
 * PractiseTest once the guide has written its marker file, and closes itself.
 */
public class PocketTest extends Activity 
{	
	private Handler mHandler = new Handler();
	private ImageView splashImage;
	private boolean devicetokenNullFlag;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);//splash screen layout
		
		//This is for Increasing the heap memory size for the device
		VMRuntime.getRuntime().setMinimumHeapSize(9094304);
       
        splashImage=(ImageView) findViewById(R.id.imageView1);
        // The runnable is posted to the main thread's handler, so checklaunch runs on the UI
        // thread after 1000 ms.
        mHandler.postDelayed(new Runnable() {
			public void run() {

				checklaunch();
			}
		}, 1000);
        
        
	}
	
	/**
	 * Opens PractiseTest when the marker exists; otherwise opens Paging with flag=1. A reader
	 * defaulting to 0 sees 0 otherwise.
	 */
	protected  void checklaunch()
	{
		 // Must point to the same file Paging creates through openFileOutput with FILE_NAME.
		 String path =getFilesDir().getPath();
		     path+=File.separator+"setlaunch.txt";
		System.out.println("PATH---> "+path);
		File file = new File(path);
        if (file.exists()) 
        {
        	System.out.println("The file exist");
        	Intent newpaging=new Intent(this,PractiseTest.class);
        	startActivity(newpaging);
        	finish();
        } 
        else 
        {
        	System.out.println("The file not exist");
        	int numberVal=1;
        	System.out.println("Paging Intent");
        	Bundle b=new Bundle();
        	b.putInt("flag", numberVal);
        	Intent newpaging=new Intent(this,Paging.class);
        	newpaging.putExtras(b);
        	startActivity(newpaging);
        	finish();
        }
	}
	@Override
	protected void onPause() {
		System.out.println("splash onpause called=====> ");
		Runtime.getRuntime().gc();
	    super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the second is up opens no further screen.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Recurses into the children before removeAllViews, so every child is visited while it is
	 * still attached.
	 */
	private void unbindDrawables(View view) {


		System.gc();
		Runtime.getRuntime().gc();
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);

		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

}
