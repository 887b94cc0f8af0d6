/*
 * Runs an image-based multiple-choice quiz. It reads rows from the gk_i table whose year starts
 * with PractiseTest.yearId and flattens each row into five consecutive byte arrays in para_i: the
 * question image followed by four option images. It then shows one question at a time, with a
 * radio button beside each option image. Three indices move in step: count is the question's
 * offset into para_i, x indexes answer_list and m indexes para_solus. Each tap scores the answer,
 * records misses in the static lists and calls newActivity to advance. When no full question
 * remains, it starts ParaDesc, ParaImage or SecondActivity, passing the chronometer base, the
 * attempt count and the right/wrong totals as extras.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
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

public class QuestionImage extends Activity implements MobclixAdViewListener{
	/**
	 * Running score, read from the intent in onCreate. Exactly one of the two is incremented per
	 * answered question, and both are forwarded to whichever screen comes next.
	 */
	public int right, wrong;
	/**
	 * Wrong-answer records: each miss appends one element to each of wrong_array, question_array
	 * and solution_array, so the same index in all three describes the same question. They are
	 * static, so they outlive this activity instance and keep growing across instances; this class
	 * only appends to them.
	 */
	static ArrayList<byte[]> wrong_array = new ArrayList<byte[]>();
	static ArrayList<byte[]> question_array = new ArrayList<byte[]>();
	static ArrayList<byte[]> solution_array = new ArrayList<byte[]>();
	public static ArrayList<String> ans = new ArrayList<String>();
	
	
	private ImageView  im_q1, im_o1;
	protected CharSequence var,hh, answerchoice;	
	private int ques_attempt;
	private int height, width;
	private Chronometer chrono;
	private long crono_v, systemElapsedTime;
	private Bitmap img1;
	private PopupWindow pw;
	private RelativeLayout myLayout_c;//question_image
	/**
	 * For the third question of a run that started at zero, count is 10 and x and m are both 2.
	 */
	public int  m, count, x; // count is used for answer choice and main count a/c to result screen
	public int thisanswer;
	protected boolean tt = true;
	ArrayList<String> results = new ArrayList<String>();
	ArrayList<String> resanswer = new ArrayList<String>();
	protected ListView mFavList;
	public int k = 0;
	private ArrayList<String> pp_c;
	private ImageViewTouch mImageView;
	private TableLayout mylayout_i;
	private RadioGroup rg;
	/**
	 * Database rows as returned by DBAdapter.FromDBList. The first five byte arrays of each row
	 * are copied into para_i in onCreate.
	 */
	private ArrayList<ArrayList<byte[]>> stringList = new ArrayList<ArrayList<byte[]>>();
	/**
	 * Flat list holding five entries per question, so question i starts at index 5*i and its
	 * option k (1 to 4) sits at 5*i+k.
	 */
	private ArrayList<byte[]> para_i = new ArrayList<byte[]>();
	/**
	 * Solution images, taken from DBAdapter.list_solus_image after the query and indexed by m when
	 * an answer is wrong.
	 */
	private ArrayList<byte[]> para_solus = new ArrayList<byte[]>();
	private ArrayList<byte[]> para_ans = new ArrayList<byte[]>();
	/**
	 * Correct option numbers (1 to 4), taken from DBAdapter.list_ans and indexed by x when an
	 * answer is checked.
	 */
	private ArrayList<Integer> answer_list = new ArrayList<Integer>();
	/**
	 * Array snapshot of para_i taken once in onCreate. It is only used for its length, to test
	 * whether five more entries exist past count.
	 */
	private Object[] paraItems;
	private ScrollView sv;// question_image scrollview
	private QuickAction quickAction;
	private byte[] solu;
	private CharSequence ques_val, solus_val;
	private String className;
	/**
	 * Menu item ids for onCreateOptionsMenu; each id is also passed as the item's order, so the
	 * menu reads Settings, Sync, Help, About.
	 */
	private int settingBtnId=1;                 
	private int downloadBtnId=2;         
	private int helpBtnId=3;
	private int aboutBtnId=4;
	private boolean remainingFlag;
	private int counter=1;
	private String query;
	private Context context;
	MobclixMMABannerXLAdView adview_banner;
	
	@Override
	protected void onResume() {
		super.onResume();
		System.gc();
	}
	
	/** Called when the activity is first created.
	 * 
	 * @param savedInstanceState                   used for saved the instance of Activity
	 * 
	 */
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// A custom title must be requested before setContentView, and setFeatureInt below can only
		// run after it, so these three calls keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.question_image);
		//bugsence integration start
		BugSenseHandler.setup(this,"YOUR_BUGSENSE_API_KEY");
		//bugsence integration end
		
		System.out.println("ApplicationConstant.questionTestModeCount----------> "+ApplicationConstant.questionTestModeCount); 
		className = QuestionImage.class.getName(); // getting class name 
		
		System.gc();	
		
		/* * getting Height and Width of the present device*/   
		DisplayMetrics dm = new DisplayMetrics();
		// The pixel width and height are kept for image scaling, for the scroll-view bottom margin
		// and for the popup size.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,	 // custom title for the activity
	           		   R.layout.window_title_test);
		
		System.out.println("The height is- "+height);
		
		/**
		 * values passed through the Intent
		 */
		
		if(this.getIntent().getExtras()!=null)
		{
			// Missing extras fall back to 0, and the intent's questionTestModeCount overwrites the
			// static counter, so the counter continues from the previous screen.
			right=this.getIntent().getIntExtra("right", 0);
			wrong=this.getIntent().getIntExtra("wrong", 0);
			ApplicationConstant.questionTestModeCount=this.getIntent().getIntExtra("questionTestModeCount", 0);
			remainingFlag=this.getIntent().getExtras().getBoolean("remainingflag");
			
		}
		
		sv = new ScrollView(getApplicationContext());
		rg = new RadioGroup(this);
		mylayout_i = new TableLayout(this);
		  
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);  
		
		byte s0[] = null; byte s_o1[] = null; byte s_o2[] = null; byte s_o3[] = null;
		byte s_o4[] = null;
		// LIKE with a trailing % matches every row whose year begins with PractiseTest.yearId.
		query = "select * from gk_i where year like '"+PractiseTest.yearId+"%'";
		System.out.println("Question image query is------> "+query);
		stringList = dbAdapter.FromDBList(query, null);  
		System.out.println("The result image val is- "+stringList.size());  
		// Each row adds exactly five entries, so three rows give para_i a size of 15 and question
		// starts at 0, 5 and 10.
		for(int i=0; i<stringList.size();i++) 
		{
			ArrayList<byte[]> list = stringList.get(i);
			System.out.println("The question list is- "+list);
			// The adds below sit outside the try, so a row still contributes five entries even if
			// a read throws; this keeps the five-per-question stride intact.
			try {
				s0 = list.get(0);// question image
				s_o1 = list.get(1);// option1 of question
				s_o2 = list.get(2);// option2 of question
				s_o3 = list.get(3);// option3 of question
				s_o4 = list.get(4);// option4 of question
			} catch (Exception e) {
	    		Log.i("***", ""+e.getMessage());
	    		//bugsence integration start
	    		BugSenseHandler.log("Exception in About screen Oncreate() ",e);
	    		//bugsence integration end
	    	}
				para_i.add(s0);
				para_i.add(s_o1);
				para_i.add(s_o2);
				para_i.add(s_o3);
				para_i.add(s_o4);
				System.out.println("The ques_i value is- "+stringList.size());
				
		}
		
		// These two static lists are read after FromDBList and are assumed to line up with para_i
		// question by question through x and m.
		answer_list = DBAdapter.list_ans;
		
		System.out.println("The para_i is- "+para_i.size()); 
			
		para_solus = DBAdapter.list_solus_image;
		
		chrono = (Chronometer) findViewById(R.id.chronometer1);//chronometer
		
		Button btn_mode=(Button)findViewById(R.id.btn_mode);
		btn_mode.setOnClickListener(new android.view.View.OnClickListener()
		{
			
			public void onClick(View arg0) {
				
				popup_back();
			}
		});
		
		// x, m and count resume the position within para_i. When chrono_val is absent, its default
		// is the current elapsedRealtime, so the timer starts from zero; otherwise the base
		// carried over keeps one timer running across screens.
		if(this.getIntent().getExtras()!=null){
			x = this.getIntent().getExtras().getInt("x");
			m = this.getIntent().getExtras().getInt("m");
			count = this.getIntent().getExtras().getInt("count");
			crono_v = this.getIntent().getLongExtra("chrono_val", SystemClock.elapsedRealtime()); 
			ques_attempt = this.getIntent().getIntExtra("ques_attempt", 0);
			systemElapsedTime = this.getIntent().getLongExtra("systemElaspsedTime", 0);
			remainingFlag=this.getIntent().getExtras().getBoolean("remainingflag");
		}
		
		chrono.setBase(crono_v);
		chrono.start();
		paraItems = para_i.toArray();
		
		// Five entries must exist from count onward. With 10 entries, count 5 passes (10 > 9),
		// while count 10 fails (10 > 14 is false) and the flow leaves for the next screen.
		if(paraItems.length > (count + 4))
		{
			ques_attempt++;
			showQuestion(x, count, m);
		}else if(ApplicationConstant.quesDirectionTextCount>0) 
			{
				System.out.println("question of direction text exists--  QuestionDesc-->"+ApplicationConstant.quesDirectionTextCount);
				// The text-direction screen is preferred over the image-direction screen, and the
				// result screen is used only when both counts are zero. finish() does not return,
				// so the menu and ad setup below still runs.
				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(QuestionImage.this,ParaDesc.class);
				b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
				// The base, not the elapsed time, is forwarded, so the next screen can keep
				// counting from the same start point.
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);
				// The direction screens get remainingflag false; the result-screen branch below
				// does not set it.
				b.putBoolean("remainingflag",false);
				startpara.putExtras(b);
				startActivity(startpara);
				finish();
				}else if(ApplicationConstant.quesDirectionImageCount>0) 
				{
					System.out.println("question of direction image exists--  QuestionDesc-->"+ApplicationConstant.quesDirectionImageCount);
					chrono.stop();
					Bundle b = new Bundle();
					Intent startpara = new Intent(QuestionImage.this,ParaImage.class);
					b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
					b.putLong("chrono_val", chrono.getBase());
					b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
					b.putInt("ques_attempt", ques_attempt);
					b.putInt("right", right);
					b.putInt("wrong", wrong);
					b.putBoolean("remainingflag",false);
					startpara.putExtras(b);
					startActivity(startpara);
					finish();
				 }
				else 							// no more questions, the result will be shown 
				{System.out.println("no question exists--  QuestionDesc--> going to result screen");
					chrono.stop();
					Bundle b = new Bundle();
					Intent startpara = new Intent(QuestionImage.this,SecondActivity.class); 
					b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
					b.putLong("chrono_val", chrono.getBase());
					b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
					b.putInt("ques_attempt", ques_attempt);
					b.putInt("right", right);
					b.putInt("wrong", wrong);
					startpara.putExtras(b);
					startActivity(startpara);
					finish(); 
				}

		/* * menu button starting*/
		
		final ActionItem first = new ActionItem();
		first.setTitle(ApplicationConstant.DROP_MSG_TEXT_SETTING);
		first.setIcon(getResources().getDrawable(R.drawable.settings_button));
		
		final ActionItem mid = new ActionItem();
		mid.setTitle(ApplicationConstant.DROP_MSG_TEXT_SYNC);
		mid.setIcon(getResources().getDrawable(R.drawable.refresh_button));
				
		final ActionItem second = new ActionItem();
		second.setTitle(ApplicationConstant.DROP_MSG_TEXT_HELP);
		second.setIcon(getResources().getDrawable(R.drawable.help_button));
		
		final ActionItem third = new ActionItem();
		third.setTitle(ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		third.setIcon(getResources().getDrawable(R.drawable.about_button));
				
		ImageButton btnn = (ImageButton) findViewById(R.id.im_btn1);
		btnn.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
				
				// A new QuickAction is built on every tap and anchored to the tapped view. The
				// field holds the latest one so the item listeners can dismiss it. Items are added
				// in the order help, sync, settings, about.
				quickAction = new QuickAction(v);
				   
				quickAction.addActionItem(second);
				quickAction.addActionItem(mid);
				quickAction.addActionItem(first);
				quickAction.addActionItem(third);
					
				quickAction.show();
                        }
               		});
		/**
		 * setting button
		 */
		
		first.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
				quickAction.dismiss();
				// Every menu path sends the same extras: className, x, m, count and the mode
				// counter, which describe the current position.
				Intent inSetting = new Intent(QuestionImage.this, Setting.class); 
				Bundle b = new Bundle();
				b.putString("className",className);
				b.putInt("x", x);
				b.putInt("m", m);
				b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
				b.putInt("count", count);
				System.out.println("get click X val--> "+x);
				System.out.println("get click M val--> "+m);
				System.out.println("get click COUNT val---> "+count);
				inSetting.putExtras(b);
				startActivity(inSetting); 
			}
		});
		
