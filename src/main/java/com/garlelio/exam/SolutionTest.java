/*
 * Shows, one page at a time, the question, answer and solution for each entry in the lists held by
 * QuestionDesc, QuestionImage, ParaDesc and ParaImage. It walks four sections in a fixed order:
 * plain text, image, direction text, then direction image. Each section's builder draws the page
 * for an index that is in range, or hands control to the next section's builder when the index is
 * past its list; past the last section it opens PractiseTest. Every page rewires the shared im_pre
 * and im_next buttons, and the Next and Prev handlers empty the current scroll views before
 * building the new page. The result button and the Back key both return to SecondActivity with the
 * score and timing extras this screen received, and the remaining methods log or handle Mobclix
 * and Millennial Media ad events.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMAdView.MMAdListener;
import com.millennialmedia.android.MMBannerAdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.util.ArrayList;

/**
 * Page state lives in fields: the section lists taken from the static holders, the views of the
 * most recent page, and flags recording which sections have produced a page. Those flags decide
 * whether Prev can cross back over a section boundary.
 */
public class SolutionTest extends Activity{
		/**
		 * Log tag used by the ad callbacks at the end of the class.
		 */
		private static String TAG = "MobclixAdvertisingView";
		MobclixMMABannerXLAdView adview_banner;
	private ImageView im_solus,im_ans,im_q1;
	private ImageButton im_pre;
	private RelativeLayout myLayout_s,myLayout_f;
	TextView txt1,txt2,solution_detail;
	/**
	 * Screen width in pixels, set in onCreate. Image pages use it to size the question image and
	 * to decide whether answer and solution images must be narrowed.
	 */
	private int width;
	private ViewAnimator sv_ans;
	private int height;
	private Context context;
	/**
	 * Starting indices for the text and image sections. This class only reads these static fields,
	 * and method parameters with the same names shadow them inside those methods.
	 */
	public static int cc,pp;
	/**
	 * Starting index for the direction-image section. Nothing in this class assigns it, so it
	 * stays 0 and that section is entered at its first entry.
	 */
	private int dd;
	private int m;
	/**
	 * Array snapshots of the text lists, taken once in onCreate. Text pages index these arrays,
	 * while image pages read the byte[] lists directly.
	 */
	private Object[] ques,sols,ans_dir,sols_dir,ques_dir;
	private Object[] ans;
	/**
	 * Each section has three parallel lists that share one index: the question, the answer shown
	 * under "Correct Answer:", and the solution. onCreate replaces these empty lists with the
	 * holders' lists.
	 */
	ArrayList<String> ques_array = new ArrayList<String>(); 
	ArrayList<String> wrongans_array = new ArrayList<String>(); 
	ArrayList<String> sols_array = new ArrayList<String>(); 
	ArrayList<String> ques_array_dir = new ArrayList<String>(); 
	ArrayList<String> wrongans_array_dir = new ArrayList<String>(); 
	ArrayList<String> sols_array_dir = new ArrayList<String>(); 
	/**Image Type ***/
	private ArrayList<byte[]> ques_m_array = new ArrayList<byte[]>(); 
	private ArrayList<byte[]> wrongans_m_array = new ArrayList<byte[]>(); 
	private ArrayList<byte[]> sols_m_array = new ArrayList<byte[]>(); 
	/**
	 * Encoded image bytes for the direction sections, decoded with BitmapFactory only when a page
	 * for that index is built.
	 */
	private ArrayList<byte[]> ques_m_dir = new ArrayList<byte[]>(); 
	private ArrayList<byte[]> wrongans_m_dir = new ArrayList<byte[]>(); 
	private ArrayList<byte[]> sols_m_dir = new ArrayList<byte[]>(); 
	
	/**
	 * sv1 refers to the scroll view most recently created by any page builder, and sv2 to the most
	 * recent image page's. Next and Prev empty their children, but the emptied scroll views stay
	 * attached to myLayout_s.
	 */
	private ScrollView sv1,sv2;
	/**
	 * Bitmaps decoded for the latest image page. The long-click listeners read these fields at
	 * click time, so a popup shows whatever the most recently built page decoded.
	 */
	private Bitmap img1;
	private Bitmap img_ans,img_solus;
	public int mm;
	/**
	 * Score counts from the launching intent, passed back to SecondActivity unchanged.
	 */
	private int right,wrong;
	private int preFlag;
	private int flag=0;
	/**
	 * textFlag turns true once a text page is built, and ImageFlag once an image page is built;
	 * neither is ever reset. The following section reads them to decide whether Prev on its first
	 * entry stays visible.
	 */
	private boolean textFlag=false,ImageFlag=false;

