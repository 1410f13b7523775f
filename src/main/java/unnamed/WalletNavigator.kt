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

    private var succeeded: () -> Unit = { listener.onAlipayLoginSuccess() }
    private var failed: (String?) -> Unit = { listener.onAlipayLoginFailed(it) }

    /** The same sign-in for a withdraw's authorisation: ends in onAlipaySuccess / onAuthFailed. */
    fun startAuth() {
        succeeded = { listener.onAlipaySuccess() }
        failed = { listener.onAuthFailed(it) }
        request()
    }

    /** The same sign-in to bind Alipay for a payout: ends in onBindSuccess / onBindFail. */
    fun startAlipaySignIn() {
        succeeded = { listener.onBindSuccess() }
        failed = { listener.onBindFail(it) }
        request()
    }

    /** The same sign-in, binding the account as this user's payout account: ends in onAlipayBound / onAlipayBindFailed. */
    fun openAlipayBind() {
        succeeded = { listener.onAlipayBound() }
        failed = { listener.onAlipayBindFailed(it) }
        request()
    }

    fun navigateAlipayLogin() {
        succeeded = { listener.onAlipayLoginSuccess() }
        failed = { listener.onAlipayLoginFailed(it) }
        request()
    }

    private fun request() {
        NetworkRequest.request(this).getAlipayAuthStr(NetCallback({ bean ->
            val authStr = bean?.auth_str
            if (authStr.isNullOrEmpty()) {
                failed("支付宝授权信息为空")
                return@NetCallback
            }
            Thread {
                val result = AuthTask(activity).authV2(authStr, true)
                activity.runOnUiThread { onAuthResult(result) }
            }.start()
        }, { failed(it) }))
    }

    private fun onAuthResult(result: Map<String, String>) {
        val fields = Uri.parse("alipay://auth?" + (result["result"] ?: ""))
        val authCode = fields.getQueryParameter("auth_code")
        val userId = fields.getQueryParameter("user_id")
        val openId = fields.getQueryParameter("alipay_open_id")
        if (result["resultStatus"] != "9000" || fields.getQueryParameter("result_code") != "200" ||
            authCode.isNullOrEmpty() || userId.isNullOrEmpty()) {
            failed(result["memo"])
            return
        }
        NetworkRequest.request(this).authAlipayUser(userId, openId ?: "", authCode, NetCallback(
            { succeeded() },
            { failed(it) },
        ))
    }
}
