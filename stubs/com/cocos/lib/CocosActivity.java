// Stand-in for the Cocos engine's activity: the engine is not rebuilt here; this is a plain Activity.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
