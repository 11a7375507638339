// Stand-in for the Google Mobile Ads SDK's interstitial ad, under its shortened name. It answers as the service
// does on a good network: every load fills and every show plays to its close, each later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {

    /** The listener that the ad reports to; a test may deliver another event through it. */
    public b_2 listener;

    public i(Context context) {
    }

    public void a(String unitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.b();
                listener.c();
            }
        });
    }
}
