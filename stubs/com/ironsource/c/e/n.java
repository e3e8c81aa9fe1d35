// Stand-in for the ad SDK's configuration: the placements of the rewarded-video (a) and
// interstitial (b) units, each with its default placement (h), the only one configured here.
package com.ironsource.c.e;

public class n {
	public final Units c = new Units();

	public static class Units {
		public final Placements<l> a = new Placements<l>(new l("DefaultRewardedVideo"));
		public final Placements<i> b = new Placements<i>(new i("DefaultInterstitial"));
	}

	public static class Placements<T extends i> {
		public T h;

		Placements(T h) {
			this.h = h;
		}

		public T a(String name) {
			return h != null && h.b.equals(name) ? h : null;
		}
	}
}
