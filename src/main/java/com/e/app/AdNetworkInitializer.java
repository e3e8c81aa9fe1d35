/*
 * Starts the Audience Network SDK once per process: initAdNetwork skips the call when the SDK is
 * already initialized, and the listener records completion through PrefsHelper.logCall.
 */
package com.e.app;

import android.content.Context;

import com.sdk.util.PrefsHelper;
import com.facebook.ads.AudienceNetworkAds;

final class AdNetworkInitializer
	implements AudienceNetworkAds.InitListener
{
	static void initAdNetwork(Context context)
	{
		if (!AudienceNetworkAds.isInitialized(context))
		{
			AudienceNetworkAds.buildInitSettings(context).withInitListener(new AdNetworkInitializer()).initialize();
		}
	}

	public void onInitialized(AudienceNetworkAds.InitResult initResult)
	{
		initResult.getMessage();
		PrefsHelper.logCall();
	}
}
