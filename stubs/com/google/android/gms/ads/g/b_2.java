// Stand-in for the Google Mobile Ads SDK's rewarded ad, under its shortened name. It answers as the service
// does on a good network: every load fills and every show plays to its reward and close, each later on the
// main thread.
package com.google.android.gms.ads.g;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.d_2;

public class b_2 {

    /** The callbacks that the ad reports to; a test may deliver another event through them. */
    public d loadCallback;
    public c showCallback;
    private boolean loaded;

    public b_2(Context context, String unitId) {
    }

    public void a(d_2 request, d loadCallback) {
        this.loadCallback = loadCallback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                b_2.this.loadCallback.a();
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void a(Activity activity, c showCallback) {
        this.showCallback = showCallback;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                b_2.this.showCallback.a();
                b_2.this.showCallback.a(new a_2());
                b_2.this.showCallback.b();
            }
        });
    }
}
