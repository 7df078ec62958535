/*
 * Robolectric tests of the splash activity: game launch, orientation, result events and the
 * cop-fetch paths. The tests edit the shared config object in place, and reset clears cop state
 * and the ad-init flag before each test.
 */
package cn.norrovia.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.*;
import android.view.KeyEvent;

import cn.norrovia.events.*;

import com.eclipsesource.json.JsonObject;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ULSplashActivityTest {
	private final JsonObject config = ULConfig.getConfigJsonObject();

	@Before
	public void reset() {
		ULCop.getCopBeforeSplash = false;
		ULCop.copJsonObject = new JsonObject();
		NorroViaManager.isInitAdv = false;
	}

	private void waitForCop() throws Exception {
		ULCop.requestCop();
		// Polls up to 40 times at 50 ms each, about two seconds, running main-looper tasks so that
		// the posted cop result lands.
		for (int i = 0; i < 40 && ULCop.copJsonObject.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private ULSplashActivity splash() {
		return Robolectric.setupActivity(ULSplashActivity.class);
	}

	private Intent game() {
		// Runs queued main-thread tasks before reading the next started activity, which is null
		// when none remains.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void launch() throws Exception {
		waitForCop();
		ULSplashActivity splash = splash();
		assertEquals(config.getString("main_activity", ""), game().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		ULSplashActivity.removeULSplash();
		// The game was already started once, so removing the splash must not launch it again.
		assertNull(game());
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, null) && splash.onKeyDown(KeyEvent.KEYCODE_HOME, null) && !splash.onKeyDown(KeyEvent.KEYCODE_A, null));
	}

	@Test
	public void orientation() {
		config.set("s_sdk_adv_splash_orientation", "portrait");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash().getRequestedOrientation());
		config.set("screen_orientation", "portrait");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, splash().getRequestedOrientation());
	}

	@Test
	public void events() {
		final StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			final int n = i;
			ULEventDispatcher.getInstance().addEventListener("eventOnSplashActivityResult", n % 2, new ULEvent.EventCallBack() {

				@Override
				public void callEvent(ULEvent event) {
					seen.append(n).append(((Bundle) event.data).getInt("resultCode"));
				}
			});
		}
		splash().onActivityResult(7, 3, null);
		// Priorities 0, 1, 0 give the call order 1, 0, 2, and each call appends its index and
		// resultCode 3.
		assertEquals("130323", seen.toString());
	}

	@Test
	public void initOnCop() throws Exception {
		config.set(ULCop.CLOSE_SPLASH, "false");
		config.set("cop_url", "file:stubs/cop.json");
		splash();
		// With the splash kept open, the game starts only after the cop result arrives.
		assertNull(game());
		waitForCop();
		assertNotNull(game());
		// reset clears state so that the second pass fetches the cop before the splash is created.
		reset();
		config.set(ULCop.CLOSE_SPLASH, "true");
		waitForCop();
		assertNotNull(shadowOf(splash()).getContentView());
		assertNotNull(game());
	}

	@Test
	public void initAtOnceSplashAdv() {
		config.set(ULCop.CLOSE_SPLASH, "false");
		config.set("isUseCop", "0");
		config.set("s_sdk_adv_splash_setcontentview", "no");
		// With no cop and no content view, the game still starts at once.
		assertNull(shadowOf(splash()).getContentView());
		assertNotNull(game());
	}
}
