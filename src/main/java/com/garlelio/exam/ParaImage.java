/*
 * Runs a timed test of paragraph-based image questions. Each paragraph's direction image is shown
 * first, then its questions one at a time, each as an image with four image options. onCreate
 * creates two handlers and starts a background thread that loads direction images and question
 * rows from the database into flat lists. The success handler then works out the first question of
 * the current paragraph and calls getpara. The continue button leads to getQuestion, and each
 * option click scores the answer and calls newActivity, which moves x, count and m forward and
 * calls getQuestion again. When a paragraph's questions run out, getQuestion opens the next
 * paragraph or the result screen. Scores, wrong items and the timer base pass between screens
 * through statics and intent extras.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.util.ArrayList;

/**
 * All test state lives in fields, so the loader thread, the two handlers and the click listeners
 * all work on the same lists and indices. The ad banner's listener callbacks are answered at the
 * end of the class.
 */
public class ParaImage extends Activity implements MobclixAdViewListener {

	public static ArrayList<String> ans = new ArrayList<String>();

	public static ArrayList<String> res = new ArrayList<String>();

	protected CharSequence answerchoice;

	/**
	 * Index into para_q of the current option. getQuestion sets it to count for each question and
	 * advances it once per option row built.
	 */
	private int n = 0;

	private DBAdapter dbAdapter;

	private ScrollView sv_q, sv_radio;

	private ImageView im_q1, im_o1, im;

	private RadioButton rdbtn;

	private RadioGroup rg;

	private String query;

	private Handler questionFetchHandler;

	private Handler errorHandler;

	private QuickAction qa;

	private RelativeLayout myLayout_c, rl_continue_im;

	/**
	 * Images of the correct option for each wrongly answered question. It is static, as are
	 * question_array and solution_array, so the lists outlive this activity; each wrong answer
	 * adds one entry to all three at once.
	 */
	static ArrayList<byte[]> wrong_array = new ArrayList<byte[]>();

	static ArrayList<byte[]> question_array = new ArrayList<byte[]>();

	static ArrayList<byte[]> solution_array = new ArrayList<byte[]>();

	private Chronometer chrono;

	/**
	 * Counts of correct and wrong answers. They are static and are also reloaded from intent
	 * extras in onCreate, so the totals carry across screens.
	 */
	public static int right, wrong;

	/**
	 * x indexes the current question across all paragraphs and is used as the index into the
	 * answer list. count is the para_q index of that question's image, equal to x times 5. m
	 * indexes the solution list. newActivity advances all three together.
	 */
	public int x, count, m;

	/**
	 * Position of the current question shown to the user. It rises once per question shown and is
	 * copied into ApplicationConstant.paraImageQuestionAttempt at each paragraph start.
	 */
	private int ques_attempt;

	private static String TAG = "MobclixAdvertisingView";

	/**
	 * Heights picked from bands of the screen height in getQuestion.
	 */
	private int t_height, r_height;

	/**
	 * Counts option rows built for the current paragraph, four per question. getpara resets it,
	 * and getQuestion compares it with the paragraph's question count times four.
	 */
	int h = 0;

	private Integer ques_c;

	/**
	 * Index into para_p, para_d and pp_cou of the paragraph being shown. It starts at 0 and is
	 * read from the "flag" extra when the screen resumes a set.
	 */
	private int flag = 0;

	/**
	 * Rows returned by the most recent per-paragraph question query.
	 */
	private ArrayList<ArrayList<byte[]>> stringList = new ArrayList<ArrayList<byte[]>>();

	private LinearLayout linearRadio;

	/**
	 * Question and option images flattened five per question across all paragraphs in load order.
	 * Question k's image sits at index 5k, and its options 1 to 4 follow it.
	 */
	private ArrayList<byte[]> para_q = new ArrayList<byte[]>();

	/**
	 * One direction image per row of the direction query, indexed by flag.
	 */
	private ArrayList<byte[]> para_d = new ArrayList<byte[]>();

	/**
	 * Replaced in onCreate by DBAdapter.list_solus_image itself, so it sees whatever DBAdapter
	 * adds there. It is indexed by m.
	 */
	private ArrayList<byte[]> para_solu = new ArrayList<byte[]>();

	/**
	 * Paragraph ids, taken as DBAdapter.list1 during the load. One question query runs per entry.
	 */
	private ArrayList<Integer> para_count = new ArrayList<Integer>();

	private TableLayout mylayout;

	private ArrayList<ArrayList<byte[]>> stringList_ = new ArrayList<ArrayList<byte[]>>();

	/**
	 * Number of questions in each paragraph, in the same order as para_count and para_p.
	 */
	private ArrayList<Integer> pp_cou = new ArrayList<Integer>();

	public ArrayList<byte[]> pp_para = new ArrayList<byte[]>();

	/**
	 * Decoded image of the current paragraph. The direction button reopens it in a popup while
	 * that paragraph's questions are shown.
	 */
	private Bitmap para_im_desc;

	/**
	 * Shared with DBAdapter.list_ans. Entry x is compared with the chosen option number, 1 to 4,
	 * so stored answers count from 1.
	 */
	private ArrayList<Integer> list_answer = new ArrayList<Integer>();

	private byte[] para_text_image;

