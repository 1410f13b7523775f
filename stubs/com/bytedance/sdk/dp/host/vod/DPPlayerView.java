// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): its video player
// view, over android.media.MediaPlayer.
package com.bytedance.sdk.dp.host.vod;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plays the url set by setUrl: start() prepares it the first time and plays; pause() / start()
 * pause and resume (onInfo -42 / -41); the end reports complete unless looping, and a start after
 * the end plays from 0. Progress is reported every 200 ms while playing. A url the player cannot
 * open reports onError.
 */
public class DPPlayerView extends FrameLayout {
    public static final int INFO_PAUSE = -42;
    public static final int INFO_RESUME = -41;
    private static final long TICK = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private VideoListener listener;
    private String url;
    private boolean looping;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean paused;
    private boolean ended;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null && isPlaying()) {
                long at = player.getCurrentPosition();
                if (listener != null) {
                    listener.onProgressUpdate(at);
                }
                if (listener instanceof PlayerVideoListener) {
                    ((PlayerVideoListener) listener).onProgress(at);
                }
                handler.postDelayed(this, TICK);
            }
        }
    };

    public DPPlayerView(Context context) {
        super(context);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url, String cacheKey) {
        if (url != null && url.equals(this.url) && player != null) {
            return;
        }
        release();
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void start() {
        if (url == null) {
            return;
        }
        if (player == null) {
            open();
            return;
        }
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        if (player.isPlaying()) {
            return;
        }
        boolean resume = paused;
        paused = false;
        if (ended) {
            ended = false;
            player.seekTo(0);
        }
        player.start();
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK);
        if (resume) {
            if (listener != null) {
                listener.onInfo(INFO_RESUME, 0);
            }
        } else {
            started();
        }
    }

    private void started() {
        if (listener != null) {
            listener.onPlayStart();
        }
        if (listener instanceof PlayerVideoListener) {
            ((PlayerVideoListener) listener).onStart();
        }
    }

    private void open() {
        player = new MediaPlayer();
        prepared = false;
        paused = false;
        startWhenPrepared = true;
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) {
                listener.onPrepared();
            }
            if (listener instanceof PlayerVideoListener) {
                ((PlayerVideoListener) listener).onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight());
            }
            if (startWhenPrepared) {
                startWhenPrepared = false;
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(ticker);
            ended = true;
            if (listener != null) {
                listener.onPlayComplete();
            }
            if (listener instanceof PlayerVideoListener) {
                ((PlayerVideoListener) listener).onComplete();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            fail(what, "player error " + extra, null);
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            fail(-1, String.valueOf(e.getMessage()), e);
        }
    }

    private void fail(int what, String msg, Throwable e) {
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        if (listener != null) {
            listener.onError(what, msg, e);
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            paused = true;
            handler.removeCallbacks(ticker);
            if (listener != null) {
                listener.onInfo(INFO_PAUSE, 0);
            }
        }
        startWhenPrepared = false;
    }

    /** Stops and goes back to the start; the next start() plays from 0. */
    public void stop() {
        if (player != null && prepared) {
            if (player.isPlaying()) {
                player.pause();
            }
            player.seekTo(0);
        }
        ended = false;
        paused = false;
        startWhenPrepared = false;
        handler.removeCallbacks(ticker);
    }

    public void toggle() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void togglePlay() {
        toggle();
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    /** Forgets the loaded video; the url stays, so start() loads it again. */
    public void reset() {
        release();
    }

    public void resetState() {
        stop();
    }

    public void clear() {
        release();
        url = null;
    }

    public void release() {
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        paused = false;
        ended = false;
        startWhenPrepared = false;
    }

    public void destroy() {
        clear();
        listener = null;
    }
}
