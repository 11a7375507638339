/*
 * Checks AnalyzeMgr's event forwarding: custom events with JSON fields, entry and leave counting
 * that skips the trip out to an ad, the stop of its timer on destroy, and the report of an
 * installed Facebook app.
 */
package com.fenvania.aly.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.fenvania.aly.ad.AdMgr;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Timer;
import java.util.TimerTask;

public class AnalyzeMgrTest extends AppTestBase {

    @Test
    public void sendDataSendsTheJsonFieldsOrNone() {
        AnalyzeMgr.sendData("level_up", "{\"level\":\"3\",\"mode\":\"hard\"}");
        AnalyzeMgr.sendData("shop_open");
        // No JSON and a null JSON both send the event with a null value map.
        AnalyzeMgr.sendData("shop_close", null);
        assertEquals("3", sent("level_up", null).get(0).get("level"));
        assertEquals("hard", sent("level_up", null).get(0).get("mode"));
        assertNull(sent("shop_open", null).get(0));
        assertNull(sent("shop_close", null).get(0));
    }

    @Test
    public void entryAndLeaveAreCountedButNotAroundAnAd() throws Exception {
        // The launch in startApp already counted one entry.
        assertEquals(1, sent(EventName._App_Resume, null).size());
        controller.pause();
        assertEquals(1, sent(EventName._App_Leave, null).size());
        controller.resume();
        assertEquals(2, sent(EventName._App_Resume, null).size());

        AdMgr.showInterstitialAd();
        // The ad's show sets AdMgr.causeAdLeavingApplication, so this leave and this return are
        // skipped.
        controller.pause().resume();
        assertEquals(1, sent(EventName._App_Leave, null).size());
        assertEquals(2, sent(EventName._App_Resume, null).size());
        // Counted again from the next resume on.
        controller.pause().resume();
        assertEquals(2, sent(EventName._App_Leave, null).size());
        assertEquals(3, sent(EventName._App_Resume, null).size());

        controller.pause().stop().destroy();
        Object userTask = get(AnalyzeMgr.getSingleton(), "task");
        Timer timer = (Timer) get(userTask, "timer");
        // Scheduling on a cancelled Timer throws IllegalStateException, which shows that the
        // destroy stopped the task's timer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void facebookInstalledIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        AnalyzeMgr.init(app);
        // Index 1, because the launch in startApp sent the first _Fb_Installed before the package
        // was installed.
        assertEquals("1", sent(EventName._Fb_Installed, null).get(1).get("install"));
    }
}
