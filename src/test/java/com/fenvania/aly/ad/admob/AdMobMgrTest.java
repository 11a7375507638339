/*
 * Exercises AdMobMgr's rewarded levels and its interstitial methods through a launched app,
 * waiting real time for the delayed first load and reading the resulting events, ready flags and
 * game scripts.
 */
package com.fenvania.aly.ad.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.analysis.EventName;
import com.google.android.gms.ads.g.b_2;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;

public class AdMobMgrTest extends AppTestBase {

    private static final String REWARD = "cc.Platform.rewardedVideoListener()";

    @Test
    public void rewardedVideoLoadsAfterThreeSecondsAndPays() throws Exception {
        // The first rewarded load comes about 3 s after launch, so 3300 ms leaves a margin.
        waitMs(3300);
        assertEquals(1, sent(EventName._Ad_Fill, AdConfig.admobRewardedVideoId3).size());
        assertTrue(AdMobMgr.canShowRewardedVideo());

        AdMobMgr.showRewardedVideo();
        idle();
        assertEquals(1, sent(EventName._Ad_Show, AdConfig.admobRewardedVideoId3).size());
        assertEquals(1, count(REWARD));
        assertEquals(1, sent(EventName._video_reward, AdConfig.admobRewardedVideoId3).size());
        // Two requests: the first load and the reload after the show, which in turn sets
        // googleAd3.
        assertEquals(2, sent(EventName._Ad_Request, AdConfig.admobRewardedVideoId3).size());
        assertTrue(AdMgr.googleAd3);
    }

    @Test
    public void levelsThreeThenTwoLowUsesOneAndNoneReadyShowsAtTheNextLoad() throws Exception {
        waitMs(3300);
        // The two shows take levels 3 and 2; the third call finds neither ready and sets
        // loadToShow.
        AdMobMgr.showRewardedVideo();
        AdMobMgr.showRewardedVideo();
        assertFalse(AdMobMgr.canShowRewardedVideo());
        AdMobMgr.showRewardedVideo();
        assertTrue(AdMgr.loadToShow);
        // Cleared by hand so that the low path below can be seen to set it again.
        AdMgr.loadToShow = false;

        assertTrue(AdMobMgr.canShowRewardedVideoLow());
        // The low path uses level 1; its second call finds nothing and sets loadToShow.
        AdMobMgr.showRewardedVideoLow();
        AdMobMgr.showRewardedVideoLow();
        assertTrue(AdMgr.loadToShow);
        assertEquals(1, sent(EventName._Ad_Show, AdConfig.admobRewardedVideoId3).size());
        assertEquals(1, sent(EventName._Ad_Show, AdConfig.admobRewardedVideoId2).size());
        assertEquals(1, sent(EventName._Ad_Show, AdConfig.admobRewardedVideoId).size());

        // The first reload after the shows takes the waiting show.
        idle();
        assertFalse(AdMgr.loadToShow);
        // Three shows plus the one made at the reload give four rewards.
        assertEquals(4, count(REWARD));
    }

    @Test
    public void failedLoadRetriesOnceWithItsCause() throws Exception {
        waitMs(3300);
        Object slot = get(AdMobMgr.class, "rewardedVideoAdProxy");
        b_2 rewardedAd = (b_2) get(slot, "rewardedAd");
        // The test expects that after these two calls with 3 the slot's delayLoading is set and
        // the second _Ad_Fill of the first unit carries ad_cause "3", while the first, from the
        // launch load, has none.
        rewardedAd.loadCallback.a(3);
        rewardedAd.loadCallback.a(3);
        assertTrue((Boolean) get(slot, "delayLoading"));
        assertEquals("3", sent(EventName._Ad_Fill, AdConfig.admobRewardedVideoId).get(1).get("ad_cause"));
        assertFalse(sent(EventName._Ad_Fill, AdConfig.admobRewardedVideoId).get(0).containsKey("ad_cause"));
    }

    @Test
    public void interstitialAnswersFalseAndDoesNothing() {
        int sentBefore = events.size();
        // For index 0 the query answers false and the show sends no event.
        assertFalse(AdMobMgr.canShowInterstitialAd(0));
        AdMobMgr.showInterstitialAd(0);
        assertEquals(sentBefore, events.size());
    }
}
