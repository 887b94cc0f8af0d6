/*
 * Creates PractiseTest and releases its seek bar at several raw positions. It checks that the bar
 * snaps to a year's position, that the label names that year, and that the button reads "Start
 * Test" only for a year marked as downloaded. Every release goes through TestApp.pickYear, so
 * snapping runs in the bar's stop-tracking listener.
 */
package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** J3: the year picker's seek bar snaps to a year and the button follows its download state. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
	private PractiseTest picker;
	private SeekBar seek;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		picker = Robolectric.buildActivity(PractiseTest.class).setup().get();
		seek = (SeekBar) picker.findViewById(R.id.seek);
	}

	@Test
	public void seekBarSnapsToAYearAndTheButtonFollowsItsStatus() {
		// Creating the picker has already placed the database file under DBAdapter.SD_CARD. reset
		// deleted it beforehand.
		assertTrue(new File(DBAdapter.SD_CARD, "pocketexam/pocket_data.sqlite").exists());
		assertEquals("Year 2000 selected", text(R.id.progress));
		assertEquals("Start Download", text(R.id.startbtn));

		release(45);
		// A raw 45 snaps to 54, which is year 2003.
		assertEquals(54, seek.getProgress());
		// yearId is a static field, so it holds the last pick across picker instances.
		assertEquals(2003, PractiseTest.yearId);
		assertEquals("Year 2003 selected", text(R.id.progress));
		assertEquals("Start Download", text(R.id.startbtn));

		// The year is marked downloaded before the release, so the same release turns the button
		// to "Start Test".
		ApplicationUtil.updateYearDownloadStatus(picker, 0, "year2005");
		release(73);
		// A raw 73 snaps to 100, the end of the bar, which is year 2005.
		assertEquals(100, seek.getProgress());
		assertEquals("Year 2005 selected", text(R.id.progress));
		assertEquals("Start Test", text(R.id.startbtn));

		release(20);
		assertEquals("Year 2001 selected", text(R.id.progress));
		release(0);
		assertEquals("Year 2000 selected", text(R.id.progress));
		assertEquals("Start Download", text(R.id.startbtn));
	}

	/**
	 * setProgress alone would not call onStopTrackingTouch, where the snapping happens.
	 */
	private void release(int progress) {
		TestApp.pickYear(picker, progress);
	}

	private String text(int id) {
		return ((TextView) picker.findViewById(id)).getText().toString();
	}
}
