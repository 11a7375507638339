// Stand-in for the Google Mobile Ads SDK's initializer, under its shortened name. No ad server is reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class j {

    public static void a(Context context, String appId) {
        Log.i("MobileAds", "initialize " + appId);
    }
}
