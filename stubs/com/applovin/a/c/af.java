// Stand-in for the com.applovin SDK's incentivized ad controller (obfuscated name): a(listener) loads its
// zone, a() says ready, a(activity, listener) shows the ad once and answers the verified reward.
package com.applovin.a.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.d.a_2;
import com.applovin.d.d_2;
import com.applovin.d.e;
import com.applovin.d.n;

import java.util.Collections;

public class af {
	public e d;
	private final String zone;
	private final n sdk;
	private a_2 ad;

	public af(String zone, n sdk) {
		this.zone = zone;
		this.sdk = sdk;
	}

	public void a(final d_2 listener) {
		sdk.n().a(zone, new d_2() {
			public void a(a_2 loaded) {
				ad = loaded;
				listener.a(loaded);
			}

			public void a(int code) {
				ad = null;
				listener.a(code);
			}
		});
	}

	public boolean a() {
		return ad != null;
	}

	public void a(Activity activity, final e listener) {
		final a_2 shown = ad;
		ad = null;
		d = listener;
		new Handler(Looper.getMainLooper()).post(() -> listener.a(shown, Collections.singletonMap("zone", zone)));
	}
}
