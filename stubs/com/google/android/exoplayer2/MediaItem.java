// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2;

import android.net.Uri;

/** A piece of media named by its URI (http(s), file:// or a plain file path). */
public final class MediaItem {
    /** Where the media is loaded from. */
    public static final class PlaybackProperties {
        public final Uri uri;

        PlaybackProperties(Uri uri) {
            this.uri = uri;
        }
    }

    public final String mediaId;
    public final PlaybackProperties playbackProperties;

    private MediaItem(String uri) {
        this.mediaId = uri;
        this.playbackProperties = new PlaybackProperties(Uri.parse(uri));
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaItem && ((MediaItem) o).mediaId.equals(mediaId);
    }

    @Override
    public int hashCode() {
        return mediaId.hashCode();
    }
}
