// Stand-in for the com.applovin ad SDK instance (obfuscated name as the adapters call it): one shared
// instance, which is also its ad service; a load answers on the main looper.
package com.applovin.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class n {
	private static n instance;

	public static void b(Context context) {
		c(context);
	}

	public static n c(Context context) {
		if (instance == null) {
			instance = new n();
		}
		return instance;
	}

	public n n() {
		return this;
	}

	public void a(final String zone, final d_2 listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (zone.isEmpty()) {
				listener.a(-7);
			} else {
				listener.a(new a_2(zone));
			}
		});
	}
}
