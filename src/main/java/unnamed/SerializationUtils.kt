/*
 * Turns a Serializable object into Base64 text through Java object serialization and back, so
 * objects can be stored as plain strings.
 */
package unnamed

import android.text.TextUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Base64

fun Serializable.serializeToBase64(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    objectOutputStream.writeObject(this)
    val base64 = Base64.getEncoder()
        .encodeToString(byteArrayOutputStream.toByteArray())
    byteArrayOutputStream.close()
    return base64
}

fun <T> String.deserializeFromBase64(): T {
    // Empty input is rejected with a RuntimeException before any decoding is tried.
    if (TextUtils.isEmpty(this)) {
        throw java.lang.RuntimeException("cannot be an empty string")
    }
    val decode = Base64.getDecoder().decode(this)
    val stream = ObjectInputStream(ByteArrayInputStream(decode))
    val readObject = stream.readObject()
    stream.close()
    // The cast to T is unchecked because of erasure, so a wrong type only fails later, where the
    // caller uses the value.
    return readObject as T
}

object SerializationUtils {
    fun serializeToBase64(value: Serializable): String = value.serializeToBase64()

    fun deserializeFromBase64(base64: String): Any? = base64.deserializeFromBase64<Any?>()
}
