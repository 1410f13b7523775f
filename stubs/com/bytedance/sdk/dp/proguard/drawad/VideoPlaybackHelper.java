// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the countdown an ad page's end overlay runs: each second on the main looper; at 0, mode 1
// asks for a replay (onClickOverlay / onOverlayClick), mode 2 for the next page (onPlayRequest /
// onPlayNext); mode 0 counts nothing.
package com.bytedance.sdk.dp.proguard.drawad;

import android.os.Handler;
import android.os.Looper;

public class VideoPlaybackHelper {
    public interface PlaybackHelperListener {
        default void onClickOverlay() {
        }

        default void onPlayRequest() {
        }

        default void onOverlayClick() {
        }

        default void onPlayNext() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackHelperListener listener;
    private int mode;
    private int left;
    private boolean counting;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!counting || paused) {
                return;
            }
            left--;
            if (left > 0) {
                handler.postDelayed(this, 1000);
                return;
            }
            counting = false;
            PlaybackHelperListener l = listener;
            if (l == null) {
                return;
            }
            if (mode == 1) {
                l.onClickOverlay();
                l.onOverlayClick();
            } else if (mode == 2) {
                l.onPlayRequest();
                l.onPlayNext();
            }
        }
    };

    public void start(PlaybackHelperListener listener, int mode, int seconds) {
        stop();
        this.listener = listener;
        this.mode = mode;
        if (mode == 0 || seconds <= 0) {
            return;
        }
        left = seconds;
        counting = true;
        paused = false;
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (counting && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (counting && paused) {
            paused = false;
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        counting = false;
        paused = false;
        handler.removeCallbacks(tick);
    }

    public void release() {
        stop();
        listener = null;
    }

    public boolean isRunning() {
        return counting;
    }

    public boolean isCounting() {
        return counting;
    }

    /** Seconds left of the countdown. */
    public int getLeft() {
        return counting ? left : 0;
    }
}
