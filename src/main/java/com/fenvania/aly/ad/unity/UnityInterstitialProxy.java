/*
 * Adapts one Unity Ads placement to AdAdapter. Readiness is asked of the SDK directly, while load
 * and setAdListener do nothing, because play results arrive through the single listener that
 * UnityAdMgr registers at initialize.
 */
package com.fenvania.aly.ad.unity;

import android.app.Activity;

import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.ad.base.AdAdapter;
import com.fenvania.aly.ad.base.AdProxy;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.analysis.EventName;
import com.fenvania.aly.utils.LogUtil;
import com.unity3d.ads.UnityAds;

import java.util.Date;
import java.util.HashMap;

public class UnityInterstitialProxy extends AdAdapter {
    String tag = "UnityInterstitialProxy";
    /**
     * Source and this unit's id, fixed at construction and sent with every show event.
     */
    HashMap<String, String> map = new HashMap<>();

    public UnityInterstitialProxy(Activity activity, AdProxy adProxy, String unitId, int priority) {
        super(activity, adProxy, unitId, priority);
        adSource = AdConfig.AdSource.UNITY;
        map.put(EventName.EventAdKey._Ad_Source, "unity");
        map.put(EventName.EventAdKey._Ad_Id, unitId);
    }

    @Override
    protected void setAdListener() {
    }

    @Override
    public void load() {

    }

    @Override
    public boolean isReady() {
        LogUtil.e(tag, " show " + unitId);
        return UnityAds.isReady(unitId);
    }

    @Override
    public void show() {

        // Must be set before show so that onUnityAdsFinish sends the play's end to
        // AdMgr.interstitialAdClose. show itself does not check readiness; isReady covers that.
        UnityAdMgr.videoType = UnityAdMgr.Type.Intertitial;
        // Keeps AnalyzeMgr from logging the pause and resume that the full-screen ad causes.
        AdMgr.causeAdLeavingApplication = true;
        LogUtil.e(tag, " show " + unitId);
        UnityAds.show(activity, unitId);
        AdMgr.lastPlayTime = new Date();
        AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Show, map);
    }
}
