/*
 * Runs the game-center SDK's privacy consent, login and exit flow and reports a successful login
 * to the game's JavaScript. alertUserAgreement goes straight to login when consent was stored
 * earlier in SharedPreferences. Otherwise it shows a dialog that must be answered: agreeing stores
 * the flag and logs in, and refusing ends the process. The login listener keeps the account in
 * accountInfo and passes its uid to script through loginSuccess, while onExitGame opens the SDK's
 * exit page.
 */
package com.valmenia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class XiaoMiManagerApi {

    private static final String TAG = "XiaoMiManagerApi";
    /**
     * 保存用户登陆信息
     */
    private static MiAccountInfo accountInfo;


    /**
     * Resolves a string resource id through the activity's resources and shows it briefly; the
     * String overload shows its text as given.
     */
    private static void toast(int stringId) {
        Log.d(TAG, "=====>>>>>toast:" + stringId);
        Context context = AppActivity.app;
        Toast.makeText(context, context.getResources().getString(stringId), Toast.LENGTH_SHORT).show();
    }

    private static void toast(String string) {
        Toast.makeText(AppActivity.app, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * 必须弹出隐私协议提示用户同意
     */
    public static void alertUserAgreement() {
        // Uses AppActivity.app without a null check and builds a dialog, so it needs a live
        // activity and must run on the UI thread.
        Log.d(TAG, "====>>>>>>首次打开必须弹出隐私协议,在同意隐私后登录");
        AppActivity context = AppActivity.app;
        SharedPreferences settings = context.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        // The same key names both the preferences file and the boolean, which stays false until
        // the positive button has been pressed once.
        boolean userAgreed = settings.getBoolean("userAgreementResult", false);
        if (userAgreed) {
            MiCommplatform.getInstance().onUserAgreed(context);
            goToLogin();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the back key and taps outside cannot close it; only the two buttons
        // can.
        builder.setCancelable(false);
        //设置标题
        builder.setTitle("重要提示");
        //设置内容
        builder.setMessage("请同意用户协议1");
        builder.setPositiveButton("同意", (dialog, which) -> {
            MiCommplatform.getInstance().onUserAgreed(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("userAgreementResult", true);
            editor.apply();
            dialog.dismiss();
            goToLogin();
        });
        // Refusing stores nothing, so the dialog appears again on the next launch.
        builder.setNegativeButton("拒绝", (dialog, which) -> {
            dialog.dismiss();
            android.os.Process.killProcess(android.os.Process.myPid());
        });
        AlertDialog dialog = builder.create();
        dialog.show();


    }

    /**
     * 小米SDK登陆
     */
    private static void goToLogin() {
        Log.d(TAG, "====>>>>>>小米登录");

        // onUserAgreed is called again before miLogin, so login always follows a consent call;
        // both calls are posted to the UI thread.
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().onUserAgreed(AppActivity.app);
                MiCommplatform.getInstance().miLogin(AppActivity.app, loginProcessListener);
            }
        });
    }

    /**
     * 登录处理回调函数
     */
    private static OnLoginProcessListener loginProcessListener = new OnLoginProcessListener() {
        /**
         * 登录处理
         */
        @Override
        public void finishLoginProcess(int code, MiAccountInfo info) {
            Log.d(TAG, "====>>>>>>登录结果");
            // Only code 0 stores the account and notifies script; the listed failure codes show a
            // toast, and any other code is ignored.
            switch (code) {
                case 0:
                    //登陆成功代码
                    accountInfo = info;
                    toast("登录成功");
                    String LoginResultStr = "登录成功\nuid:" + accountInfo.getUid()
                            + "\nnikeName:" + accountInfo.getNikename();
                    Log.d(TAG, LoginResultStr);
                    loginSuccess(accountInfo.getUid());
                    break;
                case -102:
                    toast("登陆失败");
                    break;
                case -12:
                    toast("取消登录");
                    break;
                case -18006:
                    toast("正在执行，请不要重复操作");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 用户登录成功回调
     */
    public static void loginSuccess(String userID) {
        Log.d(TAG, "====>>>>>>小米登录成功");
        // Escape the value for a single-quoted JavaScript string literal
        String safeUserID = String.valueOf(userID).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // For a uid of 12'3 this yields sdk.android.userLoginSuccessCallBack('12\'3'); which then
        // runs on the game thread after a hop through the UI thread.
        final String callStr = "sdk.android.userLoginSuccessCallBack('" + safeUserID + "');";
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString(callStr);
                    }
                });
            }
        });
    }

    /**
     * 此函数用于触发小米的退出界面
     */
    public static void onExitGame() {
        Log.d(TAG, "小米退出游戏必须要调用退弹页面，否则审核会驳回");
        MiCommplatform.getInstance().miAppExit(AppActivity.app, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only this code ends the process; any other code leaves the game running.
                if (code == 10001) {
                    Log.d(TAG, "小米退出游戏");
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }


}
