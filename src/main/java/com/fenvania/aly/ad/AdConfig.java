/*
 * Process-wide, public and non-final ad settings: the waterfalls read these ids when their slots
 * are built, so a later change reaches only slots created afterwards, as
 * FbRewardedVideoAdProxyTest does when it changes fbRewardedVideoId before building a new slot.
 */
package com.fenvania.aly.ad;

/**
 * The ad networks' ids. Replace each placeholder with the id from the network's dashboard.
 */
public class AdConfig {

    public static String admobAppId = "YOUR_ADMOB_APP_ID";
    public static String admobRewardedVideoId = "YOUR_ADMOB_REWARDED_VIDEO_ID";
    public static String admobRewardedVideoId2 = "YOUR_ADMOB_REWARDED_VIDEO_ID_2";
    public static String admobRewardedVideoId3 = "YOUR_ADMOB_REWARDED_VIDEO_ID_3";
    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

    /**
     * The tests pair fbRewardedVideoId with the Facebook slot of adIndex 1 and fbRewardedVideoId2
     * to 6 with the slot of the matching adIndex.
     */
    public static String fbRewardedVideoId = "YOUR_FB_REWARDED_VIDEO_ID";
    public static String fbRewardedVideoId2 = "YOUR_FB_REWARDED_VIDEO_ID_2";
    public static String fbRewardedVideoId3 = "YOUR_FB_REWARDED_VIDEO_ID_3";
    public static String fbRewardedVideoId4 = "YOUR_FB_REWARDED_VIDEO_ID_4";
    public static String fbRewardedVideoId5 = "YOUR_FB_REWARDED_VIDEO_ID_5";
    public static String fbRewardedVideoId6 = "YOUR_FB_REWARDED_VIDEO_ID_6";
    public static String fbInterstitialId = "YOUR_FB_INTERSTITIAL_ID";

    public static String unityAppId = "YOUR_UNITY_GAME_ID";
    public static String unityRewardedVideoId = "YOUR_UNITY_REWARDED_VIDEO_PLACEMENT";
    public static String unityInterstitialId = "YOUR_UNITY_INTERSTITIAL_PLACEMENT";

    /**
     * Tags each AdProxy callback with the network that raised it.
     */
    public enum AdSource {
        ADMOB, FACEBOOK, UNITY
    }
}
