/*
 * Wraps one interstitial ad object for a single unit id and relays its events to an AdProxy, AdMgr
 * and analytics. The constructor creates the object, sets the unit id and registers a listener
 * before anything else runs. load() and show() post their ad calls to the activity's UI thread,
 * while the listener callbacks set or clear the loaded flag that isReady() returns. Two parameter
 * maps are shared: map for request, fill, show and click events, and mapError, which adds the
 * error code of the most recent failed load.
 */
package com.fenvania.aly.ad.admob;

import android.app.Activity;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i;
import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.ad.base.AdAdapter;
import com.fenvania.aly.ad.base.AdProxy;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.analysis.EventName;
import com.fenvania.aly.utils.LogUtil;

import java.util.Date;
import java.util.HashMap;

public class AdMobInterstitialAdProxy extends AdAdapter
{

    private static final String TAG = "AdMobInterstitialAdapter";
    private i ad;
    /**
     * Set true by the listener's no-argument a() and cleared by its b(), so isReady() stays false
     * until a load succeeds and turns false again once b() fires.
     */
    private boolean loaded;
    HashMap<String, String> map = new HashMap<>();
    /**
     * Has the same base keys as map plus a cause key; each load failure overwrites the cause with
     * its newest error code.
     */
    HashMap<String, String> mapError = new HashMap<>();

    public AdMobInterstitialAdProxy(Activity activity, AdProxy adProxy, final String unitId, final int index)
    {
        super(activity, adProxy, unitId, index);
        this.ad = new i(activity);
        this.ad.a(unitId);
        // setAdListener dereferences this.ad, so it must run after the object is created on the
        // line above.
        setAdListener();
        this.adSource = AdConfig.AdSource.ADMOB;

        map.put(EventName.EventAdKey._Ad_Source, AdMobMgr.Ad_source);
        map.put(EventName.EventAdKey._Ad_Id, unitId);
        mapError.put(EventName.EventAdKey._Ad_Source, AdMobMgr.Ad_source);
        mapError.put(EventName.EventAdKey._Ad_Id, unitId);
    }

    @Override
    protected void setAdListener()
    {
        ad.a(new b_2()
        {
            @Override
            public void a()
            {
                LogUtil.e(TAG, "onAdLoaded" + index + "   " + unitId);
                super.a();
                // loaded is set before adProxy is told, so an isReady() call made from inside
                // onAdLoaded already returns true.
                AdMobInterstitialAdProxy.this.loaded = true;
                AdMobInterstitialAdProxy.this.adProxy.onAdLoaded(AdMobInterstitialAdProxy.this.adSource, unitId, index);
                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill,  AdMobInterstitialAdProxy.this.map);
            }

            @Override
            public void a(int errorCode)
            {
                LogUtil.e(TAG, "onAdFailedToLoad " + errorCode + "  " + unitId);
                super.a(errorCode);
                adProxy.onAdError(AdMobInterstitialAdProxy.this.adSource, unitId, errorCode, index);
                mapError.put(EventName.EventAdKey._Ad_Cause, "" + errorCode);
                // Failures are logged under the same fill event name as successes; only the cause
                // key in mapError tells them apart.
                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Fill,   mapError);
            }

            @Override
            public void b()
            {
                super.b();
                // Nothing in this class reloads after b() clears the flag, so the next ad needs
                // another load() call from outside.
                loaded = false;
                adProxy.onAdDisplayed(AdMobInterstitialAdProxy.this.adSource, unitId, index);
            }

            @Override
            public void c()
            {
                super.c();
                adProxy.onAdClosed(AdMobInterstitialAdProxy.this.adSource, unitId, index);
                 AdMgr.interstitialAdClose();
            }

            @Override
            public void f()
            {
                super.f();

            }

            @Override
            public void d()
            {
                super.d();
            }

            @Override
            public void e()
            {
                super.e();
                AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Click,  map);

            }
        });
    }

    @Override
    public void load()
    {
        LogUtil.e(TAG, "request load  " + unitId);
        // Only the request is posted to the UI thread; the request event below is logged at once
        // on the calling thread, so it can be recorded before the request starts.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AdMobInterstitialAdProxy.this.ad.a(new d_2.a_2().a());
            }
        });

        AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Request,   map);
    }

    @Override
    public boolean isReady()
    {
        LogUtil.e(TAG, "  isReady  " + unitId + "   " + loaded);
        return this.loaded;
    }

    @Override
    public void show()
    {
        LogUtil.e(TAG, " show " + unitId + "; index " + index);
        // These globals and the show event are set right away on the calling thread, before the
        // posted call runs and whether or not isReady() was true.
        AdMgr.causeAdLeavingApplication = true;

        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AdMobInterstitialAdProxy.this.ad.a();
            }
        });
        AdMgr.lastPlayTime = new Date();
        AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_Show,    map);
    }

}
