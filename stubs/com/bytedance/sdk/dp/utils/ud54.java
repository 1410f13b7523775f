// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk), under the obfuscated
// name its pages use: dp to px.
package com.bytedance.sdk.dp.utils;

import android.content.res.Resources;

public final class ud54 {
    private ud54() {
    }

    public static int ᤀ(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
