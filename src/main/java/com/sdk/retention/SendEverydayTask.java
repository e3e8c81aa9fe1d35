/*
 * Sends one prepared daily report, wrapped with the app package name, to the everyday endpoint on
 * its own thread. Only a response status of 1 stores the day as the last login day. Any other
 * outcome leaves the day unchanged, so recordEnterGame sends the report again on the next entry.
 */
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
				PrefsHelper.log();
				InputStream inStream  = LoginStatsReporter.openStream(url);
				JSONObject jSon = PrefsHelper.readJson(inStream);
				inStream.close();
				PrefsHelper.log();
				int status = jSon.getInt("status");
				if(status == 1){
					LoginStatsReporter.setLastLoginDay(day);
				}
			} catch(Exception e){

			}

		}
	}
