// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the SDK's context.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdk;

public final class InnerManager {
    private InnerManager() {
    }

    public static Context getContext() {
        return DPSdk.getContext();
    }
}
