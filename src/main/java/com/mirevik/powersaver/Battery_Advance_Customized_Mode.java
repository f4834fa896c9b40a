/*
 * Lets the user set the advanced customised mode and apply it. The screen opens with the
 * Advance_Mode_data saved in default preferences. A tap on the brightness row starts
 * Battery_Brightness_Progress for a result, and onActivityResult copies the answer into the
 * brightness field. OK then stores that field and the spinner position as JSON, applies them
 * through ConstantData.customize_mode and hands the launching intent back. The timeout is kept as
 * a spinner position, not in milliseconds.
 */
package com.mirevik.powersaver;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirevik.powersaver.data.Advance_Mode_data;
import com.mirevik.powersaver.data.ConstantData;
import com.google.gson.Gson;

/**
 * The advanced customised mode: a brightness percentage, picked on Battery_Brightness_Progress,
 * and a screen timeout. OK saves both as "adMode_data", applies them and returns flags 1; Cancel
 * returns flags 0. Both answer RESULT_OK on the launching intent.
 */
public class Battery_Advance_Customized_Mode extends Activity {

	private LinearLayout llbrightness;
	private TextView txtbrightnessvalue;
	private Spinner spinnerscreentimeout;
	private Button btnadvancemodeok, btnadvancemodecancel;
	private Intent intdata;
	/**
	 * The percentage that is shown and saved; it stays 25 until a saved mode or the picker's
	 * answer replaces it.
	 */
	private int brightness = 25;

	private SharedPreferences preferences;
	/**
	 * One editor serves every save, and commit writes synchronously before the mode is applied.
	 */
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_advance_customized_mode);

		intdata = getIntent();

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		llbrightness = (LinearLayout) findViewById(R.id.llbrightness);
		txtbrightnessvalue = (TextView) findViewById(R.id.txtbrightnessvalue);
		spinnerscreentimeout = (Spinner) findViewById(R.id.spinnerscreentimeout);
		btnadvancemodeok = (Button) findViewById(R.id.btnadvancemodeok);
		btnadvancemodecancel = (Button) findViewById(R.id.btnadvancemodecancel);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.screen_timeout,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Spinner positions index ConstantData.SCREEN_TIMEOUTS, so the screen_timeout array must
		// keep the same order and length.
		spinnerscreentimeout.setAdapter(adapter);

		// The saved mode is shown; with none saved, 25 % and the first timeout.
		String stradMode_data = preferences.getString("adMode_data", "");
		if (!stradMode_data.equalsIgnoreCase("")) {
			Advance_Mode_data get_text_data = new Gson().fromJson(stradMode_data, Advance_Mode_data.class);
			brightness = get_text_data.getBrightness();
			// The adapter is attached above because setSelection needs its items to select a
			// position.
			spinnerscreentimeout.setSelection(get_text_data.getStandbytime());
		}
		txtbrightnessvalue.setText(brightness + " %");

		llbrightness.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Battery_Advance_Customized_Mode.this, Battery_Brightness_Progress.class);
				startActivityForResult(intent, 0);
			}
		});

		btnadvancemodeok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Advance_Mode_data adMode_data = new Advance_Mode_data();
				adMode_data.setBrightness(brightness);
				adMode_data.setStandbytime(spinnerscreentimeout.getSelectedItemPosition());
				editor.putString("adMode_data", new Gson().toJson(adMode_data));
				editor.commit();

				// The mode is applied after saving and from the same object, so the stored values
				// match the ones written to the system settings, where the index becomes
				// milliseconds.
				ConstantData.customize_mode(Battery_Advance_Customized_Mode.this, adMode_data.getBrightness(),
						adMode_data.getStandbytime());

				// The flags carry the answer: 1 for applied, 0 for cancelled. The launching intent
				// itself is returned, so any extras the caller put in travel back unchanged.
				intdata.setFlags(1);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

		btnadvancemodecancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intdata.setFlags(0);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});
	}

	/** The brightness picker answers the percentage in the result intent's flags. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the picker gives RESULT_CANCELED or no data, so the shown value stays; an
		// answer with flags 60 shows "60 %".
		if (resultCode == RESULT_OK && data != null) {
			brightness = data.getFlags();
			txtbrightnessvalue.setText(brightness + " %");
		}
	}
}
