// Stand-in for the com.applovin SDK's interstitial view (obfuscated name): a show answers displayed, then
// hidden, on the main looper.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.d.a_2;
import com.applovin.d.b_2;
import com.applovin.d.c_2;

public class f {
	private c_2 display;

	public void a(c_2 listener) {
		display = listener;
	}

	public void a(b_2 listener) {
	}

	public void a(final a_2 ad) {
		new Handler(Looper.getMainLooper()).post(() -> {
			display.b(ad);
			display.a_(ad);
		});
	}
}
