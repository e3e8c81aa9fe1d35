// Stand-in for the ad SDK's rewarded-video configuration: instances loaded at once (c),
// load timeout (d), auction settings (i).
package com.ironsource.c.e;

public class r {
	public int c, d;
	public com.ironsource.c.h.a_2 i;
}
