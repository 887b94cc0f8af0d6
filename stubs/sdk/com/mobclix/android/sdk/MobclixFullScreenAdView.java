/* Stand-in for the Mobclix SDK's full-screen ad; the app only names it in callbacks. */
package com.mobclix.android.sdk;

/**
 * No members here, unlike the Mobclix full-screen ad class.
 */
public class MobclixFullScreenAdView {
}
