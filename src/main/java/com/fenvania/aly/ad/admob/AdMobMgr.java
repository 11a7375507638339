/*
 * Static entry point for rewarded video that owns three tiered rewarded proxies. init() starts the
 * SDK with the configured app id and builds proxies for tiers 1, 2 and 3. Every other method
 * dereferences those static fields, so init() must run first or they throw a NullPointerException.
 * The normal path uses tiers 3 and 2, the low path uses tier 1, and when no chosen tier is ready
 * AdMgr.loadToShow is set so a later successful load can trigger the show.
 */
package com.fenvania.aly.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.j;
import com.fenvania.aly.ActivityUtils;
import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.utils.LogUtil;

public class AdMobMgr
{
    private static final String TAG = "AdMobMgr";
    public static final String Ad_source = "Admob";
    private static AdMobRewardedVideoAdProxy rewardedVideoAdProxy;
    private static AdMobRewardedVideoAdProxy rewardedVideoAdProxy2;
    private static AdMobRewardedVideoAdProxy rewardedVideoAdProxy3;

    public static void init()
    {
        j.a(ActivityUtils.getMainActivity(), AdConfig.admobAppId);
        LogUtil.e(TAG, "SgsAd initsdk admob");
        initRewardVideo();

    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static d_2 createAdRequest()
    {
        return new d_2.a_2().a();
    }


    private static void initRewardVideo()
    {
        // Each proxy maps its index to a unit id and schedules its own first load 3 seconds after
        // construction, so isReady() is false for all three right after init().
        rewardedVideoAdProxy = new AdMobRewardedVideoAdProxy(ActivityUtils.getMainActivity() , 1);
        rewardedVideoAdProxy2 = new AdMobRewardedVideoAdProxy(ActivityUtils.getMainActivity() , 2);
        rewardedVideoAdProxy3 = new AdMobRewardedVideoAdProxy(ActivityUtils.getMainActivity() , 3);
    }

    public static boolean canShowRewardedVideo()
    {
        // Checks tier 2 before 3 while showRewardedVideo prefers 3; the result is the same, since
        // either ready tier allows a show.
        if(rewardedVideoAdProxy2.isReady()==true)return true;
        if(rewardedVideoAdProxy3.isReady()==true)return true;
        return false;
    }

    public static boolean canShowRewardedVideoLow()
    {
        if(rewardedVideoAdProxy.isReady()==true)return true;
        return false;
    }

    public static void showRewardedVideo()
    {

        // Tier 3 wins when both are ready. If neither is, loadToShow is set and the next
        // successful load in any of the three proxies clears it and calls AdMgr.judgeLoadToShow.
        if(rewardedVideoAdProxy3.isReady() == true)
        {
            rewardedVideoAdProxy3.show();
        }
        else if(rewardedVideoAdProxy2.isReady() == true)
        {
            rewardedVideoAdProxy2.show();
        }
        else
        {
            AdMgr.loadToShow = true;
        }
    }

    public static void showRewardedVideoLow()
    {
        // Only tier 1 is consulted, so a ready tier 2 or 3 never satisfies the low path.
        if(rewardedVideoAdProxy.isReady() == true)
        {
            rewardedVideoAdProxy.show();
        }
        else
        {
            AdMgr.loadToShow = true;
        }
    }


    public static void onResume(Context context)
    {
        // Forwarded to all three proxies.
        rewardedVideoAdProxy.onResume(context);
        rewardedVideoAdProxy2.onResume(context);
        rewardedVideoAdProxy3.onResume(context);
    }

    public static void onPause(Context context)
    {
        rewardedVideoAdProxy.onPause(context);
        rewardedVideoAdProxy2.onPause(context);
        rewardedVideoAdProxy3.onPause(context);
    }

    public static void onDestroy(Context context)
    {

        rewardedVideoAdProxy.onDestroy(context);
        rewardedVideoAdProxy2.onDestroy(context);
        rewardedVideoAdProxy3.onDestroy(context);
    }


    public static boolean canShowInterstitialAd(int top)
    {
        return false;
    }

    public static void showInterstitialAd(int top)
    {

    }
}
