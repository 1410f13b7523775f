// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the ad page at the position is hidden (or shown) under another layer.
package com.bytedance.sdk.dp.proguard.event;

import unnamed.AdEvent;

public class DrawAdVisibilityEvent extends AdEvent {
    private final int position;
    private final boolean hidden;

    public DrawAdVisibilityEvent(int position, boolean hidden) {
        this.position = position;
        this.hidden = hidden;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hidden;
    }
}
