package com.evtelin.channel;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.stats.agent.BaseAgent;
import com.f.gameagent.GameAgent;

import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppKeyManager {
	public static int initCount = 0;

	private static Activity activity = null;
	private static boolean initialized = false;
	private static String appKeyDefault = "um_appKey(new)";
	private static String appSecretDefault = "um_appSecret(new)";
	private static String appKeyPrefKey = "";
	private static String appSecretPrefKey = "";
	private static String appKey = "";
	private static String appSecret = "";
	private static String prefsName = "Cocos2dxPrefsFiles";
	private static String channel = "";
	private static String defaultChannel = "Other";
	private static String channelOverride = "";

	public static void init(Activity activity) {
		AppKeyManager.activity = activity;

		appKeyPrefKey = PrefsHelper.getString(activity, prefsName, "CurAppKey");
		if (appKeyPrefKey.equals("")) {
			appKeyPrefKey = appKeyDefault;
		}

		appSecretPrefKey = PrefsHelper.getString(AppKeyManager.activity, prefsName, "CurAppSecret");
		if (appSecretPrefKey.equals("")) {
			appSecretPrefKey = appSecretDefault;
		}

		appKey = PrefsHelper.getString(AppKeyManager.activity, prefsName, appKeyPrefKey);
		appSecret = PrefsHelper.getString(AppKeyManager.activity, prefsName, appSecretPrefKey);

		if (appKey.equals("")) {
			try {
				String umType = AppKeyManager.activity.getResources().getString(R.string.um_type);

				if (umType.equals("country")) {
					try {
						String country = Locale.getDefault().getCountry();
						String sCountryList = AppKeyManager.activity.getResources().getString(R.string.um_country_list);
						JSONObject jObj = new JSONObject(sCountryList);

						JSONObject cObj = PrefsHelper.getJsonObject(jObj, country);
						appKey = PrefsHelper.getJsonString(cObj, "appKey");
						appSecret = PrefsHelper.getJsonString(cObj, "appSecret");
						if (appKey.equals("")) {
							JSONObject defaultObj = PrefsHelper.getJsonObject(jObj, "default");
							appKey = PrefsHelper.getJsonString(defaultObj, "appKey");
							appSecret = PrefsHelper.getJsonString(defaultObj, "appSecret");
						}

						PrefsHelper.putString(AppKeyManager.activity, prefsName, appKeyPrefKey, appKey);
						PrefsHelper.putString(AppKeyManager.activity, prefsName, appSecretPrefKey, appSecret);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (umType.equals("weight")) {
					initFromWeightList();
				} else if (umType.equals("channel")) {
					try {
						String pid = ReferrerReceiver.pidOfTrack(AppKeyManager.activity);

						String sChannelList = AppKeyManager.activity.getResources().getString(R.string.um_channel_list);
						JSONObject jObj = new JSONObject(sChannelList);

						JSONObject cObj = PrefsHelper.getJsonObject(jObj, pid);
						appKey = PrefsHelper.getJsonString(cObj, "appKey");
						appSecret = PrefsHelper.getJsonString(cObj, "appSecret");
						if (appKey.equals("")) {
							JSONObject defaultObj = PrefsHelper.getJsonObject(jObj, "default");
							appKey = PrefsHelper.getJsonString(defaultObj, "appKey");
							appSecret = PrefsHelper.getJsonString(defaultObj, "appSecret");
						}

						PrefsHelper.putString(AppKeyManager.activity, prefsName, appKeyPrefKey, appKey);
						PrefsHelper.putString(AppKeyManager.activity, prefsName, appSecretPrefKey, appSecret);
						new StringBuilder("mAppKey:").append(appKey);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {

			}
		}

		String exChannel = getChannel();
		if (!exChannel.equals("")) {
			PrefsHelper.log();
			startSdk(appKey, exChannel);
		} else {
			if (!channelOverride.equals("")) {
				PrefsHelper.log();
				startSdk(appKey, channelOverride);
			} else {
				PrefsHelper.log();
				String pid = ReferrerReceiver.pidOfTrack(AppKeyManager.activity);
				if (pid.equals("")) {
					PrefsHelper.log();
					PrefsHelper.log();
					startSdk(appKey, defaultChannel);
				} else {
					PrefsHelper.log();
					startSdk(appKey, pid);
				}
			}
		}
		new StringBuilder("init:").append(appKey);
		PrefsHelper.log();
	}

	public static void setLogEnabled(boolean enabled) {
		PrefsHelper.logEnabled = enabled;
	}

	public static void onAppPause() {
		GameAgent.onAppPause(activity);
	}

	private static void startSdk(String appKey, String channel) {
		saveChannel(channel);

		initialized = true;

		GameAgent.init(activity);
		GameAgent.initSdk(new BaseAgent.UmengInitParams(activity, appKey, channel));

		StringBuilder sb = new StringBuilder();
		sb.append("um初始化完成");
		sb.append("id:");
		sb.append(appKey);
		sb.append("渠道:");
		sb.append(channel);
		sb.toString();
		PrefsHelper.log();
	}

	public static void onAppStart() {
		GameAgent.onAppStart(activity);
	}

	public static void logEvent(String eventId, Map<String, String> attributes) {
		GameAgent.sendEventWithParams(activity, eventId, attributes);
	}

	public static void sendEvent(String eventId) {
		GameAgent.sendEvent(activity, eventId);
	}

	public static void setPlayerLevel(String level) {
		GameAgent.setPlayerLevel(level);
	}

	public static void setUserId(String userId) {
		GameAgent.setProfile("userId", userId);
	}

	public static void setUserName(String userName) {
		GameAgent.setProfile("userName", userName);
	}

	public static void setGameLevel(String level) {
		GameAgent.setGameLevel(level);
	}

	public static void resetUserLevel() {
		GameAgent.resetUserLevel();
	}

	private static void initFromWeightList() {
		try {
			String jsonStr = activity.getResources().getString(R.string.um_weight_list);
			JSONObject jObj = new JSONObject(jsonStr);

			JSONArray appKeyArr = PrefsHelper.getJsonArray(jObj, "appKey");
			JSONArray appSecretArr = PrefsHelper.getJsonArray(jObj, "appSecret");
			JSONArray weightArr = PrefsHelper.getJsonArray(jObj, "weight");

			int len = weightArr.length();
			int[] weightList = new int[len];
			String[] appKeyList = new String[len];
			String[] appSecretList = new String[len];

			for (int i = 0; i < len; i++) {
				weightList[i] = PrefsHelper.getArrayInt(weightArr, i);
				appKeyList[i] = PrefsHelper.getArrayString(appKeyArr, i);
				appSecretList[i] = PrefsHelper.getArrayString(appSecretArr, i);
			}

			int idx = PrefsHelper.pickWeightedIndex(weightList);
			appKey = appKeyList[idx];
			appSecret = appSecretList[idx];
			PrefsHelper.putString(activity, prefsName, appKeyPrefKey, appKey);
			PrefsHelper.putString(activity, prefsName, appSecretPrefKey, appSecret);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static String getChannel() {
		if (channel.equals("")) {
			channel = PrefsHelper.getString(activity, prefsName, "um_channel");
		}
		return channel;
	}

	public static void saveChannel(String newChannel) {
		channel = newChannel;
		PrefsHelper.putString(activity, prefsName, "um_channel", channel);
	}

	public static void saveChannelFromReferrer() {
		if (!channelOverride.equals("")) {
			return;
		}
		String pid = ReferrerReceiver.pidOfTrack(activity);
		if (!pid.equals("")) {
			saveChannel(pid);
		}
	}
}
