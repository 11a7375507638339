/*
 * Walks Unity through init, readiness, shows and finish states in one test, since its init happens
 * once per launch on a timer; Facebook is invalidated so the rewarded waterfall reaches Unity
 * after AdMob.
 */
package com.fenvania.aly.ad.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.analysis.EventName;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;

public class UnityAdMgrTest extends AppTestBase {

    private static final String REWARD = "cc.Platform.rewardedVideoListener()";
    private static final String CLOSE = "cc.Platform.interstitialAdCloseListener()";

    @Test
    public void initAfterEightSecondsThenReadyShowsAndErrors() throws Exception {
        String rewarded = AdConfig.unityRewardedVideoId;
        assertFalse(UnityAdMgr.canShowAds(rewarded));
        // Unity's init starts about 8 s after launch; 8300 ms leaves a margin.
        waitMs(8300);
        assertTrue(UnityAdMgr.canShowAds(rewarded));

        IUnityAdsListener listener = UnityAds.listener;
        listener.onUnityAdsReady(AdConfig.unityInterstitialId);
        // Only the rewarded placement sets AdMgr.unityAd; both placements send a fill.
        assertFalse(AdMgr.unityAd);
        listener.onUnityAdsReady(rewarded);
        assertTrue(AdMgr.unityAd);
        assertEquals(1, sent(EventName._Ad_Fill, rewarded).size());
        assertEquals(1, sent(EventName._Ad_Fill, AdConfig.unityInterstitialId).size());

        // The rewarded waterfall past Facebook: AdMob's levels 3 and 2, then Unity.
        invalidateFacebookRewardedVideos();
        AdMgr.showRewardedVideo();
        AdMgr.showRewardedVideo();
        AdMgr.showRewardedVideo();
        // AdMob loaded during the wait, so its levels 3 and 2 take the first two shows and Unity
        // the third, which clears its flag.
        assertFalse(AdMgr.unityAd);
        idle();
        assertEquals(1, sent(EventName._Ad_Show, AdConfig.admobRewardedVideoId2).size());
        assertEquals(3, count(REWARD));
        assertEquals(1, sent(EventName._video_reward, rewarded).size());

        UnityAdMgr.showAds(AdConfig.unityInterstitialId, UnityAdMgr.Type.Intertitial);
        idle();
        // An interstitial close is reported without a reward.
        assertEquals(1, count(CLOSE));
        assertEquals(3, count(REWARD));
        listener.onUnityAdsFinish(AdConfig.unityInterstitialId, UnityAds.FinishState.SKIPPED);
        // A finish on the interstitial placement closes again, whatever the finish state.
        assertEquals(2, count(CLOSE));

        UnityAdMgr.videoType = UnityAdMgr.Type.Incentivized;
        listener.onUnityAdsFinish(rewarded, UnityAds.FinishState.SKIPPED);
        listener.onUnityAdsFinish(rewarded, UnityAds.FinishState.ERROR);
        // With the type set to rewarded, a skipped or failed finish pays nothing.
        assertEquals(3, count(REWARD));

        listener.onUnityAdsError(UnityAds.UnityAdsError.INTERNAL_ERROR, "no network");
        // The error's enum name is sent as the cause, in the second fill of the rewarded
        // placement.
        assertEquals("INTERNAL_ERROR", sent(EventName._Ad_Fill, rewarded).get(1).get(EventName.EventAdKey._Ad_Cause));
    }
}
