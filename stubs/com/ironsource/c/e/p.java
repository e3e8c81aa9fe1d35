// Stand-in for the ad SDK's provider settings of one rewarded-video instance: instance
// name, network, the instance id on that network, and whether it takes bids.
package com.ironsource.c.e;

public class p {
	public final String a, b, c;
	public final boolean d;

	public p(String a, String b, String c, boolean d) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
	}
}
