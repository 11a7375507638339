/*
 * Manages one Facebook rewarded video slot, picked by an index from 1 to 6. The constructor
 * chooses the unit id from AdConfig, builds the ad on the main activity, attaches the listener and
 * starts the first load. The listener drives a reload loop: each error schedules a delayed retry,
 * each close schedules a reload after 2 seconds, and a successful load sets the slot's AdMgr.fbAD
 * flag, which show clears again. The reward is paid on close, and only if the completion callback
 * fired first.
 */
package com.fenvania.aly.ad.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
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

public class FbRewardedVideoAdProxy  {
    private final static String TAG = "FbRewardedVideoAdProxy";

    private RewardedVideoAd rewardedVideoAd;
    private final String unitId;
    private boolean watchCompleted = false;
    HashMap<String,String> map=new HashMap<>();
    HashMap<String,String> mapError=new HashMap<>();
    boolean delayLoading;
    boolean noFillError=false;
    /**
     * Selects both the unit id and the AdMgr flag for this slot.
     */
    int adIndex = 1;
    public  FbRewardedVideoAdProxy(Context context,int adIndex)
    {
        this.adIndex = adIndex;
        unitId = GetFbRewardedVideoId(adIndex);
        rewardedVideoAd = new RewardedVideoAd(ActivityUtils.getMainActivity(), unitId);
        rewardedVideoAd.setAdListener(createListener());

        map.put(EventName.EventAdKey._Ad_Source,"facebook");
        map.put(EventName.EventAdKey._Ad_Id,this.unitId);
        // mapError starts as a copy of both entries and later gains the cause key on errors.
        mapError.putAll(map);

        // The first load starts at construction, so fetching begins without any call from the
        // owner.
        tryLoad();
    }

    /**
     * Any index outside 1 to 6 keeps the first unit id; for example, index 7 loads the same unit
     * as index 1.
     */
    public String GetFbRewardedVideoId(int index)
    {
        String unitId = AdConfig.fbRewardedVideoId;
        if(index == 1)
        {
            unitId = AdConfig.fbRewardedVideoId;
        }
        else if(index == 2)
        {
            unitId = AdConfig.fbRewardedVideoId2;
        }else if(index == 3)
        {
            unitId = AdConfig.fbRewardedVideoId3;
        }else if(index == 4)
        {
            unitId = AdConfig.fbRewardedVideoId4;
        }else if(index == 5)
        {
            unitId = AdConfig.fbRewardedVideoId5;
        }else if(index == 6)
        {
            unitId = AdConfig.fbRewardedVideoId6;
        }
        return unitId;
    }

    /**
     * For an index outside 1 to 6 no flag changes, so such a slot never shows up as loaded in
     * AdMgr.
     */
    public void SetAdMgrFbAd(boolean flag)
    {
        if(adIndex == 1)
        {
            AdMgr.fbAD = flag;
        }
        else if(adIndex == 2)
        {
            AdMgr.fbAD2 = flag;
        }else if(adIndex == 3)
        {
            AdMgr.fbAD3 = flag;
        }else if(adIndex == 4)
        {
            AdMgr.fbAD4 = flag;
        }else if(adIndex == 5)
        {
            AdMgr.fbAD5 = flag;
        }else if(adIndex == 6)
        {
            AdMgr.fbAD6 = flag;
        }
    }

    private void delayToLoadVideo() {

        // Each call makes a new Timer whose task runs on a background thread; tryLoad is posted
        // back to the main activity's UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                ActivityUtils.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            tryLoad();

                    }
                });

            }
        }, 2000);
    }

    private void delayToLoad() {
        // If several errors schedule timers before one fires, the first timer clears this flag and
        // reloads, and the later ones see false and skip. Overlapping errors therefore give a
        // single reload.
        delayLoading = true;
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                ActivityUtils.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (delayLoading) {
                            delayLoading = false;
                            tryLoad();
                        }
                    }
                });

            }
        }, noFillError?30*1000:15*1000);
    }
    public void tryLoad() {

        // With an empty unit id no load is ever made, so no listener events or retries follow.
        // After onDestroy a pending reload or retry loads nothing.
        if (!unitId.isEmpty() && rewardedVideoAd != null) {
            load();
        }
    }

    private RewardedVideoAdListener createListener() {

        return new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // RewardedVideoAd 에러 이벤트(error 객체 포함)

                LogUtil.e(TAG, "SgsAd onError fb = "+adIndex+",error="+adError.getErrorMessage()+" erorCode="+adError.getErrorCode());

                // Codes 1001 and 1002 set the flag, and any other code clears it, so the next
                // delay reflects only the latest error.
                if(adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002)
                {
                    noFillError = true;
                }
                else
                {
                    noFillError = false;
                }
                // Every error schedules a retry, so a failing unit keeps retrying until onDestroy
                // makes tryLoad skip.
                delayToLoad();

                mapError.put(EventName.EventAdKey._Ad_Cause,""+adError.getErrorCode());
                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill,mapError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // RewardedVideoAd가 로드되었음을 알려주는 이벤트
                LogUtil.e(TAG, "SgsAd onAdLoaded Fb = " + adIndex);

                // If a show is waiting for a load, the request is cleared before judgeLoadToShow
                // runs, so it is handled once.
                if (AdMgr.loadToShow) {
                    AdMgr.loadToShow = false;
                    AdMgr.judgeLoadToShow();
                }

                SetAdMgrFbAd(true);

                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill,map);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // RewardedVideoAd 클릭 이벤트

                LogUtil.e(TAG, "SgsAd onAdClicked Fb = " + adIndex);
                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Click,map);

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // RewardedVideoAd 노출 이벤트
                LogUtil.e(TAG, "SgsAd onLoggingImpression Fb = " + adIndex);


            }

            @Override
            public void onRewardedVideoCompleted() {
                LogUtil.e(TAG, "SgsAd onRewardedVideoCompleted Fb = " + adIndex);
                // Completion is only recorded here; the reward waits for the close callback.
                watchCompleted = true;

            }

            @Override
            public void onRewardedVideoClosed() {

                LogUtil.e(TAG, "SgsAd onRewardedVideoClosed Fb = " + adIndex);
                // No reward is paid if the video closed before completing; resetting the flag
                // keeps one completion from paying twice.
                if (watchCompleted) {
                    AdMgr.rewardedVidowReward();
                    watchCompleted = false;

                    AnalyzeMgr.getSingleton().LogEvent(EventName._video_reward,map);
                }

                // The 2 second reload runs after every close, completed or not, and is not guarded
                // by delayLoading.
                delayToLoadVideo();
            }
        };
    }

    private void load() {

        LogUtil.e(TAG, "SgsAd load Fb = " + adIndex);
        rewardedVideoAd.loadAd(false);
        AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Request,map);

    }

    public boolean isReady() {

        if (rewardedVideoAd.isAdLoaded()) {

            if (rewardedVideoAd.isAdInvalidated()) {
                // An invalidated ad starts a fresh load at once and is reported as not ready.
                tryLoad();
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    public void show() {

        LogUtil.e(TAG, "SgsAd show Fb = " + adIndex );

        // The flag is cleared before showing, so AdMgr sees this slot as empty until the next
        // onAdLoaded.
        SetAdMgrFbAd(false);
        rewardedVideoAd.show();
        AdMgr.causeAdLeavingApplication = true;
        AdMgr.lastPlayTime=new Date();
        AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Show,map);
    }

    public void onDestroy(Context context) {

        rewardedVideoAd.destroy();
        // After destroy the ad is null: a pending reload is skipped, and no other method of this
        // proxy may be called.
        rewardedVideoAd = null;
    }
}
