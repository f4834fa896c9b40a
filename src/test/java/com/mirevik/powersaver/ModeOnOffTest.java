/*
 * Checks the main screen's mode button, which turns the stored mode on or off and applies or lifts
 * its effects on brightness, screen timeout, Wi-Fi, Bluetooth and the ringer. Each test stores a
 * mode number and an on flag in the default preferences before the screen starts, taps the button,
 * then reads the system settings, the shadowed services and the status notification. Mode 1 lowers
 * brightness and timeout and turns the radios off, mode 2 also silences the ringer, and mode 3
 * applies only values saved for it.
 */
package com.mirevik.powersaver;

import static com.mirevik.powersaver.AppTestSupport.background;
import static com.mirevik.powersaver.AppTestSupport.context;
import static com.mirevik.powersaver.AppTestSupport.prefs;
import static com.mirevik.powersaver.AppTestSupport.putSetting;
import static com.mirevik.powersaver.AppTestSupport.setting;
import static com.mirevik.powersaver.AppTestSupport.startMain;
import static com.mirevik.powersaver.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's mode on/off button applies or lifts the stored mode. */
@RunWith(RobolectricTestRunner.class)
public class ModeOnOffTest {

	private AudioManager audio;

	@Before
	public void setUp() {
		AppTestSupport.freshProcess();
		audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
		// 200 and 30000 ms differ from every value that applying or lifting a mode sets, so each
		// assertion shows which step changed the setting.
		putSetting(Settings.System.SCREEN_BRIGHTNESS, 200);
		putSetting(Settings.System.SCREEN_OFF_TIMEOUT, 30000);
	}

	private Activity startWithMode(int mode, boolean on) {
		// mode selects which saved mode the button applies, and modeflag says whether that mode
		// counts as on when the screen starts.
		prefs().edit().putInt("mode", mode).putBoolean("modeflag", on).commit();
		return startMain(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
	}

	private CharSequence notificationText() {
		NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		// The status notification is looked up by id 143, the same id whose removal the first test
		// checks at its end.
		Notification notification = shadowOf(manager).getNotification(143);
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	@Test
	public void aTapAppliesTheStoredModeAndASecondTapLiftsIt() throws Exception {
		BluetoothAdapter.getDefaultAdapter().enable();
		WifiManager wifi = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
		Activity main = startWithMode(1, false);

		tap(main, R.id.imgbtnmodeon);

		assertTrue(prefs().getBoolean("modeflag", false));
		assertEquals(R.drawable.on_btn, background(main, R.id.imgbtnmodeon));
		// Mode 1 sets 25 and 15000 ms, whatever the starting 200 and 30000 were.
		assertEquals(25, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertFalse(wifi.isWifiEnabled());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals("Super Power Saving Mode: ON", notificationText().toString());

		// The ringer is silenced before the mode is lifted, so the return to normal below comes
		// from the tap.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		tap(main, R.id.imgbtnmodeon);

		assertFalse(prefs().getBoolean("modeflag", true));
		assertEquals(R.drawable.off_btn, background(main, R.id.imgbtnmodeon));
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		// Lifting sets fixed values, 127 and 60000 ms, not the 200 and 30000 the settings held
		// before the mode was applied.
		assertEquals(127, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(60000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals("Super Power Saving Mode: OFF", notificationText().toString());

		((Main_BatterySaver_Activity) main).removeServiceNotification();
		// removeServiceNotification cancels it, so no notification with id 143 remains.
		assertNull(shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(143));
	}

	@Test
	public void aScreenStartedWithTheModeOnLiftsItOnTheFirstTap() throws Exception {
		// With modeflag stored as true the button shows on_btn from the start, and its first tap
		// lifts the mode.
		Activity main = startWithMode(1, true);
		assertEquals(R.drawable.on_btn, background(main, R.id.imgbtnmodeon));

		tap(main, R.id.imgbtnmodeon);

		assertFalse(prefs().getBoolean("modeflag", true));
		assertEquals(127, setting(Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void sleepModeAlsoSilencesTheRinger() throws Exception {
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		Activity main = startWithMode(2, false);

		tap(main, R.id.imgbtnmodeon);

		// Mode 2 adds a silent ringer to the same brightness of 25.
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(25, setting(Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void advancedModeAppliesOnlyASavedChoice() throws Exception {
		Activity main = startWithMode(3, false);

		tap(main, R.id.imgbtnmodeon);

		assertTrue(prefs().getBoolean("modeflag", false));
		// Without adMode_data the mode still turns on, but brightness and timeout keep their setUp
		// values.
		assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(30000, setting(Settings.System.SCREEN_OFF_TIMEOUT));

		// This tap lifts the mode, so the tap after saving the data turns it on again and applies
		// it, overwriting the 127 and 60000 that the lift set.
		tap(main, R.id.imgbtnmodeon);
		prefs().edit().putString("adMode_data", "{\"brightness\":40,\"standbytime\":3}").commit();
		tap(main, R.id.imgbtnmodeon);

		// brightness is stored as a percentage, so 40 * 255 / 100 = 102; standbytime 3 gives a
		// 120000 ms timeout.
		assertEquals(102, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(120000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
	}
}
