/*
 * Runs one screen of a timed multiple-choice practice test. It reads a flat list of question text
 * and options, shows one question with four radio options, scores the choice, and moves on to the
 * next question. The list holds five entries per question: the question text at count and its
 * options at count+1 to count+4. For that reason newActivity advances count, x and m together, by
 * 5, 1 and 1. When no full block remains, the activity picks the next screen from the remaining
 * question-type counters in ApplicationConstant, hands it the timer base, attempt number and right
 * and wrong tallies, and finishes.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMBannerAdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.util.ArrayList;

public class QuestionDesc extends Activity implements MobclixAdViewListener {

	/**
	 * Static, so entries outlive this activity and accumulate across instances. On each wrong
	 * choice showQuestion appends the solution, the correct option's text and the question to
	 * these three lists in step, so one index refers to the same missed question in all three.
	 */
	static ArrayList<String> wrong_array = new ArrayList<String>();
	static ArrayList<String> question_array = new ArrayList<String>();
	static ArrayList<String> solution_array = new ArrayList<String>();
	private static String TAG = "MobclixAdvertisingView";

	private String className;

	ArrayList<String> results = new ArrayList<String>();
	ArrayList<String> resanswer = new ArrayList<String>();

	protected ListView mFavList;

	/**
	 * res holds the flat question list and is replaced in onCreate by PractiseTest.rs. The
	 * wrong-answer branch reads the correct option's text from it.
	 */
	public static ArrayList<String> res = new ArrayList<String>();
	public static ArrayList<String> solus = new ArrayList<String>();

	/**
	 * count is the offset of the current question's text in questionItems, x indexes the
	 * correct-answer array and m indexes solution_list. All three come from the intent extras or
	 * start at 0. right and wrong start at 0 in every instance and are passed on when the blocks
	 * run out.
	 */
	public int k = 0, m, count, x, wrong, right, thisanswer;

	protected CharSequence answerchoice;
	protected boolean tt = true;
	protected CharSequence hh;
	protected CharSequence var;
	private PopupWindow pw;

	private CharSequence ques_val, solus_val;
	/**
	 * Both are assigned from DBAdapter in onCreate. answer_list holds the correct option number
	 * for each question, indexed by x; solution_list holds the solution text, indexed by m.
	 */
	private ArrayList<Integer> answer_list = new ArrayList<Integer>();
	private ArrayList<String> solution_list = new ArrayList<String>();

	private RadioGroup rg;
	private ScrollView sv;
	private RelativeLayout myLayout_c;
	private Chronometer chrono;
	private Context context;
	private QuickAction actionPopup;

	private ArrayList<String> popupList;

	/**
	 * One-based number of the question on screen, always m + 1. It is shown as "n/total" and
	 * passed to the next screen.
	 */
	private int ques_attempt;
	/**
	 * Each id is also passed as the item's order to Menu.add, so the overflow menu lists Settings,
	 * Sync, Help and About in that order.
	 */
	private int settingBtnId = 1;
	private int downloadBtnId = 2;
	private int helpBtnId = 3;
	private int aboutBtnId = 4;
	
    MobclixMMABannerXLAdView adview_banner;
    
	/**
	 * Array snapshot of res taken once in onCreate. The block-exists test and all the index
	 * arithmetic in showQuestion read from it.
	 */
	private Object[] questionItems;

	/**
	 * Screen size in pixels, read in onCreate. showQuestion uses height to pick the bottom margin
	 * of the question's scroll view.
	 */
	private int width;
	private int height;
	
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("On resume is called");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Request the custom title (must be done before
		// setContentView()).
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.question_list);
		BugSenseHandler.setup(this, "YOUR_BUGSENSE_API_KEY");

		className = QuestionDesc.class.getName();

		context = this;

		// The metrics are read before any question is shown, because showQuestion needs height for
		// its margin.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		width = dm.widthPixels;
		height = dm.heightPixels;

		System.gc();

		// The custom title layout is applied after setContentView, as the FEATURE_CUSTOM_TITLE
		// request requires.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.window_title_test);
		System.out.println("The height is- " + height);
		// Plain Java assignments of DBAdapter's lists. They must happen before showQuestion builds
		// its answer array from answer_list.
		answer_list = DBAdapter.list_t_ans;

		solution_list = DBAdapter.list_t_s;
		sv = new ScrollView(getApplicationContext());
		rg = new RadioGroup(getApplicationContext());
		
		// The timer starts at once. If extras are present, its base is reset below so the elapsed
		// time continues from the supplied value.
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.start();
		Button btn_mode = (Button) findViewById(R.id.btn_mode);

		btn_mode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popup_back();
			}
		});

		// With extras, the position and timer base are restored from them. Without extras, x, m
		// and count stay 0, so the block at offset 0 is shown.
		if (getIntent().getExtras() != null) {
			System.out.println("getIntent Not null");
			// A missing chrono_val gives a base of 0, and missing ints give 0.
			long crono_v = getIntent().getExtras().getLong("chrono_val", 0);
			x = getIntent().getExtras().getInt("x");
			m = getIntent().getExtras().getInt("m");
			count = getIntent().getExtras().getInt("count");

			System.out.println("get resume X val--> " + x);
			System.out.println("get resume M val--> " + m);
			System.out.println("get resume COUNT val---> " + count);
			System.out.println("get resume ques_atempt val---> " + ques_attempt);

			chrono.setBase(crono_v);
			chrono.start();

		} // if ends

		else {
			System.out.println("getIntent NUll");
		}

		// The question list comes from PractiseTest's static field. The array made just below is
		// what the rest of the screen indexes.
		res = PractiseTest.rs;
		System.out.println("The question and option are---> " + res);

		questionItems = res.toArray();

		// A block needs entries count through count+4, so it exists only when the length exceeds
		// count+4. With 10 entries, count 0 passes (10 > 4) and count 5 passes (10 > 9). Count 10
		// fails (10 > 14 is false) and sends control to the routing branches.
		if (questionItems.length > ((count + 4))) {
			/*** FOR QUESTION ATTEMPT CALCULATION */
			ques_attempt = m + 1;

			System.out.println("ia.length resume--> " + questionItems.length);

			showQuestion(x, count, m);

		} /** ends for list CONDITION checking */

		else {

			// The first non-zero counter wins, in this order: image questions, direction-text
			// questions, direction-image questions. When all are zero, the results screen opens.
			// Each branch stops the timer and passes its base together with the current
			// elapsedRealtime.
			if (ApplicationConstant.quesImageCount > 0) {
				System.out.println("question remains");
				System.out.println("The wrong answer updation is-"
						+ wrong_array);

				System.out
						.println("ApplicationConstant.questionTestModeCount---- > Qimahe--"
								+ ApplicationConstant.questionTestModeCount);

				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(this, QuestionImage.class);

				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());
				
				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);
				// remainingflag is set to false in the three question-screen branches and is left
				// out of the results branch.
				b.putBoolean("remainingflag", false);

				startpara.putExtras(b);
				startActivity(startpara);
				finish();

			}

			else if (ApplicationConstant.quesDirectionTextCount > 0) {

				System.out
						.println("question of direction text exists--  QuestionDesc-->"
								+ ApplicationConstant.quesDirectionTextCount);

				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(this, ParaDesc.class);

				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());
				
				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);
			
				b.putBoolean("remainingflag", false);

				startpara.putExtras(b);
				startActivity(startpara);
				finish();

			}

			else if (ApplicationConstant.quesDirectionImageCount > 0) {
				System.out
						.println("question of direction image exists--  QuestionDesc-->"
								+ ApplicationConstant.quesDirectionImageCount);

				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(this, ParaImage.class);

				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());
			
				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);
			
				b.putBoolean("remainingflag", false);

				startpara.putExtras(b);
				startActivity(startpara);
				finish();

			}

			else {
				System.out
						.println("no question exists--  QuestionDesc--> going to result screen");

				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(this, SecondActivity.class);

				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());

				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);

				startpara.putExtras(b);
				startActivity(startpara);
				finish();

			}

		}

	/*----------------Start the action bar menu -----------------------------------*/

		ActionItem first = new ActionItem();

		// Four items for the title-bar popup. Their click handlers are attached below, and each
		// one dismisses the popup before starting its screen.
		first.setTitle(ApplicationConstant.DROP_MSG_TEXT_SETTING);
		first.setIcon(getResources().getDrawable(R.drawable.settings_button));

		ActionItem mid = new ActionItem();

		mid.setTitle(ApplicationConstant.DROP_MSG_TEXT_SYNC);
		mid.setIcon(getResources().getDrawable(R.drawable.refresh_button));

		ActionItem second = new ActionItem();

		second.setTitle(ApplicationConstant.DROP_MSG_TEXT_HELP);
		second.setIcon(getResources().getDrawable(R.drawable.help_button));

		ActionItem third = new ActionItem();

		third.setTitle(ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		third.setIcon(getResources().getDrawable(R.drawable.about_button));

		ImageButton btnn = (ImageButton) findViewById(R.id.im_btn1);
		btnn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A new QuickAction is built on every click, anchored to the pressed view, and
				// stored in actionPopup so each item's handler can dismiss it. The items appear as
				// Help, Sync, Settings, About.
				actionPopup = new QuickAction(v);
				actionPopup.addActionItem(second);
				actionPopup.addActionItem(mid);
				actionPopup.addActionItem(first);
				actionPopup.addActionItem(third);

				actionPopup.show();
			}
		});

		first.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// actionPopup is assigned by the button click that shows the popup, so it is set
				// by the time any item can be pressed.
				actionPopup.dismiss();
				Intent inSetting = new Intent(QuestionDesc.this,
						Setting.class);
				startActivity(inSetting);

			}
		});

		mid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				actionPopup.dismiss();
				Intent inDownload = new Intent(QuestionDesc.this,
						RefreshScreen.class);
				startActivity(inDownload);
			}
		});

		second.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				actionPopup.dismiss();
				Intent inHelp = new Intent(QuestionDesc.this, Help.class);
				startActivity(inHelp);

			}
		});

		third.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				actionPopup.dismiss();
				Intent inAbout = new Intent(QuestionDesc.this, About.class);
				startActivity(inAbout);

			}
		});

		/*----------------------- Ends for the Action bar-------------------------*/
		
		
		
		adview_banner = (MobclixMMABannerXLAdView) findViewById (R.id.banner_adview);
		// This activity is registered as the listener, so the load outcome arrives in
		// onSuccessfulLoad, onFailedLoad or onOpenAllocationLoad.
		adview_banner.setVisibility(View.VISIBLE);
		adview_banner.addMobclixAdViewListener(this);

		adview_banner.getAd();
		
		
		

	}

	/**
	 * Opens the results screen with the new-task flag and no extras, then finishes. Unlike the
	 * routing branches, it passes no timer or score.
	 */
	public void showresult() {
		Intent ii = new Intent();
		ii.setClass(this, SecondActivity.class);
		ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(ii);
		finish();
	}

	public void newActivity() {
		// Moves to the next five-entry block, then either shows it or routes away with the same
		// branches as onCreate. For example, count 5, x 1, m 1 becomes count 10, x 2, m 2. The
		// option group's change listener calls this method, so each selection advances the test.
		System.gc();

		count = count + 5;
		x = x + 1;
		m = m + 1;

		if (questionItems.length > ((count + 4))) {
			System.out.println("ia.length---> " + questionItems.length);

			showQuestion(x, count, m);
		} /** ends if */

		else {
			if (ApplicationConstant.quesImageCount > 0) {
				System.out.println("question remains");
				System.out.println("The wrong answer updation is-"
						+ wrong_array);

				System.out
						.println("ApplicationConstant.questionTestModeCount---- > Qimahe--"
								+ ApplicationConstant.questionTestModeCount);

				
				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(this, QuestionImage.class);

				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());
				
				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);
				b.putBoolean("remainingflag", false);

				startpara.putExtras(b);
				startActivity(startpara);
				finish();

			}

			else if (ApplicationConstant.quesDirectionTextCount > 0) {

				System.out
						.println("question of direction text exists--  QuestionDesc-->"
								+ ApplicationConstant.quesDirectionTextCount);

			
				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(this, ParaDesc.class);

				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());
				
				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);
			
				b.putBoolean("remainingflag", false);

				startpara.putExtras(b);
				startActivity(startpara);
				finish();

			}

			else if (ApplicationConstant.quesDirectionImageCount > 0) {
				System.out
						.println("question of direction image exists--  QuestionDesc-->"
								+ ApplicationConstant.quesDirectionImageCount);

			
				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(this, ParaImage.class);

				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());
				
				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);
				
				b.putBoolean("remainingflag", false);

				startpara.putExtras(b);
				startActivity(startpara);
				finish();

			}

			else {
				System.out
						.println("no question exists--  QuestionDesc--> going to result screen");

				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(this, SecondActivity.class);

				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());
				
				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);
		
				startpara.putExtras(b);
				startActivity(startpara);
				finish();

			} /** The last Else Block */

		}

	}/** end of newActivity() */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Every item starts its screen with className, the timer base, elapsedRealtime and the x,
		// m and count position, which are the keys onCreate reads back. This activity is not
		// finished, so it stays on the stack.
		MenuItem settingMItm = menu.add(0, settingBtnId, settingBtnId,
				ApplicationConstant.DROP_MSG_TEXT_SETTING);
		settingMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			public boolean onMenuItemClick(MenuItem item) {

				Bundle b = new Bundle();
				b.putString("className", className);
				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());

				b.putInt("x", x);
				b.putInt("m", m);
				b.putInt("count", count);

				Intent back = new Intent(QuestionDesc.this, Setting.class);
				back.putExtras(b);
				startActivity(back);

				// Returning false lets the platform continue its normal handling of the menu item
				// after the screen is started.
				return false;
			}
		});

		MenuItem downloadMItm = menu.add(0, downloadBtnId, downloadBtnId,
				ApplicationConstant.DROP_MSG_TEXT_SYNC);
		downloadMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			public boolean onMenuItemClick(MenuItem item) {

				Bundle b = new Bundle();
				b.putString("className", className);
				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());

				b.putInt("x", x);
				b.putInt("m", m);
				b.putInt("count", count);

				Intent back = new Intent(QuestionDesc.this,
						RefreshScreen.class);
				back.putExtras(b);
				startActivity(back);

				return false;
			}
		});

		MenuItem helpMItm = menu.add(0, helpBtnId, helpBtnId,
				ApplicationConstant.DROP_MSG_TEXT_HELP);
		helpMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			public boolean onMenuItemClick(MenuItem item) {

				Bundle b = new Bundle();
				b.putString("className", className);
				b.putLong("chrono_val", chrono.getBase());
				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());

				b.putInt("x", x);
				b.putInt("m", m);
				b.putInt("count", count);

				Intent back = new Intent(QuestionDesc.this, Help.class);
				back.putExtras(b);
				startActivity(back);

				return false;
			}
		});

		MenuItem aboutMItm = menu.add(0, aboutBtnId, aboutBtnId,
				ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		aboutMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			public boolean onMenuItemClick(MenuItem item) {

				Bundle b = new Bundle();
				b.putString("className", className);
				b.putInt("questionTestModeCount",
						ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",
						SystemClock.elapsedRealtime());

				b.putInt("x", x);
				b.putInt("m", m);
				b.putInt("count", count);

				Intent back = new Intent(QuestionDesc.this, About.class);
				back.putExtras(b);
				startActivity(back);

				return false;
			}
		});

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onSuccessfulLoad(MobclixAdView view) 
	{
		Log.v(TAG, "The ad request was successful!");
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailedLoad(MobclixAdView view, int errorCode) 
	{
		Log.v(TAG, "The ad request failed with error code: " + errorCode);
		// GONE, so a failed ad takes no space.
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAdClick(MobclixAdView adView) 
	{
		Log.v(TAG, "Ad clicked!");
	}

	@Override
	public void onCustomAdTouchThrough(MobclixAdView adView, String string) {
		Log.v(TAG, "The custom ad responded with '" + string + "' when touched!");
	}

	/**
	 * Returns true only in the -1006 branch, which hides the banner and adds a second banner view
	 * to adlayout; every other code returns false. For -750 and -10100, the banner view is looked
	 * up again, made visible and re-registered with this listener.
	 */
	@Override
	public boolean onOpenAllocationLoad(MobclixAdView adView, int errorCode) {
		
		boolean falg = false;
		
		System.out.println("open allocation code is------------------------> " + errorCode);

		if(errorCode == -750 || errorCode == -10100)
		{
			adview_banner = (MobclixMMABannerXLAdView) findViewById (R.id.banner_adview);
			adview_banner.setVisibility(View.VISIBLE);
			adview_banner.addMobclixAdViewListener(this);

		}
		
		else if(errorCode == -1006)
		{
			// Fall back to a Millennial Media banner
			adview_banner.setVisibility(View.GONE);

			System.out.println("open allocation inside other If");
			falg = true;
			// The new view gets a fixed id and a 50-pixel height. It is fetched only after it has
			// been added to adlayout.
			MMBannerAdView mmAdView = new MMBannerAdView(context);
			mmAdView.getAd(ApplicationConstant.MILLENNIALMEDIAID, new MMAdView.RequestListener());
			mmAdView.setId(1897808289);

			mmAdView.setListener(new MMAdView.MMAdListener() {

				@Override
				public void MMAdReturned(MMAdView arg0) {
					System.out.println("mmad return MMAdReturned");
				}

				@Override
				public void MMAdRequestIsCaching(MMAdView arg0) {
					System.out.println("mmad return MMAdRequestIsCaching");
				}

				@Override
				public void MMAdOverlayLaunched(MMAdView arg0) {
					System.out.println("mmad return MMAdOverlayLaunched");
				}

				@Override
				public void MMAdFailed(MMAdView arg0) {
					System.out.println("mmad return MMAdFailed");

				}

				@Override
				public void MMAdClickedToOverlay(MMAdView arg0) {
					System.out.println("mmad return MMAdClickedToOverlay");

				}

				@Override
				public void MMAdCachingCompleted(MMAdView arg0, boolean arg1) {
					System.out.println("mmad return MMAdCachingCompleted");
				
				}

			});

			RelativeLayout adRelativeLayout = (RelativeLayout) findViewById(R.id.adlayout);
			mmAdView.setMinimumHeight(50);
			adRelativeLayout.addView(mmAdView, new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 50));

			mmAdView.fetch();

		}
		
		else
		{
			falg = false;
			
		}

		return falg;
	}

	/**
	 * Both return null, so the ad view is given no keywords or query.
	 */
	@Override
	public String keywords() {
		return null;
	}

	@Override
	public String query() {
		return null;
	}
    
	/**
	 * These full-screen ad callbacks only log, and onFinishLoad also shows a toast.
	 */
	public void onDismissAd(MobclixFullScreenAdView adview) {
		Log.v(TAG, "MobclixFullScreenAdView dismissed.");
	}

	public void onFailedLoad(MobclixFullScreenAdView adview, int errorCode) {
		Log.v(TAG,"MobclixFullScreenAdView failed to load with error code: " + errorCode);
	}

	public void onFinishLoad(MobclixFullScreenAdView adview) {
		Log.v(TAG, "MobclixFullScreenAdView loaded.");
		Toast.makeText(this, "Full Screen Ad loaded.", 10).show();
	}

	public void onPresentAd(MobclixFullScreenAdView adview) {
		Log.v(TAG, "MobclixFullScreenAdView presented.");
	}

	/**
	 * Builds the view for the block at offset count: the question text from questionItems[count]
	 * and four radio options from count+1 to count+4. It wires the group so that one selection
	 * scores against anss[x] and then calls newActivity. The parameters shadow the fields of the
	 * same names, and the listener captures these parameter values, not the fields. Each call also
	 * adds one to the global totalQuestionCount and questionTestModeCount.
	 */
	public void showQuestion(final int x, int count, final int m) {

		System.gc();

		ApplicationConstant.totalQuestionCount = ApplicationConstant.totalQuestionCount + 1;
		int k = 0;
		ApplicationConstant.questionTestModeCount = ApplicationConstant.questionTestModeCount + 1;
		System.out.println("ApplicationConstant.questionTestModeCount---------> "
						+ ApplicationConstant.questionTestModeCount);

		System.out.println("get X val--> " + x);
		System.out.println("get M val--> " + m);
		System.out.println("get COUNT val---> " + count);

		// Clears the children of the previous scroll view and group. New instances are then
		// created and replace both fields.
		sv.removeAllViews();
		rg.removeAllViews();

		TextView tv1 = new TextView(this);
		int i, j;

		// Copied into an int array that the option listener reads as anss[x]. Each value is
		// compared with the selected option number, 1 to 4.
		int[] anss = new int[answer_list.size()];

		for (i = 0; i < anss.length; i++) {
			anss[i] = answer_list.get(i);
		}

		try {

			myLayout_c = (RelativeLayout) findViewById(R.id.rel_);
			LinearLayout mainLayout = new LinearLayout(this);
			mainLayout.setPadding(0, 0, 0, 90);
			mainLayout.setOrientation(LinearLayout.VERTICAL);

			sv = new ScrollView(this);
			sv.setId(201);
			sv.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
			sv.setEnabled(true);

			RelativeLayout.LayoutParams layoutParams_s = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			layoutParams_s.addRule(RelativeLayout.BELOW, R.id.sp1);
			// The bottom margin depends on screen height. Below 300 it is 20, strictly between 300
			// and 480 it is 40, and anything else gets 130, including exactly 300 and any height
			// of 480 or more.
			if (height < 300) {
				layoutParams_s.setMargins(0, 0, 0, 20);
			}

			else if (height > 300 && height < 480) {
				layoutParams_s.setMargins(0, 0, 0, 40);
			}

			else {
				layoutParams_s.setMargins(0, 0, 0, 130);
			}

			tv1.setId(221);
			tv1.setTextColor(Color.BLACK);
			tv1.setPadding(5, 2, 2, 0);
			tv1.setTextSize(20);
			tv1.setTypeface(Typeface.SANS_SERIF);

			RelativeLayout.LayoutParams layoutParams_r = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			layoutParams_r.addRule(RelativeLayout.BELOW, 201);

			rg = new RadioGroup(this);
			rg.setId(202);

			mainLayout.addView(tv1);
			mainLayout.addView(rg, layoutParams_r);

			sv.addView(mainLayout);

			myLayout_c.addView(sv, layoutParams_s);

			int j2 = 0;
			System.out.println("Inside if" + k);

			// The loop runs four times, with j going from count to count+3. Each option reads
			// entry j+1, which covers count+1 through count+4. Only the first pass (k == 0) sets
			// the question text and solus_val.
			for (j = count; j < (count + 4); j++) {

				if (k == 0) {
					System.out.println("solutionlist---> "
							+ solution_list.size());

					// When solution_list has no entry at m, solus_val keeps whatever value it held
					// before.
					if (solution_list.size() > m) {
						solus_val = solution_list.get(m);

					}

					ques_val = (CharSequence) questionItems[j];
					tv1.setTypeface(Typeface.SANS_SERIF);

					i = m + 1;
					tv1.setText(questionItems[j] + "\n");

					System.out
							.println("The question is - "
									+ questionItems[j]);

					System.out.println("question length is----> "
							+ tv1.getMeasuredHeight());

				}

				tv1.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View w) {
						System.out.println("The textview is longclicked");
						popup_ques(ques_val);
						return false;
					}
				});

				System.out.println("the value of arr is" + solus_val);

				RadioButton rdbtn = new RadioButton(this);
				// The options get ids 121 to 124, which the listener maps back to 1 to 4.
				rdbtn.setId((j2) + 121);
				rdbtn.setTextSize(19);
				rdbtn.setText((CharSequence) questionItems[j + 1]);
				rdbtn.setTypeface(Typeface.SANS_SERIF);
				System.out.println("The options are--> "
						+ questionItems[j + 1]);
				rdbtn.setTextColor(Color.BLACK);
				rg.addView(rdbtn);
				rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup arg0,int arg1) {
								// Option ids start at 121, so the last digit is the option number
								int ans_select = arg1 % 10;

								System.out.println("the arg1 val is- " + arg1);
								System.out.println("The selected value is- "
										+ ans_select);
								

								// Example: choosing option 3 (id 123) gives ans_select 3, and
								// right goes up if anss[x] is 3. Otherwise the correct option's
								// text res.get(count + anss[x]) is recorded; with count 5 and
								// answer 2, that is entry 7.
								thisanswer = anss[x];
								System.out.println("The correct answer is- "
										+ thisanswer);
								if (ans_select == thisanswer) {
									right++;
								} else {

									solution_array.add((String) solus_val);
									wrong_array.add(res.get(count
											+ thisanswer));
									question_array.add((String) ques_val);
									wrong++;

								}

								System.out
										.println("The result of Testmode class is- "
												+ solution_array);

								// The test advances on the first selection, so each question is
								// scored once, by the first choice made.
								newActivity();

							}
						});
				ques_attempt = m + 1;

				// The counter shows the one-based attempt against PractiseTest.totalQuestion, for
				// example " 3/20".
				TextView tx_total = (TextView) findViewById(R.id.ques_atemp);
				tx_total.setText(" " + ques_attempt + "/"
						+ PractiseTest.totalQuestion);

				k++;

				j2 = j2 + 1;
			}

		} catch (SQLiteException e) {
			BugSenseHandler.log(
					"Exception in Questiondesc screen Oncreate() ", e);
		}
	}

	/**
	 * Shows the question text in a cancelable dialog without a title, opened by a long press on
	 * the question view. The Done button closes it.
	 */
	protected void popup_ques(CharSequence ques_v) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.maindialog);
		dialog.setCancelable(true);
		TextView dialogTxt = (TextView) dialog.findViewById(R.id.questext);
		dialogTxt.setText(ques_v);

		Button doneBtn = (Button) dialog.findViewById(R.id.donebtn);
		doneBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event (repeat count 0) opens the quit confirmation and is
		// consumed. Held-key repeats and all other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			popup_back();

			return true;
		}

		return false;
	}

	/**
	 * OK opens PractiseTest and finishes this screen. The current question is not scored, and the
	 * timer and tallies are not passed on. Cancel only closes the dialog.
	 */
	public void popup_back() {

		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Quit");
		myAlertDialog.setMessage("Are you sure you want to Exit?");
		myAlertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent = new Intent(QuestionDesc.this, PractiseTest.class);
				startActivity(intent);
				finish();

			}
		});

		myAlertDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		myAlertDialog.show();

	}

	/**
	 * Requests garbage collection through two calls as the screen pauses.
	 */
	protected void onPause() {
		super.onPause();
		System.out.println("onpause called question desc");
		System.gc();
		Runtime.getRuntime().gc();
	}

}
