/*
 * Wraps one encrypted MMKV instance, opened by ID in single-process mode, with typed getters and
 * setters. Each getter returns its default value when the key is missing.
 */
package unnamed

import com.tencent.mmkv.MMKV

object MmkvStore {

    /**
     * Created the first time the object is used, so MMKV must already be initialized by then.
     */
    private val kv = MMKV.mmkvWithID(
        "MyID",
        MMKV.SINGLE_PROCESS_MODE, "MMKV_CRYPT_KEY_PLACEHOLDER"
    )

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return kv.decodeBool(key, defValue)
    }

    fun getString(key: String, defValue: String = ""): String {
        return kv.decodeString(key, defValue).toString()
    }

    fun getLong(key: String, defValue: Long = 0L): Long {
        return kv.decodeLong(key, defValue)
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return kv.decodeInt(key, defValue)
    }

    /**
     * Unlike the other getters, this takes no default value.
     */
    fun getStringSet(key: String): MutableSet<String> {
        return kv.decodeStringSet(key) as MutableSet<String>
    }

    fun putInt(key: String, value: Int) {
        kv?.encode(key, value)
    }

    fun putLong(key: String, value: Long) {
        kv?.encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    fun putStringSet(key: String, value: Set<String>) {
        kv.encode(key, value)
    }

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun putDouble(key: String, value: Double) {
        kv.encode(key, value)
    }

}
