/*
 * Answers the agreement dialog that AppActivity.onCreate shows and checks what follows. Agreeing
 * logs in, tells the game the uid, shows a toast and stores the answer so the dialog is not shown
 * again. Refusing, like onExitGame, kills the process.
 */
package com.valmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiManagerApiTest {

    /**
     * Idling the main looper runs whatever the click posted there before the caller checks.
     */
    private static AppActivity startAndAnswer(int button) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void agreeingLogsInAndIsKept() {
        AppActivity activity = startAndAnswer(AlertDialog.BUTTON_POSITIVE);
        List<String> told = TTAdManagerHolderTest.toldTheGame();
        assertEquals(1, told.size());
        // The stub uid is digits only, so this checks that the uid reaches the game quoted and
        // unchanged.
        assertTrue(told.get(0).matches("sdk\\.android\\.userLoginSuccessCallBack\\('\\d+'\\);"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // the stand-in's session id is a UUID; it must not reach the device log
        assertFalse(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.matches("(?s).*\\p{XDigit}{8}-\\p{XDigit}{4}-.*")));
        // The answer is kept in the preference file and under the key both named
        // userAgreementResult.
        assertTrue(activity.getSharedPreferences("userAgreementResult", 0).getBoolean("userAgreementResult", false));

        // The second start shows no dialog and logs in again; the stub platform is one static
        // instance with a final uid, so the same script repeats.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(List.of(told.get(0), told.get(0)), TTAdManagerHolderTest.toldTheGame());
    }

    @Test
    public void refusingEndsTheProcess() {
        startAndAnswer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Refusing never logs in, so nothing reaches the game.
        assertEquals(List.of(), TTAdManagerHolderTest.toldTheGame());
    }

    @Test
    public void onExitGameEndsTheProcess() {
        Robolectric.buildActivity(AppActivity.class).setup();
        XiaoMiManagerApi.onExitGame();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
