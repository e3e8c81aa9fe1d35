// Stand-in for the com.chartboost.sdk ad SDK: start answers didInitialize; a cache asks
// shouldRequestInterstitial and answers cached (failed for an empty location); a show asks
// shouldDisplayInterstitial and answers displayed, dismissed, closed. Callbacks run on the main
// looper. onBackPressed is true only while a shown ad is on screen.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static ChartboostDelegate delegate;
	private static final Set<String> cached = new HashSet<String>();
	private static String onScreen;

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void startWithAppId(Activity activity, String appId, String signature) {
		post(() -> delegate.didInitialize());
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setAutoCacheAds(boolean auto) {
	}

	public static void setDelegate(ChartboostDelegate d) {
		delegate = d;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static boolean onBackPressed() {
		return onScreen != null;
	}

	public static void cacheInterstitial(final String location) {
		if (!delegate.shouldRequestInterstitial(location)) return;
		post(() -> {
			if (location.isEmpty()) {
				delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INVALID_LOCATION);
			} else {
				cached.add(location);
				delegate.didCacheInterstitial(location);
			}
		});
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains(location);
	}

	public static void showInterstitial(final String location) {
		if (!cached.contains(location) || !delegate.shouldDisplayInterstitial(location)) return;
		cached.remove(location);
		onScreen = location;
		post(() -> {
			delegate.didDisplayInterstitial(location);
			onScreen = null;
			delegate.didDismissInterstitial(location);
			delegate.didCloseInterstitial(location);
		});
	}
}
