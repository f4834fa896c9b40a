/*
 * Checks the mode list screen and the screens it starts for a result: super power saving, sleep
 * and advanced customised mode, plus the brightness picker that the advanced screen starts. Each
 * test opens the list with a stored mode, taps a row, builds the screen the row started, taps its
 * button and hands the result back with answer. The list then stores the confirmed mode number and
 * moves its tick. The mode screens' buttons change system settings as soon as they are tapped,
 * before their result reaches the list, and the picker returns a brightness percentage in its
 * result intent's flags.
 */
package com.mirevik.powersaver;

import static com.mirevik.powersaver.AppTestSupport.answer;
import static com.mirevik.powersaver.AppTestSupport.background;
import static com.mirevik.powersaver.AppTestSupport.context;
import static com.mirevik.powersaver.AppTestSupport.prefs;
import static com.mirevik.powersaver.AppTestSupport.putSetting;
import static com.mirevik.powersaver.AppTestSupport.setting;
import static com.mirevik.powersaver.AppTestSupport.startedForResult;
import static com.mirevik.powersaver.AppTestSupport.tap;
import static com.mirevik.powersaver.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mode list, the three mode screens it starts, and the brightness picker. */
@RunWith(RobolectricTestRunner.class)
public class ModeScreensTest {

	/**
	 * The list screen of the current test, set by openList and used by openRow.
	 */
	private Activity list;

	@Before
	public void setUp() {
		AppTestSupport.freshProcess();
		putSetting(Settings.System.SCREEN_BRIGHTNESS, 200);
		putSetting(Settings.System.SCREEN_OFF_TIMEOUT, 30000);
	}

	private void openList(int storedMode) {
		// The stored mode decides which row starts ticked: 1 super power saving, 2 sleep and 3
		// advanced, as the tests show.
		prefs().edit().putInt("mode", storedMode).commit();
		list = Robolectric.buildActivity(Battery_Mode_Setting_List.class).setup().get();
	}

	/** Taps a row of the list and starts the screen that it asks for. */
	private <T extends Activity> T openRow(int rowId, Class<T> screen) {
		tap(list, rowId);
		return startedForResult(list, screen);
	}

	/** A drag on the picker's bar, as the SeekBar reports it to its listener. */
	private static void drag(Activity picker, int progress) {
		SeekBar bar = (SeekBar) picker.findViewById(R.id.brighnesscontroll);
		// The listener is taken from the shadow so that start and stop tracking can be called
		// around setProgress, as a real touch would call them.
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		bar.setProgress(progress);
		listener.onStopTrackingTouch(bar);
	}

	@Test
	public void theListTicksAndStoresTheConfirmedModeAndKeepsItOnCancel() {
		openList(2);
		// Mode 2 ticks the sleep row and leaves the others unticked.
		assertEquals(R.drawable.tick_on, background(list, R.id.imgsleepmode));
		assertEquals(R.drawable.tick_off, background(list, R.id.imgpowersave));

		Activity superMode = openRow(R.id.llSuper_Power_Saving_Mode, Battery_Super_Power_Saving_Mode.class);
		tap(superMode, R.id.btnsuperpowersavingok);
		answer(list, superMode);

		// Confirming super power saving stores mode 1 and turns the mode on.
		assertEquals(1, prefs().getInt("mode", 0));
		assertTrue(prefs().getBoolean("modeflag", false));
		assertEquals(R.drawable.tick_on, background(list, R.id.imgpowersave));
		assertEquals(R.drawable.tick_off, background(list, R.id.imgsleepmode));

		Activity advanced = openRow(R.id.llAdvanced_Customized_Mode, Battery_Advance_Customized_Mode.class);
		// Cancel's result leaves the stored mode and the ticks as they were.
		tap(advanced, R.id.btnadvancemodecancel);
		answer(list, advanced);

		assertEquals(1, prefs().getInt("mode", 0));
		assertEquals(R.drawable.tick_off, background(list, R.id.imgadvance));
	}

