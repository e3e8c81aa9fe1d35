// Stand-in for the ad SDK's analytics event: an id and its data.
package com.ironsource.b;

import org.json.JSONObject;

public class b_2 {
	public final int a;
	public final JSONObject c;

	public b_2(int a, JSONObject c) {
		this.a = a;
		this.c = c;
	}
}
