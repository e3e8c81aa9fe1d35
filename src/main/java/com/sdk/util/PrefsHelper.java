/*
 * Static helpers used across the SDK layer: debug logging tagged with the calling method, typed
 * reads and writes of the game's preferences file, JSON lookups that fall back to empty values
 * instead of throwing, stream and HTTP reading, weighted random choice, and queries about the
 * device, installed packages and the Google advertising id. The preference helpers need context or
 * activity to be set first. Missing keys and failed reads give "", 0 or empty JSON rather than
 * exceptions.
 */
package com.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evtelin.channel.ReferrerReceiver;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared helpers of the SDK layer: logging, the game's preferences file, JSON and stream reading,
 * and a few device and package queries.
 */
public final class PrefsHelper {
	private static final String TAG = "GameSdk";
	/**
	 * The tests open this same file name to check the saved launch data.
	 */
	private static final String PREFS_NAME = "Cocos2dxPrefsFiles";
	/**
	 * Shared by every pickWeightedIndex call.
	 */
	private static final Random random = new Random();

	public static Activity activity;
	public static Context context;
	/**
	 * Either flag turns logging on; both start off, so nothing is logged until a caller sets one.
	 */
	public static boolean debugEnabled = false;
	public static boolean logEnabled = false;

	private static boolean logging() {
		return debugEnabled || logEnabled;
	}

	// The caller of the log method: frame 0 is getStackTrace, 1 this, 2 the log method.
	private static String caller() {
		// Index 3 is right only when caller() is called directly from one of the log methods
		// below; any extra call level in between would name the wrong frame.
		StackTraceElement e = Thread.currentThread().getStackTrace()[3];
		return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
	}

	public static void log() {
		if (logging()) {
			Log.d(TAG, caller());
		}
	}

	public static void logCall() {
		if (logging()) {
			// The "call " prefix marks entries from logCall, which LifecycleForwarder uses for
			// each lifecycle callback.
			Log.d(TAG, "call " + caller());
		}
	}

	public static void logDetail() {
		if (logging()) {
			Log.v(TAG, caller());
		}
	}

	public static void logKeyValue(String key, String value) {
		if (logging()) {
			Log.d(TAG, key + "=" + value);
		}
	}

	private static SharedPreferences prefs() {
		// context wins over activity; with both null this throws NullPointerException.
		Context c = context != null ? context : activity;
		return c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return prefs().getString(key, "");
	}

	public static void putString(String key, String value) {
		// commit writes synchronously, so a getString right after sees the new value.
		prefs().edit().putString(key, value).commit();
	}

	public static int getInt(String key) {
		return prefs().getInt(key, 0);
	}

	public static void putInt(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	public static long getLong(String key) {
		return prefs().getLong(key, 0);
	}

	public static void putLong(String key, long value) {
		prefs().edit().putLong(key, value).commit();
	}

	public static String getString(Context c, String file, String key) {
		return c.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context c, String file, String key, String value) {
		c.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static JSONObject getJsonObject(JSONObject json, String key) {
		JSONObject value = json.optJSONObject(key);
		// A missing or non-object value gives a fresh empty object, so a chained lookup such as
		// getJsonString(getJsonObject(j, "a"), "b") ends in "" rather than throwing.
		return value != null ? value : new JSONObject();
	}

	public static String getJsonString(JSONObject json, String key) {
		return json.optString(key, "");
	}

	public static int getJsonInt(JSONObject json, String key) {
		return json.optInt(key, 0);
	}

	public static JSONArray getJsonArray(JSONObject json, String key) {
		JSONArray value = json.optJSONArray(key);
		return value != null ? value : new JSONArray();
	}

	public static String getArrayString(JSONArray array, int index) {
		return array.optString(index, "");
	}

	public static int getArrayInt(JSONArray array, int index) {
		return array.optInt(index, 0);
	}

	public static JSONObject parseJson(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			// Malformed text gives an empty object, so callers read defaults from it.
			return new JSONObject();
		}
	}

	/** Reads the whole response and closes it, also when reading fails. */
	public static String readString(InputStream in) throws java.io.IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4096-byte chunks into a growing buffer, so a body of any length is read
			// whole.
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// Decoding only after all bytes are in keeps a multi-byte UTF-8 character intact even
			// when it is split across two chunks.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public static JSONObject readJson(InputStream in) throws Exception {
		return new JSONObject(readString(in));
	}

	public static String httpGet(String url) {
		try {
			return readString(ReferrerReceiver.getInputStreamFromUrl(url));
		} catch (Exception e) {
			// Any failure, in connecting or reading, gives "", which looks the same as an empty
			// body.
			return "";
		}
	}

	public static String generateUuid() {
		return UUID.randomUUID().toString();
	}

	public static long currentTimeSec() {
		// Integer division truncates: 12345 ms gives 12 s.
		return System.currentTimeMillis() / 1000;
	}

	public static int getUserType() {
		return getInt("UserType");
	}

	public static String getScreenSize(Context c) {
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	/**
	 * Example: weights {1, 3, 0, 2} give total 6 and r from 0 to 5; r 0 picks index 0, r 1 to 3
	 * drop below zero at index 1, r 4 and 5 pass index 2 unchanged and pick index 3, so a zero
	 * weight is never chosen.
	 */
	public static int pickWeightedIndex(int[] weights) {
		int total = 0;
		for (int w : weights) {
			total += w;
		}
		// An empty array or all-zero weights return index 0 without drawing.
		if (total <= 0) {
			return 0;
		}
		int r = random.nextInt(total);
		for (int i = 0; i < weights.length; i++) {
			r -= weights[i];
			if (r < 0) {
				return i;
			}
		}
		return weights.length - 1;
	}

	public static String getKeyPrefix(Context c) {
		// Version code 1 gives the prefix "1_", as in the key "1_isUpdateVersionUser".
		return ReferrerReceiver.getVersionCode(c) + "_";
	}

	public static boolean isAppInstalled(Context c, String packageName) {
		try {
			c.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void launchApp(Activity a, String packageName) {
		Intent intent = a.getPackageManager().getLaunchIntentForPackage(packageName);
		// The intent is null when the package is absent or has no launcher activity; then nothing
		// starts.
		if (intent != null) {
			a.startActivity(intent);
		}
	}

	public static void openStore(Activity a, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		// The store page opens in its own task; a missing store app makes startActivity throw,
		// uncaught here.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		a.startActivity(intent);
	}

	public static String getGoogleAdId(Context c) {
		try {
			String id = AdvertisingIdClient.getAdvertisingIdInfo(c).getId();
			// A null id, or any exception from the client, gives "".
			return id != null ? id : "";
		} catch (Exception e) {
			return "";
		}
	}
}