	/**
	 * Timing extras from the launching intent, returned unchanged to SecondActivity.
	 */
	private long chrono_time,systemElaspsedTime;
	private boolean textDirectionFlag=false,ImageDirectionFlag=false;
	/**
	 * Zoomable view inside the popup dialog, looked up again each time ques_popup runs.
	 */
	private ImageViewTouch mImageView;
	/**
	 * Reads the score and timing extras, which default to 0 when absent, and measures the screen.
	 * It then takes the section lists from the static holders and builds the first page at index
	 * cc.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the custom title feature to be requested before setContentView. Its
		// layout is supplied later with setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.solution_test);
		setTitle("PocketTest");
		right = getIntent().getIntExtra("right", 0);
		wrong = getIntent().getIntExtra("wrong", 0);
		chrono_time = getIntent().getLongExtra("chrono_val", 0);
		systemElaspsedTime = getIntent().getLongExtra("systemElaspsedTime", 0);
		context=this;
		
		DisplayMetrics dm =new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width=dm.widthPixels;
		height=dm.heightPixels;
		
		// These assignments share the holders' list objects rather than copying them. Size checks
		// on the lists therefore see later changes to those lists, but the arrays made below do
		// not.
		ques_array=QuestionDesc.question_array;
		wrongans_array = QuestionDesc.wrong_array;
		sols_array=QuestionDesc.solution_array;
		ques_m_array=QuestionImage.question_array;
		wrongans_m_array=QuestionImage.wrong_array;
		sols_m_array=QuestionImage.solution_array;
		ques_m_dir=ParaImage.question_array;
		wrongans_m_dir=ParaImage.wrong_array;
		sols_m_dir=ParaImage.solution_array;
		ques_array_dir=ParaDesc.question_array;
		wrongans_array_dir=ParaDesc.wrong_array;
		sols_array_dir=ParaDesc.solution_array;
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_blank);
		
		// toArray copies each text list as it stands right now. Text pages index these arrays,
		// while range checks for direction text use the list size.
		ques= ques_array.toArray();
		ans= wrongans_array.toArray();
		sols= sols_array.toArray();
		ques_dir=ques_array_dir.toArray();
		ans_dir= wrongans_array_dir.toArray();
		sols_dir= sols_array_dir.toArray();
		System.out.println("the array value is "+ques.length);
		// Create the layout for the solution
		myLayout_s = (RelativeLayout)findViewById(R.id.rel_text);
		// If cc is past the text list, get_solution falls through to the image, direction-text and
		// direction-image sections in turn. It finishes into PractiseTest when none of them has an
		// entry.
		get_solution(cc);
	    ImageButton res=(ImageButton) findViewById(R.id.res1);
	    // The result button starts SecondActivity with the same four extras this screen received.
	    // overridePendingTransition(0,0) turns off the switch animation, and finish closes this
	    // screen.
	    res.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Bundle b=new Bundle();
				b.putInt("right", right);
				b.putInt("wrong", wrong);
				b.putLong("chrono_val", chrono_time);
				b.putLong("systemElaspsedTime", systemElaspsedTime);
				Intent sel_in=new Intent(SolutionTest.this,SecondActivity.class);
				sel_in.putExtras(b);
				startActivity(sel_in);
				overridePendingTransition(0,0);
				finish();
			} });
		
	}
	
	
	
	/**
	 * Opens PractiseTest in a new task and closes this screen. Only get_solution_imaged calls it,
	 * when it receives an index past the direction-image list.
	 */
	private void finishtest() {
		Intent ii=new Intent();
		ii.setClass(this,PractiseTest.class);
		ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(ii);
		finish();
	}



