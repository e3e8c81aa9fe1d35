// Stand-in for the Audience Network interstitial: a load answers loaded (an error for an empty
// placement id); a show answers displayed, impression, dismissed. Answers come on the main looper;
// destroy stops them.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final String id;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String id) {
		this.id = id;
	}

	public void setAdListener(InterstitialAdListener l) {
		listener = l;
	}

	public void loadAd(CacheFlag flag) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) return;
			if (id.isEmpty()) listener.onError(this, new AdError(1, "empty placement id"));
			else listener.onAdLoaded(this);
		});
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) return;
			listener.onInterstitialDisplayed(this);
			listener.onLoggingImpression(this);
			listener.onInterstitialDismissed(this);
		});
	}

	public void destroy() {
		listener = null;
	}
}
