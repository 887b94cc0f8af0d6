/*
 * Registers itself as the pager's single page listener and redraws on each change. The page count
 * and current page are read from the pager afresh in every onDraw, so added pages show on the next
 * redraw.
 */
package com.garlelio.exam;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots, one per page of a Pager, with the current page's dot filled white.
 */
public class PageIndicator extends View implements Pager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Pager pager;

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any listener already set on the pager, since Pager keeps only one.
	 */
	public void setPager(Pager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
	}

	public void onPageChanged(int page) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pager == null) {
			return;
		}
		int count = pager.getPageCount();
		// The radius is a quarter of the height, and dot centres are four radii apart. For
		// example, 3 dots in a 100-wide, 20-high view have radius 5, spacing 20 and centres at x
		// 30, 50 and 70.
		float radius = getHeight() / 4f;
		float spacing = radius * 4;
		float x = (getWidth() - spacing * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == pager.getCurrentPage() ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * spacing, getHeight() / 2f, radius, paint);
		}
	}
}
