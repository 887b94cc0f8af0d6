/*
 * Stand-in for the Mobclix ad SDK's banner view (the ad network cannot be had here).
 * No ad network is reachable, so every request reports to its listeners that no ad came back.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class MobclixAdView extends View {
	/** Error code given to listeners when no ad can be served. */
	public static final int NO_AD_AVAILABLE = -503;
	private final ArrayList<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Requests an ad; with no ad network here, each listener is told the load failed. */
	public void getAd() {
		// Fails at once on every call, where Mobclix would request an ad over the network.
		for (MobclixAdViewListener listener : new ArrayList<MobclixAdViewListener>(listeners)) {
			listener.onFailedLoad(this, NO_AD_AVAILABLE);
		}
	}
}
