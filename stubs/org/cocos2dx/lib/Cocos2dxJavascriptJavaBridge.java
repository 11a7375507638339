// Stand-in for the Cocos2d-x engine's bridge into the game's JavaScript. Each script is kept in order and
// logged: the list is what the game's JavaScript would have received.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

    public static void evalString(String script) {
        scripts.add(script);
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + script);
    }
}
