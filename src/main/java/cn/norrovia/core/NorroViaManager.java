/*
 * Shows ads through AdSdk after a one-time SDK init. A request made before init is held and
 * replayed by initAdv.
 */
package cn.norrovia.core;

import ads.AdSdk;

import com.eclipsesource.json.JsonValue;

public class NorroViaManager {
	static boolean isInitAdv = false;
	private static JsonValue waitingAdv = null;

	public static void initAdv() {
		if (!isInitAdv) {
			AdSdk.init();
			// Set before the replay so that openAdv shows the ad instead of holding it again.
			isInitAdv = true;
			if (waitingAdv != null) {
				openAdv(waitingAdv);
			}
		}
	}

	public static void openAdv(JsonValue json) {
		if (!isInitAdv) {
			waitingAdv = json;
			return;
		}
		final String advId = json.asObject().getString("advId", "");
		AdSdk.show(advId, new Runnable() {

			@Override
			public void run() {
				if (ULSplashActivity.SPLASH_ADV_ID.equals(advId)) {
					ULSplashActivity.removeULSplash();
				}
			}
		});
	}
}
