// Stand-in for the Google Mobile Ads SDK's ad listener, under its shortened name: a() loaded, a(int) failed to
// load, b() opened, c() closed, e() clicked; d() and f() are its other callbacks.
package com.google.android.gms.ads;

public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
