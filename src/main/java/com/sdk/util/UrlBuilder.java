package com.sdk.util;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gateway URLs of the Google ad id reports, in the form LoginStatsReporter builds its own:
 * act 306 (uuid, ad id) and act 307 (ad id, s2s channel).
 */
public final class UrlBuilder {
	public static String buildGoogleAdIdUrl(String packageName, String uuid, String adId) throws JSONException {
		return buildUrl(306, packageName, uuid, adId);
	}

	public static String buildGoogleAdIdUrl2(String packageName, String adId, String s2sChannel) throws JSONException {
		return buildUrl(307, packageName, adId, s2sChannel);
	}

	private static String buildUrl(int act, String packageName, String first, String second) throws JSONException {
		JSONObject data = new JSONObject();
		data.put("p", packageName);
		data.put("i", new JSONArray().put(first).put(second));
		return "http://stats.example/www/wwwroot/gateway.php?act=" + act + "&data=" + Uri.encode("[" + data.toString() + "]") + "&test=1";
	}
}
