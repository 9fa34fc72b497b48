/*
 * Connects a rewarded-video ad SDK to the game's JavaScript. init stores the app id and, on the UI
 * thread, initializes the SDK once (guarded by sInit) and then starts it. CacheReward creates the
 * shared TTAdNative and requests an ad through a fresh AdLoadListener, and ShowReward plays the ad
 * held by that latest listener. Load results and playback events go back to script as numbered
 * codes through sdk.ad.onCacheReward and sdk.ad.onShowReward, evaluated on the game thread. The
 * static fields carry the state that links one of these calls to the next.
 */
package com.valmenia;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.lang.ref.WeakReference;
import java.util.Map;

public class TTAdManagerHolder {

    static final int version = 1;
    private static final String TAG = "TTAdManagerHolder";
    private static final String APP_NAME = "";
    private static String APP_ID = "YOUR_APP_ID";
    private static boolean sInit;
    private static boolean Debug = true;

    public static int Version() {
        return version;
    }

    /**
     * sInit is set only inside the UI-thread runnable posted by init, so a call made before that
     * runnable has run throws here.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(String appId) {
        APP_ID = appId;
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doInit();
            }
        });
    }

    private static void doInit() {
        final AppActivity app = AppActivity.app;
        if (app == null) {
            Log.i(TAG, "error app");
            return;
        }
        // The SDK is initialized at most once per process, but start is issued on every init call;
        // its callback only logs readiness or the failure code and message.
        if (!sInit) {
            TTAdSdk.init(app, buildConfig(app));
            sInit = true;
        }
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "start.success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {
                Log.i(TAG, "start.fail: " + TTAdSdk.isSdkReady());
                Log.e(TAG, "start.fail:  code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * Reads APP_ID at call time, which is why init assigns it before posting doInit.
     */
    private static TTAdConfig buildConfig(Context context) {

        return new TTAdConfig.Builder()
                .appId(APP_ID)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .titleBarTheme(1)//落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(Debug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程
                .useMediation(true)
                .customController(getTTCustomController())
                .build();
    }

    /**
     * Each override, including those of the nested mediation privacy config, only returns the
     * superclass result, so the SDK receives the same values as from an unmodified base
     * controller; changing any of these methods changes what the SDK is told.
     */
    private static TTCustomController getTTCustomController() {
        return new TTCustomController() {
            @androidx.annotation.Nullable
            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }

                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }

    /**
     * Requires mTTAdNative to be set, which CacheReward does first. Every call installs a new
     * listener, so an ad cached by an earlier request can no longer be reached by ShowReward.
     */
    private static void loadAd(String codeId, String userid) {
        Log.e(TAG, "loadAd: " + codeId + ", userid:" + userid);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(userid)
                .build();

        mAdLoadListener = new AdLoadListener(AppActivity.app);
        // 请求广告信息
        mTTAdNative.loadRewardVideoAd(adSlot, mAdLoadListener);
    }

    private static TTAdNative mTTAdNative;
    private static AdLoadListener mAdLoadListener;
    private static boolean mHasShowDownloadActive;


    /**
     * Receives the load results for one request and keeps at most one ready ad, which showAd
     * consumes.
     */
    private static class AdLoadListener implements TTAdNative.RewardVideoAdListener {
        AppActivity mActivity = AppActivity.app;
        private TTRewardVideoAd mAd;

        /**
         * For event type 1 it only logs the open_uid entry of the event map; every other type is
         * ignored.
         */
        private TTAdInteractionListener mInteractionListener = new TTAdInteractionListener() {
            @Override
            public void onAdEvent(int type, Map map) {
                if (type == 1) {

                    if (map != null) {
                        String mUid = (String) map.get("open_uid");
                        Log.i(TAG, "授权成功 --> uid：" + mUid);
                    }
                }
            }
        };

        /**
         * The field initializer also reads AppActivity.app, but this assignment replaces that
         * value with the activity passed in by loadAd.
         */
        public AdLoadListener(AppActivity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void onError(int code, String message) {
            Log.e(TAG, "Callback --> onError: " + code + ", " + message);
            updateCacheRewardJS(3, message); //code ：  3 失败, value : message
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            Log.e(TAG, "Callback --> onRewardVideoCached");
            updateCacheRewardJS(2, "onRewardVideoCached"); //code ：  2 缓存完毕
            handleAd(ad);
        }

        @Override
        public void onRewardVideoCached() {

        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Log.e(TAG, "Callback --> onRewardVideoAdLoad");
            updateCacheRewardJS(1, "onRewardVideoAdLoad");  //code ：  1 加载成功
            handleAd(ad);
        }

        /**
         * Only the first ad delivered is kept and wired to listeners. A usual sequence is
         * onRewardVideoAdLoad (script gets code 1, mAd set) followed by onRewardVideoCached (code
         * 2, returns here), so the listeners are attached once.
         */
        public void handleAd(TTRewardVideoAd ad) {

            if (this.mAd != null) {
                return;
            }

            this.mAd = ad;

            // 设置广告交互
            this.mAd.setRewardAdInteractionListener(new AdLifeListener(mActivity));
            this.mAd.setAdInteractionListener(mInteractionListener);
        }

        public void showAd() {
            // Reached when no ad has arrived yet or the last one was already shown; script is told
            // with code 8 and no new load is started.
            if (mAd == null) {
                Log.d(TAG, "当前广告未加载好，请先点击加载广告");
                updateShowRewardJS(8, "AdNotLoaded");  //code ：  8 未加载，请先加载广告
                return;
            }
            mAd.showRewardVideoAd(mActivity);
            // Clearing the reference means each loaded ad is shown once; a second ShowReward
            // without a new CacheReward ends in code 8.
            mAd = null;
        }
    }

