/*
 * Lists exam years and, when the user taps one, downloads that year's questions from two web
 * endpoints into the local database. A row click sets yearId, path and an alert text, checks
 * connectivity, and then opens a confirm dialog; confirming calls startDownload, which starts
 * DownloadWebPageTask and DownloadWebPageTask1 with "?year=" plus yearId. Each task reads a JSON
 * object with "count" and "result", cleans every question field, turns the answer into an index
 * from 1 to 4, and writes rows through DBAdapter into a table chosen by the item's image and
 * direction flags. Both tasks share dbAdapter, SERVER_ERROR_FLAG, dirStat, pp_id and the two
 * direction buffer lists. yearId must be set by a row click before startDownload runs.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;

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
import java.util.ArrayList;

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

public class RefreshScreen extends Activity {

	/**
	 * Created and shown by DownloadWebPageTask before its download starts; dismissing it for any
	 * reason calls that task's onDismiss, which cancels the task.
	 */
	private ProgressDialog mProgressDialog1;
	/**
	 * Row order matters: the adapter's click handler maps a row's position, not its ItemBO
	 * contents, to a year.
	 */
	private ArrayList<ItemBO> mListItem;
	private String errorMsg = "Unable to process";
	private ListView listview;
	/**
	 * Set together with fileName on each row click; for example, row 3 gives
	 * SELECT_SUBJECT_FILE_PATH followed by "2003.txt".
	 */
	private String path;
	/**
	 * Year string sent as the "year" query parameter, passed to deleteDatafromTable, and used in
	 * the "year" + yearId status key; the default row case leaves it at whatever an earlier click
	 * set.
	 */
	private String yearId;
	private String fileName;
	/**
	 * Holds the return value of the most recent selectRecordsFromDBList call, which the tasks use
	 * to run their insert statements.
	 */
	public ArrayList<ArrayList<String>> stringList;
	/**
	 * Obtained inside doInBackground through DBAdapter.getDBAdapterInstance, so it stays null
	 * until a download has returned a non-zero count.
	 */
	public DBAdapter dbAdapter;
	/**
	 * Written by both download tasks. It is set false after a parse finishes and true on JSON,
	 * parse or stream errors, and only DownloadWebPageTask's onPostExecute reads it to choose the
	 * toast.
	 */
	public boolean SERVER_ERROR_FLAG;
	/**
	 * Per-question marker for direction items: reset to 0, then set to 1 when the item's direction
	 * text is already in a buffer list, so the "new direction" branch is skipped.
	 */
	public int dirStat;
	/**
	 * Result of the last isInternetOn call, made just before the confirm dialog would be shown.
	 */
	private boolean internetStat;

	private Context context;

	/**
	 * Direction texts of text-only questions already written to gk_idr during this activity's
	 * life. Each text is added once, so the matching loop inserts a question at most once.
	 */
	private ArrayList<String> paraTextBufferList = new ArrayList<String>();
	/**
	 * Same role as paraTextBufferList, but for image questions whose directions go to gk_dir.
	 */
	private ArrayList<String> paraImageBufferList = new ArrayList<String>();

	/**
	 * Last dir_id handed out for text directions. It is seeded from max(dir_id) of gk_idr plus one
	 * when paraTextBufferList is empty and then grows by one per new direction; both tasks share
	 * it.
	 */
	public int pp_id = 0;
	/**
	 * Built in onCreate as the app's private files directory, for example
	 * /data/data/<package>/files/, with a trailing separator so a file name can be appended.
	 */
	String SELECT_SUBJECT_FILE_PATH;

	/**
	 * Overwritten by every decode_img call, so after a download it holds only the last image
	 * decoded.
	 */
	private Bitmap bm;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature has to be requested before setContentView adds content, so this call
		// must stay ahead of the layout call.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.refresh);

		// The separators here are added by hand rather than taken from a Context call, so the
		// result is always the /data/data/<package>/files/ form.
		SELECT_SUBJECT_FILE_PATH = File.separator + "data" + File.separator
		+ "data" + File.separator + getApplicationContext().getPackageName()
		+ File.separator + "files" + File.separator;

		// Kept so the background tasks can pass a Context to
		// ApplicationUtil.updateYearDownloadStatus.
		context = this;
		// Bug sense initiation
		BugSenseHandler.setup(this, "YOUR_BUGSENSE_API_KEY");
		listview = (ListView) findViewById(R.id.listsubject);
		// Sets the custom title chosen above; it runs after setContentView so the title layout,
		// which holds title_back, exists when findViewById looks for it below.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.window_title_sync);
		mListItem = ItemBO.getItems();
		System.out.println("The items are- " + mListItem);

		// getView in ListAdapter inflates its own list_item layout for each row, so the id passed
		// here does not shape how rows look.
		listview.setAdapter(new ListAdapter(RefreshScreen.this,
				R.id.listsubject, mListItem));
		Button titleBack = (Button) findViewById(R.id.title_back);
		// The title bar's back button closes the screen the same way the hardware back key does in
		// onKeyDown.
		titleBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	/*
	 * THis is the error display, the error which will pop up in case of any
	 * processing error
	 */
	public void displayErrorMsg(String msg) {
		// Builds a one-button alert; the OK listener is empty because an AlertDialog button closes
		// the dialog by itself.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Error!");
		alertDialog.setMessage(msg);

		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		// Showing Alert Message
		alertDialog.show();
	}

	/*
	 * createDownload() shows a dialog with the given text and Download and
	 * Cancel buttons.
	 */

	protected void createDownload(String text_val) {
		// Confirm dialog shown after a row click; text_val is the year-specific alert text chosen
		// in the adapter's switch.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_down);
		// Cancelable, so the back key closes the dialog without starting any download.
		dialog.setCancelable(true);

		TextView tv1 = (TextView) dialog.findViewById(R.id.text_sub);
		tv1.setTextColor(Color.BLACK);
		tv1.setTextSize(18);
		tv1.setText(text_val);

		Button btnn = (Button) dialog.findViewById(R.id.btn_download);
		btnn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before the downloads start, so it is gone by the time
				// DownloadWebPageTask shows its progress dialog.
				dialog.dismiss();
				startDownload();
			}
		});

		Button btnnc = (Button) dialog.findViewById(R.id.btn_cancel);
		btnnc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/*
	 * startDownload() starts both download tasks for the selected year.
	 */
	protected void startDownload() {
		// Both URLs use the current yearId; for example, yearId "2005" gives
		// ApplicationConstant.URL + "?year=2005".
		String url = ApplicationConstant.URL + "?year=" + yearId;
		String url1 = ApplicationConstant.URL1 + "?year=" + yearId;
		System.out.println("Exam url 1-----. " + url);
		System.out.println("Exam url 2-----. " + url1);
		// The two tasks write to the same database tables, buffer lists, pp_id and
		// SERVER_ERROR_FLAG, so work done by one affects the direction ids the other hands out.
		new DownloadWebPageTask().execute(url);
		new DownloadWebPageTask1().execute(url1);
	}

	/**
	 * Main download task: it shows a horizontal progress dialog, fetches and parses the first
	 * question feed, clears the year's old rows, stores each item, and reports success or failure
	 * with a toast. As the dialog's dismiss listener it cancels itself whenever the dialog goes
	 * away.
	 */
	private class DownloadWebPageTask extends
	AsyncTask<String, String, String> implements OnDismissListener {

		InputStream in = null;
		int response = -1;
		private HttpURLConnection httpConn;
		private StringBuilder sb;
		/**
		 * Percentage shown in the dialog; it grows by 100 / count for each item, so it reaches
		 * about 100 after the last of "count" items.
		 */
		private double progress = 0;
		private String result1;
		private String opt1, opt2, opt3, opt4;
		private String q_type;
		private String ques, year;
		private byte[] para_buffer;
		private String para_buffer_t;
		private String solus;
		private String answ;
		/**
		 * directionFlag holds the item's direction_id; a value of 1 sends the question through the
		 * shared-direction branches.
		 */
		private int directionFlag, notnullFlag;
		private String para_text, para_text_b;
		private String para_text_bb;
		/**
		 * Last gk_dir id assigned by this task for image directions. It is separate from
		 * DownloadWebPageTask1's p_id but seeded from the same table.
		 */
		private int p_id;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Runs on the UI thread before doInBackground, so the dialog is on screen before any
			// network work starts.
			mProgressDialog1 = new ProgressDialog(RefreshScreen.this);
			mProgressDialog1.setMessage("Downloading new questions");
			mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Not cancelable, so the back key cannot dismiss the dialog and thereby cancel the
			// task through onDismiss.
			mProgressDialog1.setCancelable(false);
			mProgressDialog1.show();
			// The listener is set after show(), so every later dismiss, including the one in
			// onPostExecute, ends in onDismiss.
			mProgressDialog1.setOnDismissListener(this);

		}

		@Override
		protected String doInBackground(String... aurl) {
			int count;

			try {

				// Only the first argument is used; startDownload always passes exactly one URL.
				URL url = new URL(aurl[0]);
				URLConnection conn = url.openConnection();
				// Throwing here skips all parsing and lands in the outer catch, which sets
				// SERVER_ERROR_FLAG.
				if (!(conn instanceof HttpURLConnection))
					throw new IOException("Not an HTTP connection");

				// Connection failures are only logged here; if the response is not 200, in stays
				// null and the reader built below fails, which the next catch records by setting
				// SERVER_ERROR_FLAG.
				try {
					httpConn = (HttpURLConnection) conn;
					httpConn.setAllowUserInteraction(false);
					httpConn.setInstanceFollowRedirects(true);
					httpConn.setRequestMethod("GET");
					httpConn.connect();
					response = httpConn.getResponseCode();

					if (response == HttpURLConnection.HTTP_OK) {
						in = httpConn.getInputStream();
					}
				} catch (Exception ex) {
					ex.printStackTrace();

					BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", ex);
				}

				// Fixed length, used only to report progress
				int lenghtOfFile = 18626;

				Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

				try {
					// ISO-8859-1 maps each byte to one char, so any byte sequence decodes without
					// error; the 8 is the reader's buffer size in chars.
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(in, "iso-8859-1"), 8);
					sb = new StringBuilder();
					String line = null;

					sb = new StringBuilder();
					// The first line is appended without a null check, so an empty body becomes
					// "null\n", which JSONObject then rejects with a JSONException.
					sb.append(reader.readLine() + "\n");
					while ((line = reader.readLine()) != null) {

						sb.append(line + "\n");
					}

					byte data[] = new byte[256];
					long total = 0;

					// Percent is total * 100 / 18626; for example, total 9313 publishes "50". The
					// value is sent as a string because the task's progress type is String.
					while ((count = in.read(data)) != -1) {
						total += count;
						System.out.println("The total is- " + total);

						// publishing the progress....
						System.out.println("The publish value is- "
								+ (int) ((total * 100) / lenghtOfFile));
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					}

					in.close();

					result1 = sb.toString();
					System.out.println("The result is- " + result1);
						
						try {

							// The body must be a JSON object whose "count" and "result" members
							// exist; getString on a missing key throws JSONException, which sets
							// SERVER_ERROR_FLAG below.
							JSONObject json = new JSONObject(result1);
							String resultCount = json.getString("count");
							System.out.println("total count is---> " + resultCount);

							String resultJson = json.getString("result");
							// "result" is read as a string and parsed again, so it must itself
							// hold JSON array text.
							JSONArray jArray = new JSONArray(resultJson);

							System.out
							.println("Exam The jARRAY lenght is- "
									+ jArray.length() + "year selected---. " + yearId);

							if (jArray != null) {
								System.gc();
								// A count of "0" goes to the cancel branch at the end, which
								// stores nothing.
								if ((resultCount != null)
										&& !resultCount.equals("0")) {
									System.gc();
									// The step uses the server's count, not jArray.length(); with
									// count 40 each item adds 2.5, and with count 25 each adds 4.
									double quesTotal = Double.parseDouble(resultCount);
									double proIcre = 100 / quesTotal;

									// The status key is "year" plus the year string, for example
									// "year2003"; onPostExecute writes the same key again after
									// success.
									ApplicationUtil.updateYearDownloadStatus(
											context, 0, "year" + yearId);
									
									dbAdapter = DBAdapter
									.getDBAdapterInstance(RefreshScreen.this);
									dbAdapter.createTableifNotExist();

									System.out.println("proIncre is-------> "
											+ proIcre);
									// Called before any insert for this year, so a repeated
									// download starts from a cleared year; the boolean result is
									// only logged.
									boolean dataDeleted = dbAdapter
									.deleteDatafromTable(yearId);
									System.out.println("data deleted from DB-> "
											+ yearId + " status-- "
											+ dataDeleted);

									for (int i = 0; i < jArray.length(); i++) {
										System.gc();

										// Reset for every item so an answer index never carries
										// over from the previous question.
										int ansVal = 0;
										progress += proIcre;
										System.out
										.println("json initial ans val--> "
												+ ansVal);
										mProgressDialog1
										.setProgress((int) progress);
										notnullFlag = 0;
										JSONObject json_data = jArray
										.getJSONObject(i);
										// Every text field gets the same cleaning: single quotes
										// and semicolons are removed and double quotes become
										// spaces, so the single-quoted SQL literals built below
										// stay whole. For example, He said "it's; ok" becomes He
										// said  its ok with two spaces.
										ques = json_data.getString("question").toString();
										ques = ques.replace("'", "");
										ques = ques.replace('"', ' ');
										ques = ques.replace(";", "");
										
										System.out.println("The download question is- "+ques);
										opt1 = json_data.getString("op1")
										.toString();
										opt1 = opt1.replace("'", "");
										opt1 = opt1.replace('"', ' ');
										opt1 = opt1.replace(";", "");
										System.out.println("THe op1 val is- "+opt1);
										opt2 = json_data.getString("op2")
										.toString();
										opt2 = opt2.replace("'", "");
										opt2 = opt2.replace('"', ' ');
										opt2 = opt2.replace(";", "");
										opt3 = json_data.getString("op3")
										.toString();
										opt3 = opt3.replace("'", "");
										opt3 = opt3.replace('"', ' ');
										opt3 = opt3.replace(";", "");
										opt4 = json_data.getString("op4")
										.toString();
										opt4 = opt4.replace("'", "");
										opt4 = opt4.replace('"', ' ');
										opt4 = opt4.replace(";", "");
										answ = json_data.getString("answers")
										.toString();
										answ = answ.replace("'", "");
										answ = answ.replace('"', ' ');
										answ = answ.replace(";", "");
										// year is not cleaned; the inserts that use it double any
										// single quote instead.
										year = json_data.getString("year")
										.toString();
										System.out.println("json ans is -- > "
												+ answ);
										System.out
										.println("json opt1 is--> "
												+ opt1);
										System.out
										.println("json opt2 is--> "
												+ opt2);
										System.out
										.println("json opt3 is--> "
												+ opt3);
										System.out
										.println("json opt4 is--> "
												+ opt4);
										// The index comes from comparing the cleaned answer with
										// the cleaned options. For example, an answer equal to op3
										// gives 3; an answer matching op4 or none of the options
										// gives 4.
										if (answ.equals(opt1)) {
											System.out.println("json One");
											ansVal = 1;
										} else if (answ.equals(opt2)) {
											System.out.println("json Two");
											ansVal = 2;
										} else if (answ.equals(opt3)) {
											System.out.println("json Three");
											ansVal = 3;
										} else {
											System.out.println("json four");
											ansVal = 4;
										}
										solus = json_data.getString(
										"solution").toString();
										solus = solus.replace("'", "");
										solus = solus.replace('"', ' ');
										solus = solus.replace(";", "");
										
										System.out.println("The solution is- "+solus);
										// direction_txt is the shared passage text, or its image
										// URL for image items; identical texts are matched so that
										// questions can point at one direction row.
										para_text = json_data.getString(
										"direction_txt").toString();
										para_text = para_text.replace("'", "");
										para_text = para_text.replace('"', ' ');
										para_text = para_text.replace(";", "");
										directionFlag = json_data
										.getInt("direction_id");
										System.out.println("DIR ID- "+json_data
												.getInt("direction_id")+ " and direction- "+json_data.getString("direction_txt"));
										System.out.println("The i val is- "+i);
										// img_id 1 means the question, options, solution and
										// direction are image URLs that decode_img fetches one by
										// one.
										int _type = json_data.getInt("img_id");
										if (_type == 1) {
											Bitmap ques_n, opt1_n, opt2_n, opt3_n, opt4_n, sol;
											// Each decode_img call is a separate blocking HTTP
											// request; decode_img is synchronized, so image
											// fetches from both tasks run one at a time.
											ques_n = decode_img(ques);
											// opt1
											opt1_n = decode_img(opt1);
											// opt2
											opt2_n = decode_img(opt2);

											// opt3
											opt3_n = decode_img(opt3);

											// opt4
											opt4_n = decode_img(opt4);

											sol = decode_img(solus);
											// Only the question and the four options must decode;
											// a null solution or direction bitmap goes to
											// getBytes, which then stores the notfound image
											// instead.
											if ((ques_n != null)
													&& (opt1_n != null)
													&& (opt2_n != null)
													&& (opt3_n != null)
													&& (opt4_n != null)) {

												if (directionFlag == 1) {
													Bitmap para_t = decode_img(para_text);
													if (solus.equals("null")) {
														solus = ApplicationConstant.NO_SOLUTION_URL;
													}
													System.out.println(
													"This question is image");
													// Each bitmap is stored as PNG bytes from getBytes.
													byte[] image_ques = getBytes(ques_n);
													byte[] image_opt1 = getBytes(opt1_n);
													byte[] image_opt2 = getBytes(opt2_n);
													byte[] image_opt3 = getBytes(opt3_n);
													byte[] image_opt4 = getBytes(opt4_n);
													byte[] image_para_t = getBytes(para_t);
													byte[] image_solus = getBytes(sol);
													System.out.println("direction image paraText is------> "+ para_text);

													// Image directions follow the same pattern as text
													// directions: the first one seeds p_id from the
													// table, known texts are looked up again by text,
													// and unknown texts get the next id.
													dirStat = 0;
													// Seeding happens only while the list is empty; if
													// the max query yields -1, p_id would be 0 and is
													// set to 1. For example, a max of 7 seeds 8.
													if(paraImageBufferList.isEmpty()){
														System.out.println("json direction image parabufferImage is empty");
														String query = "SELECT max(dir_id) from gk_dir";
														p_id = dbAdapter.selectParaIdFromDB(query,null) + 1;
														if(p_id == 0){
															p_id = 1;
														}else{
															System.out.println("p_id is not zero max---> "+p_id);
														}
														System.out.println("parabuffer list is reset max paraId is---> "+p_id);
														paraImageBufferList.add(para_text);
														// The direction row is written right away, so the
														// loop below finds the new text and inserts the
														// question using the id looked up from the table.
														dbAdapter.insert_dir(p_id, image_para_t, year, para_text);
													}
													for (int l = 0; l < paraImageBufferList.size(); l++) {
														System.out.println("direction image json direction loop" + paraImageBufferList.get(l));
														if (paraImageBufferList.get(l).equals(para_text)) {
															System.out.println("direction image are equal-----> p_id "+p_id+" and direction is---> "+para_text);
															dirStat = 1;
															// LIKE with a trailing % matches any stored
															// direction_text_url that begins with para_text, so
															// the id comes from the table rather than from p_id.
															String directionquery = "select dir_id from gk_dir where direction_text_url LIKE '"+ para_text+ "%'";
															System.out.println("direction image id is ------> "+ directionquery);
															int localDirectionId = dbAdapter.selectParaIdFromDB(directionquery,null);
															System.out.println("direction image local database id---> "+localDirectionId);
															System.out.println("direction image equal question to insert is----> "+ques);
															dbAdapter.insert(image_ques, image_opt1, image_opt2,image_opt3, image_opt4, ansVal,localDirectionId, image_solus, year);
														}
													}
													// For a direction text not seen before, the next id
													// is p_id + 1; for example, after seeding 8, the
													// next new direction gets 9 and its question is
													// stored with 9.
													if (dirStat != 1) {
														System.out.println("json direction image are unequal p_id====== "+p_id+" and direction is--->"+para_text);
														System.out.println("direction image unequal question to insert is----> "+ques);
														paraImageBufferList.add(para_text);
														p_id += 1;
														dbAdapter.insert_dir(p_id, image_para_t, year, para_text);
														dbAdapter.insert(image_ques, image_opt1, image_opt2,image_opt3, image_opt4, ansVal,p_id, image_solus, year);
													}
												} else {
													// Image questions without a direction are stored
													// through insert_i with no direction id.
													System.out.println("This quest opt is- " + ques_n);

													byte[] image_ques = getBytes(ques_n);
													byte[] image_opt1 = getBytes(opt1_n);
													byte[] image_opt2 = getBytes(opt2_n);
													byte[] image_opt3 = getBytes(opt3_n);
													byte[] image_opt4 = getBytes(opt4_n);
													byte[] image_sols = getBytes(sol);

													dbAdapter.insert_i(image_ques, image_opt1, image_opt2, image_opt3, image_opt4, ansVal, image_sols, year);
												}
											} else
												System.out.println("Image is null");
										} else {

											// An empty solution is replaced with placeholder text
											// so the stored row always has something to show.
											if (solus.equals("")) {
												solus = "No Soultion";
											}

											// Text directions are stored through insert_idr in
											// gk_idr, and their questions go to gk_id with
											// para_text_id pointing at the direction.
											if (directionFlag == 1) {

												dirStat = 0;
												System.out.println("The para- "+para_text_bb);
												System.out.println("The paraT- "+ para_buffer_t);
												
												System.out.println("direction testing para_text is------> "+ para_text);

												// The first text direction seen by either task seeds
												// pp_id from max(dir_id) of gk_idr plus one, and a
												// result of 0 becomes 1.
												if (paraTextBufferList.isEmpty()) {

													String query1 = "SELECT max(dir_id) from gk_idr";
													pp_id = dbAdapter.selectParaIdFromDB(query1,null) + 1;
													if (pp_id == 0) {
														pp_id = 1;

													} else {
														System.out.println("p_id is not zero max---> "+ pp_id);

													}
													System.out.println("direction testing parabuffertextstring is empty pp_id---> "+ pp_id);
													paraTextBufferList.add(para_text);

													// The year column of the direction row gets yearId,
													// the year the user picked, rather than the item's
													// own year field.
													dbAdapter.insert_idr(pp_id, para_text,"" + yearId);

												}
												for (int l = 0; l < paraTextBufferList
												.size(); l++) {
													System.out.println("direction testing paratextlist -------------->"
															+ paraTextBufferList
															.get(l));
													System.out.println("direction match text is------------> "+ para_text);
													if (paraTextBufferList.get(l)
															.equals(para_text)) {
														System.out
														.println("direction testing are equal p_id----> "
																+ pp_id);
														dirStat = 1;
														// The direction id is found by text prefix, as in
														// the image branch.
														String directionquery = "select dir_id from gk_idr where dir_text LIKE '"
															+ para_text
															+ "%'";
														System.out
														.println("direction testing id is ------> "
																+ directionquery);
														int localDirectionId = dbAdapter
														.selectParaIdFromDB(
																directionquery,
																null);
														System.out
														.println("direction testing database id is----> "
																+ localDirectionId);
														System.out
														.println("direction testing final paratext id is-------> "
																+ localDirectionId);

														// The insert is run through selectRecordsFromDBList,
														// and only year has its quotes doubled; the other
														// fields were already stripped of quotes above.
														String query = "insert into gk_id(question,op1,op2,op3,op4,answer,solution,year,para_text_id,answertext) values ('"
															+ ques
															+ "','"
															+ opt1
															+ "','"
															+ opt2
															+ "','"
															+ opt3
															+ "','"
															+ opt4
															+ "','"
															+ ansVal
															+ "','"
															+ solus
															+ "','"
															+ year.replace("'", "''")
															+ "','"
															+ localDirectionId
															+ "','"
															+ answ
															+ "')";
														System.out
														.println("The direction query is- "
																+ query);
														stringList = dbAdapter
														.selectRecordsFromDBList(
																query,
																null);

													}
												}

												// A new text direction takes pp_id + 1; this branch
												// writes yearId into the question's year column,
												// where the matched branch writes the item's year.
												if (dirStat != 1) {
													System.out
													.println("direction testing are unequal pid----> "
															+ pp_id);
													paraTextBufferList
													.add(para_text);
													pp_id += 1;
													dbAdapter.insert_idr(
															pp_id,
															para_text, ""
															+ yearId);
													System.out
													.println("direction testing final paratext id is-------> "
															+ pp_id);

													String query = "insert into gk_id(question,op1,op2,op3,op4,answer,solution,year,para_text_id,answertext) values ('"
														+ ques
														+ "','"
														+ opt1
														+ "','"
														+ opt2
														+ "','"
														+ opt3
														+ "','"
														+ opt4
														+ "','"
														+ ansVal
														+ "','"
														+ solus
														+ "','"
														+ yearId
														+ "','"
														+ pp_id
														+ "','"
														+ answ
														+ "')";
													System.out
													.println("The direction query is- "
															+ query);
													stringList = dbAdapter
													.selectRecordsFromDBList(
															query, null);
												}
											}

											else {
												System.out.println("On ques---"+ ques);
												// org.json returns the text "null" for a JSON null,
												// so an item whose question or any option is null is
												// skipped instead of being stored.
												if (!(ques.equals("null")) && !(opt1.equals("null")) && !(opt2.equals("null")) && !(opt3.equals("null")) && !(opt4.equals("null"))) {

													// Plain text questions go to gk, with no direction
													// id.
													String query = "insert into gk(question,op1,op2,op3,op4,answer,solution,year,answertext) values ('"+ ques+ "','"+ opt1+ "','"+ opt2+ "','"+ opt3+ "','"+ opt4+ "','"+ ansVal+ "','"+ solus+ "','"+ year.replace("'", "''")+ "','"+ answ+ "')";
													System.out.println("Q- " + query);
													stringList = dbAdapter.selectRecordsFromDBList(query,null);
													System.out.println("The fd_name is- " + ques);
												} else {
													System.out.println("One part null");
												}
											}

										}
									}
								} else {
									// No questions for this year: nothing is stored or reported as downloaded.
									if (mProgressDialog1 != null) {
										mProgressDialog1.dismiss();
									}
									// Because the task is cancelled, AsyncTask calls onCancelled
									// instead of onPostExecute, so no toast is shown for this
									// year.
									cancel(false);
								}
							} else {
								Looper.prepare();
								if (mProgressDialog1 != null) {
									mProgressDialog1.dismiss();
								}
								Looper.loop();
							}
							// Reached after all items are processed, and also after the count-zero
							// cancel, so parse success clears any earlier error flag.
							SERVER_ERROR_FLAG = false;
						} catch (JSONException e1) {
							e1.printStackTrace();
							SERVER_ERROR_FLAG = true;
							System.out.println("Inside catch Exception JSON");
							BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e1);
						}

						catch (ParseException e1) {
							SERVER_ERROR_FLAG = true;
							e1.printStackTrace();

							BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e1);

						}

					
					// The String result is never used; onPostExecute reads SERVER_ERROR_FLAG
					// instead.
					return null;
				} catch (Exception e) {
					// Stream and reader failures, including the null stream from a non-200
					// response, end here and mark a server error.
					e.printStackTrace();
					SERVER_ERROR_FLAG = true;
					BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Bad URLs and non-HTTP connections end here.
				SERVER_ERROR_FLAG = true;
				BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e);
			}

			return null;

		}

		/**
		 * Runs on the UI thread for each publishProgress; the value is the percent string built in
		 * the read loop.
		 */
		protected void onProgressUpdate(String... progress) {
			System.out.println("The Progress is- " + progress);
			Log.d("ANDRO_ASYNC", progress[0]);
			// Integer.parseInt expects the plain number that publishProgress sent, for example
			// "50".
			mProgressDialog1.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String unused) {
			System.out.println("on post execute called first");
			// Dismissing the dialog also runs onDismiss, which calls cancel on this task.
			if (mProgressDialog1 != null) {
				System.out.println("dialog not null dismiss");
				mProgressDialog1.dismiss();
			}
			System.out.println("server error flag----> " + SERVER_ERROR_FLAG);
			// Any JSON, parse or stream error marks the download as failed and the user sees the
			// server error toast instead.
			if (!SERVER_ERROR_FLAG) {
				if (yearId != null) {
					ApplicationUtil.updateYearDownloadStatus(context, 0, "year" + yearId);
				}
			
				// year is the field of the last item processed, so it names the item's year rather
				// than yearId; if no item was read it is still null.
				Toast.makeText(RefreshScreen.this,"New questions for Year " + year + " have been downloaded." ,Toast.LENGTH_SHORT).show();
			} else {
				System.out.println("server error result null");
				Toast.makeText(RefreshScreen.this, ApplicationConstant.SEVER_ERROR, Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onDismiss(DialogInterface arg0) {
			System.out.println("dismiss listener called");
			cancel(true);
		}

		@Override
		protected void onCancelled() { 
			System.out.println("on cancelled called");
			cancel(true);
		}

	}

	/**
	 * Second download task for the URL1 feed: it parses and stores items the same way as
	 * DownloadWebPageTask but shows no dialog, publishes no progress, deletes no old rows and
	 * shows no toast. It shares pp_id, dirStat, the buffer lists, dbAdapter and SERVER_ERROR_FLAG
	 * with the first task, so directions seen by one are reused by the other. Errors outside JSON
	 * parsing are only logged and do not set SERVER_ERROR_FLAG.
	 */
	private class DownloadWebPageTask1 extends
	AsyncTask<String, String, String> {

		InputStream in = null;
		int response = -1;
		private HttpURLConnection httpConn;
		private StringBuilder sb;
		private String result1;
		private String opt1, opt2, opt3, opt4;
		private String q_type;
		private String ques, year;
		private byte[] para_buffer;
		private String para_buffer_t;
		private String solus;
		private String answ;
		private int directionFlag, notnullFlag;
		private String para_text, para_text_b;
		private String para_text_bb;
		private int p_id;
		
		/**
		 * Nothing is prepared on the UI thread; this task has no dialog of its own.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... aurl) {
			int count;

			try {

				URL url = new URL(aurl[0]);
				URLConnection conn = url.openConnection();
				if (!(conn instanceof HttpURLConnection))
					throw new IOException("Not an HTTP connection");

				try {
					httpConn = (HttpURLConnection) conn;
					httpConn.setAllowUserInteraction(false);
					httpConn.setInstanceFollowRedirects(true);
					httpConn.setRequestMethod("GET");
					httpConn.connect();
					response = httpConn.getResponseCode();

					if (response == HttpURLConnection.HTTP_OK) {
						in = httpConn.getInputStream();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", ex);
				}

				// Kept only for the log line and the percent printed in the read loop below.
				int lenghtOfFile = 18626;

				Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

				try {
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(in, "iso-8859-1"), 8);
					sb = new StringBuilder();
					String line = null;

					sb = new StringBuilder();
					sb.append(reader.readLine() + "\n");
					while ((line = reader.readLine()) != null) {

						sb.append(line + "\n");
					}

					byte data[] = new byte[256];
					long total = 0;

					// Bytes are counted and logged, but publishProgress is never called here, so
					// onProgressUpdate does not run for this task.
					while ((count = in.read(data)) != -1) {
						total += count;
						System.out.println("The total is- " + total);
						System.out.println("The publish value is- "
								+ (int) ((total * 100) / lenghtOfFile));

					}

					in.close();

					result1 = sb.toString();
					System.out.println("The result is- " + result1);

					try {

						JSONObject json = new JSONObject(result1);
						String resultCount = json.getString("count");
						System.out.println("total count is---> " + resultCount);

						String resultJson = json.getString("result");
						JSONArray jArray = new JSONArray(resultJson);

						System.out.println("Exam The jARRAY lenght is- " + jArray.length() + "year selected---. " + yearId);

						if (jArray != null) {
							System.gc();
							double proIcre = 0;
							// A count of "0" simply skips storage here; unlike the first task
							// there is no cancel, and the flag is still cleared below.
							if ((resultCount != null) && !resultCount.equals("0")) {
								System.gc();

								// This writes the same status key as the first task, for example
								// "year2003" for yearId "2003".
								ApplicationUtil.updateYearDownloadStatus(context, 0, "year" + yearId);
								
								dbAdapter = DBAdapter.getDBAdapterInstance(RefreshScreen.this);
								// Unlike the first task, no rows are deleted before inserting, so
								// these items are added to whatever the first task stored.
								dbAdapter.createTableifNotExist();

								// proIcre stays 0 because this task tracks no progress.
								System.out.println("proIncre is-------> " + proIcre);

								for (int i = 0; i < jArray.length(); i++) {
									System.gc();

									int ansVal = 0;
									System.out.println("json initial ans val--> "+ ansVal);
									notnullFlag = 0;
									JSONObject json_data = jArray.getJSONObject(i);
									ques = json_data.getString("question").toString();
									ques = ques.replace("'", "");
									ques = ques.replace('"', ' ');
									ques = ques.replace(";", "");
									
									System.out.println("The download question is- "+ques);
									opt1 = json_data.getString("op1").toString();
									opt1 = opt1.replace("'", "");
									opt1 = opt1.replace('"', ' ');
									opt1 = opt1.replace(";", "");
									System.out.println("THe op1 val is- "+opt1);
									opt2 = json_data.getString("op2").toString();
									opt2 = opt2.replace("'", "");
									opt2 = opt2.replace('"', ' ');
									opt2 = opt2.replace(";", "");
									opt3 = json_data.getString("op3").toString();
									opt3 = opt3.replace("'", "");
									opt3 = opt3.replace('"', ' ');
									opt3 = opt3.replace(";", "");
									opt4 = json_data.getString("op4").toString();
									opt4 = opt4.replace("'", "");
									opt4 = opt4.replace('"', ' ');
									opt4 = opt4.replace(";", "");
									answ = json_data.getString("answers").toString();
									answ = answ.replace("'", "");
									answ = answ.replace('"', ' ');
									answ = answ.replace(";", "");
									year = json_data.getString("year").toString();
									System.out.println("json ans is -- > "+ answ);
									System.out.println("json opt1 is--> "+ opt1);
									System.out.println("json opt2 is--> "+ opt2);
									System.out.println("json opt3 is--> "+ opt3);
									System.out.println("json opt4 is--> "+ opt4);
										// Same answer mapping as the first task: a match with op1,
										// op2 or op3 gives 1, 2 or 3, and anything else gives 4.
										if (answ.equals(opt1)) {
										System.out.println("json One");
										ansVal = 1;
									} else if (answ.equals(opt2)) {
										System.out.println("json Two");
										ansVal = 2;
									} else if (answ.equals(opt3)) {
										System.out.println("json Three");
										ansVal = 3;
									} else {
										System.out.println("json four");
										ansVal = 4;
									}
									solus = json_data.getString("solution").toString();
									solus = solus.replace("'", "");
									solus = solus.replace('"', ' ');
									solus = solus.replace(";", "");
									
									System.out.println("The solution is- "+solus);
									para_text = json_data.getString("direction_txt").toString();
									para_text = para_text.replace("'", "");
									para_text = para_text.replace('"', ' ');
									para_text = para_text.replace(";", "");
									directionFlag = json_data.getInt("direction_id");
									System.out.println("DIR ID- "+json_data.getInt("direction_id")+ " and direction- "+json_data.getString("direction_txt"));
									System.out.println("The i val is- "+i);
									int _type = json_data.getInt("img_id");
									if (_type == 1) {
										Bitmap ques_n, opt1_n, opt2_n, opt3_n, opt4_n, sol;
										ques_n = decode_img(ques);
										// opt1
										opt1_n = decode_img(opt1);
										// opt2
										opt2_n = decode_img(opt2);
										// opt3
										opt3_n = decode_img(opt3);
										// opt4
										opt4_n = decode_img(opt4);
										sol = decode_img(solus);
										if ((ques_n != null) && (opt1_n != null) && (opt2_n != null) && (opt3_n != null) && (opt4_n != null)) {

											if (directionFlag == 1) {
												Bitmap para_t = decode_img(para_text);
												if (solus.equals("null")) {
													solus = ApplicationConstant.NO_SOLUTION_URL;
												}
												System.out.println("This question is image");
												byte[] image_ques = getBytes(ques_n);
												byte[] image_opt1 = getBytes(opt1_n);
												byte[] image_opt2 = getBytes(opt2_n);
												byte[] image_opt3 = getBytes(opt3_n);
												byte[] image_opt4 = getBytes(opt4_n);
												byte[] image_para_t = getBytes(para_t);
												byte[] image_solus = getBytes(sol);
												System.out.println("direction image paraText is------> "+ para_text);

												dirStat = 0;
												// Uses this task's own p_id, but the seed comes from
												// the same gk_dir table the first task writes to.
												if(paraImageBufferList.isEmpty()){
													System.out.println("json direction image parabufferImage is empty");
													String query = "SELECT max(dir_id) from gk_dir";
													p_id = dbAdapter.selectParaIdFromDB(query,null) + 1;
													if(p_id == 0){
														p_id = 1;
													}else{
														System.out.println("p_id is not zero max---> "+p_id);
													}
													System.out.println("parabuffer list is reset max paraId is---> "+p_id);
													paraImageBufferList.add(para_text);
													dbAdapter.insert_dir(p_id, image_para_t, year, para_text);
												}
												for (int l = 0; l < paraImageBufferList.size(); l++) {
													System.out.println("direction image json direction loop" + paraImageBufferList.get(l));
													if (paraImageBufferList.get(l).equals(para_text)) {
														System.out.println("direction image are equal-----> p_id "+p_id+" and direction is---> "+para_text);
														dirStat = 1;
														String directionquery = "select dir_id from gk_dir where direction_text_url LIKE '"+ para_text+ "%'";
														System.out.println("direction image id is ------> "+ directionquery);
														int localDirectionId = dbAdapter.selectParaIdFromDB(directionquery,null);
														System.out.println("direction image local database id---> "+localDirectionId);
														System.out.println("direction image equal question to insert is----> "+ques);
														dbAdapter.insert(image_ques, image_opt1, image_opt2,image_opt3, image_opt4, ansVal,localDirectionId, image_solus, year);
													}
												}
												if (dirStat != 1) {
													System.out.println("json direction image are unequal p_id====== "+p_id+" and direction is--->"+para_text);
													System.out.println("direction image unequal question to insert is----> "+ques);
													paraImageBufferList.add(para_text);
													// A new image direction here takes its id from
													// max(dir_id) plus one rather than by incrementing
													// p_id, so rows the other task has added meanwhile
													// are counted.
													p_id = dbAdapter.selectParaIdFromDB("SELECT max(dir_id) from gk_dir",null) + 1;
													dbAdapter.insert_dir(p_id, image_para_t, year, para_text);
													dbAdapter.insert(image_ques, image_opt1, image_opt2,image_opt3, image_opt4, ansVal,p_id, image_solus, year);
												}
											} else {
												System.out.println("This quest opt is- " + ques_n);

												byte[] image_ques = getBytes(ques_n);
												byte[] image_opt1 = getBytes(opt1_n);
												byte[] image_opt2 = getBytes(opt2_n);
												byte[] image_opt3 = getBytes(opt3_n);
												byte[] image_opt4 = getBytes(opt4_n);
												byte[] image_sols = getBytes(sol);

												dbAdapter.insert_i(image_ques, image_opt1, image_opt2, image_opt3, image_opt4, ansVal, image_sols, year);
											}
										} else
											System.out.println("Image is null");
									} else {

										if (solus.equals("")) {
											solus = "No Soultion";
										}

										if (directionFlag == 1) {

											dirStat = 0;
											System.out.println("The para- "+para_text_bb);
											System.out.println("The paraT- "+ para_buffer_t);
											
											System.out.println("direction testing para_text is------> "+ para_text);

											// pp_id and paraTextBufferList are shared with the
											// first task, so this seeding runs only if neither
											// task has stored a text direction yet.
											if (paraTextBufferList.isEmpty()) {

												String query1 = "SELECT max(dir_id) from gk_idr";
												pp_id = dbAdapter.selectParaIdFromDB(query1,null) + 1;
												if (pp_id == 0) {
													pp_id = 1;

												} else {
													System.out.println("p_id is not zero max---> "+ pp_id);

												}
												System.out.println("direction testing parabuffertextstring is empty pp_id---> "+ pp_id);
												paraTextBufferList.add(para_text);

												dbAdapter.insert_idr(pp_id, para_text,"" + yearId);

											}
											for (int l = 0; l < paraTextBufferList.size(); l++) {
												System.out.println("direction testing paratextlist -------------->"
														+ paraTextBufferList
														.get(l));
												System.out.println("direction match text is------------> "+ para_text);
												if (paraTextBufferList.get(l).equals(para_text)) {
													System.out.println("direction testing are equal p_id----> "+ pp_id);
													dirStat = 1;
													String directionquery = "select dir_id from gk_idr where dir_text LIKE '"+ para_text + "%'";
													System.out.println("direction testing id is ------> "+ directionquery);
													int localDirectionId = dbAdapter.selectParaIdFromDB(directionquery,null);
													System.out.println("direction testing database id is----> "+ localDirectionId);
													System.out.println("direction testing final paratext id is-------> "+ localDirectionId);

													String query = "insert into gk_id(question,op1,op2,op3,op4,answer,solution,year,para_text_id,answertext) values ('"
														+ ques
														+ "','"
														+ opt1
														+ "','"
														+ opt2
														+ "','"
														+ opt3
														+ "','"
														+ opt4
														+ "','"
														+ ansVal
														+ "','"
														+ solus
														+ "','"
														+ year.replace("'", "''")
														+ "','"
														+ localDirectionId
														+ "','"
														+ answ
														+ "')";
													System.out.println("The direction query is- "+ query);
													stringList = dbAdapter.selectRecordsFromDBList(query,null);
												}
											}

											if (dirStat != 1) {
												System.out.println("direction testing are unequal pid----> "
														+ pp_id);
												paraTextBufferList
												.add(para_text);
												// Increments the shared pp_id, so the next new text
												// direction in either task gets the following id.
												pp_id += 1;
												dbAdapter.insert_idr(pp_id,para_text, ""+ yearId);
												System.out.println("direction testing final paratext id is-------> "+ pp_id);

												String query = "insert into gk_id(question,op1,op2,op3,op4,answer,solution,year,para_text_id,answertext) values ('"
													+ ques
													+ "','"
													+ opt1
													+ "','"
													+ opt2
													+ "','"
													+ opt3
													+ "','"
													+ opt4
													+ "','"
													+ ansVal
													+ "','"
													+ solus
													+ "','"
													+ yearId
													+ "','"
													+ pp_id
													+ "','"
													+ answ
													+ "')";
												System.out.println("The direction query is- "+ query);
												stringList = dbAdapter.selectRecordsFromDBList(query, null);
											}
										}

										else {
											System.out.println("On ques---"+ ques);
											if (!(ques.equals("null")) && !(opt1.equals("null")) && !(opt2.equals("null")) && !(opt3.equals("null")) && !(opt4.equals("null"))) {
												String query = "insert into gk(question,op1,op2,op3,op4,answer,solution,year,answertext) values ('"
													+ ques	+ "','"	+ opt1	+ "','"	+ opt2	+ "','"	+ opt3	+ "','"+ opt4	+ "','"+ ansVal	+ "','"+ solus	+ "','"+ year.replace("'", "''")	+ "','"+ answ	+ "')";
												System.out.println("Q- " + query);
												stringList = dbAdapter.selectRecordsFromDBList(query,null);
												System.out.println("The fd_name is- " + ques);
											} else {
												System.out.println("One part null");
											}

										}
									}
								}
							}
						} 

						// Set false after parsing, even when count was "0", and this may overwrite
						// a value the first task set.
						SERVER_ERROR_FLAG = false;
					} catch (JSONException e1) {
						e1.printStackTrace();
						SERVER_ERROR_FLAG = true;
						System.out.println("Inside catch Exception JSON");
						BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e1);
					}

					catch (ParseException e1) {
						SERVER_ERROR_FLAG = true;
						e1.printStackTrace();
						BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e1);
					}

					return null;
				} catch (Exception e) {
					// Failures here are only logged; SERVER_ERROR_FLAG is left as it was.
					e.printStackTrace();
					BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e);
				}

			} catch (Exception e) {
				e.printStackTrace();
				BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e);
			}

			return null;

		}

		/**
		 * Only logs; this task never publishes progress.
		 */
		protected void onProgressUpdate(String... progress) {
			System.out.println("The Progress is- " + progress);
			Log.d("ANDRO_ASYNC", progress[0]);
		}

		/**
		 * Empty, so a finished second download gives no feedback on screen.
		 */
		@Override
		protected void onPostExecute(String unused) {
			

		}

	}

	// CONVERTING A BITMAP TO A PNG BYTE BUFFER
	public synchronized byte[] getBytes(Bitmap bitmap) {

		// synchronized on the activity, so both tasks encode one bitmap at a time.
		byte[] buff = null;
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument is ignored.
			boolean val = bitmap.compress(CompressFormat.PNG, 0, stream);
			System.out.println("The bool return value is- " + val);
			buff = stream.toByteArray();
		} catch (Exception e) {
			// A null bitmap, such as a solution image that failed to decode, throws here, and the
			// bytes of the notfound drawable are returned instead.
			e.printStackTrace();
			Drawable myDrawable = getResources().getDrawable(
					R.drawable.notfound);
			Bitmap myLogo = ((BitmapDrawable) myDrawable).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			myLogo.compress(CompressFormat.PNG, 100, stream);
			buff = stream.toByteArray();
		}
		return buff;
	}

	// GETTING IMAGE FROM URL IMAGE
	public synchronized Bitmap decode_img(String url) {

		// synchronized on the activity, so image downloads from both tasks run one after another,
		// and each call overwrites bm.
		System.out.println("url is----> " + url);
		HttpEntity httpEntity = null;

		HttpGet httpRequest = null;
		URL bitmapUrl = null;

		try {
			// A value that is not a URL, for example the text "null" from a JSON null, returns
			// null at once, and the caller then skips the question as having a missing image.
			bitmapUrl = new URL(url);
		} catch (MalformedURLException e2)
		{
			e2.printStackTrace();

			BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e2);
			return null;
		}

		try {
			httpRequest = new HttpGet(bitmapUrl.toURI());
		} catch (URISyntaxException e)
		{
			e.printStackTrace();
			BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e);
		}

		// A failed request is only logged here and leaves response null; the exception raised at
		// getEntity then reaches the caller's catch in doInBackground.
		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response = null;
		try {
			response = httpclient.execute(httpRequest);
		} catch (ClientProtocolException e1)
		{
			e1.printStackTrace();
			BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e1);
		} catch (IOException e1)
		{
			e1.printStackTrace();
			BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e1);
		}

		httpEntity = response.getEntity();
		BufferedHttpEntity bufHttpEntity = null;
		try {
			// BufferedHttpEntity reads the whole body into memory, so the stream handed to
			// BitmapFactory can be read in full.
			bufHttpEntity = new BufferedHttpEntity(httpEntity);
		} catch (IOException e)
		{
			e.printStackTrace();
			BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e);
		}

		InputStream instream = null;
		try {
			instream = bufHttpEntity.getContent();
		} catch (IOException e)
		{
			e.printStackTrace();
			BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e);
		}

		// BitmapFactory returns null when the bytes are not a decodable image, which the caller
		// treats like a missing image.
		bm = BitmapFactory.decodeStream(instream);
		return bm;

	}

	/*
	 * Method to check whether the devices been ON with the internet connection
	 */

	public final boolean isInternetOn() {

		// Network type 0 is mobile and type 1 is Wi-Fi; only the mobile entry is checked for null
		// before its state is read.
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Returns true if mobile is connected or connecting, or if Wi-Fi is connecting or
		// connected; a connection still in progress counts as online.
		if (connec.getNetworkInfo(0) != null && (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
				|| connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING)
				|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
				|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
			return true;

		} else if (connec.getNetworkInfo(0) != null && connec.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED
				|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {

			return false;
		}
		return false;
	}

	/*
	 * onKeyDown() is a Method to override back key look
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of the back key closes the screen, so a held key does not act
		// again.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			System.out.println("back key presses");
			RefreshScreen.this.finish();
			return true;

		}

		// Other keys return false instead of going to super, so they are reported as not handled.
		return false;
	}

	/*
	 * ListAdapter shows the list of years; clicking an item offers to download
	 * the questions of that year.
	 */
	private class ListAdapter extends ArrayAdapter<ItemBO> {

		/**
		 * The same list given to the ArrayAdapter; the row at a position is read from it directly.
		 */
		private ArrayList<ItemBO> mList;
		private Context mContext;
		protected String msgText;

		public ListAdapter(Context context, int textViewResourceId,
				ArrayList<ItemBO> list) {
			super(context, textViewResourceId, list);
			mList = list;
			mContext = context;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Reuses the recycled row when there is one, and inflates list_item only for new rows.
			View view = convertView;
			try {
				if (view == null) {
					LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = vi.inflate(R.layout.list_item, null);
				}

				// A null item leaves the row without a name and without a click handler.
				ItemBO listItem = mList.get(position);
				if (listItem != null) {

					((TextView) view.findViewById(R.id.tv_name))
					.setText(listItem.getName());
					System.out.println("Inside ListAdapter class");

					// The listener captures this row's position, so a recycled view gets a new
					// listener for its new position each time it is bound.
					view.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
						
							// Positions 0 to 12 map to the years 2000 to 2012 and their alert
							// texts; for example, position 7 gives "2007.txt", yearId "2007" and
							// SEVENTH_DOWNLOAD_ALERTMSG.
							switch (position) {

							case 0:
								fileName = "2000.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.ZERO_DOWNLOAD_ALERTMSG;
								yearId = "2000";

								break;
							case 1:
								fileName = "2001.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.FIRST_DOWNLOAD_ALERTMSG;
								yearId = "2001";
								break;

							case 2:
								fileName = "2002.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.SECOND_DOWNLOAD_ALERTMSG;
								yearId = "2002";
								break;
							case 3:
								fileName = "2003.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.THIRD_DOWNLOAD_ALERTMSG;
								yearId = "2003";
								break;
							case 4:
								fileName = "2004.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.FOURTH_DOWNLOAD_ALERTMSG;
								yearId = "2004";
								break;
							case 5:
								fileName = "2005.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.FIFTH_DOWNLOAD_ALERTMSG;
								yearId = "2005";
								break;
							case 6:
								fileName = "2006.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.SIXTH_DOWNLOAD_ALERTMSG;
								yearId = "2006";
								break;
							case 7:
								fileName = "2007.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.SEVENTH_DOWNLOAD_ALERTMSG;
								yearId = "2007";
								break;
							case 8:
								fileName = "2008.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.EIGHT_DOWNLOAD_ALERTMSG;
								yearId = "2008";
								break;
							case 9:
								fileName = "2009.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.NINTH_DOWNLOAD_ALERTMSG;
								yearId = "2009";
								break;
							case 10:
								fileName = "2010.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.TENTH_DOWNLOAD_ALERTMSG;
								yearId = "2010";
								break;
							case 11:
								fileName = "2011.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.ELEVENTH_DOWNLOAD_ALERTMSG;
								yearId = "2011";
								break;
							case 12:
								fileName = "2012.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.TWELVETH_DOWNLOAD_ALERTMSG;
								yearId = "2012";
								break;

							// Later positions reuse the 2012 file and message but leave yearId as
							// set by an earlier click, so they download that year again, or use a
							// null yearId if there was no earlier click.
							default:

								fileName = "2012.txt";
								path = SELECT_SUBJECT_FILE_PATH + fileName;
								msgText = ApplicationConstant.TWELVETH_DOWNLOAD_ALERTMSG;

								break;
							}

							// path is rebuilt from fileName, giving the same value the switch
							// already set.
							path = SELECT_SUBJECT_FILE_PATH + fileName;


							System.out.println("file path in download is---> "+ path);
						
							// Connectivity is checked on every click; only when online is the
							// confirm dialog shown, so a download always starts after this check.
							internetStat = isInternetOn();
							if (internetStat) {	
								createDownload(msgText);
							} else {				
								displayErrorMsg(ApplicationConstant.OFFLINE_MODE);
							}

						}
					});

				}

			} catch (Exception e) {
				// Any error while binding is logged, and the row is returned as it stands.
				Log.i(ListAdapter.class.toString(), e.getMessage());
				BugSenseHandler.log("Exception in Refresh  screen Oncreate() ", e);
			}
			return view;
		}
	}
}
