/*
 * Reads the reward fields of an onRewardArrived extra Bundle by the TTRewardVideoAd key constants;
 * the Bundle is held as given, so a null one fails only when a getter runs.
 */
package com.valmenia;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Reads the reward and its server error from the extra Bundle of onRewardArrived.
 */
public class RewardBundleModel {

    private final Bundle extraInfo;

    public RewardBundleModel(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getRewardName() {
        return extraInfo.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_NAME);
    }

    public int getRewardAmount() {
        return extraInfo.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_AMOUNT);
    }

    public float getRewardPropose() {
        return extraInfo.getFloat(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_PROPOSE);
    }

    /**
     * Bundle gives 0 for an absent key, so a reward with no server error reads 0.
     */
    public int getServerErrorCode() {
        return extraInfo.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_CODE);
    }

    public String getServerErrorMsg() {
        return extraInfo.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_MSG);
    }
}
