// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the page at the position is covered (or uncovered) by another layer.
package com.bytedance.sdk.dp.proguard.event;

import unnamed.AdEvent;

public class PlayerCoverEvent extends AdEvent {
    private final int position;
    private final boolean covered;

    public PlayerCoverEvent(int position, boolean covered) {
        this.position = position;
        this.covered = covered;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCovered() {
        return covered;
    }
}
