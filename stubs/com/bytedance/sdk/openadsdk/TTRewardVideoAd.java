// Stand-in for the ad SDK: ads are not served here; showing the ad plays it through at once and grants the
// reward to the user that the slot names.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

public class TTRewardVideoAd {

    public static final String REWARD_EXTRA_KEY_REWARD_NAME = "reward_extra_key_reward_name";
    public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "reward_extra_key_reward_amount";
    public static final String REWARD_EXTRA_KEY_REWARD_PROPOSE = "reward_extra_key_reward_propose";
    public static final String REWARD_EXTRA_KEY_ERROR_CODE = "reward_extra_key_error_code";
    public static final String REWARD_EXTRA_KEY_ERROR_MSG = "reward_extra_key_error_msg";

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);
    }

    private final AdSlot slot;
    private RewardAdInteractionListener rewardListener;
    private TTAdInteractionListener adListener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    public void setAdInteractionListener(TTAdInteractionListener listener) {
        adListener = listener;
    }

    /**
     * Ignores the activity and never calls the TTAdInteractionListener here; the SDK opens its own
     * ad screen and reports events as the user watches.
     */
    public void showRewardVideoAd(Activity activity) {
        // Validity here rests only on the user id; the SDK decides it through its reward
        // verification.
        boolean valid = !TextUtils.isEmpty(slot.userId);
        Bundle extra = new Bundle();
        extra.putString(REWARD_EXTRA_KEY_REWARD_NAME, "reward");
        extra.putInt(REWARD_EXTRA_KEY_REWARD_AMOUNT, 1);
        extra.putFloat(REWARD_EXTRA_KEY_REWARD_PROPOSE, 1f);
        if (!valid) {
            extra.putInt(REWARD_EXTRA_KEY_ERROR_CODE, 40010);
            extra.putString(REWARD_EXTRA_KEY_ERROR_MSG, "user id is missing");
        }
        rewardListener.onAdShow();
        rewardListener.onVideoComplete();
        rewardListener.onRewardArrived(valid, 0, extra);
        rewardListener.onAdClose();
    }
}
