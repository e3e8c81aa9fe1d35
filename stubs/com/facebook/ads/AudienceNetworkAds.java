// Stand-in for the Audience Network start-up: initialize() marks the SDK initialized and answers
// the init listener on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
	private static boolean initialized;

	public interface InitListener {
		void onInitialized(InitResult result);
	}

	public static class InitResult {
		public String getMessage() {
			return "initialized";
		}
	}

	public static class InitSettingsBuilder {
		private InitListener listener;

		public InitSettingsBuilder withInitListener(InitListener l) {
			listener = l;
			return this;
		}

		public void initialize() {
			initialized = true;
			if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(new InitResult()));
		}
	}

	public static boolean isInitialized(Context context) {
		return initialized;
	}

	public static InitSettingsBuilder buildInitSettings(Context context) {
		return new InitSettingsBuilder();
	}
}
