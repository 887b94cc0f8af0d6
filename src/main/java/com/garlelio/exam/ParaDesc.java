/*
 * Runs the paragraph part of a practice test. It shows each reading passage, then that passage's
 * multiple-choice questions one at a time, and scores each pick. onCreate loads the passages whose
 * year starts with PractiseTest.yearId and, for each passage, its question rows. Each row is
 * flattened into five strings (the question, then four options) in pp_question1, and the passage's
 * question count goes into pp_cou. getpara draws a passage with a Continue button, and
 * get_question draws one question with radio options; a pick is scored, then newActivity moves the
 * indexes on and draws the next question. When a passage runs out, get_question moves flag to the
 * next passage or starts ParaImage or SecondActivity, passing the timer, attempt count and static
 * right and wrong tallies in the bundle.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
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

public class ParaDesc extends Activity implements MobclixAdViewListener {
	/**
	 * Running tallies of right and wrong picks. They are static, so they outlive this screen;
	 * onCreate seeds them from the right and wrong extras, and each hand-off puts them back into
	 * the bundle.
	 */
	public static int right;
	public static int wrong;
	/**
	 * For each wrong pick these three lists grow in step: the correct option's text, the question
	 * text and the solution text. Nothing in this class clears them, so entries from earlier runs
	 * stay.
	 */
	static ArrayList<String> wrong_array = new ArrayList<String>();
	static ArrayList<String> question_array = new ArrayList<String>();
	static ArrayList<String> solution_array = new ArrayList<String>();
	MobclixMMABannerXLAdView adview_banner;
	private Context context;
	protected CharSequence answerchoice;
	/**
	 * Position of the current question across all passages, used to read its correct option from
	 * anss. m tracks the same position in pp_solus. Both start at 0, or at the resume offset, and
	 * rise by one per answered question.
	 */
	public int x;
	public int m;
	private int p_height;
	/**
	 * Passage texts as an array, indexed by flag.
	 */
	private Object[] para_p;
	private ArrayList<Integer> p_qu_count;
	private CharSequence  ques_val;
	private CharSequence  para_desc; 
	private RelativeLayout rl_continue;
	private RelativeLayout myLayout_c;
	public ArrayList<String> pp_para = new ArrayList<String>();
	private String p_ques;
	private String p_opt1;
	private String p_opt2;
	private String p_opt3;
	private String p_opt4;
	private String query_p;
	/**
	 * Option slots drawn for the current passage, four per question. getpara resets it to 0, and
	 * get_question compares it with the passage's question count times four to tell when the
	 * passage is done.
	 */
	int h = 0;
	/**
	 * Index in ia of the current question's text. Its four options follow at count+1 to count+4,
	 * so count moves in steps of 5.
	 */
	public int count;
	public int thisanswer;
	/**
	 * Passage ids from the first column of gk_idr rows. pp_id holds the second column at the same
	 * indexes, so each id lines up with its passage text.
	 */
	public ArrayList<String> para_count = new ArrayList<String>();
	private Object paraid;
	private String para_id;
	private String para_text;
	private int ques_attempt;
	private int width;
	private int height;
	private int ques_c;
	public ArrayList<String> pp_question1 = new ArrayList<String>();
	public ArrayList<String> pp_id = new ArrayList<String>();
	private Object[] ia;
	private RadioGroup rg;
	ArrayList < ArrayList< String > >  stringList_t = new ArrayList < ArrayList< String > >();
	ArrayList < ArrayList< String > > stringList_q = new ArrayList < ArrayList< String > >();
	public ArrayList<String> pp_count = new ArrayList<String>(); 
	private int count_val;
	private String query_count;
	public ArrayList<Integer> pp_cou = new ArrayList<Integer>();
	private Chronometer chrono;
	/**
	 * Filled from DBAdapter.list_ans_p after the queries. Entry x is compared with the picked
	 * option number.
	 */
	private ArrayList<Integer> answer_list = new ArrayList<Integer>();
	/**
	 * Index of the passage on screen. get_question raises it when a passage's questions are used
	 * up.
	 */
	private int flag = 0;
	private DisplayMetrics dm;
	private ArrayList<String> pp_solus = new ArrayList<String>();
	/**
	 * Menu ids, also used as the sort order, run up from Menu.FIRST, so the options menu lists
	 * Settings, Sync, Help and About in that order.
	 */
	private int settingBtnId = Menu.FIRST;
	private int downloadBtnId = Menu.FIRST + 1;
	private int helpBtnId = Menu.FIRST + 2;
	private int aboutBtnId = Menu.FIRST + 3;
	private QuickAction qa;
	private String className;
	public ArrayList<String> res = new ArrayList<String>();
	  private static String TAG = "MobclixAdvertisingView";

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("on resume called");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView. The title layout itself is set
		// further down with setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		
		setContentView(R.layout.para);
		className = ParaDesc.class.getName();
		
