// Stand-in for the Vungle SDK. Init and loads answer on the main looper (an empty app or placement
// id answers the error callback); a loaded placement can play once. A play answers start, then end
// viewed to the end without a click on the call to action.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class Vungle {
	private static boolean initialized;
	private static final Set<String> loaded = new HashSet<String>();

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void init(Collection<String> placements, String appId, Context context, InitCallback callback) {
		init(appId, context, callback);
	}

	public static void init(String appId, Context context, InitCallback callback) {
		post(() -> {
			if (appId.isEmpty()) {
				callback.onError(new IllegalArgumentException("empty app id"));
				return;
			}
			initialized = true;
			callback.onSuccess();
		});
	}

	public static boolean isInitialized() { return initialized; }

	public static boolean canPlayAd(String id) { return loaded.contains(id); }

	public static void loadAd(String id, LoadAdCallback callback) {
		post(() -> {
			if (id.isEmpty()) {
				callback.onError(id, new IllegalArgumentException("empty placement id"));
				return;
			}
			loaded.add(id);
			callback.onAdLoad(id);
		});
	}

	public static void playAd(String id, AdConfig config, PlayAdCallback callback) {
		loaded.remove(id);
		post(() -> {
			callback.onAdStart(id);
			callback.onAdEnd(id, true, false);
		});
	}
}
