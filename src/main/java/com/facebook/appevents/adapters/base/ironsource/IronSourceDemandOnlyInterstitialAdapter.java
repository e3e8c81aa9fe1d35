/*
 * Loads and shows IronSource demand-only interstitials for the instance id adId by driving the SDK
 * object from s.a() directly. loadAd checks two SDK flags, hands the instance to sdk.b and reports
 * loading. The ready or failed result comes back later through the interstitial listener that
 * IronSourceDemandOnlyListenerAdapter registers, keyed by instance id. show requires isLoaded(),
 * checks the same flags again, picks a placement and checks its capping, records it on sdk.b and
 * then calls sdk.b.b. Each refusal either calls notifyAdClosed here or passes a show failure to
 * sdk.e_3.
 */
package com.facebook.appevents.adapters.base.ironsource;

import android.text.TextUtils;

import com.facebook.appevents.a.adapters.AdAdapter;
import com.ironsource.c.b.d_2;
import com.ironsource.c.e.i;
import com.ironsource.c.h.e;
import com.ironsource.c.h.h;
import com.ironsource.c.o;
import com.ironsource.c.s;

import org.json.JSONObject;

/**
 * 广告适配器 - IronSource 插页 广告
 */
public final class IronSourceDemandOnlyInterstitialAdapter extends AdAdapter {
    public IronSourceDemandOnlyInterstitialAdapter() {
    }

    @Override
    public final void loadAd() {
        // Without canLoad() the call does nothing at all, not even a notice.
        if (canLoad()) {
            String instanceId = adId;
            s sdk = s.a();
            String apiCall = "loadISDemandOnlyInterstitial(" + instanceId + ")";
            // The attempt is logged through sdk.d before any check, so refused calls are recorded
            // too.
            sdk.d.a(com.ironsource.c.d.c_2.a_2.API, apiCall, 1);
            try {
                // The SDK must be in demand-only mode (i) and initialized (j). If either is false
                // nothing is loaded and the load error is reported.
                if (!sdk.i) {
                    sdk.d.a(com.ironsource.c.d.c_2.a_2.API,
                            "Interstitial was initialized in mediation mode. Use loadInterstitial instead", 3);
                    notifyAdLoadError("Interstitial was initialized in mediation mode");
                    return;
                } else if (!sdk.j) {
                    sdk.d.a(com.ironsource.c.d.c_2.a_2.API, "init() must be called before loadInterstitial()", 3);
                    notifyAdLoadError("init() must be called before loadInterstitial()");
                    return;
                } else {
                    // This is the only path that reaches notifyAdLoading. Each refusal and each
                    // thrown error returns first, so a failed load never also reports loading.
                    sdk.b.a(instanceId);
                }
            } catch (Throwable ex) {
                // Any Throwable, not only an Exception, lands here, and its string becomes the
                // load error message.
                sdk.d.a(com.ironsource.c.d.c_2.a_2.API, apiCall, ex);
                notifyAdLoadError(String.valueOf(ex));
                return;
            }
            notifyAdLoading();
        }
    }

    @Override
    public final boolean isLoaded() {
        // The SDK is asked only when the base state says loaded. Both checks must pass.
        return super.isLoaded() && s.a().c(adId);
    }

