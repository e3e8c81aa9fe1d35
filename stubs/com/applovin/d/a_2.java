// Stand-in for an ad of the com.applovin SDK (obfuscated name): the zone it was loaded for.
package com.applovin.d;

public class a_2 {
	public final String zone;

	public a_2(String zone) {
		this.zone = zone;
	}
}
