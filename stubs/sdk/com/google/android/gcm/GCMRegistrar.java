/*
 * Stand-in for the GCM client library (the push service cannot be had here).
 * register and unregister send their request intents to the push service's package as a
 * client does; no push server answers here, so no registration id is ever issued.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class GCMRegistrar {
	public static final String REGISTER = "com.google.android.c2dm.intent.REGISTER";
	public static final String UNREGISTER = "com.google.android.c2dm.intent.UNREGISTER";
	private static final String SERVICE_PACKAGE = "com.google.android.gsf";

	private GCMRegistrar() {
	}

	/**
	 * Empty here, whereas the GCM library throws when the device lacks the push service.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static boolean isRegistered(Context context) {
		return getRegistrationId(context).length() > 0;
	}

	/** The id the push server issued; none is ever issued here. */
	public static String getRegistrationId(Context context) {
		return "";
	}

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(REGISTER).setPackage(SERVICE_PACKAGE);
		// The real client puts a PendingIntent under "app", not the package name.
		intent.putExtra("app", context.getPackageName());
		intent.putExtra("sender", TextUtils.join(",", senderIds));
		context.startService(intent);
	}

	public static void unregister(Context context) {
		Intent intent = new Intent(UNREGISTER).setPackage(SERVICE_PACKAGE);
		intent.putExtra("app", context.getPackageName());
		context.startService(intent);
	}
}
