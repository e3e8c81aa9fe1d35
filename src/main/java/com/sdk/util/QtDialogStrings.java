package com.sdk.util;

import org.cocos2dx.lib.R;

/**
 * The install dialog's title, message and button, read from the app's string resources.
 */
public final class QtDialogStrings {
	public static String title = "";
	public static String message = "";
	public static String positiveButton = "";

	public static void loadStrings() {
		title = PrefsHelper.activity.getString(R.string.qt_dialog_title);
		message = PrefsHelper.activity.getString(R.string.qt_dialog_message);
		positiveButton = PrefsHelper.activity.getString(R.string.qt_dialog_button);
	}
}
