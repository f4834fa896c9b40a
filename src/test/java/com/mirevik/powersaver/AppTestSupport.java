/*
 * Helpers that the Robolectric tests share for driving the app's screens as a phone would. Each
 * test calls freshProcess first, then startMain or its own activity build. Taps and broadcasts
 * then run the main looper, so handlers and receivers have finished before a test asserts. A
 * screen started for a result is built with startedForResult, and once it is done answer hands its
 * result back, which together do what the system does when a screen returns a result.
 */
package com.mirevik.powersaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirevik.powersaver.data.Battery_Info_Data;
import com.mirevik.powersaver.data.ConstantData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** What the tests share: the app's context, broadcasts that the phone would send, taps and results. */
final class AppTestSupport {

	private AppTestSupport() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	/**
	 * ConstantData outlives a test in Robolectric's class loader; a new process starts it empty. A
	 * phone also always has a brightness setting, which Robolectric lacks.
	 */
	static void freshProcess() {
		// Each static field is reset on its own, because any of them may hold state that an
		// earlier test set.
		ConstantData.btInfo_Data = new Battery_Info_Data();
		ConstantData.advancebrighness = false;
		ConstantData.manufactureList.clear();
		// 127 is the middle of the 0–255 brightness range, so tests that read the setting start
		// from a known value; several tests put their own value afterwards.
		putSetting(Settings.System.SCREEN_BRIGHTNESS, 127);
	}

	/**
	 * Level is read against a scale of 100, so level 45 means 45 percent. Temperature is in tenths
	 * of a degree, so 301 gives 30.1 °C, and voltage is in millivolts.
	 */
	static Intent battery(int level, int status) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra(BatteryManager.EXTRA_PLUGGED, 0)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 301)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 3900)
				.putExtra(BatteryManager.EXTRA_PRESENT, true)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
	}

	/** The main screen as the splash starts it, on a phone that holds a sticky battery broadcast. */
	static Main_BatterySaver_Activity startMain(int level, int status) {
		// Sent sticky so that the screen, built after it, can still get the battery state when it
		// registers; the pager test shows the texts stay "--" without it.
		context().sendStickyBroadcast(battery(level, status));
		// setup runs create, start, post-create, resume and visible, so the returned screen is
		// already resumed.
		return Robolectric.buildActivity(Main_BatterySaver_Activity.class,
				new Intent(context(), Main_BatterySaver_Activity.class)).setup().get();
	}

	static void idle() {
		// Robolectric's paused looper only queues posted work; idle runs everything already due,
		// so callers see the effect of a click or broadcast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void broadcast(Intent intent) {
		context().sendBroadcast(intent);
		idle();
	}

	static int setting(String name) throws Settings.SettingNotFoundException {
		return Settings.System.getInt(context().getContentResolver(), name);
	}

	static void putSetting(String name, int value) {
		Settings.System.putInt(context().getContentResolver(), name, value);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int background(Activity activity, int id) {
		// Compares by the drawable resource the background was loaded from, not by its pixels.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static int image(Activity activity, int id) {
		ImageView view = (ImageView) activity.findViewById(id);
		// 0 means the view has no drawable, which MainPanelTest expects for imgtrickle once
		// charging.
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Starts, as the system would, the screen that the caller last started for a result. */
	static <T extends Activity> T startedForResult(Activity caller, Class<T> screen) {
		// Takes the next queued start-for-result off the shadow, so each call uses up one start; a
		// second call with no new start finds none.
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		// Fails early if the caller started a different screen, before that intent is used to
		// build one.
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started.intent).setup().get();
	}

	/** Hands the finished screen's result back to the caller that started it. */
	static void answer(Activity caller, Activity screen) {
		ShadowActivity finished = shadowOf(screen);
		// The screen's own intent goes back as the request; the shadow matches it against the
		// caller's pending requests to find the request code before calling onActivityResult.
		shadowOf(caller).receiveResult(screen.getIntent(), finished.getResultCode(), finished.getResultIntent());
		idle();
	}
}
