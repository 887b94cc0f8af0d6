/*
 * Holds the title, icon and click listener for one popup entry; QuickAction reads all three when
 * it builds its rows. Every field starts null and may stay null.
 */
package com.garlelio.exam;

import android.graphics.drawable.Drawable;
import android.view.View.OnClickListener;

/**
 * One entry of a QuickAction popup: an icon, a title and what a tap on it does.
 */
public class ActionItem {
	private String title;
	private Drawable icon;
	private OnClickListener listener;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	public OnClickListener getListener() {
		return listener;
	}
}
