/*
 * At process start, onCreate hands a callback object and the dev key to the b.a.a.a.a.a_2 setup
 * call, keeps this instance in app and starts AnalyzeMgr. The callback's methods log what they
 * receive. The int and String methods also report a status to the JavaScript side through
 * initFinish when AppActivity.app already exists.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import b.a.a.a.b.a_2;

import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.analysis.EventName;
import com.fenvania.aly.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MyApplication extends Application {

    private static final String TAG = "AFApplication";
    public static MyApplication app;

    /**
     * Sent, together with the application context and a fixed name, to the setup call in onCreate.
     */
    private static String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    @Override
    public void onCreate() {
        super.onCreate();

        a_2 callBack = new a_2() {
            @Override
            public void a(Map<String, String> map) {
                Log.d(TAG, "onAppsFlyerReturnSuccess success");
                for (String attrName : map.keySet()) {
                    Log.d(TAG, "onInstallConversionDataLoaded: " + attrName + " = " + map.get(attrName));
                }
            }

            @Override
            public void a(String s) {
                // Reports -99 to the game as the init status, only when AppActivity.app exists.
                if (AppActivity.app != null) {
                    app.initFinish(-99);
                }
                Log.d(TAG, "onInstallConversionDataLoaded error getting conversion data: " + s);
            }

            // Skipped entirely when AppActivity.app is null; otherwise the status goes first to
            // AppActivity, then to analytics as af_status, then to the JavaScript listener.
            @Override
            public void a(int afStatus) {
                if (AppActivity.app != null) {
                    if (Utils.isApkInDebug(getApplicationContext())) {
                        AppActivity.app.onAppsFlyerReturnStatus(afStatus);
                    } else {
                        AppActivity.app.onAppsFlyerReturnStatus(afStatus);
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("af_status", afStatus + "");
                    AnalyzeMgr.getSingleton().LogEvent(EventName._Ad_AppsFlyer, map);
                    app.initFinish(afStatus);
                }
            }

            @Override
            public void b(String s) {
                Log.d(TAG, "onAppsFlyerReturnAdSet data: " + s);

            }

            @Override
            public void a(boolean b) {
                // Stores the flag through Utils.setBuyFbState; nothing is sent to the game here.
                Utils.setBuyFbState(b);
                Log.d(TAG, "onAppsFlyerReturnIsBuyFb data: " + b);
            }
        };
        b.a.a.a.a.a_2.a(this, callBack).a((Application) this.getApplicationContext(), AF_DEV_KEY, "FishingKing");
        // app is assigned only after the setup call returns, and AnalyzeMgr.init runs last,
        // setting the context that LogEvent passes to trackEvent.
        app = this;
        AnalyzeMgr.init(this);
    }

    /**
     * Passes the status to cc.Platform.initFinishListener on the GL thread, where Cocos2d-x
     * evaluates JavaScript. AppActivity.app must be non-null.
     */
    public void initFinish(int afStatus) {
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // On the error path, the string built is cc.Platform.initFinishListener(-99).
                Cocos2dxJavascriptJavaBridge.evalString("cc.Platform.initFinishListener("+afStatus+")");
            }
        });

    }

}
