// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): its log.
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public final class LG {
    private LG() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
