// Stand-in for the ad SDK's auction result of one instance: its name and server data.
package com.ironsource.c;

public class g_2 {
	public final String a, b;

	public g_2(String a, String b) {
		this.a = a;
		this.b = b;
	}
}
