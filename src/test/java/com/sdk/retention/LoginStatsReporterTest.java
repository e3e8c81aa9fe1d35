/*
 * Starts GameActivity under Robolectric, sets static fields of LoginStatsReporter and PrefsHelper
 * values, then checks the requests the gateway logs as "act body -> answer" strings. The cases are
 * 303 before 304 on a first resume, the retry of a refused 304, use time and login counts with a
 * 305 report, and a 304 after a connectivity broadcast. Each wait counts only requests logged
 * after a list size taken just before the action, and tests that move clientLoginDay set it back
 * to today at the end.
 */
package com.sdk.retention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.e.app.GameActivity;
import com.sdk.util.PrefsHelper;

import game.sdk.bridge.platform;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginStatsReporterTest extends GatewayTestSupport {
	@Test
	public void firstResumeSendsServerDateThenLoginDays() throws Exception {
		// The activity is only created here, so the fields below are set before the resume that
		// sends.
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).create();
		LoginStatsReporter.serverLoginDate = 0;
		LoginStatsReporter.resetSendInterval();
		LoginStatsReporter.clientLoginDay = today - 30; // installed 30 days ago
		LoginStatsReporter.loginUnitBits = new int[10];
		Field sent = LoginStatsReporter.class.getDeclaredField("deviceInfoFinished"); // read again from the new install
		// The field is not public, and setInt with a null target works only because the field is
		// static.
		sent.setAccessible(true);
		sent.setInt(null, -1);
		PrefsHelper.putInt("TotalAdShowNum", 7);
		int n = gateway.requests.size();
		c.start().resume();
		String date = request("303", n), stats = request("304", n);
		assertTrue(gateway.requests.indexOf(date) < gateway.requests.indexOf(stats));
		JSONArray i = items(stats);
		assertEquals(LoginStatsReporter.getUuid(), i.getString(0));
		// The text after "-> " in the 303 entry is its answer; its data field must come back as
		// item 1 of the stats.
		assertEquals(new JSONObject(date.substring(date.indexOf("-> ") + 3)).getLong("data"), i.getLong(1));
		assertEquals(1 << 29, i.getInt(2));
		assertEquals(1, i.getInt(12)); // first and current version
		assertEquals(1, i.getInt(13));
		assertEquals(platform.getStringForAES(Build.MODEL), i.getString(14));
		assertEquals(platform.getStringForAES("unknown"), i.getString(17)); // no country service answers
		assertEquals(LoginStatsReporter.getChannel(), i.getString(19));
		assertEquals(7, i.getInt(74));
		marked();
		// clock turned back, the same day, over 320 days
		for (long days : new long[] {10, 0, 400}) {
			LoginStatsReporter.clientLoginDay = today - days;
			n = gateway.requests.size();
			LoginStatsReporter.uploadStats(true);
			i = items(request("304", n));
			assertEquals(1 << 29, i.getInt(2));
			// 1 << 31 overflows int to -2147483648, so for 400 days item 11 must read back as that
			// negative value.
			assertEquals(days == 400 ? 1 << 31 : 0, i.getInt(11));
		}
		LoginStatsReporter.clientLoginDay = today;
	}

	@Test
	public void failedUploadIsRetriedAndOnlySuccessMarksTheDay() throws Exception {
		launch();
		LoginStatsReporter.resetSendInterval();
		String uuid = LoginStatsReporter.getUuid();
		Field id = LoginStatsReporter.class.getDeclaredField("uuid");
		id.setAccessible(true);
		id.set(null, ""); // the gateway refuses a report without its user id
		// The pref is blanked too, so neither the field nor the stored id can supply one.
		PrefsHelper.putString("RandomUUID", "");
		LoginStatsReporter.retryCount = 3;
		int n = gateway.requests.size();
		LoginStatsReporter.uploadStats(true);
		String failed = request("304", n);
		assertTrue(failed.endsWith("{\"status\":0}"));
		// retryCount going from 3 to 4 shows one retry was booked after the refusal.
		poll(() -> LoginStatsReporter.retryCount == 4);
		// After the reset above and the refusal, the send-day pref must still be 0, so a failed
		// send marks no day.
		assertEquals(0, PrefsHelper.getLong("ReturnIntervalSendDay2"));
		PrefsHelper.putString("RandomUUID", uuid);
		// The id is back before the retry is awaited, so that retry is expected to get status 1.
		id.set(null, uuid);
		assertTrue(request("304", gateway.requests.indexOf(failed) + 1).endsWith("{\"status\":1}"));
		marked();
	}

	@Test
	public void useTimeLoginsAndDailyReport() throws Exception {
		ActivityController<GameActivity> c = launch();
		long now = PrefsHelper.currentTimeSec();
		String useKey = "ReturnUseTime_" + today, loginKey = "ReturnLoginDay_" + today;
		int use = PrefsHelper.getInt(useKey), logins = PrefsHelper.getInt(loginKey);
		LoginStatsReporter.enterGameSec = now - 100;
		c.pause();
		// The delta of 1 allows for a second passing between reading now and the pause.
		assertEquals(100, PrefsHelper.getInt(useKey) - use, 1);
		// back after more than 2 minutes on a new day: one more login, and 305 for the day before
		LoginStatsReporter.exitGameSec = now - 121;
		long date = LoginStatsReporter.getServerLoginDate();
		LoginStatsReporter.clientLoginDay = today - 5;
		LoginStatsReporter.setLastLoginDay(today - 1);
		PrefsHelper.putInt("ReturnUseTime_" + (today - 1), 50);
		PrefsHelper.putInt("ReturnLoginDay_" + (today - 1), 2);
		int n = gateway.requests.size();
		c.resume();
		assertEquals(logins + 1, PrefsHelper.getInt(loginKey));
		JSONArray i = items(request("305", n));
		assertEquals(LoginStatsReporter.getUuid(), i.getString(0));
		// Yesterday, today - 1, is 4 days after the login day today - 5, so the report's time is
		// date + 4 * 86400 s.
		assertEquals(date + 4 * 86400, i.getLong(1));
		assertEquals(50, i.getInt(2));
		assertEquals(2, i.getInt(3));
		poll(() -> LoginStatsReporter.lastLoginDay == today);
		// a quick return is no new login
		c.pause().resume();
		// Pause and resume come with no time between, far under 121 s, so the login count stays.
		assertEquals(logins + 1, PrefsHelper.getInt(loginKey));
		LoginStatsReporter.clientLoginDay = today;
	}

	@Test
	public void connectivityChangeSendsDueStats() throws Exception {
		launch();
		LoginStatsReporter.resetSendInterval();
		int n = gateway.requests.size();
		broadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		request("304", n);
	}
}
