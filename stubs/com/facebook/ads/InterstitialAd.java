// Stand-in for Facebook Audience Network's InterstitialAd. It answers as the service does on a good network:
// every load fills and every show plays to its dismissal, each later on the main thread.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd {

    /** The listener that the ad reports to; a test may deliver another event through it. */
    public InterstitialAdListener listener;

    /**
     * The placement id is ignored in this stub, while the real ad loads from that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded(this);
    }

    public boolean show() {
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
