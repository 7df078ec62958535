/*
 * Loads ul_config.json from the app assets into a shared JSON object that other classes read
 * through getConfigJsonObject.
 */
package cn.norrovia.core;

import android.content.Context;

import java.io.InputStreamReader;
import java.io.Reader;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

public class ULConfig {
	private static final String TAG = "ULConfig";
	private static JsonObject configJsonObject = new JsonObject();

	public static void init(Context context) {
		try (Reader reader = new InputStreamReader(context.getAssets().open("ul_config.json"), "UTF-8")) {
			configJsonObject = Json.parse(reader).asObject();
		} catch (Exception e) {
			ULLog.e(TAG, "ul_config.json: " + e);
		}
	}

	public static JsonObject getConfigJsonObject() {
		return configJsonObject;
	}
}
