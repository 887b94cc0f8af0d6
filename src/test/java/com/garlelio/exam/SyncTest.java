/*
 * Runs RefreshScreen, which lists thirteen years: row i shows Year 2000+i, so row 1 is 2001. The
 * sync helper taps a row, presses the dialog's download button, and waits for the AsyncTasks that
 * do the download. The tests then check the toast, the rows stored for that year in gk, gk_i,
 * gk_id, gk_im, gk_idr and gk_dir, and the year's download flag.
 */
package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J8: Sync lists the years and downloads both halves of the one picked. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	@Before
	public void setUp() throws Exception {
		TestApp.reset();
	}

	@Test
	public void syncStoresBothUrlsQuestionsOfThePickedYear() throws Exception {
		RefreshScreen sync = Robolectric.buildActivity(RefreshScreen.class).setup().get();
		ListView years = (ListView) sync.findViewById(R.id.listsubject);
		// Thirteen rows, with row 12 showing Year 2012.
		assertEquals(13, years.getAdapter().getCount());
		assertEquals("Year 2012", ((ItemBO) years.getAdapter().getItem(12)).getName());

		// getView builds the row the list would show, and clicking it starts the download dialog.
		years.getAdapter().getView(1, null, years).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// With nothing downloaded yet, the dialog shows the first-download message.
		assertEquals(ApplicationConstant.FIRST_DOWNLOAD_ALERTMSG, ((TextView) dialog.findViewById(R.id.text_sub)).getText().toString());
		dialog.findViewById(R.id.btn_download).performClick();

		// Waits for the download tasks to finish before the tables are read.
		TestApp.waitForTasks();
		DBAdapter db = DBAdapter.getDBAdapterInstance(sync);
		assertEquals("New questions for Year 2001 have been downloaded.", ShadowToast.getTextOfLatestToast());
		// These counts are what the server sends for 2001 across the four question tables.
		assertEquals(2, db.resultCount("select * from gk where year='2001'"));
		assertEquals(1, db.resultCount("select * from gk_i where year='2001'"));
		assertEquals(2, db.resultCount("select * from gk_id where year='2001'"));
		assertEquals(1, db.resultCount("select * from gk_im where year='2001'"));
		// The year is marked downloaded only after its rows are stored.
		assertTrue(ApplicationUtil.fetchYearDownloadStatus(sync, "year2001"));
	}

	@Test
	public void wifiOnlyDeviceOffersTheDownload() {
		RefreshScreen sync = Robolectric.buildActivity(RefreshScreen.class).setup().get();
		// Even a device with only Wi-Fi must still get the download button.
		DownloadAndTestTest.wifiOnly(sync);
		ListView years = (ListView) sync.findViewById(R.id.listsubject);
		years.getAdapter().getView(1, null, years).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_download));
	}

	@Test
	public void serverErrorShowsTheServerErrorToast() throws Exception {
		// The changed addresses last only for this test, because reset sets the address fields it
		// captured back at the start of the next test.
		ApplicationConstant.URL += ".missing";
		ApplicationConstant.URL1 += ".missing";
		RefreshScreen sync = sync(1);
		assertEquals(ApplicationConstant.SEVER_ERROR, ShadowToast.getTextOfLatestToast());
		// When the server fails, the year stays unmarked.
		assertFalse(ApplicationUtil.fetchYearDownloadStatus(sync, "year2001"));
	}

	@Test
	public void yearWithNoQuestionsIsNotMarked() throws Exception {
		RefreshScreen sync = sync(2);
		// Year 2002 gives no rows, so no toast at all is shown.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertFalse(ApplicationUtil.fetchYearDownloadStatus(sync, "year2002"));
	}

	@Test
	public void secondYearsDirectionsGetIdsOfTheirOwn() throws Exception {
		// Downloads 2000 first, then 2001 from a new screen, whose context is used for the
		// adapter.
		sync(0);
		DBAdapter db = DBAdapter.getDBAdapterInstance(sync(1));
		// Each year's direction keeps an id of its own, so there are two distinct ids in each
		// table rather than one shared id.
		assertEquals(2, db.resultCount("select distinct dir_id from gk_idr"));
		assertEquals(2, db.resultCount("select distinct dir_id from gk_dir"));
	}

	/** Opens Sync and downloads the year at the given row. */
	private static RefreshScreen sync(int row) throws Exception {
		RefreshScreen sync = Robolectric.buildActivity(RefreshScreen.class).setup().get();
		ListView years = (ListView) sync.findViewById(R.id.listsubject);
		years.getAdapter().getView(row, null, years).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
		TestApp.waitForTasks();
		return sync;
	}
}
