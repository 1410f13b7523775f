// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2;

import java.io.IOException;

/** Playback failed; type tells where (TYPE_SOURCE: loading the media). */
public class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    /**
     * Public here, unlike ExoPlayer, whose constructors are private and reached only through
     * factories like createForSource.
     */
    public ExoPlaybackException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public ExoPlaybackException(String message, Throwable cause) {
        this(TYPE_SOURCE, message, cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause.getMessage(), cause);
    }

    public static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause.getMessage(), cause);
    }
}
