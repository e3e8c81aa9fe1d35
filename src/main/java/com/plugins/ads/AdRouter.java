package com.plugins.ads;

import android.app.Activity;

/**
 * Tells its listener of the activity's stop (background) and resume (foreground).
 */
public final class AdRouter {
	static Activity activity;
	private static AdRouterListener listener;

	public static void init(Activity activity) {
		AdRouter.activity = activity;
	}

	public static void setListener(AdRouterListener listener) {
		AdRouter.listener = listener;
	}

	public static void onStop() {
		listener.onBackground();
	}

	public static void onResume() {
		listener.onForeground();
	}
}
