/*
 * Alipay sign-in for a page: the backend signs an auth string (AliPay/authStr), the Alipay app
 * grants it (off the main thread, as AuthTask blocks), and the granted auth code with the Alipay
 * user ids is bound to this install on the backend (AliPay/userAuth). The page hears the end
 * through its ViewAttachListener.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.network.NetworkRequest

class WalletNavigator(private val activity: Activity, private val listener: ViewAttachListener) {

    fun navigateAlipayLogin() {
        NetworkRequest.request(this).getAlipayAuthStr(NetCallback({ bean ->
            val authStr = bean?.auth_str
            if (authStr.isNullOrEmpty()) {
                if (bind) listener.onAlipayBindFailed("支付宝授权信息为空") else listener.onAlipayLoginFailed("支付宝授权信息为空")
                return@NetCallback
            }
            Thread {
                val result = AuthTask(activity).authV2(authStr, true)
                activity.runOnUiThread { onAuthResult(result) }
            }.start()
        }, { if (bind) listener.onAlipayBindFailed(it) else listener.onAlipayLoginFailed(it) }))
    }

    /** The same Alipay sign-in, binding the account as this user's payout account (onAlipayBound / onAlipayBindFailed). */
    fun openAlipayBind() {
        bind = true
        navigateAlipayLogin()
    }

    private var bind = false

    private fun onAuthResult(result: Map<String, String>) {
        val fields = Uri.parse("alipay://auth?" + (result["result"] ?: ""))
        val authCode = fields.getQueryParameter("auth_code")
        val userId = fields.getQueryParameter("user_id")
        val openId = fields.getQueryParameter("alipay_open_id")
        if (result["resultStatus"] != "9000" || fields.getQueryParameter("result_code") != "200" ||
            authCode.isNullOrEmpty() || userId.isNullOrEmpty()) {
            if (bind) listener.onAlipayBindFailed(result["memo"]) else listener.onAlipayLoginFailed(result["memo"])
            return
        }
        NetworkRequest.request(this).authAlipayUser(userId, openId ?: "", authCode, NetCallback(
            { if (bind) listener.onAlipayBound() else listener.onAlipayLoginSuccess() },
            { if (bind) listener.onAlipayBindFailed(it) else listener.onAlipayLoginFailed(it) },
        ))
    }
}