/**
 * sync button	
 */
		mid.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				quickAction.dismiss();
				Intent inDownload = new Intent(QuestionImage.this, RefreshScreen.class);				
				Bundle b = new Bundle();
				b.putString("className",className);
				b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
				b.putInt("x", x);
				b.putInt("m", m);
				b.putInt("count", count);
				inDownload.putExtras(b);
				startActivity(inDownload);
			}
		});
		
		/**
		 * help button
		 */
		
		second.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					quickAction.dismiss();
					Intent inHelp = new Intent(QuestionImage.this, Help.class);
					Bundle b = new Bundle();
					b.putString("className",className);
					b.putInt("x", x);
					b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
					b.putInt("m", m);
					b.putInt("count", count);
					inHelp.putExtras(b);
					startActivity(inHelp); 
					}
				});
            
	/**
	 * about button
	 */	
				third.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					quickAction.dismiss();
					Intent inAbout = new Intent(QuestionImage.this, About.class);
					Bundle b = new Bundle();
					b.putString("className",className);
					b.putInt("x", x);
					b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
					b.putInt("m", m);
					b.putInt("count", count);
					inAbout.putExtras(b);
					startActivity(inAbout);
					}
				});
/**
 *  menu button end
 */
				adview_banner = (MobclixMMABannerXLAdView)findViewById(R.id.banner_adview);
				// This activity registers itself as the listener, so the Mobclix callbacks below
				// decide whether the banner stays visible or is replaced.
				adview_banner.setVisibility(View.VISIBLE);
				adview_banner.addMobclixAdViewListener(this);
				adview_banner.getAd();
				  
	}	
		public void showresult(){
			// Unlike the other transitions, this passes no extras, so no score, timer or attempt
			// count reaches SecondActivity.
			Intent ii = new Intent();
			ii.setClass(this, SecondActivity.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(ii);
			finish();
		}
		
		
/**
 * for new QuestionImages Activity 
 */
		public void newActivity(){
			// Advances to the next question. It is called from each option's click listener after
			// scoring.
			System.gc();
			if(img1 != null)
			{
				// Drops this activity's reference to the previous question bitmap before the next
				// one is decoded.
				img1 = null;
			}
			// Moves all three indices together, e.g. from (count 0, x 0, m 0) to (5, 1, 1). The
			// branching that follows matches onCreate.
			count = count + 5;
			x++;
			m++;
			if(paraItems.length > (count + 4))
			{
				ques_attempt++;
				showQuestion(x, count, m);
			}else if(ApplicationConstant.quesDirectionTextCount>0) 
			{
				System.out.println("question of direction text exists--  QuestionDesc-->"+ApplicationConstant.quesDirectionTextCount);
				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(QuestionImage.this,ParaDesc.class);
				b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);
				b.putBoolean("remainingflag",false);
				startpara.putExtras(b);
				startActivity(startpara);
				finish();
			}else if(ApplicationConstant.quesDirectionImageCount>0) 
			{
				System.out.println("question of direction image exists--  QuestionDesc-->"+ApplicationConstant.quesDirectionImageCount);
				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(QuestionImage.this,ParaImage.class);
				b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
				b.putInt("ques_attempt", ques_attempt);
				b.putInt("right", right);
				b.putInt("wrong", wrong);
				b.putBoolean("remainingflag",false);
				startpara.putExtras(b);
				startActivity(startpara);
				finish();
			}else {		System.out.println("no question exists--  QuestionDesc--> going to result screen");
							chrono.stop();
							Bundle b = new Bundle();
							Intent startpara = new Intent(QuestionImage.this,SecondActivity.class); 
							b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
							b.putLong("chrono_val", chrono.getBase());
							b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
							b.putInt("ques_attempt", ques_attempt);
							b.putInt("right", right);
							b.putInt("wrong", wrong);
							startpara.putExtras(b);
							startActivity(startpara);
							finish(); 
						}
		}
		
