/*
 * Collects a bug description and hands it to an email app. onCreate wires the submit button to an
 * ACTION_SEND intent with a fixed subject, the EditText's text and a fixed recipient, then
 * finishes the screen; the title back button and the hardware Back key also just finish. Ad
 * handling follows the About screen: a Mobclix banner is requested with this activity as listener,
 * and onOpenAllocationLoad can replace it with a Millennial Media banner. Setup exceptions are
 * printed and reported to BugSense.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMBannerAdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

/** Bug report screen */
public class Bugreport extends Activity implements MobclixAdViewListener {
	protected QuickAction qa;
	private String subject = "Bug Report";
	/**
	 * Holds the EditText's live Editable rather than a String snapshot, so the text sent on submit
	 * is whatever the user typed by then.
	 */
	private Editable text_val;
	private Context context;
	MobclixMMABannerXLAdView adview_banner;
	private static String TAG = "MobclixAdvertisingView";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.bug_xml);
		context = this;
		
       
		
		try {
			 BugSenseHandler.setup(this, ApplicationConstant.BUGSENSE_KEY);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.window_title_dropleft);
			
		  EditText edi_report = (EditText) findViewById(R.id.bug_text);
		  text_val= edi_report.getText();
		  
		 Button btn_submit =(Button) findViewById(R.id.btn_ins);
		 btn_submit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// A plain-text ACTION_SEND lets the system offer any app that handles shared
					// text, not only email clients.
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

					emailIntent.setType("text/plain");
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							subject);
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							text_val);
					emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{"help@mobile-tests.example"});
					
					
					startActivity(emailIntent);
					// Finishing right after the send starts means returning from the email app
					// skips this screen.
					finish();

				}
			});
		
		//Back Button
    	Button title_back = (Button)findViewById(R.id.title_back);
    	title_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					finish();
				}
			});
		
    	
		// Visibility forced on and this activity registered before getAd, so the load callbacks
		// can show or hide the banner.
		adview_banner = (MobclixMMABannerXLAdView)findViewById(R.id.banner_adview);
    	adview_banner.setVisibility(View.VISIBLE);
    	
    	adview_banner.addMobclixAdViewListener(this);
    	
    	adview_banner.getAd();
		}catch (Exception e) {
			e.printStackTrace();
			BugSenseHandler.log("Exception in About screen Oncreate() ", e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Super runs first but its result is dropped: Back finishes and returns true, consuming
		// the key, while every other key returns false.
		super.onKeyDown(keyCode, event);

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				finish();
				return true;
			default:
				return false;
		}
	}
	
	@Override
	public void onSuccessfulLoad(MobclixAdView view) {
		Log.v(TAG, "The ad request was successful!");
		// Re-shown on success since an earlier failure may have set GONE.
		view.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onFailedLoad(MobclixAdView view, int errorId) {
		Log.v(TAG, "The ad request failed with error code: " + errorId);
		// GONE so a failed banner leaves no gap in the layout.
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
		// Same branching as the About screen: -750 or -10100 re-show the Mobclix banner and return
		// false, -1006 swaps in a Millennial Media banner and returns true, anything else returns
		// false.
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
			// Built with the stored activity context and the configured Millennial Media ID.
			MMBannerAdView mmAdView = new MMBannerAdView(context);
			mmAdView.getAd(ApplicationConstant.MILLENNIALMEDIAID, new MMAdView.RequestListener());
			mmAdView.setId(1897808289);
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
	    	// Placed full width and 50 pixels high in the adlayout container, then fetched once
	    	// the listener is set.
	    	RelativeLayout adRelativeLayout = (RelativeLayout)findViewById(R.id.adlayout);
	    	mmAdView.setMinimumHeight(50);

	    	adRelativeLayout.addView(mmAdView, new RelativeLayout.LayoutParams(
	    			RelativeLayout.LayoutParams.FILL_PARENT, 50));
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
