// Stand-in for the AdMob interstitial: a load answers loaded (failed with code 1 for an empty ad
// unit id), a show answers opened then closed, each on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private String unitId = "";
	private AdListener listener;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String id) {
		unitId = id;
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (unitId.isEmpty()) listener.onAdFailedToLoad(1);
			else listener.onAdLoaded();
		});
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onAdOpened();
			listener.onAdClosed();
		});
	}
}
