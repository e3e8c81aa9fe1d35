// Stand-in for the analytics agent library (com.stats.agent). It records every event with the app
// key, channel and user profile in force, in order, and logs it; a session runs from onAppStart
// to onAppPause.
package com.stats.agent;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BaseAgent {
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	private static final Map<String, String> profile = new TreeMap<String, String>();
	private static String appKey, channel;
	private static long sessionStart;

	public static class UmengInitParams {
		final String appKey, channel;

		public UmengInitParams(Context context, String appKey, String channel) {
			this.appKey = appKey;
			this.channel = channel;
		}
	}

	private static synchronized void record(String eventId, Map<String, String> params) {
		String line = eventId + (params == null ? "" : " " + new TreeMap<String, String>(params))
				+ " key=" + appKey + " channel=" + channel + " profile=" + profile;
		events.add(line);
		Log.i("BaseAgent", line);
	}

	public static synchronized void initSdk(UmengInitParams params) {
		appKey = params.appKey;
		channel = params.channel;
		record("init", null);
	}

	/** Keeps a user attribute (userId, userName) on the profile that later events carry. */
	public static synchronized void setProfile(String key, String value) {
		profile.put(key, value);
	}

	public static synchronized void onAppStart(Context context) {
		sessionStart = System.currentTimeMillis();
		record("sessionStart", null);
	}

	public static synchronized void onAppPause(Context context) {
		long length = sessionStart == 0 ? 0 : System.currentTimeMillis() - sessionStart;
		sessionStart = 0;
		record("sessionEnd", Collections.singletonMap("length", String.valueOf(length)));
	}

	public static void sendEvent(Context context, String eventId) {
		record(eventId, null);
	}

	public static void sendEventWithParams(Context context, String eventId, Map<String, String> params) {
		record(eventId, params);
	}
}
