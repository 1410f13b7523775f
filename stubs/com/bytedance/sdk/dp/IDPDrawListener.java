// Stand-in for the ByteDance DP content SDK (see DPSdk): what the draw feed tells its host.
package com.bytedance.sdk.dp;

import java.util.Map;

/** Each item's map holds "group_id" (long) and "title". */
public abstract class IDPDrawListener {
    /** The feed's content arrived (its size), or could not be had (0). */
    public void onDPRefreshFinish(int size) {
    }

    public void onDPVideoPlay(Map<String, Object> item) {
    }

    /** The video was watched to its end once. */
    public void onDPVideoCompletion(Map<String, Object> item) {
    }

    public void onDPPageChange(int position) {
    }
}
