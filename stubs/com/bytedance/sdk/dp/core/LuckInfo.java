// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the host's global ad listeners (grid scenes and draw scenes).
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.IDPAdListener;

public class LuckInfo {
    public static IDPAdListener sGridAdListener;
    public static IDPAdListener sDrawAdListener;
}
