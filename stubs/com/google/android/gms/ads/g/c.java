// Stand-in for the Google Mobile Ads SDK's rewarded show callback, under its shortened name: a() opened,
// a(a_2) reward earned, a(int) failed to show, b() closed.
package com.google.android.gms.ads.g;

public abstract class c {

    public void a() {
    }

    public void a(a_2 reward) {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }
}
