// Stand-in for the AdMob rewarded video (one shared instance): a load answers loaded (failed with
// code 1 for an empty ad unit id); a show of the loaded ad answers opened, started, completed,
// rewarded, closed. Each answer comes on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener l) {
		listener = l;
	}

	public void loadAd(String unitId, AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = !unitId.isEmpty();
			if (loaded) listener.onRewardedVideoAdLoaded();
			else listener.onRewardedVideoAdFailedToLoad(1);
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewardedVideoCompleted();
			listener.onRewarded(new RewardItem());
			listener.onRewardedVideoAdClosed();
		});
	}

	public void pause(Context context) {}

	public void resume(Context context) {}

	public void destroy(Context context) {
		loaded = false;
	}
}
