/*
 * Fetches a JSON document in full on a worker thread, decodes each entry of its result array from
 * Base64 and inserts the bytes as one row. The shared flag is raised before the thread starts. It
 * is cleared in finally, together with stopSelf, so it drops whether the download ends normally or
 * throws.
 */
package com.garlelio.exam;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the test images from ApplicationConstant.URLIMAGE on a background thread and stores
 * each one in the hello table. questionDownloadFlagService is set while it works.
 */
public class BGImageService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered, so only startService reaches this service.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ApplicationConstant.questionDownloadFlagService = true;
		new Thread() {
			@Override
			public void run() {
				try {
					downloadImages();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					ApplicationConstant.questionDownloadFlagService = false;
					stopSelf();
				}
			}
		}.start();
		// START_NOT_STICKY: if the process is killed mid-download, the service is not restarted.
		return START_NOT_STICKY;
	}

	private void downloadImages() throws Exception {
		InputStream in = new URL(ApplicationConstant.URLIMAGE).openStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads until end of stream, so the whole body is held before it is parsed.
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		in.close();
		// A body without a result array throws JSONException, which run catches and only prints.
		JSONArray result = new JSONObject(body.toString("UTF-8")).getJSONArray("result");
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstanceNew(this);
		for (int i = 0; i < result.length(); i++) {
			ContentValues values = new ContentValues();
			// Bad Base64 throws IllegalArgumentException; rows inserted before that entry stay in
			// the table.
			values.put("imgdata", Base64.decode(result.getJSONObject(i).getString("imgdata"), Base64.DEFAULT));
			dbAdapter.insertRecordsInDB("hello", null, values);
		}
	}
}
