/*
 * Lets the user pick an exam year from 2000 to 2005 on a snapping seek bar, then either starts a
 * test or downloads that year's questions. For a stored year, the question counts go into
 * ApplicationConstant and the gk rows into the static list rs, and then QuestionDesc opens.
 * Otherwise, after a connectivity check and a confirmation, two AsyncTasks fetch JSON from two
 * URLs and write text and image questions and their passages into local tables. The tasks share
 * the buffer lists, pp_id, dirStat and SERVER_ERROR_FLAG with the activity. onCreate also handles
 * GCM registration, menus and a banner ad.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.google.android.gcm.GCMRegistrar;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMAdView.MMAdListener;
import com.millennialmedia.android.MMBannerAdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity receives the Mobclix banner callbacks itself: onCreate registers it as the banner's
 * listener, and onOpenAllocationLoad, onSuccessfulLoad and onFailedLoad decide which ad view is
 * visible.
 */
public class PractiseTest extends Activity implements MobclixAdViewListener
{
	/**
	 * Each download task sets this false before parsing and true on a parse, network or stream
	 * failure. The first task's onPostExecute reads it to choose between the success path and the
	 * server error toast, so a value written by the second task can decide that outcome.
	 */
	public boolean SERVER_ERROR_FLAG;
	
	/**
	 * Set to 0 before each direction lookup and to 1 once the current passage text or image URL is
	 * found in a buffer list. If it is still 0 afterwards, the task stores a new passage row. Both
	 * tasks write this one field.
	 */
	public int dirStat;
	public int pp_typeno;
	/**
	 * Static, so it outlives this activity instance. The start click replaces it with an empty
	 * list, and userslist then appends five strings per gk row.
	 */
	public static  ArrayList<String> rs = new ArrayList<String>();
	public static  ArrayList<String> qq = new ArrayList<String>();
	public static  ArrayList<String> pp_question2 = new ArrayList<String>();
	public static int  questionCounterTwo = 1;
	public static int questionCounterThree = 1;
	public static  int questionCounterFour = 1;
	/**
	 * Static and reset to 2000 in every onCreate. In this class only the seek bar handler changes
	 * it afterwards, always to one of 2000 to 2005. It drives the file name switch, the LIKE
	 * queries and both download URLs.
	 */
	public static int yearId=2000;
	/**
	 * Sum of the four per-table row counts for the selected year, set just before userslist runs.
	 */
	public static int totalQuestion=0;
	/**
	 * Created only by the first download task. Its onPostExecute and its no-questions path dismiss
	 * it, and the second task never touches it.
	 */
	public ProgressDialog mProgressDialog;
	private MobclixMMABannerXLAdView adview_banner;
	private static String TAG = "MobclixAdvertisingView";
	private Context context;
	private int start_test_flag;


	private Button btn;
	/**
	 * Replaced by a new popup on every header click; the four action item listeners dismiss
	 * whichever popup this holds at that moment.
	 */
	private QuickAction quickAction;
	
	/**
	 * Holds the gk rows in userslist. The download tasks also assign it the return value of each
	 * insert they run through selectRecordsFromDBList, so after a download it holds whatever those
	 * calls returned.
	 */
	ArrayList<ArrayList<String>> stringList = new ArrayList<ArrayList<String>>();
	private String name,opt1,opt2,opt3,opt4,query ;
	/**
	 * Each value serves as both item id and order in onCreateOptionsMenu, so the menu lists
	 * settings, sync, help and about in that order.
	 */
	private int settingBtnId = 1;
	private int downloadBtnId = 2;
	private int helpBtnId = 3;
	private int aboutBtnId = 4;
	/**
	 * Passed as the className extra by every options menu item.
	 */
	private String className;
	protected int questionCounter=1;
	protected boolean internetStat;
	/**
	 * Label text for the chosen year, shown as "Year <value> selected". It starts as 2000 to match
	 * the yearId reset in onCreate.
	 */
	private String progressMsg="2000";
	private SeekBar mSeekBar;
	private TextView mProgressText;
	
	private String regId;
	/**
	 * Passage texts already written to gk_idr by this activity instance. Nothing here clears the
	 * list, so a passage seen in an earlier download from the same screen is matched again and its
	 * gk_idr row is not inserted twice.
	 */
	private ArrayList<String> paraTextBufferList=new ArrayList<String>();
	/**
	 * Same role as paraTextBufferList, for passage image URLs written to gk_dir.
	 */
	private ArrayList<String> paraImageBufferList=new ArrayList<String>();
	/**
	 * Last id given to a text passage in gk_idr. It is seeded to the table's max dir_id plus 1
	 * when paraTextBufferList is empty, then incremented once per new passage; both tasks read and
	 * advance it.
	 */
	public int pp_id=0;

	/**
	 * Called when the activity is first created.
	 */

	public void onCreate(Bundle savedInstanceState)	{
		// Resets the shared counters and DBAdapter lists, labels the start button from the stored
		// status of year 2000, and checks GCM registration. It then wires the start button, seek
		// bar, overflow popup and banner ad; nothing is downloaded until the user clicks start.
		super.onCreate(savedInstanceState);
		context=this;

		// The platform requires this call before setContentView. The custom title layout is
		// applied later by setFeatureInt, once the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		setContentView(R.layout.practise_test);

		// ApplicationConstant fields are global, so every new instance of this screen restarts the
		// counts at zero and the repeat flags at false.
		ApplicationConstant.questionTestModeCount=0;
		yearId=2000;  
		ApplicationConstant.totalQuestionCount=0;
		className=PractiseTest.class.getName();



		ApplicationConstant.repeatQuestionFlag=false;
		DisplayMetrics dm = new DisplayMetrics();

		// Fresh empty static lists in DBAdapter replace whatever an earlier test left there.
		DBAdapter.list1 = new ArrayList<Integer>();

		System.out.println("Free memory is Practise- " + Runtime.getRuntime().freeMemory());

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		ApplicationConstant.ScreenRepetatedFlag=false;

		DBAdapter.listAnswerText=new ArrayList<String>();
		DBAdapter.listAnswerTextp=new ArrayList<String>();

		try{
			System.gc();
			
		}catch(Exception ex){
			ex.printStackTrace();
		}


		btn =(Button)findViewById(R.id.startbtn);
		btn.setTextSize((float) 18);
		btn.setTypeface(btn.getTypeface(), Typeface.BOLD);
		// Because yearId was just reset, the label follows the stored flag for the key "year2000":
		// Start Test for a stored year, Start Download otherwise.
		boolean existStatus=ApplicationUtil.fetchYearDownloadStatus(context,"year"+yearId);
		System.out.println("year "+yearId+" exist status is------------: "+existStatus);
		if(existStatus){
			btn.setText("Start Test");
		}else{
			btn.setText("Start Download");
		}
		btn.setTextColor(Color.WHITE);
		BugSenseHandler.setup(this, "YOUR_BUGSENSE_API_KEY");


		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_exam);
		// createDataBase is called before every database use in this class. An IOException is only
		// logged, and the code carries on with the adapter.
		DBAdapter dbAdapter=DBAdapter.getDBAdapterInstance(this);
		try{
			dbAdapter.createDataBase();

		}catch(IOException e){
			e.printStackTrace();
			Log.i("*** select ",e.getMessage());
			BugSenseHandler.log("Exception in Refresh  screen Oncreate() ",e);

		}
		// Only a gcm_key value of 1 skips registration; any other value returned by the lookup
		// starts registration on this launch.
		String query="select value from configuration where key='gcm_key'";
		int GCMvalue=dbAdapter.selectParaIdFromDB(query, null);
		System.out.println("GCM value is----> "+GCMvalue);
		if(GCMvalue!=1){
			System.out.println("device is not registered call GCMservice");
			registerDeviceBroadcast();
		}else{
			System.out.println("device is already registered gcm value 1");
		}


		// Start click. It clears the static lists of the test screens, then either opens the test
		// for a stored year or offers a download.
		btn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Every list is replaced with a new empty one before each start, so nothing from
				// an earlier test or download run is reused.
				QuestionImage.question_array = new ArrayList<byte[]>();
				QuestionImage.wrong_array = new ArrayList<byte[]>();
				QuestionImage.solution_array = new ArrayList<byte[]>();

				ParaDesc.question_array = new ArrayList<String>();
				ParaDesc.solution_array = new ArrayList<String>();
				ParaDesc.wrong_array = new ArrayList<String>();

				ParaImage.question_array = new ArrayList<byte[]>();
				ParaImage.wrong_array = new ArrayList<byte[]>();
				ParaImage.solution_array = new ArrayList<byte[]>();

				DBAdapter.list_ans = new ArrayList<Integer>();
				DBAdapter.list_ans_p = new ArrayList<Integer>();
				DBAdapter.list_s = new ArrayList<String>();
				DBAdapter.list1 = new ArrayList<Integer>();
				DBAdapter.list_solus_image = new ArrayList<byte[]>();
				DBAdapter.list_t_ans = new ArrayList<Integer>();
				DBAdapter.list_t_s = new ArrayList<String>();             
				PractiseTest.rs = new ArrayList<String>();
				QuestionDesc.solus = new ArrayList<String>();

				QuestionDesc.wrong_array = new ArrayList<String>();
				QuestionDesc.question_array = new ArrayList<String>();
				QuestionDesc.solution_array = new ArrayList<String>();
				SolutionTest.cc = 0;

				// Builds /data/data/<package>/files/ by hand; only the file name is appended to it
				// below.
				String SELECT_SUBJECT_FILE_PATH=File.separator+"data"+File.separator+
						"data"+File.separator+getApplicationContext().getPackageName()+File.separator+"files"+File.separator;

