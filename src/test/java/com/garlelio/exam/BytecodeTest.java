/*
 * Robolectric tests for PractiseTestBytecode. Setup downloads the year the picker starts on,
 * through the start button and the download dialog, then waits for tasks, so every test begins
 * with that year stored. The tests then check the rows stored per table and the BGImageService the
 * download starts. They also cover a failing second download on wifi, and a full test run of
 * another year whose chosen options score three.
 */
package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16 and J17: the alternate picker's download and the background image service it starts. */
@RunWith(RobolectricTestRunner.class)
public class BytecodeTest {
	private PractiseTestBytecode picker;

	/** Downloads from the alternate picker, as both its jobs begin. */
	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		picker = Robolectric.buildActivity(PractiseTestBytecode.class).setup().get();
		picker.findViewById(R.id.startbtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
		TestApp.waitForTasks();
	}

	@Test
	public void downloadStoresTheInlineQuestionsAndTheServiceStoresTheImages() throws Exception {
		DBAdapter db = DBAdapter.getDBAdapterInstance(picker);
		assertEquals("New questions for Year 2001 have been downloaded.", ShadowToast.getTextOfLatestToast());
		assertEquals(4, db.resultCount("select * from gk"));
		assertEquals(4, db.resultCount("select * from gk_id"));
		assertEquals(2, db.resultCount("select * from gk_i"));
		assertEquals(2, db.resultCount("select * from gk_im"));
		// The image table also holds a year 2000 row whose answer is 1, so this download stores
		// rows for more than the toasted year.
		assertEquals(1, db.resultCount("select * from gk_i where year='2000' and answer=1"));

		final Intent[] service = new Intent[1];
		// The condition records the next started service and holds once that intent names a
		// component.
		TestApp.waitFor(() -> {
			service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			return service[0] != null && service[0].getComponent() != null;
		});
		assertEquals(BGImageService.class.getName(), service[0].getComponent().getClassName());
		// Robolectric does not run started services on its own, so the service is built from the
		// captured intent and onStartCommand is called.
		Robolectric.buildService(BGImageService.class, service[0]).create().startCommand(0, 1);
		// The flag drops only in the worker's finally block, so waiting on it waits for the image
		// thread to end. Four hello rows then mean four images were decoded and stored.
		TestApp.waitFor(() -> !ApplicationConstant.questionDownloadFlagService);
		assertEquals(4, db.resultCount("select * from hello"));
		assertFalse(ApplicationConstant.questionDownloadFlagService);
	}

	@Test
	public void failedSecondDownloadOnWifiShowsTheServerError() throws Exception {
		DownloadAndTestTest.wifiOnly(picker);
		// Appending to the static URL makes the next download fetch a missing resource.
		ApplicationConstant.URLTESt += ".missing";
		TestApp.pickYear(picker, 37);
		picker.findViewById(R.id.startbtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
		TestApp.waitForTasks();
		assertEquals(ApplicationConstant.SEVER_ERROR, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startTestRunsTheSelectedYearsTest() throws Exception {
		TestApp.pickYear(picker, 20);
		picker.findViewById(R.id.startbtn).performClick();
		Activity question = TestApp.follow(picker);
		assertNotNull(TestApp.withText(question.getWindow().getDecorView(), "What is 15% of 240?"));
		assertEquals("1/6", ((TextView) question.findViewById(R.id.ques_atemp)).getText().toString().trim());
		// Options are given per question in order; this sequence gets three right.
		SecondActivity result = TestApp.takeTest(question, 3, 2, 4, 4, 3, 2);
		assertEquals("Correct Answers: 3", ((TextView) result.findViewById(R.id.text_correct)).getText().toString());
	}
}
