/*
 * Lets the user pick an exam year on a six-stop seek bar, then either start a practice test from
 * questions already stored for that year or download them from the server. Starting a test counts
 * the year's rows in four tables, loads the plain-text rows into the static list rs, copies rs,
 * yearId and totalQuestion into PractiseTest and opens QuestionDesc. Downloading shows a confirm
 * dialog, clears the year's data, starts a background service and runs DownloadWebPageTask. That
 * task parses JSON pages, groups questions under shared direction passages and writes them to the
 * database before refreshing the button label. The screen also renews GCM registration after
 * thirty days and places banner ads through the ad listener callbacks.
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
import android.util.Base64;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.google.android.gcm.GCMRegistrar;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMBannerAdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import dalvik.system.VMRuntime;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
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
 * Implements MobclixAdViewListener so the banner created in onCreate reports its load results,
 * clicks and fallback allocation codes back to this activity, which then shows, hides or replaces
 * the banner.
 */
public class PractiseTestBytecode extends Activity  implements MobclixAdViewListener
{
	/**
	 * Log tag used only by the ad callbacks below.
	 */
	private static String TAG = "MobclixAdvertisingView";
	
	/**
	 * Flat list of question data filled by userslist, five entries per row in the order question,
	 * option 1 to 4. Because it is static it outlives this activity. The start button replaces it
	 * with an empty list before each test, so rows from an earlier test are not carried over.
	 */
	public static ArrayList<String>rs=new ArrayList<String>();
	public static ArrayList<String>qq=new ArrayList<String>();
	public static ArrayList<String>pp_question2=new ArrayList<String>();
	public static int c2=1;
	public static int c3=1;
	public static int c4=1;
	
	/**
	 * Selected year, always one of 2000 to 2005 after a seek bar release. It is static and reset
	 * to 2000 in onCreate. The start switch, the row-count queries, userslist and the table delete
	 * in startDownload all read it.
	 */
	public static int yearId=2000;

