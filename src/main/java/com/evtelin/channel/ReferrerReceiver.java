package com.evtelin.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sdk.retention.LoginStatsReporter;
import com.sdk.util.PrefsHelper;
import com.e.core.AdConfigManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

public class ReferrerReceiver extends BroadcastReceiver {
	private static String mUrlAddress = "http://tracking.example/other/www/wwwroot/gateway.php";
	public static boolean mIsOfferWallTest = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		String ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
		if (intent.getAction().equals(ACTION_INSTALL_REFERRER)) {
			if (getReferrerChannel(context).equals("")) {
				String referrer = intent.getStringExtra("referrer");
				StringBuilder sb = new StringBuilder();
				sb.append("DJDBroadcastReceiver--referrer:");
				sb.append(referrer);
				sb.append("packname:");
				sb.append(context.getPackageName());

				if (!TextUtils.isEmpty(referrer)) {
					putReferrerChannel(context, referrer);
				}
			}
		}
	}
	
	public static void setOfferWallTest(boolean isOfferWallTest) {
		mIsOfferWallTest = isOfferWallTest;
	}

	public static void putReferrerChannel(Context context, final String referrer) {
		if (getReferrerChannel(context).startsWith("redgame://fb.com")) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("um_ReferrerChannel", referrer);
		editor.commit();
		if (LoginStatsReporter.initialized) {
			AppKeyManager.saveChannelFromReferrer();
			LoginStatsReporter.setChannel(AppKeyManager.getChannel());
			LoginStatsReporter.forceSend();
			AdConfigManager.sendGoogleAdIdForUuid2();
		}

		final String packageName = context.getPackageName();
		final String language = getLanguage();
		final int versionCode = getVersionCode(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject data = new JSONObject();
					data.put("language", language);
					data.put("versionCode", versionCode);
					data.put("referrer", URLEncoder.encode(new String(referrer.getBytes(), "UTF-8"), "UTF-8"));
					
					JSONObject postData = new JSONObject();
					postData.put("packname", packageName);
					postData.put("info", data);
					
					String url = getUrlFromParameter(104, postData);
					"展示请求地址(104):".concat(String.valueOf(url));
					PrefsHelper.log();
					
					InputStream is = getInputStreamFromUrl(url);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static String getReferrerChannel(Context context) {
		SharedPreferences sp = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
		return sp.getString("um_ReferrerChannel", "");
	}

	public static String subStringFromRge(String str, String start, String end) {
		String ret = "";
		int startIdx = str.indexOf(start);
		if (startIdx != -1) {
			startIdx += start.length();
			if (!end.equals("")) {
				int endIdx = str.indexOf(end, startIdx);
				if (endIdx != -1) {
					ret = str.substring(startIdx, endIdx);
				}
			} else {
				ret = str.substring(startIdx);
			}
		}
		return ret;
	}

	public static String subStringFromFind(String str, String flag, String ret) {
		String result = "";
		if (str.indexOf(flag) != -1) {
			result = ret;
		}
		return result;
	}

	public static String pidOfTrack(Context context) {
		String pid = "";
		String referrer = getReferrerChannel(context);

		String[] adsList = referrer.split("[?&]");

		for (int i = 0; i < adsList.length; i++) {
			String[] itemList = adsList[i].split("=", -1);
			if (itemList[0].equals("pid")) {
				pid = itemList[1].split("_")[0];
				break;
			}
		}

		if (pid.equals("")) {
			pid = subStringFromRge(referrer, "utm_source=", "&");
		}

		if (pid.equals("")) {
			pid = subStringFromFind(referrer, "mat_click_id", "mat_click_id");
		}

		if (pid.equals("")) {
			pid = subStringFromFind(referrer, "adsplayload=CAE", "adsplayload");
		}

		if (pid.equals("")) {
			pid = subStringFromFind(referrer, "campaigntype=a&network=", "campaigntype=a");
		}

		if (pid.equals("")) {
			pid = subStringFromFind(referrer, "pcampaignid=inline|youtubeads", "youtubeads");
		}
		return pid;
	}

	public static Boolean isOfferWallRef(Context context) {
		if (mIsOfferWallTest) {
			return true;
		}

		String pid = pidOfTrack(context);
		String[] idArr = { "supersonicads", "tapjoy", "sponsorpay" };
		for (int i = 0, max = idArr.length; i < max; i++) {
			if (pid.equals(idArr[i]))
				return true;
		}
		return false;
	}

	public static Boolean isAdwordsFbRef(Context context) {
		String pid = pidOfTrack(context);
		String[] idArr = { "adwords", "fb-", "campaigntype=a" };
		for (int i = 0, max = idArr.length; i < max; i++) {
			if (pid.startsWith(idArr[i]))
				return true;
		}
		return false;
	}

	public static int getVersionCode(Context context) {
		int verCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			verCode = packageInfo.versionCode;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {

		}
		return verCode;
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getUrlFromParameter(int act, JSONObject object) {
		return mUrlAddress + "?act=" + act + "&data=[" + object.toString() + "]" + "&test=1";
	}

	public static InputStream getInputStreamFromUrl(String url) {
		InputStream content = null;

		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("GET");
			con.setDoInput(true);
			con.connect();
			content = con.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}
}