				System.out.println("The List is clicked"+ start_test_flag);
		
				// Maps the year to its file name and to the alert text shown by the download
				// dialog. Each value the seek bar can set has a case here.
				switch(yearId){
					case 2000:
							fileName="2000.txt";
							path=SELECT_SUBJECT_FILE_PATH+fileName;
							msgText=ApplicationConstant.ZERO_DOWNLOAD_ALERTMSG;
							break;
					case 2001:
							fileName="2001.txt";
							path=SELECT_SUBJECT_FILE_PATH+fileName;
							msgText=ApplicationConstant.FIRST_DOWNLOAD_ALERTMSG;
							break;
					case 2002:
							fileName="2002.txt";
							path=SELECT_SUBJECT_FILE_PATH+fileName;
							msgText=ApplicationConstant.SECOND_DOWNLOAD_ALERTMSG;
							break;
					case 2003:
							fileName="2003.txt";
							path=SELECT_SUBJECT_FILE_PATH+fileName;
							msgText=ApplicationConstant.THIRD_DOWNLOAD_ALERTMSG;
							break;
					case 2004:
							fileName="2004.txt";
							path=SELECT_SUBJECT_FILE_PATH+fileName;
							msgText=ApplicationConstant.FOURTH_DOWNLOAD_ALERTMSG;
							break;
					case 2005:
							fileName="2005.txt";
							path=SELECT_SUBJECT_FILE_PATH+fileName;
							msgText=ApplicationConstant.FIFTH_DOWNLOAD_ALERTMSG;
							break;
				}
		
		
				// Read again at click time, because a finished download changes the flag after the
				// label was set.
				boolean existStatus=ApplicationUtil.fetchYearDownloadStatus(context,"year"+yearId);
				System.out.println("clickl year "+yearId+" exist status is------------: "+existStatus);
				System.out.println("yearYerID--> year"+yearId+"exisaty status---> "+existStatus);
				if(existStatus){
					DBAdapter dbAdapter=DBAdapter.getDBAdapterInstance(PractiseTest.this);
		
					try{
						dbAdapter.createDataBase();

					}catch(IOException e){
						Log.i("*** select ",e.getMessage());
						BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
					}
					
					// A LIKE pattern with a trailing % matches any year value that starts with the
					// digits, so 2003 matches "2003" and any longer value with that prefix.
					String query="select * from gk where year LIKE '"+yearId+"%'";
					// The four counts, one per question table (gk, gk_i, gk_id, gk_im), are stored
					// in ApplicationConstant for the test screens.
					int questionText=dbAdapter.resultCount(query);
					ApplicationConstant.quesTextCount=questionText;
					System.out.println("question text is----------------> "+questionText);
					
					query="select * from gk_i where year LIKE '"+yearId+"%'";
					int questionImage=dbAdapter.resultCount(query);
					ApplicationConstant.quesImageCount=questionImage;
					System.out.println("question image is-------------> "+questionImage);
					
					query="select * from gk_id where year LIKE '"+yearId+"%'";
					int questionParaText=dbAdapter.resultCount(query);
					ApplicationConstant.quesDirectionTextCount=questionParaText;
					System.out.println("questionDirectiontext is-------------> "+questionParaText);
					
					query="select * from gk_im where year LIKE '"+yearId+"%'";
					int questionParaImage=dbAdapter.resultCount(query);
					ApplicationConstant.quesDirectionImageCount=questionParaImage;
					System.out.println("questionImageDirection----------------> "+questionParaImage);

					//get the total question count
					totalQuestion=questionText+questionImage+questionParaText+questionParaImage;
					System.out.println("Inside else");
					
					// rs must be filled before QuestionDesc starts. finish() removes this screen,
					// so Back from the test does not land here.
					userslist(yearId);
					Intent intent = new Intent(PractiseTest.this, QuestionDesc.class);
					startActivity(intent);
					finish();
				}else{
					System.out.println("Inside If");
					// Without a connection only an alert is shown; with one, the confirmation
					// dialog leads to startDownload.
					internetStat=isInternetOn();
					if(internetStat){
						createDownload(msgText);
					}else{
						displayErrorMsg(ApplicationConstant.OFFLINE_MODE);
					}

				}

			}

		});

		mSeekBar = (SeekBar) findViewById(R.id.seek);
		mProgressText = (TextView) findViewById(R.id.progress);
		mProgressText.setText("Year "+progressMsg+" selected");

		mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			// Snaps the released thumb to one of six stops and sets the year. 0 gives 2000; 1 to
			// 20 snaps to 20 for 2001; 21 to 37 to 37 for 2002; 38 to 54 to 54 for 2003; 55 to 72
			// to 72 for 2004; 73 to 100 to 100 for 2005. Example: releasing at 45 moves the thumb
			// to 54 and selects 2003. A progress above 100 matches no branch and keeps the old
			// year.
			public void onStopTrackingTouch(SeekBar seekBar) {
				System.out.println("SEEKBAR ONSTOP");
				int seekBarProgress=seekBar.getProgress();
				if(seekBarProgress==0){
					mSeekBar.setProgress(0);
					progressMsg="2000";
					yearId=2000;
					// Each branch re-reads the download flag for its new year, so the button label
					// matches the selection.
					boolean existStatus=ApplicationUtil.fetchYearDownloadStatus(context,"year"+yearId);
					System.out.println("click seekbar year "+yearId+" exist status is------------: "+existStatus);
					if(existStatus){
						btn.setText("Start Test");
					}else{
						btn.setText("Start Download");
					}
				}else if(seekBarProgress>0 && seekBarProgress<=20){
					mSeekBar.setProgress(20);
					progressMsg="2001";
					yearId=2001;
					boolean existStatus=ApplicationUtil.fetchYearDownloadStatus(context,"year"+yearId);
					System.out.println("click seekbar year "+yearId+" exist status is------------: "+existStatus);
					if(existStatus){
						btn.setText("Start Test");
					}else{
						btn.setText("Start Download");
					}
				}else if(seekBarProgress>20 && seekBarProgress<=37){
					mSeekBar.setProgress(37);
					progressMsg="2002";
					yearId=2002;
					boolean existStatus=ApplicationUtil.fetchYearDownloadStatus(context,"year"+yearId);
					System.out.println("click seekbar year "+yearId+" exist status is------------: "+existStatus);
					if(existStatus){
						btn.setText("Start Test");
					}else{
						btn.setText("Start Download");
					}
				}else if(seekBarProgress>37 && seekBarProgress<=54){
					mSeekBar.setProgress(54);
					progressMsg="2003";
					yearId=2003;
					boolean existStatus=ApplicationUtil.fetchYearDownloadStatus(context,"year"+yearId);
					System.out.println("click seekbar year "+yearId+" exist status is------------: "+existStatus);
					if(existStatus){
						btn.setText("Start Test");
					}else{
						btn.setText("Start Download");
					}
				}else if(seekBarProgress>54 && seekBarProgress<=72){
					mSeekBar.setProgress(72);
					progressMsg="2004";
					yearId=2004;
					boolean existStatus=ApplicationUtil.fetchYearDownloadStatus(context,"year"+yearId);
					System.out.println("click seekbar year "+yearId+" exist status is------------: "+existStatus);
					if(existStatus){
						btn.setText("Start Test");
					}else{
						btn.setText("Start Download");
					}
				}else if(seekBarProgress>72 && seekBarProgress<=100){
					mSeekBar.setProgress(100);
					progressMsg="2005";
					yearId=2005;
					boolean existStatus=ApplicationUtil.fetchYearDownloadStatus(context,"year"+yearId);
					System.out.println("click seekbar year "+yearId+" exist status is------------: "+existStatus);
					if(existStatus){
						btn.setText("Start Test");
					}else{
						btn.setText("Start Download");
					}
				}
				System.out.println("seekbar progress is---->  "+seekBarProgress+"progressMsg---> "+progressMsg+" yearId---> "+yearId);

				// Set last, after the branch has chosen progressMsg.
				mProgressText.setText("Year "+progressMsg+" selected");

			}

			// The other two callbacks are empty: only the release changes the year, so dragging
			// alone updates neither label nor button.
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});



		//Quick Actions for Overflow
		final ActionItem second = new ActionItem();

		// The four popup items are built once here and reused by every QuickAction created on
		// header clicks. Their listeners are attached below; that is enough because the header
		// click only happens later.
		second.setTitle(ApplicationConstant.DROP_MSG_TEXT_HELP);
		second.setIcon(getResources().getDrawable(R.drawable.help_button));

		final ActionItem mid = new ActionItem();

		mid.setTitle(ApplicationConstant.DROP_MSG_TEXT_SYNC);
		mid.setIcon(getResources().getDrawable(R.drawable.refresh_button));

		final ActionItem first = new ActionItem();


		first.setTitle(ApplicationConstant.DROP_MSG_TEXT_SETTING);
		first.setIcon(getResources().getDrawable(R.drawable.settings_button));

		//third option
		final ActionItem third = new ActionItem();

		third.setTitle(ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		third.setIcon(getResources().getDrawable(R.drawable.about_button));


		ImageButton btnn = (ImageButton)findViewById(R.id.header1);
		btnn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) { 
				// A new popup on each click, filled in the order help, sync, settings, about. The
				// field keeps it so the item listeners can dismiss it.
				quickAction=new QuickAction(v);


				quickAction.addActionItem(second);
				quickAction.addActionItem(mid);
				quickAction.addActionItem(first);
				quickAction.addActionItem(third);

				quickAction.show();
			}
		});


		// Unlike the options menu items, these popup actions start their screens without a
		// className extra.
		first.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				quickAction.dismiss();

				Intent inSetting= new Intent(PractiseTest.this, Setting.class);
				startActivity(inSetting);	
			}

		});

		mid.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				quickAction.dismiss();

				Intent inDownload= new Intent(PractiseTest.this, RefreshScreen.class);
				startActivity(inDownload);	
			}

		});



		second.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				quickAction.dismiss();

				Intent inHelp= new Intent(PractiseTest.this, Help.class);
				startActivity(inHelp);	
			}

		});

		third.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				quickAction.dismiss();

				Intent inAbout= new Intent(PractiseTest.this, About.class);
				startActivity(inAbout);	
			}

		});
		
		// Runs after the listeners are set. It may unregister from GCM and register again when the
		// stored registration date is more than 30 days old.
		checkAppRegDate();

		//Mobclix Banner Add
		adview_banner=(MobclixMMABannerXLAdView)findViewById(R.id.banner_adview);
		// getAd starts the banner request; the callbacks below then show, hide or replace this
		// view.
		adview_banner.setVisibility(View.VISIBLE);
		adview_banner.addMobclixAdViewListener(this);
		adview_banner.getAd();
	}
	
	/**
	 * Reads the regdate value from configuration. When today is more than 30 days past it,
	 * unregisters from GCM, sets regdate to "0" and registers again. Both dates are parsed with
	 * yyyy-MM-dd, so each falls at local midnight and the difference is a count of whole days.
	 * With no regdate row the string stays empty, parsing throws java.text.ParseException, and the
	 * catch ends the method with no GCM change.
	 */
	private void checkAppRegDate() {
		DBAdapter dbAdapter=DBAdapter.getDBAdapterInstance(this);
		try{
			dbAdapter.createDataBase();

		}catch(IOException e){
			e.printStackTrace();
			Log.i("*** select ",e.getMessage());
			BugSenseHandler.log("Exception in Refresh  screen Oncreate() ",e);

		}
		String regDateFromDB="";
		String regDateQuery="select value from configuration where key='regdate'";
		ArrayList<ArrayList<String>> regDateList=dbAdapter.selectRecordsFromDBListt(regDateQuery,null);
		boolean status=regDateList!=null & !regDateList.isEmpty();
		if(status){
			// When several rows come back, the first column of the last row wins.
			for(int i=0;i<regDateList.size();i++){        	
				ArrayList<String> rowElem = regDateList.get(i);
				regDateFromDB=rowElem.get(0);
			}
		}
		System.out.println("regiatration date is----> "+regDateFromDB);
		
		//Current date
		try{
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			System.out.println(dateFormat.format(date));
               String date2=dateFormat.format(date);
 
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
            SimpleDateFormat myFormat1 = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
 
            Date d2 = myFormat.parse(date2);
            Date d1 = myFormat1.parse(regDateFromDB);
 
            long diff = d2.getTime() - d1.getTime();
 
            // Integer division truncates. 31 days gives 2,678,400,000 ms / 86,400,000 = 31, which
            // passes the check; exactly 30 days gives 30 and does not.
            long diffDays = diff / (24 * 60 * 60 * 1000);
            int days=(int)diffDays;
            System.out.println("GCM registartion days are is -----> "+date);
            if(days>30){
           	 GCMRegistrar.unregister(getApplicationContext());
           	 System.out.println("GCM id is now expired days are--< "+days);
           	 ContentValues initialValues=new ContentValues();
				initialValues.put("value", "0");
				// The stored regdate is overwritten with "0" before the new registration request;
				// no new date is written here.
				dbAdapter.updateRecordInDB("configuration", initialValues, "key='regdate'", null);
           	registerDeviceBroadcast();
            }
            
            
		}catch(android.net.ParseException e){
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends the first five columns of every gk row whose year starts with the given digits to
	 * the static list rs, in row order, so 12 rows add 60 strings. An empty result is queried once
	 * more with the same statement; a second empty result adds nothing. rs is not cleared here, so
	 * the caller resets it first.
	 */
	protected void userslist(int yearId) 
	{
		System.gc();
		DBAdapter dbAdapter=DBAdapter.getDBAdapterInstance(this);
		try{
			dbAdapter.createDataBase();

		}catch(IOException e){
			Log.i("*** select ",e.getMessage());
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
		}

		query = "SELECT * FROM gk where year like '"+yearId+"%'";

		System.out.println("The query is- " +query);

		stringList=dbAdapter.selectRecordsFromDBList(query,null);

		System.out.println("The String list value is" +stringList);

		if(stringList.isEmpty()){
			System.out.println("Inside if");

			stringList = dbAdapter.selectRecordsFromDBList(query,null);
			System.out.println("The query is- " +query);
			System.out.println("The string list if value is-" +stringList);
		}

		for (int i = 0; i < stringList.size(); i++) 
		{        	
			ArrayList<String> list = stringList.get(i);
			try{
				name = list.get(0);
				opt1 = list.get(1);
				opt2 = list.get(2);
				opt3 = list.get(3);
				opt4 = list.get(4);
			}catch(Exception e){
				Log.i("***" +e.getMessage(), null);
				BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
			}
			rs.add(name);
			rs.add(opt1);
			rs.add(opt2);
			rs.add(opt3);
			rs.add(opt4);

		}

		System.out.println("The question is- " +rs);
		System.out.println("List is " +qq);


	}

	/**
	 * Shows the banner again after a successful load, undoing a GONE set by onFailedLoad or
	 * onOpenAllocationLoad.
	 */
	@Override
	public void onSuccessfulLoad(MobclixAdView view){
		Log.v(TAG, "The ad request was successful!");

		view.setVisibility(View.VISIBLE);
	} 

	/**
	 * Hides the banner on any failed load so no empty ad space remains; errorCode is only logged.
	 */
	@Override
	public void onFailedLoad(MobclixAdView view, int errorCode){
		Log.v(TAG, "The ad request failed with error code: " + errorCode);

		view.setVisibility(View.GONE);
	}

	@Override
	public void onAdClick(MobclixAdView adView){ 
		Log.v(TAG, "Ad clicked!"); 
	}

	@Override
	public void onCustomAdTouchThrough(MobclixAdView adView, String string){
		Log.v(TAG, "The custom ad responded with '" + string + "' when touched!"); 
	}

	/**
	 * Returns true only for code -1006, the branch that hides the Mobclix banner and builds a
	 * replacement view. Codes -750 and -10100 re-find the banner, make it visible and add this
	 * listener to it again. Any other code changes nothing and returns false.
	 */
	@Override
	public boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode){

		System.out.println("open allocation code is------------------------> "+openAllocationCode);
		boolean adfindstat=false;

		if(openAllocationCode==-750 || openAllocationCode==-10100){
			adview_banner=(MobclixMMABannerXLAdView)findViewById(R.id.banner_adview);
			adview_banner.setVisibility(View.VISIBLE);
			adview_banner.addMobclixAdViewListener(this);
		}else if(openAllocationCode==-1006){
			adfindstat=true;
			adview_banner.setVisibility(View.GONE);
			System.out.println("open allocation inside other If");

			int INTEXT_APID = 1897808289;

			// Each pass through this branch builds another MMBannerAdView and adds it to adlayout.
			// The fixed id set below is the same for every such view.
			final MMBannerAdView mmAdView = new MMBannerAdView(context);
			
			// The ad is requested before the listener is attached below, and fetch runs again once
			// the view sits in the layout.
			mmAdView.getAd(ApplicationConstant.MILLENNIALMEDIAID,new MMAdView.RequestListener());
			mmAdView.setId(INTEXT_APID);

			// The listener only logs each stage; it does not change this view's visibility.
			mmAdView.setListener(new MMAdListener() {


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

			RelativeLayout adRelativeLayout = (RelativeLayout)findViewById(R.id.adlayout);
			mmAdView.setMinimumHeight(50);
			// Full width with a fixed height of 50, matching the minimum height set above.
			LayoutParams layoutParams =  new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,50);
			adRelativeLayout.addView(mmAdView, layoutParams);
			mmAdView.fetch();
		}
		return adfindstat;
	}

	/**
	 * No keywords or search query are supplied to the ad requests.
	 */
	@Override
	public String keywords(){
		return null;
	}

	@Override
	public String query(){
		return null;
	}

	/**
	 * These four full-screen ad callbacks only log, and onFinishLoad also shows a toast. No
	 * full-screen ad is created in this class.
	 */
	public void onDismissAd(MobclixFullScreenAdView adview){
		Log.v(TAG, "MobclixFullScreenAdView dismissed.");
	}

	public void onFailedLoad(MobclixFullScreenAdView adview, int errorCode){
		Log.v(TAG, "MobclixFullScreenAdView failed to load with error code: " + errorCode);
	}

	public void onFinishLoad(MobclixFullScreenAdView adview){
		Log.v(TAG, "MobclixFullScreenAdView loaded.");
		Toast.makeText(this, "Full Screen Ad loaded.", 10).show();
	}

	public void onPresentAd(MobclixFullScreenAdView adview) {
		Log.v(TAG, "MobclixFullScreenAdView presented.");
	}

	/**
	 * Adds four items whose ids and order come from the id fields; each starts its screen with a
	 * Bundle carrying className. Returning false from onMenuItemClick leaves the event to the
	 * normal menu handling as well.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuItem setMItm = menu.add(0, settingBtnId, settingBtnId, ApplicationConstant.DROP_MSG_TEXT_SETTING);
		setMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent back = new Intent(PractiseTest.this,Setting.class);
				Bundle b = new Bundle();
				b.putString("className", className);
				back.putExtras(b);

				startActivity(back);
				return false;
			}
		});

		MenuItem downMItm = menu.add(0, downloadBtnId, downloadBtnId, ApplicationConstant.DROP_MSG_TEXT_SYNC);
		downMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent back = new Intent(PractiseTest.this,RefreshScreen.class);
				Bundle b = new Bundle();
				b.putString("className", className);
				back.putExtras(b);

				startActivity(back);
				return false;
			}
		});


		MenuItem helpMItm = menu.add(0, helpBtnId, helpBtnId, ApplicationConstant.DROP_MSG_TEXT_HELP);
		helpMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent back = new Intent(PractiseTest.this,Help.class);
				Bundle b = new Bundle();
				b.putString("className", className);
				back.putExtras(b);

				startActivity(back);
				return false;
			}
		});

		MenuItem aboutMItm = menu.add(0, aboutBtnId, aboutBtnId, ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		aboutMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent back = new Intent(PractiseTest.this,About.class);
				Bundle b = new Bundle();
				b.putString("className", className);
				back.putExtras(b);

				startActivity(back);
				return false;
			}
		});

		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Shows a titled alert with msg. The OK listener is empty because the dialog closes itself
	 * when a button is pressed.
	 */
	protected void popup_alert(String msg){
		// Create a new AlertDialog Builder
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		// Set title, message, etc.
		myAlertDialog.setTitle("Alert");
		myAlertDialog.setMessage(msg);
		myAlertDialog.setPositiveButton("OK",    new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		//Done with Alert.Now show it
		myAlertDialog.show();
	}
	
	private String fileName;
	private String path;
	protected String msgText;

	/**
	 * Network type 0 is mobile and 1 is Wi-Fi in ConnectivityManager. The result is true when
	 * mobile is connected or connecting, or when Wi-Fi is connecting or connected; every other
	 * state, including both later branches, gives false.
	 */
	public final boolean isInternetOn() {

		// get Connectivity Manager object to check connection
		ConnectivityManager connec = 
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check for network connections
		if (connec.getNetworkInfo(0) != null && (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED 
				|| connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING) 
				|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING 
				|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {

			// if connected with internet 
			return true;

		} else if (connec.getNetworkInfo(0) != null && connec.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED 
				|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED ) {

			return false;
		}
		return false;
	}
	/**
	 * Shows msg with an empty title; the start click uses it for the offline message.
	 */
	public void displayErrorMsg(String msg){
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("");
		alertDialog.setMessage(msg);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		alertDialog.show();
	}
	/**
	 * Confirmation dialog for a year download. text_val fills text_sub. Download dismisses the
	 * dialog before calling startDownload; Cancel or Back only dismisses it.
	 */
	protected void createDownload(String text_val){
		// custom dialog
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_down);
		dialog.setCancelable(true);
		
		TextView tv1=(TextView)dialog.findViewById(R.id.text_sub);
		tv1.setTextColor(Color.BLACK);
		tv1.setTextSize((float) 18); 
		tv1.setText(text_val);

		Button btnn = (Button) dialog.findViewById(R.id.btn_download);
		btnn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();  
				startDownload();
			}
		});

		Button btnnc = (Button) dialog.findViewById(R.id.btn_cancel);
		btnnc.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});



		dialog.show();
	}
	/**
	 * Builds both request URLs with the year as the query parameter, for example URL?year=2003 and
	 * URL1?year=2003 when yearId is 2003. It then makes sure the database and tables exist and
	 * calls deleteDatafromTable for the year before either task starts. The tasks start one after
	 * the other; the platform's AsyncTask executor decides whether they overlap.
	 */
	protected void startDownload(){
		String url=ApplicationConstant.URL+"?year="+yearId;
		String url1=ApplicationConstant.URL1+"?year="+yearId;
		System.out.println("Exam url s-----. "+url);
		//First Delete data from table
		DBAdapter dbAdapter=DBAdapter.getDBAdapterInstance(PractiseTest.this);
		try{
			dbAdapter.createDataBase();

		}catch(IOException e){
			e.printStackTrace();
			Log.i("*** select ",e.getMessage());
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
		}
		dbAdapter.createTableifNotExist();
		
		boolean dataDeleted=dbAdapter.deleteDatafromTable(yearId+"");
		System.out.println("Exam jarray is not null data deleted from DB-> "+yearId+" status-- "+dataDeleted);

		new DownloadWebPageTask().execute(url);
		new DownloadWebPageTask1().execute(url1);

	}
	
	/**
	 * Encodes the bitmap as PNG, which is lossless, so the quality argument of 0 does not change
	 * the result. Any exception, such as a null bitmap from a failed decode_img, is caught and the
	 * notfound drawable's PNG bytes are returned instead, so a null input still yields image
	 * bytes. Synchronized on the activity like decode_img, so the two tasks take turns.
	 */
	public synchronized byte[] getBytes(Bitmap bitmap) {
		byte[] byte_array;

		try{
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			boolean val = bitmap.compress(CompressFormat.PNG,0,stream);
			System.out.println("The bool return value is- "+val);
			byte_array = stream.toByteArray();
		}catch(Exception e){
			e.printStackTrace();
			Drawable drawable = getResources().getDrawable(R.drawable.notfound);
			Bitmap bitmap1 = ((BitmapDrawable)drawable).getBitmap();

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap1.compress(CompressFormat.PNG, 100, stream);
			byte_array = stream.toByteArray();

		}
		return byte_array;
	}

	/**
	 * Downloads url with a blocking HTTP GET on the calling thread and decodes the body into a
	 * Bitmap. Returns null when the URL or URI is malformed, the request fails or the body cannot
	 * be buffered. The status code is only logged, so any body reaches BitmapFactory, which
	 * returns null for non-image data. BufferedHttpEntity holds the whole body in memory before
	 * decoding.
	 */
	public synchronized Bitmap decode_img(String url){


		System.gc();
		Bitmap bm = null;

		System.out.println("image url--> "+url);
		URL baseUrl = null;
		try {

			baseUrl = new URL(url);
		} catch (MalformedURLException e1) {
			System.out.println("inside catch exception url not found");
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
			return null;
		}
		HttpGet httpRequest = null;


		try{
			System.out.println("Inside before catch httpget---> ");
			httpRequest = new HttpGet(baseUrl.toURI());
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return null;
		}
		HttpClient httpclient = new DefaultHttpClient();

		HttpResponse response;
		try{

			response = httpclient.execute(httpRequest);
			System.out.println("response is----> "+response.getStatusLine().getStatusCode()+" String "+response.toString());
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
			return null;
		} catch (IOException e1) {
			e1.printStackTrace();
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
			return null;
		}            
		BufferedHttpEntity bufHttpEntity;

		HttpEntity entity = response.getEntity();

		try {
			System.out.println("inside bufHttpEntity entity");
			bufHttpEntity = new BufferedHttpEntity(entity);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("catch exception bufHttpEntity");
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
			return null;
		}
		try {
			System.out.println("inside inStream"+bufHttpEntity);
			InputStream inStream = bufHttpEntity.getContent();
			bm = BitmapFactory.decodeStream(inStream);

		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("inside inStream catch exceptino");
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);

		}


		return bm;
	}
	
	/**
	 * checkDevice and checkManifest throw when the device or manifest cannot use GCM; that
	 * exception, like any other here, is caught and logged. An empty stored id means not
	 * registered, and only then is a request sent. Registration completes asynchronously, so the
	 * id read straight afterwards may still be empty and the "token is still not received" branch
	 * runs.
	 */
	public void registerDeviceBroadcast(){
		try{
			GCMRegistrar.checkDevice(this);

			GCMRegistrar.checkManifest(this);

			if (GCMRegistrar.isRegistered(this)) { Log.d("info", GCMRegistrar.getRegistrationId(this)); }
			regId = GCMRegistrar.getRegistrationId(this);
			if (regId.equals("")) {
				GCMRegistrar.register(this,ApplicationConstant.GCM_PROJECT_ID); 
				Log.d("info", GCMRegistrar.getRegistrationId(this)); } else {
					Log.d("info", "already registered as" + regId); }
			regId = GCMRegistrar.getRegistrationId(this);
			if(GCMRegistrar.getRegistrationId(this)!=null && !GCMRegistrar.getRegistrationId(this).equals("")){

				System.out.println("device registered successfully"+GCMRegistrar.getRegistrationId(this));
			}else{
				System.out.println("token is still not received");
			}
		}catch (Exception e) {
			System.out.println("exception in registring device on GCM");
			e.printStackTrace();
		}
	}
     
	
	/**
	 * Only requests garbage collection and logs yearId before the normal resume; it does not
	 * refresh the button label or the seek bar.
	 */
	@Override
    protected void onResume(){
		System.gc();
    	System.out.println("activity onresume called---->yearId "+yearId);
		System.out.println("yearId reset to---> "+yearId);
    	super.onResume();
    }
	
		/**
		 * Downloads the JSON question list from the first URL, shows and advances the progress
		 * dialog, and writes each question into the local tables. On completion it updates the
		 * stored year flag, shows a toast and relabels the start button. The result string is not
		 * used: outcomes travel through SERVER_ERROR_FLAG, and the no-questions case cancels the
		 * task so onPostExecute is skipped.
		 */
		private class DownloadWebPageTask extends AsyncTask<String, String,String>{
			    private DBAdapter dbAdapter;
				/**
				 * Per-task copies of the current question's fields, overwritten on every loop
				 * pass, so year holds the last question's year when onPostExecute builds its
				 * toast.
				 */
				private String ques, answ, solus,opt1,opt2, opt3,opt4,para_buffer_t,year,para_text_bb,result1,para_text;
				private int directionFlag;
				private StringBuilder resultBuilder;
			    private HttpURLConnection httpConn;


			    InputStream in = null;
				int response = -1;
				 private int paragraphImageId;
				 /**
				  * Running percentage, raised by 100 / count per question.
				  */
				 private double progress=0;

				/**
				 * Runs on the UI thread before the download. The dialog cannot be cancelled, so it
				 * stays up until onPostExecute or the no-questions path dismisses it.
				 */
				@Override
				protected void onPreExecute(){
					super.onPreExecute();
					
					
					 mProgressDialog = new ProgressDialog(PractiseTest.this);
					 mProgressDialog.setCancelable(false);
		 	        mProgressDialog.setMessage("Downloading new questions");
		 	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		 	        mProgressDialog.show();
		 	        
				}

				/**
				 * Runs on a worker thread, reads the whole response as ISO-8859-1 lines joined
				 * with newlines, then parses it. Each result element needs question, op1 to op4,
				 * answers, year, solution, direction_txt, direction_id and img_id. A missing key
				 * throws JSONException, which sets SERVER_ERROR_FLAG and stops the loop.
				 */
				@Override
				protected String doInBackground(String... aurl) {
					String result = null;

					URL url;

					try{
			             url = new URL(aurl[0]);
			             URLConnection conn = url.openConnection();

			             if ( !(conn instanceof HttpURLConnection))
			                 throw new IOException("Not an HTTP connection");
			             
			             try{
			             	 httpConn = (HttpURLConnection) conn;
			                 httpConn.setAllowUserInteraction(false);
			                 httpConn.setInstanceFollowRedirects(true);
			                 httpConn.setRequestMethod("GET");
			                 httpConn.connect();
			                 response = httpConn.getResponseCode();
			                 // Only a 200 response assigns the input stream. For any other status,
			                 // or when connecting throws, in stays null; building the reader below
			                 // then throws, and the outer catch sets SERVER_ERROR_FLAG to true.
			                 if(response == HttpURLConnection.HTTP_OK) {
			                     in = httpConn.getInputStream();
			                 }
			             } catch (Exception ex){
			             	ex.printStackTrace();
			             	BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",ex);
			             }
						
						 int lenghtOfFile=18626;
						 Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
							if (true) {
								BufferedReader reader = new BufferedReader(new InputStreamReader(
										in, "iso-8859-1"), 8);
								
								resultBuilder = new StringBuilder();
								// Read Server Response
								String line;
								// The first line is appended without a null check, so an empty
								// body becomes the text "null\n", which the JSON parser rejects;
								// that case ends in the JSONException catch.
								resultBuilder.append(reader.readLine() + "\n");
								while((line = reader.readLine()) != null) {
									resultBuilder.append(line + "\n");
								}
								byte[] data = new byte[256];
								 long total = 0;
								int count;
								while ((count = in.read(data)) != -1) {
									 total += count;
					                    System.out.println("The total is- "+total);
					                    System.out.println("The publish value is- "+(int) (total * 100 / lenghtOfFile));
					                    publishProgress(""+(int) (total * 100 / lenghtOfFile));
								}
				
							in.close() ;
							
							    result1=resultBuilder.toString();
							System.out.println("Exam The result is- "+result1+" year selected is---->  "+yearId);
							if (result1 != null){
								System.gc();
								SERVER_ERROR_FLAG=false;
								try{
									JSONObject json = new JSONObject(result1);
									// count is read as a string and compared with "0": a non-zero
									// count takes the storing path, and "0" falls through to the
									// no-questions toast.
									String resultCount=json.getString("count");
									System.out.println("total count is---> "+resultCount);
									if(resultCount!=null && !resultCount.equals("0")){
										
										ApplicationUtil.updateYearDownloadStatus(context,0,"year"+year);
										//get totalquestion count from result count and increment download progress
										double quesTotal=Double.parseDouble(resultCount);
										// Example: count "50" gives 100 / 50 = 2.0, so the dialog
										// shows 2 after the first question and 100 after the
										// fiftieth. A non-numeric count throws
										// NumberFormatException, which reaches the outer catch.
										double proIcre=100/quesTotal;
										
										String resultJson=json.getString("result");
										JSONArray jArray = new JSONArray(resultJson);
										System.out.println("Exam The jARRAY lenght is- "+jArray.length()+"year selected---. "+yearId);
										
										// Fetched once before the loop and kept in the task's
										// field for every insert and lookup.
										dbAdapter=DBAdapter.getDBAdapterInstance(PractiseTest.this);
										try{
											dbAdapter.createDataBase();

										}catch(IOException e){
											e.printStackTrace();
											Log.i("*** select ",e.getMessage());
											BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);

										}
										System.out.println("proIncre is-------> "+proIcre);
										// The loop runs once per array element; count only sizes
										// the progress steps.
										for (int i = 0; i < jArray.length(); i++) {
											System.gc();

											int ansVal=0;

											progress += proIcre;
											System.out.println("json initial ans val--> "+ansVal);

											mProgressDialog.setProgress((int)progress);

											JSONObject json_data = jArray.getJSONObject(i);
											// Every text field loses its single quotes and
											// semicolons and has each double quote turned into a
											// space. For example, He said "yes"; is stored with
											// spaces where the quotes were and no semicolon.
											// answers is cleaned the same way as the options, so
											// the equality test below still compares like with
											// like.
											ques = json_data.getString("question");
											ques = ques.replace("'", "");
											ques = ques.replace('"',' ');
											ques = ques.replace(";", "");
											System.out.println("The download question is- "+ques);
											opt1 = json_data.getString("op1");
											opt1 = opt1.replace("'", "");
											opt1 = opt1.replace('"',' ');
											opt1 = opt1.replace(";", "");
											System.out.println("THe op1 val is- "+opt1);
											opt2 = json_data.getString("op2");
											opt2 = opt2.replace("'", "");
											opt2 = opt2.replace('"',' ');
											opt2 = opt2.replace(";", "");
											opt3 = json_data.getString("op3");
											opt3 = opt3.replace("'", "");
											opt3 = opt3.replace('"',' ');
											opt3 = opt3.replace(";", "");
											opt4 = json_data.getString("op4");
											opt4 = opt4.replace("'", "");
											opt4 = opt4.replace('"',' ');
											opt4 = opt4.replace(";", "");
											answ = json_data.getString("answers");
											answ = answ.replace("'", "");
											answ = answ.replace('"',' ');
											answ = answ.replace(";", "");
											
											// Kept as the server sends it; it goes into every
											// insert and later into the stored-flag key and the
											// toast.
											year = json_data.getString("year");

											System.out.println("json ans is -- > "+answ);
											System.out.println("json opt1 is--> "+opt1);
											System.out.println("json opt2 is--> "+opt2);
											System.out.println("json opt3 is--> "+opt3);
											System.out.println("json opt4 is--> "+opt4);

											// The answer is matched by text against the options in
											// order: op1 gives 1, op2 gives 2, op3 gives 3, and
											// anything else, including text that matches no
											// option, gives 4. For image questions the comparison
											// is between the cleaned URLs.
											if(answ.equals(opt1)){
												System.out.println("json One");
												ansVal=1;
											} else if (answ.equals(opt2)){
												System.out.println("json Two");
												ansVal=2;
											} else if (answ.equals(opt3)) {
												System.out.println("json Three");
												ansVal=3;
											} else {
												System.out.println("json four");
												ansVal=4;
											}

											solus = json_data.getString("solution");

											solus = solus.replace("'", "");
											solus = solus.replace('"',' ');
											solus = solus.replace(";", "");
											System.out.println("The solution is- "+solus);

											
											// direction_txt holds the passage text for text
											// questions and the passage image URL for image
											// questions, as the two branches below use it.
											para_text = json_data.getString("direction_txt");
											
											para_text = para_text.replace("'", "");
											para_text = para_text.replace('"',' ');
											para_text = para_text.replace(";", "");
											
											// direction_id 1 sends the question to the passage
											// branches; any other value stores it as a stand-alone
											// question.
											directionFlag=json_data.getInt("direction_id");
											System.out.println("DIR ID- " +json_data.getInt("direction_id")+" and direction- " +json_data.getString("direction_txt"));
											
											System.out.println("The i val is- " +i);

											// img_id 1 means every question field is an image URL
											// to download; any other value stores the fields as
											// text.
											int _type=json_data.getInt("img_id");
											if(_type==1){
												
												// Six downloads per image question, seven when it
												// has a passage. Each one blocks this worker thread
												// and waits for the activity lock it shares with the
												// other task.
												Bitmap  ques_n = decode_img(ques);
												Bitmap  opt1_n = decode_img(opt1);
												Bitmap  opt2_n = decode_img(opt2);
												Bitmap  opt3_n = decode_img(opt3);
												Bitmap  opt4_n = decode_img(opt4);
												Bitmap  sol = decode_img(solus);
												 
												// Only the question and the four option images must
												// decode; a null solution or passage image still
												// reaches getBytes, which returns the notfound
												// bytes. If any of the five required images fails,
												// the question is skipped and only a log line
												// records it.
												if(ques_n!=null && opt1_n!=null && opt2_n!=null && opt3_n!=null && opt4_n!=null){
													// Image question with a passage: the passage image
													// goes to gk_dir once per distinct URL, keyed by
													// that URL, and the question is linked to its id.
													if(directionFlag==1){
														//if has direction
														//get bitmap of directionText
														Bitmap para_t =decode_img(para_text);
														if(solus.equals("null")){
															solus=ApplicationConstant.NO_SOLUTION_URL;
														}
														System.out.println("This question is image");
														byte[] image_ques = getBytes(ques_n);
														byte[] image_opt1 = getBytes(opt1_n);
														byte[] image_opt2 = getBytes(opt2_n);
														byte[] image_opt3 = getBytes(opt3_n);
														byte[] image_opt4 = getBytes(opt4_n);
														
														byte[] image_para_t = getBytes(para_t);
														byte[] image_solus = getBytes(sol);
														
														System.out.println("direction image paraText is------> "+para_text);
														dirStat=0;
														// Same scheme as the text directions, against gk_dir
														// and paragraphImageId, with the direction URL text
														// as the key. The id is seeded one above the stored max.
														if(paraImageBufferList.isEmpty()){
															System.out.println("json direction image parabufferImage is empty");

															String query="SELECT max(dir_id) from gk_dir";
															paragraphImageId=dbAdapter.selectParaIdFromDB(query,null)+1;
															// Only a -1 result from the max lookup makes the
															// seed 0, and it is then raised to 1.
															if(paragraphImageId==0){
																paragraphImageId=1;
															}else{
																System.out.println("p_id is not zero max---> "+paragraphImageId);
															}
															System.out.println("parabuffer list is reset max paraId is---> "+paragraphImageId);
															paraImageBufferList.add(para_text);
															dbAdapter.insert_dir(paragraphImageId,image_para_t,year,para_text);

														}
														// Scans every buffered URL. The one added just above
														// matches, so the first passage image is also stored
														// through this branch, with its id read back from
														// gk_dir by prefix match on the URL.
														for (int l = 0; l <paraImageBufferList.size(); l++) {
															System.out.println("direction image json direction loop"+paraImageBufferList.get(l));

															if (paraImageBufferList.get(l).equals(para_text)) {
																System.out.println("direction image are equal-----> p_id "+paragraphImageId);


																dirStat = 1;
										
																String directionquery="select dir_id from gk_dir where direction_text_url LIKE ?";
																System.out.println("direction image id is ------> "+directionquery);
																
																int localDirectionId=dbAdapter.selectParaIdFromDB(directionquery,new String[]{para_text+"%"});
																System.out.println("direction image local database id---> "+localDirectionId);
																
																// The question row carries localDirectionId as its
																// link to the passage row found in gk_dir.
																dbAdapter.insert(image_ques,image_opt1,image_opt2,image_opt3,image_opt4, ansVal,localDirectionId,image_solus,year+"");

															}
														}
														if(dirStat!=1){
															System.out.println("json direction image are unequal p_id====== "+paragraphImageId);

															paraImageBufferList.add(para_text);
															// Increment first, then insert: with
															// paragraphImageId at 8 from the seed, the next new
															// passage image gets 9 and its question is stored
															// with 9.
															paragraphImageId++;
															dbAdapter.insert_dir(paragraphImageId,image_para_t,year+"",para_text);
															dbAdapter.insert(image_ques,image_opt1,image_opt2,image_opt3,image_opt4, ansVal,paragraphImageId,image_solus,year+"");
															
														}

													}else{
														//if not has direction text
														System.out.println("This quest opt is- "+ques_n);
														byte[] image_ques = getBytes(ques_n);
														byte[] image_opt1 = getBytes(opt1_n);
														byte[] image_opt2 = getBytes(opt2_n);
														byte[] image_opt3 = getBytes(opt3_n);
														byte[] image_opt4 = getBytes(opt4_n);
														byte[] image_sols = getBytes(sol); 
														
														// Image question without a passage, stored through
														// insert_i with no passage id.
														dbAdapter.insert_i(image_ques,image_opt1,image_opt2,image_opt3,image_opt4,ansVal,image_sols,year+"");

													}
												}else{
													System.out.println("Image is null");
												}
												System.gc();
											}else{
												
												// Only an empty solution becomes the text "No
												// Soultion"; a JSON null arrives as the string
												// "null" and is kept.
												if(solus.equals(""))
												{
													solus = ("No Soultion");
												}

												// Text question with a passage: the passage goes to
												// gk_idr once per distinct text, and the question
												// goes to gk_id with that passage's id.
												if(directionFlag==1){

													dirStat = 0;
													System.out.println("The para- " +para_text_bb);
													System.out.println("The paraT- "+para_buffer_t);
													System.out.println("direction testing para_text is------> "+para_text);


													// The list holds direction texts already stored by
													// this activity, and both tasks share it. On the
													// first direction question, pp_id is seeded one above
													// the largest dir_id in gk_idr, so 1 when the table
													// is empty. The text is then stored and added to the
													// list, so the loop below finds it and takes the
													// matching branch, not the one that increments
													// pp_id.
													if(paraTextBufferList.isEmpty()){
														String query="SELECT max(dir_id) from gk_idr";
														pp_id=dbAdapter.selectParaIdFromDB(query,null)+1;
														// Example: with max dir_id 7 in gk_idr, pp_id starts
														// at 8; only a lookup result of -1 gives 0, which is
														// raised to 1.
														if(pp_id==0){
															pp_id=1;
														}else{
															System.out.println("p_id is not zero max---> "+pp_id);
														}
														System.out.println("direction testing parabuffertextstring is empty pp_id---> "+pp_id);
														paraTextBufferList.add(para_text);
														dbAdapter.insert_idr(pp_id,para_text,year+"");

													}

													// Scans every buffered text. When the current
													// passage is in the list, its dir_id is read back
													// from gk_idr by prefix match and the question is
													// linked to it.
													for (int l = 0; l < paraTextBufferList.size(); l++) {
														System.out.println("direction testing paratextlist -------------->"+paraTextBufferList.get(l));
														System.out.println("direction match text is------------> "+para_text);
														if (paraTextBufferList.get(l).equals(para_text)) {

															System.out.println("direction testing are equal p_id----> "+pp_id);

															dirStat = 1;
															
															String directionquery="select dir_id from gk_idr where dir_text LIKE ?";
															System.out.println("direction testing id is ------> "+directionquery);
															
															int localDirectionId=dbAdapter.selectParaIdFromDB(directionquery,new String[]{para_text+"%"});
															System.out.println("direction testing database id is----> "+localDirectionId);
															System.out.println("direction testing final paratext id is-------> "+localDirectionId);
															
															// Ten arguments in the listed column order:
															// question, four options, answer number, solution,
															// year, passage id and answer text. The returned
															// list replaces stringList.
															String query="insert into gk_id(question,op1,op2,op3,op4,answer,solution,year,para_text_id,answertext) values (?,?,?,?,?,?,?,?,?,?)";
															System.out.println("The direction query is- " +query);
															stringList=dbAdapter.selectRecordsFromDBList(query,new String[]{ques,opt1,opt2,opt3,opt4,String.valueOf(ansVal),solus,year,String.valueOf(localDirectionId),answ});
															
														}
													}
													if(dirStat!=1){
														System.out.println("direction testing are unequal pid----> "+pp_id);

														paraTextBufferList.add(para_text);
														// New passage: increment, then insert. With pp_id at
														// 8 after seeding, a second distinct passage is
														// stored as 9 and its questions refer to 9.
														pp_id++;
														dbAdapter.insert_idr(pp_id,para_text,year+"");

														System.out.println("direction testing final paratext id is-------> "+pp_id);
														
														String query="insert into gk_id(question,op1,op2,op3,op4,answer,solution,year,para_text_id,answertext) values (?,?,?,?,?,?,?,?,?,?)";
														System.out.println("The direction query is- " +query);
														stringList=dbAdapter.selectRecordsFromDBList(query,new String[]{ques,opt1,opt2,opt3,opt4,String.valueOf(ansVal),solus,year,String.valueOf(pp_id),answ});
														
													}

												}else{

													//normal new no direction vala
													System.out.println("On ques---"+ques);
													// A stand-alone text question is stored only when
													// the question and all four options differ from
													// "null", the string getString gives for a JSON
													// null; otherwise it is skipped with a log line.
													boolean parth_1_val = !ques.equals("null") && !opt1.equals("null") && !opt2.equals("null") 
														&& !opt3.equals("null") && !opt4.equals("null");
													if(parth_1_val){
														
														// Nine arguments in column order; the solution, year
														// and answer text are stored even when they read
														// "null".
														String query="insert into gk(question,op1,op2,op3,op4,answer,solution,year,answertext) values (?,?,?,?,?,?,?,?,?)";
														System.out.println("Q- " +query);
														stringList=dbAdapter.selectRecordsFromDBList(query,new String[]{ques,opt1,opt2,opt3,opt4,String.valueOf(ansVal),solus,year,answ});
														System.out.println("The fd_name is- " +ques);
													}else{ 
														System.out.println("One part null");
													}
												}
											}
											
											System.gc();

										}
										// Success returns result, which is still null here;
										// onPostExecute ignores its argument and relies on
										// SERVER_ERROR_FLAG being false.
										SERVER_ERROR_FLAG=false;
										return result;
									}
									// This runs on the task's worker thread, so the toast is shown on
									// the UI thread; cancelling skips onPostExecute's success message.
									runOnUiThread(new Runnable(){
										public void run(){
											if(mProgressDialog!=null){
												mProgressDialog.dismiss();
											}
											Toast.makeText(getApplicationContext(), "There are no questions available on server.", Toast.LENGTH_SHORT).show();
										}
									});
									cancel(false);
									return null;
									}catch(JSONException e1){
										// A bad body, a wrong type or a missing key sets the flag,
										// so onPostExecute shows the server error toast; rows
										// inserted before the failing element are not removed
										// here.
										SERVER_ERROR_FLAG=true;
										System.out.println("Inside catch Exception JSON");
										BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
										return null;
									} catch (ParseException e1) {
										// This catch leaves SERVER_ERROR_FLAG at the false value
										// set before parsing, unlike the second task's matching
										// catch.
										e1.printStackTrace();
										BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
										return null;
									}
								}else{
									SERVER_ERROR_FLAG=true;
									System.out.println("server error result null else block");
									return null;
		
								}

							}

					}catch(Exception e){
						// Everything else lands here, including connection failures, the null
						// stream and non-numeric counts, and is reported through the flag.
						SERVER_ERROR_FLAG=true;
						System.out.println("server error result null 2 else block");
						BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
						e.printStackTrace();

					}
					return result;
				}
				/**
				 * Runs on the UI thread for each publishProgress call and sets the dialog to the
				 * integer percentage carried in the string.
				 */
				protected void onProgressUpdate(String... progress) {
					System.out.println("The Progress is- "+progress);
					System.gc();
		            Log.d("ANDRO_ASYNC",progress[0]);
		            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
				}

				/**
				 * Runs on the UI thread only when the task was not cancelled; it dismisses the
				 * dialog and then branches on the shared flag.
				 */
				protected void onPostExecute(String unused) {
					System.gc();
					 System.out.println("post execute called in first");
					
					if(mProgressDialog!=null){
						System.out.println("dialog not null dismiss post1");
						mProgressDialog.dismiss();
					}
					
				    System.out.println("post first server error flag----> "+SERVER_ERROR_FLAG);
				    
						if(!SERVER_ERROR_FLAG){
							System.out.println("filename is---> "+fileName);
							// The flag key uses the last parsed year, for example "year2003", not
							// yearId.
							ApplicationUtil.updateYearDownloadStatus(context,0,"year"+year);
							Toast.makeText(PractiseTest.this, "New questions for Year "+year+" have been downloaded.", Toast.LENGTH_SHORT).show();
							
							//if year xist the download is successfull updare button
							ApplicationUtil.fetchYearDownloadStatus(context,"year"+year);
							// The fetched status is not used: existStatus is fixed to true, so
							// this path always sets the label to Start Test.
							boolean existStatus=true;
							System.out.println("year "+year+" exist status is------------: "+existStatus);
							if(existStatus){
								System.out.println("st button text 1");
								btn.setText("Start Test");
							}else{
								System.out.println("st button text 2");
								btn.setText("Start Download");
							}
						}else{
							System.out.println("server error result null");
							// A failure flagged by either task before this runs shows the
							// SEVER_ERROR text.
							Toast.makeText(PractiseTest.this, ApplicationConstant.SEVER_ERROR, Toast.LENGTH_SHORT).show();

						}
					
							
				}
				
				/**
				 * Runs instead of onPostExecute after cancel(false) on the no-questions path,
				 * where the toast and the dismissal have already happened.
				 */
				protected void onCancelled(){
					System.out.println("download cancelled");
					super.onCancelled();
				}
			}

		/**
		 * Parses and stores the second URL's questions the same way as DownloadWebPageTask, but
		 * silently: no progress dialog, no progress updates, no toasts, and onPostExecute only
		 * logs the flag. With a count of "0" it returns null without cancelling. New passage image
		 * ids are read from gk_dir's max each time, while passage text ids advance the pp_id it
		 * shares with the first task.
		 */
		private class DownloadWebPageTask1 extends AsyncTask<String, String,String>{

		    private DBAdapter dbAdapter;
			private String ques, answ, solus,opt1,opt2, opt3,opt4,para_buffer_t,year,para_text_bb,result1,para_text;
			private int directionFlag;
			private StringBuilder resultBuilder;
		    private HttpURLConnection httpConn;


		    InputStream in = null;
			int response = -1;
			 private int paragraphImageId;
			 /**
			  * This task reports no progress, so the value stays 0.
			  */
			 private double progress=0;

			@Override
			protected void onPreExecute(){
				super.onPreExecute();
				
			}

			/**
			 * Same read, parse and store steps as the first task's doInBackground, except that
			 * nothing touches mProgressDialog or calls publishProgress.
			 */
			@Override
			protected String doInBackground(String... aurl) {
				String result = null;

				URL url;

				try{
		             url = new URL(aurl[0]);
		             URLConnection conn = url.openConnection();

		             if ( !(conn instanceof HttpURLConnection))
		                 throw new IOException("Not an HTTP connection");
		             
		             try{
		             	 httpConn = (HttpURLConnection) conn;
		                 httpConn.setAllowUserInteraction(false);
		                 httpConn.setInstanceFollowRedirects(true);
		                 httpConn.setRequestMethod("GET");
		                 httpConn.connect();
		                 response = httpConn.getResponseCode();
		                 // As in the first task, only a 200 response sets in; otherwise the reader
		                 // below throws and the outer catch sets SERVER_ERROR_FLAG.
		                 if(response == HttpURLConnection.HTTP_OK) {
		                     in = httpConn.getInputStream();
		                 }
		             } catch (Exception ex){
		             	ex.printStackTrace();
		             	BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",ex);
		             }
					
					 int lenghtOfFile=18626;
					 Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
						if (true) {
							BufferedReader reader = new BufferedReader(new InputStreamReader(
									in, "iso-8859-1"), 8);
							
							resultBuilder = new StringBuilder();
							// Read Server Response
							String line;
							resultBuilder.append(reader.readLine() + "\n");
							while((line = reader.readLine()) != null) {
								resultBuilder.append(line + "\n");
							}
							byte[] data = new byte[256];
							 long total = 0;
							int count;
							while ((count = in.read(data)) != -1) {
								 total += count;
				                    System.out.println("The total is- "+total);
				                    System.out.println("The publish value is- "+(int) (total * 100 / lenghtOfFile));
							}
			
						in.close() ;
						
						    result1=resultBuilder.toString();
						System.out.println("Exam The result is- "+result1+" year selected is---->  "+yearId);
						if (result1 != null){
							System.gc();
							// Also cleared here, so whichever task last writes the flag decides
							// what the first task's onPostExecute sees, provided that method has
							// not run yet.
							SERVER_ERROR_FLAG=false;
							try{
								JSONObject json = new JSONObject(result1);
								String resultCount=json.getString("count");
								System.out.println("total count is---> "+resultCount);
								// A count of "0" skips the loop, and the method returns null from
								// the bottom with no message.
								if(resultCount!=null && !resultCount.equals("0")){
									
									ApplicationUtil.updateYearDownloadStatus(context,0,"year"+year);
									//get totalquestion count from result count
									double quesTotal=Double.parseDouble(resultCount);
									// proIcre is computed, but this task shows no progress.
									double proIcre=100/quesTotal;
									
									String resultJson=json.getString("result");
									JSONArray jArray = new JSONArray(resultJson);
									System.out.println("Exam The jARRAY lenght is- "+jArray.length()+"year selected---. "+yearId);
									
									dbAdapter=DBAdapter.getDBAdapterInstance(PractiseTest.this);
									try{
										dbAdapter.createDataBase();

									}catch(IOException e){
										e.printStackTrace();
										Log.i("*** select ",e.getMessage());
										BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);

									}
									System.out.println("proIncre is-------> "+proIcre);
									// One pass per array element, independent of count.
									for (int i = 0; i < jArray.length(); i++) {
										System.gc();

										int ansVal=0;

										System.out.println("json initial ans val--> "+ansVal);

										JSONObject json_data = jArray.getJSONObject(i);
										ques = json_data.getString("question");
										ques = ques.replace("'", "");
										ques = ques.replace('"',' ');
										ques = ques.replace(";", "");
										System.out.println("The download question is- "+ques);
										opt1 = json_data.getString("op1");
										opt1 = opt1.replace("'", "");
										opt1 = opt1.replace('"',' ');
										opt1 = opt1.replace(";", "");
										System.out.println("THe op1 val is- "+opt1);
										opt2 = json_data.getString("op2");
										opt2 = opt2.replace("'", "");
										opt2 = opt2.replace('"',' ');
										opt2 = opt2.replace(";", "");
										opt3 = json_data.getString("op3");
										opt3 = opt3.replace("'", "");
										opt3 = opt3.replace('"',' ');
										opt3 = opt3.replace(";", "");
										opt4 = json_data.getString("op4");
										opt4 = opt4.replace("'", "");
										opt4 = opt4.replace('"',' ');
										opt4 = opt4.replace(";", "");
										answ = json_data.getString("answers");
										answ = answ.replace("'", "");
										answ = answ.replace('"',' ');
										answ = answ.replace(";", "");
										
										year = json_data.getString("year");

										System.out.println("json ans is -- > "+answ);
										System.out.println("json opt1 is--> "+opt1);
										System.out.println("json opt2 is--> "+opt2);
										System.out.println("json opt3 is--> "+opt3);
										System.out.println("json opt4 is--> "+opt4);

										// Same answer numbering as the first task: the first
										// matching option among 1 to 3, otherwise 4.
										if(answ.equals(opt1)){
											System.out.println("json One");
											ansVal=1;
										} else if (answ.equals(opt2)){
											System.out.println("json Two");
											ansVal=2;
										} else if (answ.equals(opt3)) {
											System.out.println("json Three");
											ansVal=3;
										} else {
											System.out.println("json four");
											ansVal=4;
										}

										solus = json_data.getString("solution");

										solus = solus.replace("'", "");
										solus = solus.replace('"',' ');
										solus = solus.replace(";", "");
										System.out.println("The solution is- "+solus);

										
										para_text = json_data.getString("direction_txt");
										
										para_text = para_text.replace("'", "");
										para_text = para_text.replace('"',' ');
										para_text = para_text.replace(";", "");
										
										directionFlag=json_data.getInt("direction_id");
										System.out.println("DIR ID- " +json_data.getInt("direction_id")+" and direction- " +json_data.getString("direction_txt"));
										
										System.out.println("The i val is- " +i);

										// Image handling mirrors the first task and shares
										// paraImageBufferList and dirStat with it.
										int _type=json_data.getInt("img_id");
										if(_type==1){
											
											Bitmap  ques_n = decode_img(ques);
											Bitmap  opt1_n = decode_img(opt1);
											Bitmap  opt2_n = decode_img(opt2);
											Bitmap  opt3_n = decode_img(opt3);
											Bitmap  opt4_n = decode_img(opt4);
											Bitmap  sol = decode_img(solus);
											 
											if(ques_n!=null && opt1_n!=null && opt2_n!=null && opt3_n!=null && opt4_n!=null){
												if(directionFlag==1){
													//if has direction
													//get bitmap of directionText
													Bitmap para_t =decode_img(para_text);
													if(solus.equals("null")){
														solus=ApplicationConstant.NO_SOLUTION_URL;
													}
													System.out.println("This question is image");
													byte[] image_ques = getBytes(ques_n);
													byte[] image_opt1 = getBytes(opt1_n);
													byte[] image_opt2 = getBytes(opt2_n);
													byte[] image_opt3 = getBytes(opt3_n);
													byte[] image_opt4 = getBytes(opt4_n);
													
													byte[] image_para_t = getBytes(para_t);
													byte[] image_solus = getBytes(sol);
													
													System.out.println("direction image paraText is------> "+para_text);
													dirStat=0;
													// Same seeding and lookup as the first task; the
													// list and dirStat are shared with it, so a text
													// stored there is found here too. Its id counter is
													// not shared, so a new text's id is read from gk_dir.
													if(paraImageBufferList.isEmpty()){
														System.out.println("json direction image parabufferImage is empty");

														String query="SELECT max(dir_id) from gk_dir";
														paragraphImageId=dbAdapter.selectParaIdFromDB(query,null)+1;
														if(paragraphImageId==0){
															paragraphImageId=1;
														}else{
															System.out.println("p_id is not zero max---> "+paragraphImageId);
														}
														System.out.println("parabuffer list is reset max paraId is---> "+paragraphImageId);
														paraImageBufferList.add(para_text);
														dbAdapter.insert_dir(paragraphImageId,image_para_t,year,para_text);

													}
													for (int l = 0; l <paraImageBufferList.size(); l++) {
														System.out.println("direction image json direction loop"+paraImageBufferList.get(l));

														if (paraImageBufferList.get(l).equals(para_text)) {
															System.out.println("direction image are equal-----> p_id "+paragraphImageId);


															dirStat = 1;
									
															String directionquery="select dir_id from gk_dir where direction_text_url LIKE ?";
															System.out.println("direction image id is ------> "+directionquery);
															
															int localDirectionId=dbAdapter.selectParaIdFromDB(directionquery,new String[]{para_text+"%"});
															System.out.println("direction image local database id---> "+localDirectionId);
															
															dbAdapter.insert(image_ques,image_opt1,image_opt2,image_opt3,image_opt4, ansVal,localDirectionId,image_solus,year+"");

														}
													}
													if(dirStat!=1){
														System.out.println("json direction image are unequal p_id====== "+paragraphImageId);

														paraImageBufferList.add(para_text);
														// Example: with max dir_id 12 in gk_dir, the new
														// passage image gets 13, whichever task stored 12.
														paragraphImageId=dbAdapter.selectParaIdFromDB("SELECT max(dir_id) from gk_dir",null)+1;
														dbAdapter.insert_dir(paragraphImageId,image_para_t,year+"",para_text);
														dbAdapter.insert(image_ques,image_opt1,image_opt2,image_opt3,image_opt4, ansVal,paragraphImageId,image_solus,year+"");
														
													}

												}else{
													//if not has direction text
													System.out.println("This quest opt is- "+ques_n);
													byte[] image_ques = getBytes(ques_n);
													byte[] image_opt1 = getBytes(opt1_n);
													byte[] image_opt2 = getBytes(opt2_n);
													byte[] image_opt3 = getBytes(opt3_n);
													byte[] image_opt4 = getBytes(opt4_n);
													byte[] image_sols = getBytes(sol); 
													
													dbAdapter.insert_i(image_ques,image_opt1,image_opt2,image_opt3,image_opt4,ansVal,image_sols,year+"");

												}
											}else{
												System.out.println("Image is null");
											}
											System.gc();
										}else{
											
											if(solus.equals(""))
											{
												solus = ("No Soultion");
											}

											if(directionFlag==1){

												dirStat = 0;
												System.out.println("The para- " +para_text_bb);
												System.out.println("The paraT- "+para_buffer_t);
												System.out.println("direction testing para_text is------> "+para_text);


												// Passage texts use the activity's pp_id and
												// paraTextBufferList, so a passage seeded or added
												// by the first task is found here and the counter
												// continues from its value.
												if(paraTextBufferList.isEmpty()){
													String query="SELECT max(dir_id) from gk_idr";
													pp_id=dbAdapter.selectParaIdFromDB(query,null)+1;
													if(pp_id==0){
														pp_id=1;
													}else{
														System.out.println("p_id is not zero max---> "+pp_id);
													}
													System.out.println("direction testing parabuffertextstring is empty pp_id---> "+pp_id);
													paraTextBufferList.add(para_text);
													dbAdapter.insert_idr(pp_id,para_text,year+"");

												}

												for (int l = 0; l < paraTextBufferList.size(); l++) {
													System.out.println("direction testing paratextlist -------------->"+paraTextBufferList.get(l));
													System.out.println("direction match text is------------> "+para_text);
													if (paraTextBufferList.get(l).equals(para_text)) {

														System.out.println("direction testing are equal p_id----> "+pp_id);

														dirStat = 1;
														
														String directionquery="select dir_id from gk_idr where dir_text LIKE ?";
														System.out.println("direction testing id is ------> "+directionquery);
														
														int localDirectionId=dbAdapter.selectParaIdFromDB(directionquery,new String[]{para_text+"%"});
														System.out.println("direction testing database id is----> "+localDirectionId);
														System.out.println("direction testing final paratext id is-------> "+localDirectionId);
														
														String query="insert into gk_id(question,op1,op2,op3,op4,answer,solution,year,para_text_id,answertext) values (?,?,?,?,?,?,?,?,?,?)";
														System.out.println("The direction query is- " +query);
														stringList=dbAdapter.selectRecordsFromDBList(query,new String[]{ques,opt1,opt2,opt3,opt4,String.valueOf(ansVal),solus,year,String.valueOf(localDirectionId),answ});
														
													}
												}
												if(dirStat!=1){
													System.out.println("direction testing are unequal pid----> "+pp_id);

													paraTextBufferList.add(para_text);
													// Shared counter: if the first task last gave 9, the
													// next new passage here becomes 10.
													pp_id++;
													dbAdapter.insert_idr(pp_id,para_text,year+"");

													System.out.println("direction testing final paratext id is-------> "+pp_id);
													
													String query="insert into gk_id(question,op1,op2,op3,op4,answer,solution,year,para_text_id,answertext) values (?,?,?,?,?,?,?,?,?,?)";
													System.out.println("The direction query is- " +query);
													stringList=dbAdapter.selectRecordsFromDBList(query,new String[]{ques,opt1,opt2,opt3,opt4,String.valueOf(ansVal),solus,year,String.valueOf(pp_id),answ});
													
												}

											}else{

												//normal new no direction vala
												System.out.println("On ques---"+ques);
												// Same "null" check as the first task for
												// stand-alone text questions.
												boolean parth_1_val = !ques.equals("null") && !opt1.equals("null") && !opt2.equals("null") 
													&& !opt3.equals("null") && !opt4.equals("null");
												if(parth_1_val){
													
													String query="insert into gk(question,op1,op2,op3,op4,answer,solution,year,answertext) values (?,?,?,?,?,?,?,?,?)";
													System.out.println("Q- " +query);
													stringList=dbAdapter.selectRecordsFromDBList(query,new String[]{ques,opt1,opt2,opt3,opt4,String.valueOf(ansVal),solus,year,answ});
													System.out.println("The fd_name is- " +ques);
												}else{ 
													System.out.println("One part null");
												}
											}
										}
										
										System.gc();

									}
							
								// Returns the still-null result after the loop.
								return result;
								}
								}catch(JSONException e1){
									SERVER_ERROR_FLAG=true;
									System.out.println("Inside catch Exception JSON");
									BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
									return null;
								} catch (ParseException e1) {
									// Unlike the first task, this catch sets the flag.
									SERVER_ERROR_FLAG=true;
									e1.printStackTrace();
									BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
									return null;
								}
							}else{
								System.out.println("server error result null else block");
								return null;
	
							}

						}

				}catch(Exception e){
					// Connection, stream and number failures land here and set the shared flag.
					SERVER_ERROR_FLAG=true;
					System.out.println("server error result null 2 else block");
					BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
					e.printStackTrace();

				}
				return result;
			}
			/**
			 * Present for the AsyncTask contract; this task makes no publishProgress call, so this
			 * method does not run.
			 */
			protected void onProgressUpdate(String... progress) {
				System.out.println("The Progress is- "+progress);
				System.gc();
	            Log.d("ANDRO_ASYNC",progress[0]);
			}

			/**
			 * Only logs the shared flag; the first task's onPostExecute alone updates the button
			 * and shows results.
			 */
			protected void onPostExecute(String unused) {
				System.gc();
				 System.out.println("another server error flag----> "+SERVER_ERROR_FLAG);
					
			}
			
			
		}
}
