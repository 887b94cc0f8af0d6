/*
 * Builds its popup afresh on every show. Each ActionItem becomes one TextView row in a vertical
 * LinearLayout, in the order the items were added, with the icon drawn left of the title. The rows
 * go into a focusable PopupWindow dropped below the anchor. dismiss closes only the window of the
 * latest show.
 */
package com.garlelio.exam;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Popup shown below its anchor view that lists ActionItems, each with its icon and title. A tap
 * on an item runs that item's listener with the tapped row as the view.
 */
public class QuickAction {
	private final View anchor;
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	/**
	 * Holds only the last window shown. It is null until show is first called, which dismiss
	 * checks.
	 */
	private PopupWindow window;

	public QuickAction(View anchor) {
		this.anchor = anchor;
	}

	public void addActionItem(ActionItem item) {
		items.add(item);
	}

	public void show() {
		Context context = anchor.getContext();
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.rgb(38, 50, 56));
		// The loop variable is final so each row's anonymous listener captures its own item.
		for (final ActionItem item : items) {
			TextView row = new TextView(context);
			row.setText(item.getTitle());
			row.setTextColor(Color.WHITE);
			row.setTextSize(18);
			row.setPadding(12, 12, 24, 12);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setCompoundDrawablePadding(12);
			row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// An item with no listener gives a row that does nothing when tapped.
					if (item.getListener() != null) {
						item.getListener().onClick(v);
					}
				}
			});
			list.addView(row);
		}
		// Passing true makes the popup focusable, so it takes key events such as back.
		window = new PopupWindow(list, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// A background drawable lets outside touches reach the window and dismiss it. It is
		// transparent so the list's own colour shows.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.showAsDropDown(anchor);
	}

	public void dismiss() {
		if (window != null) {
			window.dismiss();
		}
	}
}
