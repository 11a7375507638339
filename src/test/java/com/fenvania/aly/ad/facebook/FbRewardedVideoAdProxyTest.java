/*
 * Checks one Facebook rewarded slot at a time, picked by adIndex from AdMgr's private array: a
 * reward on completion only, the reload timing after a close, the readiness of an invalidated ad,
 * the retry flags set by error codes, and the release on destroy.
 */
package com.fenvania.aly.ad.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.analysis.EventName;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;

public class FbRewardedVideoAdProxyTest extends AppTestBase {

    private static final String REWARD = "cc.Platform.rewardedVideoListener()";

    private FbRewardedVideoAdProxy proxy(int adIndex) throws Exception {
        // Position adIndex minus one, matching AdMgr.init.
        return ((FbRewardedVideoAdProxy[]) get(AdMgr.class, "fbRewardedVideoAdProxies"))[adIndex - 1];
    }

    private RewardedVideoAd ad(int adIndex) throws Exception {
        return (RewardedVideoAd) get(proxy(adIndex), "rewardedVideoAd");
    }

    @Test
    public void completedVideoPaysAndReloadsAfterClose() throws Exception {
        assertTrue(AdMgr.fbAD && AdMgr.fbAD6);
        // Showing clears the slot's flag at once, before any callback runs.
        proxy(4).show();
        assertFalse(AdMgr.fbAD4);
        idle();
        assertEquals(1, count(REWARD));
        assertEquals(1, sent(EventName._video_reward, AdConfig.fbRewardedVideoId4).size());
        // The reload after the close waits about 2 s; 2300 ms lets it finish, giving a second fill
        // and setting the flag again.
        waitMs(2300);
        assertEquals(2, sent(EventName._Ad_Fill, AdConfig.fbRewardedVideoId4).size());
        assertTrue(AdMgr.fbAD4);
    }

    @Test
    public void closeWithoutCompletionPaysNothing() throws Exception {
        // A close with no completion before it pays nothing.
        ad(2).listener.onRewardedVideoClosed();
        assertEquals(0, count(REWARD));
    }

    @Test
    public void invalidatedAdIsNotReadyAndReloads() throws Exception {
        ad(3).invalidated = true;
        // Asking isReady on an invalidated ad starts a new request, the second for this unit, and
        // idle() lets that request load.
        assertFalse(proxy(3).isReady());
        assertEquals(2, sent(EventName._Ad_Request, AdConfig.fbRewardedVideoId3).size());
        idle();
        assertTrue(proxy(3).isReady());
    }

    @Test
    public void noFillSetsTheLongRetryAndOtherErrorsClearIt() throws Exception {
        FbRewardedVideoAdProxy proxy = proxy(5);
        // No fill, 1001, sets both flags and is sent as the cause in the second fill event.
        ad(5).listener.onError(ad(5), new AdError(1001, "No fill"));
        assertTrue(proxy.noFillError);
        assertTrue(proxy.delayLoading);
        assertEquals("1001", sent(EventName._Ad_Fill, AdConfig.fbRewardedVideoId5).get(1).get("ad_cause"));
        ad(5).listener.onError(ad(5), new AdError(1002, "Too many requests"));
        // 1002 leaves noFillError as it was, while 2001 clears it.
        assertTrue(proxy.noFillError);
        ad(5).listener.onError(ad(5), new AdError(2001, "Internal error"));
        assertFalse(proxy.noFillError);
    }

    @Test
    public void emptyUnitIdNeverLoads() throws Exception {
        String unitId = AdConfig.fbRewardedVideoId;
        AdConfig.fbRewardedVideoId = "";
        try {
            // With the id cleared the new slot makes no request, so none is sent with an empty
            // ad_id.
            new FbRewardedVideoAdProxy(controller.get(), 1);
            idle();
            assertTrue(sent(EventName._Ad_Request, "").isEmpty());
        } finally {
            AdConfig.fbRewardedVideoId = unitId;
        }
    }

    @Test
    public void destroyReleasesTheAdsAndAPendingReloadDoesNothing() throws Exception {
        // The close schedules a reload; the destroy that follows must turn it into a no-op.
        ad(2).listener.onRewardedVideoClosed();
        controller.pause().stop().destroy();
        for (int adIndex = 1; adIndex <= 6; adIndex++) {
            assertNull(ad(adIndex));
        }
        waitMs(2300);
        // Only the launch request is counted, even after the reload delay has passed.
        assertEquals(1, sent(EventName._Ad_Request, AdConfig.fbRewardedVideoId2).size());
    }
}
