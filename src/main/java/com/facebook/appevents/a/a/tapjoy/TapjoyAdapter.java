/*
 * Connects the Tapjoy SDK for the platform and acts as the shared TJPlacementListener for the
 * placements that TapjoyVideoAdapter creates. Each placement callback looks up the AdAdapter
 * registered under the placement name in the inherited adapters map and forwards load, load-error
 * and dismissal events; names with no registered adapter are ignored. The static connected flag is
 * lowered at init and raised on connect success, when every registered adapter is marked inited.
 * The static rewardGranted flag carries video completion from the video listener into
 * onContentDismiss.
 */
package com.facebook.appevents.a.a.tapjoy;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public final class TapjoyAdapter extends AdPlatformAdapter implements TJPlacementListener {
    /**
     * Starts true and is only lowered by init; TapjoyVideoAdapter reads it to choose between the
     * Inited and Initing states.
     */
    public static boolean connected = true;
    // Set when a video completes; decides between reward and close on dismiss
    public static boolean rewardGranted = false;

    @Override
    public final void init(Activity activity, int adPlatform, String appId) {

        super.init(activity,adPlatform,appId);
        // Lowered before the asynchronous connect, so video adapters created while it is pending
        // start in Initing and wait for setInited.
        connected = false;
        new StringBuilder("int_adPlatform:").append(adPlatform).append(",idList:").append(appId);
        PrefsHelper.log();
        Hashtable connectFlags = new Hashtable();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
        Tapjoy.connect(activity, appId, connectFlags, new TJConnectListener() {
            public final void onConnectSuccess() {
                PrefsHelper.log();
                connected = true;
                // Adapters registered after this point never get setInited from here; they see
                // connected as true and start Inited instead.
                for (String id : adapters.keySet()) {
                    adapters.get(id).setInited();
                }
            }

            // On failure connected stays false, so waiting adapters stay in Initing.
            public final void onConnectFailure() {
                PrefsHelper.log();
            }
        });
        // Starts the Tapjoy activity session after connect is requested; placements are made by
        // the video adapters.
        onStart();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Tapjoy.onActivityStart(activity);
    }

    @Override
    public final void onStop() {
        // The Tapjoy session is ended before super.onStop, the reverse of onStart, which calls
        // super first.
        Tapjoy.onActivityStop(activity);
        super.onStop();
    }

    @Override
    public final void onRequestSuccess(TJPlacement tjPlacement) {
        String name = tjPlacement.getName();
        new StringBuilder("id:").append(name).append(",onRequestSuccess");
        PrefsHelper.log();
    }

    @Override
    public final void onRequestFailure(TJPlacement tjPlacement, TJError error) {
        String name = tjPlacement.getName();
        new StringBuilder("id:").append(name).append(",onRequestFailure:").append(error.message);
        PrefsHelper.log();
        // The error message is handed on as the load error text of the matching adapter.
        if (adapters.containsKey(name)) {
            adapters.get(name).notifyAdLoadError(error.message);
        }
    }

    @Override
    public final void onContentReady(TJPlacement tjPlacement) {
        String name = tjPlacement.getName();
        // Readiness is pushed to the adapter here; TapjoyVideoAdapter.isLoaded still checks the
        // placement itself.
        if (adapters.containsKey(name)) {
            adapters.get(name).notifyAdLoaded();
        }
        new StringBuilder("id:").append(name).append(",onContentReady");
        PrefsHelper.log();
    }

    @Override
    public final void onContentShow(TJPlacement tjPlacement) {
        String name = tjPlacement.getName();
        new StringBuilder("id:").append(name).append("onContentShow");
        PrefsHelper.log();
    }

    @Override
    public final void onContentDismiss(TJPlacement tjPlacement) {
        String name = tjPlacement.getName();
        new StringBuilder("id:").append(name).append("onContentDismiss");
        PrefsHelper.log();
        if (adapters.containsKey(name)) {
            // The flag is shared by all placements. Example: a completed video sets it true, so
            // this dismiss reports a reward and clears it; a video closed early leaves it false
            // and the dismiss reports a close.
            if (rewardGranted) {
                adapters.get(name).notifyRewardGot();
            } else {
                adapters.get(name).notifyAdClosed();
            }
            // Cleared only when the name matched an adapter, so the next dismiss starts from
            // false.
            rewardGranted=false;
        }

    }

    @Override
    public final void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
        String name = tjPlacement.getName();
        new StringBuilder("id:").append(name).append("onPurchaseRequest");
        PrefsHelper.log();
    }

    @Override
    public final void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {
        String name = tjPlacement.getName();
        new StringBuilder("id:").append(name).append("onRewardRequest:").append(itemId).append(",i:").append(quantity);
        PrefsHelper.log();
    }
}