	/**
	 * Zoomable image view. It points at a view of this screen's layout or, after ques_popup, at
	 * the popup's view.
	 */
	private ImageViewTouch mImageView;

	/**
	 * Menu item ids, also used as each item's order in the options menu.
	 */
	private int settingBtnId = 1;

	private int downloadBtnId = 2;

	private int helpBtnId = 3;

	private int aboutBtnId = 4;

	/**
	 * Sent to each menu target screen along with the other resume extras.
	 */
	private String className;

	public int thisanswer;

	/**
	 * Columns of the question row last read in getDirectionList. Being fields, they keep their
	 * values from one row to the next.
	 */
	byte[] name = null;

	byte[] opt1 = null;

	byte[] opt2 = null;

	byte[] opt3 = null;

	byte[] opt4 = null;

	protected void onResume() {
		// Only logs and requests a garbage collection; no test state is reloaded on resume.
		super.onResume();
		System.out.println("onresume called");
		System.gc();
	}

	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		// The launching intent must carry extras. A paraFlag of 0 starts the set fresh; any other
		// value resumes at the paragraph given in the "flag" extra. The handlers are created
		// before downloadDirection starts its thread because the thread reports back through them.
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView; the title layout is
		// set just after.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.pp);
		// Registers crash reporting for this activity. Exceptions caught further down are sent
		// with BugSenseHandler.log.
		BugSenseHandler.setup(this, "YOUR_BUGSENSE_API_KEY");
		className = ParaImage.class.getName();
		/* Custom Title Starts from here */
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.window_title_dir);
		/* Custom Title Ends from here */
		System.gc();
		// Both handlers are created on the main thread, so they run their messages there even
		// though the loader thread sends them. Each one closes the loading dialog.
		errorHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (progressDialog != null)
					progressDialog.dismiss();
				System.out.println("error handler");
			}
		};
		questionFetchHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (progressDialog != null)
					progressDialog.dismiss();
				System.out.println("success handler");
				System.gc();
				System.gc();
				System.gc();
				System.gc();
				// When flag is already past the last paragraph, nothing is left to show, so the
				// scores and timer go straight to the result screen.
				if (flag < para_p.length) {
					// A resumed paragraph starts at its first question, which follows the
					// questions of the paragraphs before it.
					for (int p = 0; p < flag; p++) {
						x = x + pp_cou.get(p);
					}
					// x starts at 0 in a new instance. Example: pp_cou of 3, 4 and 2 with flag 2
					// gives x 7, m 7 and count 35, which is the para_q index of that paragraph's
					// first question image.
					m = x;
					count = x * 5;
					System.out.println("Flag--> " + flag);
					System.out.println("para_p length---> " + para_p.length);
					if (progressDialog != null)
						progressDialog.dismiss();
					para_im_desc = null;
					getpara(flag);
				} else {
					// chrono_val carries the timer base and systemElaspsedTime the current clock,
					// so the elapsed test time is their difference.
					chrono.stop();
					Bundle b = new Bundle();
					b.putInt("right", right);
					b.putInt("wrong", wrong);
					b.putLong("chrono_val", chrono.getBase());
					b.putLong("systemElaspsedTime",
							SystemClock.elapsedRealtime());
					System.out.println("The crono - " + chrono.getText());
					System.out.println("Para Got finished");
					Intent new1 = new Intent(ParaImage.this,
							SecondActivity.class);
					new1.putExtras(b);
					startActivity(new1);
					finish();
				}
			}
		};
		// Placeholder views, so the first getpara call can hide and detach them before any
		// question has been built.
		rg = new RadioGroup(this);
		mylayout = new TableLayout(this);
		sv_q = new ScrollView(this);
		sv_radio = new ScrollView(this);
		im_o1 = new ImageView(this);
		im = new ImageView(this);
		im_q1 = new ImageView(this);
		rdbtn = new RadioButton(this);
		linearRadio = new LinearLayout(this);
		chrono = new Chronometer(this);
		myLayout_c = (RelativeLayout) findViewById(R.id.rel_para);

		// Fresh lists for the load. para_count, para_solu and list_answer are later set to these
		// same list objects.
		DBAdapter.list1 = new ArrayList<Integer>();
		DBAdapter.list_solus_image = new ArrayList<byte[]>();
		DBAdapter.list_ans = new ArrayList<Integer>();

		System.out.println("Para flag value is------."
				+ getIntent().getExtras().getInt("paraFlag"));
		// On a fresh start, the attempt count from the previous screen is stored in the shared
		// static; ques_attempt is finally set from that static further down.
		if (getIntent().getExtras().getInt("paraFlag") == 0) {
			System.out.println("Para flag 0 on create");
			ques_attempt = getIntent().getIntExtra("ques_attempt", 0);
			ApplicationConstant.paraImageQuestionAttempt = ques_attempt;
		}
		// The base comes from the previous screen, so the shown time keeps counting across
		// screens. With no extra the timer starts now.
		long crono_v = getIntent().getLongExtra("chrono_val", SystemClock.elapsedRealtime());
		chrono.setBase(crono_v); // setting the chrono retrieved from the
		// previous activity.
		right = getIntent().getIntExtra("right", 0);
		wrong = getIntent().getIntExtra("wrong", 0);

		ApplicationConstant.questionTestModeCount = getIntent().getIntExtra(
				"questionTestModeCount", 0);
		System.out.println("ApplicationConstant.questionTestModeCount paraImage-----------> "
				+ ApplicationConstant.questionTestModeCount);

		/** Getting the device width and height **/
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen size in pixels, used to size the question and option images and to pick margins
		// and heights.
		width = dm.widthPixels;
		height = dm.heightPixels;
		/* Direction Question downloading and populating the screen */
		downloadDirection();
		/* Mode button asks before leaving the test */
		Button btn_mode = (Button) findViewById(R.id.btn_mode);
		// Both this button and the back key go through the exit confirmation in popup_back.
		btn_mode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popup_back();
			}
		});

		/* Quick options menu - Setting page */
		ActionItem first = new ActionItem();
		first.setTitle(ApplicationConstant.DROP_MSG_TEXT_SETTING); // Text value
		// for
		// option
		// menu
		// item.
		first.setIcon(getResources().getDrawable(R.drawable.settings_button));
		/* Quick options Menu - download page */
		ActionItem mid = new ActionItem();
		mid.setTitle(ApplicationConstant.DROP_MSG_TEXT_SYNC);
		mid.setIcon(getResources().getDrawable(R.drawable.refresh_button));
		/* Quick options menu - Help page */
		ActionItem second = new ActionItem();
		second.setTitle(ApplicationConstant.DROP_MSG_TEXT_HELP);
		second.setIcon(getResources().getDrawable(R.drawable.help_button));
		/* Quick options menu - About us page */
		ActionItem third = new ActionItem();
		third.setTitle(ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		third.setIcon(getResources().getDrawable(R.drawable.about_button));
		// The quick-action popup is built again on each press from the four items above. Each
		// item's listener closes it through qa before opening its screen.
		ImageButton btnn = (ImageButton) findViewById(R.id.im_btn1);
		/* For the option menu item click check - image button */
		btnn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/* Creating the Quick option menu */
				qa = new QuickAction(v);
				qa.addActionItem(first);
				qa.addActionItem(mid);
				qa.addActionItem(second);
				qa.addActionItem(third);
				qa.show();
			}
		});
		/**************************************************************
		 * when Menu is open and setting is clicked inside the menu
		 **************************************************************/

		first.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				qa.dismiss();
				Intent inSetting = new Intent(ParaImage.this, Setting.class);
				startActivity(inSetting);
			}
		});
		// Create callbacks for mid button click
		mid.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				qa.dismiss();
				Intent inDownload = new Intent(ParaImage.this,
						RefreshScreen.class);
				startActivity(inDownload);
			}
		});

		// Create callbacks for second button click
		second.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				qa.dismiss();
				Intent inHelp = new Intent(ParaImage.this, Help.class);
				startActivity(inHelp);
			}
		});

		// Create callbacks for third button click
		third.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				qa.dismiss();
				Intent inAbout = new Intent(ParaImage.this, About.class);
				startActivity(inAbout);
			}
		});
		/* Solution and answer lists shared with DBAdapter */

		para_solu = DBAdapter.list_solus_image;
		// Like para_solu just above, list_answer now refers to DBAdapter's list itself, so entries
		// added during the background load show up here.
		list_answer = DBAdapter.list_ans;
		// Reads the same extra again, with the value already used as the fallback, so the timer
		// base is unchanged.
		crono_v = getIntent().getLongExtra("chrono_val", crono_v);
		chrono.setBase(crono_v);

		ques_attempt = getIntent().getIntExtra("ques_attempt", 0);
		System.out.println("ques_attempt is------> " + ques_attempt);

		// The shared static overrides the extra just read. getpara writes it at each paragraph
		// start, so a resumed paragraph counts attempts again from its first question.
		ques_attempt = ApplicationConstant.paraImageQuestionAttempt;
		System.out.println("ApplicationConstatnt----> "
				+ ApplicationConstant.paraImageQuestionAttempt);

		// Setting flag here, after the load thread has started, still comes before its use. The
		// success message is handled on this thread, and only after onCreate returns.
		if (getIntent().getExtras().getInt("paraFlag") != 0) {
			System.out.println("get Intent not null" + flag);
			flag = getIntent().getIntExtra("flag", 0);
		} else {
			System.out.println("get Intent null" + flag);
		}
		/* Setting up the chrono in the testmode */
		chrono.start();
		// The banner reports its load results to the listener methods at the end of this class.
		adview_banner = (MobclixMMABannerXLAdView) findViewById(R.id.banner_adview);
		adview_banner.addMobclixAdViewListener(this);
		adview_banner.getAd();
	}

	private int width, height;

	ProgressDialog progressDialog;

	MobclixMMABannerXLAdView adview_banner;

	private void downloadDirection() {
		// Runs getDirectionList off the main thread. A true result posts to questionFetchHandler
		// and a false one to errorHandler.
		System.gc();
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					System.out.println("code to be done here");
					boolean returnResult = getDirectionList();
					System.out.println("return result is---> " + returnResult);
					if (returnResult) {
						questionFetchHandler.sendEmptyMessage(0);
					} else {
						errorHandler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("catch exception in thread");
					BugSenseHandler.log(
							"Exception in paraImage screen Oncreate() ", e);
				}
			}
		};
		// The dialog is assigned before the thread starts, so the handlers find it set when they
		// dismiss it.
		progressDialog = ProgressDialog.show(ParaImage.this, "", "Loading...");
		t.start();
	}

	private boolean getDirectionList() {
		// Runs on the loader thread. It fills para_d, para_q, pp_cou and para_p, then returns
		// true. Any exception is logged and gives false, which leads to errorHandler.
		try {
			System.gc();
			System.out.println("inside getDirectionList");
			dbAdapter = DBAdapter.getDBAdapterInstance(ParaImage.this);
			System.out
					.println("question testmode count paraimage"
							+ ApplicationConstant.questionTestModeCount);
			// Direction rows whose year starts with PractiseTest.yearId; LIKE with a trailing %
			// matches that prefix.
			query = "select * from gk_dir where year like '" + PractiseTest.yearId +"%" + "'";
			System.out.println("final remaning question is---->  "
					+ ApplicationConstant.questionTestModeCount);
			stringList_ = dbAdapter.FromDBListdir(query, null);
			System.out.println("query paraimage is----<> " + query);
			System.out.println("The result image vallll is- "
					+ stringList_.size());
			for (int i = 0; i < stringList_.size(); i++) {

				ArrayList<byte[]> list = stringList_.get(i);
				try {
					// The first column is the paragraph's direction image. If the read fails,
					// para_text_image keeps its earlier value, and that value is what gets added.
					para_text_image = list.get(0);
					System.out
							.println("direction repre para_text to add------> "
									+ para_text_image);
				} catch (Exception e) {
					Log.i("***" + e.getMessage(), null);
					BugSenseHandler.log(
							"Exception in paraImage screen Oncreate() ", e);
				}
				para_d.add(para_text_image);
				// Re-set to DBAdapter.list1 on each pass, so after the loop para_count is that
				// list as it then stands.
				para_count = DBAdapter.list1;
				System.out.println("The paragraph are- " + para_count);
			}
			// One question query runs per paragraph id, in list order. pp_cou and para_p follow
			// this same order.
			Object[] pp_ = para_count.toArray();
			for (int j = 0; j < pp_.length; j++) {
				System.out.println("direction repre text id for direction is---> "
						+ pp_[j]);
				// Question rows of a single paragraph, limited to the same year prefix.
				query = "select * from gk_im where para_text_id = '" + pp_[j]
						+ "' and year like '" + PractiseTest.yearId +"%" + "'";
				System.out.println("direction repre The query is ---> " + query);
				stringList = dbAdapter.FromDBList(query, null);
				System.out.println("direction repre The result image val is- "
						+ stringList.size());
				for (int i = 0; i < stringList.size(); i++) {
					ArrayList<byte[]> list = stringList.get(i);
					System.out.println("The question list is- " + list);
					try {
						// Each question row supplies five images: the question, then options 1 to
						// 4.
						name = list.get(0);
						opt1 = list.get(1);
						opt2 = list.get(2);
						opt3 = list.get(3);
						opt4 = list.get(4);

						System.out.println("direction repre The question val is- "
								+ name);
					} catch (Exception e) {
						Log.i("***" + e.getMessage(), null);
						BugSenseHandler.log(
								"Exception in paraImage screen Oncreate() ", e);
					}
					// All five are appended per row, which keeps the stride of five that count
					// depends on.
					para_q.add(name);
					para_q.add(opt1);
					para_q.add(opt2);
					para_q.add(opt3);
					para_q.add(opt4);
					ques_c = stringList.size();
					System.out.println("direction repre The ques_c value is- "
							+ stringList.size());

				}
				// The row count of this paragraph's question query, stored once per paragraph id.
				pp_cou.add(stringList.size());

			}

			// The length of para_p is the paragraph count that flag is compared against in the
			// handler and in getQuestion.
			para_p = para_count.toArray();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			BugSenseHandler.log("Exception in paraImage screen Oncreate() ", e);
		}
		return false;
	}

	public void onContentChanged() {
		// Runs when setContentView installs the layout. getpara later points mImageView at a
		// different view.
		super.onContentChanged();
		mImageView = (ImageViewTouch) findViewById(R.id.imageView1);
	}

	private Object[] para_p;

	// setting direction image displayed for the desc of sets of
	// paragraph.

	private void getpara(final int flag) {
		// Shows the direction image of paragraph flag, with the timer and a continue button in the
		// footer. The parameter shadows the field of the same name, and both callers pass that
		// field.
		Runtime.getRuntime().gc();
		System.gc();
		System.gc();
		// Stored here so a screen left through the menu and later resumed restarts the attempt
		// count at this paragraph's first question.
		ApplicationConstant.paraImageQuestionAttempt = ques_attempt;
		// Starts the option-row count for this paragraph's questions.
		h = 0;
		System.out.println("Inside geyt para flag- " + flag);
		chrono.start();
		System.out.println("The para_p length value is- " + para_p.length
				+ " para_d lengthis---> " + para_d.size());

		rg.setVisibility(View.GONE);
		im.setVisibility(View.GONE);
		im_q1.setVisibility(View.GONE);
		rdbtn.setVisibility(View.GONE);

		sv_q.removeView(im_q1);
		sv_q.removeAllViews();
		sv_q.setVisibility(View.GONE);

		im_o1.setVisibility(View.GONE);

		mylayout.removeAllViews();

		linearRadio.removeView(sv_radio);
		myLayout_c.removeView(linearRadio);

		myLayout_c = (RelativeLayout) findViewById(R.id.rel_para);
		rl_continue_im = (RelativeLayout) findViewById(R.id.footer_testpm);
		// Clearing the footer detaches the chronometer, which must have no parent before it is
		// added to the footer again below.
		rl_continue_im.removeAllViews();

		RelativeLayout.LayoutParams p_im = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		// Purgeable lets the system drop the decoded pixels under memory pressure and decode them
		// again when needed.
		bmpFactoryOptions.inPurgeable = true;
		Bitmap img = BitmapFactory.decodeByteArray(para_d.get(flag), 0,
				para_d.get(flag).length, bmpFactoryOptions);

		mImageView = (ImageViewTouch) findViewById(R.id.immm);
		mImageView.setVisibility(View.VISIBLE);
		mImageView.setImageBitmapReset(img, 0, true);

		para_im_desc = img;
		Button continue_btn = new Button(this);
		continue_btn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.continue_bt));
		
		chrono.setTextSize(18);
		chrono.setPadding(5, 5, 0, 0);
		RelativeLayout.LayoutParams layoutParams_ch = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams_ch.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams_ch.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rl_continue_im.addView(chrono, layoutParams_ch);
		RelativeLayout.LayoutParams layoutParams_b = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams_b.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams_b.addRule(RelativeLayout.CENTER_VERTICAL);
		rl_continue_im.addView(continue_btn, layoutParams_b);
		// Same id as the direction button that getQuestion puts in this footer; each one replaces
		// the other.
		continue_btn.setId(121);
		continue_btn.setOnClickListener(new View.OnClickListener() {
			private Integer count_;

			public void onClick(View v) {
				ApplicationConstant.questionTestModeCount++;
				System.out.println("ApplicationConstant testmode count paraIMage---> "+ ApplicationConstant.questionTestModeCount);
				System.out.println("The button is clicked"
						+ String.valueOf(pp_cou.get(flag)));
				// This paragraph's question count bounds how many questions getQuestion shows
				// before it moves on.
				count_ = pp_cou.get(flag);
				System.out.println("The para_ques_count val is- " + pp_cou.get(flag));
				System.out.println("x value is--->  " + x);
				System.out.println("count value is--->  " + count);
				System.out.println("m value is--->  " + m);
				System.out.println("count_ value is--->  " + count_);

				// Passes the fields x, count and m. They already point at this paragraph's first
				// question, set by the handler on resume or by the last newActivity of the
				// previous paragraph.
				getQuestion(x, count, m, count_);
			}
		});
	}

	// showing the next question image and its options in the rg.

	protected void getQuestion(int x, int count, int m, Object para_ques_count) {
		// Shows question x while fewer than para_ques_count of this paragraph's questions have
		// been shown; otherwise it moves to the next paragraph or the results. x, count and m here
		// are the parameters, which every caller passes from the fields. The option listeners read
		// these parameters.
		try {
			Runtime.getRuntime().gc();
			System.gc();
			System.out.println("New activity called");
			rg.setVisibility(View.GONE);
			sv_q.setVisibility(View.GONE);
			im.setVisibility(View.GONE);
			int anss[];
			// Copies the answer list into an int array, which the option listeners index by
			// question number.
			anss = new int[list_answer.size()];
			for (int i = 0; i < anss.length; i++) {
				anss[i] = list_answer.get(i);
			}
			System.out.println("Inside getQuestion" + height);

			System.out.println("The listanswer is--> " + list_answer);

			// Height bands: below 430 pixels, 430 to 599, and 600 or more.
			if (height < 430) {
				System.out.println("The height is 1st= " + height);
				r_height = 110;
				t_height = 55;
			} else if ((height > 429) && (height < 600)) {
				r_height = 200;
				t_height = 80;
			} else {
				r_height = 500;
				t_height = 200;
			}

			System.out.println("The para question count is- " + para_ques_count);
			int vv = (Integer) para_ques_count;
			System.out.println("H value is - " + h + " and vv value is- " + vv);
			// h grows by four per question shown, so this branch runs vv times. Example: with vv
			// of 3, h is 0, 4 and 8 on the three question calls, and the fourth call sees 12 and
			// leaves the paragraph.
			if (h < vv * 4) {
				ques_attempt++;
				ApplicationConstant.totalQuestionCount++;
				System.out.println("total question displayed upto paraImage------> "+ ApplicationConstant.totalQuestionCount);

				// The paragraph image stays hidden while questions show; the direction button
				// reopens it in a popup.
				mImageView.setVisibility(View.GONE);
				System.out.println("The chils are- " + myLayout_c.getChildCount());
				// The footer is cleared again before the chronometer is re-added, for the same
				// parent rule as in getpara.
				rl_continue_im.removeAllViews();
				Button dir_btn = new Button(this);
				dir_btn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.direction_button));
				rl_continue_im = (RelativeLayout) findViewById(R.id.footer_testpm);

				/* Chronometer */
				chrono.start();
				chrono.setTextSize(18);
				chrono.setPadding(5, 5, 0, 0);
				RelativeLayout.LayoutParams layoutParams_ch = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams_ch.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams_ch.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				rl_continue_im.addView(chrono, layoutParams_ch);

				/* Button */
				RelativeLayout.LayoutParams layoutParams_b = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams_b.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParams_b.addRule(RelativeLayout.CENTER_VERTICAL);
				rl_continue_im.addView(dir_btn, layoutParams_b);

				dir_btn.setId(121);
				dir_btn.setOnClickListener(new View.OnClickListener() {
					private Integer count_;

					public void onClick(View v) {
						ques_popup(para_im_desc);
					}
				});

				/* Attempt Text of Questions counts */

				TextView t_attempt = new TextView(this);
				t_attempt.setTextColor(Color.WHITE);
				t_attempt.setTextSize(18);
				t_attempt.setPadding(0, 5, 0, 0);
				RelativeLayout.LayoutParams layoutParams_at = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams_at.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams_at.addRule(RelativeLayout.CENTER_VERTICAL);
				rl_continue_im.addView(t_attempt, layoutParams_at);
				// Shows the attempt position against PractiseTest.totalQuestion, for example "
				// 5/20".
				t_attempt.setText(" " + ques_attempt + "/" + PractiseTest.totalQuestion);

				// A new scroll view is built for each question; the previous one was only hidden
				// at the top of this method.
				sv_q = new ScrollView(this);

				LinearLayout mainLayout = new LinearLayout(this);
				mainLayout.setPadding(0, 0, 0, 90);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				sv_q.setId(201);
				sv_q.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
				RelativeLayout.LayoutParams layoutParams_s = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams_s.addRule(RelativeLayout.BELOW, R.id.sp1);
				// Bottom margin bands: 20 below 300 pixels, 40 from 300 to 479, and 130 otherwise.
				if (height < 300) {
					layoutParams_s.setMargins(0, 0, 0, 20);
				} else if ((height >= 300) && (height < 480)) {
					layoutParams_s.setMargins(0, 0, 0, 40);
				} else {
					layoutParams_s.setMargins(0, 0, 0, 130);
				}
				linearRadio = new LinearLayout(this);
				sv_radio = new ScrollView(this);
				sv_radio.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				RelativeLayout.LayoutParams layoutParams_r = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, r_height);
				layoutParams_r.addRule(RelativeLayout.BELOW, 201);
				RelativeLayout.LayoutParams p_im = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				rg = new RadioGroup(this);
				rg.setId(202);
				rg.setPadding(0, 35, 5, 5);
				rg.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				mylayout = new TableLayout(this);
				mylayout.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				rg.addView(mylayout);
				// n walks the options. Row j reads the image at n plus one, so the four rows read
				// count+1 through count+4.
				n = count;
				System.out.println("count is-" + count + " and n is- " + n);
				System.out.println("Para_Q lenght is- " + para_q.size());

				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				bmpFactoryOptions.inPurgeable = true;

				BitmapFactory.Options bmpFactoryOptions1 = new BitmapFactory.Options();
				bmpFactoryOptions1.inPurgeable = true;
				
				TextView questionCountTxt = new TextView(this);
				questionCountTxt.setText("Q "+ques_attempt +".");
				questionCountTxt.setTextColor(Color.BLACK);
				questionCountTxt.setTextSize(22);
				
				Bitmap img1 = BitmapFactory.decodeByteArray(
						para_q.get(count), 0, para_q.get(count).length,
						bmpFactoryOptions1);
				im_q1 = new ImageView(ParaImage.this);
				int xWidth_q = img1.getWidth();
				int yHeight_q = img1.getHeight();
				android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						this.width, yHeight_q / 2);
				im_q1.setLayoutParams(params);
				im_q1.setImageBitmap(img1);
				im_q1.setScaleType(ScaleType.FIT_XY);
				mainLayout.addView(im_q1);
				mainLayout.addView(rg);
				sv_q.addView(mainLayout);
				myLayout_c.addView(sv_q, layoutParams_s);

				// A long press opens the question image in a zoomable popup.
				im_q1.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View arg0) {
						ques_popup(img1);
						return false;
					}
				});

				// ff numbers the rows 0 to 3, which gives the radio ids 121 to 124.
				int ff = 0;
				for (int j = count; j < count + 4; j++) {

					h++;

					TableRow tr = new TableRow(this);
					tr.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));

					rdbtn = new RadioButton(ParaImage.this);
					rdbtn.setText("");
					rdbtn.setId(ff + 121);

					System.out.println("Loop executed - count- " + count);

					Bitmap img_o1 = BitmapFactory.decodeByteArray(
							para_q.get(n + 1), 0, para_q.get(n + 1).length,
							bmpFactoryOptions1);
					int xWidth_o1 = img_o1.getWidth();
					int yHeight_o1 = img_o1.getHeight();
					im_o1 = new ImageView(ParaImage.this);
					im_o1.setImageBitmap(img_o1);
					im_o1.setPadding(3, 10, 0, 0);
					im_o1.setScaleType(ScaleType.FIT_START);
					Bitmap tempBitmap;
					// Options wider than the screen width minus 50 are scaled to the width minus
					// 40 at half height; others are halved in both directions. Example: a screen
					// 480 wide turns a 500 by 80 option into 440 by 40, and a 200 by 80 option
					// into 100 by 40.
					if (xWidth_o1 > this.width - 50) {
						tempBitmap = Bitmap.createScaledBitmap(img_o1,
								this.width - 40, yHeight_o1 / 2, true);
						im_o1.setImageBitmap(tempBitmap);
					} else {
						tempBitmap = Bitmap.createScaledBitmap(img_o1,
								xWidth_o1 / 2, yHeight_o1 / 2, true);
						im_o1.setImageBitmap(tempBitmap);
					}

					final Bitmap tempBitmap1 = tempBitmap;
					tr.addView(rdbtn);
					tr.addView(im_o1);

					mylayout.addView(tr);
					n++;
					rdbtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Recycles the scaled bitmap of the clicked row; the next question
							// builds new views in place of these.
							if (tempBitmap1 != null)
								tempBitmap1.recycle();
							int id = v.getId();
							// option ids are 121..124, so the last digit is the option number
							int ans_select = id % 10;
							System.out.println("THis selected value is- " + ans_select);
							System.out.println("The x val is--> " + x);
							// anss[x] is the correct option number of this question.
							thisanswer = anss[x];
							System.out.println("The correct answer is- " + thisanswer);
							if (ans_select == thisanswer) {
								right++;
							} else {
								// A wrong answer stores three parallel entries: the solution at m,
								// the correct option's image at count plus the answer number, and
								// the question image.
								solution_array.add(para_solu.get(m));
								wrong_array.add(para_q.get(count
										+ thisanswer));
								question_array.add(para_q.get(count));
								wrong++;
							}
							// Advances the indices and builds the next question, or leaves the
							// paragraph when its questions are done.
							newActivity();

						}
					});
					ff++;
				}
			}
			// when the questions of this paragraph are done, move on to the
			// next paragraph, or to the summary page after the last one.
			else {
				{
					System.out.println("End of para count");
					System.out.println("inside para_p end--" + para_p.length);
					// Moves on to the next paragraph. x, count and m already point at its first
					// question after the last newActivity.
					flag++;
					System.out.println("inside para end flag-->" + flag);
					if (flag < para_p.length) {
						para_im_desc = null;
						getpara(flag);
					} else {
						// Same hand-off to the result screen as in the success handler.
						chrono.stop();
						Bundle b = new Bundle();
						b.putInt("right", right);
						b.putInt("wrong", wrong);
						b.putLong("chrono_val", chrono.getBase()); 
						b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
						System.out.println("The crono - " + chrono.getText());
						System.out.println("Para Got finished");
						Intent new1 = new Intent(ParaImage.this,
								SecondActivity.class);
						new1.putExtras(b);
						startActivity(new1);
						finish();
					}
				}
			}
		} catch (SQLiteException e) {
			// Only these three exception types are caught and logged here; other exceptions pass
			// on to the caller.
			BugSenseHandler.log("Exception in paraImage screen Oncreate() ", e);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			BugSenseHandler.log("Exception in paraImage screen Oncreate() ", e);
		} catch (NullPointerException e) {
			e.printStackTrace();
			BugSenseHandler.log("Exception in paraImage screen Oncreate() ", e);
		}
	}

	// Shows the given image in a zoomable popup dialog.

	protected void ques_popup(Bitmap img1) {
		// Opens img1 in a zoomable, cancelable dialog without a title. mImageView is reassigned to
		// the dialog's image view.
		System.gc();
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.maindialog_image);
		dialog.setCancelable(true);
		mImageView = (ImageViewTouch) dialog.findViewById(R.id.imageView11);
		mImageView.setImageBitmapReset(img1, 0, true);
		Button btnn = (Button) dialog.findViewById(R.id.img_win);
		btnn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		dialog.show();

	}

	// getting the new activity for next set of question.
	public void newActivity() {
		// Moves the three indices to the next question. count grows by five because each question
		// takes five para_q entries; x and m grow by one.
		System.gc();
		count = count + 5;
		x++;
		m++;
		System.out.println("x value is new--->  " + x);
		System.out.println("count value is new--->  " + count);
		System.out.println("m value is new--->  " + m);
		System.out.println("The flag val is- " + flag);
		// Passes the current paragraph's question count so getQuestion can decide whether another
		// question remains.
		getQuestion(x, count, m, pp_cou.get(flag));
	}

	protected void popup_ques(CharSequence p_desc) {
		// Shows the text in a dialog whose OK button only closes it.
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage(p_desc);
		alertbox.setNeutralButton("Ok",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {

					}
				});

		alertbox.show();

	}

	// Calling back the main activity, onpress of back key, asking the user in
	// order to get in the main page (Home screen).
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press with a repeat count of 0 asks before leaving and is consumed. Other keys,
		// and repeats of a held back key, return false without calling super.
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				popup_back();
				result = true;
			}
			break;
		}
		return result;
	}
	
	public void popup_back() {// back to main page after confirmation.
		// OK opens PractiseTest and finishes this screen; Cancel only closes the dialog.
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Quit");
		myAlertDialog.setMessage("Are you sure you want to Exit?");
		myAlertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(ParaImage.this,
								PractiseTest.class);
						startActivity(intent);
						finish();
					}
				});
		myAlertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						// do something when the Cancel button is clicked
					}
				});
		myAlertDialog.show();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Each of the four items opens its screen with the same resume extras: class name,
		// test-mode count, timer base, current clock, paragraph index and attempt count. Returning
		// false from an item listener leaves the click open to normal menu handling afterwards.
		MenuItem settingMItm = menu.add(0, settingBtnId, settingBtnId,
				ApplicationConstant.DROP_MSG_TEXT_SETTING);
		settingMItm
				.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						Intent back = new Intent(ParaImage.this, Setting.class);
						Bundle b = new Bundle();
						b.putString("className", className); // Passing the
						// value of
						// ClassName
						// through the
						// bundle.
						/* Passing the Test Mode count */
						b.putInt("questionTestModeCount",
								ApplicationConstant.questionTestModeCount);
						b.putLong("chrono_val", chrono.getBase());
						b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
						b.putInt("flag", flag);
						b.putInt("ques_attempt", ques_attempt);
						back.putExtras(b);
						startActivity(back);
						return false;
					}
				});
		MenuItem downloadMItm = menu.add(0, downloadBtnId, downloadBtnId,
				ApplicationConstant.DROP_MSG_TEXT_SYNC);
		downloadMItm
				.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						Intent back = new Intent(ParaImage.this,
								RefreshScreen.class);
						Bundle b = new Bundle();
						b.putString("className", className); // Passing the
						// value of
						// ClassName
						// through the
						// bundle.
						/* Passing the Test Mode count */
						b.putInt("questionTestModeCount",
								ApplicationConstant.questionTestModeCount);
						b.putLong("chrono_val", chrono.getBase());
						b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
						b.putInt("flag", flag);
						b.putInt("ques_attempt", ques_attempt);
						back.putExtras(b);
						startActivity(back);
						return false;
					}
				});
		MenuItem helpMItm = menu.add(0, helpBtnId, helpBtnId,
				ApplicationConstant.DROP_MSG_TEXT_HELP);
		helpMItm
				.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						Intent back = new Intent(ParaImage.this, Help.class);
						Bundle b = new Bundle();
						b.putString("className", className); // Passing the
						// value of
						// ClassName
						// through the
						// bundle.
						/* Passing the Test Mode count */
						b.putInt("questionTestModeCount",
								ApplicationConstant.questionTestModeCount);
						b.putLong("chrono_val", chrono.getBase());
						b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
						b.putInt("flag", flag);
						b.putInt("ques_attempt", ques_attempt);
						back.putExtras(b);
						startActivity(back);
						return false;
					}
				});
		MenuItem aboutMItm = menu.add(0, aboutBtnId, aboutBtnId,
				ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		aboutMItm
				.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						Intent back = new Intent(ParaImage.this, About.class);
						Bundle b = new Bundle();
						b.putString("className", className); // Passing the
						// value of
						// ClassName
						// through the
						// bundle.
						/* Passing the Test Mode count */
						b.putInt("questionTestModeCount",
								ApplicationConstant.questionTestModeCount);
						b.putLong("chrono_val", chrono.getBase());
						b.putLong("systemElaspsedTime", SystemClock.elapsedRealtime());
						b.putInt("flag", flag);
						b.putInt("ques_attempt", ques_attempt);
						back.putExtras(b);
						startActivity(back);
						return false;
					}
				});

		return super.onCreateOptionsMenu(menu);
	}

	public void onSuccessfulLoad(MobclixAdView view) {
		// The banner is made visible once an ad loads and hidden when a load fails; the other
		// banner callbacks only log.
		android.util.Log.v(TAG, "The ad request was successful!");

		view.setVisibility(MobclixAdView.VISIBLE);

	}

	public void onFailedLoad(MobclixAdView view, int errorCode) {
		android.util.Log.v(TAG, "The ad request failed with error code: "
				+ errorCode);

		view.setVisibility(MobclixAdView.GONE);

	}

	public void onAdClick(MobclixAdView adView) {
		android.util.Log.v(TAG, "Ad clicked!");

	}

	public void onCustomAdTouchThrough(MobclixAdView adView, String string) {
		android.util.Log.v(TAG, "The custom ad responded with '" + string
				+ "' when touched!");

	}

	public boolean onOpenAllocationLoad(MobclixAdView adView,
			int openAllocationCode) {
		android.util.Log
				.v(TAG, "The ad request returned open allocation code: "
						+ openAllocationCode);

		// Returns false for every open allocation code after logging it.
		return false;
	}

	public String keywords() {

		// Fixed strings handed to the ad view through the listener interface.
		return "demo,mobclix";
	}

	public String query() {

		return "query";
	}

	public void onDismissAd(MobclixFullScreenAdView arg0) {
		// Full-screen ad callbacks only log; a finished load also shows a toast.
		Log.v(TAG, "MobclixFullScreenAdView dismissed.");

	}

	public void onFailedLoad(MobclixFullScreenAdView arg0, int errorCode) {
		Log.v(TAG, "MobclixFullScreenAdView failed to load with error code: "
				+ errorCode);
	}

	public void onFinishLoad(MobclixFullScreenAdView arg0) {
		Log.v(TAG, "MobclixFullScreenAdView loaded.");
		Toast.makeText(this, "Full Screen Ad loaded.", 10).show();

	}

	public void onPresentAd(MobclixFullScreenAdView arg0) {
		Log.v(TAG, "MobclixFullScreenAdView presented.");

	}
}// end of class
