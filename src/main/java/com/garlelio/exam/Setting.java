/*
 * Creates or opens the database and reads the vibrate and solution values from the setting table,
 * showing each in a check box. Every toggle then writes 1 or 0 straight back to that column, with
 * no where clause and no separate save step.
 */
package com.garlelio.exam;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import java.io.IOException;
import java.util.ArrayList;

/** Settings screen: the vibrate and solution values of the setting table. */
public class Setting extends Activity {
	private DBAdapter dbAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.setting);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_dropleft);

		dbAdapter = DBAdapter.getDBAdapterInstance(this);
		try {
			// A failed create is only logged; the select below still runs against whatever
			// database exists.
			dbAdapter.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The result is a flat list of Integers. Index 0 is read as vibrate and index 1 as
		// solution.
		ArrayList<Integer> values = dbAdapter.selectRecordsFromDBLists("select vibrate, solution from setting", null);
		// The size checks leave a box unchecked when fewer values come back; an empty table gives
		// false for both.
		bind(R.id.chk_vibrate, "vibrate", values.size() > 0 && values.get(0) == 1);
		bind(R.id.chk_solution, "solution", values.size() > 1 && values.get(1) == 1);

		Button titleBack = (Button) findViewById(R.id.title_back);
		titleBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}

	/** Shows the stored value in the check box and writes each change back to the column. */
	private void bind(int checkBoxId, final String column, boolean checked) {
		CheckBox checkBox = (CheckBox) findViewById(checkBoxId);
		// The stored value is set before the listener is attached, so showing it does not write it
		// back.
		checkBox.setChecked(checked);
		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				ContentValues values = new ContentValues();
				values.put(column, isChecked ? 1 : 0);
				dbAdapter.updateRecordInDB("setting", values, null, null);
			}
		});
	}
}
