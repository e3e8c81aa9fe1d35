package com.plugins.lifecycle;

import android.app.Activity;
import android.content.Intent;

import com.sdk.util.PrefsHelper;

/**
 * Keeps the activity and the debug flag and logs each lifecycle call; nothing registers with it.
 */
public final class LifecycleForwarder {
	static Activity activity;
	static boolean debugMode;

	public static void init(Activity activity) {
		LifecycleForwarder.activity = activity;
		PrefsHelper.logCall();
	}

	public static void setDebugMode(boolean enabled) {
		debugMode = enabled;
	}

	public static void onPause() {
		PrefsHelper.logCall();
	}

	public static void onResume() {
		PrefsHelper.logCall();
	}

	public static void onDestroy() {
		PrefsHelper.logCall();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		PrefsHelper.logCall();
	}
}
