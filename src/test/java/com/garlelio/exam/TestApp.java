package com.garlelio.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import examserver.ExamServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

/** What the tests share: a fresh database, the exam server stand-in, and ways to follow screens. */
final class TestApp {
	private static final String SERVER = "http://exam-server.example";
	private static ExamServer server;

	private TestApp() {
	}

	/**
	 * Drops the database adapter an earlier test left behind, so this test's context and external
	 * storage are used, and points ApplicationConstant's server addresses at the stand-in.
	 */
	static void reset() throws Exception {
		Field connection = DBAdapter.class.getDeclaredField("mDBConnection");
		connection.setAccessible(true);
		connection.set(null, null);
		DBAdapter.SD_CARD.mkdirs();
		if (server == null) {
			server = ExamServer.start();
		}
		for (Field field : ApplicationConstant.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
					&& field.get(null) instanceof String && ((String) field.get(null)).contains("://")) {
				String url = (String) field.get(null);
				field.set(null, server.baseUrl() + url.substring(url.indexOf('/', url.indexOf("://") + 3)));
			}
		}
	}

	/** Runs the main looper until the condition holds, for work done on background threads. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Creates the activity that from started, as the system would, or gives from if none. */
	static Activity follow(Activity from) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return from;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The visible radio button with the given id, or null. */
	static View radio(View view, int id) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof android.widget.RadioButton && view.getId() == id) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = radio(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The visible view whose text is the given one, or null. */
	static View withText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
