/*
 * The single test method asserts nothing; it fails only if the launch, the looper work or the
 * teardown throws.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app the way Android starts it, with Robolectric as its host: the device's id, then
 * MyApplication from the manifest and AppActivity, about 10 s of the main looper for the timed work, then
 * pause and destroy. The app's log goes to the console. Not a test: run it with
 * mvn -B -q test -Dtest=AppLaunch.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLaunch {

    @Test
    public void launch() throws InterruptedException {
        // Set before setup, so the log of the application and activity start reaches the console
        // too.
        ShadowLog.stream = System.out;
        // Put in place before setup so that a read of it during start-up finds a value.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // 100 rounds of 100 ms make about 10 s of real time, with the main looper drained each
        // round so the timer work posted to it runs.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.pause().stop().destroy();
    }
}
