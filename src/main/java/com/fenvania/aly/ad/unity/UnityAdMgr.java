/*
 * Connects the game to the Unity Ads SDK. init fills fixed analytics parameters and, eight seconds
 * later, initializes the SDK on the main activity's UI thread with one listener for every
 * placement. showAds, or UnityInterstitialProxy.show, records in videoType which kind of ad is
 * playing, and the listener reads it when playback ends. Fill, show, reward and error events go to
 * AnalyzeMgr through static parameter maps that these methods update in place.
 */
package com.fenvania.aly.ad.unity;

import com.fenvania.aly.ActivityUtils;
import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.analysis.EventName;
import com.fenvania.aly.utils.LogUtil;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class UnityAdMgr {

    private static final String TAG = "UnityAdMgr";
    /**
     * Kind of the most recent show, read by onUnityAdsFinish; null until a show sets it.
     */
    public static Type videoType;

    /**
     * Parameters for the rewarded placement's events, with mapError adding the SDK error cause;
     * the _i maps serve other placements, whose id is filled in per event.
     */
    static HashMap<String, String> map = new HashMap<>();
    static HashMap<String, String> mapError = new HashMap<>();
    static HashMap<String, String> map_i = new HashMap<>();
    static HashMap<String, String> mapError_i = new HashMap<>();

    public UnityAdMgr() {
    }

    public enum Type {
        Intertitial, Incentivized;
    }

    public static void init() {
        map.put(EventName.EventAdKey._Ad_Source, "unity");
        map.put(EventName.EventAdKey._Ad_Id, AdConfig.unityRewardedVideoId);
        mapError.put(EventName.EventAdKey._Ad_Source, "unity");
        mapError.put(EventName.EventAdKey._Ad_Id, AdConfig.unityRewardedVideoId);
        map_i.put(EventName.EventAdKey._Ad_Source, "unity");
        mapError_i.put(EventName.EventAdKey._Ad_Source, "unity");

        // Timer.schedule with a delay runs the task once, 8000 ms later, and the task posts the
        // SDK call to the UI thread of ActivityUtils.getMainActivity().
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ActivityUtils.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e(TAG, "SgsAd initsdk unity");
                        UnityAds.initialize(ActivityUtils.getMainActivity(), AdConfig.unityAppId, createUnityAdsListener(), AdMgr.isDebug);
                    }
                });
            }
        };
        timer.schedule(task, 8000);
    }

    static IUnityAdsListener createUnityAdsListener() {
        return new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                LogUtil.e(TAG, "SgsAd onUnityAdsReady unity = " + placementId);
                // Only the configured rewarded placement sets AdMgr.unityAd; any other placement
                // is logged as a separate fill, with its id overwriting the one in map_i.
                if (placementId.equals(AdConfig.unityRewardedVideoId)) {
                    AdMgr.unityAd = true;
                    AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill, map);
                } else {
                    map_i.put(EventName.EventAdKey._Ad_Id, placementId);
                    AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill, map_i);
                }
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                LogUtil.e(TAG, "SgsAd onUnityAdsStart unity = " + placementId);
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                LogUtil.e(TAG, "SgsAd onUnityAdsFinish unity = " + placementId);
                // A reward is given only when playback COMPLETED and the last show was
                // Incentivized. Skipped or errored plays give nothing. An interstitial's end closes
                // it, however it ended.
                if (result == UnityAds.FinishState.COMPLETED && videoType == Type.Incentivized) {
                    LogUtil.e(TAG, "SgsAd onUnityAdsFinish unity rewardedVidowReward = " + placementId);
                    AdMgr.rewardedVidowReward();
                    AnalyzeMgr.getSingleton().LogEvent(EventName._video_reward, map);
                } else if (videoType == Type.Intertitial) {
                    AdMgr.interstitialAdClose();
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                LogUtil.e(TAG, "SgsAd onUnityAdsError unity = " + error + " message : " + message);
                // The cause key is overwritten on each error, and the event goes out under the
                // fill name, so ad_cause is what marks it as a failure.
                mapError.put(EventName.EventAdKey._Ad_Cause, error + "");
                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill, mapError);
            }
        };
    }

    public static boolean canShowAds(String placementId) {
        // Gives false during init's eight-second wait and until the SDK has finished starting.
        if (!UnityAds.isInitialized()) {
            return false;
        } else {
            return UnityAds.isReady(placementId);
        }
    }

    public static void showAds(String placementId, Type type) {
        LogUtil.e(TAG, "SgsAd showAds unity = " + placementId);
        // When the placement is not ready, nothing happens, not even a log event.
        if (UnityAds.isReady(placementId)) {
            // videoType must be set before UnityAds.show so the finish callback routes the result;
            // causeAdLeavingApplication makes AnalyzeMgr skip its resume and pause events while
            // the ad covers the game.
            AdMgr.unityAd = false;
            videoType = type;
            AdMgr.causeAdLeavingApplication = true;
            AdMgr.lastPlayTime = new Date();

            UnityAds.show(ActivityUtils.getMainActivity(), placementId);

            map.put(EventName.EventAdKey._Ad_Id, placementId);
            AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Show, map);
        }
    }

}
