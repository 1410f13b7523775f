// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the room kept free under a draw page's cards: the params' bottom offset (dp) in px.
package com.bytedance.sdk.dp.proguard.drawad;

import com.bytedance.sdk.dp.utils.UIUtils;

public final class DrawUtils {
    private DrawUtils() {
    }

    public static int getBottomOffset(int scene, int bottomOffset) {
        return UIUtils.dp2px(Math.max(bottomOffset, 0));
    }
}
