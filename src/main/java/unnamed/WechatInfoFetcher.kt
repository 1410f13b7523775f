/*
 * Turns a WeChat sign-in code into the user's profile through WeChat's web API (base URL setting
 * wechat_api_base): the code is exchanged for an access token, then sns/userinfo is read. The
 * callback runs on the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.garrilix.common.R
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.tx.WechatBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class WechatInfoFetcher(private val callback: WechatInfoCallback) {

    fun fetchUserInfo(code: String?) {
        // Work runs on a new thread because get() calls execute(), which blocks until the reply
        // arrives.
        Thread {
            // Any exception, whether from the network, the JSON or a missing body, leaves bean
            // null and ends in onError.
            val bean = try {
                val token = get("sns/oauth2/access_token", "appid" to WECHAT_APP_ID, "secret" to WECHAT_APP_SECRET,
                    "code" to (code ?: ""), "grant_type" to "authorization_code")
                val accessToken = token.get("access_token")?.asString
                val openid = token.get("openid")?.asString
                // If the first reply lacks access_token or openid, as an error reply for a bad or
                // empty code would, the profile request is skipped and the result is a failure.
                if (accessToken == null || openid == null) null
                else Gson().fromJson(get("sns/userinfo", "access_token" to accessToken, "openid" to openid), WechatBean::class.java)
            } catch (e: Exception) {
                null
            }
            main.post {
                // A profile whose openid is empty also counts as a failure.
                if (bean != null && bean.openid.isNotEmpty()) callback.onSuccess(bean) else callback.onError("获取微信用户信息失败")
            }
        }.start()
    }

    private fun get(path: String, vararg query: Pair<String, String>): JsonObject {
        // The path is appended straight to the configured base, so the base has to end with a
        // slash.
        val url = (JlApp.instance.getString(R.string.wechat_api_base) + path).toHttpUrl().newBuilder()
        query.forEach { url.addQueryParameter(it.first, it.second) }
        // use closes the response. body!! throws when there is no body, and the caller's catch
        // turns that into a failure.
        client.newCall(Request.Builder().url(url.build()).build()).execute().use { response ->
            return Gson().fromJson(response.body!!.string(), JsonObject::class.java)
        }
    }

    companion object {
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        private const val WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"
        /**
         * Every fetcher shares one client and one main-thread handler.
         */
        private val client = OkHttpClient()
        private val main = Handler(Looper.getMainLooper())
    }

    fun fetch(code: String?) = fetchUserInfo(code)
}
