/*
 * Shows a splash ad before starting the game's main activity, driven by the JSON config and remote
 * cop values. onCreate registers the init-ads listener and picks the orientation. It then starts
 * ads directly or leaves that to an event, and finally opens or skips the splash ad.
 * removeULSplash launches the class named by main_activity and finishes this activity. Lifecycle
 * and input callbacks are forwarded as events through the shared dispatcher.
 */
package cn.norrovia.core;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.CPResourceUtil;
import cn.norrovia.utils.ULTool;
import cn.norrovia.utils.timer.trigger.SimpleTrigger;

import com.eclipsesource.json.JsonObject;

public class ULSplashActivity extends Activity {
	private static final String TAG = "ULSplashActivity";
	public final static String SPLASH_ADV_ID = "999";
	private static SimpleTrigger task = null;
	/**
	 * Static handle read by removeULSplash, which clears it so later calls do nothing.
	 */
	public static ULSplashActivity splashActivity = null;
	/**
	 * Kept so onDestroy can remove the same listener instance that addListener registered.
	 */
	private ULEvent.EventCallBack initAdvTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		splashActivity = this;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registered before the cop check below, so the event dispatched in the else branch finds
		// a listener.
		addListener();
		String orientation = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "screen_orientation", "");
		String splashOrientation = ULTool.getCopOrConfigString("s_sdk_adv_splash_orientation", orientation);
		// Portrait is forced only for a landscape game whose splash setting asks for portrait;
		// landscape with landscape leaves the orientation unchanged.
		if ("landscape".equals(orientation) && "portrait".equals(splashOrientation)) {
			splashActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		String isUseCop = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "isUseCop", "1");
		SharedPreferences preferences = getSharedPreferences("ul_cop_debug", Activity.MODE_PRIVATE);
		boolean isUseLocalDefaultCop = preferences.getBoolean("isUseLocalDefaultCop", false);
		// Ads start here when cop is turned off ("0") or the debug preference forces the local
		// default. Otherwise they wait for eventCallInitAdvTask, which is fired here only if cop
		// arrived before the splash.
		if ("0".equals(isUseCop) || isUseLocalDefaultCop) {
			initAdv();
		} else {
			if (ULCop.getCopBeforeSplash) {
				ULLog.i(TAG, "在splash之前获取到了cop,在这里主动触发一次");
				ULEventDispatcher.getInstance().dispatchEventWith("eventCallInitAdvTask", null);
			}
		}
		showSplashAdv();
	}

	private void addListener() {
		ULEventDispatcher.getInstance().addEventListener("eventCallInitAdvTask", -1, initAdvTask = new ULEvent.EventCallBack() {

			@Override
			public void callEvent(ULEvent event) {
				NorroViaManager.initAdv();
			}
		});
	}

	private void initAdv() {
		NorroViaManager.initAdv();
	}

	private void showSplashAdv() {
		// Defaults to true, so with no cop or config value the splash ad is skipped and the game
		// starts at once.
		boolean isCopCloseSplash = ULTool.getCopOrConfigBoolean(ULCop.CLOSE_SPLASH, true);
		if (!isCopCloseSplash) {
			String isSetContentViewStr = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "s_sdk_adv_splash_setcontentview", "true");
			boolean isSetContentView = Boolean.parseBoolean(isSetContentViewStr);
			// Any value other than "true" (case-insensitive) skips the splash layout, and the ad
			// opens without it.
			if (isSetContentView) {
				setContentView(CPResourceUtil.getLayoutId(this, "ul_splash_layout"));
			}

			// The ad request carries the fixed splash id, a tag and an empty userData.
			JsonObject json = new JsonObject();
			json.set("advId", SPLASH_ADV_ID);
			json.set("tag", "sdk_splash");
			json.set("userData", "");
			NorroViaManager.openAdv(json);
		} else {
			removeULSplash();
		}
	}

	public static void removeULSplash() {
		// Posted to the main looper, so callers on any thread get the activity switch on the UI
		// thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				// The null check, together with the reset at the end, makes every call after the
				// first a no-op.
				if (splashActivity != null) {
					Class<?> startActivity = null;
					// main_activity must hold a fully qualified class name in the config.
					String gameActivity = ULConfig.getConfigJsonObject().get("main_activity").asString();
					try {
						startActivity = Class.forName(gameActivity);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					intent.setClass(splashActivity, startActivity);
					splashActivity.startActivity(intent);
					splashActivity.finish();
					splashActivity = null;
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		ULEventDispatcher.getInstance().dispatchEventWith("eventOnSplashStart", null);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ULEventDispatcher.getInstance().dispatchEventWith("eventOnSplashRestart", null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ULEventDispatcher.getInstance().dispatchEventWith("eventOnSplashResume", null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ULEventDispatcher.getInstance().dispatchEventWith("eventOnSplashPause", null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ULEventDispatcher.getInstance().dispatchEventWith("eventOnSplashStop", null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the listener stops later eventCallInitAdvTask dispatches from running this
		// activity's callback.
		ULEventDispatcher.getInstance().removeEventListener("eventCallInitAdvTask", initAdvTask);
		ULEventDispatcher.getInstance().dispatchEventWith("eventOnSplashDestroy", null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is packed under fixed keys so listeners read requestCode, resultCode and the
		// Intent.
		Bundle bundle = new Bundle();
		bundle.putInt("requestCode", requestCode);
		bundle.putInt("resultCode", resultCode);
		bundle.putParcelable("intent", data);
		ULEventDispatcher.getInstance().dispatchEventWith("eventOnSplashActivityResult", bundle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ULEventDispatcher.getInstance().dispatchEventWith("eventOnSplashDispatchTouchEvent", ev);
		// The touch is only reported; normal dispatch still goes ahead.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning true consumes Back and Home here, while other keys get the default handling.
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
