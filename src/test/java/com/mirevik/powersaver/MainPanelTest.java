/*
 * Checks the main screen's battery level bar, the panel it shows for each charging status, and the
 * option panel's toggles for Wi-Fi, Bluetooth, brightness, GPS and flight mode. Screen sizes are
 * set with qualifiers because the panel uses different drawables on 320 dp and 600 dp wide
 * screens. The toggles are checked against both the shadowed system services and the background
 * each button shows. The last two tests check that the panel follows Wi-Fi broadcasts and that its
 * receivers go away on pause.
 */
package com.mirevik.powersaver;

import static com.mirevik.powersaver.AppTestSupport.background;
import static com.mirevik.powersaver.AppTestSupport.battery;
import static com.mirevik.powersaver.AppTestSupport.broadcast;
import static com.mirevik.powersaver.AppTestSupport.context;
import static com.mirevik.powersaver.AppTestSupport.image;
import static com.mirevik.powersaver.AppTestSupport.putSetting;
import static com.mirevik.powersaver.AppTestSupport.setting;
import static com.mirevik.powersaver.AppTestSupport.startMain;
import static com.mirevik.powersaver.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.LayoutInflater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main screen's level bar and panels, the option panel's toggles, and its redraw on broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MainPanelTest {

	/**
	 * Robolectric's shadowed Wi-Fi service, which starts with Wi-Fi enabled, as togglesWork
	 * asserts.
	 */
	private WifiManager wifi;

	@Before
	public void setUp() {
		AppTestSupport.freshProcess();
		wifi = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void batteryBroadcastsDrawTheLevelAndThePanelForTheStatus() {
		Activity main = startMain(45, BatteryManager.BATTERY_STATUS_DISCHARGING);

		// A fresh inflate gives the bar's full width from the layout; with a full width of 200,
		// level 45 should leave 200 * 45 / 100 = 90, using integer division.
		int fullWidth = LayoutInflater.from(main).inflate(R.layout.battery_activity_main, null)
				.findViewById(R.id.llfillrect).getLayoutParams().width;
		assertEquals(fullWidth * 45 / 100, main.findViewById(R.id.llfillrect).getLayoutParams().width);
		// While discharging, the option panel with the Wi-Fi toggle is shown and the charging
		// panel's views are absent.
		assertNotNull(main.findViewById(R.id.imgbtnwifi));
		assertNull(main.findViewById(R.id.imgfast));

		// A charging broadcast swaps the panels: the charging views appear and the Wi-Fi toggle
		// leaves the view tree.
		broadcast(battery(70, BatteryManager.BATTERY_STATUS_CHARGING));

		assertEquals(R.drawable.bulb_yellow36, image(main, R.id.imgcontinue));
		// image gives 0 for a view with no drawable, so this passes only while imgtrickle shows
		// nothing.
		assertEquals(0, image(main, R.id.imgtrickle));
		assertNull(main.findViewById(R.id.imgbtnwifi));
	}

	/** Wi-Fi, Bluetooth, brightness and GPS from the option panel, each from its state on a phone. */
	private void togglesWork(int wifiOffImage, int bluetoothOffImage) throws Exception {
		// Bluetooth is switched on first so that its tap has something to turn off.
		BluetoothAdapter.getDefaultAdapter().enable();
		// Starting from 63, the brightness tap is expected to set the setting to 127 and the
		// window's own brightness to 0.5.
		putSetting(Settings.System.SCREEN_BRIGHTNESS, 63);
		Activity main = startMain(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertTrue(wifi.isWifiEnabled());

		tap(main, R.id.imgbtnwifi);
		assertFalse(wifi.isWifiEnabled());
		assertEquals(wifiOffImage, background(main, R.id.imgbtnwifi));

		tap(main, R.id.imgbtnbluetooth);
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals(bluetoothOffImage, background(main, R.id.imgbtnbluetooth));

		tap(main, R.id.imgbtnbrightness);
		assertEquals(127, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(0.5f, main.getWindow().getAttributes().screenBrightness, 0.001f);

		// For GPS and flight mode the test only checks that the matching system settings screen is
		// started.
		tap(main, R.id.imgbtngps);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

		tap(main, R.id.imgbtnFlightmode);
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void togglesWorkOnASmallScreen() throws Exception {
		// On a 320 dp screen the off images are the 36 variants.
		togglesWork(R.drawable.wifi36, R.drawable.bluetooh36);
	}

	@Test
	@Config(qualifiers = "w600dp-h1024dp-mdpi")
	public void togglesWorkOnALargeScreen() throws Exception {
		togglesWork(R.drawable.wifi, R.drawable.bluetooh);
	}

	@Test
	@Config(qualifiers = "w600dp-h1024dp-mdpi")
	public void aWifiBroadcastRedrawsThePanelFromTheRealState() {
		// Wi-Fi starts off, so the large-screen button shows its off image, wifi.
		wifi.setWifiEnabled(false);
		Activity main = startMain(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertEquals(R.drawable.wifi, background(main, R.id.imgbtnwifi));

		// The service is switched on before the broadcast is sent, so a redraw that reads the
		// service sees Wi-Fi on.
		wifi.setWifiEnabled(true);
		broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));

		assertEquals(R.drawable.wifi_, background(main, R.id.imgbtnwifi));
	}

	@Test
	public void aPauseReleasesTheReceiversThatTheResumeRegistered() {
		context().sendStickyBroadcast(battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING));
		ActivityController<Main_BatterySaver_Activity> main = Robolectric.buildActivity(Main_BatterySaver_Activity.class).setup();

		// A second pause after a resume checks that every resume's registration is undone, not
		// only the first; a receiver left over from either would still match the Wi-Fi intent.
		main.pause().resume().pause().stop();

		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
				new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)));
	}
}
