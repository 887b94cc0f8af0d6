package com.garlelio.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16 and J17: the alternate picker's download and the background image service it starts. */
@RunWith(RobolectricTestRunner.class)
public class BytecodeTest {
	@Before
	public void setUp() throws Exception {
		TestApp.reset();
	}

	@Test
	public void downloadStoresTheInlineQuestionsAndTheServiceStoresTheImages() throws Exception {
		PractiseTestBytecode picker = Robolectric.buildActivity(PractiseTestBytecode.class).setup().get();
		picker.findViewById(R.id.startbtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
		TestApp.waitForTasks();
		DBAdapter db = DBAdapter.getDBAdapterInstance(picker);
		assertEquals("New questions for Year 2001 have been downloaded.", ShadowToast.getTextOfLatestToast());
		assertEquals(4, db.resultCount("select * from gk"));
		assertEquals(4, db.resultCount("select * from gk_id"));
		assertEquals(2, db.resultCount("select * from gk_i"));
		assertEquals(2, db.resultCount("select * from gk_im"));
		assertEquals(1, db.resultCount("select * from gk_i where year='2000' and answer=1"));

		final Intent[] service = new Intent[1];
		TestApp.waitFor(() -> {
			service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			return service[0] != null && service[0].getComponent() != null;
		});
		assertEquals(BGImageService.class.getName(), service[0].getComponent().getClassName());
		Robolectric.buildService(BGImageService.class, service[0]).create().startCommand(0, 1);
		TestApp.waitFor(() -> !ApplicationConstant.questionDownloadFlagService);
		assertEquals(4, db.resultCount("select * from hello"));
		assertFalse(ApplicationConstant.questionDownloadFlagService);
	}
}
