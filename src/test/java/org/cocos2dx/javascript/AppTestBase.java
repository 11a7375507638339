/*
 * Gives every test a freshly launched app and the tools to inspect it: static state is reset, the
 * activity is built through setup(), and helpers let tests wait real time, count recorded events
 * and scripts, and read or write private fields by reflection.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.facebook.ads.RewardedVideoAd;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.ad.facebook.FbRewardedVideoAdProxy;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts the app as Android does before each test: MyApplication from the manifest, then AppActivity. The
 * events that reached AppsFlyer and the scripts that reached the game are read from the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {

    /**
     * Shared by all tests and cleared in startApp, so each test sees only what its own launch
     * sent.
     */
    protected static final List<Map.Entry<String, Map<String, Object>>> events = AppsFlyerLib.getInstance().events;
    protected static final List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
    protected ActivityController<AppActivity> controller;

    @Before
    public void startApp() throws Exception {
        // Cleared before the launch so the launch's own events are counted, which the tests that
        // read index 0 rely on.
        events.clear();
        scripts.clear();
        set(AnalyzeMgr.class, "live", 0);
        AdMgr.loadToShow = false;
        AdMgr.unityAd = false;
        // Set before setup so that any read of the id during the launch finds it.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "test-android-id");
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Runs what the launch posted to the main looper before the test body starts.
        idle();
        // A Unity init left by an earlier test's timer is undone: here Unity starts uninitialized.
        set(UnityAds.class, "initialized", false);
    }

    /** Takes the Facebook rewarded videos out of the waterfall, as the service's invalidation does. */
    protected static void invalidateFacebookRewardedVideos() throws Exception {
        for (FbRewardedVideoAdProxy proxy : (FbRewardedVideoAdProxy[]) get(AdMgr.class, "fbRewardedVideoAdProxies")) {
            ((RewardedVideoAd) get(proxy, "rewardedVideoAd")).invalidated = true;
        }
    }

    protected static void idle() {
        // Runs every task already due on the main looper, including those posted from timer
        // threads; tasks due later stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ms of real time pass with the main looper turning, for the app's timers. */
    protected static void waitMs(long ms) throws InterruptedException {
        // Real time is used because the app's java.util.Timer threads ignore the looper's clock;
        // each 50 ms step drains what they posted, so 3300 ms is about 66 steps.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The values of each event of that name sent so far, with that ad_id where one is given. */
    protected static List<Map<String, Object>> sent(String name, String adId) {
        List<Map<String, Object>> found = new ArrayList<>();
        // Iterates over a copy, since timer threads may add events during the scan.
        for (Map.Entry<String, Map<String, Object>> event : new ArrayList<>(events)) {
            // A null adId matches every event of that name; otherwise the event's ad_id must equal
            // it, so events without an ad_id never match.
            if (event.getKey().equals(name) && (adId == null || adId.equals(event.getValue().get("ad_id")))) {
                found.add(event.getValue());
            }
        }
        return found;
    }

    protected static int count(String script) {
        int count = 0;
        // Copied for the same reason as in sent; only exact matches are counted.
        for (String sentScript : new ArrayList<>(scripts)) {
            if (sentScript.equals(script)) {
                count++;
            }
        }
        return count;
    }

    /** A field of target, or a static one where target is a class. */
    protected static Object get(Object target, String name) throws Exception {
        return field(target, name).get(target instanceof Class ? null : target);
    }

    protected static void set(Object target, String name, Object value) throws Exception {
        field(target, name).set(target instanceof Class ? null : target, value);
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        // getDeclaredField looks only in that exact class, so a field declared in a superclass
        // throws NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        // Needed to reach private fields; writing a final field through set still fails.
        field.setAccessible(true);
        return field;
    }
}
