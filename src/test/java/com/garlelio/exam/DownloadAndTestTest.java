/*
 * Robolectric end-to-end tests of PractiseTest. Each starts from TestApp.reset and a fresh picker,
 * then drives the start button and the download dialog and waits for the download tasks. It walks
 * question screens with TestApp.follow until SecondActivity appears. The tests check rows stored
 * per table, result texts, the share intent, paging through solutions, connectivity states, server
 * errors and the back-key quit dialog. The helpers at the end wrap the download, the test run and
 * opening the solutions, and insert 2003 questions straight into the tables.
 */
package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * J4 to J7: download a year from the picker, take its test through every question screen, read
 * the result and the solutions. The test always picks the first option; of year 2000's six
 * questions only the image question's answer is the first option.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAndTestTest {
	private PractiseTest picker;
	/**
	 * Adapter on the picker's context, used to count stored rows and to insert rows directly.
	 */
	private DBAdapter db;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		picker = Robolectric.buildActivity(PractiseTest.class).setup().get();
		db = DBAdapter.getDBAdapterInstance(picker);
	}

	@Test
	public void downloadsAYearAndTakesItsTest() throws Exception {
		Button start = (Button) picker.findViewById(R.id.startbtn);
		// Before a download the start button offers the download; afterwards the same button reads
		// Start Test.
		assertEquals("Start Download", start.getText().toString());
		download();
		assertEquals("New questions for Year 2000 have been downloaded.", ShadowToast.getTextOfLatestToast());
		assertEquals("Start Test", start.getText().toString());
		// Download status is kept per year under a key such as year2000.
		assertTrue(ApplicationUtil.fetchYearDownloadStatus(picker, "year2000"));
		// Counted through count, which filters on year='2000', so rows of other years never add
		// in.
		assertEquals(2, count("gk"));
		assertEquals(1, count("gk_i"));
		assertEquals(2, count("gk_id"));
		assertEquals(1, count("gk_idr"));
		assertEquals(1, count("gk_dir"));

		SecondActivity result = takeTest();
		assertEquals("Correct Answers: 1", text(result, R.id.text_correct));
	}

	@Test
	public void resultSharesTheScoreAndSolutionsListTheWrongAnswers() throws Exception {
		download();
		SecondActivity result = takeTest();
		// 1 of 6 is 16.67 percent and shows as 16%, so the score is truncated, not rounded.
		assertEquals("You Scored: 16%", text(result, R.id.text_status));
		assertEquals("Total Questions: 6", text(result, R.id.text_total));
		assertTrue(text(result, R.id.text_time).startsWith("Time Taken: "));

		result.findViewById(R.id.drop_down).performClick();
		// The drop-down opens a popup whose Email row starts an ACTION_SEND intent carrying the
		// score text.
		View popup = TestApp.popup();
		TestApp.withText(popup, "Email").performClick();
		Intent email = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("I scored 1/6 "));

		// Solutions list the wrongly answered questions. The first is the algebra question, shown
		// with its right answer 5 and its description.
		result.findViewById(R.id.sols1).performClick();
		Activity solutions = TestApp.follow(result);
		View screen = solutions.getWindow().getDecorView();
		assertNotNull(TestApp.withText(screen, "If 3x + 5 = 20, what is x?"));
		assertNotNull(TestApp.withText(screen, "5"));
		assertNotNull(TestApp.withText(screen, "Description- 3x = 15, so x = 5."));
		solutions.findViewById(R.id.im_next).performClick();
		assertNotNull(TestApp.withText(screen, "Which word means the opposite of scarce?"));
		// Next replaces the shown question rather than adding to it, and Previous brings the first
		// one back.
		assertNull(TestApp.withText(screen, "If 3x + 5 = 20, what is x?"));
		solutions.findViewById(R.id.im_pre).performClick();
		assertNotNull(TestApp.withText(screen, "If 3x + 5 = 20, what is x?"));
	}

	@Test
	public void solutionsNextGoesOnPastAnEmptySection() throws Exception {
		TestApp.pickYear(picker, 20);
		download();
		// A wrong text answer, a right image answer, then wrong direction text and image answers.
		Activity solutions = solutions(3, 2, 4, 4, 3, 2);
		View screen = solutions.getWindow().getDecorView();
		assertNotNull(TestApp.withText(screen, "Pick the odd one out."));
		next(solutions);
		assertNotNull(TestApp.withText(screen, "Who sits in the second seat?"));
		assertNotNull(TestApp.withText(screen, "Bala"));
		next(solutions);
		// SolutionTest gives an image question's picture id 11 and a direction image's id 12.
		assertNotNull(solutions.findViewById(12));
		// On the last wrong answer, Next is hidden.
		assertEquals(View.GONE, solutions.findViewById(R.id.im_next).getVisibility());
		// Previous from the last page shows Next again, on a section's last page of each kind.
		solutions.findViewById(R.id.im_pre).performClick();
		assertNotNull(TestApp.withText(screen, "Who sits in the second seat?"));
		next(solutions);
		assertNotNull(solutions.findViewById(12));

		// Only the image and direction image answers wrong: Next leads from one to the other.
		solutions = solutions(3, 3, 1, 2, 3, 2);
		assertNotNull(solutions.findViewById(11));
		next(solutions);
		assertNotNull(solutions.findViewById(12));
		// The image and the first direction text answers wrong, then a text and the image answers.
		previousFromTheLastPage(solutions = solutions(3, 3, 1, 1, 3, 1));
		assertNotNull(TestApp.withText(solutions.getWindow().getDecorView(), "Who sits in the second seat?"));
		previousFromTheLastPage(solutions = solutions(1, 3, 1, 2, 3, 1));
		assertNotNull(solutions.findViewById(11));
	}

	@Test
	public void passageWithNoQuestionsLeadsOnToTheResult() throws Exception {
		// Year 2003 as stored: a question, then two passages of which only the first has one.
		question("gk", 0);
		// The passages get ids 1 and 2. question(..., 1) ties the single gk_id row to passage A
		// only, so passage B has none.
		db.insert_idr(1, "Passage A", "2003");
		db.insert_idr(2, "Passage B", "2003");
		question("gk_id", 1);
		// Sets year2003's status directly, so the start button runs the test with no fetch.
		ApplicationUtil.updateYearDownloadStatus(picker, 0, "year2003");
		TestApp.pickYear(picker, 54);
		picker.findViewById(R.id.startbtn).performClick();
		// Option 2 is right for both questions. Two correct answers show the empty passage B was
		// passed over, instead of ending or stalling the test.
		SecondActivity result = TestApp.takeTest(TestApp.follow(picker), 2, 2);
		assertEquals("Correct Answers: 2", text(result, R.id.text_correct));
	}

	@Test
	public void offlineShowsTheMessageAndFetchesNothing() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) picker.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Types 0 and 1 are the mobile and wifi network types; both are marked disconnected.
		for (int type = 0; type < 2; type++) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		picker.findViewById(R.id.startbtn).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ApplicationConstant.OFFLINE_MODE, shadowOf(alert).getMessage().toString());
		// The latest dialog is the offline alert, which has no download button, so no download was
		// offered.
		assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_download));
	}

	@Test
	public void wifiOnlyDeviceOffersTheDownload() throws Exception {
		// With the mobile entry null and wifi connected, the start button still offers the
		// download.
		wifiOnly(picker);
		picker.findViewById(R.id.startbtn).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_download));
	}

	@Test
	public void yearWithNoQuestionsSaysSoAndStaysToDownload() throws Exception {
		TestApp.pickYear(picker, 37);
		download();
		assertEquals("There are no questions available on server.", ShadowToast.getTextOfLatestToast());
		// Exactly one toast is shown, so an empty year produces no second message.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Start Download", ((Button) picker.findViewById(R.id.startbtn)).getText().toString());
		// The download dialog is closed even though nothing was stored.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void secondYearsDirectionsGetIdsOfTheirOwn() throws Exception {
		download();
		// A fresh picker is built after the first download, and a second year is fetched into the
		// same tables.
		picker = Robolectric.buildActivity(PractiseTest.class).setup().get();
		TestApp.pickYear(picker, 20);
		download();
		// Two distinct dir_id values in each table show the second year's directions did not reuse
		// the first year's ids.
		assertEquals(2, db.resultCount("select distinct dir_id from gk_idr"));
		assertEquals(2, db.resultCount("select distinct dir_id from gk_dir"));
	}

	@Test
	public void serverErrorShowsTheServerErrorToast() throws Exception {
		// Both base URLs point at a missing resource, so every fetch of the download fails.
		ApplicationConstant.URL += ".missing";
		ApplicationConstant.URL1 += ".missing";
		picker.findViewById(R.id.startbtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
		TestApp.waitForTasks();
		assertEquals(ApplicationConstant.SEVER_ERROR, ShadowToast.getTextOfLatestToast());
		// A failed download stores nothing and leaves the button offering the download again.
		assertEquals(0, count("gk"));
		assertEquals("Start Download", ((Button) picker.findViewById(R.id.startbtn)).getText().toString());
	}

	@Test
	public void backAsksToQuitAndReturnsToThePicker() throws Exception {
		download();
		picker.findViewById(R.id.startbtn).performClick();
		Activity question = TestApp.follow(picker);
		// onKeyDown is called directly with a back key event, not dispatched through the window.
		question.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to Exit?", shadowOf(quit).getMessage().toString());
		quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming starts PractiseTest and finishes the question screen.
		assertTrue(TestApp.follow(question) instanceof PractiseTest);
		assertTrue(question.isFinishing());
	}

	/** A device with no mobile radio, on wifi. */
	static void wifiOnly(Activity screen) {
		ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	private void download() throws Exception {
		picker.findViewById(R.id.startbtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
		// Callers read toasts and rows only after waitForTasks returns.
		TestApp.waitForTasks();
	}

	/** Starts the test and answers every question with its first option. */
	private SecondActivity takeTest() throws Exception {
		picker.findViewById(R.id.startbtn).performClick();
		Activity screen = TestApp.follow(picker);
		// Capped at 20 screens, so a flow that never reaches the result ends the loop, and the
		// cast below then fails instead of hanging.
		for (int step = 0; step < 20 && !(screen instanceof SecondActivity); step++) {
			if (screen instanceof QuestionImage) {
				// A long press on the question image opens it in the zoomable view.
				ViewGroup question = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.rel_i)).getChildAt(1)).getChildAt(0);
				question.getChildAt(0).performLongClick();
				ImageViewTouch zoomable = (ImageViewTouch) ShadowDialog.getLatestDialog().findViewById(R.id.imageView11);
				assertNotNull(zoomable.getDrawable());
			}
			View option = TestApp.radio(screen.getWindow().getDecorView());
			// The direction screens first show the passage with a continue button.
			(option != null ? option : screen.findViewById(121)).performClick();
			if (option != null) {
				TextView counter = (TextView) screen.findViewById(R.id.ques_atemp);
				// Some screens have no counter; where one is shown it must count out of 6.
				assertTrue(counter == null || counter.getText().toString().endsWith("/6"));
			}
			// follow returns the activity the screen started, so the loop moves one screen per
			// answer or continue.
			screen = TestApp.follow(screen);
		}
		return (SecondActivity) screen;
	}

	/** Takes the test with the given options and opens the solutions from the result. */
	private Activity solutions(int... options) throws Exception {
		picker.findViewById(R.id.startbtn).performClick();
		// takeTest picks each given option in turn, so the chosen answers decide which questions
		// the solutions list.
		SecondActivity result = TestApp.takeTest(TestApp.follow(picker), options);
		result.findViewById(R.id.sols1).performClick();
		return TestApp.follow(result);
	}

	// Next to the last page, where Next is hidden, then Previous: Next shows again and leads back there.
	private static void previousFromTheLastPage(Activity solutions) {
		next(solutions);
		View next = solutions.findViewById(R.id.im_next);
		assertEquals(View.GONE, next.getVisibility());
		View previous = solutions.findViewById(R.id.im_pre);
		assertEquals(View.VISIBLE, previous.getVisibility());
		previous.performClick();
		// Next from the page before must reach the last page again, with Next hidden once more.
		next(solutions);
		assertEquals(View.GONE, next.getVisibility());
	}

	private static void next(Activity solutions) {
		View next = solutions.findViewById(R.id.im_next);
		// Asserts Next is visible first, so calling this on the last page fails the test.
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
	}

	/** Stores a 2003 question whose right answer is option 2, under the given passage if not 0. */
	private void question(String table, int passage) {
		ContentValues values = new ContentValues();
		// Each text column gets its own name plus the passage number, for example question1 under
		// passage 1 and question0 for a plain question.
		for (String column : new String[] {"question", "op1", "op2", "op3", "op4", "solution", "answertext"}) {
			values.put(column, column + passage);
		}
		values.put("answer", "2");
		values.put("year", "2003");
		// Only passage questions get para_text_id, which matches the id given to insert_idr.
		if (passage != 0) {
			values.put("para_text_id", passage);
		}
		db.insertRecordsInDB(table, null, values);
	}

	private int count(String table) {
		// Counts rows of year 2000 only, so rows of other years stored by the same test never add
		// in.
		return db.resultCount("select * from " + table + " where year='2000'");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
