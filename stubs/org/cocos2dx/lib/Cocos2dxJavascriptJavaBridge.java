package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the Cocos engine's Java-to-JavaScript bridge: no script engine runs here, so it logs the script. */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
