// Stand-in for the Unity Ads SDK. It answers as the service does on a good network: once initialized every
// placement is ready but while it shows, and every show plays to its end, later on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INTERNAL_ERROR
    }

    /** The listener handed to initialize; a test may deliver another event through it. */
    public static IUnityAdsListener listener;
    private static boolean initialized;
    private static String showing;

    /**
     * gameId and testMode are ignored in this stub, while the real SDK uses them to pick the game
     * and whether test ads are served.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return initialized && !placementId.equals(showing);
    }

    public static void show(Activity activity, final String placementId) {
        showing = placementId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                showing = null;
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
