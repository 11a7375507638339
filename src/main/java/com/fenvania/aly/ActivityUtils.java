/*
 * Keeps a single static reference to the activity last passed to setMainActivity, which
 * AppActivity.onCreate does; getMainActivity returns null before that.
 */
package com.fenvania.aly;

import android.app.Activity;

/**
 * Holds the main activity, which the ad classes load and post their work on.
 */
public class ActivityUtils {

    private static Activity mainActivity;

    public static void setMainActivity(Activity activity) {
        mainActivity = activity;
    }

    public static Activity getMainActivity() {
        return mainActivity;
    }
}
