/*
 * Builds one adapter per network and starts all three loads at once, then answers readiness and
 * shows by scanning them in array order. Adapters report back through the AdProxy callbacks; the
 * proxy acts only on the index they report, and it only logs the loaded and displayed callbacks.
 */
package com.fenvania.aly.ad;

import android.app.Activity;

import com.fenvania.aly.ad.admob.AdMobInterstitialAdProxy;
import com.fenvania.aly.ad.base.AdAdapter;
import com.fenvania.aly.ad.base.AdProxy;
import com.fenvania.aly.ad.facebook.FbInterstitialAdapter;
import com.fenvania.aly.ad.unity.UnityInterstitialProxy;
import com.fenvania.aly.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The interstitial waterfall. Each adapter's index is its place in adapters and its priority: show() takes
 * the first ready one. A closed ad reloads at once, a failed one 15 s later.
 */
public class InterstitialProxy implements AdProxy {

    private static final String TAG = "InterstitialProxy";
    private final Activity activity;
    private final AdAdapter[] adapters;

    public InterstitialProxy(Activity activity) {
        this.activity = activity;
        // Each index argument must equal the adapter's array position, since onAdError and
        // onAdClosed look the adapter up by it; a mismatch reloads the wrong network or throws
        // ArrayIndexOutOfBoundsException.
        adapters = new AdAdapter[]{
                new FbInterstitialAdapter(activity, this, AdConfig.fbInterstitialId, 0),
                new AdMobInterstitialAdProxy(activity, this, AdConfig.admobInterstitialId, 1),
                new UnityInterstitialProxy(activity, this, AdConfig.unityInterstitialId, 2)};
        for (AdAdapter adapter : adapters) {
            adapter.load();
        }
    }

    public boolean isReady() {
        // True when any of the three holds an ad, so a true answer means show() will find one to
        // display.
        for (AdAdapter adapter : adapters) {
            if (adapter.isReady()) {
                return true;
            }
        }
        return false;
    }

    public void show() {
        // With none ready, nothing is shown and this method reports nothing.
        for (AdAdapter adapter : adapters) {
            if (adapter.isReady()) {
                adapter.show();
                return;
            }
        }
    }

    @Override
    public void onAdLoaded(AdConfig.AdSource adSource, String unitId, int index) {
        LogUtil.e(TAG, "onAdLoaded " + adSource + " " + unitId + " " + index);
    }

    @Override
    public void onAdError(AdConfig.AdSource adSource, String unitId, int errorCode, int index) {
        LogUtil.e(TAG, "onAdError " + adSource + " " + unitId + " " + errorCode + " " + index);
        // Captured before scheduling, so the delayed task reloads the adapter that failed even
        // when more errors follow.
        final AdAdapter adapter = adapters[index];
        // Each error creates its own Timer, whose thread runs the task; the load is posted back to
        // the activity's UI thread rather than run on the timer thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.load();
                    }
                });
            }
        }, 15000);
    }

    @Override
    public void onAdDisplayed(AdConfig.AdSource adSource, String unitId, int index) {
        LogUtil.e(TAG, "onAdDisplayed " + adSource + " " + unitId + " " + index);
    }

    @Override
    public void onAdClosed(AdConfig.AdSource adSource, String unitId, int index) {
        LogUtil.e(TAG, "onAdClosed " + adSource + " " + unitId + " " + index);
        // Reloads at once on the caller's thread, so the next show can use this network again
        // after the load completes.
        adapters[index].load();
    }
}
