// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the same reports as
// VideoListener under the player's newer names; DPPlayerView calls both sets.
package com.bytedance.sdk.dp.host.vod;

public interface PlayerVideoListener extends VideoListener {
    default void onStart() {
    }

    default void onComplete() {
    }

    default void onProgress(long progress) {
    }

    default void onVideoSizeChanged(int width, int height) {
    }
}
