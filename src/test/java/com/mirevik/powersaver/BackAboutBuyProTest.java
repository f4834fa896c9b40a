/*
 * Checks what the main screen does on back, and where its about, buy pro and battery image
 * controls lead. Back opens a rating screen until a rating is stored, and after that an exit
 * screen whose two buttons decide whether the main screen finishes. The stored flag carries over
 * between the two main screens within one test. Buy pro depends on the connectivity shadow's
 * active network, and the battery image depends on whether any activity resolves the power usage
 * intent.
 */
package com.mirevik.powersaver;

import static com.mirevik.powersaver.AppTestSupport.answer;
import static com.mirevik.powersaver.AppTestSupport.context;
import static com.mirevik.powersaver.AppTestSupport.prefs;
import static com.mirevik.powersaver.AppTestSupport.startedForResult;
import static com.mirevik.powersaver.AppTestSupport.tap;
import static com.mirevik.powersaver.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import com.mirevik.powersaver.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Back with the rating and exit screens, the about screen, buy pro and battery usage. */
@RunWith(RobolectricTestRunner.class)
public class BackAboutBuyProTest {

	@Before
	public void setUp() {
		AppTestSupport.freshProcess();
	}

	private static Activity startMain() {
		return AppTestSupport.startMain(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
	}

	@Test
	public void backAsksForARatingUntilRatedThenAsksToExit() {
		Activity main = startMain();
		main.onBackPressed();
		Activity rating = startedForResult(main, RatingActivity.class);

		// The rate tap both stores IS_RATE in the default preferences and starts the store's view
		// intent from the rating screen itself.
		tap(rating, R.id.btnrate);

		assertTrue(prefs().getBoolean(Utils.IS_RATE, false));
		Intent store = shadowOf(rating).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.mirevik.powersaver", store.getDataString());
		// Returning the rating screen's result finishes the main screen, so a back press that ends
		// in a rating also leaves the app.
		answer(main, rating);
		assertTrue(main.isFinishing());

		// A new main screen in the same test sees IS_RATE already true, so its back press opens
		// the exit screen instead of the rating one.
		Activity again = startMain();
		again.onBackPressed();
		Activity exit = startedForResult(again, ExitActivity.class);
		tap(exit, R.id.btnexitno);
		answer(again, exit);
		// No answers with a result that keeps the main screen open; the second round below checks
		// that yes closes it.
		assertFalse(again.isFinishing());

		again.onBackPressed();
		exit = startedForResult(again, ExitActivity.class);
		tap(exit, R.id.btnexityes);
		answer(again, exit);
		assertTrue(again.isFinishing());
	}

	@Test
	public void theAboutButtonShowsTheVersion() {
		Activity main = startMain();

		tap(main, R.id.imgbtnaboutus);
		Intent about = shadowOf(main).getNextStartedActivity();
		assertEquals(Battery_AboutUS.class.getName(), about.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(Battery_AboutUS.class, about).setup().get();

		assertEquals("Version 1.0", text(screen, R.id.txtversion));
	}

	@Test
	public void buyProNeedsANetworkAndTheBatteryImageOpensTheUsageSummary() {
		// A connected Wi-Fi network is made active first, so the first buy pro tap finds a
		// connection.
		ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// With this resolve info the power usage intent has a target in the package manager,
		// unlike in the last test, where none is added.
		ResolveInfo usageScreen = new ResolveInfo();
		usageScreen.activityInfo = new ActivityInfo();
		usageScreen.activityInfo.packageName = "com.android.settings";
		usageScreen.activityInfo.name = "PowerUsageSummary";
		shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY), usageScreen);
		Activity main = startMain();

		tap(main, R.id.txtbuypro);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(context().getString(R.string.Buy_Pro_link), store.getDataString());

		// With no active network the same tap shows the no-connection toast instead of starting
		// the store.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(main, R.id.txtbuypro);
		assertEquals(context().getString(R.string.No_Internet_Connection), ShadowToast.getTextOfLatestToast());

		tap(main, R.id.llbetteryimage);
		assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void theBatteryImageOnAPhoneWithoutAUsageScreenOnlyTellsSo() {
		// checkActivities makes starting an intent that resolves to no activity throw, and no
		// resolve info is added for the power usage intent here.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity main = startMain();
		// The toast is already shown when the screen starts, before any tap.
		assertEquals("Not Support!", ShadowToast.getTextOfLatestToast());

		tap(main, R.id.llbetteryimage);

		// With checkActivities on, starting the unresolved intent would throw; a passing test
		// shows the tap lets no exception escape and records no start.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
