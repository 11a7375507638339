/*
 * Gathers the three networks behind static entry points: init builds the AdMob and Unity managers,
 * six Facebook rewarded slots and the interstitial waterfall, and the show and can-show methods
 * then pick among them in a fixed order. Results go back to the game as JavaScript run on the
 * Cocos GL thread. All state is static, so init must run before any other call, and every slot
 * shares the activity it gets.
 */
package com.fenvania.aly.ad;

import android.app.Activity;
import android.content.Context;

import com.fenvania.aly.ad.admob.AdMobMgr;
import com.fenvania.aly.ad.facebook.FbRewardedVideoAdProxy;
import com.fenvania.aly.ad.unity.UnityAdMgr;
import com.fenvania.aly.utils.LogUtil;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.util.Date;

/**
 * The static hub of the ads, and the Java side that the game calls. The ready flags are set by each slot
 * after its load; the waterfalls ask the networks themselves, since a slot calls judgeLoadToShow() before it
 * sets its flag.
 */
public class AdMgr {

    private static final String TAG = "AdMgr";
    public static boolean isDebug = false;
    public static Activity showAdActivity;
    /** True from an ad's show until the next resume, so that AnalyzeMgr skips the ad's leave and return. */
    public static boolean causeAdLeavingApplication = false;
    public static Date lastPlayTime;
    /** A rewarded video was asked for while none was ready: the next slot that loads shows one. */
    public static boolean loadToShow = false;
    public static boolean googleAd, googleAd2, googleAd3;
    public static boolean fbAD, fbAD2, fbAD3, fbAD4, fbAD5, fbAD6;
    public static boolean unityAd;
    /**
     * Six slots, adIndex 1 to 6 at positions 0 to 5; null until init.
     */
    private static FbRewardedVideoAdProxy[] fbRewardedVideoAdProxies;
    private static InterstitialProxy interstitialProxy;

    public static void init(Activity activity) {
        showAdActivity = activity;
        AdMobMgr.init();
        UnityAdMgr.init();
        fbRewardedVideoAdProxies = new FbRewardedVideoAdProxy[6];
        for (int i = 0; i < fbRewardedVideoAdProxies.length; i++) {
            // The slot's adIndex is its position plus one, so position 5 holds adIndex 6.
            fbRewardedVideoAdProxies[i] = new FbRewardedVideoAdProxy(activity, i + 1);
        }
        interstitialProxy = new InterstitialProxy(activity);
    }

    private static FbRewardedVideoAdProxy readyFbRewardedVideo() {
        // Scans from the last position, so the highest ready adIndex wins: with slots 2 and 4
        // ready, slot 4 is returned; null when none is ready.
        for (int i = fbRewardedVideoAdProxies.length - 1; i >= 0; i--) {
            if (fbRewardedVideoAdProxies[i].isReady()) {
                return fbRewardedVideoAdProxies[i];
            }
        }
        return null;
    }

    public static boolean canShowRewardedVideo() {
        // True exactly when showRewardedVideo would show at once rather than set loadToShow.
        return readyFbRewardedVideo() != null || AdMobMgr.canShowRewardedVideo()
                || UnityAdMgr.canShowAds(AdConfig.unityRewardedVideoId);
    }

    /**
     * Shows the first ready of Facebook (6 down to 1), AdMob and Unity. With none ready, the next load shows
     * one.
     */
    public static void showRewardedVideo() {
        FbRewardedVideoAdProxy fbRewardedVideo = readyFbRewardedVideo();
        if (fbRewardedVideo != null) {
            fbRewardedVideo.show();
        } else if (AdMobMgr.canShowRewardedVideo()) {
            AdMobMgr.showRewardedVideo();
        } else if (UnityAdMgr.canShowAds(AdConfig.unityRewardedVideoId)) {
            UnityAdMgr.showAds(AdConfig.unityRewardedVideoId, UnityAdMgr.Type.Incentivized);
        } else {
            LogUtil.e(TAG, "showRewardedVideo none ready, shows at the next load");
            // Only the flag is set; no retry is scheduled here.
            loadToShow = true;
        }
    }

    /**
     * Runs the full rewarded waterfall again; it neither reads nor clears loadToShow, and with
     * nothing ready it sets the flag once more.
     */
    public static void judgeLoadToShow() {
        showRewardedVideo();
    }

    public static boolean canShowInterstitialAd() {
        // Throws NullPointerException before init, since interstitialProxy is built there.
        return interstitialProxy.isReady();
    }

    public static void showInterstitialAd() {
        interstitialProxy.show();
    }

    public static void rewardedVidowReward() {
        // Both callbacks into the game take no arguments; the script names must match functions on
        // cc.Platform on the JavaScript side.
        evalOnGLThread("cc.Platform.rewardedVideoListener()");
    }

    public static void interstitialAdClose() {
        evalOnGLThread("cc.Platform.interstitialAdCloseListener()");
    }

    private static void evalOnGLThread(final String script) {
        // AppActivity.app must already be set by onCreate; the script is queued, not run, so it
        // reaches the game after this method returns.
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Releases AdMob and each Facebook slot in position order; without an earlier init the loop
     * throws NullPointerException.
     */
    public static void onDestroy(Context context) {
        AdMobMgr.onDestroy(context);
        for (FbRewardedVideoAdProxy fbRewardedVideoAdProxy : fbRewardedVideoAdProxies) {
            fbRewardedVideoAdProxy.onDestroy(context);
        }
    }
}
