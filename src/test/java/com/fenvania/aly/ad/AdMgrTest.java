/*
 * Drives AdMgr through a launched app to check both waterfalls: the order in which networks are
 * shown, that every shown or closed ad reloads, and the events and game scripts that result.
 * Readiness is changed by reaching into private fields with the base class's reflection helpers.
 */
package com.fenvania.aly.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.fenvania.aly.ad.base.AdAdapter;
import com.fenvania.aly.analysis.EventName;
import com.fenvania.aly.ad.unity.UnityAdMgr;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Map;

public class AdMgrTest extends AppTestBase {

    private static final String CLOSE = "cc.Platform.interstitialAdCloseListener()";

    private static AdAdapter[] adapters() throws Exception {
        // Reads AdMgr's static interstitialProxy, then its private adapters array: position 0 is
        // Facebook, 1 AdMob and 2 Unity.
        return (AdAdapter[]) get(get(AdMgr.class, "interstitialProxy"), "adapters");
    }

    @Test
    public void rewardedWaterfallGoesFromFacebookSixDown() throws Exception {
        // After the launch all six Facebook slots are ready; the first show takes slot 6, and
        // since a shown slot is no longer ready, the second takes slot 5.
        assertTrue(AdMgr.canShowRewardedVideo());
        AdMgr.showRewardedVideo();
        AdMgr.showRewardedVideo();
        idle();
        assertEquals(1, sent(EventName._Ad_Show, AdConfig.fbRewardedVideoId6).size());
        assertEquals(1, sent(EventName._Ad_Show, AdConfig.fbRewardedVideoId5).size());
        // Each of the two shows pays once, after idle() has let the queued callbacks run.
        assertEquals(2, count("cc.Platform.rewardedVideoListener()"));
    }

    @Test
    public void rewardedWithNoneReadyShowsAtTheNextLoad() throws Exception {
        invalidateFacebookRewardedVideos();
        // Unity is uninitialized and AdMob's first load comes only about 3 s after launch, so with
        // Facebook invalidated nothing is ready.
        assertFalse(AdMgr.canShowRewardedVideo());
        AdMgr.showRewardedVideo();
        assertTrue(AdMgr.loadToShow);
        // The reloads run in idle(); the first completed load takes the waiting show and clears
        // the flag, paying once.
        idle();
        assertFalse(AdMgr.loadToShow);
        assertEquals(1, count("cc.Platform.rewardedVideoListener()"));
    }

    @Test
    public void interstitialWaterfallShowsTheFirstReadyAndReloadsAfterClose() throws Exception {
        assertTrue(AdMgr.canShowInterstitialAd());
        AdMgr.showInterstitialAd();
        // Facebook's is no longer loaded once shown; AdMob's until it is on screen.
        AdMgr.showInterstitialAd();
        idle();
        assertEquals(1, sent(EventName._Ad_Show, AdConfig.fbInterstitialId).size());
        assertEquals(1, sent(EventName._Ad_Show, AdConfig.admobInterstitialId).size());
        // Both ads closed, and each close started a reload, hence two fills per unit: the first
        // load and the reload.
        assertEquals(2, count(CLOSE));
        assertEquals(2, sent(EventName._Ad_Fill, AdConfig.fbInterstitialId).size());
        assertEquals(2, sent(EventName._Ad_Fill, AdConfig.admobInterstitialId).size());

        AdAdapter[] adapters = adapters();
        ((InterstitialAd) get(adapters[0], "ad")).invalidated = true;
        set(adapters[1], "loaded", false);
        // Facebook invalidated, AdMob marked unloaded and Unity still uninitialized leave nothing
        // ready.
        assertFalse(AdMgr.canShowInterstitialAd());
        Method unityListener = UnityAdMgr.class.getDeclaredMethod("createUnityAdsListener");
        unityListener.setAccessible(true);
        // Unity is started with the app's own listener, taken by reflection from the private
        // factory, so its readiness reaches the app as it would outside a test.
        UnityAds.initialize(controller.get(), AdConfig.unityAppId, (IUnityAdsListener) unityListener.invoke(null), false);
        AdMgr.showInterstitialAd();
        idle();
        // Only Unity is left, so the third interstitial is Unity's, and its close gives the third
        // close script.
        assertEquals(1, sent(EventName._Ad_Show, AdConfig.unityInterstitialId).size());
        assertEquals(3, count(CLOSE));
    }

    @Test
    public void interstitialErrorSendsItsCauseAndClickIsSent() throws Exception {
        InterstitialAd ad = (InterstitialAd) get(adapters()[0], "ad");
        ad.listener.onError(ad, new AdError(1001, "No fill"));
        ad.listener.onAdClicked(ad);
        // Index 0 is the fill from the launch load and index 1 is the error, which carries the
        // error code as a string.
        Map<String, Object> fill = sent(EventName._Ad_Fill, AdConfig.fbInterstitialId).get(0);
        Map<String, Object> error = sent(EventName._Ad_Fill, AdConfig.fbInterstitialId).get(1);
        assertFalse(fill.containsKey("ad_cause"));
        assertEquals("1001", error.get("ad_cause"));
        assertEquals("facebook", error.get("ad_source"));
        assertEquals("facebook", sent(EventName._Ad_Click, AdConfig.fbInterstitialId).get(0).get("ad_source"));
    }
}
