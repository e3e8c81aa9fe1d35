package com.sdk.retention;

import com.sdk.util.PrefsHelper;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

	final class SendEverydayTask implements Runnable {
		final JSONArray array;
		final long day;
		SendEverydayTask(JSONArray loginArray, long nowDay){
			array = loginArray;
			day = nowDay;
		}
		@Override
		public void run() {
			try{
				JSONObject data = new JSONObject();
				String packageName = LoginStatsReporter.appContext.getPackageName();
				data.put("p", packageName);
				data.put("i", array);
				String url = LoginStatsReporter.buildEverydayUrl(data);
				String msg1 = "sendEverydayRequest_url:"+url;
				PrefsHelper.log();
				InputStream inStream  = LoginStatsReporter.openStream(url);
				JSONObject jSon = PrefsHelper.readJson(inStream);
				inStream.close();
				String msg_result = "sendEverydayRequest_Result:" + jSon.toString();
				PrefsHelper.log();
				int near = jSon.getInt("status");
				if(near == 1){
					LoginStatsReporter.setLastLoginDay(day);
				}
			} catch(Exception e){

			}

		}
	}
