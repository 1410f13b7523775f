// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;

import java.io.File;
import java.io.IOException;

/**
 * Reads a resource from the Cache when it holds it (through cacheReadDataSource), else from
 * upstream while copying the bytes into cacheWriteDataSink. With FLAG_IGNORE_CACHE_ON_ERROR a
 * failing cache read falls back to upstream.
 */
public class CacheDataSource implements DataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;
    public static final int FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS = 1 << 2;

    /** Cache events. */
    public interface EventListener {
        /** A read from the cache ended. */
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);

        void onCacheIgnored(int reason);
    }

    private final Cache cache;
    private final DataSource upstream;
    private final DataSource cacheRead;
    private final DataSink cacheWrite;
    /**
     * Only FLAG_IGNORE_CACHE_ON_ERROR is checked here; FLAG_BLOCK_ON_CACHE and
     * FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS change nothing, unlike ExoPlayer, where they
     * block on a locked cache and bypass the cache for unknown-length requests.
     */
    private final int flags;
    private final EventListener eventListener;
    private DataSource current;
    private boolean teeing;
    private long cachedBytesRead;

    public CacheDataSource(Cache cache, DataSource upstream) {
        this(cache, upstream, new FileDataSource(), new CacheDataSink(cache, 0), 0, null);
    }

    public CacheDataSource(Cache cache, DataSource upstream, DataSource cacheReadDataSource,
            DataSink cacheWriteDataSink, int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheRead = cacheReadDataSource;
        this.cacheWrite = cacheWriteDataSink;
        this.flags = flags;
        this.eventListener = eventListener;
    }

    public Cache getCache() {
        return cache;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        cachedBytesRead = 0;
        File cached = cache.getCachedFile(key);
        if (cached != null && cacheRead != null) {
            try {
                current = cacheRead;
                return cacheRead.open(new DataSpec(Uri.fromFile(cached), dataSpec.position,
                        dataSpec.length, key));
            } catch (IOException e) {
                current = null;
                if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) {
                    throw e;
                }
                if (eventListener != null) {
                    eventListener.onCacheIgnored(0);
                }
            }
        }
        current = upstream;
        long length = upstream.open(dataSpec);
        teeing = false;
        // Only a read from position 0 with a known length is copied into the cache, whereas
        // ExoPlayer also caches spans at other offsets.
        if (cacheWrite != null && dataSpec.position == 0 && length >= 0) {
            try {
                cacheWrite.open(new DataSpec(dataSpec.uri, 0, length, key));
                teeing = true;
            } catch (IOException ignored) {
                // Plays on without caching.
            }
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = current.read(buffer, offset, length);
        if (n > 0) {
            if (current == cacheRead) {
                cachedBytesRead += n;
            } else if (teeing) {
                try {
                    cacheWrite.write(buffer, offset, n);
                } catch (IOException e) {
                    teeing = false;
                }
            }
        }
        return n;
    }

    @Override
    public Uri getUri() {
        return current == null ? null : current.getUri();
    }

    @Override
    public void close() throws IOException {
        if (current == null) {
            return;
        }
        boolean fromCache = current == cacheRead;
        try {
            current.close();
        } finally {
            current = null;
            if (teeing) {
                teeing = false;
                cacheWrite.close();
            }
            if (fromCache && eventListener != null) {
                eventListener.onCachedBytesRead(cache.getCacheSpace(), cachedBytesRead);
            }
        }
    }
}
