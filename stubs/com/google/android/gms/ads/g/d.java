// Stand-in for the Google Mobile Ads SDK's rewarded load callback, under its shortened name: a() loaded,
// a(int) failed to load.
package com.google.android.gms.ads.g;

public abstract class d {

    public void a() {
    }

    public void a(int errorCode) {
    }
}
