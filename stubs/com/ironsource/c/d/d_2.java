// Stand-in for the ad SDK's logger: writes to the Android log (level 3 and up as errors).
package com.ironsource.c.d;

import android.util.Log;

public class d_2 {
	private static final d_2 z = new d_2();

	public static d_2 a() {
		return z;
	}

	public void a(c_2.a_2 tag, String message, int level) {
		Log.println(level >= 3 ? Log.ERROR : Log.INFO, "AdSdk", tag + ": " + message);
	}

	public void a(c_2.a_2 tag, String message, Throwable t) {
		Log.e("AdSdk", tag + ": " + message, t);
	}
}
