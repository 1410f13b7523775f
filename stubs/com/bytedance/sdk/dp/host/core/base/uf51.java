// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk), under the obfuscated
// name its classes use: the view side of its MVP pages.
package com.bytedance.sdk.dp.host.core.base;

public interface uf51 {
}
