// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk), under the obfuscated
// name its lists use: an item provider, which makes and binds the rows of the items it takes.
package com.bytedance.sdk.dp.proguard.ar;

import android.view.View;
import android.view.ViewGroup;

public abstract class u1900 {
    /** The row view for the items this provider takes. */
    public abstract View createView(ViewGroup parent);

    public abstract boolean isForItem(Object item, int position);

    public abstract void bind(a holder, Object item, int position);
}