/**
 * function of Menu button
 */
	public boolean onCreateOptionsMenu(Menu menu){
	// Each listener returns false, so the click is not consumed and the platform's normal item
	// handling still runs after the activity is started.
	MenuItem settingMItm = menu.add(0,settingBtnId,settingBtnId,ApplicationConstant.DROP_MSG_TEXT_SETTING);
	settingMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
					Intent back = new Intent(QuestionImage.this,Setting.class);
					Bundle b = new Bundle();	
					b.putString("className",className);
					b.putInt("x", x);
					b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
					b.putInt("m", m);
					b.putInt("count", count);
					back.putExtras(b);
					startActivity(back);
				return false;
					}
			});
			
	MenuItem downloadMItm = menu.add(0,downloadBtnId,downloadBtnId,ApplicationConstant.DROP_MSG_TEXT_SYNC);
	downloadMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
					Intent back = new Intent(QuestionImage.this,RefreshScreen.class);
					Bundle b = new Bundle();	
					b.putString("className",className);
					b.putInt("x", x);
					b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
					b.putInt("m", m);
					b.putInt("count", count);
					back.putExtras(b);
					startActivity(back);
				return false;
			}
						});
	MenuItem helpMItm = menu.add(0,helpBtnId,helpBtnId,ApplicationConstant.DROP_MSG_TEXT_HELP);
	helpMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
					Intent back = new Intent(QuestionImage.this, Help.class);
					Bundle b = new Bundle();	
					b.putString("className",className);
					b.putInt("x", x);
					b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
					b.putInt("m", m);
					b.putInt("count", count);
					back.putExtras(b);
					startActivity(back);
				return false;
				}
			});
					
	MenuItem aboutMItm = menu.add(0,aboutBtnId,aboutBtnId,ApplicationConstant.DROP_MSG_TEXT_ABOUT);
	aboutMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					Intent back = new Intent(QuestionImage.this,About.class);
					Bundle b = new Bundle();	
					b.putString("className",className);
					b.putInt("x", x);
					b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
					b.putInt("m", m);
					b.putInt("count", count);
					back.putExtras(b);
					startActivity(back);
				return false;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
	
