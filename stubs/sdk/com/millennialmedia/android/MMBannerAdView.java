/* Stand-in for the Millennial Media SDK's banner view; see MMAdView. */
package com.millennialmedia.android;

import android.content.Context;

public class MMBannerAdView extends MMAdView {
	public MMBannerAdView(Context context) {
		super(context);
	}
}
