// Stand-in for the ad SDK's payload-builder base: events as JSON and the request text.
package com.ironsource.c.b;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class a_2 {
	JSONObject a;
	int b;

	public abstract String a(ArrayList<com.ironsource.b.b_2> events, JSONObject commonData);

	public abstract String b();

	public abstract String c();

	/** The event as JSON, or null when it has no data. */
	JSONObject a(com.ironsource.b.b_2 event) {
		try {
			return event.c == null ? null : new JSONObject(event.c.toString()).put("eventId", event.a);
		} catch (JSONException ex) {
			return null;
		}
	}

	String a(JSONArray events) {
		try {
			return new JSONObject().put("table", c()).put("batch", b).put("common", a).put("events", events).toString();
		} catch (JSONException ex) {
			return null;
		}
	}
}
