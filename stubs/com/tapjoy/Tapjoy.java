// Stand-in for the Tapjoy SDK's entry point: connect answers on the main looper (an empty SDK key
// fails), and placements are handed out by name.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void connect(Context context, String sdkKey, Hashtable flags, TJConnectListener listener) {
		post(() -> {
			if (sdkKey.isEmpty()) listener.onConnectFailure();
			else listener.onConnectSuccess();
		});
	}

	public static void onActivityStart(Activity activity) {}

	public static void onActivityStop(Activity activity) {}

	public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
		return new TJPlacement(name, listener);
	}
}
