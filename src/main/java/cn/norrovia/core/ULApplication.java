/*
 * Loads the asset config before requestCop, which reads its settings.
 */
package cn.norrovia.core;

import android.app.Application;

public class ULApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ULConfig.init(this);
		ULCop.requestCop();
	}
}
