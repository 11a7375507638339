/*
 * The callbacks carry the unit id and index back so one receiver can serve several adapters;
 * InterstitialProxy uses index to find the adapter and logs the rest.
 */
package com.fenvania.aly.ad.base;

import com.fenvania.aly.ad.AdConfig;

/**
 * What an interstitial adapter reports to, with its source, unit id and index.
 */
public interface AdProxy {

    void onAdLoaded(AdConfig.AdSource adSource, String unitId, int index);

    void onAdError(AdConfig.AdSource adSource, String unitId, int errorCode, int index);

    void onAdDisplayed(AdConfig.AdSource adSource, String unitId, int index);

    void onAdClosed(AdConfig.AdSource adSource, String unitId, int index);
}
