/*
 * Exercises the Setting, Help, About and Bugreport screens on their own, each built fresh after
 * reset. Setting is checked across two instances: the second must show what the first stored, and
 * the setting table must hold it. The other tests check the activity started next, the HTML given
 * to the WebView, or the e-mail intent that Bugreport sends before it finishes.
 */
package com.garlelio.exam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** J9 to J12: settings, help, about and the bug report. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void setUp() throws Exception {
		TestApp.reset();
	}

	@Test
	public void settingIsStoredAndShownWhenTheScreenReopens() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		CheckBox vibrate = (CheckBox) setting.findViewById(R.id.chk_vibrate);
		assertFalse(vibrate.isChecked());
		// One tap turns vibrate on. The back button then closes the screen.
		vibrate.performClick();
		setting.findViewById(R.id.title_back).performClick();
		assertTrue(setting.isFinishing());

		// A new instance must read the stored value back, not keep it in memory.
		Setting again = Robolectric.buildActivity(Setting.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.chk_vibrate)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.chk_solution)).isChecked());
		// The setting row reads in column order: vibrate 1, solution 0.
		assertEquals(Arrays.asList(1, 0), DBAdapter.getDBAdapterInstance(again)
				.selectRecordsFromDBLists("select vibrate, solution from setting", null));
	}

	@Test
	public void helpOpensTheBugReport() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		help.findViewById(R.id.btn_feedback).performClick();
		assertEquals(Bugreport.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutShowsItsTextAndBackCloses() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		WebView text = (WebView) about.findViewById(R.id.textabout);
		// getLastLoadData gives the HTML last passed to loadData, which is searched for the
		// heading text.
		assertTrue(shadowOf(text).getLastLoadData().data.contains("About Pocket Exam"));
		about.findViewById(R.id.title_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void bugReportSendsTheTypedTextByEmail() {
		Activity report = Robolectric.buildActivity(Bugreport.class).setup().get();
		((EditText) report.findViewById(R.id.bug_text)).getText().append("The timer stops.");
		report.findViewById(R.id.btn_ins).performClick();
		Intent email = shadowOf(report).getNextStartedActivity();
		// The report leaves through an ACTION_SEND intent. Its subject, body and a one-address
		// recipient array are checked.
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("Bug Report", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The timer stops.", email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		assertArrayEquals(new String[] {"help@mobile-tests.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// Sending also finishes the report screen.
		assertTrue(report.isFinishing());
	}
}
