/*
 * Fetches the server's first-login date on a background thread and stores it through
 * setServerLoginDate. It then starts a refreshing upload with a fresh retry count; any failure is
 * only printed, and the date stays unset.
 */
package com.sdk.retention;

import com.sdk.util.PrefsHelper;

import java.io.InputStream;

import org.json.JSONObject;

final class FetchServerDateTask implements Runnable {

		@Override
		public void run() {
			try {
				String url = LoginStatsReporter.buildDateUrl();
				PrefsHelper.log();

				InputStream inStream  = LoginStatsReporter.openStream(url);
				JSONObject jSon = PrefsHelper.readJson(inStream);
				inStream.close();

				PrefsHelper.log();

				LoginStatsReporter.setServerLoginDate(jSon.getInt("data"));

				LoginStatsReporter.retryCount = 0;
				LoginStatsReporter.uploadStats(true);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
