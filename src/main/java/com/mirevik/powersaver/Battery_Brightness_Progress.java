package com.mirevik.powersaver;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mirevik.powersaver.data.Advance_Mode_data;
import com.mirevik.powersaver.data.ConstantData;
import com.google.gson.Gson;

/**
 * Lets the user pick a brightness percentage on a seek bar whose progress runs in 0-255 units, and
 * hands the percentage back in the launching intent's flags.
 */
public class Battery_Brightness_Progress extends Activity {

	private TextView txtbrighnesscontroll;
	private SeekBar brighnesscontroll;
	
	private Intent intdata;
	/**
	 * The default progress 64 matches the default 25 %: 25 * 255 / 100 = 63.75, rounded up.
	 */
	private int percentagevalue, seebbarvalue = 64, intbrighness = 25;
	private float brighnessvalue;
	private Advance_Mode_data get_text_data;
	
	// For Getting Data
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private String stradMode_data;
	private Advance_Mode_data adMode_data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_brightness_progress);
		
		intdata = getIntent();
		
		brighnesscontroll = (SeekBar) findViewById(R.id.brighnesscontroll);
		txtbrighnesscontroll = (TextView) findViewById(R.id.txtbrighnesscontroll);
		txtbrighnesscontroll.setText(intbrighness +" %");
		
		// get preferences
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
				
		// Retrieve the value using its keys from Mode Data
		stradMode_data = preferences.getString("adMode_data", "");
		Gson gson = new Gson(); 
									
		// Checking Mode Data Length
		if (!stradMode_data.equalsIgnoreCase("")) {
			// Getting Selected Advance Mode Data
			get_text_data = gson.fromJson(stradMode_data,Advance_Mode_data.class);	
			
			// This flag is set in onBackPressed. Once the screen has been left with back, the
			// value saved under "brightness" wins over the mode data.
			if(ConstantData.advancebrighness){	
				
				intbrighness = preferences.getInt("brightness", 0); 
				
				txtbrighnesscontroll.setText(intbrighness +" %");
				
				// Converts percent to progress, rounded up so that the percent read back from it is
				// the same: 25 % gives 64, which reads back as 64 * 100 / 255 = 25.
				seebbarvalue = (intbrighness*255 + 99)/100;
			}else{
				intbrighness = get_text_data.getBrightness();
				
				txtbrighnesscontroll.setText(intbrighness +" %");
				
				seebbarvalue = (intbrighness*255 + 99)/100;
			}
			
		}
		percentagevalue = intbrighness;
		brighnesscontroll.setProgress(seebbarvalue);

		brighnesscontroll.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
						// On release the bar is pushed up to at least 10, so the percent returned
						// is never below 10 * 100 / 255 = 3.
						if (seebbarvalue <= 10) {
							
							seebbarvalue = 10;
							
							seekBar.setProgress(seebbarvalue);
						}
						
						brighnessvalue = seebbarvalue/(float)100;
						
						Log.e("brighnessvalue", "" + brighnessvalue);
						
						percentagevalue = (seebbarvalue * 100) / 255;
						
						txtbrighnesscontroll.setText(percentagevalue+ " %");
						
						// The result is set on every release, so it is already in place when back
						// finishes the screen.
						intdata.setFlags(percentagevalue);
										
						setResult(RESULT_OK, intdata);
					
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
						percentagevalue = (seebbarvalue * 100) / 255;
						
						txtbrighnesscontroll.setText(percentagevalue + " %");

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						
						seebbarvalue = progress;

						// Only the shown percentage is lifted by 10 for low positions;
						// seebbarvalue keeps the raw progress.
						if (progress <= 10) {
							
							progress =progress + 10;
						}

						percentagevalue = (progress * 100) / 255;
						
						txtbrighnesscontroll.setText(percentagevalue + " %");
					}
				});
	}

	@Override
	public void onBackPressed() {		
		super.onBackPressed();
		
		// for check on back press or Manual brightness
		ConstantData.advancebrighness =  true;
		
		// If the bar was never touched, percentagevalue is still the shown value.
		editor.putInt("brightness", percentagevalue);
		editor.commit();
	}
}
