// Stand-in for the ad SDK's interstitial placement: its name and whether it is capped.
package com.ironsource.c.e;

public class i {
	public final String b;
	public boolean c;

	public i(String b) {
		this.b = b;
	}
}
