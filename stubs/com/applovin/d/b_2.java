// Stand-in for the com.applovin SDK's ad click listener (obfuscated name as the adapters call it).
package com.applovin.d;

public interface b_2 {
	void a(a_2 ad);
}
