package com.e.app;

import android.app.Activity;

import com.e.core.SdkManager;
import com.facebook.m;

/**
 * Starts the Facebook SDK; its start-up callback then fetches the deferred deep link.
 */
public final class AdSdkConfigurator {
	public static void init(Activity activity) {
		m.a(activity, SdkManager.startupCallback);
	}
}
