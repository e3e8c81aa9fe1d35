// Stand-in for the ad SDK's entry point for the demand-only start: each unit named is
// started and initialized at once.
package com.ironsource.c;

import android.app.Activity;

public class q {
	public enum a_2 { REWARDED_VIDEO, INTERSTITIAL }

	public static void a(Activity activity, String appKey, a_2... units) {
		s sdk = s.a();
		sdk.g_3 = activity;
		for (a_2 unit : units) {
			sdk.d.a(com.ironsource.c.d.c_2.a_2.API, "initISDemandOnly(" + appKey + ", " + unit + ")", 1);
			if (unit == a_2.REWARDED_VIDEO) {
				if (sdk.a == null) sdk.a = new y(sdk.e_3);
				sdk.h_3 = sdk.k = true;
			} else {
				if (sdk.b == null) sdk.b = new o(sdk.e_3);
				sdk.i = sdk.j = true;
			}
		}
	}
}
