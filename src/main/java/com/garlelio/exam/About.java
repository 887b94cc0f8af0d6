/*
 * Shows a static about and disclaimer screen with a banner ad. onCreate sets a custom title bar
 * whose back button finishes the activity, loads fixed HTML into a transparent WebView, then
 * requests a Mobclix banner with this activity as its listener. The listener callbacks show the
 * banner on success and collapse it on failure, and onOpenAllocationLoad can swap it for a
 * Millennial Media banner added to the ad layout. Setup exceptions are printed and reported to
 * BugSense instead of ending the screen.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMBannerAdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

/** About Screen */
public class About extends Activity implements MobclixAdViewListener{
	/**
	 * Kept so the fallback banner built inside onOpenAllocationLoad gets this activity as its
	 * context.
	 */
	private Context context;
	/**
	 * Log tag used by every ad callback in this class.
	 */
	private static 	String TAG = "MobclixAdvertisingView";
	/**
	 * Assigned in onCreate and again in onOpenAllocationLoad; the fallback branch there hides it,
	 * so it must already be set when that callback arrives.
	 */
	MobclixMMABannerXLAdView adview_banner;
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window feature requests before content is set, so this precedes
        // setContentView; the title layout itself is applied later with setFeatureInt.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.about_xml);
        context = this;
       
        // Set up before the try block so the catch below can report through BugSense.
        BugSenseHandler.setup(this, ApplicationConstant.BUGSENSE_KEY);

        try
        {
        	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_dropleft);
        	
        	//Back Button
        	Button titleBack = (Button)findViewById(R.id.title_back);
        	// The back button only finishes, returning to whatever activity started this one.
        	titleBack.setOnClickListener(new View.OnClickListener() {
					
				@Override
				public void onClick(View view) {
					System.out.println("about back pressed");
					finish();
				}
			});
        	
        	WebView textaboutView = (WebView) findViewById(R.id.textabout);
        	
        	String aboutText = "<p><h3><center>About Pocket Exam</center></h3></p>" +
        			"<p>Version 1.2</p>" +
        			"<p>Pocket Exam aims to enable students preparing for MBA entrance exam to test their knowledge by " +
        			"attempting test papers on their mobile device.</p>" +
        			"<p>Our team started off the app with a vision to facilitate the growth and adoption of mobile education " +
        			"and has put tireless efforts to create a mobile learning platform.</p>"+
        			"<p>Pocket Exam is the first fruit of our efforts and we are very excited about our upcoming apps and updates.</p>"+
        			"<p>For more details and latest info on development please <h3>Contact Us : help@mobile-tests.example</h3> </p>"+
        			"<p>Pocket Exam - CAT has been developed by Example Learning Labs.</p>"+
        			"<p><h3><center>Disclaimer</center></h3></p>" +
        			"<p>The copy right of CAT Entrance Examination Papers lies with the concerned test conducting body " +
        			"constituted for the conduct of CAT Entrance Exam.</p>"+
        			"<p>All efforts have been made to ensure that contents of this app are free from mistakes. It is possible " +
        			"that some typographical errors may have escaped the eagle eye of our editors.</p>"+
        			"<p>In case, the users of this app come across any error, we would appreciate if they intimate us by sending" +
        			" an e-mail using the option available in this app for user feedback. </p></br></br></br>";
        	
        	// The body style makes the text white; together with the transparent background set
        	// below, the text is drawn over the layout's own background.
        	String summary = "<html><head><style>body {color:white;}}</style></head><body>"+aboutText+"</body></html>";
        	
        	textaboutView.loadData(summary, "text/html", null);
        	textaboutView.setBackgroundColor(Color.TRANSPARENT);
        	
        	// Visibility is forced on and this activity registered as listener before getAd, so
        	// the load callbacks below can show or hide it.
        	adview_banner = (MobclixMMABannerXLAdView)findViewById(R.id.banner_adview);
        	adview_banner.setVisibility(View.VISIBLE);
        	
        	adview_banner.addMobclixAdViewListener(this);
        	
