/*
 * Runs the app's main screen. It shows the battery charge as a bar whose width scales with level
 * over scale, a pager of battery pages with a circle indicator, a power-saving mode switch, and a
 * panel that swaps between a charging-stage view and toggles for Wi-Fi, Bluetooth, GPS, flight
 * mode and brightness. onCreate sets up ads, the screen size values in ConstantData and the
 * battery lookup tables; onResume rewires the buttons and registers five broadcast receivers,
 * which onPause unregisters. Each receiver redraws the bar, and receivers and mode-switch taps
 * re-inflate the panel, choosing the charging view when the status kept in
 * ConstantData.btInfo_Data is charging or full. Shared preferences carry the chosen mode, the
 * mode-on flag, an open counter and a start flag between runs, and back presses go through an exit
 * or rating screen whose result can finish the activity.
 */
package com.mirevik.powersaver;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirevik.powersaver.data.Advance_Mode_data;
import com.mirevik.powersaver.data.ConstantData;
import com.mirevik.powersaver.data.MakedataModel;
import com.mirevik.powersaver.data.Manufacture;
import com.mirevik.powersaver.utils.LogUtils;
import com.mirevik.powersaver.utils.Utils;
import com.mirevik.powersaver.viewpagerdemo.CirclePageIndicator;
import com.mirevik.powersaver.viewpagerdemo.MyFragmentPagerAdapter;
import com.mirevik.powersaver.viewpagerdemo.PageIndicator;
import com.core42matters.android.profiler.AppIdMissingException;
import com.core42matters.android.profiler.Profiler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Its four inner receiver classes are non-static, so they reach this activity's fields and views
 * directly and redraw the same bar and option panel that onResume and the mode switch use.
 */
@SuppressLint("NewApi") public class Main_BatterySaver_Activity extends FragmentActivity{
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Static and fetched again in onResume; the buy-pro listeners read it at tap time, so the
	 * network check reflects the connection at the moment of the tap.
	 */
	public static ConnectivityManager connMgr;
	private BluetoothAdapter mBluetoothAdapter;
	LinearLayout ll_optionview,llbetteryimage;
	private TextView txtwifi,txtbluetoothoption,txtbrightnessoption,txtgpsoption,
	txtFlightmodeoption,txtmode,txtbuypro,txtfast,txtcontinue,txttrickle,txtbrightness;
	private WifiManager wifiManager;
	private ImageButton imgbtnwifi,imgbtnbluetooth,imgbtngps,
	imgbtnbrightness,imgbtnFlightmode,imgbtnmodeon,imgbtnmodesetting,imgbtnaboutus;
	private ImageView imgfast,imgfast_arrow,imgcontinue,imgcontinue_arrow,imgtrickle;
	/**
	 * Brightness step behind the brightness button, 0 to 4. layout_for_options seeds it from the
	 * system brightness, and each brightness tap adds one, with step 5 wrapping it back to 0.
	 */
	private int brighnessvalue =0;
	private Window window;
	private boolean flightmode_enable,gps_enabled;
	private int flightmode;
	private LocationManager service;
	/**
	 * Last values read from an ACTION_BATTERY_CHANGED broadcast. level is passed raw to
	 * layout_for_battry_charge by the receivers and the mode switch, so it stays 0 until the first
	 * broadcast arrives.
	 */
	private int plugged,icon_small,health,scale,voltage,level,
	status,temperature;

	private boolean present;
	private String technology;
	/**
	 * Tap counter shared by every button that may show the interstitial. An ad is shown only while
	 * the count is even and an ad is loaded, and every such tap adds one whichever way it goes.
	 */
	int count = 2;
	int exitflag = 0;
	private int APP_ID = 143;// notification id cancelled by removeServiceNotification
	/**
	 * Charge in whole percent, set by the battery receiver as level*100/scale; for example, level
	 * 45 on scale 100 gives 45.
	 */
	private int currentPercent = 0;
	static Utils utils;
	/**
	 * Standby index and brightness for mode 3, replaced from the saved JSON when the mode switch
	 * turns mode 3 on.
	 */
	private int standbyindex = 0;
	private String stradMode_data;
	private Advance_Mode_data get_text_data;
	private int brighness = 63;
	/**
	 * Count of onCreate runs kept in preferences under "ad_counter"; it is increased and saved
	 * once per creation.
	 */
	private int ad_counter = 1;
	private TimerTask timerTask;
	private Timer timer;
	// Interstitial begin
	private static final String LOG_TAG = "InterstitialSample";

	InterstitialAd mInterstitialAd;
	//Interstitial End

	// Banner ads Begin
	AdView mAdmobView;
	AdRequest adRequest;
	// Banner ads End
	private int cacheSize;
	/**
	 * Bitmap cache whose budget is counted in bytes through sizeOf, sized in onCreate from the
	 * memory class.
	 */
	private LruCache<String, Bitmap> bitmapCache;
	AlertDialog.Builder builder;
	private Document doc;

	/**
	 * Window attributes captured by layout_for_options; the brightness listeners change
	 * screenBrightness on this object and hand it back with setAttributes.
	 */
	private WindowManager.LayoutParams lp ;
	/**
	 * Fill-rectangle width from the layout params, read once in onCreate before any scaling.
	 * baterrylevel scales from this value each time, never from the current width, so repeated
	 * updates do not shrink the bar step by step.
	 */
	private int paramswidhtvaleu;
	/**
	 * Mode-on flag as read from the "modeflag" preference; the mode button's image follows it on
	 * create and resume.
	 */
	private boolean modebooleanflag;

	private FrameLayout llfillrect;
	private Intent intentBatteryUsage;
	/**
	 * Live mode-on state that the mode switch flips. onResume copies the saved flag into it, so a
	 * tap toggles from the stored state.
	 */
	private boolean flagmodeon ;
	/**
	 * Mode from the "mode" preference, 1 by default. The values 1, 2 and 3 choose the label and
	 * what the switch applies; any other value changes neither.
	 */
	private int modeprefdata;
	private String responString,struserid;

	public NotificationManager notificationMgr;

	//Code to Add an indicator
	private ViewPager pager;
	private PageIndicator mIndicator;
	private CirclePageIndicator indicator;
	private float density;

	/**
	 * The receivers are created and registered in each onResume and unregistered in onPause, so
	 * they listen only while the activity is resumed.
	 */
	private BroadcastReceiver batteryInfoReceiver;
	private BatteryWIFIReceiver wifireceiver;
	private BatteryBluetoothReceiver bluetoothreceiver;
	private BatteryFlightModeReceiver flightmodereceiver;
	private BatteryGPSModeReceiver gpsmodereceiver;
	private NotificationManager mManager;
	private int curBrightnessValue;

	/**
	 * Screen size in pixels from the default display, copied to ConstantData.screenwidth and
	 * screenheight for the width checks in the panel layouts.
	 */
	private int width,height;
	private int memClass;
	private int devicesize_flag;


