/*
 * The withdraw-task dialog's backend steps, each answering through a ResultCallback: the wallet
 * (WalletLoader, Withdraw/cgtxym), a withdrawal (WithdrawRequester, Withdraw/cycgtx), the captcha's
 * check and error record (CaptchaHelper, Yidun/verify and Yidun/errRecord), the one-tap phone check
 * (AlipayBinder, Yidun/oneclick: page 211 = verified), and the WeChat payout binding (WechatBinder,
 * Users/bindwx). Results come as onYiDunResult(data, page), failures as onFail2(msg, code).
 */
package unnamed

import com.garrilix.common.bean.tx.UserWalletBean
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.NetworkRequest
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Enqueues the call and sorts each reply to the callback. A body whose code is 200 goes to
 * onYiDunResult(data, page). Any other body, or no body at all, goes to onFail2 with the body's
 * msg and code, falling back to the HTTP message and status. A transport failure goes to onFail2
 * with the throwable's message, or a fixed network-error text, and code -1.
 */
private fun <T> Call<QdResponse<T>>.answer(callback: ResultCallback<in T>, page: Int) {
    enqueue(object : Callback<QdResponse<T>> {
        override fun onResponse(call: Call<QdResponse<T>>, response: Response<QdResponse<T>>) {
            val body = response.body()
            // The body's code decides success, not the HTTP status: an HTTP 200 reply carrying
            // code 500 becomes onFail2(msg, 500).
            if (body != null && body.code == 200) callback.onYiDunResult(body.data, page)
            else callback.onFail2(body?.msg ?: response.message(), body?.code ?: response.code())
        }

        override fun onFailure(call: Call<QdResponse<T>>, t: Throwable) {
            callback.onFail2(t.message ?: "网络错误", -1)
        }
    })
}

class WalletLoader(private val callback: ResultCallback<UserWalletBean>) {
    /**
     * Page 0 tags this reply. The request sends only the shared header and an empty parameter map.
     */
    fun load() = NetworkRequest.api.getUserWallet(NetworkRequest.header(), emptyMap()).answer(callback, 0)
}

class WithdrawRequester(private val callback: ResultCallback<UserWithdrawResultBean>) {
    fun request(userId: String, withdrawId: String, type: String, payType: String) =
        NetworkRequest.api.requestUserWithdraw(NetworkRequest.header(),
            mapOf("userId" to userId, "withdrawId" to withdrawId, "type" to type, "payType" to payType)).answer(callback, 0)
}

class CaptchaHelper(private val callback: ResultCallback<Any>) {
    fun verify(validate: String, captchaId: String) =
        NetworkRequest.api.verifyYiDun(NetworkRequest.header(), mapOf("validate" to validate, "captchaId" to captchaId)).answer(callback, 0)

    fun reportError() = NetworkRequest.api.getYiDunErrorRecord(NetworkRequest.header(), emptyMap()).answer(callback, 0)
}

/**
 * The callback is cast to ResultCallback<Any?> so that a callback of any element type can be
 * passed. The reply data is handed over unchecked, so the callback must accept whatever the
 * one-click endpoint returns.
 */
@Suppress("UNCHECKED_CAST")
class AlipayBinder(private val callback: ResultCallback<*>) {
    fun bind(userId: String, sceneId: String, scene: String) =
        NetworkRequest.api.oneClickYiDunAuth(NetworkRequest.header(), mapOf("userId" to userId, "token" to sceneId, "accessToken" to scene))
            .answer(callback as ResultCallback<Any?>, 211)
}

class WechatBinder(private val callback: WechatBindCallback) {
    fun bind(userId: String, bean: WechatBean) {
        // This goes through NetworkRequest's observer path rather than answer(). The callback
        // therefore gets only the code and message, through onResponse or onFail, and never the
        // WechatAuthBean data.
        NetworkRequest.request(this).bindWechat(bean, object : ApiRequest.ApiObserver<com.garrilix.common.bean.qcjb.WechatAuthBean> {
            override fun onSuccess(data: com.garrilix.common.bean.qcjb.WechatAuthBean?, code: Int, message: String?) =
                callback.onResponse(code, message)

            override fun onError(flag: Boolean, code: Int, message: String?) = callback.onFail(code, message)
        })
    }
}

/** The withdraw-task dialog's end: 0 withdrawn, 1 closed. */
fun interface ResultListener {
    fun onResult(reason: Int)
}

/** A rule popup's confirm. */
fun interface RuleDialogCallback {
    fun onConfirm()
}
