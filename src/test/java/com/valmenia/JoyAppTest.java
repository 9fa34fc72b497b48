/*
 * Tests JoyApp's static helpers: vibration, logging the Xiaomi app id, opening the app's settings
 * page and the clipboard. Each test runs after start has built an AppActivity and so set
 * AppActivity.app.
 */
package com.valmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.cocos.game.AppActivity;
import com.valmenia.api.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class JoyAppTest {

    private AppActivity activity;

    @Before
    public void start() {
        // onCreate also shows the agreement dialog, which these tests leave open.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void vibrateShortRunsTheVibrator() {
        JoyApp.vibrateShort(80);
        // The activity's vibrator shadow records the last request, so the 80 ms passed in must
        // arrive unchanged.
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertEquals(80, vibrator.getMilliseconds());
    }

    @Test
    public void initLogsTheMiAppId() {
        JoyApp.init();
        // Built from the mi_app_id resource, so the check holds whatever id the build supplies.
        String expected = "小米appId:" + activity.getString(R.string.mi_app_id);
        assertTrue(ShadowLog.getLogsForTag("JoyApp").stream().anyMatch(item -> item.msg.equals(expected)));
    }

    @Test
    public void toSystemSettingOpensThisAppsDetails() {
        JoyApp.toSystemSetting();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:com.valmenia.api", intent.getDataString());
        // Only the NEW_TASK bit is checked; other flags may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void clipboardGivesBackWhatWasSet() {
        // Before anything is set, the clipboard reads as an empty string rather than null.
        assertEquals("", JoyApp.getClipboard());
        JoyApp.setClipboard("gift code");
        assertEquals("gift code", JoyApp.getClipboard());
    }
}
