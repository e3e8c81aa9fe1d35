// Stand-in for the Unity Ads SDK. Initialization answers on the main looper: every placement the
// game has on the service (`placements`, which the real SDK learns at start-up) is then ready and
// announced; an empty game id answers an error. A show answers start, then finish COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
	public enum FinishState { COMPLETED }

	public enum UnityAdsError { INITIALIZE_FAILED }

	public static final Set<String> placements = new HashSet<String>();
	private static boolean initialized;
	private static IUnityAdsListener listener;

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener l) {
		listener = l;
		post(() -> {
			if (gameId.isEmpty()) {
				l.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id");
				return;
			}
			initialized = true;
			for (String p : placements) l.onUnityAdsReady(p);
		});
	}

	public static boolean isReady(String placement) {
		return initialized && placements.contains(placement);
	}

	public static void show(Activity activity, String placement) {
		post(() -> {
			listener.onUnityAdsStart(placement);
			listener.onUnityAdsFinish(placement, FinishState.COMPLETED);
		});
	}
}
