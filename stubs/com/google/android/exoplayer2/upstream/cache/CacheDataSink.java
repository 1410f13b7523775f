// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a resource into a Cache. Only a whole resource (opened at position 0 with a known length)
 * of at most maxFileSize bytes is kept, and only once all its bytes were written; anything else is
 * dropped on close.
 */
public class CacheDataSink implements DataSink {
    private final Cache cache;
    private final long maxFileSize;
    private String key;
    private long expected;
    private long written;
    private File file;
    private OutputStream out;

    public CacheDataSink(Cache cache, long maxFileSize) {
        this.cache = cache;
        this.maxFileSize = maxFileSize;
    }

    @Override
    public void open(DataSpec dataSpec) throws IOException {
        key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        expected = dataSpec.length;
        written = 0;
        if (dataSpec.position != 0 || expected == C.LENGTH_UNSET
                || (maxFileSize > 0 && expected > maxFileSize)) {
            return;
        }
        file = cache.startFile(key);
        out = new FileOutputStream(file);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        if (out == null) {
            return;
        }
        if (written + length > expected) {
            drop();
            return;
        }
        out.write(buffer, offset, length);
        written += length;
    }

    @Override
    public void close() throws IOException {
        if (out == null) {
            return;
        }
        out.close();
        out = null;
        if (written == expected) {
            cache.commitFile(key, file);
        } else {
            file.delete();
        }
        file = null;
    }

    private void drop() throws IOException {
        out.close();
        out = null;
        file.delete();
        file = null;
    }
}
