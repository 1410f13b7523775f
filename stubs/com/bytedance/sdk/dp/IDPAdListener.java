// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): what the host hears of the feed's ads; each call gets the ad's params (may be null).
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdPlayStart(Map<String, Object> params) {
    }

    public void onDPAdPlayComplete(Map<String, Object> params) {
    }

    public void onDPAdPlayPause(Map<String, Object> params) {
    }

    public void onDPAdPlayContinue(Map<String, Object> params) {
    }

    public void onDPAdClicked(Map<String, Object> params) {
    }

    public void onDPAdShow(Map<String, Object> params) {
    }
}
