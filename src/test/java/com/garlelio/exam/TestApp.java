/*
 * Shared by every test, and reset must run first in each one. It clears DBAdapter's static
 * connection by reflection, deletes the database file, starts ExamServer once per JVM, and writes
 * the server's base URL into ApplicationConstant's address fields. waitFor and waitForTasks pump
 * the main looper while background threads work. follow turns a started intent into a built
 * activity, and takeTest chains follow calls through a whole test. popup, radio and withText
 * search view trees depth first.
 */
package com.garlelio.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import examserver.ExamServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** What the tests share: a fresh database, the exam server stand-in, and ways to follow screens. */
final class TestApp {
	/**
	 * Address fields whose value starts with this prefix get the server's base URL in its place,
	 * keeping the rest. For example, SERVER + "/list" becomes baseUrl() + "/list".
	 */
	private static final String SERVER = "http://exam-server.example";
	/**
	 * Started on the first reset and kept for every later test in the same JVM.
	 */
	private static ExamServer server;
	/**
	 * Filled once and applied on every reset, so a test that changes an address field gets the
	 * captured value back at the next reset.
	 */
	private static final Map<Field, String> addresses = new HashMap<Field, String>();

	private TestApp() {
	}

	/**
	 * Drops the database adapter an earlier test left behind, so this test's context and external
	 * storage are used, and points ApplicationConstant's server addresses at the stand-in.
	 */
	static void reset() throws Exception {
		// The field is reached with getDeclaredField and setAccessible, so renaming it in
		// DBAdapter makes reset throw NoSuchFieldException.
		Field connection = DBAdapter.class.getDeclaredField("mDBConnection");
		connection.setAccessible(true);
		connection.set(null, null);
		// Removes the database file an earlier test left behind.
		new File(DBAdapter.SD_CARD, "pocketexam/pocket_data.sqlite").delete();
		// Recreates the storage directory if it is missing. A false result, when it already
		// exists, is ignored.
		DBAdapter.SD_CARD.mkdirs();
		if (server == null) {
			server = ExamServer.start();
			for (Field field : ApplicationConstant.class.getFields()) {
				Object value = field.get(null);
				// Only public fields are scanned. Final ones are skipped because set would fail on
				// them.
				if (!Modifier.isFinal(field.getModifiers()) && value instanceof String && ((String) value).startsWith(SERVER)) {
					addresses.put(field, server.baseUrl() + ((String) value).substring(SERVER.length()));
				}
			}
		}
		for (Map.Entry<Field, String> address : addresses.entrySet()) {
			address.getKey().set(null, address.getValue());
		}
	}

	/** Runs the main looper until the condition holds, for work done on background threads. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// The limit is 20 seconds of wall-clock time, after which an AssertionError fails the
		// test.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Idling runs main-thread work, such as onPostExecute. The short sleep gives
			// background threads time to make progress.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Waits until the AsyncTasks started so far have run and delivered their results: a probe task
	 * queued behind them on the serial executor finishes after they do. The tests wait so rather than
	 * polling the database, which the app's adapter shares with the running tasks.
	 */
	static void waitForTasks() throws Exception {
		// A one-element array lets the anonymous task and the lambda write and read a flag from
		// the enclosing method.
		final boolean[] done = new boolean[1];
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				done[0] = true;
			}
		}.execute();
		waitFor(() -> done[0]);
	}

	/** Creates the activity that from started, as the system would, or gives from if none. */
	static Activity follow(Activity from) throws Exception {
		// Idling first lets starts that were posted to the main looper happen before the intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return from;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start and resume, and the intent is passed so the screen can read its
		// extras.
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		// ParaImage reads its questions on a thread of its own while its "Loading..." dialog shows.
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
		return screen;
	}

	/** Releases the picker's seek bar at the given progress, as a user's drag ends. */
	static void pickYear(Activity picker, int progress) {
		SeekBar seek = (SeekBar) picker.findViewById(R.id.seek);
		seek.setProgress(progress);
		// The listener is reached through the shadow, since changing the progress from code does
		// not end a touch.
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
	}

	/**
	 * Answers each question from the first screen on with the next of the given options (1 to 4),
	 * taps continue under each passage, and gives the result screen.
	 */
	static SecondActivity takeTest(Activity screen, int... options) throws Exception {
		// next indexes options and moves on by one for each question screen.
		int next = 0;
		// Takes at most 20 steps. If no SecondActivity is reached, the cast below throws
		// ClassCastException.
		for (int step = 0; step < 20 && !(screen instanceof SecondActivity); step++) {
			// A screen counts as a question when it has a visible radio button.
			boolean question = radio(screen.getWindow().getDecorView()) != null;
			// Options 1 to 4 map to view ids 121 to 124; for example, option 3 taps 123. A passage
			// screen taps 121. Too few options throw ArrayIndexOutOfBoundsException.
			screen.findViewById(question ? 120 + options[next++] : 121).performClick();
			screen = follow(screen);
		}
		return (SecondActivity) screen;
	}

	/** The content of the popup window shown last. */
	static View popup() {
		// Reads the latest popup window that the application shadow recorded.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The first visible radio button, or null. */
	static View radio(View view) {
		// A hidden view hides its whole subtree. Children are searched in order, and the first
		// match found wins.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof android.widget.RadioButton) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = radio(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The visible view whose text, trimmed, is the given one, or null. */
	static View withText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The text is trimmed and then compared exactly, case included.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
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
