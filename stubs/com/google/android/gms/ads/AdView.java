// Stand-in for the AdMob banner view: a load answers loaded (failed with code 1 for an empty ad
// unit id) on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private String unitId = "";
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
		unitId = id;
	}

	public void setAdSize(AdSize size) {}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) return;
			if (unitId.isEmpty()) listener.onAdFailedToLoad(1);
			else listener.onAdLoaded();
		});
	}

	public void pause() {}

	public void resume() {}

	public void destroy() {
		listener = null;
	}
}
