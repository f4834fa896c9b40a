/*
 * Confirmation screen for sleep mode, started by the mode list with a "Mode" extra. OK silences
 * the ringer and sets this window and the system brightness to 10 %. It then switches airplane
 * mode on below API 17 and, when the stored device size flag is below 3, first switches mobile
 * data off. Finally it turns off Wi-Fi and Bluetooth, sets the screen-off timeout to 15 seconds
 * and finishes. OK and cancel both return the launching intent with RESULT_OK, using flags 1 for
 * OK and 0 for cancel.
 */
package com.mirevik.powersaver;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.mirevik.powersaver.data.ConstantData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Battery_Sleep_Mode extends Activity {

	private Button btnsleepmodecancel, btnsleepmodeok;
	@SuppressWarnings("unused")
	private int curBrightnessValue;
	@SuppressWarnings("unused")
	private boolean flightmode_enable;
	private WindowManager.LayoutParams lp;
	private Window window;
	/**
	 * The launching intent is returned as the result, so its "Mode" extra goes back to the list
	 * unchanged.
	 */
	private Intent intdata;
	private AudioManager mgr;
	protected WifiManager wifiManager;
	protected BluetoothAdapter mBluetoothAdapter;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private int devicesize_flag;
	  AdView mAdmobView;
	  AdRequest adRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_sleep_mode);
				
		intdata = getIntent();
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		
		 mAdmobView = (AdView)findViewById(R.id.banner_container);
	      AdRequest request = new AdRequest.Builder()
	          .addTestDevice("8D651A33318EDA6707F1ED91C44AC3BB")
	          .build();
	      mAdmobView.loadAd(request);
	
	      mAdmobView.setAdListener(new AdListener() {
		  @Override
	      public void onAdLoaded() {
	    	  mAdmobView.setVisibility(View.VISIBLE);
	      }
			
	      @Override
		  public void onAdFailedToLoad(int errorCode) {
	      }
	}); 
		  // This defaults to 0 when never stored, which sends the OK handler into the branch that
		  // also turns off mobile data.
		  devicesize_flag = preferences.getInt("devicesize_flag", 0);
		  
		btnsleepmodeok = (Button) findViewById(R.id.btnsleepmodeok);
		btnsleepmodecancel = (Button) findViewById(R.id.btnsleepmodecancel);

		mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		window = getWindow();
		// These attributes are read once here, then changed and reapplied in the OK handler.
		lp = window.getAttributes();
		
		// on click OK button performed
		btnsleepmodeok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
								
						mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);// mute

						try {
							
							// If the brightness setting is missing, this throws
							// SettingNotFoundException before either brightness is changed; the
							// value is set to 0, a toast is shown and the later steps still run.
							curBrightnessValue = android.provider.Settings.System.getInt(
									getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
							
							//Brightness value
							float brightness = 10 / (float) 100;
							
							// A window brightness of 0.1 applies only while this window is shown;
							// the system write below persists it.
							lp.screenBrightness = brightness;
							window.setAttributes(lp);	
									
							// System brightness runs from 0 to 255, so 255 * 0.1 = 25.5, cast down
							// to 25.
							int SysBackLightValue = (int) (255 * brightness);
							Log.e("SysBackLightValue",""+ SysBackLightValue);

							android.provider.Settings.System.putInt(getContentResolver(),
									android.provider.Settings.System.SCREEN_BRIGHTNESS,
									SysBackLightValue);

						} catch (Settings.SettingNotFoundException e) {
							e.printStackTrace();
							Log.e("SettingNotFoundException", e.toString());

							curBrightnessValue = 0;

							Toast.makeText(
									Battery_Sleep_Mode.this,
									getResources().getString(R.string.Setting_Not_Found),
									Toast.LENGTH_SHORT).show();
						}
						
						// Both branches set airplane mode the same way; only a size flag below 3
						// also switches mobile data off first.
						if(devicesize_flag < 3){
							
							try {
							// For turning off Mobile Data Connection								
								if (ConstantData.mobiledata_enable_disable(Battery_Sleep_Mode.this)) {
									ConstantData.turnOnDataConnection(false, Battery_Sleep_Mode.this);
								}										
								} catch (Exception ex) {
									// A failure to toggle mobile data is only logged, so the
									// remaining steps still run.
									Log.e("mobiledata", ex.toString());
								}
							
							
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
														
								try {									
									// An unset airplane setting reads as 0, meaning off. From API
									// 17 this setting lives in Settings.Global, which is why the
									// write is limited to earlier releases.
									flightmode_enable = android.provider.Settings.System.getInt(getContentResolver(),Settings.System.AIRPLANE_MODE_ON, 0) == 1;
									Log.e("flightmode_enable", "" + flightmode_enable);	
									
									//turning on AirPlane Mode
									if (!flightmode_enable) {
										
									if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {		
											// flightmode_enable is false at this point, so this
											// writes 1, and the broadcast below carries state
											// true.
											Settings.System.putInt(getContentResolver(),
													Settings.System.AIRPLANE_MODE_ON,flightmode_enable ? 0 : 1);
											
											Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
											intent.putExtra("state", !flightmode_enable);
											sendBroadcast(intent);

									}
								 }									
								} catch (Exception e) {
									Log.e("flightmode_enable", e.toString());
								}
							}
							
						}else{
							
							// Turn on Airplane Mode
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
								
								try {
									
									flightmode_enable = android.provider.Settings.System.getInt(getContentResolver(),Settings.System.AIRPLANE_MODE_ON, 0) == 1;
									Log.e("flightmode_enable", "" + flightmode_enable);
									
									if (!flightmode_enable) {
										
										// turning on AirPlane Mode
										if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
											Settings.System.putInt(getContentResolver(),
													Settings.System.AIRPLANE_MODE_ON,flightmode_enable ? 0 : 1);
											
											Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
											intent.putExtra("state", !flightmode_enable);
											sendBroadcast(intent);

										}
									}
										
								} catch (Exception e) {
									Log.e("flightmode_enable", e.toString());
								}
						
							}
						}
						
				// For Turning off Wifii Data Connection
				wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
						
				// Wi-Fi is disabled only when it is on; other states are left alone.
				if (wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(false);
				}
	
				// For Turning off Bluetooth
				try {
					
					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

					if (mBluetoothAdapter != null) {

						// Only an adapter in STATE_ON is disabled, and transitional states are
						// left as they are. Any exception is swallowed so that the timeout step
						// still runs.
						if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
							mBluetoothAdapter.disable();

						} else if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
							mBluetoothAdapter.getState();
						}
					}

				} catch (Exception e) {
				}
						
				// For Setting Screen Timeout Time to 15 sec
				try {
					
					// The timeout is read before and after the write only for logging; 15000 ms is
					// 15 s. If the setting is missing, this first read throws and the write is
					// skipped.
					int screenTimeoutMillis = android.provider.Settings.System.getInt(getContentResolver(),android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
					
					int newTimeoutTime = 15000;
					
					Log.e("newTimeoutTime", "" + newTimeoutTime);
					Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

					Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_OFF_TIMEOUT,newTimeoutTime);

					screenTimeoutMillis = android.provider.Settings.System.getInt(getContentResolver(),android.provider.Settings.System.SCREEN_OFF_TIMEOUT);

					Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					Log.e("screenTimeoutMillis SettingNotFoundException ", e.toString());
				}
				
					// Flags 1 makes the mode list tick sleep mode and store mode 2 with modeflag
					// true.
					intdata.setFlags(1);
					setResult(RESULT_OK, intdata);
					finish();
				}
			});
		
		// On cancel button Check CLick
		btnsleepmodecancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					
						// Flags 0 with RESULT_OK leaves the list's tick and stored mode unchanged.
						intdata.setFlags(0);
						setResult(RESULT_OK, intdata);
						finish();
					}
				});
	}
}
