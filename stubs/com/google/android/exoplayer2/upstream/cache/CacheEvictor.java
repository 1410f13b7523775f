// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.upstream.cache;

/** How many bytes a cache may hold before it drops resources. */
public interface CacheEvictor {
    long getMaxBytes();
}
