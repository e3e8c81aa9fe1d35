/*
 * Static hub that the game's activity calls into: init wires the activity into the ad, channel,
 * lifecycle and login-stats helpers, and the onStart, onPause, onResume, onStop and onDestroy
 * methods forward lifecycle events to them. It also drives the deferred deep-link lookup.
 * startupCallback queues message 1 (fetch) and message 2 (poll), scheduleMessage delivers them to
 * retryHandler after a delay from a sleeping thread, and DeepLinkCallback stores the result or
 * requests retries. init must run before the callback fires, because the fetch and the referrer
 * lookup use currentActivity.
 */
package com.e.core;

import game.sdk.bridge.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.plugins.shared.holder.ActivityHolder;
import com.plugins.lifecycle.LifecycleForwarder;
import com.plugins.ads.AdRouter;
import com.plugins.ads.AdRouterListener;
import com.sdk.retention.LoginStatsReporter;
import com.evtelin.channel.AppKeyManager;
import com.evtelin.channel.ReferrerReceiver;
import com.e.app.AdSdkConfigurator;
import com.sdk.util.PrefsHelper;
import com.sdk.util.QtDialogStrings;
import com.facebook.appevents.a.AdUtils;
import com.facebook.applinks.AppLinkData;
import com.facebook.m;

import java.util.ArrayList;
import java.util.List;

public final class SdkManager
{
	public static boolean initialized;
	/**
	 * Counts message-2 polls; with maxRetries 20 the poll reschedules itself at most 19 times, 15
	 * seconds apart by default.
	 */
	private static int retryCount = 0;
	static int deepLinkRetryCount = 0;
	private static int maxRetries = 20;
	static int maxDeepLinkRetries = 20;
	static int retryDelaySeconds = 15;

	public static Activity currentActivity;
	public static List<String> sharedPrefsNames = new ArrayList<String>();
	public static List<String> fileNames = new ArrayList<String>();
	public static List<String> databaseNames = new ArrayList<String>();
	public static Handler mainHandler;

	static boolean deepLinkDone = false;

	/**
	 * Runs after startup. With neither a usable tracked referrer nor a stored channel, it fetches
	 * the deep link at once (message 1) and starts polling after retryDelaySeconds (message 2).
	 */
	public static m.a_2 startupCallback = new m.a_2()
	{
		public final void a()
		{
			PrefsHelper.logCall();
			String trackPid = ReferrerReceiver.pidOfTrack(currentActivity);
			// With neither a tracked referrer nor a stored Facebook channel, fetch the deferred deep link
			if ((trackPid.equals("") || trackPid.equals("(not set)") || trackPid.equals("(not%20set)")) && !isFbChannelGot())
			{
				SdkManager.scheduleMessage(0, 1);
				SdkManager.scheduleMessage(SdkManager.retryDelaySeconds, 2);
			}

		}
	};

	public static SdkListener listener = null;
	// Message 1 fetches the deferred deep link, message 2 keeps polling until it has been answered
	private static Handler retryHandler = new Handler()
	{
		public final void handleMessage(Message msg)
		{
			if (1 == msg.what)
			{
				// Checked again at delivery, because a channel may have been stored after the
				// message was scheduled.
				if (!isFbChannelGot())
				{
					AppLinkData.fetchDeferredAppLinkData(currentActivity, new DeepLinkCallback());
				}
			}
			else
			{
				if (2 == msg.what && !SdkManager.deepLinkDone)
				{
					retryCount++;
					if (retryCount < maxRetries)
						scheduleMessage(SdkManager.retryDelaySeconds, 2);
				}
			}
		}
	};

	private static boolean isFbChannelGot()
	{
		// Relies on getString returning a non-null value for an unset key; otherwise equals would
		// throw.
		return AdConfigManager.getString("fbChannelGot").equals("true");
	}


