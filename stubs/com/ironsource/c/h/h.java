// Stand-in for the ad SDK's event-data factory.
package com.ironsource.c.h;

import java.util.Collections;

import org.json.JSONObject;

public class h {
	public static JSONObject a(boolean demandOnly) {
		return new JSONObject(Collections.singletonMap("demandOnly", demandOnly ? 1 : 0));
	}
}
