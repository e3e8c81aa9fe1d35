// Stand-in for the ad SDK's demand-only interstitial unit: a load answers ready (an empty
// id: load failed), a show answers opened, show succeeded, closed; answers are posted on the main
// looper to the listener in w. It keeps the loaded instance ids.
package com.ironsource.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.c.e.i;

import java.util.HashSet;
import java.util.Set;

public class o {
	public i z;
	public boolean v;
	public final u w;
	private final Set<String> y = new HashSet<String>();
	private final Handler h = new Handler(Looper.getMainLooper());

	o(u w) {
		this.w = w;
	}

	public void a(final String instanceId) {
		h.post(() -> {
			if (TextUtils.isEmpty(instanceId)) {
				w.d.a(instanceId, com.ironsource.c.h.e.a("no ad for an empty instance id", "Interstitial"));
			} else {
				y.add(instanceId);
				w.d.a(instanceId);
			}
		});
	}

	public void b(final String instanceId) {
		y.remove(instanceId);
		h.post(() -> {
			w.d.b(instanceId);
			w.d.d(instanceId);
			w.d.c(instanceId);
		});
	}

	boolean c(String instanceId) {
		return y.contains(instanceId);
	}

	public void a(Activity activity) {
	}

	public void b(Activity activity) {
	}
}