    @Override
    public final void show() {
        if (isLoaded()) {
            // The showing notice goes out before any SDK check; a refusal of the sdk.i check just
            // below then closes the ad here.
            notifyAdShowing();
            String instanceId = adId;
            s sdk = s.a();
            String apiCall = "showISDemandOnlyInterstitial(" + instanceId + ")";
            sdk.d.a(com.ironsource.c.d.c_2.a_2.API, apiCall, 1);
            try {
                if (!sdk.i) {
                    sdk.d.a(com.ironsource.c.d.c_2.a_2.API,
                            "Interstitial was initialized in mediation mode. Use showInterstitial instead", 3);
                    notifyAdClosed();
                    return;
                }
                // A failed check reports a show failure to the SDK listener, which closes the ad.
                if (!sdk.j()) {
                    sdk.e_3.b(instanceId,
                            e.a("showISDemandOnlyInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                            "Interstitial"));
                    return;
                }
                // Nothing is shown unless a default placement exists. If there is none, the ad is
                // closed.
                i defaultPlacement = sdk.f.c.b.h;
                if (defaultPlacement != null) {
                    String placementName = defaultPlacement.b;
                    // Example: instanceId "5" with placement name "P" logs
                    // showISDemandOnlyInterstitial(5 , P), and a null name logs
                    // showISDemandOnlyInterstitial(5).
                    String placementCall = new StringBuilder("showISDemandOnlyInterstitial(").append(instanceId)
                            .append(placementName == null ? ")" : " , " + placementName + ")").toString();
                    sdk.d.a(com.ironsource.c.d.c_2.a_2.API, placementCall, 1);
                    try {
                        if (!sdk.i) {
                            sdk.d.a(com.ironsource.c.d.c_2.a_2.API,
                                    "Interstitial was initialized in mediation mode. Use showInterstitial instead", 3);
                            return;
                        }
                        if (!sdk.j()) {
                            sdk.e_3.b(instanceId,
                                    e.a("showISDemandOnlyInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                                    "Interstitial"));
                            return;
                        }
                        // The lookup uses the default placement's own name, so a miss falls back
                        // to that same default held in sdk.f.c.b.h.
                        i placement = sdk.f.c.b.a(placementName);
                        i validPlacement = null;
                        // 查找可用的展示位置并检查频次限制
                        placementCheck: {
                            if (placement == null) {
                                sdk.d.a(com.ironsource.c.d.c_2.a_2.API,
                                        "Placement is not valid, please make sure you are using the right placements, using the default placement.",
                                        3);
                                placement = sdk.f.c.b.h;
                                if (placement == null) {
                                    sdk.d.a(com.ironsource.c.d.c_2.a_2.API,
                                            "Default placement was not found, please make sure you are using the right placements.",
                                            3);
                                    // Leaving the labelled block with validPlacement still null
                                    // sends the flow to notifyAdClosed below.
                                    break placementCheck;
                                }
                            }
                            // The numeric status is only used to build the message; what follows
                            // depends on whether that message is empty.
                            int cappingStatus = sdk.f(placement.b);
                            String cappingMessage = s.a(placement.b, cappingStatus);
                            // A non-empty capping message means the placement is capped. The show
                            // failure goes to the listener, no ad is shown and the ad is closed.
                            if (!TextUtils.isEmpty(cappingMessage)) {
                                sdk.d.a(com.ironsource.c.d.c_2.a_2.API, cappingMessage, 1);
                                // The capped placement is stored on sdk.e_3 before the failure is
                                // passed to it.
                                sdk.e_3.h_3 = placement;
                                sdk.e_3.d(e.c("Interstitial", cappingMessage));
                            } else {
                                validPlacement = placement;
                            }
                        }
                        if (validPlacement != null) {
                            // An SDK event is built from h.a(true) and sent before the placement
                            // is recorded and the show call runs.
                            JSONObject eventData = h.a(true);
                            com.ironsource.b.b_2 event = new com.ironsource.b.b_2(2100, eventData);
                            d_2.d().a(event);
                            // The chosen placement is stored on sdk.b (field z, and w.h_3 when v
                            // is false) before sdk.b.b(instanceId) runs, so it is set for that
                            // call.
                            o interstitialManager = sdk.b;
                            interstitialManager.z = validPlacement;
                            if (!interstitialManager.v) {
                                interstitialManager.w.h_3 = validPlacement;
                            }
                            sdk.b.b(instanceId);
                        } else {
                            notifyAdClosed();
                        }
                        return;
                    } catch (Exception ex) {
                        // An exception in the placement step is handed to sdk.e_3 as the same show
                        // failure the outer catch uses, with no notifyAdClosed here.
                        sdk.d.a(com.ironsource.c.d.c_2.a_2.API, placementCall, ex);
                        sdk.e_3.b(instanceId,
                                e.a("showISDemandOnlyInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                                "Interstitial"));
                        return;
                    }
                }
                notifyAdClosed();
                return;
            } catch (Exception ex) {
                sdk.d.a(com.ironsource.c.d.c_2.a_2.API, apiCall, ex);
                sdk.e_3.b(instanceId,
                        e.a("showISDemandOnlyInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                        "Interstitial"));
                return;
            }
        }
        // A show requested while isLoaded() is false closes at once, without the showing notice.
        notifyAdClosed();
    }
}