	/**
	 * Next handler for text pages. It empties the current text page and builds index cc+1, which
	 * may fall through to later sections. Example: with 3 text questions, Next on cc=2 calls
	 * get_solution(3), which is out of range and moves on to get_solution_p(pp).
	 */
	public void solution_activity(int cc) {
		sv1.removeAllViews();
		flag=0;
		m++;
		get_solution(cc+1);
	}
	/**
	 * Next handler for direction-text pages. When mm was the last index, get_solution_dir(mm+1)
	 * falls through to get_solution_imaged(dd).
	 */
	public void solution_activity_dir(int mm) {
		sv1.removeAllViews();
		flag=0;
		m++;
		get_solution_dir(mm+1);
	}
	/**
	 * Next handler for image pages. It empties both scroll views because an image page fills sv2.
	 * The increment changes only the parameter, not the static pp. Past the last image,
	 * get_solution_p hands control to get_solution_dir(mm).
	 */
	public void solution_activity_(int pp) {
		sv1.removeAllViews();
		sv2.removeAllViews();
		pp++;
		System.out.println("The PP_------ "+pp);
		m++;flag=1;
		get_solution_p(pp);
	}
	/**
	 * Next handler for direction-image pages. It empties both scroll views and builds index dd+1;
	 * the println shows the static pp, not dd.
	 */
	public void solution_activity_Image(int dd) {
		sv1.removeAllViews();
		sv2.removeAllViews();
		System.out.println("The PP_------ "+pp);
		m++;
		get_solution_imaged(dd+1);
	}
	/**
	 * Steps a text page back by one and stays at 0 when already there. Example: cc=2 empties sv1
	 * and rebuilds get_solution(1); cc=0 rebuilds page 0.
	 */
	public void pre_activity(int cc) {
		flag=0;
		sv1.removeAllViews();
		System.out.println("CC value is- Pre- "+cc);
		if (cc==0)
		{
			System.out.println("Inside view remove "+cc);
		}
		else
		{
			cc--;
		}
		
		
		m--;
		get_solution(cc);
	}
	/**
	 * Builds the text page for index cc when cc < ques.length; otherwise it moves on to the image
	 * section at the static pp. The for loop runs exactly once, with l equal to cc. cc is final
	 * because the button listeners created here capture it.
	 */
	public void get_solution(final int cc) {
		System.out.println("The get CC is- "+cc);
		System.out.println("The ques array lenght is= "+ques.length);
		if(ques.length>=cc+1)
		{
			// Records that the text section produced a page, so Prev on the first image page can
			// lead back here.
			textFlag=true;
			for(int l=cc;l<cc+1;l++)
			{
				// im_pre is a single button in the layout shared by every page. Each page replaces
				// its listener, so only the latest page's Prev logic is active.
				im_pre=(ImageButton)findViewById(R.id.im_pre);
				if(cc==0)
				{
					System.out.println("Pre button not added");
					im_pre.setVisibility(View.INVISIBLE);
				}
				else
				{
					im_pre.setVisibility(View.VISIBLE);
					// This branch runs only when cc is at least 1, so cc_pre becomes cc-1.
					// Example: Prev on page 3 rebuilds page 2.
					im_pre.setOnClickListener(new OnClickListener() {
						int cc_pre;
						public void onClick(View v) {
							sv1.removeAllViews();
							System.out.println("CC value is- Pre- "+cc);
							if (cc==0)
							{
								System.out.println("Inside view remove "+cc);
							}
							else
							{
								cc_pre=cc-1;
							}
							
							
							m--;
							get_solution(cc_pre);
						}
					});
				}

				// On the last text question, Next is hidden when no later section has a wrong answer.
				// Otherwise Next leads on through get_solution(cc+1), which skips empty sections.
				if(ques.length==cc+1)
				{
					if(ques_m_array.isEmpty() && ques_array_dir.isEmpty() && ques_m_dir.isEmpty())
					{
						ImageButton im_next = (ImageButton)findViewById(R.id.im_next);
						im_next.setVisibility(View.GONE);
					}
					else{
						System.out.println("ques length-- "+ques.length+" ques_image_m---> "+ques_m_array);
						ImageButton im_next = (ImageButton)findViewById(R.id.im_next);
						im_next.setVisibility(View.VISIBLE);
						im_next.setOnClickListener(new OnClickListener() 
						{
							public void onClick(View v) 
							{
								solution_activity(cc);
							}
						});
					}
				}
				else
				{
					// On a text page that is not the last, Next is always visible and advances by
					// one.
					ImageButton im_next = (ImageButton)findViewById(R.id.im_next);
					im_next.setVisibility(View.VISIBLE);
				im_next.setOnClickListener(new OnClickListener() 
				{
					public void onClick(View v) 
					{
						solution_activity(cc);
					}
				});
				}
				//Text for the question
				LinearLayout relLinear = new LinearLayout(this);
				LinearLayout.LayoutParams relLinearParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				relLinear.setOrientation(LinearLayout.VERTICAL);


				// Each entry is joined to an empty string, so a null entry shows as "null" instead
				// of throwing.
				String total_text_ques = ""+ques[cc];
				String total_text_ans = ""+ans[cc];
				String total_text_solus = "Description- "+sols[cc];
				System.out.println("CC value is- "+cc);
				System.out.println("the array value is "+ques[l]);
				 LinearLayout relLinear1 = new LinearLayout(this);
				 // Every page gets a new ScrollView stored in sv1, so the next Next or Prev
				 // handler empties this page's content.
				 sv1 =new ScrollView(this);
				// Every page builder gives its sv1 id 20. Image pages place sv2 below id 20.
				sv1.setId(20);
				sv1.setPadding(0, 0, 0, 0);
				
				TextView txtQues=new TextView(this);
				txtQues.setTextColor(Color.BLACK);
				RelativeLayout.LayoutParams layoutParams_s = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				txtQues.setPadding(5, 0, 5, 10);
				layoutParams_s.addRule(RelativeLayout.CENTER_HORIZONTAL);
				// Reserves a 120-pixel bottom margin under the text page; direction-text pages use
				// 160.
				layoutParams_s.setMargins(0,0,0,120);
				txtQues.setTextSize(18);
				txtQues.setText(total_text_ques);

				TextView ansHeadingTxt = new TextView(this);
				RelativeLayout.LayoutParams ansHeadingParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				ansHeadingTxt.setText("Correct Answer: ");
				ansHeadingTxt.setTextSize(20);
				ansHeadingTxt.setTextColor(Color.BLACK);
				ansHeadingTxt.setId(19);
				ansHeadingTxt.setTypeface(null, Typeface.BOLD);
				
				TextView txtAns=new TextView(this);
				txtAns.setTextColor(Color.BLACK);
				txtAns.setPadding(5, 0, 5, 10);
				layoutParams_s.addRule(RelativeLayout.CENTER_HORIZONTAL);
				txtAns.setTextSize(18);
				txtAns.setText(total_text_ans);
				
				TextView soluHeadingTxt = new TextView(this);
				RelativeLayout.LayoutParams soluHeadingParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				soluHeadingTxt.setText("Solution: ");
				soluHeadingTxt.setTextSize(20);
				soluHeadingTxt.setTextColor(Color.BLACK);
				soluHeadingTxt.setId(23);
				soluHeadingTxt.setTypeface(null, Typeface.BOLD);
				TextView txtSols=new TextView(this);
				txtSols.setTextColor(Color.BLACK);
				txtSols.setPadding(5, 0, 5, 20);
				layoutParams_s.addRule(RelativeLayout.CENTER_HORIZONTAL);
				txtSols.setTextSize(18);
				 // Five trailing newlines add blank lines below the solution text inside the
				 // scroll view.
				 txtSols.setText((new StringBuilder()).append(total_text_solus).append("\n\n\n\n\n").toString());
				
				// The children stack vertically in this order: question, answer heading, answer,
				// solution heading, solution.
				relLinear.addView(txtQues);
				relLinear.addView(ansHeadingTxt, ansHeadingParams);
				relLinear.addView(txtAns);
				relLinear.addView(soluHeadingTxt, soluHeadingParams);
				relLinear.addView(txtSols);
				sv1.addView(relLinear);
				// Earlier pages' scroll views were only emptied, not removed, so myLayout_s keeps
				// them as empty children beside this one.
				myLayout_s.addView(sv1,layoutParams_s);
				

				System.out.println("the solution value is "+solution_detail);
				m++;
			}
		}
		else
		{
			// The index is past the text list, so control continues at the image section from the
			// static pp, which this class never assigns.
			System.out.println("Size exceeds- Text ques END- "+ques_array.size()+"preFlag---> "+preFlag);
			get_solution_p(pp);
		}

	}
	
