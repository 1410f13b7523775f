package unnamed

import com.garrilix.common.bean.tx.WechatBean

/**
 * Hears a WeChat sign-in's end: the login page through onWechatLogin*, WechatInfoFetcher's callers
 * through onSuccess/onError.
 */
interface WechatInfoCallback {
    fun onWechatLoginSuccess(bean: WechatBean?) {}

    fun onWechatLoginFailed(errorMsg: String?) {}

    fun onSuccess(wechatBean: WechatBean) {}

    fun onError(errMsg: String) {}
}
