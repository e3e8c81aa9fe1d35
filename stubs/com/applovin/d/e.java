// Stand-in for the com.applovin SDK's reward listener (obfuscated name): verified, over quota, rejected,
// validation failed, declined.
package com.applovin.d;

import java.util.Map;

public interface e {
	void a(a_2 ad, Map<String, String> response);

	void b(a_2 ad, Map<String, String> response);

	void c(a_2 ad, Map<String, String> response);

	void a(a_2 ad, int code);

	void a();
}
