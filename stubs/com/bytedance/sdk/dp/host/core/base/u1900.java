// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk), under the obfuscated
// name its classes use: the presenter base of its MVP pages.
package com.bytedance.sdk.dp.host.core.base;

public class u1900 {
    private Object view;

    public void attach(Object view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public Object getView() {
        return view;
    }
}