        	adview_banner.getAd();
        }catch (Exception e) {
        	e.printStackTrace();
        	BugSenseHandler.log("Exception in About screen Oncreate() ", e);
		}

    }
    	
    
    /*
     * Alert dialog
     */
    public void displayErrorMsg(String msg)
    {    AlertDialog alertDialog = new AlertDialog.Builder(this).create();

   	 // Modal dialog with a fixed title; the OK listener does nothing, so the button only dismisses
   	 // it.
   	 alertDialog.setTitle("Error!");
	
		  alertDialog.setMessage(msg);
		  alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) {
		      
		      } });
		 
		  
		  alertDialog.show();
    }
    @Override
	public void onSuccessfulLoad(MobclixAdView view) {
		Log.v(TAG, "The ad request was successful!");
		// Shown again on success, since a previous failed load may have set it to GONE.
		view.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onFailedLoad(MobclixAdView view, int errorId) {
		Log.v(TAG, "The ad request failed with error code: " + errorId);
		// GONE rather than INVISIBLE, so a failed banner takes no layout space.
		view.setVisibility(View.GONE);
	}
	
	@Override
	public void onAdClick(MobclixAdView view) {
		Log.v(TAG, "Ad clicked!");
	}
	
	@Override
	public void onCustomAdTouchThrough(MobclixAdView view, String string) {
		Log.v(TAG, "The custom ad responded with '" + string + "' when touched!");
	}
	
	@Override
	public String keywords() {
		// This lets you send keywords along with your ad request.
		return null;
	}
	
	@Override
	public String query() {
		// This lets you send search query along with your ad request.
		return null;
	}
	
	@Override
	public boolean onOpenAllocationLoad(MobclixAdView view, int allocationId) {
		// Branches on the allocation code: -750 or -10100 re-find the banner, show it, add this
		// listener again and return false; -1006 hides it and adds a Millennial Media banner,
		// returning true; any other code returns false.
		System.out.println("open allocation code is------------------------> "+allocationId);
		if(allocationId == -750 || allocationId == -10100 )
		{
			adview_banner = (MobclixMMABannerXLAdView)findViewById(R.id.banner_adview);
			adview_banner.setVisibility(View.VISIBLE);
			adview_banner.addMobclixAdViewListener(this);
			return false;
		
		}
		else if(allocationId == -1006)
		{
			// fall back to a Millennial Media banner
			adview_banner.setVisibility(View.GONE);
			System.out.println("open allocation inside other If");
			// The fallback banner is built from the stored activity context and requested with the
			// configured Millennial Media ID.
			MMBannerAdView mmAdView = new MMBannerAdView(context);
			mmAdView.getAd(ApplicationConstant.MILLENNIALMEDIAID, new MMAdView.RequestListener());
			mmAdView.setId(1897808289);
	    	// This listener only prints each event; none of them changes the layout.
	    	mmAdView.setListener(new MMAdView.MMAdListener() 
	    	{

				@Override
				public void MMAdReturned(MMAdView coreBannerAdView) 
				{
					System.out.println("mmad return MMAdReturned");
				}

				@Override
				public void MMAdRequestIsCaching(MMAdView adView) {
					System.out.println("mmad return MMAdRequestIsCaching");
				}

				@Override
				public void MMAdOverlayLaunched(MMAdView adView) {
					System.out.println("mmad return MMAdOverlayLaunched");
				}

				@Override
				public void MMAdFailed(MMAdView adView) {
					System.out.println("mmad return MMAdFailed");
				}

				@Override
				public void MMAdClickedToOverlay(MMAdView adView) {
					System.out.println("mmad return MMAdClickedToOverlay");
				}

				@Override
				public void MMAdCachingCompleted(MMAdView adView, boolean success) {
					System.out.println("mmad return MMAdCachingCompleted");
				}

	            
	        });
	    	// Added to the adlayout container at full width and a fixed 50 pixels high, matching
	    	// the minimum height set here.
	    	RelativeLayout adRelativeLayout = (RelativeLayout)findViewById(R.id.adlayout);
	    	mmAdView.setMinimumHeight(50);

	    	adRelativeLayout.addView(mmAdView, new RelativeLayout.LayoutParams(
	    			RelativeLayout.LayoutParams.FILL_PARENT, 50));
	    	// Fetched last, after the listener is attached and the view is in the layout.
	    	mmAdView.fetch();
	    	return true;
		}
		else
		{
			return false;
		}
		
	}

	public void onDismissAd(MobclixFullScreenAdView adview) {
		Log.v(TAG, "MobclixFullScreenAdView dismissed.");		
	}

	public void onFailedLoad(MobclixFullScreenAdView adview, int errorCode) {
		Log.v(TAG, "MobclixFullScreenAdView failed to load with error code: " + errorCode);
	}

	public void onFinishLoad(MobclixFullScreenAdView adview) {
		Log.v(TAG, "MobclixFullScreenAdView loaded.");
		Toast.makeText(this, "Full Screen Ad loaded.", 10).show();
	}

	public void onPresentAd(MobclixFullScreenAdView adview) {
		Log.v(TAG, "MobclixFullScreenAdView presented.");
	
		
	}
    
 
}
