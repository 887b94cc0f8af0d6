/*
 * Inflates the help layout under a custom title bar. The feedback button opens Bugreport and the
 * title's back button finishes the activity.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/** Help screen: how to use the app, and the way to the user-feedback screen. */
public class Help extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and setFeatureInt after it, or the
		// custom title is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.help);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_dropleft);

		Button feedback = (Button) findViewById(R.id.btn_feedback);
		feedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(Help.this, Bugreport.class));
			}
		});
		Button titleBack = (Button) findViewById(R.id.title_back);
		titleBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}
}
