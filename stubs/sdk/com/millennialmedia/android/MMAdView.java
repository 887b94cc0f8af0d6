/*
 * Stand-in for the Millennial Media ad SDK's ad view (the ad network cannot be had here).
 * No ad network is reachable, so a fetch tells the listener that the ad failed.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public class MMAdView extends View {
	private MMAdListener listener;

	public MMAdView(Context context) {
		super(context);
	}

	/** Names the ad slot to fill; with no ad network here there is nothing to prepare. */
	public void getAd(String apid, RequestListener requestListener) {
	}

	public void setListener(MMAdListener listener) {
		this.listener = listener;
	}

	/** Asks for the ad; no ad network answers here. */
	public void fetch() {
		// Fails at once on the calling thread, where the real SDK requests over the network and
		// calls back later.
		if (listener != null) {
			listener.MMAdFailed(this);
		}
	}

	public static class RequestListener {
	}

	public interface MMAdListener {
		void MMAdReturned(MMAdView adView);

		void MMAdFailed(MMAdView adView);

		void MMAdClickedToOverlay(MMAdView adView);

		void MMAdOverlayLaunched(MMAdView adView);

		void MMAdRequestIsCaching(MMAdView adView);

		void MMAdCachingCompleted(MMAdView adView, boolean success);
	}
}
