package com.plugins.shared.holder;

import android.app.Activity;

/**
 * Holds the game's activity, set by SdkManager.init.
 */
public final class ActivityHolder {
	public static Activity activity;
}