	/**
	 * Builds an image page for index pp when pp < ques_m_array.size(), decoding the question,
	 * answer and solution bitmaps from the same index of the three image lists. Otherwise it
	 * passes control to get_solution_dir(mm). The answer and solution lists need an entry at pp,
	 * or get(pp) throws IndexOutOfBoundsException.
	 */
	public void get_solution_p(int pp) {
		System.out.println("ques_m_array.size()- "+ques_m_array.size());
		System.out.println("The get PP is- "+pp+" Flag-- "+flag);
		if(ques_m_array.size()>=pp+1)
		{
			// Records that an image page exists, so Prev on the first direction-text page can
			// return here.
			ImageFlag=true;
			System.out.println("The PP value- "+pp+" Flag "+flag);
			for(int l=pp;l<pp+1;l++)
			{
				System.out.println("Pre button not added");
				im_pre=(ImageButton)findViewById(R.id.im_pre);
				// Prev is hidden only on the first image page when no text page was built. In
				// every other case it is shown.
				if(textFlag==false)
				{

					if(pp==0)
					{
						System.out.println("Pre button not added");
						im_pre.setVisibility(View.INVISIBLE);
					}
					else
					{
						im_pre.setVisibility(View.VISIBLE);
						im_pre.setOnClickListener(new OnClickListener() {
							int pp_pre;
							public void onClick(View v) {
								preFlag=0;
								sv1.removeAllViews();
								sv2.removeAllViews();
								System.out.println("PP value is- Pre- "+pp);
								// At pp=0, Prev goes back to the last text page, ques.length-1;
								// otherwise it goes to image page pp-1. Example: with 4 text
								// questions, Prev on image page 0 rebuilds text page 3.
								if(pp==0){
									pp_pre = ques.length-1;
									System.out.println("The new cc value is- "+pp_pre);
									preFlag=1;
									get_solution(pp_pre);
								}else{
									pp_pre = pp-1;
									System.out.println("The pp_pre val is- "+pp_pre);
									get_solution_p(pp_pre);
								}
								
								m--;

							}
						});
					}
				}
				else if(textFlag==true)
				{
					im_pre.setVisibility(View.VISIBLE);
					im_pre.setOnClickListener(new OnClickListener() {
						int pp_pre;
						public void onClick(View v) {
							preFlag=0;
							sv1.removeAllViews();
							sv2.removeAllViews();
							

							System.out.println("PP value is- Pre- "+pp);
							if(pp==0){
								pp_pre = ques.length-1;
								System.out.println("The new cc value is- "+pp_pre);
								preFlag=1;
								get_solution(pp_pre);
							}else{
								pp_pre = pp-1;
								System.out.println("The pp_pre val is- "+pp_pre);
								get_solution_p(pp_pre);
							}
							
							m--;

						}
					});
				}
				if(ques_m_array.size()==pp+1)
				{
					ImageButton im_next = (ImageButton)findViewById(R.id.im_next);
					System.out.println("question count ends--> "+ques_m_array.size());
					// On the last image question, Next leads on only if a direction section has a
					// wrong answer. Otherwise it is hidden.
					if(!ques_array_dir.isEmpty() || !ques_m_dir.isEmpty())
					{
						im_next.setVisibility(View.VISIBLE);
						im_next.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								solution_activity_(pp);
								
							}
						});
					}
					else{
						im_next = (ImageButton)findViewById(R.id.im_next);
						im_next.setVisibility(View.GONE);
					}
				}
				else
				{
					ImageButton im_next = (ImageButton)findViewById(R.id.im_next);
					im_next.setVisibility(View.VISIBLE);
					im_next.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v)
						{
							solution_activity_(pp);
						}
					});
				}
				//Image for the question
				sv1 =new ScrollView(this);
				sv1.setId(20);
				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				// inPurgeable lets the system reclaim the decoded pixels under memory pressure and
				// decode them again when they are needed.
				bmpFactoryOptions.inPurgeable = true; 
					// decodeByteArray returns null for bytes it cannot decode, and the getWidth
					// call below then throws.
					img1=BitmapFactory.decodeByteArray(ques_m_array.get(pp), 0, ques_m_array.get(pp).length,bmpFactoryOptions);
				im_q1= new ImageView(this);
				int xWidth = img1.getWidth();
				int yHeight = img1.getHeight();
				RelativeLayout.LayoutParams layoutParams_s = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				// The question image spans the full screen width and half of its own pixel height,
				// stretched by FIT_XY. Example: on a 480-pixel-wide screen, a 600x400 image shows
				// at 480x200.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, yHeight/2);
				layoutParams_s.addRule(RelativeLayout.BELOW,R.id.sp_solus);

				im_q1.setLayoutParams(params);
				im_q1.setImageBitmap(img1);
				
				im_q1.setScaleType(ScaleType.FIT_XY);
				// Id 11 anchors the answer heading, which is placed below it.
				im_q1.setId(11);
				im_q1.setImageBitmap(img1);

				// A long press opens the current img1 in the zoom dialog. Returning false leaves
				// the long click unconsumed.
				im_q1.setOnLongClickListener(new OnLongClickListener() {

					public boolean onLongClick(View v) {
						ques_popup(img1);
						return false;
					}
				});
				sv2 =new ScrollView(this);
				sv2.setId(22);
				
				RelativeLayout relLinear = new RelativeLayout(this);
				RelativeLayout.LayoutParams relLinearParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				
				TextView ansHeadingTxt = new TextView(this);
				RelativeLayout.LayoutParams ansHeadingParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				ansHeadingParams.setMargins(5,10, 5, 5);
				// The images and headings form a chain of BELOW rules: question (11), answer
				// heading (19), answer image (21), solution heading (23), solution image.
				ansHeadingParams.addRule(RelativeLayout.BELOW,11);
				ansHeadingTxt.setText("Correct Answer: ");
				ansHeadingTxt.setTextSize(20);
				ansHeadingTxt.setTextColor(Color.BLACK);
				ansHeadingTxt.setId(19);
				ansHeadingTxt.setTypeface(null, Typeface.BOLD);
				//Image for the answer
				img_ans=BitmapFactory.decodeByteArray(wrongans_m_array.get(pp), 0, wrongans_m_array.get(pp).length,bmpFactoryOptions);
				im_ans= new ImageView(this);
				im_ans.setId(21);
				 xWidth = img_ans.getWidth();
				 yHeight = img_ans.getHeight();
				 RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params1.addRule(RelativeLayout.BELOW,19);
				params1.setMargins(10,5,0,0);
				im_ans.setLayoutParams(params1);
				im_ans.setScaleType(ScaleType.FIT_XY);
				// Answer images wider than the screen width minus 50 are drawn at width-40;
				// narrower ones are drawn at half their width. Both cases halve the height.
				// Example with width 480: a 500x300 image becomes 440x150, and a 300x200 image
				// becomes 150x100.
				if(xWidth>width-50)
				{
					im_ans.setImageBitmap(Bitmap.createScaledBitmap(img_ans, width-40,yHeight/2, true));
				}
				else
				{
				im_ans.setImageBitmap(Bitmap.createScaledBitmap(img_ans, xWidth/2,yHeight/2, true));
				}

				
				// The question image goes into the same RelativeLayout as the answer and solution
				// inside sv2, so the whole image page scrolls as one.
				relLinear.addView(im_q1);
				relLinear.addView(ansHeadingTxt,ansHeadingParams);
				relLinear.addView(im_ans);
				///////solution description///////
				
				
				TextView soluHeadingTxt = new TextView(this);
				RelativeLayout.LayoutParams soluHeadingParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				soluHeadingParams.addRule(RelativeLayout.BELOW,21);
				soluHeadingTxt.setText("Solution: ");
				soluHeadingTxt.setTextSize(20);
				soluHeadingTxt.setTextColor(Color.BLACK);
				soluHeadingTxt.setId(23);
				soluHeadingTxt.setTypeface(null, Typeface.BOLD);
				
				//Image for the solution
				img_solus=BitmapFactory.decodeByteArray(sols_m_array.get(pp), 0, sols_m_array.get(pp).length,bmpFactoryOptions);
				im_solus= new ImageView(this);
				 xWidth = img_solus.getWidth();
				 yHeight = img_solus.getHeight();
				 RelativeLayout.LayoutParams layoutParams_s2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				// The image page is placed below id 20 and centred, with a 160-pixel bottom
				// margin.
				layoutParams_s2.setMargins(5, 5, 0, 160);
				layoutParams_s2.addRule(RelativeLayout.BELOW,20);
				layoutParams_s2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW,23);
				params.setMargins(5,5,0,5);
				im_solus.setLayoutParams(params);
				im_solus.setScaleType(ScaleType.FIT_XY);
				// Solution images use the same width limit and halving as the answer image.
				if(xWidth>width-50)
				{
					im_solus.setImageBitmap(Bitmap.createScaledBitmap(img_solus, width-40,yHeight/2, true));
				}
				else
				{
				im_solus.setImageBitmap(Bitmap.createScaledBitmap(img_solus, xWidth/2,yHeight/2, true));
				}
				
				relLinear.addView(soluHeadingTxt,soluHeadingParams);
				relLinear.addView(im_solus);
				sv2.addView(relLinear, relLinearParams);
				myLayout_s.addView(sv2,layoutParams_s2);

				System.out.println("the solution value is "+solution_detail);
				m++;
			}
		}
		else
		{
			System.out.println("Size exceeds- Image ques END-"+ques_m_array.size());
			 
			// Past the image list, control continues at the direction-text section from the field
			// mm, which this class never assigns.
			get_solution_dir(mm);
		}

	}
	
	/**
	 * Builds a direction-text page for index mm when mm < ques_array_dir.size(), reading the text
	 * from the snapshot arrays. Otherwise it passes control to get_solution_imaged(dd). Only sv1
	 * is rebuilt here.
	 */
	public void get_solution_dir(int mm) {
		System.out.println("The CC - "+cc+"PP - "+pp);
		System.out.println("The get MM is- "+mm);
		if(ques_array_dir.size()>=mm+1)
		{
			// Records that a direction-text page exists, which keeps Prev visible on the first
			// direction-image page.
			textDirectionFlag=true;
			for(int l=mm;l<mm+1;l++)
			{
				im_pre=(ImageButton)findViewById(R.id.im_pre);
				// Prev is hidden only on the first direction-text page when no image page was
				// built, even if text pages exist.
				if(ImageFlag==false)
				{

					if(mm==0)
					{
						System.out.println("Pre button not added");
						im_pre.setVisibility(View.INVISIBLE);
					}
					else
					{
						im_pre.setVisibility(View.VISIBLE);
						im_pre.setOnClickListener(new OnClickListener() {
							int mm_pre;
							public void onClick(View v) {
								sv1.removeAllViews();
								System.out.println("MM value is- Pre- "+mm);
								// At mm=0, Prev returns to the last image page,
								// ques_m_array.size()-1; otherwise it goes to direction-text page
								// mm-1.
								if(mm==0)
								{
									mm_pre = ques_m_array.size()-1;
									System.out.println("The new pp value is- "+mm_pre);
									get_solution_p(mm_pre);
								}
								else
								{
									mm_pre = mm-1;
									System.out.println("The pp_pre val is- "+mm_pre);
									get_solution_dir(mm_pre);
								}
							}
						});
					}
				}
				else if(ImageFlag==true)
				{
					im_pre.setVisibility(View.VISIBLE);
					im_pre.setOnClickListener(new OnClickListener() {
						int mm_pre;
						public void onClick(View v) {
							sv1.removeAllViews();
							
							System.out.println("MM value is- Pre- "+mm);
							if(mm==0)
							{
								mm_pre = ques_m_array.size()-1;
								System.out.println("The new pp value is- "+mm_pre);
								get_solution_p(mm_pre);
							}
							else
							{
								mm_pre = mm-1;
								System.out.println("The pp_pre val is- "+mm_pre);
								get_solution_dir(mm_pre);
							}

						}
					});
				}
				// On the last direction-text page, Next stays only if direction images exist.
				// Example: with 2 entries, Next at mm=1 calls get_solution_dir(2), which is out of
				// range and moves to get_solution_imaged(0).
				if(ques_array_dir.size()==mm+1)
				{
					if(!ques_m_dir.isEmpty())
					{
						ImageButton im_next = (ImageButton)findViewById(R.id.im_next);
						im_next.setVisibility(View.VISIBLE);
					im_next.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							solution_activity_dir(mm);
							
						}
					});
					}
					else{
						ImageButton im_next = (ImageButton)findViewById(R.id.im_next);
						im_next.setVisibility(View.GONE);
					}
				}
				else
				{
					ImageButton im_next = (ImageButton)findViewById(R.id.im_next);
					im_next.setVisibility(View.VISIBLE);
					im_next.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							solution_activity_dir(mm);
						}
					});
				}
				//Text for the question
				String total_text_ques_d = ""+ques_dir[mm];
				String total_text_ans_d = ""+ans_dir[mm];
				String total_text_solus_d = ""+sols_dir[mm];
				
				System.out.println("MM value is- "+mm);
				System.out.println("the array value is "+ques_dir[l]);
				sv1 =new ScrollView(this);
				sv1.setId(20);
				

				RelativeLayout.LayoutParams layoutParams_s = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				// Unlike the plain text page, this page is placed below R.id.sp_solus and later
				// gets a 160-pixel bottom margin.
				layoutParams_s.addRule(RelativeLayout.BELOW,R.id.sp_solus);
				layoutParams_s.addRule(RelativeLayout.CENTER_HORIZONTAL);
				LinearLayout relLinear = new LinearLayout(this);
				LinearLayout.LayoutParams relLinearParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				relLinear.setOrientation(LinearLayout.VERTICAL);

				TextView txtQues=new TextView(this);
				txtQues.setTextColor(Color.BLACK);
				txtQues.setPadding(5, 0, 5, 10);
				txtQues.setTextSize(18);
				txtQues.setText(total_text_ques_d);

				TextView ansHeadingTxt = new TextView(this);
				RelativeLayout.LayoutParams ansHeadingParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				ansHeadingTxt.setText("Correct Answer: ");
				ansHeadingTxt.setTextSize(20);
				ansHeadingTxt.setTextColor(Color.BLACK);
				ansHeadingTxt.setId(19);
				ansHeadingTxt.setTypeface(null, Typeface.BOLD);

				TextView txtAns=new TextView(this);
				txtAns.setTextColor(Color.BLACK);
				txtAns.setPadding(5, 0, 5, 10);
				layoutParams_s.addRule(RelativeLayout.CENTER_HORIZONTAL);
				
				layoutParams_s.setMargins(0,0,0,160);
				txtAns.setTextSize(18);
				txtAns.setText(total_text_ans_d);
				
				TextView soluHeadingTxt = new TextView(this);
				RelativeLayout.LayoutParams soluHeadingParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				soluHeadingTxt.setText("Solution: ");
				soluHeadingTxt.setTextSize(20);
				soluHeadingTxt.setTextColor(Color.BLACK);
				soluHeadingTxt.setId(23);
				soluHeadingTxt.setTypeface(null, Typeface.BOLD);
				TextView txtSols=new TextView(this);
				txtSols.setTextColor(Color.BLACK);
				txtSols.setPadding(5, 0, 5, 20);
				layoutParams_s.addRule(RelativeLayout.CENTER_HORIZONTAL);
				txtSols.setTextSize(18);
				txtSols.setText((new StringBuilder()).append(total_text_solus_d).append("\n\n\n\n\n").toString());
				
				relLinear.addView(txtQues);
				relLinear.addView(ansHeadingTxt, ansHeadingParams);
				relLinear.addView(txtAns);
				relLinear.addView(soluHeadingTxt, soluHeadingParams);
				relLinear.addView(txtSols);
				sv1.addView(relLinear);
				myLayout_s.addView(sv1,layoutParams_s);
				
				m++;
			}
		}
		else
		{
			// Past the direction-text list, control continues at the direction-image section from
			// dd, which is 0.
			get_solution_imaged(dd);
			System.out.println("Size exceeds- Image ques END-"+ques_array_dir.size());
		}

	}

	/**
	 * Builds a direction-image page for index dd, or finishes the test when dd is past the list.
	 * Unlike the plain image page, the question bitmap is also narrowed and halved, and all three
	 * images open the zoom popup on a long press.
	 */
	public void get_solution_imaged(int dd) 
	{
		System.out.println("ques_m_dir.size()- "+ques_m_dir.size());
		System.out.println("The get DD is- "+dd);
		if(ques_m_dir.size()>=dd+1)
		{
			
			System.out.println("The DD value- "+dd);
			for(int l=dd;l<dd+1;l++)
			{
				im_pre=(ImageButton)findViewById(R.id.im_pre);
				
				// Prev is hidden only on the first direction-image page when no direction-text
				// page was built. Otherwise, at dd=0 it returns to the last direction-text page,
				// ques_array_dir.size()-1.
				if(textDirectionFlag==false)
				{
					 if(dd==0)
					{
						System.out.println("Pre button not added");
						im_pre.setVisibility(View.INVISIBLE);
					}
					else
					{
						System.out.println("pre button added in direction image");
						im_pre.setVisibility(View.VISIBLE);
						im_pre.setOnClickListener(new OnClickListener() 
						{
							int dd_pre;
							public void onClick(View v) 
							{
							sv1.removeAllViews();
							sv2.removeAllViews();
							System.out.println("DD value is- Pre- "+dd);
							if(dd==0)
							{
								dd_pre = ques_array_dir.size()-1;
								System.out.println("The new pp value is- "+dd_pre);
								get_solution_dir(dd_pre);
							}
							else
							{
								dd_pre = dd-1;
								System.out.println("The dd_pre val is- "+dd_pre);
								get_solution_imaged(dd_pre);
							}

							}
						});
					}
				}
				else if(textDirectionFlag==true)
				{
					im_pre.setVisibility(View.VISIBLE);
					im_pre.setOnClickListener(new OnClickListener() 
					{
						int dd_pre;
						public void onClick(View v) 
						{
						sv1.removeAllViews();
						sv2.removeAllViews();
						System.out.println("DD value is- Pre- "+dd);
						if(dd==0)
						{
							dd_pre = ques_array_dir.size()-1;
							System.out.println("The new pp value is- "+dd_pre);
							get_solution_dir(dd_pre);
						}
						else
						{
							dd_pre = dd-1;
							System.out.println("The dd_pre val is- "+dd_pre);
							get_solution_imaged(dd_pre);
						}

						}
					});
				}
				
				// This is the final section, so its last page always hides Next. finishtest is
				// reached only when this method receives an out-of-range index, for example when
				// every earlier section falls through to an empty direction-image list.
				if(ques_m_dir.size()==dd+1)
				{
					ImageButton im_next = (ImageButton)findViewById(R.id.im_next);
					im_next.setVisibility(View.GONE);
				}
				else
				{
					ImageButton im_next = (ImageButton)findViewById(R.id.im_next);
					im_next.setVisibility(View.VISIBLE);
					im_next.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							solution_activity_Image(dd);
						}
					});
				}
				//Image for the question
				sv1 =new ScrollView(this);
				sv1.setId(20);
				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				bmpFactoryOptions.inPurgeable = true; 
				img1=BitmapFactory.decodeByteArray(ques_m_dir.get(dd), 0, ques_m_dir.get(dd).length,bmpFactoryOptions);
				im_q1= new ImageView(this);
				// Id 12 anchors the answer heading, which is placed below it.
				im_q1.setId(12);
				int xWidth = img1.getWidth();
				int yHeight = img1.getHeight();

				RelativeLayout.LayoutParams layoutParams_s = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				// The layout box is full width by half the image height. The bitmap placed in it
				// is narrowed or halved below, and FIT_XY stretches it into the box.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, yHeight/2);
				params.addRule(RelativeLayout.BELOW,R.id.sp_solus);

				im_q1.setLayoutParams(params);
				im_q1.setScaleType(ScaleType.FIT_XY);
				if(xWidth>width-50)
				{
					im_q1.setImageBitmap(Bitmap.createScaledBitmap(img1, width-40,yHeight/2, true));
				}
				else
				{
				im_q1.setImageBitmap(Bitmap.createScaledBitmap(img1, xWidth/2,yHeight/2, true));
				}

				im_q1.setOnLongClickListener(new OnLongClickListener() {

					public boolean onLongClick(View v) {
						ques_popup(img1);
						return false;
					}
				});
				sv2 =new ScrollView(this);
				sv2.setId(22);

				RelativeLayout relLinear = new RelativeLayout(this);
				RelativeLayout.LayoutParams relLinearParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				
				TextView ansHeadingTxt = new TextView(this);
				RelativeLayout.LayoutParams ansHeadingParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				ansHeadingParams.setMargins(5,10, 5, 5);
				ansHeadingParams.addRule(RelativeLayout.BELOW,12);
				ansHeadingTxt.setText("Correct Answer: ");
				ansHeadingTxt.setTextSize(20);
				ansHeadingTxt.setTextColor(Color.BLACK);
				ansHeadingTxt.setId(19);
				ansHeadingTxt.setTypeface(null, Typeface.BOLD);
				//Image for the answer
				img_ans=BitmapFactory.decodeByteArray(wrongans_m_dir.get(dd), 0, wrongans_m_dir.get(dd).length,bmpFactoryOptions);
				im_ans= new ImageView(this);
				im_ans.setId(21);
				xWidth = img_ans.getWidth();
				yHeight = img_ans.getHeight();
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params1.setMargins(10,5,0,0);
				params1.addRule(RelativeLayout.BELOW,19);
				im_ans.setLayoutParams(params1);
				im_ans.setScaleType(ScaleType.FIT_XY);
				if(xWidth>width-50)
				{
					im_ans.setImageBitmap(Bitmap.createScaledBitmap(img_ans, width-40,yHeight/2, true));
				}
				else
				{
				im_ans.setImageBitmap(Bitmap.createScaledBitmap(img_ans, xWidth/2,yHeight/2, true));
				}

				
				relLinear.addView(im_q1);
				relLinear.addView(ansHeadingTxt,ansHeadingParams);
				relLinear.addView(im_ans);
				im_ans.setOnLongClickListener(new OnLongClickListener() {

					public boolean onLongClick(View v) {
						ques_popup(img_ans);
						return false;
					}
				});
				///////solution description///////
				TextView soluHeadingTxt = new TextView(this);
				RelativeLayout.LayoutParams soluHeadingParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				soluHeadingParams.addRule(RelativeLayout.BELOW,21);
				soluHeadingTxt.setText("Solution: ");
				soluHeadingTxt.setTextSize(20);
				soluHeadingTxt.setTextColor(Color.BLACK);
				soluHeadingTxt.setId(23);
				soluHeadingTxt.setTypeface(null, Typeface.BOLD);
				//Image for the solution
				img_solus=BitmapFactory.decodeByteArray(sols_m_dir.get(dd), 0, sols_m_dir.get(dd).length,bmpFactoryOptions);
				im_solus= new ImageView(this);
				 xWidth = img_solus.getWidth();
				 yHeight = img_solus.getHeight();
				 RelativeLayout.LayoutParams layoutParams_s2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				// The direction-image page is placed below id 20 with a 110-pixel bottom margin.
				layoutParams_s2.setMargins(5, 5, 0, 110);
				layoutParams_s2.addRule(RelativeLayout.BELOW,20);
				layoutParams_s2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW,23);
				params.setMargins(5,5,0,5);
				im_solus.setLayoutParams(params);
				im_solus.setScaleType(ScaleType.FIT_XY);
				if(xWidth>width-50)
				{
					im_solus.setImageBitmap(Bitmap.createScaledBitmap(img_solus, width-40,yHeight/2, true));
				}
				else
				{
				im_solus.setImageBitmap(Bitmap.createScaledBitmap(img_solus, xWidth/2,yHeight/2, true));
				}
				relLinear.addView(soluHeadingTxt,soluHeadingParams);
				relLinear.addView(im_solus);
				sv2.addView(relLinear, relLinearParams);
				myLayout_s.addView(sv2,layoutParams_s2);
				// Adding the listener after the view is attached still takes effect, because the
				// listener is read when the press happens.
				im_solus.setOnLongClickListener(new OnLongClickListener() {

					public boolean onLongClick(View v) {
						ques_popup(img_solus);
						return false;
					}
				});

				System.out.println("the solution value is "+solution_detail);
				m++;
			}
		}
		else
		{	
			System.out.println("Size exceeds- Image ques END-"+ques_m_dir.size());
			// Every section is exhausted, so control leaves for PractiseTest.
			finishtest();
		}
	
}
	/**
	 * super.onKeyDown runs first for every key. Back then returns to SecondActivity with the score
	 * and timing extras and closes this screen. The method returns true only for Back; other keys
	 * return false whatever super returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		boolean handle_ac=false;
		 switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Bundle b=new Bundle();
			b.putInt("right", right);
			b.putInt("wrong", wrong);
			b.putLong("chrono_val", chrono_time);
			b.putLong("systemElaspsedTime", systemElaspsedTime);
			Intent backac=new Intent(SolutionTest.this,SecondActivity.class);
			backac.putExtras(b);
			startActivity(backac);
			finish();
			handle_ac=true;
			break;
		 }
		return handle_ac;	
	}
	
	/**
	 * Shows img in a titleless dialog that uses the zoomable ImageViewTouch. The dialog's button
	 * dismisses it.
	 */
	protected void ques_popup(Bitmap img) {
		
		final Dialog dialog = new Dialog(SolutionTest.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.maindialog_image);
		// Being cancelable lets the Back key dismiss the dialog as well as the button.
		dialog.setCancelable(true);
		mImageView = (ImageViewTouch) dialog.findViewById(R.id.imageView11);
		mImageView.setImageBitmapReset(img, 0, true);
		final Button btnn = (Button) dialog.findViewById(R.id.img_win);
		btnn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
					dialog.dismiss();
				}
		});
		
		dialog.show();
		
	}

	/**
	 * Makes the ad view visible once an ad has loaded.
	 */
	public void onSuccessfulLoad(MobclixAdView v) {
	// report successful ad request
	Log.v(TAG, "The ad request was successful!");
	v.setVisibility(View.VISIBLE);
	}
	 
	/**
	 * GONE takes the failed ad view out of the layout, so it leaves no blank space, unlike
	 * INVISIBLE.
	 */
	public void onFailedLoad(MobclixAdView view, int errorCode) {
	// report failed ad request
	Log.v(TAG, "The ad request failed with error code: " + errorCode);
	view.setVisibility(View.GONE);
	}
	 
	/**
	 * Only logs the click.
	 */
	public void onAdClick(MobclixAdView arg0) {
	// report ad click
	Log.v(TAG,"Ad clicked!");
	}
	 
	/**
	 * Only logs the string the custom ad returned.
	 */
	public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) {
	// report custom ad touched
	Log.v(TAG,"The custom ad responded with '"+arg1+"' when touched!");
	}
	 
	/**
	 * Picks the ad source from allocCode. For -750 or -10100 it shows the Mobclix banner and
	 * registers this activity as its listener. For -1006 it hides that banner and adds a
	 * Millennial Media banner, 50 pixels tall, to R.id.adlayout. It returns true only in the -1006
	 * branch; any other code changes nothing and returns false.
	 */
	public boolean onOpenAllocationLoad(MobclixAdView adView, int allocCode) {
		System.out.println("open allocation code is------------------------> "+allocCode);
		boolean result = false;
		if (allocCode == -750 || allocCode == -10100) {
			adview_banner = (MobclixMMABannerXLAdView)SolutionTest.this.findViewById(R.id.banner_adview);
			adview_banner.setVisibility(View.VISIBLE);
			adview_banner.addMobclixAdViewListener((MobclixAdViewListener) this);
		}else if(allocCode == -1006){
			adview_banner.setVisibility(View.GONE);
			System.out.println("open allocation inside other If");
			MMBannerAdView mmAdView = new MMBannerAdView(context);
			// The ad request uses the id stored in ApplicationConstant.MILLENNIALMEDIAID.
			mmAdView.getAd(ApplicationConstant.MILLENNIALMEDIAID, new MMAdView.RequestListener());
		mmAdView.setId(1897808289);
		// Every listener callback only prints the event name.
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
		RelativeLayout adRelativeLayout = (RelativeLayout) findViewById(R.id.adlayout);
		mmAdView.setMinimumHeight(50);
		// The banner is attached at full width and a fixed 50-pixel height, matching its minimum
		// height, before fetch is called.
		adRelativeLayout.addView(mmAdView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 50));
		mmAdView.fetch();
		result = true;
		}
		 
		return result;
	}
	/**
	 * Returns a fixed targeting string.
	 */
	public String query() {
	// custom targeting; aka attr1=value1&attr2=value2&arrtr3=value3 etc...
	return "query";
	}
	 
	/**
	 * Returns fixed keywords.
	 */
	public String keywords() {
	// keyword searches; aka keyword1,keyword2,keyword3 etc...
	return "demo,mobclix";
	}
	/**
	 * Only logs the dismissal.
	 */
	public void onDismissAd(MobclixFullScreenAdView arg0) {
	// report dismissal of a MobclixFullScreenAdView
	Log.v(TAG,"MobclixFullScreenAdView dismissed.");
	 
	}
	 
	/**
	 * Only logs the error code.
	 */
	public void onFailedLoad(MobclixFullScreenAdView arg0, int arg1) {
	// report failure of a MobclixFullScreenAdView
	Log.v(TAG,"MobclixFullScreenAdView failed to load with error code: " + arg1);
	 
	}
	 
	/**
	 * Logs the load and shows a toast.
	 */
	public void onFinishLoad(MobclixFullScreenAdView arg0) {
	// report success of a MobclixFullScreenAdView
	Log.v(TAG,"MobclixFullScreenAdView loaded.");
	 
	 
	Toast.makeText(this, "Full Screen Ad loaded.", 10).show();
	}
	 
	/**
	 * Only logs the presentation.
	 */
	public void onPresentAd(MobclixFullScreenAdView arg0) {
	//report presentation of a MobclixFullScreenAdView
	Log.v(TAG,"MobclixFullScreenAdView presented.");
	 
	}
	 
	
}
