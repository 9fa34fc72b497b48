/*
 * Static helpers the game calls for platform services: fixed build values (channel, native
 * version, flag), a short vibration, opening this app's system settings page, and reading or
 * writing the plain-text clipboard. Every method reaches the system through the static
 * AppActivity.app. getClipboard hands the actual read to the UI thread and waits on a shared
 * one-permit semaphore until the result has been stored in the static content field.
 */
package com.valmenia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.cocos.game.AppActivity;
import com.valmenia.api.R;

import java.util.concurrent.Semaphore;

public class JoyApp {

    private final static String TAG = "JoyApp";
    static final String chann = "google_play";
    static final int nativeVersion = 2;
    static final String flag = "";

    public static int getNativeVersion() {
        return nativeVersion;
    }

    public static String getChann() {
        return chann;
    }

    public static String getFlag() {
        return flag;
    }

    /**
     * Cancelling first makes a new call replace any vibration still running instead of following
     * it; duration goes straight to Vibrator.vibrate, in milliseconds.
     */
    public static void vibrateShort(int duration) {
        Vibrator vb = (Vibrator) AppActivity.app.getSystemService(Context.VIBRATOR_SERVICE);
        vb.cancel();
        vb.vibrate(duration);
    }

    public static void init() {
        Log.d(TAG, "小米appId:" + AppActivity.app.getString(R.string.mi_app_id));
    }

    public static void toSystemSetting() {
        Context app = AppActivity.app;
        if (app == null) {
            Log.i(TAG, "error app");
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package:<name> URI makes the details-settings action open this app's own page, and
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a plain Context.
        Uri uri = Uri.fromParts("package", app.getPackageName(), null);
        intent.setData(uri);
        app.startActivity(intent);
    }

    /**
     * Shared by all getClipboard calls: with one permit, a caller takes it, blocks on a second
     * acquire until the UI-thread reader releases it, then gives it back, so calls run one at a
     * time and the count ends at one.
     */
    public static Semaphore semaphore = new Semaphore(1);
    /**
     * Written by the UI-thread reader and read by the caller after its second acquire; empty when
     * there is no primary clip or its first item has no text.
     */
    public static String content;
    public static ClipboardManager mClipboard = null;

    public static String getClipboard() {
        final AppActivity app = AppActivity.app;
        if (app == null) {
            Log.i(TAG, "error app");
            return "";
        }
        try {
            semaphore.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read the clipboard on the UI thread; the semaphore blocks the caller until it is done
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                if (!clip.hasPrimaryClip()) {
                    content = "";
                } else {
                    ClipData clipData = clip.getPrimaryClip();
                    Log.i("JSClipBoardContent", "2");
                    CharSequence text = clipData.getItemAt(0).getText();
                    content = text == null ? "" : text.toString();
                    Log.i("JSContent", content);
                }
                try {
                    semaphore.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            // Trace: permits go 1 → 0 at the first acquire; this acquire waits at 0 until run()
            // releases (0 → 1), then takes it again (1 → 0).
            semaphore.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Returns the single permit so the next getClipboard call can pass its first acquire.
            semaphore.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static void setClipboard(String content) {
        Context app = AppActivity.app;
        if (app == null) {
            Log.i(TAG, "error app");
            return;
        }
        Log.i(TAG, "setClipboard:" + content);
        // The manager is fetched once and cached in the static field for later calls.
        if (mClipboard == null) {
            mClipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (mClipboard != null) {
            ClipData clip = ClipData.newPlainText("", content);
            mClipboard.setPrimaryClip(clip);
        }
    }

}
