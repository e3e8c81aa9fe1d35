// Stand-in for the ad SDK's adapter factory: the network adapter for provider settings,
// null when they name no network.
package com.ironsource.c;

import android.text.TextUtils;

import com.ironsource.c.e.p;

public class ad {
	public static b_2 a(p settings) {
		return TextUtils.isEmpty(settings.b) ? null : new b_2(settings.b);
	}
}
