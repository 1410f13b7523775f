// Stand-in for the ByteDance DP content SDK (see DPSdk): the draw feed's parameters.
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    /** Extra room kept free at the bottom of each page, in dp. */
    public int mBottomOffset;
    public IDPDrawListener mListener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        mListener = listener;
        return this;
    }

    public DPWidgetDrawParams bottomOffset(int offset) {
        mBottomOffset = offset;
        return this;
    }
}
