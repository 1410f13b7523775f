/*
 * These tests check three helpers under Robolectric. SqlDateDeserializer turns raw values into
 * java.sql.Date and Timestamp. MainThreadCallback orders the callbacks around a cached entry and a
 * network request. FileCallback writes a response body into a file. The date tests call castValue
 * directly with a parser built on an empty string, so no JSON is read and each value is handed
 * over as is. The callback tests use Recorder, which logs callback names in order, and await(),
 * which runs the main looper until the expected name is logged last or ten seconds pass.
 */
package unnamed

import android.os.Looper
import backend.BackendServer
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.parser.DefaultJSONParser
import com.lzy.okgo.cache.CacheEntity
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.math.BigDecimal
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val parser = DefaultJSONParser("")

    /**
     * This wraps castValue for java.sql.Date with the field name "d" and passes any raw value
     * through unchanged.
     */
    private fun sqlDate(v: Any?): java.sql.Date? = SqlDateDeserializer.instance.castValue(parser, java.sql.Date::class.java, "d", v)

    @Test
    fun sqlDatesFromEachAcceptedFormAndRefusals() {
        val millis = 1_700_000_000_000L
        assertEquals(millis, sqlDate(Date(millis))!!.time)
        assertEquals(86_400_000L, sqlDate(86_400_000L)!!.time)
        // A BigDecimal is cut to its whole part, so 12.9 gives 12 ms.
        assertEquals(12L, sqlDate(BigDecimal("12.9"))!!.time)
        // A string of digits is read as epoch milliseconds, the same as the long
        // 1_700_000_000_000.
        assertEquals(millis, sqlDate(millis.toString())!!.time)
        val iso = sqlDate("2024-03-05")!!
        // The result is compared as formatted text rather than as millis, so the check does not
        // depend on when midnight falls in the default zone.
        assertEquals("2024-03-05", SimpleDateFormat("yyyy-MM-dd").format(iso))
        val formatted = parser.dateFormat.format(Date(millis))
        // A string in the parser's own date format comes back as the same instant that format
        // parses it to.
        assertEquals(parser.dateFormat.parse(formatted).time, sqlDate(formatted)!!.time)
        // An empty string gives null. A non-numeric word that is not a date throws
        // NumberFormatException, and a Boolean throws JSONException naming the value.
        assertNull(sqlDate(""))
        assertThrows(NumberFormatException::class.java) { sqlDate("yesterday") }
        assertEquals("parse error : true", assertThrows(JSONException::class.java) { sqlDate(true) }.message)
    }

    @Test
    fun timestampsKeepTheFractionAndRefuseOtherTypes() {
        val ts: Timestamp = SqlDateDeserializer.timestampInstance.castValue(parser, Timestamp::class.java, "t", "2024-03-05 10:11:12.345")
        // The fraction .345 s becomes 345,000,000 nanos, kept in full.
        assertEquals(345_000_000, ts.nanos)
        val fromNumber: Timestamp = SqlDateDeserializer.timestampInstance.castValue(parser, Timestamp::class.java, "t", 5L)
        assertEquals(5L, fromNumber.time)
        // For Timestamp the error message carries no value, unlike the Date case.
        assertEquals("parse error", assertThrows(JSONException::class.java) {
            SqlDateDeserializer.timestampInstance.castValue<Timestamp>(parser, Timestamp::class.java, "t", true)
        }.message)
    }

    /** A FileCallback that records what the cache policy hands it. */
    private class Recorder(dir: File) : FileCallback(dir.path, "tone.wav") {
        /**
         * Callback names are appended in the order the policy calls them, so tests compare whole
         * sequences.
         */
        val events = mutableListOf<String>()
        var cached: Response<File>? = null
        var result: Response<File>? = null
        override fun onStart(request: Request<File, out Request<*, *>>?) { events += "start" }
        override fun onCacheSuccess(response: Response<File>) { events += "cache"; cached = response }
        override fun onSuccess(response: Response<File>) { events += "success"; result = response }
        override fun onError(response: Response<File>) { events += "error"; result = response }
        override fun onFinish() { events += "finish" }
    }

    private fun await(recorder: Recorder, last: String) {
        val end = System.currentTimeMillis() + 10_000
        // If the expected name never comes last, the wait just ends after ten seconds, and the
        // sequence assertion then reports what did arrive.
        while (recorder.events.lastOrNull() != last && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun mainThreadPolicyGivesTheCachedEntryThenWritesTheServedFile() {
        BackendServer.start(18080)
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "okgo")
        val recorder = Recorder(dir)
        val cachedFile = File("cached.wav")
        MainThreadCallback(Request<File, Request<*, *>>("http://127.0.0.1:18080/media/audio/20001.wav"))
            .requestAsync(CacheEntity<File>().apply { data = cachedFile }, recorder)
        await(recorder, "finish")

        assertEquals(listOf("start", "cache", "success", "finish"), recorder.events)
        assertTrue(recorder.cached!!.isFromCache)
        assertEquals(cachedFile, recorder.cached!!.body())
        val written = recorder.result!!.body()
        assertEquals(File(dir, "tone.wav"), written)
        // The response body is the file written under dir with the name given to Recorder, and it
        // is not empty.
        assertTrue(written.length() > 44)
    }

    @Test
    fun mainThreadPolicyReportsHttpFailuresAndAFailedCallWithoutFinishing() {
        BackendServer.start(18080)
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "okgo")
        val missing = Recorder(dir)
        // With no cache entry, a path the server does not serve yields start, error, finish.
        MainThreadCallback(Request<File, Request<*, *>>("http://127.0.0.1:18080/media/nothing-here")).requestAsync(null, missing)
        await(missing, "finish")
        assertEquals(listOf("start", "error", "finish"), missing.events)

        val broken = Recorder(dir)
        // getRawCall throws, so the request fails before any call is made. The listener then sees
        // start and error only: no finish and no cached entry, even though one was passed.
        val request = object : Request<File, Request<*, *>>("http://127.0.0.1:18080/") {
            override fun getRawCall(): okhttp3.Call = throw IllegalStateException("no call")
        }
        MainThreadCallback(request).requestAsync(CacheEntity<File>().apply { data = File("x") }, broken)
        // A single idle is enough here because no network is involved.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("start", "error"), broken.events)
        assertEquals("no call", broken.result!!.exception.message)
        assertTrue(!broken.result!!.isFromCache)
    }

    @Test
    fun fileCallbackWritesTheBodyAndClosesTheResponse() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "files")
        var closed = false
        // close() sets the flag, so the test can show that convertResponse closes the body after
        // reading it.
        val body = object : ResponseBody() {
            private val source = Buffer().writeUtf8("tone-bytes")
            override fun contentType() = "audio/wav".toMediaType()
            // The length 10 matches the ten bytes of "tone-bytes".
            override fun contentLength() = 10L
            override fun source(): BufferedSource = source
            override fun close() { closed = true }
        }
        val response = okhttp3.Response.Builder().request(okhttp3.Request.Builder().url("http://127.0.0.1/a.wav").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body).build()
        // convertResponse is called directly, with no request or policy involved. It writes into
        // dir under the name Recorder passes.
        val file = Recorder(dir).convertResponse(response)
        assertArrayEquals("tone-bytes".toByteArray(), file.readBytes())
        assertTrue(closed)
    }
}
