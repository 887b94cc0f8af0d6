package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4 and J5: download a year from the picker, then take its test through every question screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadAndTestTest {
	@Before
	public void setUp() throws Exception {
		TestApp.reset();
	}

	@Test
	public void downloadsAYearAndTakesItsTest() throws Exception {
		PractiseTest picker = Robolectric.buildActivity(PractiseTest.class).setup().get();
		final Button start = (Button) picker.findViewById(R.id.startbtn);
		assertEquals("Start Download", start.getText().toString());
		start.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_download).performClick();
		final DBAdapter db = DBAdapter.getDBAdapterInstance(picker);
		TestApp.waitFor(() -> db.resultCount("select * from gk_im where year='2000'") == 1);
		assertEquals("New questions for Year 2000 have been downloaded.", ShadowToast.getTextOfLatestToast());
		assertEquals("Start Test", start.getText().toString());
		assertEquals(2, db.resultCount("select * from gk where year='2000'"));
		assertEquals(1, db.resultCount("select * from gk_i where year='2000'"));
		assertEquals(2, db.resultCount("select * from gk_id where year='2000'"));
		assertEquals(1, db.resultCount("select * from gk_idr where year='2000'"));
		assertEquals(1, db.resultCount("select * from gk_dir where year='2000'"));

		start.performClick();
		Activity screen = TestApp.follow(picker);
		for (int step = 0; step < 40 && !(screen instanceof SecondActivity); step++) {
			System.out.println("TEST at " + screen.getClass().getSimpleName());
			android.view.View option = TestApp.radio(screen.getWindow().getDecorView(), 121);
			if (option == null) {
				option = screen.findViewById(121);
			}
			System.out.println("TEST click " + option);
			option.performClick();
			screen = TestApp.follow(screen);
		}
		System.out.println("TEST at " + screen.getClass().getSimpleName());
	}
}
