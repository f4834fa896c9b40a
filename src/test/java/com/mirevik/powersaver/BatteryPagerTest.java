/*
 * Draws the main screen's battery pager and its page indicator with native graphics, and checks
 * both the texts on the pages and the indicator's pixels. The indicator is read by rendering it
 * into a bitmap and sampling the centre of each circle. The pager is moved with a hand-made touch
 * swipe rather than setCurrentItem, so the page change goes through the same gesture path a finger
 * would.
 */
package com.mirevik.powersaver;

import static com.mirevik.powersaver.AppTestSupport.battery;
import static com.mirevik.powersaver.AppTestSupport.broadcast;
import static com.mirevik.powersaver.AppTestSupport.context;
import static com.mirevik.powersaver.AppTestSupport.idle;
import static com.mirevik.powersaver.AppTestSupport.prefs;
import static com.mirevik.powersaver.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The main screen's pager of battery details and its indicator. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryPagerTest {

	/**
	 * The indicator's fill colour, which marks the current page in the assertions below.
	 */
	private static final int FILL_COLOR = 0xFF888888;

	@Before
	public void setUp() {
		AppTestSupport.freshProcess();
	}

	/** The colour at the centre of the indicator's circle for page 0 or 1 of two. */
	private static int circleColor(View indicator, int page) {
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		// Assumes circles of 10 dp radius whose centres lie 1.5 radii either side of the view's
		// middle; at density 1 and a 200 px wide view, page 0 is sampled at x 85 and page 1 at x
		// 115.
		float radius = 10 * indicator.getResources().getDisplayMetrics().density;
		int x = (int) (indicator.getWidth() / 2f + (page == 0 ? -1.5f : 1.5f) * radius);
		return bitmap.getPixel(x, indicator.getHeight() / 2);
	}

	private static void swipeLeft(View view) {
		long down = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		// Starts at 90% of the width and moves left in eight steps of 10%, 20 ms apart, so the
		// last move and the up both land at 10%: a drag over 80% of the page in 200 ms.
		float from = view.getWidth() * 0.9f;
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 8; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, from - i * view.getWidth() * 0.1f, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, view.getWidth() * 0.1f, y, 0));
		// Runs what the gesture posted to the main looper before the current item is read.
		idle();
	}

	@Test
	public void pagesShowTheLastBatteryBroadcastAndTheIndicatorFollowsASwipe() {
		// The standby and talk lines are derived from these stored details: at level 50, standby
		// 600 shows as 300 h and talk 8 as 4 h, half of each.
		prefs().edit().putString("battery_details",
				"{\"batterymAH\":\"2000\",\"standbytime\":\"600\",\"talktime\":\"8\",\"internet\":\"10\",\"music\":\"40\",\"video\":\"10\"}")
				.commit();
		// Built without a sticky battery broadcast, unlike startMain, so the pages have no battery
		// state yet.
		Activity main = Robolectric.buildActivity(Main_BatterySaver_Activity.class,
				new Intent(context(), Main_BatterySaver_Activity.class)).setup().get();
		idle();
		// Before the first battery broadcast the pages keep their layout's texts.
		assertEquals("--", text(main, R.id.txtlevel));
		assertEquals("--", text(main, R.id.txtstandby));

		// broadcast delivers the intent and idles, so the texts below have already been updated.
		broadcast(battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING));

		assertEquals("50 %", text(main, R.id.txtlevel));
		assertEquals("Discharging", text(main, R.id.txtstatus));
		assertEquals("Good", text(main, R.id.txthealth));
		// The broadcast's 301 tenths of a degree show as 30.1 followed by a degree sign.
		assertEquals("30.1 \u00b0C", text(main, R.id.txttemperature));
		assertEquals("3900 mV", text(main, R.id.txtvoltage));
		assertEquals("300 h 0 min", text(main, R.id.txtstandby));
		assertEquals("4 h 0 min", text(main, R.id.txttalk));

		View indicator = main.findViewById(R.id.indicator);
		// The first page is current at start, so its circle is filled.
		assertEquals(FILL_COLOR, circleColor(indicator, 0));
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		swipeLeft(pager);

		assertEquals(1, pager.getCurrentItem());
		assertEquals(FILL_COLOR, circleColor(indicator, 1));
		// After the swipe the first circle loses the fill colour, which shows the indicator redrew
		// rather than filling both circles.
		assertNotEquals(FILL_COLOR, circleColor(indicator, 0));
	}
}
