// Stand-in for the game's native ad callbacks (C++ through JNI). Each call records the event with
// its arguments, in order, and logs it.
package com.facebook.appevents.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdJniHelper {
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String event, String... args) {
		String line = event + " " + String.join(",", args);
		events.add(line);
		Log.i("AdJniHelper", line);
	}

	public static void nativeOnAdStartLoading(String key) { record("startLoading", key); }

	public static void nativeOnAdLoaded(String key) { record("loaded", key); }

	public static void nativeOnAdLoadError(String key, String error) { record("loadError", key, error); }

	public static void nativeOnChangeLoadedState2Failed(String key, String adId) { record("loadedState2Failed", key, adId); }

	public static void onSdkAdContinue(String key) { record("continue", key); }

	public static void nativeOnAdShow(String key, String adId) { record("show", key, adId); }

	public static void nativeOnAdClosed(String key, String adId) { record("closed", key, adId); }

	public static void nativeOnAdClicked(String key, String adId) { record("clicked", key, adId); }

	public static void nativeOnVideoAdRewardGot(String key, String adId) { record("reward", key, adId); }

	public static void nativeOnPauseGameByAd(String key, String adId) { record("pauseGame", key, adId); }
}
