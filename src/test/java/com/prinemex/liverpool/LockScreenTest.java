/*
 * Robolectric tests for the lock screen. They cover MyService's screen-off launch; MainActivity's
 * clock, date, battery, name and photo; the clock's fit on a 480-pixel-wide screen; the ten-frame
 * drag to unlock; and the PIN pad. State goes in through the default preferences and broadcasts,
 * and threaded updates are awaited by idling the main looper.
 */
package com.prinemex.liverpool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	Context app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * One drawable per tenth of the picture's height. Index i is the frame expected while the
	 * finger is in band i.
	 */
	int[] frames = {R.drawable.zz_aaa_1, R.drawable.zz_aaa_2, R.drawable.zz_aaa_3, R.drawable.zz_aaa_4, R.drawable.zz_aaa_5,
			R.drawable.zz_aaa_6, R.drawable.zz_aaa_7, R.drawable.zz_aaa_8, R.drawable.zz_aaa_9, R.drawable.zz_aaa_10};

	/**
	 * Fails after 50 rounds of about 100 ms, roughly five seconds. Each round runs pending
	 * main-thread messages, where updates from other threads land.
	 */
	static void waitFor(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; !c.getAsBoolean(); i++) {
			assertTrue(i < 50);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
	}

	static int res(View v, boolean bg) {
		// getCreatedFromResId gives the resource a drawable was loaded from: the background when
		// bg is set, otherwise the ImageView's image.
		return shadowOf(bg ? v.getBackground() : ((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
	}

	static void near(String format, CharSequence shown) {
		long now = System.currentTimeMillis();
		boolean ok = false;
		// Accepts the text for now and for one and two seconds ago, since the shown value may come
		// from an earlier tick.
		for (int back = 0; back <= 2000; back += 1000)
			ok |= shown.toString().equals(new SimpleDateFormat(format).format(new Date(now - back)));
		assertTrue(shown.toString(), ok);
	}

	MainActivity lock() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	void battery(int level) {
		// Sticky, so an activity created later still gets the last level when it registers. With
		// scale 100 the level is the percentage.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
	}

	void drag(MainActivity a, int action, float x, int band) {
		int h = a.themeImage.getHeight() / 10;
		// y is the middle of the band. For example, a 500-pixel picture gives bands 50 high, which
		// puts band 3 at 175.
		a.rootLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, band * h + h / 2, 0));
	}

	/** Drags from band 0 down to band "to", checking each frame. */
	void dragTo(MainActivity a, int to) {
		for (int i = 0; i <= to; i++) {
			drag(a, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, i);
			assertEquals(frames[i], res(a.themeImage, true));
		}
	}

	@Test
	public void screenOffShowsLockOnlyWhileServiceRuns() {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Destroying unregisters the receiver, so the second screen-off starts nothing.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf((android.app.Application) app).getNextStartedActivity());
	}

	@Test
	public void faceShowsTickingClockDateBatteryNameAndPhoto() throws Exception {
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		prefs.edit().putInt("SET_TIME_FORMATE", 0).putString("SET_NAME", "Ann").putInt("SET_NAME_COLOR", Color.YELLOW)
				.putString("IMG_SHOW", SetPhotoActivity.encodeBitmapToBase64(photo)).commit();
		battery(45);
		// a zone where it is now 2 p.m., so 12 h and 24 h differ
		TimeZone zone = TimeZone.getDefault();
		// Hours since the epoch mod 24 is the UTC hour H, and (38 - H) % 24 is the offset in
		// hours. For example, H = 20 gives 18, and 20 + 18 = 38, which is 14 on the next day.
		TimeZone.setDefault(new SimpleTimeZone((int) ((38 - System.currentTimeMillis() / 3600000 % 24) % 24 * 3600000), "PM"));
		try {
			MainActivity a = lock();
			waitFor(() -> a.timeText.getText().length() > 0);
			near("hh:mm", a.timeText.getText());
			near(" a", a.amPmText.getText());
			near("EEEE, MMM d", a.dateText.getText());
			assertEquals("45%", a.batteryText.getText().toString());
			assertEquals(R.drawable.b_3, res(a.batteryImage, false));
			assertEquals("Ann", a.nameText.getText().toString());
			assertEquals(Color.YELLOW, a.nameText.getCurrentTextColor());
			Bitmap shown = ((BitmapDrawable) a.photoImage.getDrawable()).getBitmap();
			assertEquals(8, shown.getWidth());
			assertEquals(Color.RED, shown.getPixel(4, 4));
			// 24 h with seconds, picked up by the next tick
			prefs.edit().putInt("SET_TIME_FORMATE", 1).commit();
			// The slot turns to seconds only on a later tick, so the test waits for a number
			// there.
			waitFor(() -> a.amPmText.getText().toString().matches(" \\d+"));
			near("HH:mm", a.timeText.getText());
			near(" s", a.amPmText.getText());
			a.finish();
		} finally {
			// Restored even on failure, since the default zone is shared by every later test in
			// the JVM.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void batteryIconFollowsLevelBands() {
		// no battery broadcast yet: NaN shows as 0
		MainActivity none = lock();
		assertEquals("0%", none.batteryText.getText().toString());
		none.finish();
		// Boundary pairs: below 25 expects b_4, 25 to 49 b_3, 50 to 74 b_2 and 75 b_1. Each case
		// builds a new activity after its broadcast.
		int[][] cases = {{24, R.drawable.b_4}, {25, R.drawable.b_3}, {49, R.drawable.b_3}, {50, R.drawable.b_2}, {53, R.drawable.b_2}, {74, R.drawable.b_2}, {75, R.drawable.b_1}};
		for (int[] c : cases) {
			battery(c[0]);
			MainActivity a = lock();
			assertEquals(c[0] + "%", a.batteryText.getText().toString());
			assertEquals(c[1], res(a.batteryImage, false));
			a.finish();
		}
	}

	@Test
	@Config(qualifiers = "w320dp-h533dp-hdpi")
	public void clockAndItsSlotFitOnOneLineOnA480pxPhone() {
		MainActivity a = lock();
		for (String[] t : new String[][] {{"00:00", " AM"}, {"00:00", " 58"}}) {
			a.timeText.setText(t[0]);
			a.amPmText.setText(t[1]);
			a.rootLayout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			a.rootLayout.layout(0, 0, 480, 800);
			assertEquals(1, a.timeText.getLineCount());
			assertEquals(1, a.amPmText.getLineCount());
		}
		a.finish();
	}

	@Test
	public void dragDownUnlocksAndLiftingEarlyGoesBack() {
		MainActivity a = lock();
		View root = a.rootLayout;
		assertTrue(root.isAttachedToWindow());
		dragTo(a, 8);
		// the top centre of the picture is ignored
		drag(a, MotionEvent.ACTION_MOVE, a.themeImage.getWidth() / 2, 1);
		assertEquals(frames[8], res(a.themeImage, true));
		drag(a, MotionEvent.ACTION_UP, 10, 8);
		// Lifting before the last band resets to the first frame and keeps the lock up.
		assertEquals(frames[0], res(a.themeImage, true));
		assertFalse(a.isFinishing());
		dragTo(a, 9);
		// Idling runs any work queued on the main thread before the finish and the detached root
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertFalse(root.isAttachedToWindow());
	}

	@Test
	public void pinPadUnlocksOnlyWithSavedPin() {
		prefs.edit().putInt("CHK_ENABLE_PWD", 1).putString("SET_PASSWORD", "2580").commit();
		MainActivity a = lock();
		View pad = a.rootLayout.findViewById(R.id.linPwdMain);
		assertEquals(View.GONE, pad.getVisibility());
		// With a PIN enabled, reaching the last band and lifting swaps the top part for the pad
		// instead of finishing.
		dragTo(a, 9);
		drag(a, MotionEvent.ACTION_UP, 10, 9);
		assertEquals(View.VISIBLE, pad.getVisibility());
		assertEquals(View.GONE, a.rootLayout.findViewById(R.id.linMainTop).getVisibility());
		a.onBackPressed();
		int[] dots = {R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4};
		// the default 1111 is not the saved PIN
		for (int i = 0; i < 4; i++) {
			a.rootLayout.findViewById(R.id.txt1).performClick();
			// After press i, dots 0 to i show filled while fewer than four digits are in. The
			// fourth press (i = 3) leaves all four empty.
			for (int d = 0; d < 4; d++)
				assertEquals(d <= i && i < 3 ? R.drawable.password_dot1 : R.drawable.password_dot2, res(a.rootLayout.findViewById(dots[d]), true));
		}
		assertFalse(a.isFinishing());
		// The saved 2580 unlocks once the queued main-thread work has run.
		for (int k : new int[] {R.id.txt2, R.id.txt5, R.id.txt8, R.id.txt0})
			a.rootLayout.findViewById(k).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertFalse(a.rootLayout.isAttachedToWindow());
	}
}
