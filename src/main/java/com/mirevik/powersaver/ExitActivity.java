/*
 * Shows a yes/no exit prompt. Both buttons go through one helper, which returns RESULT_OK and
 * differs only in the boolean it puts in the "finish" extra.
 */
package com.mirevik.powersaver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Asks whether to leave the app; the answer goes back in the "finish" extra.
 */
public class ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);

		findViewById(R.id.btnexityes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(true);
			}
		});
		findViewById(R.id.btnexitno).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(false);
			}
		});
	}

	/**
	 * A new, empty intent carries the answer: true for Yes and false for No. Back skips this
	 * method and returns RESULT_CANCELED with no extra.
	 */
	private void answer(boolean finish) {
		Intent intent = new Intent();
		intent.putExtra("finish", finish);
		setResult(RESULT_OK, intent);
		finish();
	}
}
