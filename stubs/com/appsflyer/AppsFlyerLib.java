// Stand-in for the AppsFlyer SDK. No attribution server is reached here: each event is kept, name and values,
// in the order sent, and logged.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();
    /** Each event sent: its name and a copy of its values (null where none were sent). */
    public final List<Map.Entry<String, Map<String, Object>>> events = Collections.synchronizedList(new ArrayList<Map.Entry<String, Map<String, Object>>>());

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> values) {
        Map<String, Object> copy = values == null ? null : new HashMap<>(values);
        events.add(new AbstractMap.SimpleEntry<>(eventName, copy));
        Log.i("AppsFlyer", "trackEvent " + eventName + " " + copy);
    }
}
