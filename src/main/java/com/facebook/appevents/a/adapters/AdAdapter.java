/*
 * Base for one ad slot: it holds the slot's activity, key, unit id and type, tracks an AdState,
 * and relays SDK events to the native game layer. Subclasses call a notify method from SDK
 * callbacks. Most of those methods update state on the calling thread. Each one then posts a
 * Runnable to the Cocos2d-x GL thread, and that Runnable calls the matching AdJniHelper entry with
 * the adapter key and, for most events, the ad id. canLoad and isReadyToShow read that state to
 * gate loading and showing. The lifecycle and display methods here do nothing; subclasses override
 * them.
 */
package com.facebook.appevents.a.adapters;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.a.AdJniHelper;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdAdapter {
    protected Activity activity;
    public String adId;
    protected String adapterKey;
    protected int adType;
    /**
     * Starts at Inited, not Initing, so canLoad() allows a first load right after construction.
     */
    protected AdState state = AdState.Inited;

    public enum AdState
    {
        Initing,
        Inited,
        Loading,
        Loaded,
        Error,
        Showing,
        Closed
    }
    /**
     * Only stores its arguments; call it before any load or notify so adapterKey and adId are set
     * for the native callbacks.
     */
    public void init(Activity activity, String adapterKey,String adId,int adType)
    {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adId;
        this.adType = adType;

    }

    public final int getAdType() { return adType; }

    public boolean isLoaded()
    {
        return this.state == AdState.Loaded;
    }

    /**
     * Resets the slot to Inited from any state except Initing, which it leaves as is; e.g. Loaded
     * becomes Inited, so isLoaded() turns false and canLoad() true.
     */
    public final void cancelReady() {
        if(this.state != AdState.Initing)
        {
            new StringBuilder("cancelReady_adapterKey:").append(this.adapterKey).append(",state:").append(this.state);
            PrefsHelper.log();
            this.state = AdState.Inited;
        }
    }

    /**
     * Unlike cancelReady(), forces Inited from every state, Initing included.
     */
    public final void setInited() {
            new StringBuilder("setinited_adapterKey:").append(this.adapterKey).append(",state:").append(this.state);
            PrefsHelper.log();
            this.state =  AdState.Inited;
    }


    public String getNativeAdContent(){return "";}
    public void loadAd(){}
    public void showBanner(){}

    public void show() {
    }

    /**
     * By default this just shows the ad. alpha is ignored here; subclasses may use it.
     */
    public void showWithAlpha(float alpha) {
        show();
    }

    public void hide() {

    }

    public void resume() {

    }
    public void pause() {

    }
    public void destroy() {

    }


    /**
     * Blocks a new load while initing, loading, loaded or showing; Inited, Error and Closed allow
     * one, so a failed or finished slot can load again.
     */
    protected final boolean canLoad()
    {
        switch(this.state)
        {
            case Initing:
            case Loaded:
            case Loading:
            case Showing:
                return false;
        }
        return true;
    }
    /**
     * Only Loaded passes; Showing returns false, so a second show while one is on screen is
     * refused.
     */
    protected final boolean isReadyToShow()
    {
        switch(this.state)
        {
            case Loaded:
                return true;
        }
        return false;
    }

    public final void notifyAdLoading()
    {
        new StringBuilder("onSdkAdStartLoading_adapterKey:").append(this.adapterKey).append(",lastState:").append(this.state);
        PrefsHelper.log();
        this.state = AdState.Loading;
        // State is set before posting, so a canLoad() or isLoaded() call right after already sees
        // Loading even before the native side hears of it.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public final void run() {
                AdJniHelper.nativeOnAdStartLoading(AdAdapter.this.adapterKey);
            }
        });
    }
    public final void notifyAdLoaded()
    {
        new StringBuilder("onSdkAdLoaded_adapterKey:").append(this.adapterKey).append(",lastState:").append(this.state);
        PrefsHelper.log();
        this.state = AdState.Loaded;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public final void run() {
                AdJniHelper.nativeOnAdLoaded(AdAdapter.this.adapterKey);
            }
        });
    }

    /**
     * error is final so the Runnable can capture it; it reaches native code as given.
     */
    public final void notifyAdLoadError(final String error) {
        new StringBuilder("onSdkAdLoadError_adapterKey:").append(this.adapterKey).append(",lastState:").append(this.state);
        PrefsHelper.log();
        this.state = AdState.Error;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public final void run() {
                AdJniHelper.nativeOnAdLoadError(AdAdapter.this.adapterKey , error);
            }
        });
    }

    /**
     * Sets the same Error state as notifyAdLoadError, but reports through a separate native entry,
     * with adId instead of an error text.
     */
    public final void notifyLoadFailed() {
        this.state = AdState.Error;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public final void run() {
                AdJniHelper.nativeOnChangeLoadedState2Failed(AdAdapter.this.adapterKey , adId);
            }
        });
    }

    /**
     * Leaves state unchanged and only forwards the event with the adapter key.
     */
    public final void notifyAdContinue()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public final void run() {
                AdJniHelper.onSdkAdContinue(AdAdapter.this.adapterKey);
            }
        });
    }

    public final void notifyAdShowing()
    {
        new StringBuilder("onSdkAdShowing_adapterKey:").append(this.adapterKey).append(",lastState:").append(this.state);
        PrefsHelper.log();
        this.state = AdState.Showing;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public final void run() {
                AdJniHelper.nativeOnAdShow(AdAdapter.this.adapterKey,adId);
            }
        });
    }

    public final void notifyAdClosed()
    {
        new StringBuilder("error_onSdkAdClosed_adapterKey:").append(this.adapterKey).append(",adId:").append(adId).append(",lastState:")
                .append(this.state);
        PrefsHelper.log();
        this.state = AdState.Closed;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public final void run() {
                AdJniHelper.nativeOnAdClosed(AdAdapter.this.adapterKey , adId);
            }
        });
    }

    /**
     * Clicks do not change state, so a slot stays Showing after a click.
     */
    public final void notifyAdClicked()
    {
        new StringBuilder("onSdkAdClicked_adapterKey:").append(this.adapterKey).append(",lastState:").append(this.state);
        PrefsHelper.log();
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public final void run() {
                AdJniHelper.nativeOnAdClicked(AdAdapter.this.adapterKey,adId);
            }
        });
    }

    /**
     * Also ends the slot as Closed; callers send either this or notifyAdClosed when an ad closes,
     * and both allow a reload.
     */
    public final void notifyRewardGot()
    {
        new StringBuilder("onSdkVideoAdRewardGot_adapterKey:").append(this.adapterKey).append(",lastState:").append(this.state);
        PrefsHelper.log();
        this.state = AdState.Closed;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public final void run() {
                AdJniHelper.nativeOnVideoAdRewardGot(AdAdapter.this.adapterKey,adId);
            }
        });
    }

    /**
     * No state change; asks native code to pause the game, e.g. when an ad opens full screen or
     * the user leaves the app.
     */
    public final void notifyPauseGame() {
        new StringBuilder("onPauseGameByAd_adapterKey:").append(this.adapterKey).append(",lastState:").append(this.state);
        PrefsHelper.log();
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public final void run() {
                AdJniHelper.nativeOnPauseGameByAd(AdAdapter.this.adapterKey,adId);
            }
        });
    }
}
