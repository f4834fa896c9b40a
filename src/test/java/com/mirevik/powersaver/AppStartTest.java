/*
 * Runs the app's start under Robolectric, from a fresh state for each test. launch resolves the
 * launcher activity through the package manager, starts it and polls until that activity has both
 * started another one and begun finishing, then checks that the next one is
 * Main_BatterySaver_Activity. The tests set the build's manufacturer and model to steer the device
 * lookup, then read back the saved "battery_details" JSON or the "splashflag" flag.
 */
package com.mirevik.powersaver;

import static com.mirevik.powersaver.AppTestSupport.context;
import static com.mirevik.powersaver.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.mirevik.powersaver.data.Battery_Details;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * The app's start: the launcher activity that the manifest names, its device lookup, and the
 * main screen that it opens. `mvn test -Dtest=AppStartTest` starts the app this way.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void setUp() {
		AppTestSupport.freshProcess();
	}

	/** Taps the launcher icon and waits, on the real clock that the splash's Timer uses, for the next screen. */
	private Intent launch() throws Exception {
		Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		// The class comes from the manifest rather than being named here, so the test follows any
		// change of entry point.
		Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(screen, launcher).setup().get();
		// Bounded at 15 s, so a splash that never moves on fails the test instead of hanging it.
		long deadline = System.currentTimeMillis() + 15000;
		while (shadowOf(splash).peekNextStartedActivity() == null || !splash.isFinishing()) {
			assertTrue("the splash opened nothing", System.currentTimeMillis() < deadline);
			// Sleeps in real time because the splash waits on a Timer, then idles the main looper
			// so that posted work runs.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Main_BatterySaver_Activity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	private Battery_Details savedDetails() {
		return new Gson().fromJson(prefs().getString("battery_details", ""), Battery_Details.class);
	}

	@Test
	public void firstLaunchOfAKnownPhoneSavesItsFiguresAndOpensTheMainScreen() throws Exception {
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("GT-I9300");

		Intent main = launch();

		Battery_Details details = savedDetails();
		// The figures expected for a model present in the device table.
		assertEquals("2100", details.getBatterymAH());
		assertEquals("790", details.getStandbytime());
		assertEquals("11", details.getTalktime());
		assertEquals("6", details.getInternet());
		assertEquals("40", details.getMusic());
		assertEquals("8", details.getVideo());
		// The default of true means the test fails unless the key was stored as false.
		assertFalse(prefs().getBoolean("splashflag", true));

		Activity screen = Robolectric.buildActivity(Main_BatterySaver_Activity.class, main).setup().get();
		assertEquals(context().getString(R.string.Super_Power_Saving_Mode), AppTestSupport.text(screen, R.id.txtmode));
	}

	@Test
	public void aPhoneTheTableLacksKeepsTheSizeClassDefaults() throws Exception {
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("GT-UNKNOWN");

		launch();

		// Robolectric's default screen is of the normal size class.
		Battery_Details details = savedDetails();
		// A model missing from the table falls back to the defaults of the screen's size class.
		assertEquals("1750", details.getBatterymAH());
		assertEquals("607", details.getStandbytime());
	}

	@Test
	public void aLaterLaunchSkipsTheLookup() throws Exception {
		// Marks the app as already set up, so the splash goes straight on without a lookup.
		prefs().edit().putBoolean("splashflag", false).commit();

		launch();

		// No lookup ran, so no figures were saved.
		assertFalse(prefs().contains("battery_details"));
	}

	@Test
	@Config(qualifiers = "land")
	public void aLaunchInLandscapeStillOpensTheMainScreen() throws Exception {
		// Same start in landscape; launch itself asserts that the main screen opens.
		prefs().edit().putBoolean("splashflag", false).commit();

		launch();
	}

	@Test
	public void backDuringTheSplashDelayOpensNothingLater() throws Exception {
		prefs().edit().putBoolean("splashflag", false).commit();
		ActivityController<Battery_SplashScreen> splash = Robolectric.buildActivity(Battery_SplashScreen.class).setup();

		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// Waits 3.5 s of real time and then drains the main looper, so a timer still running after
		// teardown would show up as a started activity.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(shadowOf(splash.get()).peekNextStartedActivity());
	}
}
