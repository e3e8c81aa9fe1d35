package com.e.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.sdk.retention.LoginStatsReporter;
import com.evtelin.channel.AppKeyManager;
import com.evtelin.channel.ReferrerReceiver;
import com.sdk.util.ChannelListProvider;
import com.sdk.util.DataMigrator;
import com.sdk.util.PrefsHelper;
import com.sdk.util.QtDialogStrings;
import com.sdk.util.UrlBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigManager {
	private static String reserved1 = "";
	private static String reserved2 = "";
	private static String reserved3 = "";

	public static String gameLaunchTag = "GameLaunch";
	public static String lastDialogChannel = "";
	public static Random random = new Random();

	public static int maxRetry = 20;
	public static int retryIntervalIdx = 3;
	public static int retryDelay = 600;
	public static int retryAttempt = 0;
	public static int spareCounter = 0;

	public static boolean isFirstLaunch = false;
	private static boolean spareFlag1 = false;
	public static boolean isSendEnabled = true;
	public static boolean spareFlag2 = false;
	private static boolean spareFlag3 = true;

	public static String umengDayKey = "umengDay";
	public static String updateAdIdKey = "updateAdId";
	public static String updateAdIdAfterWeekKey = "updateAdId_afterWeek";
	public static String updateLevelDataKey = "updateLevelData";
	public static String isStatisticsKey = "isStatistics";
	public static String adClickNoAdSecKey = "adClickNoAdSec";
	public static String umKey = "um";

	public static String isShowAdPromptNumKey = "isShowAdPromptNum";

	public static String isForceUpdateKey = "isForceUpdate";
	public static String forceUpdateTargetPackageNameKey = "forceUpdateTargetPackageName";
	public static String isForceUpdateNativeDataKey = "isForceUpdateNativeData";

	public static String armPackageKey = "__armPackage__";
	public static String qtKey = "__qt__";
	public static Thread pollThread = null;

	public static boolean spareFlag4 = false;
	public static int spareInt2 = 0;
	public static boolean spareFlag5 = false;
	public static int spareInt3 = 1;
	public static int spareInt4 = 5;

	public static String fbGameAdAbTestIdxKey = "FbGameAdABTestIdx";
	public static String applovinAbTestIdxKey = "ApplovinABTestIdx";

	public static boolean spareFlag6 = false;
	public static int spareInt5 = -1;
	public static JSONObject adParameters = new JSONObject();

	public static int spareInt6 = -1;
	public static boolean spareFlag7 = false;
	public static int spareInt7 = 0;
	private static Map<String, String> spareMap1 = new HashMap<String, String>();

	private static String nothingValue = "nothing";

	private static int spareInt8 = 0;
	private static int spareInt9 = 0;
	private static String prefsName = "Cocos2dxPrefsFiles";
	private static int spareInt10 = 0;
	public static int spareInt11 = 0;
	private static Map<String, String> spareMap2 = new HashMap<String, String>();

	private static int spareInt12 = 0;
	private static int spareInt13 = 0;
	private static boolean spareFlag8 = true;
	public static String adPositionTimeGameOverKey = "AdPositionTime_GameOver";
	private static Map<String, Long> spareLongMap = new HashMap<String, Long>();
	private static long spareLong1 = 0;
	private static boolean spareFlag9 = true;
	public static long spareLong2 = 0;
	public static long spareLong3 = 0;

	private static int userGrade = -1;

	private static String[] spareStringArray = {};
	private static int spareInt14 = -1;
	private static long spareLong4 = -1;
	private static String fbAppHoursKey = "FbAppHours";
	private static Thread spareThread = null;

	private static String uuid = "";

	public static long enterBackgroundTime = -1;

	public static int spareInt15 = 0;

	public static boolean googleAdIdSentForUuidFlag = false;
	public static boolean googleAdIdSentForUuid2Flag = false;

	public static void showInstallDialog(final String enabled, final String packageName, final String migrateFlag) {
		if ("".equals(enabled)) {
			return;
		}
		if (Integer.parseInt(enabled) != 1) {
			return;
		}
		if ("".equals(packageName)) {
			return;
		}

		final Activity activity = SdkManager.currentActivity;
		final String title = QtDialogStrings.title;
		final String message = QtDialogStrings.message;
		final String positiveButton = QtDialogStrings.positiveButton;

		if (PrefsHelper.isAppInstalled(activity, packageName)) {
			"start app:".concat(String.valueOf(packageName));
			PrefsHelper.log();
			PrefsHelper.launchApp(activity, packageName);
		} else {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					final DialogInterface.OnClickListener quanTuOnClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								PrefsHelper.logDetail();

								PrefsHelper.openStore(activity, packageName);
								logEventForPackage("QTClick", packageName);

								showInstallDialog(enabled, packageName, migrateFlag);

								if ("1".equals(migrateFlag)) {
									PrefsHelper.logDetail();

									DataMigrator migrator = new DataMigrator(activity, new ChannelListProvider() {
										@Override
										public List<String> getSharedPrefsNames() {
											return SdkManager.sharedPrefsNames;
										}

										@Override
										public List<String> getFileNames() {
											return SdkManager.fileNames;
										}

										@Override
										public List<String> getDatabaseNames() {
											return SdkManager.databaseNames;
										}
									});
									// Writes the listed prefs, files and databases only once
									if (!migrator.context.getSharedPreferences("zgDataShare_afwoefw_asdf_92", Context.MODE_MULTI_PROCESS).getBoolean("isWriten", false)) {
										for (String name : migrator.provider.getSharedPrefsNames()) {
											String dir = migrator.context.getFilesDir().getParent() + "/shared_prefs/";
											File file = new File(dir);
											if (!file.exists()) {
												file.mkdirs();
											}
											DataMigrator.writeFile(dir + (!name.endsWith(".xml") ? name + ".xml" : name), DataMigrator.readSharedData(packageName, name));
										}
										for (String name : migrator.provider.getFileNames()) {
											DataMigrator.writeFile(migrator.context.getFilesDir().getAbsolutePath() + "/" + name, DataMigrator.readSharedData(packageName, name));
										}
										for (String name : migrator.provider.getDatabaseNames()) {
											String dir = migrator.context.getFilesDir().getParent() + "/databases/";
											File file = new File(dir);
											if (!file.exists()) {
												file.mkdirs();
											}
											DataMigrator.writeFile(dir + name, DataMigrator.readSharedData(packageName, name));
										}
										SharedPreferences.Editor editor = migrator.context.getSharedPreferences("zgDataShare_afwoefw_asdf_92", Context.MODE_MULTI_PROCESS).edit();
										editor.putBoolean("isWriten", true);
										editor.commit();
									}
								}
							default:
								break;
							}
						}
					};

					new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(positiveButton, quanTuOnClickListener).create().show();

					logEventForPackage("QTShow", packageName);
					putString(AdConfigManager.armPackageKey, packageName);
				}
			});
		}

		PrefsHelper.log();

		InstallPoller poller = new InstallPoller();
		if (pollThread == null) {
			pollThread = new Thread(poller);
			pollThread.start();
		}
	}

	public static void logEventForPackage(String eventId, String packageName) {
		Map<String, String> qtMap = new HashMap<String, String>();
		qtMap.put("packagename", packageName);
		AppKeyManager.logEvent(eventId, qtMap);
	}

	public static void saveLaunchData() {
		new StringBuilder("saveData:").append(isFirstLaunch);
		PrefsHelper.log();

		isFirstLaunch = SdkManager.currentActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("isNewUser_1", 0) == 0;

		new StringBuilder("mIsFirstLaunch:").append(isFirstLaunch);
		PrefsHelper.log();

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isFirstLaunch) {
					resetUserGrade();
					new StringBuilder("setFirstLaunchFalse:").append(isFirstLaunch);
					PrefsHelper.log();
					putInt(PrefsHelper.getKeyPrefix(SdkManager.currentActivity) + "isUpdateVersionUser", 1);

					SdkManager.setUserId("0");
					SdkManager.setUserName("0");
				}
				new StringBuilder("mIsFirstLaunch:").append(isFirstLaunch);
				PrefsHelper.log();
			}
		}).start();
	}

	public static String getAdParameter(String key) {
		adParameters = loadAdParameters();
		String sValue = getStringValue(adParameters, key);

		StringBuilder sb = new StringBuilder();
		sb.append("mJSONParameters_key:");
		sb.append(key);
		sb.append(",sValue:");
		sb.append(sValue);
		sb.toString();
		PrefsHelper.log();

		return sValue;
	}

	private static JSONObject loadAdParameters() {
		try {
			if (adParameters.length() <= 0) {
				String sParameters = getString("adParameters");
				adParameters = new JSONObject(sParameters);
			}
		} catch (JSONException e) {

		}
		return adParameters;
	}

	private static String getStringValue(JSONObject jObj, String key) {
		String sValue = "";
		try {
			sValue = jObj.getString(key);
		} catch (Exception e) {

		}
		return sValue;
	}

	public static void putString(String key, String value) {
		SharedPreferences sp = SdkManager.currentActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getString(String key) {
		SharedPreferences sp = SdkManager.currentActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	private static void putBoolean(String key) {
		SharedPreferences sp = SdkManager.currentActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, true);
		editor.commit();
	}

	private static boolean getBoolean(String key) {
		SharedPreferences sp = SdkManager.currentActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}

	private static void putInt(String key, int value) {
		SharedPreferences sp = SdkManager.currentActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void resetUserGrade() {
		userGrade = 0;
		putInt("UserGrade", userGrade);
		AppKeyManager.resetUserLevel();
	}

	public static String getUuid() {
		if (uuid.equals("")) {
			uuid = getString("RandomUUID");
			if (uuid.equals("")) {
				uuid = PrefsHelper.generateUuid();
				putString("RandomUUID", uuid);
			}
		}
		return uuid;
	}

	public static void recordEnterBackground() {
		enterBackgroundTime = PrefsHelper.currentTimeSec();
		new StringBuilder("setEnterBackgroundTime:").append(enterBackgroundTime);
		PrefsHelper.log();
	}

	public static boolean isBackgroundTooLong() {

		return enterBackgroundTime != -1 && PrefsHelper.currentTimeSec() - enterBackgroundTime >= 600;
	}

	public static void setDeviceId(String id) {
		String TAG = "UserDeviceId";
		PrefsHelper.logKeyValue(TAG, id);
	}

	public static void sendGoogleAdIdForUuid() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					PrefsHelper.log();

					if (isGoogleAdIdSentForUuid()) {
						PrefsHelper.log();
						return;
					}

					String id = PrefsHelper.getGoogleAdId(SdkManager.currentActivity);
					LoginStatsReporter.setGoogleId(id);
					if (id.equals("")) {
						PrefsHelper.log();
						id = getUuid();
					}
					setDeviceId(id);
					String url = UrlBuilder.buildGoogleAdIdUrl(SdkManager.currentActivity.getPackageName(), getUuid(), id);
					"getGppgleAdIdUrlForUUIDUrl:".concat(String.valueOf(url));
					PrefsHelper.log();

					String res = PrefsHelper.httpGet(url);
					JSONObject json = PrefsHelper.parseJson(res);
					StringBuilder sb = new StringBuilder();
					sb.append("GoogleAdId发送结果:");
					sb.append(json.toString());
					sb.toString();
					PrefsHelper.log();

					int status = PrefsHelper.getJsonInt(json, "status");
					if (status == 1) {
						PrefsHelper.log();

						markGoogleAdIdSentForUuid();
					}
					JSONArray data = PrefsHelper.getJsonArray(json, "data");

					if (data.length() == 0) {
						return;
					}

					String s2sChannel = PrefsHelper.getArrayString(data, 0);
					String s2sSubChannel = PrefsHelper.getArrayString(data, 1);

					if (!s2sChannel.equals("")) {
						AppKeyManager.saveChannel(s2sChannel);

						LoginStatsReporter.setChannel(s2sChannel);
						LoginStatsReporter.setSubChannel(s2sSubChannel);
						LoginStatsReporter.forceSend();

						putString("s2sChannel", s2sChannel);
						sendGoogleAdIdForUuid2();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static boolean isGoogleAdIdSentForUuid() {
		if (!googleAdIdSentForUuidFlag) {
			googleAdIdSentForUuidFlag = getBoolean("IsSendGoogleAdIdForUUIDFininshed");
		}
		return googleAdIdSentForUuidFlag;
	}

	public static void markGoogleAdIdSentForUuid() {
		googleAdIdSentForUuidFlag = true;
		putBoolean("IsSendGoogleAdIdForUUIDFininshed");
	}

	public static void sendGoogleAdIdForUuid2() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					PrefsHelper.log();

					if (!ReferrerReceiver.isAdwordsFbRef(SdkManager.currentActivity)) {
						return;
					}

					String s2sChannel = getString("s2sChannel");
					if (s2sChannel.equals("")) {
						return;
					}

					if (isGoogleAdIdSentForUuid2()) {
						PrefsHelper.log();
						return;
					}

					String id = PrefsHelper.getGoogleAdId(SdkManager.currentActivity);
					if (id.equals("")) {
						PrefsHelper.log();
						return;
					}

					String url = UrlBuilder.buildGoogleAdIdUrl2(SdkManager.currentActivity.getPackageName(), id, s2sChannel);
					"getGppgleAdIdUrlForUUIDUrl:".concat(String.valueOf(url));
					PrefsHelper.log();

					String res = PrefsHelper.httpGet(url);
					JSONObject json = PrefsHelper.parseJson(res);
					StringBuilder sb = new StringBuilder();
					sb.append("GoogleAdId2发送结果:");
					sb.append(json.toString());
					sb.toString();
					PrefsHelper.log();

					int status = PrefsHelper.getJsonInt(json, "status");
					if (status == 1) {
						PrefsHelper.log();

						markGoogleAdIdSentForUuid2();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static boolean isGoogleAdIdSentForUuid2() {
		if (!googleAdIdSentForUuid2Flag) {
			googleAdIdSentForUuid2Flag = getBoolean("IsSendGoogleAdIdForUUID2Fininshed");
		}
		return googleAdIdSentForUuid2Flag;
	}

	public static void markGoogleAdIdSentForUuid2() {
		googleAdIdSentForUuid2Flag = true;
		putBoolean("IsSendGoogleAdIdForUUID2Fininshed");
	}
}