/**
 * function for mobclix
 */
	private static String TAG = "MobclixAdvertisingView";
	/**
	 * A successful load makes the banner visible.
	 */
	public void onSuccessfulLoad(MobclixAdView view) {
		Log.v(TAG, "The ad request was successful!");
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * GONE rather than INVISIBLE, so a failed banner takes no layout space.
	 */
	public void onFailedLoad(MobclixAdView view, int errorCode) {
		Log. v(TAG, "The ad request failed with error code: " + errorCode);
		view.setVisibility(View.GONE);
	}

	public void onAdClick(MobclixAdView adView) {
		Log.v(TAG, "Ad clicked!");
	}

	public void onCustomAdTouchThrough(MobclixAdView adView, String string) {
		Log.v(TAG, "The custom ad responded with '" + string + "' when touched!");
	}

	/**
	 * Returns true only in the -1006 branch, after this activity has placed its own
	 * MMBannerAdView. For -750 and -10100 it re-shows and re-binds the existing banner and returns
	 * false, and every other code returns false with no change.
	 */
	public boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode) {
		System.out.println("open allocation code is------------------------> "+openAllocationCode);
		if (openAllocationCode == -750 || openAllocationCode == -10100 ) 
		{
			adview_banner = (MobclixMMABannerXLAdView)findViewById(R.id.banner_adview);
			adview_banner.setVisibility(View.VISIBLE);
			adview_banner.addMobclixAdViewListener(this);
		}
		else {
			// fall back to a Millennial Media banner
			if (openAllocationCode == -1006) {
				
				// The XL banner is hidden so that only the fallback banner below shows.
				adview_banner.setVisibility(View.GONE);
				System.out.println("open allocation inside other If");
				
				MMBannerAdView mmAdView = new MMBannerAdView(this);
				
				
				mmAdView.getAd(ApplicationConstant.MILLENNIALMEDIAID,
						new MMAdView.RequestListener());
				mmAdView.setId(1897808289);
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
				
				// The fallback banner fills the width of adlayout at a fixed 50 pixels tall,
				// matching the minimum height set just before.
				RelativeLayout adRelativeLayout = (RelativeLayout)findViewById(R.id.adlayout);
				mmAdView.setMinimumHeight(50);
				
				adRelativeLayout.addView(mmAdView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 50)); 
				mmAdView.fetch();
				return true;
			}
		}
		return false;
	}

	public String keywords() {
		return null;
	}

	public String query() {
		return null;
	}

	public void onDismissAd(MobclixFullScreenAdView arg0) {
		Log.v(TAG, "MobclixFullScreenAdView dismissed.");
	}
	
	public void onFailedLoad(MobclixFullScreenAdView arg0, int arg1) {
		Log.v(TAG, "MobclixFullScreenAdView failed to load with error code: " + arg1);
	}
	
	public void onFinishLoad(MobclixFullScreenAdView arg0) {
		Log.v(TAG, "MobclixFullScreenAdView loaded.");
		Toast.makeText(QuestionImage.this, "Full Screen Ad loaded.", 10).show();
	}

	public void onPresentAd(MobclixFullScreenAdView arg0) {
		Log.v(TAG, "MobclixFullScreenAdView presented.");
	}
	
