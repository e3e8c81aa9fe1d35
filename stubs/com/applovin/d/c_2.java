// Stand-in for the com.applovin SDK's ad display listener (obfuscated name): b displayed, a_ hidden.
package com.applovin.d;

public interface c_2 {
	void b(a_2 ad);

	void a_(a_2 ad);
}
