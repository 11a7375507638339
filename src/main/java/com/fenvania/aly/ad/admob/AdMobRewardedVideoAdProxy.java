/*
 * Manages one rewarded ad unit chosen by a tier index from 1 to 3. The constructor fills the event
 * maps and schedules a first load after 3 seconds on the main activity's UI thread. Each load
 * creates a new ad object; success sets the matching AdMgr tier flag and serves any pending show,
 * while failure schedules one retry after 15 seconds. show() clears the tier flag, displays the ad
 * and registers callbacks that reload and grant the reward.
 */
package com.fenvania.aly.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.g.a_2;
import com.google.android.gms.ads.g.b_2;
import com.google.android.gms.ads.g.c;
import com.google.android.gms.ads.g.d;
import com.fenvania.aly.ActivityUtils;
import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.analysis.EventName;
import com.fenvania.aly.utils.LogUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AdMobRewardedVideoAdProxy
{
    private static final String TAG = "RewardedVideoAdProxy";
    private b_2 rewardedAd;
    public AdMobRewardedVideoAdProxy(Context context ,int index)
    {
        // Kept for load(), which builds every new ad object with this context.
        thisContext = context;
        this.adIndex = index;
        this.unitId = GetAdmobRewardedVideoId(index);

        map.put(EventName.EventAdKey._Ad_Source, AdMobMgr.Ad_source);
        map.put(EventName.EventAdKey._Ad_Id, unitId);
        mapError.putAll(map);

        // One Timer thread per instance; the task posts load() to the UI thread so loads never run
        // on the timer thread.
        Timer timer= new Timer();
        java.util.TimerTask task=new java.util.TimerTask() {

            @Override
            public void run() {
                ActivityUtils.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                });
            }
        };
        timer.schedule(task, 3000);
    }

    private String unitId;

    /**
     * True while a 15-second retry is pending. Example: two quick failures schedule two tasks; the
     * first clears the flag and loads, the second finds it false and does nothing.
     */
    boolean delayLoading;

    public String GetAdmobRewardedVideoId(int index)
    {
        // Any index other than 2 or 3, such as 0 or 4, falls back to the first id, exactly as
        // index 1 does.
        String unitId = AdConfig.admobRewardedVideoId;
        if(index == 1)
        {
            unitId = AdConfig.admobRewardedVideoId;
        }
        else
        if(index == 2)
        {
            unitId = AdConfig.admobRewardedVideoId2;
        }
        else
        if(index == 3)
        {
            unitId = AdConfig.admobRewardedVideoId3;
        }
        return unitId;
    }

    /**
     * Indexes outside 1 to 3 change no flag.
     */
    public void SetAdMgrAdmobAd(boolean bValue)
    {
        if(adIndex == 1)
        {
            AdMgr.googleAd = bValue;
        }
        else
        if(adIndex == 2)
        {
            AdMgr.googleAd2 = bValue;
        }
        else
        if(adIndex == 3)
        {
            AdMgr.googleAd3 = bValue;
        }
    }

    /**
     * Field initializers run before the constructor body even though they are declared below it,
     * so the puts in the constructor see empty, non-null maps.
     */
    HashMap<String, String> map = new HashMap<>();
    HashMap<String, String> mapError = new HashMap<>();
    /**
     * 广告等级 index
     * 1 1级激励视频
     * 2 2级激励视频
     * 3 3级激励视频
     */
    int adIndex = 1;

    Context thisContext = null;
    private void delayToLoad(){
        delayLoading = true;
        Timer timer= new Timer();
        java.util.TimerTask task=new java.util.TimerTask() {
            @Override
            public void run() {
                ActivityUtils.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (delayLoading) {
                            delayLoading = false;
                            load();
                        }
                    }
                });
            }
        };
        timer.schedule(task, 15000);
    }

    private void load()
    {

        LogUtil.e(TAG, "SgsAd load admob = "+adIndex);
        // Each load replaces the previous object, so isReady() reflects only the newest request.
        rewardedAd = new b_2(thisContext, unitId);
        d loadCallback = new d()
        {
            @Override
            public void a()
            {
                LogUtil.e(TAG, "SgsAd onRewardedAdLoaded Admob = "+ adIndex);

                // A pending show is served before this tier's AdMgr flag is set below, so
                // judgeLoadToShow still sees the flag's earlier value.
                if(AdMgr.loadToShow == true)
                {
                    AdMgr.loadToShow = false;
                    AdMgr.judgeLoadToShow();
                }
                SetAdMgrAdmobAd(true);
                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill,   map);
            }

            @Override
            public void a(int error)
            {
                LogUtil.e(TAG, "SgsAd onRewardedAdFailedToLoad Admob = "+ adIndex +",errorCode="+error);

                // A retry is scheduled instead of loading at once, and only if no other retry
                // clears delayLoading first.
                delayToLoad();
                mapError.put(EventName.EventAdKey._Ad_Cause, ""+error);
                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill,   mapError);
            }
        };
        rewardedAd.a(new d_2.a_2().a(), loadCallback);
        AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Request,   map);
    }

    public boolean isReady()
    {
        // False until the first load() creates the object, about 3 seconds after construction.
        return this.rewardedAd != null && this.rewardedAd.a();
    }

    public void show()
    {
        LogUtil.e(TAG, "SgsAd show admob = "+adIndex);
        // The tier flag is cleared before display and becomes true again only when a later load
        // succeeds.
        SetAdMgrAdmobAd(false);

        c callback = new c()
        {

            @Override
            public void b()
            {
                // The callback's b() starts a new load so this tier refills; a() and a(int) do
                // nothing.
                load();
            }

            @Override
            public void a()
            {

            }

            @Override
            public void a(a_2 reward)
            {
                LogUtil.e(TAG, "SgsAd onUserEarnedReward admob = "+adIndex);

                AdMgr.rewardedVidowReward();
                AnalyzeMgr.getSingleton().LogEvent(EventName._video_reward,   map);
            }

            @Override
            public void a(int i)
            {

            }
        };
        // Displays in AdMgr.showAdActivity, not in the context the object was created with.
        rewardedAd.a(AdMgr.showAdActivity, callback);
        AdMgr.causeAdLeavingApplication = true;

        AdMgr.lastPlayTime = new Date();

        AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Show,   map);

    }


    public void onResume(Context paramContext)
    {
    }

    public void onPause(Context paramContext)
    {
    }

    public void onDestroy(Context paramContext)
    {
    }
}
