// Stand-in for a network adapter of the ad SDK: loads a rewarded-video instance by its id
// on the network and answers on the main looper (available unless the id is empty).
package com.ironsource.c;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class b_2 {
	public final String a;

	b_2(String network) {
		a = network;
	}

	void a(final String instanceId, final ab instance) {
		new Handler(Looper.getMainLooper()).post(() -> instance.a(!TextUtils.isEmpty(instanceId)));
	}
}
