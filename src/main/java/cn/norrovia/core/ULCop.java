/*
 * Fetches a JSON object from the cop_url setting on a background thread, unless isUseCop is "0",
 * and publishes it on the main thread. If no splash activity exists yet, it sets
 * getCopBeforeSplash; otherwise it dispatches eventCallInitAdvTask. getCopJsonObject stays empty
 * until a fetch succeeds.
 */
package cn.norrovia.core;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

public class ULCop {
	private static final String TAG = "ULCop";
	public static final String CLOSE_SPLASH = "s_sdk_adv_splash_close";
	public static boolean getCopBeforeSplash = false;
	static JsonObject copJsonObject = new JsonObject();

	public static JsonObject getCopJsonObject() {
		return copJsonObject;
	}

	public static void requestCop() {
		JsonObject config = ULConfig.getConfigJsonObject();
		if ("0".equals(ULTool.GetJsonVal(config, "isUseCop", "1"))) {
			return;
		}
		final String copUrl = ULTool.GetJsonVal(config, "cop_url", "");
		new Thread(new Runnable() {

			@Override
			public void run() {
				try (Reader reader = new InputStreamReader(new URL(copUrl).openStream(), "UTF-8")) {
					final JsonObject cop = Json.parse(reader).asObject();
					// The field write and the splash check run on the main looper, so they are
					// ordered with other work on that thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {

						@Override
						public void run() {
							copJsonObject = cop;
							if (ULSplashActivity.splashActivity == null) {
								getCopBeforeSplash = true;
							} else {
								ULEventDispatcher.getInstance().dispatchEventWith("eventCallInitAdvTask", null);
							}
						}
					});
				} catch (Exception e) {
					// A failed fetch only logs, and copJsonObject keeps its earlier value.
					ULLog.e(TAG, "requestCop: " + e);
				}
			}
		}).start();
	}
}
