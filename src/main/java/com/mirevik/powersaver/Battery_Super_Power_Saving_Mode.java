/*
 * Confirms super power saving mode before applying it. OK calls ConstantData.super_Powersaving,
 * which writes brightness and timeout and switches the radios off. Both buttons then hand the
 * launching intent back with its flags set, so the caller reads 1 or 0 from getFlags.
 */
package com.mirevik.powersaver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mirevik.powersaver.data.ConstantData;

/**
 * Confirmation screen for super power saving mode. OK applies the mode and returns flags 1;
 * Cancel returns flags 0. Both answer RESULT_OK on the launching intent, whose "Mode" extra tells
 * the list which screen answered.
 */
public class Battery_Super_Power_Saving_Mode extends Activity {

	private Button btnsuperpowersavingok, btnsuperpowersavingcancel;
	private Intent intdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_super_power_saving_mode);

		// The caller's own intent is kept so the result carries its extras; a fresh Intent would
		// drop them.
		intdata = getIntent();

		btnsuperpowersavingok = (Button) findViewById(R.id.btnsuperpowersavingok);
		btnsuperpowersavingcancel = (Button) findViewById(R.id.btnsuperpowersavingcancel);

		btnsuperpowersavingok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The settings are written before the result is set, so flags 1 only reach the
				// caller after the mode is in place.
				ConstantData.super_Powersaving(Battery_Super_Power_Saving_Mode.this);
				intdata.setFlags(1);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

		btnsuperpowersavingcancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intdata.setFlags(0);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});
	}
}
