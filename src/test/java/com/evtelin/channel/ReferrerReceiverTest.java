/*
 * Checks how ReferrerReceiver handles the install-referrer broadcast and how it classifies a
 * stored referrer. The first test launches the app through GatewayTestSupport and sends the
 * broadcast. It expects the referrer to be stored, its utm_source to become the channel in both
 * AppKeyManager and LoginStatsReporter, and a type 104 request carrying it to reach the test
 * gateway. A second broadcast leaves the first referrer in place. The second test writes each
 * referrer straight into the prefs and checks the pid and the two flags.
 */
package com.evtelin.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.sdk.retention.GatewayTestSupport;
import com.sdk.retention.LoginStatsReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest extends GatewayTestSupport {
	static void referrer(String referrer) {
		broadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
	}

	@Test
	public void installReferrerIsKeptReportedAndSetsTheChannel() throws Exception {
		Context c = launch().get();
		// Requests already sent during launch are skipped by searching from index n.
		int n = gateway.requests.size();
		referrer("utm_source=rr_h3&utm_medium=cpc");
		assertEquals("utm_source=rr_h3&utm_medium=cpc", ReferrerReceiver.getReferrerChannel(c));
		assertEquals("rr_h3", AppKeyManager.getChannel());
		assertEquals("rr_h3", LoginStatsReporter.getChannel());
		assertTrue(request("104", n).contains("\"referrer\":\"utm_source=rr_h3&utm_medium=cpc\""));
		referrer("utm_source=later_h3");
		assertEquals("utm_source=rr_h3&utm_medium=cpc", ReferrerReceiver.getReferrerChannel(c));
	}

	@Test
	public void referrerForms() {
		Context c = RuntimeEnvironment.getApplication();
		// Each row gives the stored referrer, the expected pid, the offer-wall flag and the
		// adwords/fb flag. For example, the tapjoy row finds the pid after a prefix, and the
		// campaigntype row expects the whole first pair.
		String[][] cases = { // referrer, pid, offer wall, adwords/fb
				{"pid=fb-ads_1&c=x", "fb-ads", "false", "true"},
				{"pid=&c=x", "", "false", "false"},
				{"market?pid=tapjoy_2", "tapjoy", "true", "false"},
				{"utm_source=adwords_1&utm_medium=cpc", "adwords_1", "false", "true"},
				{"x=1&mat_click_id=9", "mat_click_id", "false", "false"},
				{"adsplayload=CAEx", "adsplayload", "false", "false"},
				{"campaigntype=a&network=g", "campaigntype=a", "false", "true"},
				{"pcampaignid=inline|youtubeads", "youtubeads", "false", "false"},
				{"", "", "false", "false"}};
		for (String[] k : cases) {
			c.getSharedPreferences("Cocos2dxPrefsFiles", 0).edit().putString("um_ReferrerChannel", k[0]).commit();
			assertEquals(k[1], ReferrerReceiver.pidOfTrack(c));
			// The referrer is the assertion message, so a failing row names itself.
			assertEquals(k[0], Boolean.valueOf(k[2]), ReferrerReceiver.isOfferWallRef(c));
			assertEquals(k[0], Boolean.valueOf(k[3]), ReferrerReceiver.isAdwordsFbRef(c));
		}
		// The test switch forces isOfferWallRef to true whatever is stored. It is turned off again
		// so later checks read the stored referrer.
		ReferrerReceiver.setOfferWallTest(true);
		assertTrue(ReferrerReceiver.isOfferWallRef(c));
		ReferrerReceiver.setOfferWallTest(false);
	}
}
