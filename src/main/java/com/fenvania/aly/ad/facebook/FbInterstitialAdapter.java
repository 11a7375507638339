/*
 * Wraps a Facebook Audience Network interstitial for one ad slot. The constructor builds the SDK
 * ad for the unit id, attaches the listener, and prepares two analytics maps. load and show post
 * their SDK calls to the UI thread. Listener callbacks pass display, close, error and load events
 * to the InterstitialProxy, tagged with source, unit id and slot index, and record analytics
 * events.
 */
package com.fenvania.aly.ad.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.ad.InterstitialProxy;
import com.fenvania.aly.ad.base.AdAdapter;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.analysis.EventName;
import com.fenvania.aly.utils.LogUtil;

import java.util.Date;
import java.util.HashMap;

public class FbInterstitialAdapter extends AdAdapter {

    private final static String TAG = "FbInterstitialAdapter";
    private InterstitialAd ad;
    /**
     * Source and id for request, successful fill, click and show events; mapError is kept separate
     * so the cause key added on errors never appears on those events.
     */
    HashMap<String,String> map=new HashMap<>();
    HashMap<String,String> mapError=new HashMap<>();
    public FbInterstitialAdapter(Activity activity, InterstitialProxy proxy, String id, int index) {
        super(activity, proxy, id, index);

        ad = new InterstitialAd(activity, id);
        // setAdListener dereferences ad, so it must run after the ad is created.
        setAdListener();
        this.adSource = AdConfig.AdSource.FACEBOOK;
        map.put(EventName.EventAdKey._Ad_Source,"facebook");
        map.put(EventName.EventAdKey._Ad_Id,id);

        mapError.put(EventName.EventAdKey._Ad_Source,"facebook");
        mapError.put(EventName.EventAdKey._Ad_Id,id);

    }

    @Override
    protected void setAdListener() {

        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                adProxy.onAdDisplayed(adSource, unitId, index);

             }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                adProxy.onAdClosed(adSource, unitId, index);

                // Closing also notifies AdMgr globally, after the proxy has been told.
                AdMgr.interstitialAdClose();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtil.e(TAG, "onError " + adError.getErrorMessage() + "   " + FbInterstitialAdapter.this.unitId);
                adProxy.onAdError(adSource, unitId, adError.getErrorCode(), index);

                // The cause is overwritten on each error, so the map carries only the latest code.
                mapError.put(EventName.EventAdKey._Ad_Cause,""+adError.getErrorCode());
                // Failures and successes are both logged as _Ad_Fill and differ only by the cause
                // key.
                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill,mapError);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtil.e(TAG, "onAdLoaded " + FbInterstitialAdapter.this.unitId);
                adProxy.onAdLoaded(adSource, unitId, index);

                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill,map);

            }

            @Override
            public void onAdClicked(Ad ad) {
                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Click,map);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    @Override
    public void load() {
        LogUtil.e(TAG, "request load " + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.loadAd();
            }
        });

        // Logged on the calling thread right away, so the request event can be recorded before the
        // posted loadAd has run.
        AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Request,map);
    }

    @Override
    public boolean isReady() {
        LogUtil.e(TAG, "ready " + unitId + "  " + ad.isAdLoaded());
        // A loaded but invalidated ad counts as not ready, and nothing here starts a reload for
        // it.
        return ad.isAdLoaded() && !ad.isAdInvalidated();
    }

    @Override
    public void show() {
        LogUtil.e(TAG, "show " + unitId + "; index " + index);
        // Both AdMgr fields are set immediately, before the posted show has actually run on the UI
        // thread.
        AdMgr.causeAdLeavingApplication = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show();
            }
        });

        AdMgr.lastPlayTime=new Date();
        AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Show,map);
    }
}
