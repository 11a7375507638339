// Part of the Facebook Audience Network stand-in: the load and invalidation that its interstitial and rewarded
// video share. A load fills later on the main thread; a shown ad is no longer loaded.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class LoadableAd implements Ad {

    /** Set when the service invalidates a loaded ad. */
    public boolean invalidated;
    boolean loaded;

    /** Tells the listener that the ad loaded. */
    abstract void onLoaded();

    void load() {
        post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                invalidated = false;
                onLoaded();
            }
        });
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }
}