final	Object[] pp_ ;
		// Start the bug sense for getting the traces of the exception.
		BugSenseHandler.setup(this, "YOUR_BUGSENSE_API_KEY");

		// Fresh lists for the adapter. They are read back as pp_solus and answer_list once the
		// question queries below have run.
		DBAdapter.list_s = new ArrayList<String>();
		DBAdapter.list_ans_p = new ArrayList<Integer>();

		context = this;
		try {
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		DBAdapter inDB = DBAdapter.getDBAdapterInstance(this);

		// The like 'Y%' pattern is a prefix match, so this takes every passage whose year begins
		// with the selected year id.
		query_p = "SELECT * FROM gk_idr where year like '"+PractiseTest.yearId+"%'";
		System.out.println("query--> " + query_p);
		stringList_t = inDB.selectRecordsFromDBListp(query_p, null);


		for (int i = 0; i < stringList_t.size(); i++) {

			ArrayList<String> list = stringList_t.get(i);
			try {
				para_id = list.get(0);
				
				para_text = list.get(1);
			}
			
			catch (Exception e) {
				Log.i("***" + e.getMessage(), null);
				BugSenseHandler.log("Exception in About screen Oncreate() ", e);

			}
			para_count.add(para_id);
			pp_id.add(para_text);
			System.out.println("The paragraph are-" + para_count);

		}
		
		// pp_para refers to the same list as pp_id; it is not a copy.
		pp_para = pp_id;
		
		para_p = pp_para.toArray();
		// pp_ holds the ids in the same order as para_p, so passage j's questions are loaded with
		// the id pp_[j].
		pp_ = para_count.toArray();
		
		for (int j = 0 ; j <pp_.length; j++){
			System.out.println("the value of j is"+ j);
	// Loads the questions of passage j for the same year prefix. Each row is read as the question,
	// then options 1 to 4.
	query_count = "SELECT * FROM gk_id where para_text_id = '"+pp_[j]+"' and year like '"+PractiseTest.yearId+"%'";
		System.out.println("Query-->" + query_count);
	stringList_q = inDB.selectRecordsFromDBList1(query_count, null);
	System.out.println("The query is- "+query_count);

	System.out.println("The size of list is- "+stringList_q.size());
	// Each question appends exactly five strings, so question q starts at index 5*q of
	// pp_question1 and of ia. Example: if passage 0 has 3 questions, passage 1's first question
	// sits at index 15.
	for (int i = 0; i < stringList_q.size(); i++) {
		count_val++;
		ArrayList<String> list = stringList_q.get(i);
		try {
			p_ques = list.get(0);
			p_opt1 = list.get(1);
			p_opt2 = list.get(2);
			p_opt3 = list.get(3);
			p_opt4 = list.get(4);
		
		}
		
		catch (Exception e) {
			Log.i("***" + e.getMessage(), null);
			BugSenseHandler.log("Exception in About screen Oncreate() ", e);

		}
		
		
		
		pp_question1.add(p_ques);
		pp_question1.add(p_opt1);
		pp_question1.add(p_opt2);
		pp_question1.add(p_opt3);
		pp_question1.add(p_opt4);
		
		ques_c = stringList_q.size();
	
	}
	// Reassigned on every pass. The value that counts is DBAdapter.list_s as it stands after the
	// last passage's query.
	pp_solus = DBAdapter.list_s;
	// One entry per paragraph, in the same order as para_p, so p_qu_count.get(flag) is the
	// question count of paragraph flag: the size of this paragraph's result set.
	pp_cou.add(stringList_q.size());
	System.out.println("Para-ques- "+pp_question1);
	
	
		
		}
	   
	System.out.println("The pp_cou value is- "+pp_cou);
	 // Created in code rather than taken from the layout. getpara and get_question each place it
	 // in the footer.
	 chrono = new Chronometer(this);
	 // Score and test-mode count carried in from the previous screen. Each defaults to 0 when its
	 // extra is absent.
	 right = getIntent().getIntExtra("right",0);
	 wrong = getIntent().getIntExtra("wrong",0);
	 ApplicationConstant.questionTestModeCount = getIntent().getIntExtra("questionTestModeCount",0);
	
	  // Sets the layout for the custom title requested at the top of onCreate.
	  getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_dir);
	dm = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(dm);
	width = dm.widthPixels;
	height = dm.heightPixels;
	
	p_qu_count = pp_cou;
	res = pp_question1;
	
	answer_list = DBAdapter.list_ans_p;
	
	// Snapshot of pp_question1. get_question reads question and option text from it by index.
	ia = res.toArray();
	long crono_v = getIntent().getLongExtra("chrono_val",SystemClock.elapsedRealtime());
	// A Chronometer shows elapsed realtime minus its base, so the time carried in keeps running
	// across screens. Without the extra the timer starts now.
	chrono.setBase(crono_v);

	// Questions drawn so far in the whole test. It is carried in so the attempt/total counter
	// continues from the earlier screens.
	ques_attempt = getIntent().getIntExtra("ques_attempt",0);
	chrono.start();
	System.out.println("paradesc ques_attempt"+ques_attempt);
	// A nonzero paraFlag resumes at the paragraph index carried in the flag extra, at that
	// paragraph's first question, which follows the questions of the paragraphs before it.
	// Otherwise the screen starts at paragraph 0.
	if(getIntent().getExtras().getInt("paraFlag")!=0)
	{
		System.out.println("get Intent not null"+flag);
		flag = getIntent().getIntExtra("flag",0);
		// Sums the question counts of passages 0 to flag-1. Example: counts [3, 2, 4] with flag 2
		// give x = 5. The size bound stops a flag past the end from reading outside the list.
		for (int p = 0; p < flag && p < p_qu_count.size(); p++) {
			x = x + p_qu_count.get(p);
		}
		m = x;
		// Five slots per question, so resuming at question 5 starts at index 25 of ia.
		count = x * 5;
		
	
		
		}
	
	
	// Hands off at once when there are no passages, or when a resume index is past the last one.
	// It goes to ParaImage when direction-image questions remain, otherwise to SecondActivity.
	if (flag < para_p.length) 
		{
		System.gc();
		getpara(flag);
		} else {
			System.gc();
			if(ApplicationConstant.quesDirectionImageCount > 0) {
				System.out.println("question of direction image exists--  QuestionDesc-->"+ApplicationConstant.quesDirectionImageCount);
				chrono.stop();
				// The bundle carries the chronometer base and the current elapsed time so the next
				// screen can continue the same timer. It also carries the attempt count and the
				// score.
				Bundle b = new Bundle();
				Intent startpara = new Intent(ParaDesc.this, ParaImage.class);
				b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",SystemClock.elapsedRealtime());
				b.putInt("ques_attempt",ques_attempt);
				b.putInt("right",right);
				b.putInt("wrong",wrong);
				// remainingflag false is passed only to ParaImage; the SecondActivity bundle
				// leaves it out.
				b.putBoolean("remainingflag", false);
				startpara.putExtras(b);
				startActivity(startpara);
				// finish() does not end onCreate, so the buttons and ad view below are still set
				// up.
				finish();
			}
			else
			{
				System.out.println("no question exists--  QuestionDesc--> going to result screen");
				chrono.stop();
				Bundle b = new Bundle();
				Intent startpara = new Intent(ParaDesc.this, SecondActivity.class);
				b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
				b.putLong("chrono_val", chrono.getBase());
				b.putLong("systemElaspsedTime",SystemClock.elapsedRealtime());
				b.putInt("ques_attempt",ques_attempt);
				b.putInt("right",right);
				b.putInt("wrong",wrong);
				startpara.putExtras(b);
				startActivity(startpara);
				finish();
			}
			
			
		}
	
	// The title-bar mode button asks before quitting, the same as the back key.
	Button btn_mode = (Button) findViewById(R.id.btn_mode);
	btn_mode.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			popup_back();
		}
	});
	
	
	ActionItem first = new ActionItem();

	first.setTitle(ApplicationConstant.DROP_MSG_TEXT_SETTING);
	first.setIcon(getResources().getDrawable(R.drawable.settings_button));
	// ////////////////////////////download
	ActionItem mid = new ActionItem();

	mid.setTitle(ApplicationConstant.DROP_MSG_TEXT_SYNC);
	mid.setIcon(getResources().getDrawable(R.drawable.refresh_button));
	// ///////////////////help
	ActionItem second = new ActionItem();

	second.setTitle(ApplicationConstant.DROP_MSG_TEXT_HELP);
	second.setIcon(getResources().getDrawable(R.drawable.help_button));
	// /////////////about

	ActionItem third = new ActionItem();

	third.setTitle(ApplicationConstant.DROP_MSG_TEXT_ABOUT);
	third.setIcon(getResources().getDrawable(R.drawable.settings_button));

	ImageButton btnn = (ImageButton) findViewById(R.id.im_btn1);
	btnn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// A new QuickAction is built on each tap and kept in qa, so the item listeners below
			// dismiss whichever popup is open. Items are added in the order help, sync, settings,
			// about.
			qa = new QuickAction(v);
			qa.addActionItem(second);

			qa.addActionItem(mid);
			qa.addActionItem(first);
			qa.addActionItem(third);

			qa.show();
		}
	});

	// Each item closes the popup before opening its screen. This screen is not finished, so it
	// stays underneath.
	first.setOnClickListener(new OnClickListener() {

		public void onClick(View v) {
			qa.dismiss();
			Intent inSetting = new Intent(ParaDesc.this, Setting.class);
			startActivity(inSetting);
		}
	});
	mid.setOnClickListener(new OnClickListener() {

		public void onClick(View v) {
			qa.dismiss();
			Intent inDownload = new Intent(ParaDesc.this,
					RefreshScreen.class);
			startActivity(inDownload);
		}
	});
	second.setOnClickListener(new OnClickListener() {

		public void onClick(View v) {
			qa.dismiss();
			Intent inHelp = new Intent(ParaDesc.this, Help.class);
			startActivity(inHelp);
		}
	});
	third.setOnClickListener(new OnClickListener() {

		public void onClick(View v) {
			qa.dismiss();
			Intent inAbout = new Intent(ParaDesc.this, About.class);
			startActivity(inAbout);
		}
	});
	

	// The banner reports back through the MobclixAdViewListener methods at the end of this class.
	adview_banner = (MobclixMMABannerXLAdView) findViewById(R.id.banner_adview);
	adview_banner.setVisibility(View.VISIBLE);
	adview_banner.addMobclixAdViewListener(this);
	adview_banner.getAd();
	
	}

	
			/**
			 * Draws passage flag: a header, the passage text in a scroll view sized to the screen,
			 * and a footer with the chronometer and a Continue button that starts the passage's
			 * questions. It also adds one to ApplicationConstant.questionTestModeCount and resets
			 * h, so get_question counts this passage's option slots from zero.
			 */
			private void getpara(int flag) {
			Runtime.getRuntime().gc();
			System.gc();
			ApplicationConstant.questionTestModeCount = ApplicationConstant.questionTestModeCount + 1;
			System.out.println("ApplicationConstant.questionTestModeCount paradesc------- >" +ApplicationConstant.questionTestModeCount);
			h = 0;
			pp_para = pp_id;
			para_p = pp_para.toArray();	
			System.out.println(" Para count is- "+para_p.length);
			myLayout_c = (RelativeLayout) findViewById(R.id.rel_para);
			rl_continue = (RelativeLayout) findViewById(R.id.footer_testpt);
			// Both containers are reused for every passage and question, so they are emptied
			// before drawing.
			myLayout_c.removeAllViews();
			rl_continue.removeAllViews();
			
			
			// Sets the passage box height from the screen height. Under 430 px gives 210, 430 to
			// 599 gives 340, and 600 or more gives 420. Example: a 480 px screen gets 340.
			if (height < 430) {
				p_height = 210;
			}else if(height > 400 && height < 600){
				p_height = 340;
			}else{
				p_height = 420;
			}
			
			ImageView im = new ImageView(this);
			im.setBackgroundResource(R.drawable.spiral);
			// Views are placed by id rules: the header goes below image 211, and the scroll view
			// goes below header 222.
			im.setId(211);
			LayoutParams layoutParams_i = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			myLayout_c.addView(im,layoutParams_i);

			LayoutParams layoutParams_ss = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams_ss.addRule(RelativeLayout.BELOW, 211);
			
			String dirheader = "Read the direction below and answer the questions that follow:";
			
			TextView directionHeader = new TextView(this);
			directionHeader.setTextColor(Color.BLACK);
			directionHeader.setPadding(3, 3, 3, 0);
			directionHeader.setTextSize(20);
			directionHeader.setId(222);
			directionHeader.setTypeface(null, Typeface.BOLD);
			directionHeader.setText(dirheader);

			ScrollView sv = new ScrollView(this);
			sv.setId(201);
			sv.setBackgroundColor(Color.WHITE);
			sv.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
			sv.setEnabled(true);

			LayoutParams layoutParams_s = new LayoutParams(LayoutParams.FILL_PARENT,
					p_height);
			layoutParams_s.addRule(RelativeLayout.BELOW,222);

			TextView tv_para = new TextView(this);
			tv_para.setTextColor(Color.BLACK);
			tv_para.setTypeface(Typeface.SANS_SERIF);
			tv_para.setPadding(5, 5, 5, 5);
			tv_para.setTextSize(20);
			sv.addView(tv_para);
			myLayout_c.addView(directionHeader,layoutParams_ss);
			
			
			myLayout_c.addView(sv, layoutParams_s);
			
		
			RelativeLayout.LayoutParams txtViewParams = new RelativeLayout.LayoutParams(
					310, 380);
			
			
			paraid = para_p[flag];
			System.out.println("The paraid value is- "+paraid );
			para_desc =   (CharSequence) para_p[flag]; 
			System.out.println("The para_p val is- "+para_desc);
			tv_para.setText(para_p[flag] + "\n\n\n\n\n\n");
			Button continue_btn = new Button(this);
			continue_btn.setTextColor(Color.WHITE);
			continue_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.continue_bt));
			chrono.setTextSize(18);
			chrono.setPadding(5, 5, 0, 0);
			LayoutParams layoutParams_ch = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams_ch.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams_ch.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			// Adding a view that still has a parent throws. This relies on
			// rl_continue.removeAllViews() above having detached the reused chronometer.
			rl_continue.addView(chrono, layoutParams_ch);

			LayoutParams layoutParams_b = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams_b.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams_b.addRule(RelativeLayout.CENTER_VERTICAL);
			rl_continue.addView(continue_btn, layoutParams_b);
			continue_btn.setId(121);

			// Here flag is getpara's parameter, so the listener reads the question count of the
			// passage drawn. It then passes the current x, count and m to get_question.
			continue_btn.setOnClickListener(new OnClickListener() {
				private Integer count_;
				public void onClick(View v) {
					
					System.out.println("The button is clicked"+p_qu_count.get(flag));
					count_ = p_qu_count.get(flag);

					try {
						get_question(x, count, m,count_ , para_desc);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

		}

		/**
		 * Draws the question at index count of ia with its four options. Once h reaches four slots
		 * per question of this passage, it instead moves on to the next passage or ends the
		 * section. para_ques_count must be an Integer; any other type throws ClassCastException,
		 * which the catch at the end prints. x selects the correct answer from anss, and m selects
		 * the solution.
		 */
		protected void get_question(int x, int count, int m, Object para_ques_count, CharSequence para_desc) {
		
			Runtime.getRuntime().gc();
			System.gc();
			// A fresh copy of answer_list is taken on every call. The radio listener reads it
			// through the closure.
			int[] anss = new int[answer_list.size()];
			
			System.out.println("The para_p ques is- "+para_desc);
			for (int i = 0; i < anss.length; i++) {
				anss[i] = answer_list.get(i);

			}
			System.out.println("The para question count is- "+para_ques_count);
			try {
				int k = 0;
				int ff = 0;
				System.out.println("H value is - "+h);

				int vv = (Integer) para_ques_count;
				// h rises by four per question drawn, so it reaches vv*4 only after every question
				// of the passage has been shown. Example: with vv = 3, questions are drawn at h =
				// 0, 4 and 8; at h = 12 the passage is done.
				if (h < vv * 4) {
					
					// Both counters count questions drawn, not questions answered.
					ques_attempt = ques_attempt +1;
					ApplicationConstant.totalQuestionCount = ApplicationConstant.totalQuestionCount + 1;
					System.out.println("total question displayed upto paradesc------> " + ApplicationConstant.totalQuestionCount);
					myLayout_c.removeAllViews();
					rl_continue.removeAllViews();
					Button dir_btn = new Button(this);
					dir_btn.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.direction_button));
					rl_continue = (RelativeLayout) findViewById(R.id.footer_testpt);
					chrono.start();
					chrono.setTextSize(18);
					chrono.setPadding(5, 5, 0, 0);
					LayoutParams layoutParams_ch = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams_ch.addRule(RelativeLayout.CENTER_VERTICAL);
					layoutParams_ch.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					rl_continue.addView(chrono, layoutParams_ch);

					LayoutParams layoutParams_b = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams_b.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutParams_b.addRule(RelativeLayout.CENTER_VERTICAL);

					rl_continue.addView(dir_btn, layoutParams_b);
					dir_btn.setId(121);

					// Lets the user reopen the passage text while answering its questions.
					dir_btn.setOnClickListener(new View.OnClickListener() {
						private Integer count_;
						public void onClick(View v) {
							popup_ques_dir(para_desc); 
							
						}
					});

					TextView t_attempt = new TextView(this);
					t_attempt.setTextColor(Color.WHITE);
					t_attempt.setTextSize(18);
					t_attempt.setPadding(0, 5, 5, 0);
					
					LayoutParams layoutParams_at = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams_at.addRule(RelativeLayout.CENTER_VERTICAL);
					layoutParams_at.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					// Shows questions drawn so far over the test's total, such as 7/50.
					t_attempt.setText(" " + ques_attempt + "/" +PractiseTest.totalQuestion);
					rl_continue.addView(t_attempt, layoutParams_at);

					ImageView im = new ImageView(this);
					im.setId(112);
					im.setBackgroundResource(R.drawable.spiral);
					LayoutParams layoutParams_i = new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					myLayout_c.addView(im, layoutParams_i);

					LinearLayout mainLayout = new LinearLayout(this);
					mainLayout.setPadding(0,0,0,90);
					mainLayout.setOrientation(LinearLayout.VERTICAL);
					
					ScrollView sv = new ScrollView(this);
					sv.setId(201);
					sv.setBackgroundColor(Color.WHITE);
					sv.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
					sv.setEnabled(true);
					
					LayoutParams layoutParams_s = new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					layoutParams_s.addRule(RelativeLayout.BELOW, 112);
					// Bottom margin by screen height: below 300 px gets 20, between 300 and 480
					// gets 40, and taller screens get 130.
					if(height < 300) {
						layoutParams_s.setMargins(0, 0, 0, 20);
					}else if(height > 300 && height < 480) {
						layoutParams_s.setMargins(0, 0, 0, 40);
					}else {
						layoutParams_s.setMargins(0, 0, 0, 130);
					}

					TextView tv1 = new TextView(this);
					tv1.setTextColor(Color.BLACK);
					tv1.setTextSize(20);
					mainLayout.addView(tv1);

					RelativeLayout.LayoutParams linearParam = new RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					
					linearParam.addRule(RelativeLayout.BELOW, 201);
					
					rg = new RadioGroup(this);
					rg.setBackgroundColor(Color.WHITE);
					
					rg.setId(202);
					mainLayout.addView(rg);
					sv.addView(mainLayout);
					myLayout_c.addView(sv , layoutParams_s);
					System.out.println("THe count val is-"+count);
					
					
					// Four passes, one per option. The first pass also sets the question text from
					// ia[count], and pass j labels its button with ia[j+1], so the options are
					// ia[count+1] to ia[count+4] with ids 121 to 124.
					for (int j = count; j < count + 4; j++) {
						h++;
						if(k==0){
							
						ques_val = (CharSequence) ia[j];
						tv1.setText(ia[j] + "\n");
						
						}
						// The long-click handler reads the field ques_val when clicked, so it
						// shows the question currently on screen.
						tv1.setOnLongClickListener(new OnLongClickListener() {
							
							public boolean onLongClick(View arg0) {
								System.out.println("The textview is longclicked");
								popup_ques_dir(ques_val);
								
								return false;
							}
						});
						
						
						RadioButton rdbtn = new RadioButton(this);

						rdbtn.setId(ff + 121);
						rdbtn.setText((CharSequence) ia[j + 1]);
						rdbtn.setTextColor(Color.BLACK);

						rg.addView(rdbtn);
						// Every pass installs the same listener. The group keeps only the last
						// one, and that is the one that runs.
						rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {
							public void onCheckedChanged(RadioGroup arg0, int arg1) {
								RadioButton button = (RadioButton) findViewById(arg1);
								// option ids start at 121, so the last digit is the option number
								int ans_select = arg1 % 10;
								System.out.println("THis selected value is- "+ans_select);
								// x here is the value passed to this call, so the answer is looked
								// up at the position this question was drawn with.
								thisanswer = anss[x];
							    System.out.println("The correct answer is- " + thisanswer);
							    
							    if(ans_select == thisanswer ) {
									///////////////right.
								    right = right +1;
								}
								else

								{

									///////////////wrong.
									solution_array.add(pp_solus.get(m));
									// The question sits at count and its options at count+1 to
									// count+4, so count+thisanswer is the correct option's text.
									// Example: count 10 with answer 3 stores index 13.
									wrong_array.add(pp_question1.get(count+thisanswer));
									question_array.add((String) ques_val);
									wrong = wrong +1;
								}
								// The pick is scored either way, then the next question is drawn.
								// A pick cannot be changed afterwards.
								newActivity();
							}
						});
						k++;
						ff++;					
					}

			
					return;
				}
					 
					System.out.println("End of para count");
					// get_question has no flag parameter, so this advances the field that
					// newActivity uses to look up the passage count.
					flag++;
					if(flag < para_p.length){
						getpara(flag);
					} else{
						if(ApplicationConstant.quesDirectionImageCount > 0) 
						{
							System.out.println("question of direction image exists--  QuestionDesc-->"+ApplicationConstant.quesDirectionImageCount);
							chrono.stop();
							Bundle b = new Bundle();
							Intent startpara = new Intent(ParaDesc.this, ParaImage.class);
							b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
							b.putLong("chrono_val", chrono.getBase());
							b.putLong("systemElaspsedTime",SystemClock.elapsedRealtime());
							b.putInt("ques_attempt",ques_attempt);
							b.putInt("right",right);
							b.putInt("wrong",wrong);
							b.putBoolean("remainingflag", false);
							startpara.putExtras(b);
							startActivity(startpara);
							finish();
						}
						else
						{
							System.out.println("no question exists--  QuestionDesc--> going to result screen");
							chrono.stop();
							Bundle b = new Bundle();
							Intent startpara = new Intent(ParaDesc.this, SecondActivity.class);
							b.putInt("questionTestModeCount", ApplicationConstant.questionTestModeCount);
							b.putLong("chrono_val", chrono.getBase());
							b.putLong("systemElaspsedTime",SystemClock.elapsedRealtime());
							b.putInt("ques_attempt",ques_attempt);
							b.putInt("right",right);
							b.putInt("wrong",wrong);
							startpara.putExtras(b);
							startActivity(startpara);
							finish();
						}
					}
					
			} catch (SQLiteException e) {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}

		/**
		 * Shows the given text in a cancelable, untitled dialog whose OK button closes it. It
		 * serves both the passage, from the direction button, and the current question, on long
		 * press.
		 */
		protected void popup_ques_dir(CharSequence para_desc) {
			Dialog dialog = new Dialog(ParaDesc.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dir_btn);

			dialog.setCancelable(true);
			TextView tv1 = (TextView) dialog.findViewById(R.id.text_sub);
			tv1.setText(para_desc);
			Button btnn = (Button) dialog.findViewById(R.id.btn_ok);
			btnn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();

				}
			});
			dialog.show();
		}
	

		/**
		 * Moves to the next question: count to the next five-string block, and x and m to the next
		 * answer and solution. It passes p_qu_count.get(flag), the count for the passage on
		 * screen, so get_question can tell when that passage ends.
		 */
		public void newActivity() {
			rg.removeAllViews();
			count = count + 5;
			x = x + 1;
			m = m + 1;
			System.gc();
			
			System.out.println("The flag val is- "+flag);
			
			System.out.println("new res length---> " + res.size());
			System.out.println("new count value---> " + count);
			get_question(x, count, m,p_qu_count.get(flag) , para_desc);

		}

		/**
		 * Works like popup_ques_dir, but uses the maindialog layout and its done button.
		 */
		protected void popup_ques(CharSequence ques_v) {
			Dialog dialog = new Dialog(ParaDesc.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.maindialog);

			dialog.setCancelable(true);
			TextView dialogTxt = (TextView) dialog.findViewById(R.id.questext);
			dialogTxt.setText(ques_v);
			
			Button doneBtn = (Button) dialog.findViewById(R.id.donebtn);
			doneBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();

		}

		@Override
		
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first back-key event is handled, so holding the key does not stack
			// confirmation dialogs. Other keys return false without calling super.
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getRepeatCount() == 0) {

				popup_back();
				return true;
			}


			return false;
		}
		/**
		 * OK starts PractiseTest and finishes this screen without passing on the score. Cancel
		 * only closes the dialog.
		 */
		public void popup_back() {

			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setTitle("Quit");
			myAlertDialog.setMessage("Are you sure you want to Exit?");
			myAlertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							Intent intent = new Intent(ParaDesc.this,PractiseTest.class);
							startActivity(intent);
							ParaDesc.this.finish();
						}
					});
			myAlertDialog.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							
						}
					});
			myAlertDialog.show();
		}
	
		
		protected void onPause() {
	        super.onPause();
			System.out.println("onpause called para desc");

			Runtime.getRuntime().gc();
			System.gc();
		} 
		
		/**
		 * Offers the same four destinations as the title-bar popup. Each handler starts its screen
		 * and returns false.
		 */
		public boolean onCreateOptionsMenu(Menu menu) {

			// Add Settings Menu Item
			MenuItem settingMItm = menu.add(0, settingBtnId, settingBtnId, ApplicationConstant.DROP_MSG_TEXT_SETTING);
			settingMItm.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				public boolean onMenuItemClick(MenuItem item) {
					Intent back = new Intent(ParaDesc.this, Setting.class);
					startActivity(back);
					return false;
				}
			});
			
			// Add Sync Menu Item
			MenuItem downloadMItm = menu.add(0, downloadBtnId, downloadBtnId, ApplicationConstant.DROP_MSG_TEXT_SYNC);
			downloadMItm.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				public boolean onMenuItemClick(MenuItem item) {
					Intent back = new Intent(ParaDesc.this, RefreshScreen.class);
					startActivity(back);
					return false;
				}
			});

			// Add Help Menu Item
			MenuItem helpMItm = menu.add(0, helpBtnId, helpBtnId, ApplicationConstant.DROP_MSG_TEXT_HELP);
			helpMItm.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				public boolean onMenuItemClick(MenuItem item) {
					Intent back = new Intent(ParaDesc.this, Help.class);
					startActivity(back);
					return false;
				}
			});

			// Add About Menu Item
			MenuItem aboutMItm = menu.add(0, aboutBtnId, aboutBtnId, ApplicationConstant.DROP_MSG_TEXT_ABOUT);
			aboutMItm.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				public boolean onMenuItemClick(MenuItem item) {
					Intent back = new Intent(ParaDesc.this, About.class);
					startActivity(back);
					return false;
				}
			});

			return super.onCreateOptionsMenu(menu);
		}
		
		/**
		 * Shows the banner when it loads and hides it with GONE on failure, so it takes no space.
		 */
		public void onSuccessfulLoad(MobclixAdView view) {
			Log.v(TAG, "The ad request was successful!");
			view.setVisibility(View.VISIBLE);
		}

		public void onFailedLoad(MobclixAdView view, int errorCode) {
			Log.v(TAG, "The ad request failed with error code: " + errorCode);
			view.setVisibility(View.GONE);
		}

		public void onAdClick(MobclixAdView adView) {
	        Log.v(TAG, "Ad clicked!");
	    }

	    public void onCustomAdTouchThrough(MobclixAdView adView, String string) {
	        Log.v(TAG, "The custom ad responded with '" + string + "' when touched!");
	    }

	    /**
	     * Only code -1006 replaces the Mobclix banner and returns true. Codes -750 and -10100 keep
	     * the Mobclix banner visible and register this listener again, returning false, as does
	     * any other code.
	     */
	    public boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode) {
			System.out.println("open allocation code is------------------------> "+openAllocationCode);

	    	MMBannerAdView mmAdView;

	        if (openAllocationCode == -750 || openAllocationCode == -10100) {
				adview_banner = (MobclixMMABannerXLAdView) findViewById(R.id.banner_adview);
				adview_banner.setVisibility(View.VISIBLE);
				adview_banner.addMobclixAdViewListener(this);
	            return false;
	        }

	        else if (openAllocationCode == -1006) {
			// fall back to a Millennial Media banner
			adview_banner.setVisibility(View.GONE);
			System.out.println("open allocation inside other If");

			mmAdView = new MMBannerAdView(context);
			mmAdView.getAd(ApplicationConstant.MILLENNIALMEDIAID, new MMAdView.RequestListener());
			
			mmAdView.setId(1897808289);
			 mmAdView.setListener(new MMAdView.MMAdListener() {
			        public void MMAdReturned(MMAdView adView) {
			        	System.out.println("mmad return MMAdReturned");
			        }
			        public void MMAdFailed(MMAdView adView) {
			        	System.out.println("mmad return MMAdFailed");
			        }
			        public void MMAdOverlayLaunched(MMAdView adView) {
			        	System.out.println("mmad return MMAdOverlayLaunched");
			        }
			        public void MMAdRequestIsCaching(MMAdView adView) {
			        	System.out.println("mmad return MMAdRequestIsCaching");
			        }
			        public void MMAdCachingCompleted(MMAdView adView, boolean success) {
			        	System.out.println("mmad return MMAdCachingCompleted");
			        }
			        public void MMAdClickedToOverlay(MMAdView adView) {
			        	System.out.println("mmad return MMAdClickedToOverlay");
			        }

			    });
			
			RelativeLayout adRelativeLayout = (RelativeLayout)findViewById(R.id.adlayout);
			mmAdView.setMinimumHeight(50);				
			// The fallback banner is added to the adlayout container at full width and 50 px high,
			// then fetched.
			adRelativeLayout.addView(mmAdView, new LayoutParams(LayoutParams.FILL_PARENT, 50));
			mmAdView.fetch();
	            return true;
	    	}
	        return false;
	    }
	    
	    /**
	     * No targeting keywords or query are supplied to the ad requests.
	     */
	    public String keywords() {
	        return null;
	    }

	    public String query() {
	        return null;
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