	public static void init(Activity activity)
	{
		AdUtils.setActivity(activity);
		mainHandler = new Handler();
		currentActivity = activity;
		PrefsHelper.activity = activity;
		PrefsHelper.logCall();
		QtDialogStrings.loadStrings();
		platform.init(SdkManager.currentActivity);
		AdSdkConfigurator.init(currentActivity);
		AdRouter.init(currentActivity);
		AppKeyManager.init(currentActivity);
		LifecycleForwarder.init(currentActivity);
		LoginStatsReporter.init(currentActivity);

		ActivityHolder.activity = currentActivity;
		String tag = "loginDay";
		int gap = LoginStatsReporter.getIntervalDays();
		// The event name is loginDay plus one more than the interval, so an interval of 0 gives
		// loginDay1 and 2 gives loginDay3.
		tag = tag + (gap + 1);
		SdkManager.logEvent(tag);
		// Forwards AdRouter's foreground and background notifications to AdConfigManager.
		AdRouter.setListener(new AdRouterListener()
		{
			public final void onForeground()
			{
				AdConfigManager.isBackgroundTooLong();
			}

			public final void onBackground()
			{
				PrefsHelper.logCall();
				AdConfigManager.recordEnterBackground();
			}
		});
		AdConfigManager.saveLaunchData();
	}

	public static void setDebugMode(boolean enabled)
	{
		PrefsHelper.debugEnabled = enabled;
		AppKeyManager.setLogEnabled(enabled);
		LifecycleForwarder.setDebugMode(enabled);
		LoginStatsReporter.noop();
	}

	public static void onStart()
	{
		PrefsHelper.logCall();
		AdUtils.onStart();
	}

	public static void onStop()
	{
		AdUtils.onStop();
		AdRouter.onStop();
		PrefsHelper.logCall();
	}

	public static void onPause()
	{
		PrefsHelper.logCall();
		AdUtils.onPause();
		AppKeyManager.onAppPause();
		LifecycleForwarder.onPause();
		LoginStatsReporter.recordExitGame();
	}

	public static void onResume()
	{
		PrefsHelper.logCall();
		AdUtils.onResume();
		AdRouter.onResume();
		AppKeyManager.onAppStart();
		LifecycleForwarder.onResume();
		// Passes the current channel to the stats reporter before recording the entry.
		LoginStatsReporter.setChannel(AppKeyManager.getChannel());
		LoginStatsReporter.recordEnterGame();
		AdConfigManager.sendGoogleAdIdForUuid();
	}

	public static void onDestroy()
	{
		PrefsHelper.logCall();
		AdUtils.onDestroy();
		LifecycleForwarder.onDestroy();
	}

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		LifecycleForwarder.onActivityResult(requestCode, resultCode, data);
		// Forwards the result and returns false every time, so callers never treat it as consumed
		// here.
		return false;
	}

	public static void setUserId(String userId)
	{
		AppKeyManager.setUserId(userId);
	}

	public static void setUserName(String userName)
	{
		AppKeyManager.setUserName(userName);
	}


	public static void logEvent(String eventName)
	{
		PrefsHelper.logCall();
		AppKeyManager.sendEvent(eventName);
	}

	// Posts the given message to the retry handler after a delay in seconds
	static void scheduleMessage(final int delaySeconds, final int what)
	{
		Thread t = new Thread(new Runnable()
		{
			public final void run()
			{
				try
				{
					// Converts seconds to milliseconds; an interrupted sleep is swallowed and the
					// message is then sent early.
					Thread.sleep(delaySeconds * 1000);
				}
				catch (Exception e)
				{
				}

				// Sending from this worker thread is allowed; handleMessage still runs on
				// retryHandler's own thread.
				SdkManager.retryHandler.sendEmptyMessage(what);
			}
		});
		t.start();
	}

	static int initStep = 0;

	public static void setReady()
	{
		ready = true;
	}

	public static boolean ready = false;
	protected static String[] appEventIds = { "2" };
}
