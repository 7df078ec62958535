/*
 * Reads string settings from JSON objects, preferring cop values over the asset config, and that
 * over the caller's default.
 */
package cn.norrovia.utils;

import cn.norrovia.core.ULConfig;
import cn.norrovia.core.ULCop;

import com.eclipsesource.json.JsonObject;

public class ULTool {
	public static String GetJsonVal(JsonObject json, String key, String defaultValue) {
		return json.getString(key, defaultValue);
	}

	public static String getCopOrConfigString(String key, String defaultValue) {
		return GetJsonVal(ULCop.getCopJsonObject(), key, GetJsonVal(ULConfig.getConfigJsonObject(), key, defaultValue));
	}

	public static boolean getCopOrConfigBoolean(String key, boolean defaultValue) {
		// Any value other than "true", ignoring case, yields false.
		return Boolean.parseBoolean(getCopOrConfigString(key, String.valueOf(defaultValue)));
	}
}
