// Stand-in for the ad SDK: ads are not served here; the listener for an ad's events.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTAdInteractionListener {

    void onAdEvent(int type, Map map);
}
