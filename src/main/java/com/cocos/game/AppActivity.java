/*
 * Keeps each created activity in the static app field, then asks XiaoMiManagerApi for the user
 * agreement; because app is set first, whatever that call starts finds this activity.
 */
package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.valmenia.XiaoMiManagerApi;

/**
 * The game's activity: the static methods in com.valmenia reach the app through {@link #app}.
 */
public class AppActivity extends CocosActivity {

    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // The privacy agreement comes first; the Xiaomi login follows it.
        XiaoMiManagerApi.alertUserAgreement();
    }
}
