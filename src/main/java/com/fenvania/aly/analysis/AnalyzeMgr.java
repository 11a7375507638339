/*
 * Sends analytics events to AppsFlyer's trackEvent and echoes each one to logcat. init must run
 * first: it stores the context and a map of device attributes, starts one TimeTask that re-sends
 * those attributes and another that sends the alive event, and logs the start and install events.
 * Other code reports events through LogEvent or the static sendData wrappers. The pause and resume
 * hooks measure foreground time unless an ad caused the switch.
 */
package com.fenvania.aly.analysis;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.utils.TimeTask;
import com.fenvania.aly.utils.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

public class AnalyzeMgr {

    private static final String Tag = "AnalyzeMgr";
    private static Context mContext;
    /**
     * Start of the current foreground stretch; set at class load and on each counted resume, and
     * subtracted in onAppPause.
     */
    private static long enterTime = Utils.getCurrentTimes();
    private static volatile AnalyzeMgr singleton;
    private TimeTask task;
    /**
     * 300,000 ms, or five minutes, for the user-attribute task; appLiveDelayTime is 1,800,000 ms,
     * or thirty minutes, for the alive task.
     */
    private final int delayTime = 1000 * 60 * 5;
    private static int appLiveDelayTime = 1000 * 60 * 30;
    private static TimeTask appLiveTask;
    /**
     * Reported by the alive event: 0 the first time its task runs, 1 from then on.
     */
    private static int live = 0;
    static Map<String, Object> userData;

    private AnalyzeMgr() {
    }

    /**
     * Double-checked locking, where volatile makes the fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static AnalyzeMgr getSingleton() {
        if (null == singleton) {
            synchronized (AnalyzeMgr.class) {
                if (null == singleton) {
                    singleton = new AnalyzeMgr();
                }
            }
        }
        return singleton;
    }

    /*****************************************************
     *通过此初始化
     *****************************************************/
    public static void init(Context context) {
        mContext = context;
        userData = new HashMap<>();
        userData.put("androidID", Utils.getAndroidId(mContext));
        // The two window values are joined with x, so {1080, 2340} becomes 1080x2340.
        int[] window = Utils.getWindow(mContext);
        String resolution = window[0] + "x" + window[1];
        userData.put("resolution", resolution);
        userData.put("models", Utils.getModel());
        userData.put("osVersion", Utils.getVersion());
        AnalyzeMgr.getSingleton().startTimer();
        AnalyzeMgr.getSingleton().LogEvent(EventName._App_Start);
        Map map = new HashMap<>();
        String install = String.valueOf(0);
        if (Utils.isFacebookExist(context)) {
            install = String.valueOf(1);
        }
        map.put("install", install);
        AnalyzeMgr.getSingleton().LogEvent(EventName._Fb_Installed, map);
        startAppLiveTimer();

    }


    private void startTimer() {
        task = new TimeTask(delayTime, new TimerTask() {
            @Override
            public void run() {
                AnalyzeMgr.getSingleton().LogEvent(EventName._User, userData);
            }
        });
        task.start();
    }

    private static void startAppLiveTimer() {
        appLiveTask = new TimeTask(appLiveDelayTime, new TimerTask() {
            @Override
            public void run() {
                Map map = new HashMap<>();
                map.put("live", "" + live);
                live = 1;
                AnalyzeMgr.getSingleton().LogEvent(EventName._App_Alive, map);
            }
        });
        appLiveTask.start();
    }

    public void LogEvent(String eventName, String json) {
        Map<String, Object> map = null;
        // A JSON object is parsed into a map; a null string skips parsing, so the event is sent
        // with no parameters.
        if (null != json) {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            Gson gson = new Gson();
            map = gson.fromJson(json, type);

        } else {
            Log.e(Tag, "eventName" + eventName);
        }
        LogEvent(eventName, map);
    }

    public void LogEvent(String eventName, Map map) {
        Bundle b = new Bundle();
        if (null != map) {
            String eventNameLog = eventName + "   ";
            // Each entry is appended to the log line, so {live=0} adds live:0; keys and values
            // must be non-null, because toString is called on both.
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) map.entrySet()) {
                eventNameLog += entry.getKey() + ":" + entry.getValue() + "   ";
                b.putString(entry.getKey().toString(), entry.getValue().toString());
            }
            Log.e(Tag, eventNameLog);
        } else {
            Log.e(Tag, "eventName  " + eventName);
        }
        // The map goes to trackEvent as given, or null when the event has no parameters; mContext
        // comes from init.
        AppsFlyerLib.getInstance().trackEvent(mContext, eventName, map);
    }

    public void LogEvent(String eventName) {
        // The cast picks the Map overload, since a bare null would also match the String one and
        // the call would be ambiguous.
        LogEvent(eventName, (Map) null);
    }

    public static void sendData(String eventName, String json) {
        AnalyzeMgr.getSingleton().LogEvent(eventName, json);
    }

    public static void sendData(String eventName) {
        AnalyzeMgr.getSingleton().LogEvent(eventName);
    }

    public static void onAppResume() {
        // While an ad holds the screen, resume and pause are not counted, so ad time neither
        // restarts nor ends the measured stretch.
        if (AdMgr.causeAdLeavingApplication) {
            return;
        }
        enterTime = Utils.getCurrentTimes();
        AnalyzeMgr.getSingleton().LogEvent(EventName._App_Resume);
    }

    public static void onAppPause() {
        if (AdMgr.causeAdLeavingApplication) {
            return;
        }
        long currenttime = Utils.getCurrentTimes();
        long time = currenttime - enterTime;
        Map map = new HashMap<>();
        // Elapsed time since the last counted resume, or since class load; entering at 5000 and
        // leaving at 65000 reports 60000, in the unit of Utils.getCurrentTimes.
        map.put("time", "" + time);
        AnalyzeMgr.getSingleton().LogEvent(EventName._App_Leave, map);
    }

    public static void onAppQuit() {
        // task is set only by init's startTimer, so init must have run; only the user-attribute
        // timer is stopped here.
        AnalyzeMgr.getSingleton().task.stop();
    }

}
