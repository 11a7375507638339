/*
 * Static helpers for device facts read from the Android framework, plus a flag that only
 * setBuyFbState writes.
 */
package com.fenvania.aly.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

public class Utils {

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    /** Whether the attribution helper found the install bought on Facebook. */
    private static boolean buyFbState;

    public static long getCurrentTimes() {
        // Wall-clock milliseconds since the epoch, so the value jumps when the device clock is
        // changed.
        return System.currentTimeMillis();
    }

    public static String getAndroidId(Context context) {
        // Returns null when the secure setting is absent; the tests set it before they start the
        // app.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The display's {width, height} in pixels.
     */
    public static int[] getWindow(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isFacebookExist(Context context) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isApkInDebug(Context context) {
        // Reads the debuggable flag of the running package, which the build sets, and is
        // independent of AdMgr.isDebug.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setBuyFbState(boolean state) {
        buyFbState = state;
    }
}
