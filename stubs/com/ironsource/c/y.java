// Stand-in for the ad SDK's demand-only rewarded-video unit: an instance is available once
// the unit is started (not for an empty id); a show answers opened, rewarded (with placement z),
// closed, posted on the main looper to the listener in w.
package com.ironsource.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.c.e.l;

public class y {
	public l z;
	private final u w;

	y(u w) {
		this.w = w;
	}

	boolean b(String instanceId) {
		return !TextUtils.isEmpty(instanceId);
	}

	public void a(final String instanceId, String placementName) {
		final l placement = z;
		new Handler(Looper.getMainLooper()).post(() -> {
			w.b.a_(instanceId);
			w.b.a(instanceId, placement);
			w.b.b_(instanceId);
		});
	}

	public void a(Activity activity) {
	}

	public void b(Activity activity) {
	}
}
