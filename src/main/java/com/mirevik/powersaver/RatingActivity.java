/*
 * Prompts the user to rate the app. Rate stores Utils.IS_RATE as true in the default preferences
 * and opens the store page through a market: link. Then Rate, like No thanks, returns RESULT_OK
 * with "finish" true.
 */
package com.mirevik.powersaver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mirevik.powersaver.utils.Utils;

/**
 * Asks to rate the app. Rate stores Utils.IS_RATE and opens the app's store page; Rate and No
 * thanks both close the app through the "finish" extra, while Back answers nothing.
 */
public class RatingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rating);

		findViewById(R.id.btnrate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is committed before the store page is started, so the choice is already
				// stored when that launch runs.
				new Utils(RatingActivity.this).putBoolean(Utils.IS_RATE, true);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				answerFinish();
			}
		});
		findViewById(R.id.btnnothanks).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answerFinish();
			}
		});
	}

	/**
	 * Both buttons share this, so each one reports "finish" true in the same way.
	 */
	private void answerFinish() {
		Intent intent = new Intent();
		intent.putExtra("finish", true);
		setResult(RESULT_OK, intent);
		finish();
	}
}
