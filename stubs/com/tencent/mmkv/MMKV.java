/*
 * Stand-in for Tencent's MMKV key-value store (com.tencent:mmkv): the real library's native code
 * cannot load on a desktop JVM. One store per ID, kept in memory and written through to a file
 * under the app's files dir, so values read back after a restart. The crypt key is accepted but
 * the file is not encrypted.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static File rootDir;
    private static final Map<String, MMKV> stores = new HashMap<>();

    private final String id;
    private File file;
    private HashMap<String, Object> values;

    private MMKV(String id) {
        this.id = id;
        open();
    }

    private synchronized void open() {
        file = new File(rootDir, id);
        values = load(file);
    }

    public static String initialize(Context context) {
        synchronized (stores) {
            File dir = new File(context.getFilesDir(), "mmkv");
            boolean moved = !dir.equals(rootDir);
            rootDir = dir;
            rootDir.mkdirs();
            // A new files dir is a new data dir: stores already handed out read from it from now on.
            if (moved) {
                for (MMKV kv : stores.values()) kv.open();
            }
            return rootDir.getPath();
        }
    }

    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        synchronized (stores) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = stores.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID);
                stores.put(mmapID, kv);
            }
            return kv;
        }
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> load(File file) {
        if (!file.exists()) return new HashMap<>();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (HashMap<String, Object>) in.readObject();
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, Set<String> value) { return put(key, value == null ? null : new HashSet<>(value)); }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    /** Like the real byte store, a key written as a set reads back as a non-empty string. */
    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        if (v instanceof Set) return TextUtils.join(",", (Set<?>) v);
        return v == null ? defaultValue : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : null;
    }
}