	@Test
	public void superPowerSavingOkAppliesTheMode() throws Exception {
		// Bluetooth is switched on first so that OK has something to turn off.
		BluetoothAdapter.getDefaultAdapter().enable();
		openList(2);
		Activity superMode = openRow(R.id.llSuper_Power_Saving_Mode, Battery_Super_Power_Saving_Mode.class);

		// No result is handed back here; the OK tap alone applies the settings.
		tap(superMode, R.id.btnsuperpowersavingok);

		assertEquals(25, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertFalse(((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
	}

	@Test
	public void sleepModeOkSilencesTheRingerAndAnswersFlagOne() {
		AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		openList(1);
		Activity sleep = openRow(R.id.llSleep_Mode, Battery_Sleep_Mode.class);

		tap(sleep, R.id.btnsleepmodeok);

		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		// The sleep screen answers with 1 in its result intent's flags, and the list then stores
		// mode 2.
		assertEquals(1, shadowOf(sleep).getResultIntent().getFlags());
		answer(list, sleep);
		assertEquals(2, prefs().getInt("mode", 0));
	}

	@Test
	public void advancedModeSavesAndAppliesThePickedBrightnessAndTimeout() throws Exception {
		openList(1);
		Activity advanced = openRow(R.id.llAdvanced_Customized_Mode, Battery_Advance_Customized_Mode.class);
		// With no adMode_data saved, the advanced screen shows 25 %.
		assertEquals("25 %", text(advanced, R.id.txtbrightnessvalue));

		tap(advanced, R.id.llbrightness);
		Activity picker = startedForResult(advanced, Battery_Brightness_Progress.class);
		// 102 of 255 is 40 %, since 102 * 100 / 255 = 40, which the advanced screen shows once the
		// picker's result comes back.
		drag(picker, 102);
		picker.finish();
		answer(advanced, picker);
		assertEquals("40 %", text(advanced, R.id.txtbrightnessvalue));

		((Spinner) advanced.findViewById(R.id.spinnerscreentimeout)).setSelection(3);
		tap(advanced, R.id.btnadvancemodeok);

		// Both values are saved as one JSON string: brightness as a percentage and the timeout as
		// the spinner position.
		assertEquals("{\"brightness\":40,\"standbytime\":3}", prefs().getString("adMode_data", ""));
		// OK applies the saved values, with 40 % giving 40 * 255 / 100 = 102.
		assertEquals(102, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(120000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		answer(list, advanced);
		assertEquals(3, prefs().getInt("mode", 0));
	}

	@Test
	public void thePickerAnswersADragsPercentageLiftsLowReleasesAndKeepsItsValueOnBack() {
		prefs().edit().putString("adMode_data", "{\"brightness\":40,\"standbytime\":0}").commit();
		Activity picker = Robolectric.buildActivity(Battery_Brightness_Progress.class).setup().get();
		// The picker starts from the saved percentage, 40.
		assertEquals("40 %", text(picker, R.id.txtbrighnesscontroll));

		drag(picker, 102);
		// Each drag sets the result at once, with the percentage in the result intent's flags: 102
		// gives 40.
		assertEquals(40, shadowOf(picker).getResultIntent().getFlags());
		drag(picker, 5);
		// A drag to 5 is raised to 10, so the result is 10 * 100 / 255 = 3.
		assertEquals(10, ((SeekBar) picker.findViewById(R.id.brighnesscontroll)).getProgress());
		assertEquals(10 * 100 / 255, shadowOf(picker).getResultIntent().getFlags());

		Activity untouched = Robolectric.buildActivity(Battery_Brightness_Progress.class).setup().get();
		// Back on a picker that was never dragged.
		untouched.onBackPressed();
		Activity reopened = Robolectric.buildActivity(Battery_Brightness_Progress.class).setup().get();

		// The saved 40 still shows, so neither the first picker's drags, the last of which gave 3,
		// nor the back press changed adMode_data.
		assertEquals("40 %", text(reopened, R.id.txtbrighnesscontroll));
	}
}
