/*
 * Starts PocketTest and then builds each activity it starts, one after another, as the system
 * would, printing each screen's class name and the visible text in its view tree. TestApp.follow
 * turns the next started intent into a created activity. The walk ends when nothing new is
 * started.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * Starts the app under Robolectric as the launcher does: PocketTest first, then each activity it
 * starts, printing every screen's class and visible texts. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		TestApp.reset();
		Activity activity = Robolectric.buildActivity(PocketTest.class).setup().get();
		print(activity);
		// At most five hops are taken. The walk stops early when follow returns the same activity,
		// meaning nothing was started.
		for (int i = 0; i < 5; i++) {
			// Idling for a second lets delayed starts, such as the splash's, fire.
			ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
			Activity next = TestApp.follow(activity);
			if (next == activity) {
				break;
			}
			activity = next;
			print(activity);
		}
	}

	private static void print(Activity activity) {
		System.out.println("== screen: " + activity.getClass().getSimpleName());
		printTexts(activity.getWindow().getDecorView());
	}

	private static void printTexts(View view) {
		// A view that is not visible hides its whole subtree, so none of its children are printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
