// Stand-in for the ad SDK's auction settings: auction address (b), timeout (c), delay of the
// first auction (d), retry interval (e), in ms.
package com.ironsource.c.h;

public class a_2 {
	public String b;
	public int c;
	public long d, e;
}
