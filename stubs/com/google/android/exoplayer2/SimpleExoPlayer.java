// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player that loads its media and keeps time but renders nothing. prepare() goes to BUFFERING
 * and loads the URI on a background thread (HTTP GET; file:// or a plain path from disk). The
 * duration comes from what was loaded: for a WAV body, its data bytes over its byte rate; for
 * anything else, its length at 16 kB/s. Then READY on the main looper; an unreachable URI, an HTTP
 * error or an empty body gives onPlayerError and IDLE. While READY and playWhenReady, the position
 * follows the main looper's clock (SystemClock.uptimeMillis), checked every 200 ms through the
 * main Handler; at the end it starts over in REPEAT_MODE_ONE/ALL, else goes to ENDED. Every
 * listener call happens on the main looper.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private static final long TICK_MS = 200;
    private static final long FALLBACK_BYTES_PER_SECOND = 16_000;

    /** Builds a SimpleExoPlayer. */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaItem mediaItem;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private long positionMs;
    private long anchorUptimeMs;
    private long durationMs = C.TIME_UNSET;
    private int loadGeneration;
    private boolean released;
    private boolean reportedPlaying;
    private TextureView textureView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!clockRunning()) {
                return;
            }
            long position = getCurrentPosition();
            if (durationMs > 0 && position >= durationMs) {
                reachedEnd();
                return;
            }
            long remaining = durationMs > 0 ? durationMs - position : TICK_MS;
            handler.postDelayed(this, Math.max(1, Math.min(TICK_MS, remaining)));
        }
    };

    public SimpleExoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem item) {
        freeze();
        mediaItem = item;
        loadGeneration++;
        positionMs = 0;
        durationMs = C.TIME_UNSET;
        if (state != STATE_IDLE) {
            // A prepared player loads the new item at once.
            if (item != null) {
                setState(STATE_BUFFERING);
                startLoad();
            } else {
                setState(STATE_IDLE);
            }
        }
        afterChange();
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    @Override
    public void prepare() {
        if (released || mediaItem == null || state != STATE_IDLE) {
            return;
        }
        freeze();
        setState(STATE_BUFFERING);
        startLoad();
        afterChange();
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        freeze();
        this.playWhenReady = playWhenReady;
        for (Listener l : listeners) {
            l.onPlayWhenReadyChanged(playWhenReady, 1);
        }
        afterChange();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void stop() {
        freeze();
        loadGeneration++;
        setState(STATE_IDLE);
        afterChange();
    }

    @Override
    public void release() {
        stop();
        released = true;
        handler.removeCallbacks(tick);
        listeners.clear();
    }

    @Override
    public void seekTo(long ms) {
        if (mediaItem == null) {
            return;
        }
        long target = Math.max(0, ms);
        if (durationMs > 0) {
            target = Math.min(target, durationMs);
        }
        positionMs = target;
        if (state == STATE_ENDED && (durationMs <= 0 || target < durationMs)) {
            setState(STATE_READY);
        }
        afterChange();
    }

    @Override
    public long getCurrentPosition() {
        if (clockRunning()) {
            long p = positionMs + (SystemClock.uptimeMillis() - anchorUptimeMs);
            return durationMs > 0 ? Math.min(p, durationMs) : p;
        }
        return positionMs;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public boolean isPlaying() {
        return clockRunning();
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        for (Listener l : listeners) {
            l.onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public float getVolume() {
        return volume;
    }

    /** Where video would be drawn; the stand-in renders nothing into it. */
    public void setVideoTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void clearVideoTextureView(TextureView textureView) {
        if (this.textureView == textureView) {
            this.textureView = null;
        }
    }

    private boolean clockRunning() {
        return state == STATE_READY && playWhenReady;
    }

    /** Pins the position before anything that may start or stop the clock. */
    private void freeze() {
        positionMs = getCurrentPosition();
        anchorUptimeMs = SystemClock.uptimeMillis();
    }

    /** Restarts the clock and the tick as the new state asks, and reports isPlaying changes. */
    private void afterChange() {
        anchorUptimeMs = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        if (clockRunning()) {
            handler.postDelayed(tick, TICK_MS);
        }
        boolean playing = isPlaying();
        if (playing != reportedPlaying) {
            reportedPlaying = playing;
            for (Listener l : listeners) {
                l.onIsPlayingChanged(playing);
            }
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (Listener l : listeners) {
            l.onPlaybackStateChanged(newState);
        }
    }

    private void reachedEnd() {
        if (repeatMode != REPEAT_MODE_OFF) {
            positionMs = 0;
        } else {
            positionMs = durationMs;
            setState(STATE_ENDED);
        }
        afterChange();
    }

    private void startLoad() {
        final int generation = ++loadGeneration;
        final String uri = mediaItem.playbackProperties.uri.toString();
        Thread t = new Thread(() -> {
            long duration = 0;
            IOException error = null;
            try {
                duration = measure(uri);
            } catch (IOException e) {
                error = e;
            } catch (RuntimeException e) {
                error = new IOException(e);
            }
            final long loaded = duration;
            final IOException failure = error;
            handler.post(() -> onLoaded(generation, loaded, failure));
        }, "ExoPlayer-load");
        t.setDaemon(true);
        t.start();
    }

    private void onLoaded(int generation, long duration, IOException error) {
        if (released || generation != loadGeneration || state != STATE_BUFFERING) {
            return;
        }
        freeze();
        if (error != null) {
            setState(STATE_IDLE);
            afterChange();
            ExoPlaybackException e = ExoPlaybackException.createForSource(error);
            for (Listener l : listeners) {
                l.onPlayerError(e);
            }
            return;
        }
        durationMs = duration;
        positionMs = Math.min(positionMs, durationMs);
        setState(STATE_READY);
        afterChange();
    }

    /** Loads the media and returns its duration in ms (> 0). */
    static long measure(String uri) throws IOException {
        HttpURLConnection connection = null;
        InputStream in;
        long length;
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(15_000);
            int code = connection.getResponseCode();
            if (code >= 400) {
                connection.disconnect();
                throw new IOException("Response code: " + code + " for " + uri);
            }
            length = connection.getContentLengthLong();
            in = connection.getInputStream();
        } else {
            String path = uri.startsWith("file:") ? URI.create(uri).getPath() : uri;
            File file = new File(path);
            if (!file.isFile()) {
                throw new FileNotFoundException(path);
            }
            length = file.length();
            in = new FileInputStream(file);
        }
        try {
            byte[] head = new byte[64 * 1024];
            int n = 0;
            int r;
            while (n < head.length && (r = in.read(head, n, head.length - n)) > 0) {
                n += r;
            }
            long total = n;
            // With no known length the whole body is read here only to count its bytes, whereas
            // ExoPlayer streams media as it plays and never needs the full size up front.
            if (length <= 0) {
                byte[] buf = new byte[16 * 1024];
                while ((r = in.read(buf)) > 0) {
                    total += r;
                }
            }
            long size = length > 0 ? length : total;
            if (size <= 0) {
                throw new IOException("Empty media: " + uri);
            }
            long wav = wavDurationMs(head, n, size);
            if (wav > 0) {
                return wav;
            }
            // Unlike ExoPlayer, which takes the duration from the media's container, this stub
            // guesses any non-WAV duration from its byte count, so 160,000 bytes give 160,000 *
            // 1000 / 16,000 = 10,000 ms.
            return Math.max(1, size * 1000 / FALLBACK_BYTES_PER_SECOND);
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Duration of a RIFF/WAVE body from its header, or 0 when it is not one. */
    static long wavDurationMs(byte[] head, int n, long totalSize) {
        if (n < 12 || !tag(head, 0, "RIFF") || !tag(head, 8, "WAVE")) {
            return 0;
        }
        long byteRate = 0;
        long dataSize = -1;
        long dataStart = 0;
        int pos = 12;
        while (pos + 8 <= n) {
            long size = le32(head, pos + 4);
            if (tag(head, pos, "fmt ") && pos + 20 <= n) {
                byteRate = le32(head, pos + 16);
            } else if (tag(head, pos, "data")) {
                dataStart = pos + 8;
                dataSize = size;
                break;
            }
            long next = pos + 8 + size + (size & 1);
            if (next > n) {
                break;
            }
            pos = (int) next;
        }
        if (byteRate <= 0 || dataSize < 0) {
            return 0;
        }
        if (dataSize == 0 || dataSize == 0xFFFFFFFFL || dataStart + dataSize > totalSize) {
            dataSize = totalSize - dataStart;
        }
        return Math.max(1, dataSize * 1000 / byteRate);
    }

    private static boolean tag(byte[] b, int at, String tag) {
        for (int i = 0; i < 4; i++) {
            if (b[at + i] != (byte) tag.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static long le32(byte[] b, int at) {
        return (b[at] & 0xFFL) | (b[at + 1] & 0xFFL) << 8 | (b[at + 2] & 0xFFL) << 16
                | (b[at + 3] & 0xFFL) << 24;
    }
}
