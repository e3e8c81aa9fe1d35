/*
 * Checks the two Google ad id reports through the gateway test server. On resume, act 306 goes out
 * with the UUID standing in for a missing ad id, and the answer's channel and sub-channel become
 * the channels of AppKeyManager and LoginStatsReporter. After an adwords install referrer, act 307
 * carries the ad id and that channel.
 */
package com.e.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.e.app.GameActivity;
import com.evtelin.channel.AppKeyManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.sdk.retention.GatewayTestSupport;
import com.sdk.retention.LoginStatsReporter;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdIdTest extends GatewayTestSupport {
	@Test
	public void adIdReports() throws Exception {
		// A null id makes the client report no advertising id.
		AdvertisingIdClient.id = null;
		AdConfigManager.googleAdIdSentForUuidFlag = true; // nothing sent at launch
		ActivityController<GameActivity> c = launch();
		String uuid = AdConfigManager.getUuid();
		// The gateway answers this UUID with channel s2s_h3 and sub-channel sub_h3.
		gateway.attribute(uuid, "s2s_h3", "sub_h3");
		// Clearing both flags lets the resume below send the reports.
		AdConfigManager.googleAdIdSentForUuidFlag = false;
		AdConfigManager.googleAdIdSentForUuid2Flag = false;
		int n = gateway.requests.size();
		c.pause().resume();
		// no ad id: the UUID stands for it; the channel in the answer becomes the channel
		assertEquals(new JSONArray().put(uuid).put(uuid).toString(), items(request("306", n)).toString());
		poll(() -> AdConfigManager.getString("s2sChannel").equals("s2s_h3"));
		assertEquals("s2s_h3", AppKeyManager.getChannel());
		assertEquals("s2s_h3", LoginStatsReporter.getChannel());
		assertEquals("sub_h3", LoginStatsReporter.getSubChannel());
		AdConfigManager.googleAdIdSentForUuidFlag = false;
		assertTrue(AdConfigManager.isGoogleAdIdSentForUuid()); // kept, so not sent again
		// an adwords referrer with an ad id: the second report
		AdvertisingIdClient.id = "ad_h3";
		n = gateway.requests.size();
		// The adwords referrer, with an ad id now available, triggers act 307.
		broadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=adwords_h3&utm_medium=cpc"));
		assertEquals("[\"ad_h3\",\"s2s_h3\"]", items(request("307", n)).toString());
		poll(AdConfigManager::isGoogleAdIdSentForUuid2);
		// Resets the static id so later tests start without an ad id.
		AdvertisingIdClient.id = null;
	}
}
