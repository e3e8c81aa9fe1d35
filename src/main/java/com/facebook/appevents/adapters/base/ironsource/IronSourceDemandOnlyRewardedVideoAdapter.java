/*
 * Checks the availability of, and shows, IronSource demand-only rewarded videos for the instance
 * id adId through the SDK object from s.a(). loadAd reports the result of s.a().b(adId) at once.
 * Later availability changes arrive through the listener in IronSourceDemandOnlyListenerAdapter,
 * which also reports the reward or close when the video ends. show follows the same steps as the
 * interstitial adapter, but against sdk.a and the rewarded placements in sdk.f.c.a.
 */
package com.facebook.appevents.adapters.base.ironsource;

import android.text.TextUtils;

import com.facebook.appevents.a.adapters.AdAdapter;
import com.ironsource.c.b.g;
import com.ironsource.c.e.l;
import com.ironsource.c.h.e;
import com.ironsource.c.h.h;
import com.ironsource.c.s;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告适配器 - IronSource 视频广告
 */
public final class IronSourceDemandOnlyRewardedVideoAdapter extends AdAdapter {
    public IronSourceDemandOnlyRewardedVideoAdapter() {
    }

    @Override
    public final void loadAd() {
        if (s.a().b(adId)) {//检查视频广告的可使用性
            notifyAdLoaded();
        } else {
            // An unavailable video gives a load error with an empty message, the same message the
            // listener sends when availability turns false.
            notifyAdLoadError("");
        }
    }

    @Override
    public final boolean isLoaded() {
        // isLoaded is false once s.a().b(adId) returns false, even if the base state still says
        // loaded.
        return super.isLoaded() && s.a().b(adId);
    }

    @Override
    public final void show() {
        if (isLoaded()) {
            // The showing notice goes out before any SDK check; a refusal of the sdk.h_3 check
            // just below then closes the ad here.
            notifyAdShowing();
            String instanceId = adId;
            s sdk = s.a();
            String apiCall = "showISDemandOnlyRewardedVideo(" + instanceId + ")";
            sdk.d.a(com.ironsource.c.d.c_2.a_2.API, apiCall, 1);
            try {
                // This adapter checks sdk.h_3 and sdk.i(), where the interstitial adapter checks
                // sdk.i and sdk.j().
                if (!sdk.h_3) {
                    sdk.d.a(com.ironsource.c.d.c_2.a_2.API,
                            "Rewarded Video was initialized in mediation mode. Use showRewardedVideo instead", 3);
                    notifyAdClosed();
                    return;
                }
                if (!sdk.i()) {
                    sdk.e_3.a_(instanceId,
                            e.a("showISDemandOnlyRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                            "Rewarded Video"));
                    return;
                }
                // Nothing is shown unless the rewarded placements have a default in sdk.f.c.a.h;
                // without one the flow drops to notifyAdClosed below.
                l defaultPlacement = sdk.f.c.a.h;
                if (defaultPlacement != null) {
                    String placementName = defaultPlacement.b;
                    // Example: instanceId "5" and placement name "P" log
                    // showISDemandOnlyRewardedVideo(5 , P), and a null name logs
                    // showISDemandOnlyRewardedVideo(5).
                    String placementCall = new StringBuilder("showISDemandOnlyRewardedVideo(").append(instanceId)
                            .append(placementName == null ? ")" : " , " + placementName + ")").toString();
                    sdk.d.a(com.ironsource.c.d.c_2.a_2.API, placementCall, 1);
                    try {
                        if (!sdk.h_3) {
                            sdk.d.a(com.ironsource.c.d.c_2.a_2.API,
                                    "Rewarded Video was initialized in mediation mode. Use showRewardedVideo instead",
                                    3);
                            return;
                        }
                        if (!sdk.i()) {
                            sdk.e_3.a_(instanceId,
                                    e.a("showISDemandOnlyRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                                    "Rewarded Video"));
                            return;
                        }
                        // Looked up by the default's own name, so a miss falls back to that same
                        // default.
                        l placement = sdk.f.c.a.a(placementName);
                        l validPlacement = null;
                        // 查找可用的展示位置并检查频次限制
                        placementCheck: {
                            if (placement == null) {
                                sdk.d.a(com.ironsource.c.d.c_2.a_2.API,
                                        "Placement is not valid, please make sure you are using the right placements, using the default placement.",
                                        3);
                                placement = sdk.f.c.a.h;
                                if (placement == null) {
                                    sdk.d.a(com.ironsource.c.d.c_2.a_2.API,
                                            "Default placement was not found, please make sure you are using the right placements.",
                                            3);
                                    break placementCheck;
                                }
                            }
                            // The capping status is computed from the placement and sdk.g_3, the
                            // activity that IronSourceDemandOnlyListenerAdapter.onResume assigns.
                            int cappingStatus = com.ironsource.c.h.b_2.b(sdk.g_3, placement);
                            String cappingMessage = s.a(placement.b, cappingStatus);
                            // A non-empty message means the placement is capped. The failure goes
                            // to sdk.e_3.e, nothing is shown, and validPlacement stays null, so
                            // the ad is closed below.
                            if (!TextUtils.isEmpty(cappingMessage)) {
                                sdk.d.a(com.ironsource.c.d.c_2.a_2.API, cappingMessage, 1);
                                sdk.e_3.e(e.c("Rewarded Video", cappingMessage));
                            } else {
                                validPlacement = placement;
                            }
                        }
                        if (validPlacement != null) {
                            JSONObject eventData = h.a(true);
                            try {
                                // A JSONException here is only printed; the event is still sent
                                // without the placement name, and the show goes on.
                                eventData.put("placement", validPlacement.b);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            com.ironsource.b.b_2 event = new com.ironsource.b.b_2(2, eventData);
                            g.d().a(event);
                            // The placement is stored on sdk.a before sdk.a.a(instanceId, name)
                            // runs, so it is set for that call.
                            sdk.a.z = validPlacement;
                            sdk.a.a(instanceId, validPlacement.b);
                        } else {
                            notifyAdClosed();
                        }
                        return;
                    } catch (Exception ex) {
                        // Exceptions from the placement step go to sdk.e_3.a_ as the same show
                        // failure the outer catch reports.
                        sdk.d.a(com.ironsource.c.d.c_2.a_2.API, placementCall, ex);
                        sdk.e_3.a_(instanceId,
                                e.a("showISDemandOnlyRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                                "Rewarded Video"));
                        return;
                    }
                }
                notifyAdClosed();
                return;
            } catch (Exception ex) {
                sdk.d.a(com.ironsource.c.d.c_2.a_2.API, apiCall, ex);
                sdk.e_3.a_(instanceId,
                        e.a("showISDemandOnlyRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                        "Rewarded Video"));
                return;
            }
        }
        // Reached only when the video is not available. Guard failures above close the ad
        // themselves or through the listener's show failure.
        notifyAdClosed();
    }
}
