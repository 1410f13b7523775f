/* The app's one OkHttp client for plain GETs of files (downloads). */
package unnamed

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object HttpClient {
    private val client = OkHttpClient()

    fun request(url: String): Call = client.newCall(Request.Builder().url(url).build())
}
