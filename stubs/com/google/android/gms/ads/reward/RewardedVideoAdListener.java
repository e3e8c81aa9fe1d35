// Stand-in for the AdMob rewarded-video listener.
package com.google.android.gms.ads.reward;

/**
 * Only the stub RewardedVideoAd calls these, and it never calls onRewardedVideoAdLeftApplication;
 * AdMob calls it when a click leaves the app.
 */
public interface RewardedVideoAdListener {
	void onRewardedVideoAdLoaded();

	void onRewardedVideoAdFailedToLoad(int errorCode);

	void onRewardedVideoAdOpened();

	void onRewardedVideoStarted();

	void onRewardedVideoCompleted();

	void onRewarded(RewardItem item);

	void onRewardedVideoAdClosed();

	void onRewardedVideoAdLeftApplication();
}
