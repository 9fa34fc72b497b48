/*
 * Checks under Robolectric that starting AppActivity stores it in AppActivity.app and leaves an
 * alert dialog, the user agreement, showing.
 */
package com.valmenia;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startKeepsTheActivityAndShowsTheAgreement() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.app);
        // If no dialog was shown, this throws a NullPointerException instead of failing the
        // assertion.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
