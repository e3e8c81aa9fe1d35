// Stand-in for the Audience Network rewarded video: a load answers loaded (an error for an empty
// placement id); a show answers impression, completed, closed. Answers come on the main looper;
// destroy stops them.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
	private final String id;
	private RewardedVideoAdListener listener;

	public RewardedVideoAd(Context context, String id) {
		this.id = id;
	}

	public void setAdListener(RewardedVideoAdListener l) {
		listener = l;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) return;
			if (id.isEmpty()) listener.onError(this, new AdError(1, "empty placement id"));
			else listener.onAdLoaded(this);
		});
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) return;
			listener.onLoggingImpression(this);
			listener.onRewardedVideoCompleted();
			listener.onRewardedVideoClosed();
		});
	}

	public void destroy() {
		listener = null;
	}
}
