// Stand-in for the ad SDK: ads are not served here; a reward video is "loaded" at once for any slot with a code id
// once the SDK has started.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!TTAdSdk.isSdkReady()) {
            listener.onError(4000, "sdk is not ready");
            return;
        }
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(40006, "code id is missing");
            return;
        }
        // Loads at once with no network request here; the SDK answers asynchronously after
        // fetching an ad.
        TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
