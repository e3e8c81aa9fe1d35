// Stand-in for the AdMob ad listener: a class with empty callbacks that the adapters extend.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {}

	public void onAdClosed() {}

	public void onAdFailedToLoad(int errorCode) {}

	public void onAdOpened() {}

	public void onAdLeftApplication() {}
}
