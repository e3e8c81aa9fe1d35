// Stand-in for the ad SDK's rewarded-video placement.
package com.ironsource.c.e;

public class l extends i {
	public l(String b) {
		super(b);
	}
}
