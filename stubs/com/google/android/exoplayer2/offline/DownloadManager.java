// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.offline;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.concurrent.Executor;

/** Holds what downloads into the cache need: the cache, the source factory and the limits. */
public class DownloadManager {
    private final Context context;
    private final DatabaseProvider databaseProvider;
    private final Cache cache;
    private final DataSource.Factory upstreamFactory;
    private final Executor executor;
    private int maxParallelDownloads = 3;

    /**
     * Only stores its arguments; unlike ExoPlayer's DownloadManager, this stub starts, tracks and
     * persists no downloads.
     */
    public DownloadManager(Context context, DatabaseProvider databaseProvider, Cache cache,
            DataSource.Factory upstreamFactory, Executor executor) {
        this.context = context;
        this.databaseProvider = databaseProvider;
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.executor = executor;
    }

    public int getMaxParallelDownloads() {
        return maxParallelDownloads;
    }

    public void setMaxParallelDownloads(int maxParallelDownloads) {
        if (maxParallelDownloads <= 0) {
            throw new IllegalArgumentException("maxParallelDownloads " + maxParallelDownloads);
        }
        this.maxParallelDownloads = maxParallelDownloads;
    }

    public Cache getCache() {
        return cache;
    }

    public DataSource.Factory getUpstreamFactory() {
        return upstreamFactory;
    }

    public DatabaseProvider getDatabaseProvider() {
        return databaseProvider;
    }

    public Executor getExecutor() {
        return executor;
    }
}
