// Stand-in for the deferred deep-link service: a fetch answers on another thread with the link that
// is pending (only a test's own call sets one), handing it over once, else with null.
package com.facebook.applinks;

import android.content.Context;
import android.os.Bundle;

public class AppLinkData {
	public static volatile AppLinkData pending;
	public Bundle argumentBundle = new Bundle();

	public AppLinkData(String targetUrl) {
		argumentBundle.putString("target_url", targetUrl);
	}

	public interface CompletionHandler {
		void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
	}

	public static void fetchDeferredAppLinkData(Context context, final CompletionHandler handler) {
		new Thread(new Runnable() {
			public void run() {
				AppLinkData link;
				synchronized (AppLinkData.class) {
					link = pending;
					pending = null;
				}
				handler.onDeferredAppLinkDataFetched(link);
			}
		}).start();
	}
}
