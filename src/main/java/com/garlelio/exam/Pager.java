/*
 * Lays its children side by side, each measured exactly to the pager's size, and shows one by
 * scrolling to currentPage times the width. Touches are taken from children once horizontal travel
 * passes 16 pixels, and moves then drag the scroll. On release, a drag of more than a quarter of
 * the width picks the next or previous page, clamped to the page range. The pager then animates
 * there and tells its one listener.
 */
package com.garlelio.exam;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Horizontal pager: each page added fills the pager's width, and a swipe moves one page left or
 * right, snapping into place with a cubic ease-out.
 */
public class Pager extends ViewGroup {
	/** Told when the current page changes. */
	public interface OnPageChangeListener {
		void onPageChanged(int page);
	}

	private static final int SNAP_DURATION = 300;
	private OnPageChangeListener listener;
	private int currentPage;
	private float downX;
	/**
	 * Scroll offset at touch down, so a drag is measured from where the gesture began.
	 */
	private int downScrollX;

	public Pager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addPage(View page) {
		// These params are nominal: onMeasure always measures each child to exactly the pager's
		// size.
		addView(page, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return getChildCount();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Re-applies the page offset, so a relayout or width change keeps the current page in
		// view.
		scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downScrollX = getScrollX();
		}
		// A move past the touch slop is a swipe: the pager takes it from the page.
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 16;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// dx is relative to the last ACTION_DOWN seen by either handler. A swipe taken from a
		// child arrives here first as a MOVE, with downX already set by onInterceptTouchEvent.
		float dx = event.getX() - downX;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downScrollX = getScrollX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// The content follows the finger: a rightward move (positive dx) lowers the offset
			// toward earlier pages. Nothing bounds the drag, so it can pass the first or last page
			// until release.
			scrollTo(downScrollX - (int) dx, 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int page = currentPage;
			// With width 480 the threshold is 120. A 150-pixel leftward drag (dx -150) advances a
			// page, while 100 pixels stays on the current one.
			if (dx < -getWidth() / 4) {
				page++;
			} else if (dx > getWidth() / 4) {
				page--;
			}
			// The clamp makes a swipe past either end snap back. With no children, the result is
			// max(0, -1) = 0.
			snapToPage(Math.max(0, Math.min(getChildCount() - 1, page)));
			return true;
		}
		return false;
	}

	private void snapToPage(int page) {
		// currentPage is set at once, before the animation, so the listener and onLayout already
		// see the target page.
		currentPage = page;
		final int start = getScrollX();
		final int change = page * getWidth() - start;
		final long startTime = SystemClock.uptimeMillis();
		post(new Runnable() {
			public void run() {
				// The runnable reposts itself about every 16 ms until the capped elapsed time
				// reaches SNAP_DURATION.
				float time = Math.min(SNAP_DURATION, SystemClock.uptimeMillis() - startTime);
				scrollTo((int) Cubic.easeOut(time, start, change, SNAP_DURATION), 0);
				if (time < SNAP_DURATION) {
					postDelayed(this, 16);
				}
			}
		});
		if (listener != null) {
			listener.onPageChanged(page);
		}
	}
}