	/**
	 * Sum of the four per-table row counts for the chosen year, handed to PractiseTest before the
	 * test screen opens.
	 */
	public static int totalQuestion=0;
	private SeekBar mSeekBar;
	private TextView mProgressText;
	private String query,name,opt1,opt2,opt3,opt4;
	/**
	 * Last result set read from the database. Each inner list is one row with its columns as
	 * strings.
	 */
	ArrayList<ArrayList<String>> stringList = new ArrayList<ArrayList<String>>();
	private QuickAction qa;
	/**
	 * These four ids serve as both item id and sort order in the options menu, so the menu lists
	 * setting, sync, help, about in that order.
	 */
	private int settingBtnId = 1;
	private int downloadBtnId = 2;
	private int helpBtnId = 3;
	private int aboutBtnId = 4;
	protected int c1=1;
	private String path,fileName;
	/**
	 * Year text shown in the label under the seek bar. The seek bar listener updates it together
	 * with yearId.
	 */
	private String progressMsg = "2000";
	/**
	 * Alert text chosen for the selected year in the start button switch and shown in the download
	 * dialog by createDownload.
	 */
	protected String msgText;
	private Button btn;
	protected boolean internetStat;
	private String regId;
	private String className;
	private Context context;
	private int start_test_flag;
	/**
	 * Direction passages, both text and image URLs, that the download task has already written
	 * during this activity's life. A passage found in the list is reused, and one not found gets a
	 * new direction id. The lists are never cleared, so a second download in the same activity
	 * still matches passages from the first.
	 */
	private ArrayList<String> paraTextBufferList =new ArrayList<String>();
	private ArrayList<String> paraImageBufferList =new ArrayList<String>();
	/**
	 * dirStat becomes 1 when the current downloaded question matched a passage already in a buffer
	 * list. pp_id holds the last direction id given to a text passage.
	 */
	public int dirStat,pp_id = 0;
	public int pp_typeno;
	/**
	 * Written by the download task and read in onPostExecute to choose between the success toast
	 * and the server error toast. Each URL's parse resets it to false first, so only the outcome
	 * of the last URL reached counts.
	 */
	public boolean SERVER_ERROR_FLAG;	
	private MobclixMMABannerXLAdView adview_banner;
	/**
	 * Index of the next URL the download task will fetch. It lives on the activity but is reset to
	 * 0 in onPreExecute, so every run starts at the first URL.
	 */
	int current = 0;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		context=this;		
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.practise_test); 
		// Resets the global test counters and the repeat flags so a new test never starts with
		// counts left from an earlier one.
		ApplicationConstant.questionTestModeCount = 0;
		yearId=2000;
		ApplicationConstant.totalQuestionCount = 0;
		className=PractiseTestBytecode.class.getName();
		ApplicationConstant.repeatQuestionFlag = false;
		DisplayMetrics dm = new DisplayMetrics();
		// Gives the answer-tracking lists in DBAdapter new empty instances before any question
		// screen can read them.
		DBAdapter.list1 = new ArrayList<Integer>();

		System.out.println("Free memory is Practise- "+ Runtime.getRuntime().freeMemory());
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		ApplicationConstant.ScreenRepetatedFlag = false;
		DBAdapter.listAnswerText = new ArrayList<String>();
		DBAdapter.listAnswerTextp = new ArrayList<String>();
		try
		{
			System.gc();
		}

		catch (Exception e1) 
		{
			e1.printStackTrace();
		}
		// The start button label depends on whether the year has been downloaded. yearId was just
		// reset to 2000, so the first label always reflects year 2000, looked up under the key
		// "year2000".
		btn = (Button)findViewById(R.id.startbtn); 
		btn.setTextSize(18);
		btn.setTypeface(btn.getTypeface(), Typeface.BOLD);
		boolean existStatus = ApplicationUtil.fetchYearDownloadStatus(context, "year"+yearId);
		System.out.println("year "+yearId+" exist status is------------: "+existStatus);
		if(existStatus)
		{
			btn.setText("Start Test");
		}
		else
		{
			btn.setText("Start Download");
		}
		btn.setTextColor(Color.WHITE);
		BugSenseHandler.setup(this, "YOUR_BUGSENSE_API_KEY");
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_exam);
		
		//Check if the device is already registered on GCM or not
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
		// The configuration value for gcm_key is read as an int. Any value other than 1 starts
		// registration, so registration runs on every launch until something stores 1 under that
		// key.
		String query="select value from configuration where key='gcm_key'";
		
		int GCMvalue=dbAdapter.selectParaIdFromDB(query, null);
		System.out.println("GCM value is---->"+" "+GCMvalue);
		if(GCMvalue!=1)
		{
			System.out.println("device is not registered call GCMservice");
			registerDeviceBroadcast();
		}
		
		else 
		{
			System.out.println("device is already registered gcm value 1");
		}
		
		// Before anything else, the start click replaces every static question, answer and
		// solution list held by the question, direction and solution screens. Without this, a new
		// test would show data left over from the previous one.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) 
			{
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
				rs=new ArrayList<String>();
				QuestionDesc.solus = new ArrayList<String>();
				QuestionDesc.wrong_array = new ArrayList<String>();
				QuestionDesc.question_array = new ArrayList<String>();
				QuestionDesc.solution_array = new ArrayList<String>();
				SolutionTest.cc = 0;

				// Path of the app's private files folder, built by hand from the package name. It
				// is only used to set path.
				String SELECT_SUBJECT_FILE_PATH = File.separator +"data"+File.separator+"data"+ File.separator
						+ PractiseTestBytecode.this.getApplicationContext().getPackageName()+ File.separator+ "files"+ File.separator;
				System.out.println("The List is clicked"+ start_test_flag);
				
				// Maps the year to its file name and its download alert text. A yearId outside
				// 2000 to 2005 hits default and leaves fileName, path and msgText as they were.
				switch(yearId)
				{
				case 2000:
					fileName = "2000"+".txt";
					path = SELECT_SUBJECT_FILE_PATH+fileName;
					msgText=ApplicationConstant.ZERO_DOWNLOAD_ALERTMSG;
					break;
				
				case 2001:
					fileName = "2001"+".txt";
					path = SELECT_SUBJECT_FILE_PATH+fileName;
					msgText=ApplicationConstant.FIRST_DOWNLOAD_ALERTMSG;
					break;

				case 2002:
					fileName = "2002"+".txt";
					path = SELECT_SUBJECT_FILE_PATH+fileName;
					msgText=ApplicationConstant.SECOND_DOWNLOAD_ALERTMSG;
					break;

				case 2003:
					fileName = "2003"+".txt";
					path = SELECT_SUBJECT_FILE_PATH+fileName;
					msgText=ApplicationConstant.THIRD_DOWNLOAD_ALERTMSG;
					break;

				case 2004:
					fileName = "2004"+".txt";
					path = SELECT_SUBJECT_FILE_PATH+fileName;
					msgText=ApplicationConstant.FOURTH_DOWNLOAD_ALERTMSG;
					break;

				case 2005:
					fileName="2005"+".txt";
					path = SELECT_SUBJECT_FILE_PATH+fileName;
					msgText=ApplicationConstant.FIFTH_DOWNLOAD_ALERTMSG;
					break;

				default:
					break; 
				}

				
				// The download status is read again at click time because a download may have
				// finished since the button label was set.
				boolean existStatus = ApplicationUtil.fetchYearDownloadStatus(context, "year"+yearId);
				System.out.println("clickl year " + yearId + " exist status is------------: " + existStatus);
				System.out.println("yearYerID--> year"+ yearId+"exisaty status---> "+existStatus);
				
				if(existStatus)
				{
					String query1="";
					
					int questionText=0,questionImage=0,questionParaText=0,questionParaImage=0;
					DBAdapter	dbAdapter = DBAdapter.getDBAdapterInstance(PractiseTestBytecode.this);
					// The LIKE pattern matches any year column starting with the year digits. For
					// example, yearId 2003 gives the pattern '2003%', which matches "2003" as well
					// as longer values beginning with it.
					query1 = "select * from gk where year LIKE '"+yearId+"%'";
					questionText=dbAdapter.resultCount(query1);

					ApplicationConstant.quesTextCount = questionText;
					
					System.out.println("question text is----------------> "+questionText);
					query1 = "select * from gk_id where year LIKE '"+yearId+"%'";	
					questionParaText=dbAdapter.resultCount(query1);
					
					ApplicationConstant.quesDirectionTextCount = questionParaText;
					System.out.println("questionDirectiontext is-------------> "+questionParaText);
					query1 = "select * from gk_i where year LIKE '"+yearId+"%'";
					questionImage=dbAdapter.resultCount(query1);
					
					ApplicationConstant.quesImageCount = questionImage;
					System.out.println("question image is-------------> "+questionImage);
					query1 = "select * from gk_im where year LIKE '"+yearId+"%'";
					questionParaImage=dbAdapter.resultCount(query1);
					
					ApplicationConstant.quesDirectionImageCount = questionParaImage;
					
					System.out.println("questionImageDirection----------------> "+questionParaImage);
										
					// For example, 10 text, 5 image, 3 direction-text and 2 direction-image rows
					// give a total of 20.
					totalQuestion=questionText+questionImage+questionParaText+questionParaImage;
					System.out.println("Inside else total question count is---->"+totalQuestion);
					// Fills rs only from the gk table. Image and direction questions are counted
					// above but not loaded here.
					userslist(yearId);
					// The question screens read the test's questions, year and total from PractiseTest.
					PractiseTest.rs = rs;
					PractiseTest.yearId = yearId;
					PractiseTest.totalQuestion = totalQuestion;
					Intent intent = new Intent(PractiseTestBytecode.this,QuestionDesc.class);
					startActivity(intent);
					// Finishing here means the back button from the test does not return to this
					// screen.
					PractiseTestBytecode.this.finish();
				}

				else
				{
					System.out.println("Inside If");
					// Without a connection the user gets the offline message instead of the
					// download dialog.
					internetStat =isInternetOn();
					if(internetStat)
					{
						createDownload(msgText);
					}
					else
					{
						displayErrorMsg(ApplicationConstant.OFFLINE_MODE);
					}
				}
			}
		});	

		
		mSeekBar = (SeekBar)findViewById(R.id.seek);
		mProgressText = (TextView)findViewById(R.id.progress);
		mProgressText.setText("Year "+progressMsg+" selected");
		// Only the release of the thumb matters. On release the progress snaps to one of six
		// stops, 0, 20, 37, 54, 72 or 100, and each stop sets a year and refreshes the button
		// label from that year's download status.
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) 
			{

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				System.out.println("SEEKBAR ONSTOP");
				// For example, releasing at 45 falls in the range above 37 and up to 54, so the
				// bar snaps to 54 and year 2003 is selected. Releasing at 1 snaps to 20 and
				// selects 2001.
				int seekBarProgress = seekBar.getProgress();
				if(seekBarProgress==0)
				{
					mSeekBar.setProgress(0);
					progressMsg = "2000";
					yearId=2000;
					boolean existStatus = ApplicationUtil.fetchYearDownloadStatus(context, "year"+yearId);
					System.out.println("click seekbar year " + yearId + " exist status is------------: " + existStatus);
					if(existStatus)
					{
						btn.setText("Start Test");
					}
					else
					{
						btn.setText("Start Download");
					}
				}
				else if(seekBarProgress>0 && seekBarProgress<=20)
				{
					mSeekBar.setProgress(20);
					progressMsg = "2001";
					yearId=2001;
					boolean existStatus = ApplicationUtil.fetchYearDownloadStatus(context, "year"+yearId);
					System.out.println("click seekbar year " + yearId + " exist status is------------: " + existStatus);
					if(existStatus)
					{
						btn.setText("Start Test");
					}
					else
					{
						btn.setText("Start Download");
					}
				}
				else if(seekBarProgress>20 && seekBarProgress<=37)
				{
					mSeekBar.setProgress(37);
					progressMsg = "2002";
					yearId=2002;
					boolean existStatus = ApplicationUtil.fetchYearDownloadStatus(context, "year"+yearId);
					System.out.println("click seekbar year " + yearId + " exist status is------------: " + existStatus);
					if(existStatus)
					{
						btn.setText("Start Test");
					}
					else
					{
						btn.setText("Start Download");
					}
				}
				else if(seekBarProgress>37 && seekBarProgress<=54)
				{
					mSeekBar.setProgress(54);
					progressMsg = "2003";
					yearId=2003;
					boolean existStatus = ApplicationUtil.fetchYearDownloadStatus(context, "year"+yearId);
					System.out.println("click seekbar year " + yearId + " exist status is------------: " + existStatus);
					if(existStatus)
					{
						btn.setText("Start Test");
					}
					else
					{
						btn.setText("Start Download");
					}
				}
				else if(seekBarProgress>54 && seekBarProgress<=72)
				{
					mSeekBar.setProgress(72);
					progressMsg = "2004";
					yearId=2004;
					boolean existStatus = ApplicationUtil.fetchYearDownloadStatus(context, "year"+yearId);
					System.out.println("click seekbar year " + yearId + " exist status is------------: " + existStatus);
					if(existStatus)
					{
						btn.setText("Start Test");
					}
					else
					{
						btn.setText("Start Download");
					}
				}
				else if(seekBarProgress>72 && seekBarProgress<=100)
				{
					mSeekBar.setProgress(100);
					progressMsg = "2005";
					yearId=2005;
					boolean existStatus = ApplicationUtil.fetchYearDownloadStatus(context, "year"+yearId);
					System.out.println("click seekbar year " + yearId + " exist status is------------: " + existStatus);
					if(existStatus)
					{
						btn.setText("Start Test");
					}
					else
					{
						btn.setText("Start Download");
					}
				}
				
				System.out.println("seekbar progress is---->  "+ seekBarProgress+"progressMsg--->"+" "+progressMsg+ " "+"yearId---> "+yearId);
				// The label is refreshed even when no branch matched, in which case it shows the
				// previous year unchanged.
				mProgressText.setText("Year "+progressMsg+" selected");
			}
		});

		//create quick action drop down box

		final ActionItem second = new ActionItem();
		second.setTitle(ApplicationConstant.DROP_MSG_TEXT_HELP);
		second.setIcon(getResources().getDrawable(R.drawable.help_button));

		final ActionItem mid = new ActionItem();
		mid.setTitle(ApplicationConstant.DROP_MSG_TEXT_SYNC);
		mid.setIcon(getResources().getDrawable(R.drawable.refresh_button));

		final ActionItem first = new ActionItem();
		first.setTitle(ApplicationConstant.DROP_MSG_TEXT_SETTING);
		first.setIcon(getResources().getDrawable(R.drawable.settings_button));

		final ActionItem third = new ActionItem();
		third.setTitle(ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		third.setIcon(getResources().getDrawable(R.drawable.about_button));

		ImageButton btnn=(ImageButton)findViewById(R.id.header1);
		btnn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// qa is assigned here, and the items can only be tapped from inside this popup, so
				// qa is set before any item listener reads it.
				qa=new QuickAction(v);
				qa.addActionItem(second);
				qa.addActionItem(mid);
				qa.addActionItem(first);
				qa.addActionItem(third);
				qa.show();

			}
		});

		first.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				qa.dismiss();
				Intent inSetting = new Intent(PractiseTestBytecode.this, Setting.class);
				startActivity(inSetting);
			}
		});

		mid.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				qa.dismiss();
				Intent inDownload = new Intent(PractiseTestBytecode.this, RefreshScreen.class);
				startActivity(inDownload);
			}
		});

		second.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				qa.dismiss();
				Intent inHelp = new Intent(PractiseTestBytecode.this, Help.class);
				startActivity(inHelp);
			}
		});

		third.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				qa.dismiss();
				Intent inAbout = new Intent(PractiseTestBytecode.this, About.class);
				startActivity(inAbout);
			}
		});

		// Runs after the GCM check above, so a device whose registration is over thirty days old
		// is unregistered and registered again on this launch.
		checkAppRegDate();
		
		// The activity registers itself as the banner's listener so that onSuccessfulLoad and
		// onFailedLoad can show or hide the banner.
		adview_banner = (MobclixMMABannerXLAdView) findViewById(R.id.banner_adview);
		adview_banner.setVisibility(View.VISIBLE);
		adview_banner.addMobclixAdViewListener(this);
		adview_banner.getAd();
		
	}

	/**
	 * Fetches a JSON object from a fixed URL and reads its result array. Each entry's base64
	 * imgdata is decoded to a bitmap, re-encoded as PNG, written to one fixed file on external
	 * storage and inserted into the hello table under id i. Each network step catches and prints
	 * its own exception and carries on. The outer catch absorbs anything that follows from a
	 * missing connection or stream.
	 */
	private void downladTestImg()
	{
				try 
				{
					String newUrl = "http://203.0.113.10/pockettestfiles/pocketexam/hello.php";
					URL url = null;
					try {
						url = new URL(newUrl);
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					URLConnection conn = null;
					try {
						conn = url.openConnection();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (!(conn instanceof HttpURLConnection))
					{
						try {
							throw new IOException("Not an HTTP connection");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					HttpURLConnection httpConn = (HttpURLConnection) conn;
					httpConn.setConnectTimeout(55 * 1000); 
					httpConn.setAllowUserInteraction(false);
					httpConn.setInstanceFollowRedirects(true);
					try {
						httpConn.setRequestMethod("GET");
					} catch (ProtocolException e) {
						e.printStackTrace();
					}
					try {
						httpConn.connect();
					} catch (IOException e) {
						e.printStackTrace();
					}
					int response = 0;
					try {
						response = httpConn.getResponseCode();
					} catch (IOException e) {
						e.printStackTrace();
					}
					InputStream in = null;
					if (response == HttpURLConnection.HTTP_OK)
					{
						try {
							in = httpConn.getInputStream();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					// Fixed value used only in the log line. The real body length is never read.
					int lenghtOfFile = 18626;

					Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
					BufferedReader reader = null;
					try {
						// The body is decoded as ISO-8859-1 with an 8-character buffer and rebuilt
						// line by line, with a newline after each line.
						reader = new BufferedReader(new InputStreamReader(in, "iso-8859-1"), 8);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					StringBuilder sb = new StringBuilder();
					String line = null;
					sb = new StringBuilder();
					try {
						sb.append(reader.readLine() + "\n");
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						while ((line = reader.readLine()) != null)
						{
							sb.append(line + "\n");
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					} 
					String result1 = sb.toString();
					System.out.println("Exam The result is- " + result1+" "+"year selected is---->  "+yearId);
					if (result1!=null)
					{
						try {
						JSONObject json = new JSONObject(result1);
						String resultJson= json.getString("result");
						JSONArray jArray=new JSONArray(resultJson);
						System.out.println("Exam The jARRAY lenght is- " + jArray.length()+"year selected---. "+yearId);
						DBAdapter dbAdapter = DBAdapter.getDBAdapterInstanceNew(this);

						for(int i=0;i<jArray.length();i++)
						{
							JSONObject json_data=jArray.getJSONObject(i);
							String imgData=json_data.getString("imgdata");


							byte[] decodedIcon = null;
							try {
								/* decoding the base64 data */
								
								byte[] imgg = Base64.decode(imgData, Base64.DEFAULT);

								/* create a bitmap from Base64 value */
								Bitmap bmimage = BitmapFactory.decodeStream(new ByteArrayInputStream(imgg));

								
								ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
								
								bmimage.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, outputStream);
								decodedIcon = outputStream.toByteArray();
								// The same file name is used on every pass, so only the last
								// entry's image remains on disk.
								File file = new File("/sdcard/pocketexam", "test1.png");
								file.createNewFile();
								FileOutputStream fOut = new FileOutputStream(file);
								fOut.write(decodedIcon);
								
								fOut.close();								

							} catch (Exception e) {
								e.printStackTrace();
							}


							
							// If decoding failed, decodedIcon is still null and the row is
							// inserted with a null imgdata.
							ContentValues newValues = new ContentValues();
							newValues.put("id",i);
							newValues.put("imgdata", decodedIcon);
							
							dbAdapter.insertRecordsInDB("hello", null, newValues);
							System.out.println("The direction query is- " + query);

							// Re-reads rows using the query field, which holds whatever userslist
							// last set, and replaces stringList on every pass.
							stringList = dbAdapter.selectRecordsFromDBList(query, null);
						}
						}

						catch (JSONException e) 
						{
							ApplicationConstant.questionDownloadFlagScreen = false;
							System.out.println("Inside catch Exception JSON");
							BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
						}
						catch (ParseException e1) 
						{
							ApplicationConstant.questionDownloadFlagScreen = false;
							e1.printStackTrace();
							BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
						}
					}
					else
					{
						ApplicationConstant.questionDownloadFlagScreen = false;
						SERVER_ERROR_FLAG = true;
						System.out.println("server error result null else block");
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

			/**
			 * Compresses a bitmap to PNG bytes. Any exception, including a null bitmap, falls back
			 * to the bundled notfound image at quality 100. Unlike getBytes, it leaves the input
			 * bitmap unrecycled.
			 */
			private byte[] getBytesArray(Bitmap bitmap)
			{
				byte[] byteArray;
				try
				{
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				boolean val=bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
				System.out.println("The bool return value is- " + val);
				byteArray = stream.toByteArray();
				}
				catch (Exception e) {
					e.printStackTrace();
					Drawable drawable = getResources().getDrawable(R.drawable.notfound);
					Bitmap bitmap1 = ((BitmapDrawable)drawable).getBitmap();
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					bitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream);
					byteArray = stream.toByteArray();
				}
				return byteArray;
			}
			
	/**
	 * Reads the stored registration date and works out its age in whole days. Past thirty days, it
	 * unregisters from GCM, writes "0" as the stored date and registers again. When several rows
	 * come back, the first column of the last row is used.
	 */
	private void checkAppRegDate()
	{

		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
		ArrayList<ArrayList<String>> regDateList = null;
		String regDateFromDB="";
		String query="select value from configuration where key='regdate'";
		regDateList= dbAdapter.selectRecordsFromDBListt(query, null);
		
		boolean b1 = (regDateList != null);
		boolean b2 = !regDateList.isEmpty();
		if (b1 & b2)
		{
			for(int i=0;i<regDateList.size();i++)
			{
				ArrayList<String>rowElem=regDateList.get(i);
				regDateFromDB=rowElem.get(0);
			}
		}
		System.out.println("regiatration date is----> "+regDateFromDB);	

		
		try 
		{
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			System.out.println(dateFormat.format(date)); 
			String currentDate=dateFormat.format(date);
			
			// Formatting today and parsing it again drops the time of day, so the difference below
			// counts whole calendar days.
			Date d2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(currentDate);
			// After an expiry the stored value is "0", and it may also be empty. Either one makes
			// this parse throw java.text.ParseException, which is caught and printed, so no
			// re-registration happens on that launch.
			Date d1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(regDateFromDB);

			/*
			 * getTime() returns the number of milliseconds since
			 * January 1, 1970, 00:00:00 GMT represented by this Date object.
			 */
			long diff = d2.getTime() - d1.getTime();
			// Integer division truncates. For example, 2,678,400,000 ms divided by 86,400,000
			// gives 31 days, which passes the check below, while exactly 30 days does not.
			long days = diff / (24 * 60 * 60 * 1000);
			int daysVal=(int) days;
			
			System.out.println("GCM registartion days are is -----> "+date); 
			if(daysVal>30)
			{
				GCMRegistrar.unregister(getApplicationContext());
				System.out.println("GCM id is now expired days are--< "+daysVal);
				ContentValues initialValues;
				initialValues = new ContentValues();
				initialValues.put("value", "0");
				
				// The stored date is overwritten with "0" before registering again.
				dbAdapter.updateRecordInDB("configuration", initialValues, "key='regdate'", null);
				registerDeviceBroadcast();
			}
			
		} 
		catch (ParseException e1)
		{
			e1.printStackTrace();
		}  
		catch (java.text.ParseException e)
		{
			e.printStackTrace();
		}
	}
	

	/**
	 * Appends five strings per gk row for the given year to rs. It does not clear rs, so the
	 * caller must reset it first. If a row has fewer than five columns, the exception is logged
	 * and the name and option fields still hold the previous row's values, which are then added
	 * again.
	 */
	protected void userslist(int yearId)
	{
		System.gc();
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);

		query = "SELECT * FROM gk where year like '" + yearId + "%'";
		System.out.println("The query is- " + query);
		stringList = dbAdapter.selectRecordsFromDBList(query, null);
		System.out.println("The String list value is"+ stringList);
		if (stringList.isEmpty())
		{
			System.out.println("Inside if");
			// Runs the same query a second time when the first result is empty.
			stringList = dbAdapter.selectRecordsFromDBList(query, null);
			System.out.println("The query is- " + query);
			System.out.println("The string list if value is-" + stringList);
		}

		for (int i = 0; i < stringList.size(); i++) {
			ArrayList<String> list = stringList.get(i);
			try
			{
				name = list.get(0);
				opt1 = list.get(1);
				opt2 = list.get(2);
				opt3 = list.get(3);
				opt4 = list.get(4);
			}
			catch (Exception ex) 
			{
				Log.i("***" +ex.getMessage(), null);
				BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",ex);
			}
			rs.add(name);
			rs.add(opt1);
			rs.add(opt2);
			rs.add(opt3);
			rs.add(opt4);

		}
		System.out.println("The question is- " + rs);
		System.out.println("List is " + qq);
	}
	
	@Override
	public void onSuccessfulLoad(MobclixAdView view) {
        Log.v(TAG, "The ad request was successful!");
        view.setVisibility(View.VISIBLE);
    }
	@Override
    public void onFailedLoad(MobclixAdView view, int errorCode) {
        Log.v(TAG, "The ad request failed with error code: " + errorCode);
        view.setVisibility(View.GONE);
    }
	@Override
    public void onAdClick(MobclixAdView adView) {
        Log.v(TAG, "Ad clicked!");
    }
	@Override
    public void onCustomAdTouchThrough(MobclixAdView adView, String string) {
        Log.v(TAG, "The custom ad responded with '" + string + "' when touched!");
    }

	/**
	 * Handles the ad library's fallback allocation codes. Two codes re-find the XML banner, show
	 * it and re-register this listener, then return false. Code -1006 hides that banner and builds
	 * a MillennialMedia banner 50 pixels high in the adlayout container, fetches it and returns
	 * true. Any other code returns false with nothing changed.
	 */
	@Override
	public boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode) 
	{
		boolean returnValue = false;
		System.out.println("open allocation code is------------------------> "+openAllocationCode);
		if ((openAllocationCode == -750)||(openAllocationCode == -10100)) 
		{
			//Allocation value: -750 or -10100
			adview_banner =(MobclixMMABannerXLAdView) findViewById(R.id.banner_adview);
			adview_banner.setVisibility(View.VISIBLE);
			adview_banner.addMobclixAdViewListener(this);
			
		}
		else if (openAllocationCode == -1006) 
		{
			adview_banner.setVisibility(View.GONE);
			//Allocation value: -1006
			// Load a MillennialMedia house ad, instead of the Mobclix house ad.
			System.out.println("open allocation inside other If");
			// first lets create an instance of the MMAdView
			MMBannerAdView mmAdView = new MMBannerAdView(context);

			mmAdView.getAd(ApplicationConstant.MILLENNIALMEDIAID, new MMAdView.RequestListener());           
			// Fixed view id given to the added banner so it has an id inside the RelativeLayout.
			mmAdView.setId(1897808289);

			// Receive notifications for the ad events.
			mmAdView.setListener(new MMAdView.MMAdListener() {

				public void MMAdReturned(MMAdView arg0) 
				{
					System.out.println("mmad return MMAdReturned");
				}

				public void MMAdRequestIsCaching(MMAdView arg0) 
				{
					System.out.println("mmad return MMAdRequestIsCaching");
				}

				public void MMAdOverlayLaunched(MMAdView arg0) 
				{
					System.out.println("mmad return MMAdOverlayLaunched");
				}

				public void MMAdFailed(MMAdView arg0) 
				{
					System.out.println("mmad return MMAdFailed");
				}

				public void MMAdClickedToOverlay(MMAdView arg0) 
				{
					System.out.println("mmad return MMAdClickedToOverlay");
				}

				public void MMAdCachingCompleted(MMAdView arg0, boolean arg1) {
					System.out.println("mmad return MMAdCachingCompleted");
				}
			});

			// Find the container for the MMAdView and add the MMAdView to it.
			RelativeLayout adRelativeLayout = (RelativeLayout)findViewById(R.id.adlayout);
			mmAdView.setMinimumHeight(50);
			adRelativeLayout.addView(mmAdView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, 50));

			// Fetch the ad.
			mmAdView.fetch();
			returnValue=true;
		
		}
		return returnValue;
	}

	/**
	 * Returning null supplies no targeting keywords.
	 */
	@Override
	public String keywords() 
	{
		//Provide a list of keywords for targeting
		return null;
	}

	/**
	 * Returning null supplies no advanced ad query.
	 */
	@Override
	public String query() 
	{
		//Provide a query for more advanced ads
		return null;
	}

	/**
	 * The full-screen ad callbacks only log, apart from the toast shown when loading finishes.
	 */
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
	/**
	 * Adds four items, each of which opens its screen with this class name in the extras under
	 * className. Returning false from each click listener lets the platform's normal menu handling
	 * continue.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuItem settingMItm = menu.add(0, settingBtnId, settingBtnId, ApplicationConstant.DROP_MSG_TEXT_SETTING);
		settingMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() 
		{
			@Override
			public boolean onMenuItemClick(MenuItem item) 
			{
				Intent back = new Intent(PractiseTestBytecode.this, Setting.class);
				Bundle b = new Bundle();  
				b.putString("className",className);
				back.putExtras(b);  
				startActivity(back);
				return false;
			}
		});

		MenuItem downloadMItm = menu.add(0, downloadBtnId, downloadBtnId, ApplicationConstant.DROP_MSG_TEXT_SYNC);
		downloadMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() 
		{
			@Override
			public boolean onMenuItemClick(MenuItem item) 
			{
				Intent back = new Intent(PractiseTestBytecode.this, RefreshScreen.class);
				Bundle b = new Bundle();
				b.putString("className",className);
				back.putExtras(b);
				startActivity(back);
				return false;
			}
		});

		MenuItem helpMItm = menu.add(0, helpBtnId, helpBtnId, ApplicationConstant.DROP_MSG_TEXT_HELP);
		helpMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() 
		{
			@Override
			public boolean onMenuItemClick(MenuItem item) 
			{
				Intent back = new Intent(PractiseTestBytecode.this, Help.class);
				Bundle b = new Bundle();
				b.putString("className",className);
				back.putExtras(b); 
				startActivity(back);
				return false;
			}
		});

		MenuItem aboutMItm= menu.add(0, aboutBtnId, aboutBtnId, ApplicationConstant.DROP_MSG_TEXT_ABOUT);
		aboutMItm.setOnMenuItemClickListener(new OnMenuItemClickListener() 
		{
			@Override
			public boolean onMenuItemClick(MenuItem item) 
			{
				Intent back = new Intent(PractiseTestBytecode.this, About.class);
				Bundle b = new Bundle();
				b.putString("className",className);
				back.putExtras(b); 
				startActivity(back);
				return false;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The OK button has an empty handler. Tapping a dialog button closes the dialog anyway.
	 */
	protected void popup_alert(String msg) 
	{
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Alert");
		myAlertDialog.setMessage(msg);
		myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() 
		{   
			@Override
			public void onClick(DialogInterface arg0, int arg1) 
			{
			}
		});
		myAlertDialog.show();

	}	
	
	/**
	 * Checks network types 0 (mobile) and 1 (Wi-Fi). The result is true when either is connected
	 * or connecting. The null check guards only type 0, while type 1's info is read directly.
	 * Every other case leaves the result false.
	 */
	public final boolean  isInternetOn() 
	{
		// get Connectivity Manager object to check connection
		boolean returnValue = false;
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if ( connec.getNetworkInfo(0) != null && (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED ||
				connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING) ||
				connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING ||
				connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED )
		{
			returnValue = true;

		}
		else if ( connec.getNetworkInfo(0) != null && connec.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED ||
				connec.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED  )
		{
		}
		return returnValue;
	}
	
	/**
	 * Shows an untitled alert with the message and an OK button that only closes it.
	 */
	public void displayErrorMsg(String msg)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("");
		alertDialog.setMessage(msg);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{

			}
		});
		alertDialog.show();
	}

	//create a dialog box for downloading
	protected void createDownload(String text_val)
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_down);
		dialog.setCancelable(true);

		TextView tv1=(TextView)dialog.findViewById(R.id.text_sub);
		tv1.setTextColor(Color.BLACK);
		tv1.setTextSize(18);
		tv1.setText(text_val);

		Button btnn=(Button)dialog.findViewById(R.id.btn_download);
		btnn.setOnClickListener(new View.OnClickListener() 
		{		 
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				startDownload();
			}
		});

		Button btnnc=(Button)dialog.findViewById(R.id.btn_cancel);
		btnnc.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}		 
		});
		dialog.show();
	}
	
	/**
	 * The two request URLs differ only in img_id and both start at offset 0, and the task fetches
	 * them in this order. Before fetching, the tables are created if missing and the selected
	 * year's rows are deleted, so the download replaces that year's data rather than adding to it.
	 */
	protected void startDownload() 
	{
		String[] url =
			{
				ApplicationConstant.URLTESt+"?img_id=0&offset=0",
				ApplicationConstant.URLTESt+"?img_id=1&offset=0"
			};	
		System.out.println("Exam url s-----. "+url);
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);

		dbAdapter.createTableifNotExist();
		dbAdapter.deleteDatafromTable(yearId+"");

		// The background service starts first and runs alongside the download task.
		callService();
		new DownloadWebPageTask().execute(url);
	}

	/**
	 * Starts BGImageService from a short-lived thread, and any failure to start it is only
	 * printed.
	 */
	private void callService() 
	{
		Thread t = new Thread() 
		{
			@Override
			public void run() 
			{
				try {
					startService(new Intent(PractiseTestBytecode.this, BGImageService.class));
				} 
				catch (Exception e) {
					e.printStackTrace();
					System.out.println("catch exception in priority service thread");
				} 				
			} 
		};
		t.start();
	}	

	/**
	 * Compresses a bitmap to PNG bytes and recycles it. It is synchronized on the activity, like
	 * decode_img. A null bitmap, such as a missing solution image or a failed decode_img, throws
	 * inside the try and returns the bundled notfound image instead. Callers then call recycle on
	 * bitmaps that have already been recycled here.
	 */
	public synchronized byte[] getBytes(Bitmap bitmap) 
	{
		byte[] byteArray;
		try
		{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		boolean val=bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
		System.out.println("The bool return value is- " + val);
		bitmap.recycle();

		byteArray = stream.toByteArray();
		}
		catch (Exception e) {
			e.printStackTrace();
			Drawable drawable = getResources().getDrawable(R.drawable.notfound);
			Bitmap bitmap1 = ((BitmapDrawable)drawable).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byteArray = stream.toByteArray();
		}
		return byteArray;
	}
	/**
	 * Downloads the URL with HttpClient and decodes the body as a bitmap. It returns null if the
	 * URL is malformed, the request fails, or the body cannot be buffered or read. The status code
	 * is never checked, so a body that is not an image comes back as null from the decoder.
	 */
	public synchronized Bitmap decode_img(String url)
	{
		System.gc();
		System.out.println("image url--> "+url);
		final String url1=url;
		URL bitmapUrl;
		try {

			bitmapUrl = new URL(url1);

		}
		catch (MalformedURLException e2) 
		{
			System.out.println("inside catch exception url not found");
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e2);
			return null;
		}

		HttpGet httpRequest;
		try {
			System.out.println("Inside before catch httpget---> ");
			httpRequest = new HttpGet(bitmapUrl.toURI());
		}
		catch (URISyntaxException e1) 
		{
			e1.printStackTrace();
			return null;
		}

		HttpClient client =new DefaultHttpClient();
		HttpResponse	response;
		try
		{
			response = client.execute(httpRequest);
			System.out.println("response is----> "+response.getStatusLine().getStatusCode()+" "+"String "+response.toString());
		}

		catch (ClientProtocolException e1)
		{
			e1.printStackTrace();
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
			return null;
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
			return null;
		}

		final HttpEntity entity = response.getEntity();
		BufferedHttpEntity bufHttpEntity;
		try
		{
			System.out.println("inside bufHttpEntity entity");
			// The whole response body is buffered in memory before decoding.
			bufHttpEntity = new BufferedHttpEntity(entity);
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			System.out.println("catch exception bufHttpEntity");
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
			return null;
		} 

		Bitmap bm;
		try
		{
			System.out.println("inside inStream"+bufHttpEntity);
			InputStream instream = bufHttpEntity.getContent();
			System.out.println("async free memory is main in decode stream masin code------> "+ Runtime.getRuntime().freeMemory());
			// When free heap falls below the fixed threshold, the VM's minimum heap size is raised
			// before decoding.
			if(Runtime.getRuntime().freeMemory()<4067520)
			{
				VMRuntime.getRuntime().setMinimumHeapSize(6094304);
			}
			bm = BitmapFactory.decodeStream(instream);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			System.out.println("inside inStream catch exceptino");
			BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
			return null;
		}
		return bm;		
	}

	//Register the device on GCM if it is not already registered
	public void registerDeviceBroadcast()
	{
		try
		{
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		
		if (GCMRegistrar.isRegistered(this)) 
		{
		    Log.d("info", GCMRegistrar.getRegistrationId(this));
		}
		regId = GCMRegistrar.getRegistrationId(this);
		if (regId .equals(""))
		{
			GCMRegistrar.register(this, ApplicationConstant.GCM_PROJECT_ID);
			Log.d("info", GCMRegistrar.getRegistrationId(this));
		} 
		else
		{
			Log.d("info", "already registered as" + regId);

		}
		
		regId=GCMRegistrar.getRegistrationId(this);
		if(GCMRegistrar.getRegistrationId(this)!=null&&!GCMRegistrar.getRegistrationId(this).equals(""))
		{
			System.out.println("device registered successfully"+GCMRegistrar.getRegistrationId(this));
		}
		else
		{
			System.out.println("token is still not received");
		}
		}
		catch (Exception e) 
		{
			System.out.println("exception in registring device on GCM");
			e.printStackTrace();
		}

	}	
    /**
     * Only triggers garbage collection and logs. yearId is not changed here.
     */
    @Override
    protected void onResume()
    {
    	System.gc();
    	System.out.println("activity onresume called---->yearId "+yearId);
    	System.out.println("yearId reset to---> "+yearId);
    	super.onResume();
    }

	/**
	 * Fetches each URL's JSON in turn and writes every question to the local database, using the
	 * activity's current index and direction buffers. The in and response fields carry over from
	 * one URL to the next. p_id holds the last direction id given to an image passage.
	 */
	private  class DownloadWebPageTask extends AsyncTask<String, String, String>
	{
		InputStream in = null;
		int response= -1;

		private HttpURLConnection httpConn;
		private String result1;
		private StringBuilder sb;
		private double progress = 0;
		private ProgressDialog mProgressDialog;
		private int p_id,directionFlag;
		private String ques,para_text,para_text_bb,solus,para_buffer_t,opt1,opt2,opt3,opt4,answ,year;
		private DBAdapter dbAdapter;
		@Override 
		protected void onPreExecute()
		{
			super.onPreExecute();
			current = 0;
			mProgressDialog = new ProgressDialog(PractiseTestBytecode.this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage("Please wait while app is syncing with server.");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.show();
		}
		@Override 
		protected String doInBackground(String... aurl) 
		{
			int rows= aurl.length;	

			while(current<rows)
			{
				System.gc();
				System.out.println("async current download value is------------> "+current+" and rows are---> "+rows+" url is--->"+aurl[current]);

				try 
				{
					URLConnection conn = new URL(aurl[current]).openConnection();
					if (!(conn instanceof HttpURLConnection)) 
					{
						throw new IOException("Not an HTTP connection");
					}

					httpConn = (HttpURLConnection) conn;
					httpConn.setAllowUserInteraction(false);
					httpConn.setInstanceFollowRedirects(true);
					httpConn.setRequestMethod("GET");
					httpConn.connect();
					response = httpConn.getResponseCode();
					// When the response is not 200, in keeps its earlier value, which is null on
					// the first URL. A null stream makes the reader below throw into the outer
					// catch.
					if (response == HttpURLConnection.HTTP_OK) 
					{
						in = httpConn.getInputStream();
					}

					int lenghtOfFile = 18626;

					Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, "iso-8859-1"), 8);
					sb = new StringBuilder();
					String line = null;
					sb = new StringBuilder();
					sb.append(reader.readLine() + "\n");
					while ((line = reader.readLine()) != null) 
					{
						sb.append(line + "\n");
					}


					byte data[] = new byte[512];

					long total = 0;	
					int count;
					// Reads any bytes still left on the stream and publishes them as a percentage
					// of the fixed length. For example, 9,313 bytes out of 18,626 publishes 50.
					while ((count = in.read(data)) != -1)  //read data from file
					{
						total += count;
						System.out.println("The total is- " + total);
						int showU = (int) ((total * 100) / lenghtOfFile);
						System.out.println("The publish value is- " + showU);
						publishProgress("" + showU);
					}
					result1 = sb.toString();
					sb = null;

					System.out.println("Exam The result is- " + result1+" "+"year selected is---->  "+yearId);				
					if (result1!=null)
					{	
						System.out.println("priority json array is not null");
						System.gc();
						// Cleared at the start of each URL's parse, so a server error on the first
						// URL is forgotten if the second one parses.
						SERVER_ERROR_FLAG=false;
						double proIncre = 0;
						try
						{
							JSONObject json = new JSONObject(result1);
							// A missing count key throws JSONException. A count of "0" takes the
							// no-questions branch below.
							String resultCount= json.getString("count");
							System.out.println("total count is---> "+resultCount);
							if(resultCount!=null && !resultCount.equals("0"))
							{
								ApplicationUtil.updateYearDownloadStatus(context, 0, "year"+year);
								double quesTotal=Double.parseDouble(resultCount);
								// For example, a count of 50 gives an increment of 2.0.
								proIncre =100/quesTotal;
								String resultJson= json.getString("result");
								JSONArray jArray=new JSONArray(resultJson);
								System.out.println("Exam The jARRAY lenght is- " + jArray.length()+"year selected---. "+yearId);
								dbAdapter = DBAdapter.getDBAdapterInstanceNew(PractiseTestBytecode.this);

								System.out.println("proIncre is-------> "+proIncre);
								// Raised while items are written and lowered after the loop. It is
								// checked together with the service's flag once both downloads are
								// done.
								ApplicationConstant.questionDownloadFlagScreen = true;
								for (int i = 0; i < jArray.length(); i++) 
								{
									System.out.println("async free memory is main------> "+ Runtime.getRuntime().freeMemory());
									// Below the fixed free-memory threshold, the minimum heap size
									// is raised before the next item is decoded.
									if(Runtime.getRuntime().freeMemory()<4067520)
									{
										VMRuntime.getRuntime().setMinimumHeapSize(6094304);
										Runtime.getRuntime().freeMemory();
										System.out.println("async memoryis low increase heap size-----> "+Runtime.getRuntime().freeMemory());
									}
									System.gc();
									int ansVal=1;
									System.out.println("json initial ans val--> "+ansVal);
									JSONObject json_data=jArray.getJSONObject(i);

									// Single quotes and semicolons are removed and double quotes
									// become spaces. This keeps the text usable inside the
									// single-quoted LIKE patterns built below. Base64 text
									// contains none of these characters, so image fields pass
									// through unchanged.
									ques=json_data.getString("question");
									ques = ques.replace("'", "");
									ques = ques.replace('"',' ');
									ques = ques.replace(";", "");
									System.out.println("The download question is- "+ques);

									opt1=json_data.getString("op1");
									opt1 = opt1.replace("'", "");
									opt1 = opt1.replace('"',' ');
									opt1 = opt1.replace(";", "");

									System.out.println("THe op1 val is- "+opt1);
									opt2= json_data.getString("op2");
									opt2 = opt2.replace("'","");
									opt2 = opt2.replace('"',' ');
									opt2 = opt2.replace(";","");
									opt3=json_data.getString("op3");
									opt3 = opt3.replace("'","");
									opt3 = opt3.replace('"',' ');
									opt3 = opt3.replace(";","");
									opt4=json_data.getString("op4");
									opt4 = opt4.replace("'","");
									opt4 = opt4.replace('"',' ');
									opt4 = opt4.replace(";","");
									answ = json_data.getString("answers");
									answ = answ.replace("'", "");
									answ = answ.replace('"',' ');
									answ = answ.replace(";", "");

									if(answ!=null)
									{
										// A non-numeric answer throws NumberFormatException. The
										// outer catch then flags a server error and ends the task.
										ansVal=Integer.parseInt(answ);
									}
									year=json_data.getString("year");
									System.out.println("json ans is -- > "+answ);
									System.out.println("json opt1 is--> "+opt1);
									System.out.println("json opt2 is--> "+opt2);
									System.out.println("json opt3 is--> "+opt3);
									System.out.println("json opt4 is--> "+opt4);
									solus=json_data.getString("solution");

									solus = solus.replace("'","");
									solus = solus.replace('"',' ');
									solus = solus.replace(";","");
									System.out.println("The solution is- "+solus);
									para_text=json_data.getString("direction_txt");
									para_text = para_text.replace("'","");

									para_text = para_text.replace('"',' ');
									para_text = para_text.replace(";","");

									directionFlag=json_data.getInt("direction_id");
									System.out.println("DIR ID- "+json_data.getInt("direction_id")+" and direction- "+json_data.getString("direction_txt"));
									System.out.println("The i val is- "+i); 

									// When img_id is 1, the question, options and solution are
									// base64 images, and direction_txt is an image URL fetched
									// with decode_img. Any other img_id is treated as a text
									// question.
									int _type= json_data.getInt("img_id");
									if(_type==1)
									{
										byte[] baseQues = Base64.decode(ques, Base64.DEFAULT);

										ByteArrayInputStream QuesimageStream = new ByteArrayInputStream(baseQues);
										System.out.println("base ques is---> "+baseQues+"QuesimageStream---> "+QuesimageStream);

										Bitmap ques_n = BitmapFactory.decodeStream(QuesimageStream);

										byte[] baseOp1 = Base64.decode(opt1, Base64.DEFAULT);
										ByteArrayInputStream Op1imageStream = new ByteArrayInputStream(baseOp1);
										baseOp1 = null;
										Bitmap opt1_n = BitmapFactory.decodeStream(Op1imageStream);

										byte[] baseOp2 = Base64.decode(opt2, Base64.DEFAULT);
										ByteArrayInputStream Op2imageStream = new ByteArrayInputStream(baseOp2);
										baseOp2 =null;
										Bitmap opt2_n = BitmapFactory.decodeStream(Op2imageStream);

										byte[] baseOp3 = Base64.decode(opt3, Base64.DEFAULT);
										ByteArrayInputStream Op3imageStream = new ByteArrayInputStream(baseOp3);
										baseOp3 = null;
										Bitmap opt3_n = BitmapFactory.decodeStream(Op3imageStream);

										byte[] baseOp4 = Base64.decode(opt4, Base64.DEFAULT);
										ByteArrayInputStream Op4imageStream = new ByteArrayInputStream(baseOp4);
										baseOp4 = null;
										Bitmap opt4_n = BitmapFactory.decodeStream(Op4imageStream);

										byte[] baseSol = Base64.decode(solus, Base64.DEFAULT);
										ByteArrayInputStream SolimageStream = new ByteArrayInputStream(baseSol);
										baseSol = null;
										Bitmap sol = BitmapFactory.decodeStream(SolimageStream);							

										// The question and all four options must decode. A
										// solution that fails to decode still becomes the
										// placeholder image through getBytes.
										if(ques_n!=null && opt1_n!=null && opt2_n!=null && opt3_n!=null && opt4_n!=null)
										{
											// Questions with direction_id 1 share a direction
											// image. On the first such item, the passage is looked
											// up by URL prefix in gk_dir. If it is absent, it gets
											// max(dir_id)+1, where a lookup result of -1 gives 0
											// and is bumped to 1. The passage is then stored and
											// added to the buffer, and every later item either
											// matches a buffered passage or gets the next id.
											if(directionFlag==1)
											{
												// Replaces a literal "null" solution with the
												// no-solution URL. The bytes stored for the solution
												// still come from the decoded sol bitmap.
												if(solus.equals("null"))
												{
													solus=ApplicationConstant.NO_SOLUTION_URL;
												}
												System.out.println("This question is image");

												byte[] image_ques = getBytes(ques_n);
												ques_n.recycle();
												byte[] image_opt1 = getBytes(opt1_n);
												opt1_n.recycle();
												byte[] image_opt2 = getBytes(opt2_n);
												opt2_n.recycle();
												byte[] image_opt3 = getBytes(opt3_n);
												opt3_n.recycle();
												byte[] image_opt4 = getBytes(opt4_n);
												opt4_n.recycle();
												byte[] image_para_t = getBytes(decode_img(para_text));

												byte[] image_solus = getBytes(sol);
												if(sol!=null)
												{
													sol.recycle();
												}

												System.out.println("direction image paraText is------> "+para_text);
												dirStat=0;


												if(paraImageBufferList.isEmpty())
												{
													System.out.println("json direction image parabufferImage is empty");
													String directionquery = "select dir_id from gk_dir where direction_text_url LIKE '"+para_text+"%'";
													System.out.println("direction image id is ------> "+directionquery);
													int localDirectionId= dbAdapter.selectParaIdFromDB(directionquery, null);
													if(localDirectionId!=0)
													{
														p_id=localDirectionId;
													}
													else
													{
														String query1="SELECT max(dir_id) from gk_dir";
														p_id=dbAdapter.selectParaIdFromDB(query1, null)+1;
														if(p_id==0)
														{
															p_id=1;
														}
														else
														{
															System.out.println("p_id is not zero max---> "+p_id);
														}
													}
													System.out.println("parabuffer list is reset max paraId is---> "+p_id);
													paraImageBufferList.add(para_text);
													dbAdapter.insert_dir(p_id,image_para_t,year,para_text);
												}
												// A buffered passage equal to this item's URL links
												// the question to the dir_id found by LIKE in the
												// database. For example, if passage A was stored as
												// 5, a later item with A is saved with id 5.
												for(int l=0;l<paraImageBufferList.size();l++)
												{
													System.out.println("direction image json direction loop"+paraImageBufferList.get(l));
													if(paraImageBufferList.get(l).equals(para_text))
													{
														System.out.println("direction image are equal-----> p_id "+p_id);
														dirStat=1;
														String directionquery = "select dir_id from gk_dir where direction_text_url LIKE '"+para_text+"%'";
														System.out.println("direction image id is ------> "+directionquery);
														int localDirectionId= dbAdapter.selectParaIdFromDB(directionquery, null);
														System.out.println("direction image local database id---> "+localDirectionId);
														dbAdapter.insert(image_ques,image_opt1,image_opt2,image_opt3,image_opt4,ansVal,localDirectionId,image_solus,year+"");
													}
												}
												// For a passage not yet buffered, the id becomes
												// p_id+1. For example, after A took 5, a new passage
												// B is stored as 6 and its question is linked to 6.
												if(dirStat!=1)
												{         
													System.out.println("json direction image are unequal p_id====== "+p_id);
													paraImageBufferList.add(para_text);
													p_id=p_id+1;
													dbAdapter.insert_dir(p_id,image_para_t,year+"",para_text);
													dbAdapter.insert(image_ques,image_opt1,image_opt2,image_opt3,image_opt4,ansVal,p_id,image_solus,year+"");
												}										
											}

											else
											{
												// Image questions without a passage go to the image
												// question table through insert_i.
												System.out.println("This quest opt is- "+ques_n);

												byte[] image_ques = getBytes(ques_n);
												ques_n.recycle();
												byte[] image_opt1 = getBytes(opt1_n);
												opt1_n.recycle();
												byte[] image_opt2 = getBytes(opt2_n);
												opt2_n.recycle();
												byte[] image_opt3 = getBytes(opt3_n);
												opt3_n.recycle();
												byte[] image_opt4 = getBytes(opt4_n);
												opt4_n.recycle();

												byte[] image_sols = getBytes(sol);
												if(sol!=null)
												{
													sol.recycle();
												}
												dbAdapter.insert_i(image_ques,image_opt1,image_opt2,image_opt3,image_opt4,ansVal,image_sols,year+"");
											}
										}
										else
										{
											System.out.println("Image is null");
										}

										System.gc();
									}

									else
									{
										// An empty text solution is replaced with a fixed
										// placeholder text.
										if(solus.equals(""))
										{
											solus="No Soultion";
										}

										// Text passages follow the same grouping as image ones,
										// but use gk_idr for the passages, pp_id for the ids and
										// gk_id for the questions, linked by para_text_id. On the
										// first passage, the id is always max(dir_id)+1 with no
										// lookup by text.
										if(directionFlag==1)							
										{
											dirStat=0;
											System.out.println("The para- "+para_text_bb);
											System.out.println("The paraT- "+para_buffer_t);

											System.out.println("direction testing para_text is------> "+para_text);
											if(paraTextBufferList.isEmpty())
											{
												String query1="SELECT max(dir_id) from gk_idr";
												pp_id=dbAdapter.selectParaIdFromDB(query1, null)+1;

												if(pp_id==0)
												{
													pp_id=1;
												}
												else
												{
													System.out.println("p_id is not zero max---> "+pp_id);
												}

												System.out.println("direction testing parabuffertextstring is empty pp_id---> "+pp_id);
												paraTextBufferList.add(para_text);
												dbAdapter.insert_idr(pp_id,para_text,year+"");

											}
											for(int l=0;l<paraTextBufferList.size();l++)
											{
												System.out.println("direction testing paratextlist -------------->"+paraTextBufferList.get(l));

												System.out.println("direction match text is------------> "+para_text);

												if(paraTextBufferList.get(l).equals(para_text))
												{

													System.out.println("direction testing are equal p_id----> "+pp_id);
													dirStat=1;
													String directionquery = "select dir_id from gk_idr where dir_text LIKE '"+para_text+"%'";
													System.out.println("direction testing id is ------> "+directionquery);
													int localDirectionId= dbAdapter.selectParaIdFromDB(directionquery, null);
													System.out.println("direction testing database id is----> "+localDirectionId);
													System.out.println("direction testing final paratext id is-------> "+localDirectionId);

													ContentValues directionValues = new ContentValues();
													directionValues.put("question", ques);
													directionValues.put("op1", opt1);
													directionValues.put("op2", opt2);
													directionValues.put("op3", opt3);
													directionValues.put("op4", opt4);
													directionValues.put("answer", String.valueOf(ansVal));
													directionValues.put("solution", solus);
													directionValues.put("year", year);
													directionValues.put("para_text_id", String.valueOf(localDirectionId));
													directionValues.put("answertext", answ);
													System.out.println("The direction values are- " + directionValues);
													dbAdapter.insertRecordsInDB("gk_id", null, directionValues);
												}
											}
											if(dirStat!=1)
											{
												System.out.println("direction testing are unequal pid----> "+pp_id);
												paraTextBufferList.add(para_text);
												pp_id=pp_id+1;
												dbAdapter.insert_idr(pp_id,para_text,year+"");
												System.out.println("direction testing final paratext id is-------> "+pp_id);

												ContentValues directionValues = new ContentValues();
												directionValues.put("question", ques);
												directionValues.put("op1", opt1);
												directionValues.put("op2", opt2);
												directionValues.put("op3", opt3);
												directionValues.put("op4", opt4);
												directionValues.put("answer", String.valueOf(ansVal));
												directionValues.put("solution", solus);
												directionValues.put("year", year);
												directionValues.put("para_text_id", String.valueOf(pp_id));
												directionValues.put("answertext", answ);
												System.out.println("The direction values are- " + directionValues);
												dbAdapter.insertRecordsInDB("gk_id", null, directionValues);
											}

										}

										else
										{
											System.out.println("On ques---"+ques);
											// org.json's getString turns a JSON null into the
											// string "null", so a plain question is stored in gk
											// only when the question and all four options hold
											// real text.
											if(!ques.equals("null") && !opt1.equals("null") && !opt2.equals("null") &&
													!opt3.equals("null") && !opt4.equals("null"))
											{
												ContentValues questionValues = new ContentValues();
												questionValues.put("question", ques);
												questionValues.put("op1", opt1);
												questionValues.put("op2", opt2);
												questionValues.put("op3", opt3);
												questionValues.put("op4", opt4);
												questionValues.put("answer", String.valueOf(ansVal));
												questionValues.put("solution", solus);
												questionValues.put("year", year);
												questionValues.put("answertext", answ);
												System.out.println("Q- "+questionValues);
												dbAdapter.insertRecordsInDB("gk", null, questionValues);
												System.out.println("The fd_name is- " +ques);

											}
											else
											{
												System.out.println("One part null");
											}
										}
									}

									System.gc();
									// Progress goes up by one every second item, so 100 items add
									// 50. The counter is not reset between URLs, so the second URL
									// continues from where the first left off.
									if(i%2==0)
									{
										progress++;
									}

									mProgressDialog.setProgress((int)progress);
								} //for loop ends

								// Both flags are lowered once all items of this URL are stored.
								ApplicationConstant.questionDownloadFlagScreen = false;
								SERVER_ERROR_FLAG = false;
							

								if(!ApplicationConstant.questionDownloadFlagService&&!ApplicationConstant.questionDownloadFlagScreen) 
								{
									System.out.println("priority both flag are false screen");
								}		
							}
							else
							{
								ApplicationConstant.questionDownloadFlagScreen = false;

								// The dialog and the toast are UI calls, so they are posted to the
								// main thread from this background method.
								runOnUiThread(new Runnable()
								{
									public void run()
									{
										if(mProgressDialog!=null)
										{
											mProgressDialog.dismiss();
										}
										
										Toast.makeText(getApplicationContext(),"There are no questions available on server.", Toast.LENGTH_SHORT).show();
									}
								});
								// A cancelled AsyncTask calls onCancelled instead of
								// onPostExecute. The button label is therefore not refreshed, and
								// the second URL is never fetched.
								cancel(false);
								return null;
							}
						}
						catch (JSONException e) 
						{
							ApplicationConstant.questionDownloadFlagScreen = false;
							SERVER_ERROR_FLAG = true;
							System.out.println("Inside catch Exception JSON");

							BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e);
						}
						catch (ParseException e1) 
						{
							ApplicationConstant.questionDownloadFlagScreen = false;
							SERVER_ERROR_FLAG = true;
							e1.printStackTrace();
							BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",e1);
						}
					}
					else
					{
						ApplicationConstant.questionDownloadFlagScreen = false;
						SERVER_ERROR_FLAG = true;
						System.out.println("server error result null else block");
					}


				}
				catch (Exception ex) 
				{
					ApplicationConstant.questionDownloadFlagScreen = false;
					SERVER_ERROR_FLAG = true;
					System.out.println("server error result null 2 else block");
					BugSenseHandler.log("Exception in PracticeTest screen Oncreate() ",ex);
					ex.printStackTrace();
					if(mProgressDialog!=null)
					{
						mProgressDialog.dismiss();
					}
					return null;
				}
				try
				{
					// When closing fails, current is advanced here and again below, so the next
					// URL is skipped.
					in.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					current++;
				} 
				current++;
			}
			return null;
		}
		@Override 
		protected void onProgressUpdate(String... progress)
		{
			System.out.println("The Progress is- "+progress);
			System.gc();
			Log.d("ANDRO_ASYNC",progress[0]);
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}
		@Override 
		protected void onPostExecute(String unused)
		{
			System.gc();
			System.out.println("All 2 priority question have been downloaded in practiceTest");

			if(mProgressDialog!=null)
			{
				System.out.println("dialog not null dismiss");
				mProgressDialog.dismiss();
			}
			
			System.out.println("server error flag----> "+SERVER_ERROR_FLAG);
			if(!SERVER_ERROR_FLAG)
			{
				System.out.println("filename is---> "+fileName);
				ApplicationUtil.updateYearDownloadStatus(context, 0, "year"+year);
				Toast.makeText(PractiseTestBytecode.this,"New questions for Year "+year+" have been downloaded.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				System.out.println("server error result null");
				Toast.makeText(PractiseTestBytecode.this,ApplicationConstant.SEVER_ERROR, Toast.LENGTH_SHORT).show();
			}
			boolean existStatus = ApplicationUtil.fetchYearDownloadStatus(context, "year"+year);
			System.out.println("year " + year + " exist status is------------: " + existStatus);
			if(existStatus)
			{
				System.out.println("st button text 1");
				btn.setText("Start Test");
			}
			else
			{
				System.out.println("st button text 2");
				btn.setText("Start Download");
			}
		}

		@Override
		protected void onCancelled() 
		{
			System.out.println("download cancelled");
			super.onCancelled();
		}
	}

}
