// Stand-in for the ad networks' SDK: it has no ads, so each closes at once.
package ads;

public class AdSdk {
	public static void init() {
	}

	public static void show(String advId, Runnable onClose) {
		onClose.run();
	}
}
