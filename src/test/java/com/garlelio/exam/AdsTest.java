/*
 * Robolectric test of PractiseTest's banner handling. It builds the picker, then calls
 * onOpenAllocationLoad directly with three codes. After each call it checks the return value, the
 * banner's visibility and, after the replacing code, the ad layout's last child.
 */
package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.millennialmedia.android.MMBannerAdView;
import com.mobclix.android.sdk.MobclixAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: the banner callbacks show, hide and replace the banner. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Before
	public void setUp() throws Exception {
		TestApp.reset();
	}

	@Test
	public void bannerIsHiddenOnFailureAndReplacedOnAllocationMinus1006() {
		PractiseTest picker = Robolectric.buildActivity(PractiseTest.class).setup().get();
		MobclixAdView banner = (MobclixAdView) picker.findViewById(R.id.banner_adview);
		// Once the activity is set up, the banner starts hidden.
		assertEquals(View.GONE, banner.getVisibility());

		// Code -750 returns false and makes the banner visible.
		assertFalse(picker.onOpenAllocationLoad(banner, -750));
		assertEquals(View.VISIBLE, banner.getVisibility());

		RelativeLayout adLayout = (RelativeLayout) picker.findViewById(R.id.adlayout);
		// -1006 is the only code here that returns true. It hides the banner and appends an
		// MMBannerAdView as the layout's last child.
		assertTrue(picker.onOpenAllocationLoad(banner, -1006));
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(adLayout.getChildAt(adLayout.getChildCount() - 1) instanceof MMBannerAdView);
		// A positive code returns false, even after the replacement.
		assertFalse(picker.onOpenAllocationLoad(banner, 5));
	}
}
