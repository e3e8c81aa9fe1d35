// Stand-in for the Play services advertising id client: there is no id (null) unless a test's own
// call sets one.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
	public static volatile String id = null;

	public static Info getAdvertisingIdInfo(Context context) {
		return new Info(id);
	}

	public static final class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
