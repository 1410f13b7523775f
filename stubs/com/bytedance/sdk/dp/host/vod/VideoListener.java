// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): what DPPlayerView
// reports. Times in ms; onInfo what -42 = paused, -41 = resumed.
package com.bytedance.sdk.dp.host.vod;

public interface VideoListener {
    default void onPrepared() {
    }

    default void onPlayStart() {
    }

    default void onPlayComplete() {
    }

    default void onError(int what, String msg, Throwable extra) {
    }

    default void onInfo(int what, int extra) {
    }

    default void onProgressUpdate(long progress) {
    }

    default void onBufferUpdate(int percent, int amount) {
    }
}
