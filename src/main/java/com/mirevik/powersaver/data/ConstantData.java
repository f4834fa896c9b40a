/*
 * Holds static state shared by the screens and the routines that put each battery mode into
 * effect. The mode routines write Settings.System values and switch Wi-Fi, Bluetooth, mobile data
 * and the ringer. sleep_mode builds on super_Powersaving, customize_mode turns a percentage and a
 * list index into system values, and off puts brightness, timeout and ringer back to fixed values.
 * connectToBatteryService reads "mode" and "modeflag" from the default preferences to describe the
 * state in an ongoing notification.
 */
package com.mirevik.powersaver.data;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mirevik.powersaver.Main_BatterySaver_Activity;
import com.mirevik.powersaver.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * State shared by the screens, and the settings that each battery mode applies.
 */
public class ConstantData {

	/** Set once the brightness picker was left with Back; it then reads "brightness". */
	public static boolean advancebrighness;
	public static int infocounter;
	public static int devicesize_flag;
	public static int screenwidth;
	public static int screenheight;

	// Battery figures of the device: capacity in mAh, times in hours.
	public static String batterymAH;
	public static String standbytime;
	public static String talktime;
	public static String internet;
	public static String music;
	public static String video;
	public static String[] display_data;
	/**
	 * Starts empty; each Manufacture in it holds its MakedataModel entries.
	 */
	public static ArrayList<Manufacture> manufactureList = new ArrayList<Manufacture>();

	// Names of the battery extras, keyed by the value as a String.
	public static Hashtable<String, String> bat_health_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_status_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_plugged_hashTable = new Hashtable<String, String>();

	/** The last battery broadcast. */
	public static Battery_Info_Data btInfo_Data = new Battery_Info_Data();

	/** Notification id, the same as Main_BatterySaver_Activity's APP_ID. */
	private static final int NOTIFICATION_ID = 143;

	/** Screen timeouts in ms, in the order of the advanced mode's list: 15 s to 10 min. */
	private static final int[] SCREEN_TIMEOUTS = { 15000, 30000, 60000, 120000, 300000, 600000 };

	/** Whether mobile data is on. */
	public static boolean mobiledata_enable_disable(Context context) {
		// Any exception from the telephony service reaches the caller; super_Powersaving catches
		// it around both the check and the switch.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.isDataEnabled();
	}

	/** Turns mobile data on or off. */
	public static void turnOnDataConnection(boolean enable, Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.setDataEnabled(enable);
	}

	/** Brightness 10 %, Wi-Fi, Bluetooth and mobile data off, screen timeout 15 s. */
	public static void super_Powersaving(Context context) {
		ContentResolver resolver = context.getContentResolver();
		// The raw 0–255 value is written directly, unlike customize_mode, which converts a
		// percentage; 25 × 100 / 255 is about 9.8 %.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 25);

		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Switched only when enabled, so a repeat call leaves a radio that is already off alone.
		if (wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
		}

		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// getDefaultAdapter returns null on a device without Bluetooth, hence the check; an
		// adapter that is turning on or off is left as it is.
		if (bluetoothAdapter != null && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
			bluetoothAdapter.disable();
		}

		// As on the sleep screen, a failure to switch mobile data is logged and the rest still runs.
		try {
			if (mobiledata_enable_disable(context)) {
				turnOnDataConnection(false, context);
			}
		} catch (Exception ex) {
			Log.e("mobiledata", ex.toString());
		}

		// The timeout is written last, after the radios; 15000 ms equals SCREEN_TIMEOUTS[0].
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 15000);
	}

	/** Ringer silent, then the same as super_Powersaving. */
	public static void sleep_mode(Context context) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The ringer stays silent until off sets it back to normal.
		audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		super_Powersaving(context);
	}

	/** Brightness as a percentage and the screen timeout at standbyindex of SCREEN_TIMEOUTS. */
	public static void customize_mode(Context context, int brightness, int standbyindex) {
		ContentResolver resolver = context.getContentResolver();
		// Integer arithmetic on the 0–255 scale: 25 % gives 6375 / 100 = 63, and 100 % gives 255.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness * 255 / 100);
		// standbyindex is the saved spinner position, so index 2 gives 60000 ms.
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, SCREEN_TIMEOUTS[standbyindex]);
	}

	/** Lifts the mode: ringer normal, brightness 50 %, screen timeout 1 min. */
	public static void off(Context context) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		ContentResolver resolver = context.getContentResolver();
		// 127 is half of 255 rounded down; 60000 ms equals SCREEN_TIMEOUTS[2].
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 127);
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
	}

	/**
	 * Posts or updates the status notification that tells the stored mode and whether it is on; a
	 * tap on it opens the main screen.
	 */
	public static void connectToBatteryService(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// With nothing stored, the mode reads 1 and the state reads off. 2 selects sleep and 3
		// selects advanced; any other value falls back to super power saving.
		int mode = preferences.getInt("mode", 1);
		int modename = R.string.Super_Power_Saving_Mode;
		if (mode == 2) {
			modename = R.string.Sleep_Mode;
		}
		if (mode == 3) {
			modename = R.string.Advanced_Customized_Mode;
		}
		int modestate = preferences.getBoolean("modeflag", false) ? R.string.On : R.string.Off;

		Intent intent = new Intent(context, Main_BatterySaver_Activity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
		// refreshes its intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.icon_500x500)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(modename) + ": " + context.getString(modestate))
				.setContentIntent(pendingIntent)
				.setOngoing(true);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id makes a later call replace the text instead of adding a second
		// notification, and setOngoing keeps the notification from being swiped away.
		notificationManager.notify(NOTIFICATION_ID, builder.getNotification());
	}
}
