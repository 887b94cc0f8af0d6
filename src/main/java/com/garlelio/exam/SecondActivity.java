/*
 * Shows the score of a finished test and routes the user onward. onCreate reads right, wrong and
 * two timestamps from the intent, then requests a Mobclix banner with this activity as listener.
 * onResume computes the percentage against ApplicationConstant.totalQuestionCount and fills the
 * progress bar, texts and elapsed time. It also wires the back, solutions, email and Twitter
 * sharing, and header popup buttons. The options menu repeats the header's Setting, Sync, Help and
 * About targets. When the Mobclix open allocation reports -1006, a Millennial Media banner is
 * placed in the ad layout instead.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMBannerAdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * ****************************************************************
 * Class Name: SecondActivity.java
 * 
 * Purpose:
 * This class is used for to show Result of subjecttest
 *********************************************************************
 */
public class SecondActivity extends  Activity implements MobclixAdViewListener{

	private MobclixMMABannerXLAdView adview_banner;
	private static String TAG = "MobclixAdvertisingView";
	private long minutes;
	private long seconds;
	
	/**
	 * Copied from ApplicationConstant.totalQuestionCount on every resume, so it reflects the
	 * global count at that moment, not anything carried in the intent.
	 */
	private int totalQuesAttemptTestMode=0;

	
	/**
	 * Each popup is rebuilt whenever its dropdown button is tapped. The item listeners dismiss
	 * whichever popup is currently stored here, so they rely on that button having been tapped
	 * first.
	 */
	private QuickAction qa;
	private QuickAction qa1;
	/**
	 * These ids also serve as the order argument in onCreateOptionsMenu, so the menu lists Setting
	 * (1), Sync (2), Help (3), About (4).
	 */
	private int downloadBtnId=2;
	private int helpBtnId=3;
	private int aboutBtnId=4;
	private int settingBtnId=1;
	
	protected String twitterText;
    
    InputStream is=null;
    StringBuilder sb=null;
    String result1=null;
    ArrayList<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
	  	private String className;

	/**
	 * Set in onCreate and used to build the Millennial Media banner, so onOpenAllocationLoad
	 * depends on onCreate having run first.
	 */
	private Context context;
	/**
	 * Timestamp read from the intent; subtracting chrono_time from it gives the test duration in
	 * milliseconds.
	 */
	private long systemElaspsedTime;
	private static final int DIALOG2_KEY = 1;
	private long chrono_time;
	private ArrayList<ArrayList<String>> stringList2= new ArrayList<ArrayList<String>>();
	private int right = 0;
	private int wrong = 0;
	
	/**
	 * ratio holds right times 100, and ratio_final holds the whole-number percentage that is
	 * displayed.
	 */
	private int ratio=0;
	private int ratio_final=0;

