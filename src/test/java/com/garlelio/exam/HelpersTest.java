/*
 * Tests helper code with Robolectric: bitmap resizing, cubic easing, the per-year download flags,
 * and DBAdapter's queries and deletion by year. setUp first calls TestApp.reset, which drops the
 * adapter an earlier test left, and then has DBAdapter create its database for this application
 * context. Because of that order, rows inserted by one test never show up in another.
 */
package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** J18: the public helpers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	private Context context;
	private DBAdapter db;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		context = RuntimeEnvironment.getApplication();
		db = DBAdapter.getDBAdapterInstance(context);
		db.createDataBase();
	}

	@Test
	public void resizeBitmapFitsTheLongSideAndKeepsSmallImages() {
		// 800x600 into a 400x400 box: the width is the longer side, so the scale is 400/800 = 0.5
		// and the height becomes 300.
		Bitmap wide = BitmapUtils.resizeBitmap(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888), 400, 400);
		assertEquals(Arrays.asList(400, 300), Arrays.asList(wide.getWidth(), wide.getHeight()));
		// 500x300 into a 600x200 box: the width already fits, but the height does not, so the
		// scale is 200/300. The width 500*2/3 = 333.3 becomes 333.
		Bitmap tall = BitmapUtils.resizeBitmap(Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888), 600, 200);
		assertEquals(Arrays.asList(333, 200), Arrays.asList(tall.getWidth(), tall.getHeight()));
		// 300x400 into a 200x500 box: the scale is 200/300. The height 400*2/3 = 266.7 becomes
		// 266, so the result is cut down rather than rounded.
		Bitmap tooWide = BitmapUtils.resizeBitmap(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), 200, 500);
		assertEquals(Arrays.asList(200, 266), Arrays.asList(tooWide.getWidth(), tooWide.getHeight()));
		Bitmap small = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// An image that already fits comes back as the same object, not as a copy.
		assertSame(small, BitmapUtils.resizeBitmap(small, 400, 400));
	}

	@Test
	public void easeOutRunsFromStartToStartPlusChange() {
		assertEquals(10f, Cubic.easeOut(0, 10, 20, 300), 0.001f);
		// Halfway, t/d-1 = -0.5, which cubed is -0.125, plus 1 gives 0.875. Then 0.875*20 + 10 =
		// 27.5.
		assertEquals(27.5f, Cubic.easeOut(150, 10, 20, 300), 0.001f);
		assertEquals(30f, Cubic.easeOut(300, 10, 20, 300), 0.001f);
	}

	@Test
	public void yearDownloadStatusRoundTrips() {
		assertFalse(ApplicationUtil.fetchYearDownloadStatus(context, "year2003"));
		// Status 0 marks the year as downloaded and 1 clears it. A key that was never written
		// reads false.
		ApplicationUtil.updateYearDownloadStatus(context, 0, "year2003");
		assertTrue(ApplicationUtil.fetchYearDownloadStatus(context, "year2003"));
		ApplicationUtil.updateYearDownloadStatus(context, 1, "year2003");
		assertFalse(ApplicationUtil.fetchYearDownloadStatus(context, "year2003"));
		assertFalse(ApplicationUtil.fetchYearDownloadStatus(context, "year1999"));
	}

	@Test
	public void deleteByYearRemovesOnlyThatYearsRows() {
		db.insert_idr(1, "passage one", "2000");
		db.insert_idr(2, "passage two", "2001");
		db.insert_i(new byte[] {1}, new byte[] {2}, new byte[] {3}, new byte[] {4}, new byte[] {5}, 3, new byte[] {6}, "2000");
		// selectParaIdFromDB gives the first column of the first row as a number, here the highest
		// dir_id.
		assertEquals(2, db.selectParaIdFromDB("select max(dir_id) from gk_idr", null));
		assertTrue(db.deleteDatafromTable("2000"));
		assertEquals(0, db.resultCount("select * from gk_i"));
		assertEquals(1, db.resultCount("select * from gk_idr"));
		assertEquals(Arrays.asList(Arrays.asList("passage two")), db.selectRecordsFromDBListp("select dir_text from gk_idr", null));
		// The setting row survives the year delete with both flags still 0.
		assertEquals(Arrays.asList(0, 0), db.selectRecordsFromDBLists("select vibrate, solution from setting", null));
	}

	@Test
	public void selectedCursorsCanBeRead() {
		db.insert_idr(1, "passage one", "2000");
		Cursor raw = db.selectRecordsFromDB("select dir_text from gk_idr", null);
		assertTrue(raw.moveToFirst());
		assertEquals("passage one", raw.getString(0));
		// This is the table form: table name, columns, selection, and arguments, with the grouping
		// and order left null.
		Cursor table = db.selectRecordsFromDB("gk_idr", new String[] {"year"}, "dir_id=?", new String[] {"1"}, null, null, null);
		assertTrue(table.moveToFirst());
		assertEquals("2000", table.getString(0));
	}
}