/**
 * function to load options and question
 */
	public void showQuestion(final int x, final int count, final int m)
	{int k = 0;
		// Runs once per displayed question, including the first one from onCreate, so both static
		// counters rise by one per question. The parameters shadow the fields of the same names,
		// and the click listeners capture these final copies, so each button scores against the
		// question it was built for.
		System.gc();
		ApplicationConstant.totalQuestionCount++;
		System.out.println("total question count upto questionImage------------> "+ApplicationConstant.totalQuestionCount);
		ApplicationConstant.questionTestModeCount++;
    	System.out.println("ApplicationConstant.questionTestModeCount------- >"+ApplicationConstant.questionTestModeCount);
		
		// Clears the previous question's views before new ones are built and added below.
		sv.removeAllViews();
		rg.setVisibility(View.GONE);
		mylayout_i.removeAllViews();
		Runtime r = Runtime.getRuntime();
		r.gc();
		Runtime.getRuntime().freeMemory();
		System.gc();
		System.out.println("The count value is- "+count);
		try{
			int aa = 0;
			// Copies answer_list into a final int array so the anonymous click listeners can read
			// it. Unboxing would throw on a null element, which the generic catch at the end would
			// log.
			final int anss[] = new int[answer_list.size()];
			for( aa = 0; aa < anss.length; aa++)
			{
					anss[aa] = answer_list.get(aa);
									
			}
			// The same five-entry test as in onCreate. When it fails here, the flow goes straight
			// to SecondActivity without checking the direction counts.
			if(paraItems.length > (count + 4))
			{
				myLayout_c = (RelativeLayout)findViewById(R.id.rel_i);
				
				LinearLayout mainLayout = new LinearLayout(this);
				mainLayout.setPadding(0,0, 0, 90);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				
				sv = new ScrollView(this);
				// Id 201 is what layoutParams_r's BELOW rule refers to.
				sv.setId(201);
				sv.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
				sv.setEnabled(true);
				RelativeLayout.LayoutParams layoutParams_s = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				layoutParams_s.addRule(RelativeLayout.BELOW,R.id.sp1);
				// Bottom margin by screen height: below 300 gives 20, 301 to 479 gives 40, and
				// everything else gives 130. Because of the strict comparisons, a height of
				// exactly 300 gets 130, and 320 gets 40.
				if(height<300)
				{
					layoutParams_s.setMargins(0, 0, 0, 20);
				}else if(height>300&&height<480){
					layoutParams_s.setMargins(0, 0, 0, 40);
				}
				else
				{
					layoutParams_s.setMargins(0, 0, 0, 130);
				}
				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				// Purgeable decoding lets the system free the decoded pixels under memory pressure
				// and decode them again from the byte array.
				bmpFactoryOptions.inPurgeable=true;
				img1 = BitmapFactory.decodeByteArray(para_i.get(count), 0, para_i.get(count).length,bmpFactoryOptions);
				
				im_q1 = new ImageView(this);
				int xWidth = img1.getWidth();
			    int yHeight = img1.getHeight();
			    System.out.println("image width is---> "+xWidth+" and height is----> "+yHeight+" screen width--- "+width);
		 			
				// The question image is stretched to the full screen width at half its own height,
				// without keeping its aspect ratio. A 600x400 image on a 480-pixel-wide screen
				// becomes 480x200.
				RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(width, yHeight/2);
				im_q1.setScaleType(ScaleType.FIT_START);
				Bitmap newImg = Bitmap.createScaledBitmap(img1, width, yHeight / 2, true);
				im_q1.setImageBitmap(newImg);
				System.out.println("imageview height after scale---> "+im_q1.getHeight());
				params.setMargins(5, 3, 0, 0);
				im_q1.setLayoutParams(params);
				LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				paramsMain.setMargins(5, 10, 5, 5);
				
				mainLayout.addView(im_q1);
				
				RelativeLayout.LayoutParams layoutParams_r = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				layoutParams_r.addRule(RelativeLayout.BELOW,201);

				rg = new RadioGroup(this);
				rg.setPadding(0, 35, 5, 5);	
				rg.setId(202);
				rg.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

				mylayout_i = new TableLayout(this);
				mylayout_i.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				rg.addView(mylayout_i);
				
				mainLayout.addView(rg);
				
				sv.addView(mainLayout);
				myLayout_c.addView(sv,layoutParams_s);
				
				// A long press opens a dialog that shows the unscaled img1 in an ImageViewTouch.
				// Returning false reports the long press as not consumed.
				im_q1.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					final Dialog dialog = new Dialog(QuestionImage.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.maindialog_image);
					dialog.setCancelable(true);
					mImageView = (ImageViewTouch) dialog.findViewById(R.id.imageView11);
					mImageView.setImageBitmapReset(img1, 0, true);
		          
					Button btnn = (Button) dialog.findViewById(R.id.img_win);// pop up window for image question.
					btnn.setOnClickListener(new android.view.View.OnClickListener(){
					public void onClick(View v) {
						dialog.dismiss();
	           		   }
					});
		          
					dialog.show();
				return false;
			}
	});
	System.out.println("Inside if"+k);
	// n walks from count, so n+1 covers the option images at count+1 through count+4. ff runs 0 to
	// 3 and supplies the radio button ids.
	int n = count; int ff = 0;
	
	for(int j = count ; j < count + 4; j++)
	{
		System.out.println("The count for loop val- "+count+" n is- "+n); 
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));  
		RadioButton rdbtn=new RadioButton(this);
		rdbtn.setText("");
		// Ids run from 121 to 124, so id % 10 below gives the option number 1 to 4.
		rdbtn.setId(ff+121);
		// Option n+1 is decoded with the same purgeable options as the question image.
		final Bitmap img_o1 = BitmapFactory.decodeByteArray(para_i.get(n + 1), 0, para_i.get(n + 1).length,bmpFactoryOptions);
		final int xWidth_o1 = img_o1.getWidth();
	    final int yHeight_o1 = img_o1.getHeight();
	    System.out.println("image width is---> "+xWidth_o1+" and height is----> "+yHeight_o1+" screen width--- "+width+" new height----> ");
		im_o1 = new ImageView(this);
		im_o1.setPadding(0,8,0,0);
		im_o1.setScaleType(ScaleType.FIT_START);
		// An option wider than the screen width minus 50 is set to the screen width minus 40; any
		// other option is halved in width. Height is halved in both cases. On a 480-pixel screen,
		// a 500-wide option becomes 440 and a 300-wide option becomes 150.
		if(xWidth_o1 > width -50)
			im_o1.setImageBitmap(Bitmap.createScaledBitmap(img_o1, width - 40, yHeight_o1 / 2, true));
		else
			im_o1.setImageBitmap(Bitmap.createScaledBitmap(img_o1, xWidth_o1 / 2, yHeight_o1 / 2, true));
		final RelativeLayout.LayoutParams selectedLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);		
		n++; 
		tr.addView(rdbtn);
		tr.addView(im_o1);
		mylayout_i.addView(tr);
		rdbtn.setOnClickListener(new android.view.View.OnClickListener(){	
			public void onClick(View v) {
					// The tapped option's source bitmap is recycled, because the screen is about
					// to be replaced by the next question.
					if(img_o1 != null)
					{
						img_o1.recycle();
					}
					System.out.println("This View is clicked- "+v.getId());
					int id = v.getId();
					
					// radio button ids start at 121, so the last digit is the option number
					int ans_select = id % 10;
					System.out.println("The selected value is- "+ans_select);
					// thisanswer comes from the captured question index x. Tapping id 123 selects
					// option 3, which is right only if anss[x] is 3.
					thisanswer = anss[x];
					System.out.println("The correct answer is- "+thisanswer);
					// ans_select is 1-based, like the stored answers in anss[x].
					if(ans_select == thisanswer)
					{
						right++;
						System.out.println("Inside right "+right);
					}else {
						// The correct option image sits at count+thisanswer because option k
						// follows the question image by k. For count 10 and answer 2 that is index
						// 12; the question image is at count and the solution at m.
						solution_array.add(para_solus.get(m));
						wrong_array.add(para_i.get(count+thisanswer));
						question_array.add(para_i.get(count));
						wrong++;
					}
					System.out.println("The question of Testmode class is- "+question_array);
					System.out.println("The wrong_array is- "+wrong_array);
					System.out.println("The solution is- "+solution_array);
					// The flow advances whether the answer was right or wrong. Only one choice per
					// question is possible, because the next call rebuilds the view.
					newActivity();
					
				}
					});
			TextView tx_total = (TextView) findViewById(R.id.ques_atemp);
			// Shows progress as attempted questions over PractiseTest.totalQuestion. It is set
			// inside the loop, so it is written four times with the same value.
			tx_total.setText(" "+ques_attempt+"/"+PractiseTest.totalQuestion);
			k++;ff++; 
			}
			}/*end of first if*/
			else{
			System.out.println("ApplicationConstant.questionTestModeCount----> paradesc intent"+ApplicationConstant.questionTestModeCount);
			System.out.println("The wrong answer updation is-"+wrong_array);
		    // Reached only when fewer than five entries remain from count; the flow goes directly
		    // to the result screen with the score and timer.
		    chrono.stop();
		    Bundle b = new Bundle();
		    b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
			b.putLong("chrono_val", chrono.getBase());
			b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
			b.putInt("ques_attempt", ques_attempt);
			b.putInt("right", right);
			b.putInt("wrong", wrong);
			Intent startpara = new Intent(QuestionImage.this,SecondActivity.class);
			startpara.putExtras(b);
			startActivity(startpara);
			finish();
			}
			}catch(SQLiteException e){
		
		//bugsence integration start
					
					BugSenseHandler.log("Exception in About screen Oncreate() ",e);
		//bugsence integration end
		}
		catch(Exception e){e.printStackTrace();
			//bugsence integration start
			BugSenseHandler.log("Exception in QuestionImage screen Oncreate() ",e);
			//bugsence integration end
		}
}
	
	
	protected void ques_popup(Bitmap img1) {
		try {
			final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			final View layout = inflater.inflate(R.layout.popup_layout, (ViewGroup)findViewById(R.id.popup_element));
			// A focusable PopupWindow the size of the screen, centered, showing the given bitmap
			// in a zoomable ImageViewTouch. The img_wrong button dismisses it.
			pw = new PopupWindow(layout, width, height, true);
			pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
			
			mImageView = (ImageViewTouch) layout.findViewById(R.id.imageView1);
			mImageView.setImageBitmapReset(img1, 0, true);
			
			Button cancelButton = (Button) layout.findViewById(R.id.img_wrong);// popup window for image option.
			cancelButton.setOnClickListener(new OnClickListener() 
			{
	        public void onClick(View arg0)
	        {
	        	System.out.println("Inside on click");
	        	pw.dismiss();
				
			}
	 
			});
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			//bugsence integration start
			BugSenseHandler.log("Exception in About screen Oncreate() ",e);
			//bugsence integration end
		}
	}
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		    	 
		 	    // Only the first back press (repeat count 0) is handled; it shows the quit dialog
		 	    // and consumes the key. Every other key returns false without calling super.
		 	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
		 	    	popup_back();
		    	return true;
		 	    }
		    	return false;
		    }
		 public void popup_back(){
			 
			 // OK opens PractiseTest and finishes this activity, abandoning the current run.
			 // Cancel does nothing beyond closing the dialog.
			 AlertDialog.Builder myAlertDialog = new AlertDialog.Builder( QuestionImage.this);
		     	myAlertDialog.setTitle("Quit");
		     	myAlertDialog.setMessage("Are you sure you want to Exit?");
		     	myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){        
		     	public void onClick(DialogInterface arg0, int arg1){
		     		Intent intent = new Intent(QuestionImage.this,PractiseTest.class);
					 startActivity(intent);
					 finish();
		     	}});
		     	myAlertDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener(){
		     		public void onClick(DialogInterface arg0, int arg1){
		     	
		     	}});
		     	myAlertDialog.show();
			 
		 }
	protected void onPause() {
		super.onPause();
		System.out.println("onpause called question image");
		Runtime.getRuntime().gc();
		System.gc();
	}	 
}
