/*
 * Checks that both entry points in the year picker open the same four screens. TITLES and SCREENS
 * pair up index by index. Each title is found and clicked, and then the activity the picker
 * started next is compared with the matching screen class.
 */
package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** J13: the title popup and the options menu open Help, Sync, Setting and About. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	/**
	 * The order must match SCREENS, since entry i is expected to start SCREENS[i].
	 */
	private static final String[] TITLES = {"Help", "Sync", "Setting", "About"};
	private static final Class<?>[] SCREENS = {Help.class, RefreshScreen.class, Setting.class, About.class};

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
	}

	@Test
	public void titlePopupOpensEachScreen() {
		Activity picker = Robolectric.buildActivity(PractiseTest.class).setup().get();
		for (int i = 0; i < TITLES.length; i++) {
			// The header is tapped every round, and popup() reads whichever popup window was shown
			// last.
			picker.findViewById(R.id.header1).performClick();
			TestApp.withText(TestApp.popup(), TITLES[i]).performClick();
			assertEquals(SCREENS[i].getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void optionsMenuOpensEachScreenFromBothPickers() {
		// Both picker activities must give the same menu.
		for (Class<? extends Activity> type : new Class[] {PractiseTest.class, PractiseTestBytecode.class}) {
			Activity picker = Robolectric.buildActivity(type).setup().get();
			RoboMenu menu = new RoboMenu(picker);
			// The menu is filled by calling onCreateOptionsMenu directly on a RoboMenu.
			// findMenuItem then looks items up by their title.
			picker.onCreateOptionsMenu(menu);
			for (int i = 0; i < TITLES.length; i++) {
				((RoboMenuItem) menu.findMenuItem(TITLES[i])).click();
				assertEquals(SCREENS[i].getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}
}