	/**
	 * Builds the screen once. It loads the banner and interstitial, records the screen size,
	 * counts the launch, wires the buttons and pager, and fills the battery lookup tables. The
	 * listeners set here on the buy-pro, mode, settings and battery image buttons are set again in
	 * onResume, which replaces them because a View keeps one click listener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.battery_activity_main);
		mAdmobView = (AdView) this.findViewById(R.id.banner_container);

		//entry your tesing device 
		adRequest = new AdRequest.Builder()
		.addTestDevice("YOUR_TEST_DEVICE_ID")
		.build();
		// Loading starts before the listener is attached; onAdLoaded then makes the banner
		// visible, and a failed load leaves the banner as the layout set it.
		mAdmobView.loadAd(adRequest);
		mAdmobView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				mAdmobView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int ec) {


			}
		});
		// The interstitial is loaded up front so it may be ready by the first qualifying tap;
		// later taps that do not show it call loadAd again.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("YOUR_TEST_DEVICE_ID")
		.build();

		mInterstitialAd.loadAd(adRequest);

		utils = new Utils(Main_BatterySaver_Activity.this);
		memClass = ((ActivityManager)getSystemService( Context.ACTIVITY_SERVICE)).getMemoryClass();
		// One tenth of the memory class in bytes; with a memory class of 64 MB this is
		// 1024*1024*64/10 = 6,710,886 bytes.
		cacheSize = 1024 * 1024 * memClass / 10;
		bitmapCache = new LruCache<String, Bitmap>(cacheSize) {

			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Rows times bytes per row gives the bitmap's pixel memory, so entries are evicted
				// by total bytes rather than by count.
				return bitmap.getHeight() * bitmap.getRowBytes();
			}
		};
		Display display = getWindowManager().getDefaultDisplay(); 
		width = display.getWidth();  // deprecated
		height = display.getHeight();  // deprecated

		// The panel layouts compare ConstantData.screenwidth against 480 and 420 to hide labels
		// and pick the small drawables.
		ConstantData.screenwidth= width;
		ConstantData.screenheight= height;


		Log.e("MainActivity width", ""+width);
		Log.e("MainActivity height", ""+height);

		// A flag above 3 (xlarge) makes the code below and the panel layouts switch to the larger
		// text dimensions.
		devicesize_flag =getDeviceSizeFlag(this);	
		ConstantData.devicesize_flag=devicesize_flag;

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		ad_counter = preferences.getInt("ad_counter", 0);
		// ConstantData.devicesize_flag keeps the getDeviceSizeFlag result; this field is replaced by the
		// saved value, 0 when none was saved, and the size checks below read ConstantData.
		devicesize_flag = preferences.getInt("devicesize_flag", 0);
		// The saved count is read, increased and written with a synchronous commit; with 4 saved,
		// this run stores 5, and the read on the next line gets the same 5.
		ad_counter++;
		editor.putInt("ad_counter", ad_counter);
		editor.commit();

		ad_counter = preferences.getInt("ad_counter", 0);

		service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if ((connMgr.getActiveNetworkInfo() != null) && (connMgr.getActiveNetworkInfo().isAvailable())) {
			connMgr.getActiveNetworkInfo().isConnected();
		}

		txtmode = (TextView) findViewById(R.id.txtmode);
		txtbuypro = (TextView) findViewById(R.id.txtbuypro);
		// Only a flag of 4 passes, so only xlarge screens get the extra-large text for the mode
		// label and buy-pro link.
		if(ConstantData.devicesize_flag>3){
			txtmode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textextralargesize) );
			txtbuypro.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textextralargesize) );
		}
	
		llfillrect = (FrameLayout) findViewById(R.id.llfillrect);
		llbetteryimage = (LinearLayout) findViewById(R.id.llbetteryimage);
		// Read here, before baterrylevel ever runs, so the stored width is the unscaled one.
		paramswidhtvaleu = llfillrect.getLayoutParams().width;
		txtbuypro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The link opens only when an active network exists, is available and is
				// connected; otherwise a long toast reports no connection.
				if ((connMgr.getActiveNetworkInfo() != null) && (connMgr.getActiveNetworkInfo().isAvailable()) && (connMgr.getActiveNetworkInfo().isConnected())) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.Buy_Pro_link)));
					startActivity(browserIntent);
				}
				else {
					Toast.makeText(Main_BatterySaver_Activity.this, 
							getResources().getString(R.string.No_Internet_Connection), Toast.LENGTH_LONG)
											.show();
				}


			}
		});
		llbetteryimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// intentBatteryUsage is created in onResume. Checking resolveActivity at tap time
				// avoids starting an intent no app handles.
				if (getPackageManager().resolveActivity(intentBatteryUsage, 0) != null) {
					startActivity(intentBatteryUsage);
				}
			}
		});

		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// Density converts the indicator sizes to pixels; at density 2, the radius 10*density is
		// 20 px and the stroke 2*density is 4 px.
		density = getResources().getDisplayMetrics().density;// properly format the indicator
		notificationMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		FragmentManager fm = this.getSupportFragmentManager();
		// The adapter receives this activity as its second argument; onResume and the battery
		// receiver build a new one the same way to refresh the pages.
		MyFragmentPagerAdapter adapter =  new MyFragmentPagerAdapter(fm,this);
		pager.setAdapter(adapter);
		mIndicator = indicator;
		indicator.setViewPager(pager);
		indicator.setBackgroundColor(0xFFCCCCCC);
		indicator.setRadius(10 * density);
		indicator.setPageColor(0x880000FF);
		indicator.setFillColor(0xFF888888);
		indicator.setStrokeColor(0xFF000000);
		indicator.setStrokeWidth(2 * density);
		ll_optionview = (LinearLayout) findViewById(R.id.ll_optionview);

		// "startflag" is false while the activity exists; onDestroy sets it back to true.
		editor.putBoolean("startflag", false);
		editor.commit();
		 modeprefdata = preferences.getInt("mode", 1);
		 modebooleanflag = preferences.getBoolean("modeflag", false);
		 if(modeprefdata == 1)
		 {
			 txtmode.setText(R.string.Super_Power_Saving_Mode);
		 }
		 if(modeprefdata == 2)
		 {
			 txtmode.setText(R.string.Sleep_Mode);
		 }
		 if(modeprefdata == 3)
		 {
			 txtmode.setText(R.string.Advanced_Customized_Mode);
		 }

		 imgbtnmodeon = (ImageButton) findViewById(R.id.imgbtnmodeon);
		 imgbtnmodesetting = (ImageButton) findViewById(R.id.imgbtnmodesetting);

		 imgbtnaboutus = (ImageButton) findViewById(R.id.imgbtnaboutus);
		 imgbtnaboutus.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {
				 Intent intent = new Intent(Main_BatterySaver_Activity.this, Battery_AboutUS.class);
				 startActivity(intent);
			 }
		 });
		 imgbtnmodesetting.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {
				 Intent intent = new Intent(Main_BatterySaver_Activity.this, Battery_Mode_Setting_List.class);
				 startActivity(intent);
			 }
		 });
		 // The button image follows the saved flag, while flagmodeon is synced only in onResume,
		 // which runs before any tap can happen.
		 if(modebooleanflag){
			 imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
		 }
		 else{
			 imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);
		 }
		 // Turning off saves false and calls ConstantData.off. Turning on saves true first and
		 // then applies mode 1 or 2, or decodes mode 3's saved JSON with Gson into brightness and
		 // standby index. With no saved JSON, the flag still becomes true but customize_mode is
		 // not called.
		 imgbtnmodeon.setOnClickListener(new View.OnClickListener() {    	
			 @Override
			 public void onClick(View v) {

				 if(flagmodeon){
					 imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);
					 flagmodeon = false;
					 editor.putBoolean("modeflag", false);
					 editor.commit();
					 ConstantData.off(Main_BatterySaver_Activity.this);

				 }
				 else{
					 editor.putBoolean("modeflag", true);
					 editor.commit();
					 imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
					 flagmodeon=true;
					 if(modeprefdata==1)
					 {
						 ConstantData.super_Powersaving(Main_BatterySaver_Activity.this);
					 }
					 if(modeprefdata==2)
					 {
						 ConstantData.sleep_mode(Main_BatterySaver_Activity.this);
					 }
					 if(modeprefdata==3)
					 {
						 stradMode_data= preferences.getString("adMode_data", "");
						 Gson gson=new Gson();
						 get_text_data=new Advance_Mode_data();
						 if (!stradMode_data.equalsIgnoreCase("")) {
							 get_text_data= gson.fromJson(stradMode_data,
									 Advance_Mode_data.class);
							 brighness=get_text_data.getBrightness();
							 standbyindex=get_text_data.getStandbytime();
							 Log.e("standbyindex", ""+standbyindex);
							 Log.e("brighness", ""+brighness);

							 ConstantData.customize_mode(Main_BatterySaver_Activity.this, brighness, standbyindex);

						 }
					 }


				 }
				 // After the switch, the panel is rebuilt from the stored battery status: charging
				 // or full shows the charge stages, anything else shows the toggles. The battery
				 // service connection is requested last.
				 if((ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING )||
						 (ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL) ){
					 
					 ll_optionview.removeAllViews();
					 LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					 View inflatedLayout=linf.inflate(R.layout.btry_charge, null);
					 ll_optionview.addView(inflatedLayout);	
					 layout_for_battry_charge(level);
				 }
				 else{

					 ll_optionview.removeAllViews();
					 LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					 View inflatedLayout=linf.inflate(R.layout.wifi_options, null);
					 ll_optionview.addView(inflatedLayout);					
					 layout_for_options();
				 }
				 ConstantData.connectToBatteryService(Main_BatterySaver_Activity.this);
			 }
		 });

		 try {
			 // A missing app id only prints a stack trace, so creation continues without the
			 // profiler.
			 Profiler.init(this);
		 } catch (AppIdMissingException e) {
			 e.printStackTrace();

		 }
		 
		 // Health names keyed by BatteryManager health codes written as strings, for example "2"
		 // for Good and "7" for Cold. Because put replaces, a second onCreate leaves the same
		 // entries.
		 ConstantData.bat_health_hashTable.put("0","Unknown");
			ConstantData.bat_health_hashTable.put("1","Unknown");
			ConstantData.bat_health_hashTable.put("2","Good");
			ConstantData.bat_health_hashTable.put("3","Over Heat");
			ConstantData.bat_health_hashTable.put("4","Dead");
			ConstantData.bat_health_hashTable.put("5","Over Voltage");
			ConstantData.bat_health_hashTable.put("6","Unspecified Failure");
			ConstantData.bat_health_hashTable.put("7","Cold");

			// Status names keyed the same way, for example "2" for Charging and "5" for Full,
			// matching the BatteryManager status codes.
			ConstantData.bat_status_hashTable.put("0","Unknown");
			ConstantData.bat_status_hashTable.put("1","Unknown");
			ConstantData.bat_status_hashTable.put("2","Charging");
			ConstantData.bat_status_hashTable.put("3","Discharging");	
			ConstantData.bat_status_hashTable.put("4","Not Charging");
			ConstantData.bat_status_hashTable.put("5","Full");
			
			// Plug names keyed by the plugged extra as a string: "1" AC, "2" USB, "4" Wireless,
			// with "0" and "3" shown as Unknown.
			ConstantData.bat_plugged_hashTable.put("0","Unknown");
			ConstantData.bat_plugged_hashTable.put("1","AC");
			ConstantData.bat_plugged_hashTable.put("2","USB");
			ConstantData.bat_plugged_hashTable.put("3","Unknown");
			ConstantData.bat_plugged_hashTable.put("4","Wireless");


	}


	/**
	 * Rebinds everything that depends on live state each time the screen comes back. It reads the
	 * preferences and services again, redraws the bar from the stored battery data, rewires the
	 * buttons, rebuilds the pager and registers the five receivers. ACTION_BATTERY_CHANGED is a
	 * sticky broadcast, so registering the battery receiver delivers the latest state at once and
	 * redraws the panel.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ll_optionview = (LinearLayout) findViewById(R.id.ll_optionview);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		llbetteryimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getPackageManager().resolveActivity(intentBatteryUsage, 0) != null) {
					startActivity(intentBatteryUsage);
				}
			}
		});
		// Both values must be non-zero before drawing: scale is a divisor in baterrylevel, and
		// before the first battery broadcast the stored level and scale are still 0.
		if(ConstantData.btInfo_Data.getLevel()!=0&& ConstantData.btInfo_Data.getScale()!=0)
		{
			baterrylevel(ConstantData.btInfo_Data.getLevel(),ConstantData.btInfo_Data.getScale());
		}
		// The battery-image listeners read this field when tapped, so creating it after they are
		// attached is enough, since onResume always runs before a tap. When nothing resolves the
		// intent, a toast tells so and a tap starts nothing.
		intentBatteryUsage  = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);

		PackageManager manager = this.getPackageManager();
		if(manager.resolveActivity(intentBatteryUsage, 0)==null)
		{
			Toast.makeText(this, "Not Support!", Toast.LENGTH_LONG).show();	
		}
		// Mode and flag are read again because the mode list screen may have changed them while
		// this activity was paused.
		modeprefdata = preferences.getInt("mode", 1);
		modebooleanflag = preferences.getBoolean("modeflag", false);
		// Copying the saved flag makes the next switch tap turn the mode off when it was saved as
		// on, and on when it was saved as off.
		flagmodeon = modebooleanflag;
		if(modeprefdata == 1)
		{
			txtmode.setText(R.string.Super_Power_Saving_Mode);
		}
		if(modeprefdata == 2)
		{
			txtmode.setText(R.string.Sleep_Mode);
		}
		if(modeprefdata == 3)
		{
			txtmode.setText(R.string.Advanced_Customized_Mode);
		}

		imgbtnmodeon = (ImageButton) findViewById(R.id.imgbtnmodeon);
		imgbtnmodesetting = (ImageButton) findViewById(R.id.imgbtnmodesetting);
		imgbtnaboutus = (ImageButton) findViewById(R.id.imgbtnaboutus);
		txtbuypro = (TextView) findViewById(R.id.txtbuypro);
		// Only the buy-pro text is resized here; the mode label keeps the size set in onCreate.
		if(ConstantData.devicesize_flag>3){
			txtbuypro.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textextralargesize) );
		}
		txtbuypro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if ((connMgr.getActiveNetworkInfo() != null) && (connMgr.getActiveNetworkInfo().isAvailable()) && (connMgr.getActiveNetworkInfo().isConnected())) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.Buy_Pro_link)));
					startActivity(browserIntent);
				}
				else {
					Toast.makeText(Main_BatterySaver_Activity.this, 
							getResources().getString(R.string.No_Internet_Connection), Toast.LENGTH_LONG)
											.show();
				}


			}
		});
		imgbtnaboutus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Main_BatterySaver_Activity.this, Battery_AboutUS.class);
				startActivity(intent);
			}
		});
		// Each tap first either shows the interstitial or reloads it, and then opens the mode list
		// in both cases.
		imgbtnmodesetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With count at 2 and an ad loaded, this tap shows the ad and count becomes 3; the
				// next tap reloads the ad and makes count 4, so the tap after that can show again.
				if (mInterstitialAd.isLoaded()&& count%2==0) {
					mInterstitialAd.show();
					count=count+1;
				} else {
					// Uses the adRequest field built in onCreate; the local request of the same
					// name there was used only for the first interstitial load.
					mInterstitialAd.loadAd(adRequest);
					count=count+1;
				}

				Intent intent = new Intent(Main_BatterySaver_Activity.this, Battery_Mode_Setting_List.class);
				startActivity(intent);
			}
		});
		if(modebooleanflag){
			imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
		}
		else{
			imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);
		}
		// Same toggle logic as in onCreate, now reading the flagmodeon value synced from
		// preferences above.
		imgbtnmodeon.setOnClickListener(new View.OnClickListener() {    	
			@Override
			public void onClick(View v) {

				if(flagmodeon){
					imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);
					flagmodeon = false;
					editor.putBoolean("modeflag", false);
					editor.commit();
					ConstantData.off(Main_BatterySaver_Activity.this);

				}
				else{
					editor.putBoolean("modeflag", true);
					editor.commit();
					imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
					flagmodeon=true;
					if(modeprefdata==1)
					{
						ConstantData.super_Powersaving(Main_BatterySaver_Activity.this);
					}
					if(modeprefdata==2)
					{
						ConstantData.sleep_mode(Main_BatterySaver_Activity.this);
					}
					if(modeprefdata==3)
					{
						stradMode_data= preferences.getString("adMode_data", "");
						Gson gson=new Gson();
						get_text_data=new Advance_Mode_data();
						if (!stradMode_data.equalsIgnoreCase("")) {
							get_text_data= gson.fromJson(stradMode_data,
									Advance_Mode_data.class);
							brighness=get_text_data.getBrightness();
							standbyindex=get_text_data.getStandbytime();
							Log.e("standbyindex", ""+standbyindex);
							Log.e("brighness", ""+brighness);

							ConstantData.customize_mode(Main_BatterySaver_Activity.this, brighness, standbyindex);

						}
					}


				}

				if((ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING )||
						(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL) ){
					ll_optionview.removeAllViews();
					LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View inflatedLayout=linf.inflate(R.layout.btry_charge, null);
					ll_optionview.addView(inflatedLayout);	
					layout_for_battry_charge(level);
				}
				else{
					ll_optionview.removeAllViews();
					LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View inflatedLayout=linf.inflate(R.layout.wifi_options, null);
					ll_optionview.addView(inflatedLayout);					
					layout_for_options();
				}
				ConstantData.connectToBatteryService(Main_BatterySaver_Activity.this);
			}
		});

		//Code to Add an indicator
		FragmentManager fm = this.getSupportFragmentManager();
		MyFragmentPagerAdapter adapter =  new MyFragmentPagerAdapter(fm,this);
		pager.setAdapter(adapter);
		mIndicator = indicator;
		indicator.setViewPager(pager);
		indicator.setBackgroundColor(0xFFCCCCCC);
		indicator.setRadius(10 * density);
		indicator.setPageColor(0x880000FF);
		indicator.setFillColor(0xFF888888);
		indicator.setStrokeColor(0xFF000000);
		indicator.setStrokeWidth(2 * density);

		// Handles every battery broadcast: it copies the extras into fields and
		// ConstantData.btInfo_Data, rebuilds the pager, redraws the bar and re-inflates the panel.
		batteryInfoReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				Log.e("supplicant state: ", ""+((WifiManager) getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSupplicantState());
				// Each integer extra defaults to 0 when missing, and these values are copied into
				// btInfo_Data unchanged.
				health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
				Log.e("health", ""+health);
				icon_small = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
				Log.e("icon_small", ""+icon_small);
				plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				Log.e("plugged", ""+plugged);
				present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
				Log.e("present", ""+present);
				technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
				Log.e("technology", ""+technology);
				temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
				Log.e("temperature", ""+temperature);
				voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
				Log.e("voltage", ""+voltage);
				level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				Log.e("level", ""+level);
				status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);                
				Log.e("status", ""+status);
				scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);    
				Log.e("scale", ""+scale);

				// For example, level 45 with scale 100 gives 45*100/100 = 45; multiplying before
				// dividing keeps the integer result from rounding down to 0.
				currentPercent = level * 100/ scale;

				// Stored in ConstantData.btInfo_Data, which the other receivers, the mode switch
				// and onResume read instead of these fields.
				ConstantData.btInfo_Data.setHealth(health);
				ConstantData.btInfo_Data.setLevel(level);
				ConstantData.btInfo_Data.setPlugged(plugged);
				ConstantData.btInfo_Data.setScale(scale);
				ConstantData.btInfo_Data.setStatus(status);
				ConstantData.btInfo_Data.setTechnology(technology);
				ConstantData.btInfo_Data.setTemperature(temperature);
				ConstantData.btInfo_Data.setVoltage(voltage);

				// A new adapter on every battery update makes the pager recreate its pages.
				FragmentManager fm =getSupportFragmentManager();
				MyFragmentPagerAdapter adapter =  new MyFragmentPagerAdapter(fm,Main_BatterySaver_Activity.this);
				pager.setAdapter(adapter);
				mIndicator = indicator;
				indicator.setViewPager(pager);
				indicator.setBackgroundColor(0xFFCCCCCC);
				indicator.setRadius(10 * density);
				indicator.setPageColor(0x880000FF);
				indicator.setFillColor(0xFF888888);
				indicator.setStrokeColor(0xFF000000);
				indicator.setStrokeWidth(2 * density);
				baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());

				//checking battery charging or discharging

				if((ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING )||
						(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL) ){
					ll_optionview.removeAllViews();
					LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View inflatedLayout=linf.inflate(R.layout.btry_charge, null);
					ll_optionview.addView(inflatedLayout);	
					layout_for_battry_charge(level);
				}
				else{

					ll_optionview.removeAllViews();
					LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View inflatedLayout=linf.inflate(R.layout.wifi_options, null);
					ll_optionview.addView(inflatedLayout);					
					layout_for_options();
				}
			}
		};
		// Requested with the base context before the receivers are registered.
		ConstantData.connectToBatteryService(getBaseContext());
		// The sticky battery broadcast reaches this receiver right after registration, so the
		// panel is inflated without waiting for the next battery change.
		this.registerReceiver(this.batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		wifireceiver = new BatteryWIFIReceiver();
		this.registerReceiver(wifireceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));

		bluetoothreceiver = new BatteryBluetoothReceiver();
		registerReceiver(bluetoothreceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

		flightmodereceiver = new BatteryFlightModeReceiver();
		registerReceiver(flightmodereceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));

		gpsmodereceiver = new BatteryGPSModeReceiver();
		registerReceiver(gpsmodereceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
	
	}

	/**
	 * Each onPause follows an onResume, so the five receivers registered there are unregistered
	 * here once each, before the next onResume registers new ones.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(gpsmodereceiver);
		unregisterReceiver(wifireceiver);
		unregisterReceiver(bluetoothreceiver);
		unregisterReceiver(flightmodereceiver);
		unregisterReceiver(batteryInfoReceiver);
	}

	@Override
	protected void onStop()
	{
		super.onStop();

	}

	// Maps the screen size class to a flag: 1 small, 2 normal, 3 large, 4 xlarge
	public  int getDeviceSizeFlag(Context context) {


		Log.e("screenLayout", ""+context.getResources().getConfiguration().screenLayout);
		Log.e("SCREENLAYOUT_SIZE_MASK", ""+Configuration.SCREENLAYOUT_SIZE_MASK);

		// Masking keeps only the size bits of screenLayout, so at most one of the four checks
		// matches; an undefined size matches none and falls through to 2.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		Log.e("xlarge", ""+xlarge);
		boolean large =  ((context.getResources().getConfiguration().screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		Log.e("large", ""+large);
		boolean nrml =  ((context.getResources().getConfiguration().screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL);
		Log.e("nrml", ""+nrml);
		boolean small = ((context.getResources().getConfiguration().screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
		Log.e("small", ""+small);

		if ( xlarge ) {return 4;}
		if ( large) {return 3;}
		if ( nrml) {return 2;}
		if ( small) {return 1;}
		return 2;

	}


	/**
	 * Draws the charge stages in the btry_charge view. Callers inflate that layout into
	 * ll_optionview just before calling, since its views are found by id through the activity.
	 * Each band of leveldata lights more images: 55, for example, sets the fast bulb, its arrow
	 * and the continue bulb. A value above 100 sets none of them.
	 */
	private void layout_for_battry_charge(int leveldata)
	{
		imgfast = (ImageView) findViewById(R.id.imgfast);
		imgfast_arrow = (ImageView) findViewById(R.id.imgfast_arrow);
		imgcontinue = (ImageView) findViewById(R.id.imgcontinue);
		imgcontinue_arrow = (ImageView) findViewById(R.id.imgcontinue_arrow);
		imgtrickle = (ImageView) findViewById(R.id.imgtrickle);
		txtfast = (TextView) findViewById(R.id.txtfast);
		txtcontinue = (TextView) findViewById(R.id.txtcontinue);
		txttrickle = (TextView) findViewById(R.id.txttrickle);
		if(ConstantData.devicesize_flag>3){
			txtfast.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize));
			txtcontinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize));
			txttrickle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize) );
		}
		// Widths up to 480 px hide the stage labels. Widths of 421 to 480 px still use the large
		// images, because only the branch below switches to the 36 drawables.
		if(ConstantData.screenwidth<=480){
			txtfast.setVisibility(View.GONE);
			txtcontinue.setVisibility(View.GONE);
			txttrickle.setVisibility(View.GONE);
		}
		// small screens use the 36px images
		if(ConstantData.screenwidth<=420){
			txtfast.setVisibility(View.GONE);
			txtcontinue.setVisibility(View.GONE);
			txttrickle.setVisibility(View.GONE);


			Log.e(" small device leveldata", ""+leveldata);
			if(leveldata<=20)
			{
				imgfast.setImageResource(R.drawable.bulb_red36);  
			}
			else if(leveldata<=40)
			{
				imgfast.setImageResource(R.drawable.bulb_red36);  
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
			}
			else if(leveldata<=60)
			{
				imgfast.setImageResource(R.drawable.bulb_red36);
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow36);
			}
			else if(leveldata<=80)
			{
				imgfast.setImageResource(R.drawable.bulb_red36);  
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow36);
				imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
			}
			else if(leveldata<=100)
			{
				imgfast.setImageResource(R.drawable.bulb_red36);   
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow36);
				imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
				imgtrickle.setImageResource(R.drawable.bulb_green36);
			}
		}
		else{
			Log.e("big device leveldata", ""+leveldata);
			if(leveldata<=20)
			{
				imgfast.setImageResource(R.drawable.bulb_red);  
			}
			else if(leveldata<=40)
			{
				imgfast.setImageResource(R.drawable.bulb_red);  
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
			}
			else if(leveldata<=60)
			{
				imgfast.setImageResource(R.drawable.bulb_red);
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow);
			}
			else if(leveldata<=80)
			{
				imgfast.setImageResource(R.drawable.bulb_red);  
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow);
				imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
			}
			else if(leveldata<=100)
			{
				imgfast.setImageResource(R.drawable.bulb_red);   
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow);
				imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
				imgtrickle.setImageResource(R.drawable.bulb_green);
			}
		}
	} 

	/**
	 * Reads the system brightness, Bluetooth, Wi-Fi, GPS and flight-mode states into the icons of
	 * the freshly inflated wifi_options view and attaches a listener to each button. On screens up
	 * to 420 px wide, only the Bluetooth tap touches the interstitial. On wider screens, every
	 * toggle first shows or reloads it.
	 */
	@SuppressLint({"WifiManagerLeak", "LongLogTag"})
	private void layout_for_options()
	{
		txtwifi = (TextView) findViewById(R.id.txtwifioption);
		txtbluetoothoption = (TextView) findViewById(R.id.txtbluetoothoption);
		txtbrightnessoption = (TextView) findViewById(R.id.txtbrightnessoption);
		txtgpsoption = (TextView) findViewById(R.id.txtgpsoption);
		txtFlightmodeoption = (TextView) findViewById(R.id.txtFlightmodeoption);

		imgbtnwifi = (ImageButton) findViewById(R.id.imgbtnwifi);
		imgbtnbluetooth = (ImageButton) findViewById(R.id.imgbtnbluetooth);
		imgbtngps = (ImageButton) findViewById(R.id.imgbtngps);
		imgbtnFlightmode = (ImageButton) findViewById(R.id.imgbtnFlightmode);
		imgbtnbrightness = (ImageButton) findViewById(R.id.imgbtnbrightness);

		if(ConstantData.devicesize_flag>3){
			txtwifi.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize));
			txtbluetoothoption.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize) );
			txtbrightnessoption.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize) );
			txtgpsoption.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize) );
			txtFlightmodeoption.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize) );
		}
		// Labels are hidden at 480 px and below; the compact branch below hides them again and
		// switches every icon to its 36 variant.
		if(ConstantData.screenwidth<=480){
			txtwifi.setVisibility(View.GONE);
			txtbluetoothoption.setVisibility(View.GONE);
			txtbrightnessoption.setVisibility(View.GONE);
			txtgpsoption.setVisibility(View.GONE);
			txtFlightmodeoption.setVisibility(View.GONE);
		}
		// small screens use the 36px images
		if(ConstantData.screenwidth<=420){

			// Window attributes are captured here for the brightness listener, which changes them
			// later.
			txtwifi.setVisibility(View.GONE);
			txtbluetoothoption.setVisibility(View.GONE);
			txtbrightnessoption.setVisibility(View.GONE);
			txtgpsoption.setVisibility(View.GONE);
			txtFlightmodeoption.setVisibility(View.GONE);
			window = getWindow();
			lp = window.getAttributes();
			try {

				// A missing setting is treated as 0, which skips the step mapping below and leaves
				// the icon and brighnessvalue as they were.
				curBrightnessValue = Settings.System.getInt(
						getContentResolver(), 
						Settings.System.SCREEN_BRIGHTNESS);
				Log.e("curBrightnessValue", curBrightnessValue+"");
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
				Log.e("SettingNotFoundException", ""+e.toString());
				curBrightnessValue=0;
				Toast.makeText(this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
			}
			// Maps the system value to a step. For example, 100 falls in the band up to 127,
			// giving step 3 with icon 3. A value of 255 gives step 0 with icon 5, so the next tap
			// starts again at step 1.
			if(curBrightnessValue!=0)
			{

				if (curBrightnessValue <= 25) {
					brighnessvalue = 1;
					imgbtnbrightness.setBackgroundResource(R.drawable.brightness_1_36);
				}
				else if (curBrightnessValue <= 63) {
					brighnessvalue = 2;
					imgbtnbrightness.setBackgroundResource(R.drawable.brightness_2_36);
				}
				else if (curBrightnessValue <= 127) {
					brighnessvalue = 3;
					imgbtnbrightness.setBackgroundResource(R.drawable.brightness_3_36);
				}
				else if (curBrightnessValue <= 191) {
					brighnessvalue = 4;
					imgbtnbrightness.setBackgroundResource(R.drawable.brightness_4_36);
				}
				else if (curBrightnessValue <= 255) {
					brighnessvalue = 0;
					imgbtnbrightness.setBackgroundResource(R.drawable.brightness_5_36);
				}

			}   

			// Without an adapter, only a toast is shown. States other than on or off, such as
			// turning on, leave the icon from the layout.
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBluetoothAdapter == null) {		    // Device does not support Bluetooth
				Toast.makeText(this, "Device does not support Bluetooth", Toast.LENGTH_SHORT).show();
			}
			else{ 
				if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON){
					imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_36);   
				}

				else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
					imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh36);   
				}

			}               

			wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

			if (wifiManager.isWifiEnabled()) {
				imgbtnwifi.setBackgroundResource(R.drawable.wifi_36);
			}
			else{
				imgbtnwifi.setBackgroundResource(R.drawable.wifi36);
			} 

			service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			gps_enabled = service
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			Log.e("gps_enabled",gps_enabled+"");
			if(gps_enabled)
			{
				imgbtngps.setBackgroundResource(R.drawable.gps_36);
			}
			else{
				imgbtngps.setBackgroundResource(R.drawable.gps36);
			}
			// Any exception while reading the flight-mode setting is reported with a toast, and
			// the icon keeps its layout default.
			try {
				flightmode_enable = Settings.System.getInt(getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
				if (flightmode_enable) {
					imgbtnFlightmode.setBackgroundResource(R.drawable.flight_36);                       
				}
				else
				{
					imgbtnFlightmode.setBackgroundResource(R.drawable.flight36);
				}
				Log.e("flightmode_enable",flightmode_enable+"");
			} catch (Exception e) {

				Toast.makeText(this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
			}

			// The current Wi-Fi state is read at tap time, and the icon changes at once without
			// waiting for the Wi-Fi broadcast. That broadcast then re-inflates the panel through
			// BatteryWIFIReceiver.
			imgbtnwifi.setOnClickListener(new View.OnClickListener() {    	
				@Override
				public void onClick(View v) {

					if (wifiManager.isWifiEnabled()) {
						wifiManager.setWifiEnabled(false);
						imgbtnwifi.setBackgroundResource(R.drawable.wifi36);
					}
					else{
						wifiManager.setWifiEnabled(true);
						imgbtnwifi.setBackgroundResource(R.drawable.wifi_36);
					}
				}
			});
			imgbtnbluetooth.setOnClickListener(new View.OnClickListener() {    	
				@Override
				public void onClick(View v) {

					// The only compact-branch listener that uses the interstitial; it shares the
					// count with the other buttons.
					if (mInterstitialAd.isLoaded()&& count%2==0) {
						mInterstitialAd.show();
						count=count+1;
					} else {
						mInterstitialAd.loadAd(adRequest);
						count=count+1;
					}

					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

					if (mBluetoothAdapter == null) {				
						// Device does not support Bluetooth
						Toast.makeText(Main_BatterySaver_Activity.this
								, getResources().getString(R.string.Device_does_not_support_Bluetooth), Toast.LENGTH_SHORT).show();
					}
					else {

						// A tap in a state other than on, off or turning off changes nothing.
						if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON){

							// The icon changes right after the request; the Bluetooth state
							// broadcast later rebuilds the panel from the real state.
							mBluetoothAdapter.disable();

							imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh36);

						}
						else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
							mBluetoothAdapter.enable();
							imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_36);

						}
						else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {
							// A tap while Bluetooth is turning off asks to enable it again and
							// shows the on icon.
							mBluetoothAdapter.enable();

							imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_36);
						}
					}
				} 
			});
			// Both paths open the location settings, with request code 1 when GPS is off and 0
			// when it is on. onActivityResult acts only on code 1, and only when the result
			// carries a finish extra.
			imgbtngps.setOnClickListener(new View.OnClickListener() {    	
				@Override
				public void onClick(View v) {
					gps_enabled = service

							.isProviderEnabled(LocationManager.GPS_PROVIDER);
					Log.e("setOnClickListener gps_enabled",gps_enabled+"");
					if (!gps_enabled) {
						Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

						startActivityForResult(myIntent, 1);
					}

					else {

						Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

						startActivityForResult(myIntent, 0);
					} 
				} 
			});

			imgbtnFlightmode.setOnClickListener(new View.OnClickListener() {    	
				@Override
				public void onClick(View v) {
					// newer devices only allow changing flight mode from the system settings
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						startActivityForResult(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS), 1);
						return;
					}
					// The setting is read and written through Settings.System using the Global key
					// name, and the stored value is inverted: on becomes 0, off becomes 1.
					flightmode_enable = Settings.System.getInt(getContentResolver(),
							Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
					if (flightmode_enable) {

						Settings.System.putInt(getContentResolver(),
								Settings.Global.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);

						// Post an intent to reload

						Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);

						// The extra carries the new state, the opposite of what was read.
						intent.putExtra("state", !flightmode_enable);

						sendBroadcast(intent);

						imgbtnFlightmode.setBackgroundResource(R.drawable.flight36);

					}
					else{

						Settings.System.putInt(getContentResolver(),
								Settings.Global.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);

						// Post an intent to reload

						Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);

						intent.putExtra("state", !flightmode_enable);

						sendBroadcast(intent);


						imgbtnFlightmode.setBackgroundResource(R.drawable.flight_36);



					}
				} 
			});
			// Steps through five brightness levels per tap. For example, from step 3 a tap gives
			// step 4, a window brightness of 0.75, and a system value of (int)(0.75*255) = 191.
			// Step 5 sets full brightness and resets the counter to 0.
			imgbtnbrightness.setOnClickListener(new View.OnClickListener() {    	
				@Override
				public void onClick(View v) {

					brighnessvalue = brighnessvalue+1;
					Log.e("brighnessvalue", ""+brighnessvalue);
					float brightness =0.1f;
					if(brighnessvalue ==1) 
					{
						imgbtnbrightness.setBackgroundResource(R.drawable.brightness_1_36);
						brightness = 0.1f;
						lp.screenBrightness = brightness;

					}
					else if(brighnessvalue ==2) 
					{
						brightness = 0.25f;
						lp.screenBrightness = brightness;
						imgbtnbrightness.setBackgroundResource(R.drawable.brightness_2_36);
					}
					else if(brighnessvalue ==3) 
					{
						brightness =0.5f;
						lp.screenBrightness =brightness;
						imgbtnbrightness.setBackgroundResource(R.drawable.brightness_3_36);
					}
					else if(brighnessvalue ==4) 
					{
						brightness = 0.75f;
						lp.screenBrightness = brightness;
						imgbtnbrightness.setBackgroundResource(R.drawable.brightness_4_36);
					}
					else if(brighnessvalue ==5) 
					{
						brighnessvalue =0;
						brightness = 1.0f;
						lp.screenBrightness = brightness;
						imgbtnbrightness.setBackgroundResource(R.drawable.brightness_5_36);
					}

					Log.e("brightness", brightness+"");
					// The window setting changes this screen at once, while the system setting
					// written below keeps the new level after leaving it.
					window.setAttributes(lp); 


					// Truncation maps 0.1, 0.25, 0.5, 0.75 and 1.0 to 25, 63, 127, 191 and 255,
					// the upper edges of the bands used to seed the step, so a later panel rebuild
					// shows the same step.
					int SysBackLightValue = (int)(brightness*255);
					Log.e("SysBackLightValue", ""+SysBackLightValue);
					Settings.System.putInt(getContentResolver(), 
							Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);


				} 
			});
		}
		else{

			// Larger screens repeat the compact branch with the full-size drawables, and each
			// listener here first shows or reloads the interstitial.
			window = getWindow();
			lp = window.getAttributes();
			try {

				curBrightnessValue = Settings.System.getInt(
						getContentResolver(), 
						Settings.System.SCREEN_BRIGHTNESS);
				Log.e("curBrightnessValue", curBrightnessValue+"");
			} catch (Settings.SettingNotFoundException e) {

				e.printStackTrace();
				Log.e("SettingNotFoundException", ""+e.toString());
				curBrightnessValue=0;
				Toast.makeText(this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();

			}


			// Same bands as the compact branch: up to 25 is step 1, up to 63 step 2, up to 127
			// step 3, up to 191 step 4, and up to 255 step 0 with the fifth icon.
			if(curBrightnessValue!=0)
			{
				if (curBrightnessValue <= 25) {
					brighnessvalue = 1;
					imgbtnbrightness.setBackgroundResource(R.drawable.brightness_1_);
				}
				else if (curBrightnessValue <= 63) {
					brighnessvalue = 2;
					imgbtnbrightness.setBackgroundResource(R.drawable.brightness_2_);
				}
				else if (curBrightnessValue <= 127) {
					brighnessvalue = 3;
					imgbtnbrightness.setBackgroundResource(R.drawable.brightness_3_);
				}
				else if (curBrightnessValue <= 191) {
					brighnessvalue = 4;
					imgbtnbrightness.setBackgroundResource(R.drawable.brightness_4_);
				}
				else if (curBrightnessValue <= 255) {
					brighnessvalue = 0;
					imgbtnbrightness.setBackgroundResource(R.drawable.brightness_5_);
				}
			}

			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

			if (mBluetoothAdapter == null) {
				// Device does not support Bluetooth
				Toast.makeText(this, "Device does not support Bluetooth", Toast.LENGTH_SHORT).show();
			}
			else{     
				if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON){
					imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_);   
				}

				else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {

					imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh);

				}

			}    
			wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()) {
				imgbtnwifi.setBackgroundResource(R.drawable.wifi_);
			}
			else{
				imgbtnwifi.setBackgroundResource(R.drawable.wifi);
			} 


			service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			gps_enabled = service
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			Log.e("gps_enabled",gps_enabled+"");
			if(gps_enabled)
			{
				imgbtngps.setBackgroundResource(R.drawable.gps_);
			}
			else{
				imgbtngps.setBackgroundResource(R.drawable.gps);
			}
			try {
				flightmode_enable = Settings.System.getInt(getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
				if (flightmode_enable) {
					imgbtnFlightmode.setBackgroundResource(R.drawable.flight_);                       
				}
				else
				{
					imgbtnFlightmode.setBackgroundResource(R.drawable.flight);
				}
				Log.e("flightmode_enable",flightmode_enable+"");
			} catch (Exception e) {
				Toast.makeText(this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
			}

			// Shows or reloads the interstitial before toggling, so every Wi-Fi tap on a wide
			// screen advances the shared count.
			imgbtnwifi.setOnClickListener(new View.OnClickListener() {    	
				@Override
				public void onClick(View v) {

					if (mInterstitialAd.isLoaded()&& count%2==0) {
						mInterstitialAd.show();
						count=count+1;
					} else {
						mInterstitialAd.loadAd(adRequest);
						count=count+1;
					}


					if (wifiManager.isWifiEnabled()) {
						wifiManager.setWifiEnabled(false);

						imgbtnwifi.setBackgroundResource(R.drawable.wifi);
					}
					else{

						wifiManager.setWifiEnabled(true);

						imgbtnwifi.setBackgroundResource(R.drawable.wifi_);
					}
				}
			});
			imgbtnbluetooth.setOnClickListener(new View.OnClickListener() {    	
				@Override
				public void onClick(View v) {
					if (mInterstitialAd.isLoaded()&& count%2==0) {
						mInterstitialAd.show();
						count=count+1;
					} else {
						mInterstitialAd.loadAd(adRequest);
						count=count+1;
					}
					{
						mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
						if (mBluetoothAdapter == null) {
							// Device does not support Bluetooth

							Toast.makeText(Main_BatterySaver_Activity.this, 
									getResources().getString(R.string.Device_does_not_support_Bluetooth), Toast.LENGTH_SHORT).show();
						}
						else {
							Log.e("mBluetoothAdapter.getState()",""+mBluetoothAdapter.getState());
							if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON){
								mBluetoothAdapter.disable();

								imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh);

							}
							else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {

								mBluetoothAdapter.enable();
								imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_);

							}
							else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {

								mBluetoothAdapter.enable();

								imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_);
							}
						}
					}
				}
			});
			// The interstitial runs first; after that, GPS is toggled only through the location
			// settings screen, with request code 1 when off and 0 when on.
			imgbtngps.setOnClickListener(new View.OnClickListener() {    	
				@Override
				public void onClick(View v) {
					if (mInterstitialAd.isLoaded()&& count%2==0) {
						mInterstitialAd.show();
						count=count+1;
					} else {
						mInterstitialAd.loadAd(adRequest);
						count=count+1;
					}
					gps_enabled = service
							.isProviderEnabled(LocationManager.GPS_PROVIDER);
					Log.e("setOnClickListener gps_enabled",gps_enabled+"");
					if(!gps_enabled)
					{
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, 1);		                          		
					}

					else {

						Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(myIntent, 0);

					}

				} 
			});
			imgbtnFlightmode.setOnClickListener(new View.OnClickListener() {    	
				@Override
				public void onClick(View v) {

					if (mInterstitialAd.isLoaded()&& count%2==0) {
						mInterstitialAd.show();
						count=count+1;
					} else {
						mInterstitialAd.loadAd(adRequest);
						count=count+1;
					}
					// Below API 17 the value is read through Settings.System; from API 17 on,
					// through Settings.Global.
					if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
						flightmode_enable = Settings.System.getInt(getContentResolver(),
								Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
					}
					else{
						flightmode_enable = Settings.Global.getInt(getContentResolver(),
								Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
					}
					// Only below API 17 does the app write the setting and broadcast the change
					// itself; newer versions open the airplane-mode settings screen in both
					// states.
					if (flightmode_enable) {
						if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
							Settings.System.putInt(getContentResolver(),
									Settings.Global.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);

							//For older devices

							imgbtnFlightmode.setImageResource(R.drawable.flight36); 
							Log.e("true state flightmode_enable", ""+flightmode_enable);

							// Post an intent to reload

							Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);

							intent.putExtra("state", !flightmode_enable);

							sendBroadcast(intent);


						}
						else{
							// newer devices only allow changing flight mode from the system settings
							Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
							startActivityForResult(intent, 1);
						}

					}
					else{
						if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
							//For older devices
							Settings.System.putInt(getContentResolver(),
									Settings.Global.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);


							imgbtnFlightmode.setImageResource(R.drawable.flight_36);
							Log.e("false state flightmode_enable", ""+flightmode_enable);
							// Post an intent to reload

							Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);

							intent.putExtra("state", !flightmode_enable);

							sendBroadcast(intent);

						}
						else{
							// When the airplane-mode screen cannot be started, the general
							// settings screen is tried. If that also fails, the exception is
							// dropped and nothing opens.
							try{
								Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);startActivityForResult(intent, 1);
							}
							catch (Exception exc) {
								try{
									Intent myIntentc = new Intent(Settings.ACTION_SETTINGS);
									startActivityForResult(myIntentc, 1);
								}
								catch (Exception exc1) {
								}
							}

						}

					}
				} 
			});
			imgbtnbrightness.setOnClickListener(new View.OnClickListener() {    	
				@Override
				public void onClick(View v) {

					if (mInterstitialAd.isLoaded()&& count%2==0) {
						mInterstitialAd.show();
						count=count+1;
					} else {
						mInterstitialAd.loadAd(adRequest);
						count=count+1;
					}
					// Same five-step cycle as the compact branch: step 5 sets full brightness and
					// returns the counter to 0, and each step is written to the window and to the
					// system setting.
					brighnessvalue = brighnessvalue+1;
					Log.e("brighnessvalue", ""+brighnessvalue);
					float brightness =0.1f;
					if(brighnessvalue ==1) 
					{
						imgbtnbrightness.setBackgroundResource(R.drawable.brightness_1_);
						brightness = 0.1f;
						lp.screenBrightness = brightness;

					}
					else if(brighnessvalue ==2) 
					{
						brightness = 0.25f;
						lp.screenBrightness = brightness;
						imgbtnbrightness.setBackgroundResource(R.drawable.brightness_2_);
					}
					else if(brighnessvalue ==3) 
					{
						brightness =0.5f;
						lp.screenBrightness =brightness;
						imgbtnbrightness.setBackgroundResource(R.drawable.brightness_3_);
					}
					else if(brighnessvalue ==4) 
					{
						brightness = 0.75f;
						lp.screenBrightness = brightness;
						imgbtnbrightness.setBackgroundResource(R.drawable.brightness_4_);
					}
					else if(brighnessvalue ==5) 
					{
						brighnessvalue =0;
						brightness = 1.0f;
						lp.screenBrightness = brightness;
						imgbtnbrightness.setBackgroundResource(R.drawable.brightness_5_);
					}

					Log.e("brightness", brightness+"");
					window.setAttributes(lp); 


					int SysBackLightValue = (int)(brightness*255);
					Log.e("SysBackLightValue", ""+SysBackLightValue);
					Settings.System.putInt(getContentResolver(), 
							Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
				} 
			});
		}

	}

	public void removeServiceNotification() {
		// Cancels only the notification posted with id APP_ID.
		notificationMgr.cancel(APP_ID);
	}

	/**
	 * Sets the fill width to the original width times leveldata over scaledata. With an original
	 * width of 200 px, level 45 and scale 100, this gives 200*45/100 = 90 px. Multiplying first
	 * keeps the integer division from collapsing the ratio to 0. Callers make sure scaledata is
	 * non-zero.
	 */
	private void baterrylevel(int leveldata,int scaledata) {

		Log.e("level", ""+leveldata);
		Log.e("scale2",""+scaledata);

		ViewGroup.LayoutParams params = llfillrect.getLayoutParams();
		Log.e("params width",""+paramswidhtvaleu);
		params.width = paramswidhtvaleu*leveldata/scaledata;
		Log.e("params width",""+params.width);
		llfillrect.setLayoutParams(params);


	}

	/**
	 * Loads the android_devices XML into ConstantData.manufactureList, then copies the data values of
	 * the entry whose manufacturer and model match Build.MANUFACTURER and Build.MODEL,
	 * case-insensitively. Each call appends to manufactureList again, so a second call lists every
	 * manufacturer twice.
	 */
	public void modeltesting()
	{

		try {
			InputStream is = getResources().openRawResource(R.raw.android_devices);
			// A failed read or parse is only logged, and doc keeps whatever it held before.
			doc =DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
			doc.getDocumentElement().normalize();
			is.close();
		} catch (Throwable t) {
			Log.e("Exception :", ""+t.toString());
		}

		// Expects Manufacturer elements holding Model elements, each with data children. The
		// company name comes from the "comapny" attribute and the model name from "make".
		NodeList companies = doc.getElementsByTagName("Manufacturer");
		for (int y = 0; y < companies.getLength(); y++) {

			Element company =(Element)companies.item(y);

			String companyname = company.getAttribute("comapny");
			Manufacture manufacture = new Manufacture();
			manufacture.setName(companyname);
			ArrayList<MakedataModel> makelist = new ArrayList<MakedataModel>();
			Log.e("Company :", companyname);
			Log.e("Company :", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
			NodeList itemNodes = company.getElementsByTagName("Model");

			for (int i = 0; i < itemNodes.getLength(); i++) {

				Element item = (Element) itemNodes.item(i);
				String name = item.getAttribute("make");
				MakedataModel makedataobj = new MakedataModel();
				makedataobj.setMakename(name);

				Log.e("model :", "======================================================");
				Log.e("model :", name);

				NodeList list = item.getElementsByTagName("data");
				String[] datalist = new String[list.getLength()];
				Log.e("modelname", ""+datalist.length);
				for(int j=0;j<list.getLength();j++)
				{
					Element name_element = (Element)list.item(j);
					// Takes the text of each data element's first child, so every data element is
					// expected to contain text.
					String item_name = name_element.getFirstChild().getNodeValue();
					Log.e("data :", item_name);
					datalist[j]=item_name;
				}
				makedataobj.setData(datalist);
				makelist.add(makedataobj);



			}

			manufacture.setModel(makelist);
			ConstantData.manufactureList.add(manufacture);

		}

		Log.e("manufactureList.size()", ""+ConstantData.manufactureList.size());

		String strPhoneManufacture = android.os.Build.MANUFACTURER;
		Log.e("PhoneMANUFACTURER",strPhoneManufacture);

		String strPhoneModel = android.os.Build.MODEL;
		Log.e("PhoneModel",strPhoneModel);
		// Manufacturer names compare case-insensitively with Build.MANUFACTURER, and model names
		// with Build.MODEL.
		for (int k = 0; k < ConstantData.manufactureList.size(); k++) {
			// getting each manufacturer's data to find mobile manufacturer name
			String manufacturename = ConstantData.manufactureList.get(k).getName();
			Log.e("array manufacturename", manufacturename);

			if(strPhoneManufacture.equalsIgnoreCase(manufacturename))
			{

				//getting all model data in particular manufacturer
				for (int y = 0; y < ConstantData.manufactureList.get(k).getModel().size(); y++) {
					String modelname = ConstantData.manufactureList.get(k).getModel().get(y).getMakename();
					Log.e("array modelname", modelname);

					if(modelname.equalsIgnoreCase(strPhoneModel))
					{
						ConstantData.display_data=ConstantData.manufactureList.get(k).getModel().get(y).getData();
						Log.e("display_data", ""+ConstantData.display_data.length);

						// The matched entry needs at least seven data values. Indexes 0 to 3, 5
						// and 6 fill the ConstantData fields, and index 4 is not copied.
						ConstantData.batterymAH=ConstantData.display_data[0];
						Log.e("batterymAH", ""+ConstantData.batterymAH);
						ConstantData.standbytime=ConstantData.display_data[1];
						Log.e("standbytime", ""+ConstantData.standbytime);
						ConstantData.talktime=ConstantData.display_data[2];
						Log.e("talktime", ""+ConstantData.talktime);
						ConstantData.internet=ConstantData.display_data[3];
						Log.e("internet", ""+ConstantData.internet);
						ConstantData.music=ConstantData.display_data[5];
						Log.e("music", ""+ConstantData.music);
						ConstantData.video=ConstantData.display_data[6];
						Log.e("video", ""+ConstantData.video);
						// The break leaves only the model loop, so a later manufacturer entry with
						// the same name can overwrite these values.
						break;
					}
				}
			}

		}

	}


	/**
	 * Back is passed on to the superclass, which leads to onBackPressed; other keys get their
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getRepeatCount();
		}
		return super.onKeyDown(keyCode, event);

	}



	/**
	 * Marks the activity as gone in "startflag", asks the VM to collect garbage, then detaches
	 * drawables from the main layout so the views can be freed.
	 */
	@SuppressLint("LongLogTag") @Override
	protected void onDestroy() {
		editor.putBoolean("startflag", true);
		editor.commit();

		// Ask the VM to free memory while leaving the app
		System.gc();
		Runtime.getRuntime().gc();

		super.onDestroy();

		// Looked up after super.onDestroy; any exception during unbinding is only logged.
		final View parent = findViewById (R.id.llBatterymain);

		try{
			// Unbind parent view
			unbindDrawables (parent);
		}
		catch(Exception e)
		{
			Log.e("llBatterymain scren Error in onDestroy",e.toString());

		}


	}
	/**
	 * Works depth-first: it clears the background callback, recurses into every child, and only
	 * then removes the children. Removing them after the loop keeps the child indexes valid while
	 * iterating.
	 */
	private void unbindDrawables (View view) {
		if (view.getBackground () != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount (); i++) {
				unbindDrawables (((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews ();
		}
	}

	/** Shows the exit or rating screen; its result comes back through onActivityResult.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onBackPressed() {

		// Back never calls the superclass here, so the activity stays open until a result with
		// finish set to true returns on request code 1.
		if (utils.getBoolean(Utils.IS_RATE)) {
			Intent exitIntent = new Intent(this, ExitActivity.class);
			startActivityForResult(exitIntent, 1);
		} else {
			Intent ratingIntent = new Intent(this, RatingActivity.class);
			startActivityForResult(ratingIntent, 1);
		}
	}

	/**
	 * Receive result from ExitActivity to confirm End Activity.
	 */
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		// Only a result that carries a "finish" extra on request code 1 can close the activity.
		// Settings screens opened with code 1 do nothing here unless their result carries that
		// extra.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (data.hasExtra("finish")) {
				if (requestCode == 1) {
					boolean isFinish = data.getBooleanExtra("finish", false);
					if (isFinish) {
						LogUtils.e("checkStatus ",
								"onActivityResult");
						Main_BatterySaver_Activity.this.finish();
					}
				}
			}
		}
	}


	/**
	 * Logs the new Wi-Fi state, then redraws the bar and panel from the stored battery data so the
	 * toggle icons match the radio.
	 */
	public class BatteryWIFIReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			int state;
			// The catch covers only reading and logging the state; the redraw below runs whether
			// or not it failed.
			try
			{
				state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
				switch (state) {
				case WifiManager.WIFI_STATE_DISABLED: {
					Log.e("WIFI STATE state: ", "WIFI STATE DISABLED");
					break;
				}
				case WifiManager.WIFI_STATE_DISABLING: {
					Log.e("WIFI STATE state: ", "WIFI STATE DISABLED");
					break;
				}
				case WifiManager.WIFI_STATE_ENABLING: {
					Log.e("WIFI STATE state: ", "WIFI_STATE_ENABLING");
					break;
				}
				case WifiManager.WIFI_STATE_ENABLED: {
					Log.e("WIFI STATE state: ", "WIFI_STATE_ENABLED");
					break;
				}
				case WifiManager.WIFI_STATE_UNKNOWN: {
					Log.e("WIFI STATE state: ", "WIFI_STATE_UNKNOWN");
					break;
				}
				}
			}
			catch(Exception e)
			{

			}

			// Redraws from ConstantData.btInfo_Data rather than this broadcast, so the bar and
			// panel reflect the last battery update.
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
			if((ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING )||
					(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL) ){
				ll_optionview.removeAllViews();
				LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View inflatedLayout=linf.inflate(R.layout.btry_charge, null);
				ll_optionview.addView(inflatedLayout);	
				layout_for_battry_charge(level);
			}
			else{

				ll_optionview.removeAllViews();
				LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View inflatedLayout=linf.inflate(R.layout.wifi_options, null);
				ll_optionview.addView(inflatedLayout);					
				layout_for_options();
			}
		}

	}
	/**
	 * Logs Bluetooth state changes, then rebuilds the bar and the panel so the Bluetooth icon
	 * follows the adapter's state after a toggle.
	 */
	public class BatteryBluetoothReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {


			// The action is checked so that only state-change intents are decoded; the redraw
			// below runs for any intent this receiver gets.
			final String action = intent.getAction();

			if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				final int state =intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
				switch(state){
				case BluetoothAdapter.STATE_OFF:
					Log.e("Bluetooth state: ", "STATE_OFF");
					break;
				case BluetoothAdapter.STATE_TURNING_OFF:
					Log.e("Bluetooth state: ", "STATE_TURNING_OFF");
					break;
				case BluetoothAdapter.STATE_ON:
					Log.e("Bluetooth state: ", "STATE_ON");
					break;
				case BluetoothAdapter.STATE_TURNING_ON:
					Log.e("Bluetooth state: ", "STATE_TURNING_ON");
					break;
				}
			}
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());

			if((ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING )||
					(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL) ){
				ll_optionview.removeAllViews();
				LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View inflatedLayout=linf.inflate(R.layout.btry_charge, null);
				ll_optionview.addView(inflatedLayout);	
				layout_for_battry_charge(level);
			}
			else{

				ll_optionview.removeAllViews();
				LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View inflatedLayout=linf.inflate(R.layout.wifi_options, null);
				ll_optionview.addView(inflatedLayout);					
				layout_for_options();
			}
		}

	}
	/**
	 * Reacts to airplane-mode broadcasts, including the ones sent by the flight buttons below API
	 * 17, by rebuilding the bar and panel.
	 */
	public class BatteryFlightModeReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("AirplaneMode", "Service state changed");


			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
			if((ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING )||
					(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL) ){
				

				ll_optionview.removeAllViews();
				LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View inflatedLayout=linf.inflate(R.layout.btry_charge, null);
				ll_optionview.addView(inflatedLayout);	
				layout_for_battry_charge(level);
			}
			else{

				ll_optionview.removeAllViews();
				LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View inflatedLayout=linf.inflate(R.layout.wifi_options, null);
				ll_optionview.addView(inflatedLayout);					
				layout_for_options();
			}

		}

	}


	/**
	 * Reacts to location provider changes, such as GPS being switched in the settings screen, by
	 * rebuilding the bar and panel so the GPS icon matches.
	 */
	public class BatteryGPSModeReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("GPSMode", "GPSMode state changed");

			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
			if((ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING )||
					(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL) ){
				ll_optionview.removeAllViews();
				LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View inflatedLayout=linf.inflate(R.layout.btry_charge, null);
				ll_optionview.addView(inflatedLayout);	
				layout_for_battry_charge(level);
			}
			else{

				ll_optionview.removeAllViews();
				LayoutInflater linf = (LayoutInflater) Main_BatterySaver_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View inflatedLayout=linf.inflate(R.layout.wifi_options, null);
				ll_optionview.addView(inflatedLayout);					
				layout_for_options();
			}

		}

	}


}
