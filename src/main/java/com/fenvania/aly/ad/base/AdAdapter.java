/*
 * Base for one network's interstitial unit: the constructor only stores its arguments, and the
 * subclass does the loading, readiness and showing through the four abstract methods, reporting
 * each outcome to adProxy together with index.
 */
package com.fenvania.aly.ad.base;

import android.app.Activity;

import com.fenvania.aly.ad.AdConfig;

/**
 * One interstitial unit of a network. The subclass sets adSource and calls setAdListener once its ad
 * exists; index is the unit's priority, reported back to adProxy.
 */
public abstract class AdAdapter {

    protected Activity activity;
    protected AdProxy adProxy;
    protected String unitId;
    /**
     * Must match the adapter's position in InterstitialProxy.adapters.
     */
    protected int index;
    protected AdConfig.AdSource adSource;

    public AdAdapter(Activity activity, AdProxy adProxy, String unitId, int index) {
        this.activity = activity;
        this.adProxy = adProxy;
        this.unitId = unitId;
        this.index = index;
    }

    protected abstract void setAdListener();

    public abstract void load();

    public abstract boolean isReady();

    public abstract void show();
}
