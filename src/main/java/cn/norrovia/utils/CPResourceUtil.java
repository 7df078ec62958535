/*
 * Looks up a layout resource id by name, or returns 0 if none exists.
 */
package cn.norrovia.utils;

import android.content.Context;

public class CPResourceUtil {
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
}
