// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * A Cache in one folder: each resource is a file named by the SHA-1 of its key, listed with its
 * key in index.properties. After each commit the least recently used resources are dropped until
 * the cache fits the evictor's limit. One instance per folder at a time.
 */
public class SimpleCache implements Cache {
    private static final Set<String> LOCKED_FOLDERS = new HashSet<>();

    private final File dir;
    private final CacheEvictor evictor;
    private final Map<String, String> keyToName = new HashMap<>();
    private boolean released;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this(cacheDir, evictor, null);
    }

    /**
     * The databaseProvider argument is ignored in this stub and the index always goes to
     * index.properties in the folder, unlike ExoPlayer, whose SimpleCache keeps its content index
     * in the database that provider opens.
     */
    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        synchronized (LOCKED_FOLDERS) {
            if (!LOCKED_FOLDERS.add(cacheDir.getAbsolutePath())) {
                throw new IllegalStateException("Another SimpleCache instance uses the folder: "
                        + cacheDir);
            }
        }
        this.dir = cacheDir;
        this.evictor = evictor;
        dir.mkdirs();
        Properties index = new Properties();
        File indexFile = new File(dir, "index.properties");
        if (indexFile.isFile()) {
            try (InputStream in = new FileInputStream(indexFile)) {
                index.load(in);
            } catch (IOException ignored) {
                // A lost index only loses the cached files.
            }
        }
        for (String name : index.stringPropertyNames()) {
            if (new File(dir, name).isFile()) {
                keyToName.put(index.getProperty(name), name);
            }
        }
    }

    public static boolean isCacheFolderLocked(File cacheFolder) {
        synchronized (LOCKED_FOLDERS) {
            return LOCKED_FOLDERS.contains(cacheFolder.getAbsolutePath());
        }
    }

    @Override
    public synchronized Set<String> getKeys() {
        return new HashSet<>(keyToName.keySet());
    }

    @Override
    public synchronized long getCacheSpace() {
        long total = 0;
        for (String name : keyToName.values()) {
            total += new File(dir, name).length();
        }
        return total;
    }

    @Override
    public synchronized File getCachedFile(String key) {
        String name = keyToName.get(key);
        if (name == null) {
            return null;
        }
        File f = new File(dir, name);
        if (!f.isFile()) {
            keyToName.remove(key);
            return null;
        }
        f.setLastModified(System.currentTimeMillis());
        return f;
    }

    @Override
    public synchronized File startFile(String key) throws IOException {
        checkOpen();
        return File.createTempFile(nameOf(key), ".tmp", dir);
    }

    @Override
    public synchronized void commitFile(String key, File file) throws IOException {
        checkOpen();
        String name = nameOf(key) + ".exo";
        File target = new File(dir, name);
        if (target.exists() && !target.delete()) {
            throw new IOException("Cannot replace " + target);
        }
        if (!file.renameTo(target)) {
            throw new IOException("Cannot commit " + file);
        }
        target.setLastModified(System.currentTimeMillis());
        keyToName.put(key, name);
        evict();
        writeIndex();
    }

    @Override
    public synchronized void removeResource(String key) {
        String name = keyToName.remove(key);
        if (name != null) {
            new File(dir, name).delete();
            writeIndex();
        }
    }

    @Override
    public synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        synchronized (LOCKED_FOLDERS) {
            LOCKED_FOLDERS.remove(dir.getAbsolutePath());
        }
    }

    /**
     * Eviction runs only here, after a commit, and picks the file with the oldest modification
     * time, whereas in ExoPlayer the cache calls the evictor back as spans are added, touched and
     * removed, and the least-recently-used evictor also makes room when a write starts.
     */
    private void evict() {
        long max = evictor != null ? evictor.getMaxBytes() : Long.MAX_VALUE;
        while (getCacheSpace() > max && !keyToName.isEmpty()) {
            String oldest = null;
            long oldestTime = Long.MAX_VALUE;
            for (Map.Entry<String, String> e : keyToName.entrySet()) {
                long t = new File(dir, e.getValue()).lastModified();
                if (t < oldestTime) {
                    oldestTime = t;
                    oldest = e.getKey();
                }
            }
            new File(dir, keyToName.remove(oldest)).delete();
        }
    }

    private void writeIndex() {
        Properties index = new Properties();
        for (Map.Entry<String, String> e : keyToName.entrySet()) {
            index.setProperty(e.getValue(), e.getKey());
        }
        try (OutputStream out = new FileOutputStream(new File(dir, "index.properties"))) {
            index.store(out, null);
        } catch (IOException ignored) {
            // The files stay; only a later instance would not find them.
        }
    }

    private void checkOpen() {
        if (released) {
            throw new IllegalStateException("SimpleCache released");
        }
    }

    private static String nameOf(String key) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return Integer.toHexString(key.hashCode());
        }
    }
}
