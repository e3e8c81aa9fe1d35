// Stand-in for the com.chartboost.sdk delegate: the callbacks the SDK answers, all overridden by
// the caller.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Every callback here is abstract, so a subclass must override all of them; in the Chartboost SDK
 * they have default bodies and a subclass overrides only those it needs.
 */
public abstract class ChartboostDelegate {
	public abstract boolean shouldRequestInterstitial(String location);

	public abstract boolean shouldDisplayInterstitial(String location);

	public abstract void didCacheInterstitial(String location);

	public abstract void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

	public abstract void didDismissInterstitial(String location);

	public abstract void didCloseInterstitial(String location);

	public abstract void didClickInterstitial(String location);

	public abstract void didDisplayInterstitial(String location);

	public abstract void didFailToRecordClick(String location, CBError.CBClickError error);

	public abstract boolean shouldDisplayRewardedVideo(String location);

	public abstract void didCacheRewardedVideo(String location);

	public abstract void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error);

	public abstract void didDismissRewardedVideo(String location);

	public abstract void didCloseRewardedVideo(String location);

	public abstract void didClickRewardedVideo(String location);

	public abstract void didCompleteRewardedVideo(String location, int reward);

	public abstract void didDisplayRewardedVideo(String location);

	public abstract void willDisplayVideo(String location);

	public abstract void didCacheInPlay(String location);

	public abstract void didFailToLoadInPlay(String location, CBError.CBImpressionError error);

	public abstract void didInitialize();
}
