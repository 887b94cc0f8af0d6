/*
 * Stand-in for the BugSense crash-report service (not reachable here): reports go to the log.
 */
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public class BugSenseHandler {
	private static final String TAG = "BugSenseHandler";

	/**
	 * Ignores apiKey; unlike BugSense, installs no crash handler.
	 */
	public static void setup(Context context, String apiKey) {
		Log.i(TAG, "crash reports for " + context.getPackageName() + " go to the log");
	}

	public static void log(String message, Exception e) {
		Log.e(TAG, message, e);
	}
}
