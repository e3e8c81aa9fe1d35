/*
 * Wraps one Tapjoy placement, named by adId, as an AdAdapter. init picks the start state from
 * TapjoyAdapter.connected, fetches the platform adapter that AdUtils returns for 8, casts it to
 * TapjoyAdapter and creates the placement with it as listener, so request, ready and dismiss
 * callbacks reach this adapter through that shared object. loadAd requests content, and both
 * isLoaded and show need the placement's content to be available and ready. The placement's own
 * video listener sets the shared reward flag on completion, which the platform adapter reads when
 * the ad is dismissed.
 */
package com.facebook.appevents.a.a.tapjoy;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.a.AdUtils;
import com.facebook.appevents.a.adapters.AdAdapter;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

public final class TapjoyVideoAdapter extends AdAdapter {

    /**
     * Stays null when the platform adapter is missing, which leaves loadAd doing nothing.
     */
    TJPlacement placement = null;
    /**
     * The shared TapjoyAdapter that receives this placement's request and content callbacks.
     */
    TapjoyAdapter listener = null;

    @Override
    public final void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);

        // Initing adapters are moved on by TapjoyAdapter when its connect succeeds.
        if (TapjoyAdapter.connected) {
            state = AdAdapter.AdState.Inited;
        }else{
            state = AdAdapter.AdState.Initing;
        }


        AdPlatformAdapter adPlatformAdapter = AdUtils.getAdPlatformAdapter(8);
        if(adPlatformAdapter==null){
            return;
        }

        // The cast throws ClassCastException if AdUtils returns another adapter type for 8.
        listener = (TapjoyAdapter) adPlatformAdapter;
        "createtapjoy:".concat(String.valueOf(adId));
        PrefsHelper.log();
        // adId is used as the placement name, so the platform callbacks find this adapter by it.
        placement = Tapjoy.getPlacement(adId, listener);
        placement.setVideoListener(new TJPlacementVideoListener() {
            @Override
            public final void onVideoStart(TJPlacement tjPlacement) {
                String name = tjPlacement.getName();
                new StringBuilder("id:").append(name).append("onVideoStart");
                PrefsHelper.log();
            }

            @Override
            public final void onVideoError(TJPlacement tjPlacement, String message) {
                String name = tjPlacement.getName();
                new StringBuilder("id:").append(name).append("onVideoError:").append(message);
                PrefsHelper.log();
            }

            @Override
            public final void onVideoComplete(TJPlacement tjPlacement) {
                String name = tjPlacement.getName();
                new StringBuilder("id:").append(name).append("onVideoComplete");
                PrefsHelper.log();
                // Set before the dismiss callback so that TapjoyAdapter.onContentDismiss reports a
                // reward instead of a close.
                TapjoyAdapter.rewardGranted = true;
                notifyPauseGame();
            }
        });
    }

    @Override
    public final void loadAd() {
        if (placement != null) {
            placement.requestContent();
        }
    }

    @Override
    public final boolean isLoaded() {
        // Without a placement (no platform adapter) there is nothing to log and nothing is loaded.
        if (placement != null) {
            new StringBuilder("state:").append(state).append(",isContentAvailable():").append(placement.isContentAvailable())
                    .append(",isContentReady:").append(placement.isContentReady());
            PrefsHelper.log();
        }

        // All four checks must hold; for example, a ready base state with content available but
        // not yet ready still returns false.
        return super.isLoaded()&&placement!=null && placement.isContentAvailable() && placement.isContentReady();
    }

    @Override
    public final void show() {
        // Every failed check falls through to notifyAdClosed, so each call either shows the
        // content or reports a close.
        if (isReadyToShow()) {
            if (placement != null) {
                if (placement.isContentAvailable() && placement.isContentReady()) {
                    notifyAdShowing();
                    placement.showContent();
                    return;
                }
            }
        }
        notifyAdClosed();
    }
}
