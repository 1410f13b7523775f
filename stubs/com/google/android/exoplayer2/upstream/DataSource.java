// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** Reads bytes of one DataSpec at a time: open, read until C.RESULT_END_OF_INPUT, close. */
public interface DataSource {

    /** Makes DataSources. */
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the data; returns its length from the position, or C.LENGTH_UNSET when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    /** The URI being read, or null when closed. */
    Uri getUri();

    void close() throws IOException;
}
