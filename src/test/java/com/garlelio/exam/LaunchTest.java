/*
 * Drives the splash screen PocketTest through launch(), which idles the main looper for a second
 * so the splash's delayed start fires, and then returns the intent it started. The first launch
 * goes to Paging with flag 1. The guide's Pager is swiped page by page with synthetic touch
 * events. Tapping its last page writes setlaunch.txt under the files directory and opens
 * PractiseTest. After that, a second launch goes straight to PractiseTest.
 */
package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** J1 and J2: the splash opens the user guide on the first launch and the picker afterwards. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() throws Exception {
		TestApp.reset();
	}

	@Test
	public void firstLaunchShowsTheGuideAndTheNextLaunchSkipsIt() throws Exception {
		Intent next = launch();
		assertEquals(Paging.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("flag", 0));

		Paging guide = Robolectric.buildActivity(Paging.class, next).setup().get();
		Pager pager = (Pager) guide.findViewById(R.id.scrollView);
		// The pages are counted only after the AsyncTasks queued so far have delivered their
		// results.
		TestApp.waitForTasks();
		assertEquals(5, pager.getPageCount());
		for (int page = 1; page < 5; page++) {
			swipeLeft(pager);
			assertEquals(page, pager.getCurrentPage());
		}
		// Pages run 0 to 4, so a swipe past the last page leaves the pager on page 4.
		swipeLeft(pager);
		assertEquals(4, pager.getCurrentPage());

		pager.getChildAt(4).performClick();
		assertTrue(new File(guide.getFilesDir(), "setlaunch.txt").exists());
		Intent picker = shadowOf(guide).getNextStartedActivity();
		assertEquals(PractiseTest.class.getName(), picker.getComponent().getClassName());
		assertEquals(1, picker.getIntExtra("flag", 0));
		assertTrue(guide.isFinishing());

		assertEquals(PractiseTest.class.getName(), launch().getComponent().getClassName());
	}

	private static Intent launch() {
		PocketTest splash = Robolectric.buildActivity(PocketTest.class).setup().get();
		// Advancing the looper clock by a second runs the splash's delayed work that falls due
		// within it.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	private static void swipeLeft(Pager pager) {
		long now = SystemClock.uptimeMillis();
		float y = pager.getHeight() / 2f;
		// The drag runs from 90% to 20% of the width: a leftward swipe over 70% of the pager,
		// through one intermediate move.
		float[] xs = {pager.getWidth() * 0.9f, pager.getWidth() * 0.8f, pager.getWidth() * 0.2f};
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, xs[0], y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, xs[1], y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, xs[2], y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, xs[2], y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Once it has settled, the scroll offset is page times width. For example, page 2 of a
		// 480-pixel-wide pager sits at 960.
		assertEquals(pager.getCurrentPage() * pager.getWidth(), pager.getScrollX());
	}
}
