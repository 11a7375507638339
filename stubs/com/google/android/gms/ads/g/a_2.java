// Stand-in for the Google Mobile Ads SDK's reward item, under its shortened name.
package com.google.android.gms.ads.g;

public class a_2 {
}