    /**
     * Forwards each playback event of a shown ad to script as an onShowReward code.
     */
    private static class AdLifeListener implements TTRewardVideoAd.RewardAdInteractionListener {

        private final WeakReference<Context> mContextRef;

        public AdLifeListener(Context context) {
            this.mContextRef = new WeakReference<>(context);
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> rewardVideoAd show");
            updateShowRewardJS(1, "onAdShow");   // code: 1 广告展示
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> rewardVideoAd bar click");
            updateShowRewardJS(2, "onAdVideoBarClick");   // code: 2 点击视频操作条
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> rewardVideoAd close");
            updateShowRewardJS(3, "onAdClose");   // code: 3 广告关闭
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> rewardVideoAd complete");
            updateShowRewardJS(4, "onVideoComplete");   // code: 4 播放媒体完成
        }

        @Override
        public void onVideoError() {
            Log.e(TAG, "Callback --> rewardVideoAd error");
            updateShowRewardJS(5, "onVideoError");   // code: 5 视频播放失败
        }

        /**
         * Script receives code 6 only for a valid reward; an invalid one is logged with the server
         * error code and message and sends nothing. rewardType 0 only adds an extra log line.
         */
        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            RewardBundleModel rewardBundleModel = new RewardBundleModel(extraInfo);
            Log.e(TAG, "Callback --> rewardVideoAd has onRewardArrived " +
                    "\n奖励是否有效：" + isRewardValid +
                    "\n奖励类型：" + rewardType +
                    "\n奖励名称：" + rewardBundleModel.getRewardName() +
                    "\n奖励数量：" + rewardBundleModel.getRewardAmount() +
                    "\n建议奖励百分比：" + rewardBundleModel.getRewardPropose());
            if (!isRewardValid) {
                Log.d(TAG, "发送奖励失败 code：" + rewardBundleModel.getServerErrorCode() + "\n msg：" + rewardBundleModel.getServerErrorMsg());
                return;
            }

            if (rewardType == 0)
            {
                //普通联盟奖励下发
                Log.d(TAG, "普通奖励发放" + "，name:" + rewardBundleModel.getRewardName() + "\namount:" + rewardBundleModel.getRewardAmount());
            }
            updateShowRewardJS(6, "onRewardVerify");  // code: 6 激励验证
        }

        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
            updateShowRewardJS(7, "onSkippedVideo");  // code: 7 激励视频跳过
        }

        /**
         * Left empty, so reward notices reach script only through onRewardArrived.
         */
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

        }
    }

    /**
     * Runs on the UI thread. The first call creates mTTAdNative and asks for permissions if the
     * SDK needs them, and later calls reuse it. Any exception, including the one get throws before
     * initialization, is only printed, and script then receives no callback for that request.
     */
    public static void CacheReward(String codeId, String userid) {
        final AppActivity app = AppActivity.app;
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mTTAdNative == null) {
                        TTAdManager ttAdManager = TTAdManagerHolder.get();
                        TTAdManagerHolder.get().requestPermissionIfNecessary(app);
                        mTTAdNative = ttAdManager.createAdNative(app);
                    }
                    loadAd(codeId, userid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void ShowReward() {
        final AppActivity app = AppActivity.app;
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If CacheReward was never called there is no listener, so this only logs and
                    // script gets no code; with a listener but no ready ad, showAd reports code 8.
                    if (mAdLoadListener == null) {
                        Log.e(TAG, "请先加载广告: ");
                        return;
                    }
                    mAdLoadListener.showAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String jsQuote(String value) {
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; for example a\b 'x' becomes a\\b \'x\'. A null value becomes the
        // text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private static void updateCacheRewardJS(int code, String message) {

        //code ：  1 加载成功
        //code ：  2 缓存完毕
        //code ：  3 失败, value : message

        Log.e(TAG, "updateCacheRewardJS @@" + code + "==" + message);
        // Built before the null check; for code 3 and the message net down, script runs
        // sdk.ad.onCacheReward(3,'net down');
        final String callStr = "sdk.ad.onCacheReward(" + code + ",'" + jsQuote(message) + "');";
        final AppActivity app = AppActivity.app;
        if (app == null) {
            return;
        }
        // Posted to the UI thread and from there to the game thread, where
        // CocosJavascriptJavaBridge.evalString runs the call, so SDK callbacks on any thread reach
        // script the same way.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("evalString:", "eval@@" + callStr);
                        CocosJavascriptJavaBridge.evalString(callStr);
                    }
                });
            }
        });

    }

    private static void updateShowRewardJS(int code, String message) {

        // code: 1 广告展示
        // code: 2 点击视频操作条
        // code: 3 广告关闭
        // code: 4 播放媒体完成
        // code: 5 视频播放失败
        // code: 6 激励验证
        // code: 7 激励视频跳过
        // code: 8 广告未加载

        Log.e(TAG, "updateShowRewardJS @@" + code + "==" + message);
        // Same string form and thread hop as updateCacheRewardJS; for example onAdClose produces
        // sdk.ad.onShowReward(3,'onAdClose');
        final String callStr = "sdk.ad.onShowReward(" + code + ",'" + jsQuote(message) + "');";
        final AppActivity app = AppActivity.app;
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("evalString:", "eval@@" + callStr);
                        CocosJavascriptJavaBridge.evalString(callStr);
                    }
                });
            }
        });

    }

}
