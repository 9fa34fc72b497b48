// Stand-in for the Cocos engine's JavaScript bridge: there is no script engine here, so each script
// the game would run is written to the log under this class's name.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("CocosJavascriptJavaBridge", script);
    }
}
