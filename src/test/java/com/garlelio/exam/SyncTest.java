package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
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
		assertEquals(13, years.getAdapter().getCount());
		assertEquals("Year 2012", ((ItemBO) years.getAdapter().getItem(12)).getName());

		years.getAdapter().getView(1, null, years).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(ApplicationConstant.FIRST_DOWNLOAD_ALERTMSG, ((TextView) dialog.findViewById(R.id.text_sub)).getText().toString());
		dialog.findViewById(R.id.btn_download).performClick();

		TestApp.waitForTasks();
		DBAdapter db = DBAdapter.getDBAdapterInstance(sync);
		assertEquals("New questions for Year 2001 have been downloaded.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, db.resultCount("select * from gk where year='2001'"));
		assertEquals(1, db.resultCount("select * from gk_i where year='2001'"));
		assertEquals(2, db.resultCount("select * from gk_id where year='2001'"));
		assertEquals(1, db.resultCount("select * from gk_im where year='2001'"));
		assertTrue(ApplicationUtil.fetchYearDownloadStatus(sync, "year2001"));
	}
}
