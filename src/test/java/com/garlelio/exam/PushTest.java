/*
 * Creates PractiseTest against configuration rows and reads the service intents it started, in the
 * order they were started. GCMRegistrar.register and unregister here each start one service
 * intent, so every registration attempt shows up as one entry in the application's started
 * services. The set helper writes the gcm_key and regdate rows before the picker is built.
 */
package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: the picker registers with GCM unless gcm_key is 1, and again when the date is old. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private Application app;
	private DBAdapter db;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		// This is the same application context the picker gets, so the test and the picker share
		// one database.
		app = RuntimeEnvironment.getApplication();
		db = DBAdapter.getDBAdapterInstance(app);
		db.createDataBase();
	}

	@Test
	public void gcmKeyOtherThanOneRegisters() {
		Robolectric.buildActivity(PractiseTest.class).setup();
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals(GCMRegistrar.REGISTER, register.getAction());
		assertEquals(ApplicationConstant.GCM_PROJECT_ID, register.getStringExtra("sender"));
		// Exactly one request is started: a register carrying the project id as sender.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void registeredDeviceWithOldDateRegistersAgainAndStoresZero() {
		set("gcm_key", "1");
		set("regdate", "2020-01-01");
		Robolectric.buildActivity(PractiseTest.class).setup();
		// An old date leads to an unregister first, and then a register.
		assertEquals(GCMRegistrar.UNREGISTER, shadowOf(app).getNextStartedService().getAction());
		assertEquals(GCMRegistrar.REGISTER, shadowOf(app).getNextStartedService().getAction());
		// The stored regdate becomes "0".
		assertEquals("0", db.selectRecordsFromDBListt("select value from configuration where key='regdate'", null).get(0).get(0));

		// With regdate now "0", building the picker a second time starts no service.
		Robolectric.buildActivity(PractiseTest.class).setup();
		assertNull(shadowOf(app).getNextStartedService());
	}

	/**
	 * Writes the value column of the configuration row whose key matches, through the adapter set
	 * up for this test.
	 */
	private void set(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("value", value);
		db.updateRecordInDB("configuration", values, "key=?", new String[] {key});
	}
}
