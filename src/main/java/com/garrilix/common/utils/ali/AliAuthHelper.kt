/*
 * Alipay identity check for a page: the Alipay app grants the backend's signed auth string (off the
 * main thread, as AuthTask blocks) and the page gets the auth code, or the failure.
 */
package com.garrilix.common.utils.ali

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.AuthTask

object AliAuthHelper {
    fun authenticate(activity: FragmentActivity, authStr: String, onSuccess: (String) -> Unit, onFail: () -> Unit) {
        Thread {
            val result = AuthTask(activity).authV2(authStr, true)
            activity.runOnUiThread {
                val fields = Uri.parse("alipay://auth?" + (result["result"] ?: ""))
                val authCode = fields.getQueryParameter("auth_code")
                if (result["resultStatus"] == "9000" && !authCode.isNullOrEmpty()) onSuccess(authCode) else onFail()
            }
        }.start()
    }
}
