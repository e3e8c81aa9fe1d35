package com.e.core;

import android.os.Bundle;

import com.evtelin.channel.ReferrerReceiver;
import com.facebook.applinks.AppLinkData;

final class DeepLinkCallback
	implements AppLinkData.CompletionHandler
{
	public final void onDeferredAppLinkDataFetched(AppLinkData applink)
	{
		// Set on every answer, null or not, which ends SdkManager's message-2 polling.
		SdkManager.deepLinkDone = true;
		if (applink != null)
		{
			Bundle bundle = applink.argumentBundle;
			String deepLinkInfo = bundle.toString();
			String targetUrlString = bundle.getString("target_url");
			if ((targetUrlString != null) && (!targetUrlString.equals("")))
			{
				if (targetUrlString.startsWith("redgame://fb.com"))
				{
					ReferrerReceiver.putReferrerChannel(SdkManager.currentActivity, targetUrlString);
					AdConfigManager.putString("fbDeepLinkInfo", deepLinkInfo);

					// Once fbChannelGot is "true", isFbChannelGot makes later startup checks and
					// message-1 fetches skip fetching.
					AdConfigManager.putString("fbChannelGot", "true");
				}
			}
		}
		else
		{
			SdkManager.deepLinkRetryCount += 1;
			// With the defaults of 20 and 15, nulls 1 to 19 each schedule another fetch 15 seconds
			// later, and the twentieth null stops.
			if (SdkManager.deepLinkRetryCount < SdkManager.maxDeepLinkRetries)
				SdkManager.scheduleMessage(SdkManager.retryDelaySeconds, 1);
		}
	}
}
