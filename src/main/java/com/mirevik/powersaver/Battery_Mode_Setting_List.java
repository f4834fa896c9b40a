/*
 * Shows the three battery modes and keeps the chosen one ticked and stored in the default shared
 * preferences under "mode" (1 super power saving, 2 sleep, 3 advanced customized; default 1).
 * Tapping a row starts that mode's screen for a result, passing a "Mode" extra naming it. The
 * child returns the same intent, with its flags set to 1 to confirm or 0 to cancel.
 * onActivityResult then moves the tick and writes the mode number and "modeflag" only when the
 * flag is 1. A banner ad is loaded on creation, and on destroy the layout's drawables are detached
 * and its views removed.
 */
package com.mirevik.powersaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.powersaver.data.ConstantData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Battery_Mode_Setting_List extends Activity {

	private LinearLayout llSuper_Power_Saving_Mode, llSleep_Mode,llAdvanced_Customized_Mode;
	/**
	 * Tick images; a stored mode of 1, 2 or 3 sets exactly one of them to tick_on, while any other
	 * value leaves their layout backgrounds untouched.
	 */
	private ImageView imgpowersave, imgadvance, imgsleepmode, imgbtnback;
	private TextView txtcustomizedmode, txtcustomizedmodedata, txtinfoname,txtsavingmode,txtsleepmode,txtsavingmodedata,txtsleepmodedata;
	
	private ConnectivityManager connMgr_mode_list;
	private InterstitialAd interstitialAd ;
	private static final String LOG_TAG = "InterstitialSample";
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	 AdView mAdmobView;
	  AdRequest adRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_mode_list);
		
			adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		 mAdmobView = (AdView)findViewById(R.id.banner_container);
	      AdRequest request = new AdRequest.Builder()
	          .addTestDevice("8D651A33318EDA6707F1ED91C44AC3BB")
	          .build();
	      mAdmobView.loadAd(request);
	
	      // The banner is made visible only once an ad loads; a failed load changes nothing.
	      mAdmobView.setAdListener(new AdListener() {
		  @Override
	      public void onAdLoaded() {
	    	  mAdmobView.setVisibility(View.VISIBLE);
	      }
			
	      @Override
		  public void onAdFailedToLoad(int errorCode) {
	      }
	}); 
	      
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The editor is kept in a field so that onActivityResult can write the confirmed mode
		// later.
		editor = preferences.edit();
		
		// TextView for Header
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		txtinfoname.setText(getResources().getString(R.string.Batter_Mode_Setting));

		// LinearLearout for Click
		llSuper_Power_Saving_Mode = (LinearLayout) findViewById(R.id.llSuper_Power_Saving_Mode);
		llSleep_Mode = (LinearLayout) findViewById(R.id.llSleep_Mode);
		llAdvanced_Customized_Mode = (LinearLayout) findViewById(R.id.llAdvanced_Customized_Mode);

		// Imageview for Check
		imgpowersave = (ImageView) findViewById(R.id.imgpowersave);
		imgadvance = (ImageView) findViewById(R.id.imgadvance);
		imgsleepmode = (ImageView) findViewById(R.id.imgsleepmode);
		
		txtsavingmode = (TextView) findViewById(R.id.txtsavingmode);
		txtsavingmodedata = (TextView) findViewById(R.id.txtsavingmodedata);
		txtsleepmode = (TextView) findViewById(R.id.txtsleepmode);
		txtsleepmodedata = (TextView) findViewById(R.id.txtsleepmodedata);

		txtcustomizedmodedata = (TextView) findViewById(R.id.txtcustomizedmodedata);
		txtcustomizedmode = (TextView) findViewById(R.id.txtcustomizedmode);
		txtsavingmode.setTypeface(null, Typeface.BOLD);
		txtsleepmode.setTypeface(null, Typeface.BOLD);
		txtcustomizedmode.setTypeface(null, Typeface.BOLD);
		
		connMgr_mode_list = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// getActiveNetworkInfo returns null when no network is active, so it is checked before
		// isAvailable and isConnected; with a connected network, ConstantData.infocounter goes up
		// by one.
		if (connMgr_mode_list.getActiveNetworkInfo() != null && connMgr_mode_list.getActiveNetworkInfo().isAvailable() && connMgr_mode_list.getActiveNetworkInfo().isConnected()) {
			
				Log.e("Constant_Data.infocounter","" + ConstantData.infocounter);
				if(ConstantData.infocounter == 1){
					ConstantData.infocounter++;
				}else{
					ConstantData.infocounter++;
				}								
		}	
		
		// back Button closes this screen
		imgbtnback = (ImageView) findViewById(R.id.imgsettingicon);
		
		imgbtnback.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {		
						finish();
					}
				});
		
		// For larger devices
		if (ConstantData.devicesize_flag > 3) {
			
			txtsavingmode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textextralargesize));
			txtsleepmode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textextralargesize));
			txtcustomizedmode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textextralargesize));
			txtsavingmodedata.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize));
			txtsleepmodedata.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize));
			txtcustomizedmodedata.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize));
		}

		// Getting Stored Mode Value from preferences
		int mode = preferences.getInt("mode", 1);		
		if (mode == 1) {			
			imgpowersave.setBackgroundResource(R.drawable.tick_on);
			imgadvance.setBackgroundResource(R.drawable.tick_off);
			imgsleepmode.setBackgroundResource(R.drawable.tick_off);
		}
		if (mode == 2) {			
			imgpowersave.setBackgroundResource(R.drawable.tick_off);
			imgadvance.setBackgroundResource(R.drawable.tick_off);
			imgsleepmode.setBackgroundResource(R.drawable.tick_on);
		}
		if (mode == 3) {			
			imgpowersave.setBackgroundResource(R.drawable.tick_off);
			imgadvance.setBackgroundResource(R.drawable.tick_on);
			imgsleepmode.setBackgroundResource(R.drawable.tick_off);
		}

		llSuper_Power_Saving_Mode.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// All three rows use request code 0, so results are told apart by the
						// "Mode" extra, which the child sends back on the intent it was started
						// with.
						Intent in_mode = new Intent(Battery_Mode_Setting_List.this,Battery_Super_Power_Saving_Mode.class);
						in_mode.putExtra("Mode","Super_Power_Saving_Mode");
						startActivityForResult(in_mode, 0);
					}
				});

		llSleep_Mode.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent in_mode = new Intent(Battery_Mode_Setting_List.this,Battery_Sleep_Mode.class);
						in_mode.putExtra("Mode", "Sleep_Mode");
						startActivityForResult(in_mode, 0);
					}
				});

		llAdvanced_Customized_Mode.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent in_mode = new Intent(Battery_Mode_Setting_List.this, Battery_Advance_Customized_Mode.class);
						in_mode.putExtra("Mode", "Advance_Customized_Mode");
						startActivityForResult(in_mode, 0);
					}
				});		
	}
	

	/**
	 * Applies a child screen's confirmation: the returned "Mode" extra selects the row, and the
	 * intent flags decide whether anything changes.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// The sleep screen returns RESULT_OK for both OK and cancel, so the flags value below, not
		// the result code, tells them apart; data is expected to be non-null and to carry "Mode".
		if (resultCode == RESULT_OK) {
			String mode = data.getStringExtra("Mode");
			Log.e("Mode", "" + mode);

			// The intent flags carry the child's answer: for example, pressing OK on sleep mode
			// returns flags 1 with "Sleep_Mode", which ticks sleep and stores mode 2, while cancel
			// returns 0 and nothing changes.
			int flag = data.getFlags();
			Log.e("flag", "" + flag);
			
			if (mode.equalsIgnoreCase("Super_Power_Saving_Mode")) {
				if(flag == 1){
					imgpowersave.setBackgroundResource(R.drawable.tick_on);
					imgadvance.setBackgroundResource(R.drawable.tick_off);
					imgsleepmode.setBackgroundResource(R.drawable.tick_off);
					
					// commit writes synchronously, so the stored mode is already saved when this
					// screen is recreated.
					editor.putInt("mode",  1);	
					editor.putBoolean("modeflag", true);
					
					// Commit to file
					editor.commit();	
				}	
			}

			if (mode.equalsIgnoreCase("Sleep_Mode")) {
				
				if(flag == 1){
					imgsleepmode.setBackgroundResource(R.drawable.tick_on);
					imgpowersave.setBackgroundResource(R.drawable.tick_off);
					imgadvance.setBackgroundResource(R.drawable.tick_off);
					
					editor.putInt("mode", 2);
					editor.putBoolean("modeflag", true);
					
					// Commit to file
					editor.commit();
				}
			}

			if (mode.equalsIgnoreCase("Advance_Customized_Mode")) {
				if(flag == 1){
					imgadvance.setBackgroundResource(R.drawable.tick_on);
					imgpowersave.setBackgroundResource(R.drawable.tick_off);
					imgsleepmode.setBackgroundResource(R.drawable.tick_off);
					
					editor.putInt("mode", 3);	
					editor.putBoolean("modeflag", true);
					
					// Commit to file
					editor.commit();
				}
			}			
		}
	}

	@Override
	protected void onDestroy() {		
		System.gc();
		Runtime.getRuntime().gc();
		super.onDestroy();	
		// Any exception here, such as a null view from findViewById, is logged so that teardown
		// cannot crash the app.
		try{
			View main = findViewById(R.id.ll_bat_mode_list);		
			unbindDrawables(main);
			}catch(Exception e)
			{
				Log.e("ll_bat_mode_list scren Error in onDestroy",e.toString());
			}	
	}
	
	/**
	 * Walks the tree depth-first, clearing each background's callback so the drawable no longer
	 * holds its view. Children are visited before removeAllViews, because removing them first
	 * would leave getChildCount at zero and skip them.
	 */
	private void unbindDrawables(View view) {

		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}	
}