	@Override
	protected void onResume() {  
		
	  	super.onResume();  
	  	
	  	// All of the setup below runs inside one try. A failure anywhere stops the remaining
	  	// wiring and is printed and logged through BugSense, so the screen does not crash.
	  	try{
	  		
	  		System.out.println("On resume is called");
		  	
	  		System.out.println("total question displayed are----------> " +ApplicationConstant.totalQuestionCount);
	  		
	  		System.out.println("Free memory is- " + Runtime.getRuntime().freeMemory());
	  		
	  		totalQuesAttemptTestMode = ApplicationConstant.totalQuestionCount;
	  		
	  		System.out.println("total question-->"+totalQuesAttemptTestMode);
	    	
	    	// Multiplying before dividing keeps integer precision. For example, 7 right out of 20
	    	// gives 700 / 20 = 35, and 2 out of 3 gives 200 / 3 = 66 after truncation. When the
	    	// count or the ratio is 0, the division is skipped. That avoids dividing by zero and
	    	// leaves ratio_final at its previous value, which is 0 on the first resume.
	    	ratio=right*100;
	    	
	    	if(totalQuesAttemptTestMode!=0 && ratio!=0)
	        	ratio_final=ratio/totalQuesAttemptTestMode;
	  		
		  	BugSenseHandler.setup(this, "YOUR_BUGSENSE_API_KEY");
		
		    Button btnBack = (Button) findViewById(R.id.btn_mode_s);
			btnBack.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					System.out.println("back button clicked");
					Intent sel_in = new Intent(SecondActivity.this,PractiseTest.class);
					startActivity(sel_in);
					finish();
				}
			});
			
				  //Displaying ProgressBar
			  ProgressBar pg_bar= (ProgressBar) findViewById(R.id.progress_horizontal);
			  pg_bar.setProgress(ratio_final);
			
			  System.out.println("The totalworng- "+wrong+" and Right== "+ right);

			  TextView tv_status = (TextView) findViewById(R.id.text_status);
		      tv_status.setText("You Scored: "+ ratio_final+"%");
		    
		      TextView tv_total = (TextView) findViewById(R.id.text_total);
		      tv_total.setText("Total Questions: "+totalQuesAttemptTestMode);
		      
		      TextView tv_correct = (TextView) findViewById(R.id.text_correct);
		      tv_correct.setText("Correct Answers: "+right);
		      
		      // With 45300 ms, minutes is 0 and seconds is 45, so it shows "45 sec.". With 125000
		      // ms, minutes is 2 and the 5 leftover seconds are not shown.
		      long resultTime=systemElaspsedTime-chrono_time;
		     		
		      System.out.println("elapsed time--------> "+resultTime);
		      
		     // Whole hours count as minutes, so 3725000 (1 h 2 min 5 s) yields 62 minutes.
		     minutes= resultTime/60000;
		     // The %3600000 step changes nothing, because 3600000 is a multiple of 60000. The
		     // result is the seconds within the current minute.
		     seconds= ((resultTime%3600000)%60000)/1000;
		     
		     System.out.println("Time taken in test is-----> "+minutes);
		      
		      TextView tv_time = (TextView) findViewById(R.id.text_time);
		      if(minutes<1){
		    	  tv_time.setText("Time Taken: "+seconds+" sec.");
		      }else{
		    	  tv_time.setText("Time Taken: "+minutes+" min.");
		      }
		    	  
		    int yearId=PractiseTest.yearId;
		    
		    /*the following lines for Twitter Sharing*/
		   
		    twitterText="I scored "+right+"/"+totalQuesAttemptTestMode+" while testing my CAT preparation in 'Pocket Exam - CAT' for Android. Get the app for FREE on Google Play.";	
				
		    /*Setting Onclicklistener on the Solutions button*/	    
		    ImageButton imb = (ImageButton) findViewById(R.id.sols1);
		    imb.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					System.out.println("ON PAUSE is called");
					
					Bundle b= new Bundle();
					// Passes the same scores and both timestamps onward, under the same keys this
					// screen reads in onCreate.
					b.putInt("right", right);
					b.putInt("wrong", wrong);
					b.putLong("chrono_val", chrono_time);
					b.putLong("systemElaspsedTime", systemElaspsedTime);
					
					Intent newww = new Intent(SecondActivity.this,SolutionTest.class);
					newww.putExtras(b);
					startActivity(newww);
					// Zero animation ids turn off the transition, and finish drops this result
					// screen from the back stack.
					SecondActivity.this.overridePendingTransition(0,0);
					finish();
				}
			});

		 final ActionItem first = new ActionItem();
		
		first.setTitle("Email");
		first.setIcon(getResources().getDrawable(R.drawable.email));
	
		 final ActionItem   second = new ActionItem();
		second.setTitle("Twitter");
		second.setIcon(getResources().getDrawable(R.drawable.twitter));
		ImageButton btnn = (ImageButton) findViewById(R.id.drop_down);
		
		btnn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				
					// A new popup is created on each tap, anchored to the tapped view, and the
					// shared Email and Twitter items are added to it again.
					qa = new QuickAction(v);
				      
				   
				     qa.addActionItem(first);
				     
				     qa.addActionItem(second);
			        qa.show();
			}
		});
		
		
		first.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			
				qa.dismiss();
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				 
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Pocket Exam - CAT for Android");
				// The share text built above is reused as the email body, and the subject is
				// fixed.
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, twitterText);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
				startActivity(emailIntent);
			}
				
		});
		
		
		second.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				qa.dismiss();
				
				// The share text is appended to the tweet intent URL and opened with ACTION_VIEW,
				// so whichever app handles the link completes the post.
				Uri uri = Uri.parse("http://twitter.com/intent/tweet?text="+twitterText);

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				
				startActivity(intent);


			}
		});
	
		/*
		 * Setting the additionally option onto the title bar
		 */
		
		 final ActionItem first1 = new ActionItem();
		
		first1.setTitle(ApplicationConstant.DROP_MSG_TEXT_SETTING);
		first1.setIcon(getResources().getDrawable(R.drawable.settings_button));
	
		 final ActionItem mid1= new ActionItem();
		mid1.setTitle(ApplicationConstant.DROP_MSG_TEXT_SYNC);
		mid1.setIcon(getResources().getDrawable(R.drawable.refresh_button));
		
		final ActionItem second1= new ActionItem();
		second1.setTitle(ApplicationConstant.DROP_MSG_TEXT_HELP);
		second1.setIcon(getResources().getDrawable(R.drawable.help_button));

		 final ActionItem third1 = new ActionItem();
		third1.setTitle(ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		third1.setIcon(getResources().getDrawable(R.drawable.about_button));
		
		// btnn is reused for the title-bar button; the share listener set earlier stays on the
		// drop_down view.
		btnn = (ImageButton) findViewById(R.id.header1);
		btnn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				System.out.println("qa1 clicked");
					qa1 = new QuickAction(v);
				    // Items are added in the order Help, Sync, Setting, About, which differs from
				    // the options menu order.
				    qa1.addActionItem(second1);
				     qa1.addActionItem(mid1);
				     qa1.addActionItem(first1);
				     qa1.addActionItem(third1);
			        qa1.show();
			}
		});
		
		
		first1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			
				qa1.dismiss();
				Intent inSetting = new Intent(SecondActivity.this,Setting.class);
				startActivity(inSetting);
				
			}
		});
		mid1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				qa1.dismiss();
				Intent inDownload = new Intent(SecondActivity.this,RefreshScreen.class);
				startActivity(inDownload);
				
			}
		});
		
		
		second1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				qa1.dismiss();

				Intent inHelp = new Intent(SecondActivity.this,Help.class);
				startActivity(inHelp);
				
			}
		});
		
		third1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				qa1.dismiss();
				Intent inAbout = new Intent(SecondActivity.this,About.class);
				startActivity(inAbout);			}
		});
		
		
	}catch(Exception e){
				System.out.println("exception in result screen");

		e.printStackTrace();
		// Records the failure with the crash reporter so problems in the setup above show up
		// without stopping the activity.
		BugSenseHandler.log("Exception in second activity screen Oncreate() ", e);
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each listener starts its screen and returns false, which leaves the tap unconsumed, so
		// the normal menu selection handling still runs.
		MenuItem settingMItm = menu.add(0, settingBtnId, settingBtnId, ApplicationConstant.DROP_MSG_TEXT_SETTING);
		settingMItm.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent back = new Intent(SecondActivity.this,Setting.class);
				startActivity(back);
				
				return false;
			}
		});
		
		MenuItem downloadMItm = menu.add(0, downloadBtnId, downloadBtnId, ApplicationConstant.DROP_MSG_TEXT_SYNC);
		downloadMItm.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent back = new Intent(SecondActivity.this,RefreshScreen.class);
				startActivity(back);
				
				return false;
			}
		});
		
		MenuItem helpMItm = menu.add(0, helpBtnId, helpBtnId, ApplicationConstant.DROP_MSG_TEXT_HELP);
		helpMItm.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent back = new Intent(SecondActivity.this,Help.class);
				startActivity(back);
				
				return false;
			}
		});
		
		MenuItem aboutMItm = menu.add(0, aboutBtnId, aboutBtnId, ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		aboutMItm.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				
				Intent back = new Intent(SecondActivity.this,About.class);
				startActivity(back);
				return false;
			}
		});
		
		
	  
		return super.onCreateOptionsMenu(menu);
	}
	 
	

	@Override
	public String query() {
        // Returns null for this ad listener callback; keywords below does the same.
        return null;
    }
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    System.out.println("On Create is called");
	    // The custom title must be requested before setContentView, and setFeatureInt afterwards
	    // installs the title layout.
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.secondscreen);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_selectsubject);
		className=SecondActivity.class.getName();
		context=SecondActivity.this;
	    // Without extras, the scores and timestamps stay 0. That gives a 0% score, because the
	    // division in onResume is skipped, and a duration shown as "0 sec.".
	    if(getIntent().getExtras()!=null)
	    {
		    right=getIntent().getIntExtra("right", 0);
		    wrong=getIntent().getIntExtra("wrong", 0);
		    chrono_time=getIntent().getLongExtra("chrono_val", 0);
			systemElaspsedTime=getIntent().getLongExtra("systemElaspsedTime", 0);
			System.out.println("systemElaspsedTime-------> "+systemElaspsedTime);
	    }
		adview_banner = (MobclixMMABannerXLAdView)findViewById(R.id.banner_adview);
		adview_banner.setVisibility(View.VISIBLE);
		adview_banner.addMobclixAdViewListener(this);
        // The listener is registered before getAd, so the load callbacks below can show or hide
        // this banner.
        adview_banner.getAd();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // super runs for every key, but its result is ignored. Back always opens PractiseTest,
	    // finishes and returns true, and every other key returns false.
	    super.onKeyDown(keyCode, event);
	  
		switch (keyCode)
		{
	        case KeyEvent.KEYCODE_BACK:
	        	Intent backac = new Intent(this, PractiseTest.class);
	    		startActivity(backac);
	    		finish();
	        return true;
	    }
		
	    return false;
	}

	/*(non-Javadoc)
	 * @see com.mobclix.android.sdk.MobclixAdViewListener#onSuccessfulLoad(com.mobclix.android.sdk.MobclixAdView)
	 */
	public void onSuccessfulLoad(MobclixAdView view) {
		Log.v(TAG, "The ad request was successful!");
        view.setVisibility(View.VISIBLE);
		
		
	}

	/*(non-Javadoc)
	 * @see com.mobclix.android.sdk.MobclixAdViewListener#onFailedLoad(com.mobclix.android.sdk.MobclixAdView, int)
	 */
	public void onFailedLoad(MobclixAdView view, int errorCode) {
		
		Log.v(TAG, "The ad request failed with error code: " + errorCode);
        // A failed load hides the view so it takes no layout space, while a successful load above
        // makes it visible.
        view.setVisibility(View.GONE);
	}

	/*(non-Javadoc)
	 * @see com.mobclix.android.sdk.MobclixAdViewListener#onCustomAdTouchThrough(com.mobclix.android.sdk.MobclixAdView, java.lang.String)
	 */
	public void onCustomAdTouchThrough(MobclixAdView view, String eventString){
        
        Log.v(TAG, "The custom ad responded with '" + eventString + "' when touched!");
    }

	/*(non-Javadoc)
	 * @see com.mobclix.android.sdk.MobclixAdViewListener#onAdClick(com.mobclix.android.sdk.MobclixAdView)
	 */
	public void onAdClick(MobclixAdView view) {
		
		Log.v(TAG, "Ad clicked!");
	}

	/*(non-Javadoc)
	 * @see com.mobclix.android.sdk.MobclixAdViewListener#onOpenAllocationLoad(com.mobclix.android.sdk.MobclixAdView, int)
	 */
	public boolean onOpenAllocationLoad(MobclixAdView view, int code) {
		
		System.out.println("open allocation code is------------------------> "+code);
		switch(code)
		{
		// Codes -750 and -10100 find the banner again, make it visible and reattach this listener,
		// then return false. Codes not listed here also return false.
		case -750:
		case -10100:
		
			adview_banner = (MobclixMMABannerXLAdView)findViewById(R.id.banner_adview);
			adview_banner.setVisibility(View.VISIBLE);
			adview_banner.addMobclixAdViewListener(this);
			
			return false;
		
		case -1006:
			
			// fall back to a Millennial Media banner
			adview_banner.setVisibility(View.GONE);
			
			System.out.println("open allocation inside other If");
			
			// Built with the context saved in onCreate and requested with the Millennial Media id
			// from ApplicationConstant.
			MMBannerAdView mmAdView = new MMBannerAdView(context);
	        mmAdView.getAd(ApplicationConstant.MILLENNIALMEDIAID, new MMAdView.RequestListener());
	        mmAdView.setId(1897808289);
	        // Each listener method only prints which Millennial Media event occurred.
	        mmAdView.setListener(new MMAdView.MMAdListener() {

				public void MMAdReturned(MMAdView arg0) {
					System.out.println("mmad return MMAdReturned");
					
				}

				public void MMAdRequestIsCaching(MMAdView arg0) {
					System.out.println("mmad return MMAdRequestIsCaching");
					
				}

				public void MMAdOverlayLaunched(MMAdView arg0) {
					System.out.println("mmad return MMAdOverlayLaunched");
					
				}

				public void MMAdFailed(MMAdView arg0) {
					System.out.println("mmad return MMAdFailed");
					
				}

				public void MMAdClickedToOverlay(MMAdView arg0) {

					System.out.println("mmad return MMAdClickedToOverlay");
				}

				public void MMAdCachingCompleted(MMAdView arg0, boolean arg1) {
					System.out.println("mmad return MMAdCachingCompleted");
					
				}
	        	
	        });
	        
	        RelativeLayout adRelativeLayout= (RelativeLayout)findViewById(R.id.adlayout);
	        mmAdView.setMinimumHeight(50);
	        // Added to adlayout at full width and a fixed height of 50, matching its minimum
	        // height, then fetched. This is the only code that returns true.
	        adRelativeLayout.addView(mmAdView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 50));
	        
	        mmAdView.fetch();
	        
			return true;
			
		}
        return false;
        
	}

	public void onFinishLoad(MobclixFullScreenAdView adview) {
        Log.v(TAG, "MobclixFullScreenAdView loaded.");
        
        // The full-screen ad callbacks only log, apart from this toast shown when an ad finishes
        // loading.
        Toast.makeText(this, "Full Screen Ad loaded.", 10).show();
	}

	public void onPresentAd(MobclixFullScreenAdView adview) {
        Log.v(TAG, "MobclixFullScreenAdView presented.");
	}

	public void onFailedLoad(MobclixFullScreenAdView adview, int errorCode) {
        Log.v(TAG, "MobclixFullScreenAdView failed to load with error code: " + errorCode);
	}

	public void onDismissAd(MobclixFullScreenAdView adview) {
        Log.v(TAG, "MobclixFullScreenAdView dismissed.");
	}

	/* (non-Javadoc)
	 * @see com.mobclix.android.sdk.MobclixAdViewListener#keywords()
	 */
	public String keywords() {
		return null;
	}

}
