// Stand-in for the AdMob entry point: one shared rewarded-video instance.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	private static final RewardedVideoAd REWARDED = new RewardedVideoAd();

	public static void initialize(Context context, String appId) {}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return REWARDED;
	}
}
