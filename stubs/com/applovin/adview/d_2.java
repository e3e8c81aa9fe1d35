// Stand-in for the com.applovin SDK's incentivized ad (obfuscated name): holds the controller for its zone.
package com.applovin.adview;

import com.applovin.a.c.af;
import com.applovin.d.n;

public class d_2 {
	public final af a;

	public d_2(String zone, n sdk) {
		a = new af(zone, sdk);
	}
}
