// Stand-in for Facebook Audience Network's RewardedVideoAd. It answers as the service does on a good network:
// every load fills and every show plays to completion and close, each later on the main thread.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends LoadableAd {

    /** The listener that the ad reports to; a test may deliver another event through it. */
    public RewardedVideoAdListener listener;

    /**
     * The placement id is ignored in this stub, while the real ad loads from that placement.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(boolean withBid) {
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
                listener.onLoggingImpression(RewardedVideoAd.this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
