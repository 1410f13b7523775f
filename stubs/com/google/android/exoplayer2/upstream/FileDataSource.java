// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads a local file (file:// URI or a plain path). */
public class FileDataSource implements DataSource {
    private RandomAccessFile file;
    private Uri uri;
    private long remaining;

    public FileDataSource() {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String path = dataSpec.uri.getPath() != null ? dataSpec.uri.getPath()
                : dataSpec.uri.toString();
        // A missing or unreadable file surfaces here as the raw exception, whereas ExoPlayer wraps
        // such failures in its FileDataSourceException.
        file = new RandomAccessFile(new File(path), "r");
        uri = dataSpec.uri;
        long available = file.length() - dataSpec.position;
        if (available < 0) {
            close();
            throw new IOException("Position past the end of " + path);
        }
        file.seek(dataSpec.position);
        remaining = dataSpec.length == C.LENGTH_UNSET ? available
                : Math.min(available, dataSpec.length);
        return remaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (remaining <= 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int n = file.read(buffer, offset, (int) Math.min(remaining, length));
        if (n < 0) {
            return C.RESULT_END_OF_INPUT;
        }
        remaining -= n;
        return n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (file != null) {
            try {
                file.close();
            } finally {
                file = null;
            }
        }
    }
}
