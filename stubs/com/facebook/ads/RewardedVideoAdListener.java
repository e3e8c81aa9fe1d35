// Stand-in for the Audience Network rewarded-video listener.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
	void onRewardedVideoClosed();

	void onRewardedVideoCompleted();
}
