// Stand-in for the com.applovin SDK's ad load listener (obfuscated name): a(ad) loaded, a(code) failed.
package com.applovin.d;

public interface d_2 {
	void a(a_2 ad);

	void a(int code);
}
