/*
 * Drives the app through the SDK stubs and checks what it reports at start and how attribution
 * answers reach the game. The first test reads the start-up events, invokes the private
 * alive-timer start by reflection to see a later run, and expects one fill event for each of three
 * ad placements. The other two hand answers straight to the callback that the attribution helper
 * kept, with and without AppActivity.app. They then check the reported event and the script list.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.analysis.EventName;
import com.fenvania.aly.utils.TimeTask;
import com.fenvania.aly.utils.Utils;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Collections;

import b.a.a.a.b.a_2;

public class MyApplicationTest extends AppTestBase {

    @Test
    public void startSendsTheAppEventsAndStartsTheAds() throws Exception {
        assertEquals(1, sent(EventName._App_Start, null).size());
        assertEquals("0", sent(EventName._Fb_Installed, null).get(0).get("install"));
        // The user and alive events are read only after this wait, so they need not be sent during
        // start itself.
        waitMs(200);
        assertEquals("test-android-id", sent(EventName._User, null).get(0).get("androidID"));
        assertEquals("0", sent(EventName._App_Alive, null).get(0).get("live"));
        // The alive timer's later runs say 1.
        Method startAppLiveTimer = AnalyzeMgr.class.getDeclaredMethod("startAppLiveTimer");
        startAppLiveTimer.setAccessible(true);
        startAppLiveTimer.invoke(null);
        waitMs(200);
        ((TimeTask) get(AnalyzeMgr.class, "appLiveTask")).stop();
        assertEquals("1", sent(EventName._App_Alive, null).get(1).get("live"));

        // Each placement is looked up by its id, and every load fills here, so each id has exactly
        // one fill.
        assertEquals(1, sent(EventName._Ad_Fill, AdConfig.fbRewardedVideoId6).size());
        assertEquals(1, sent(EventName._Ad_Fill, AdConfig.fbInterstitialId).size());
        assertEquals(1, sent(EventName._Ad_Fill, AdConfig.admobInterstitialId).size());
    }

    @Test
    public void attributionStatusReachesTheGame() throws Exception {
        a_2 callback = b.a.a.a.a.a_2.callback;
        callback.a(Collections.singletonMap("af_status", "Organic"));
        callback.b("adset");
        callback.a(true);
        callback.a(1);
        idle();
        // af_status carries the int status 1 from a(1), not the Organic value in the conversion
        // map.
        assertEquals("1", sent(EventName._Ad_AppsFlyer, null).get(0).get("af_status"));
        assertEquals(Collections.singletonList("cc.Platform.initFinishListener(1)"), scripts);
        // a(true) is what left buyFbState set.
        assertEquals(true, get(Utils.class, "buyFbState"));
    }

    @Test
    public void statusOrErrorWithoutActivityIsDroppedAndErrorSaysMinus99() throws Exception {
        AppActivity activity = AppActivity.app;
        AppActivity.app = null;
        // While AppActivity.app is null, neither a status nor an error produces an event or a
        // script.
        b.a.a.a.a.a_2.callback.a(1);
        b.a.a.a.a.a_2.callback.a("timeout");
        assertTrue(sent(EventName._Ad_AppsFlyer, null).isEmpty());
        assertTrue(scripts.isEmpty());

        AppActivity.app = activity;
        // The error text is not passed on: timeout reaches the game as the fixed status -99.
        b.a.a.a.a.a_2.callback.a("timeout");
        assertEquals(Collections.singletonList("cc.Platform.initFinishListener(-99)"), scripts);
    }
}
