// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.util.Set;

/**
 * A store of whole resources by key (the stand-in keeps complete files only). Writers get a file
 * from startFile, fill it and hand it back through commitFile.
 */
public interface Cache {
    Set<String> getKeys();

    /** Bytes held. */
    long getCacheSpace();

    /** The complete file of the key (marked as just used), or null. */
    File getCachedFile(String key);

    /** A new empty file in the cache's folder to write the key's resource into. */
    File startFile(String key) throws IOException;

    /** Keeps a completely written file from startFile as the key's resource. */
    void commitFile(String key, File file) throws IOException;

    void removeResource(String key);

    /** Frees the cache's folder for another instance. */
    void release();
}
