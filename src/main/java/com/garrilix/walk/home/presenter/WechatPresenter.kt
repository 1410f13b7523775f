/*
 * WeChat sign-in for a page: loginWechat asks WeChat for a code (it comes back as a BindWXEvent
 * posted by WXEntryActivity), bindWechatCode turns the code into the user's profile and binds it to
 * this install on the backend (Users/bindwx). The page hears the end through its WechatInfoCallback.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.NetworkRequest
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.NetCallback
import unnamed.WechatInfoCallback
import unnamed.WechatInfoFetcher

class WechatPresenter(activity: Activity, private val callback: WechatInfoCallback) {

    private val wxApi = WXAPIFactory.createWXAPI(activity, WechatInfoFetcher.WECHAT_APP_ID, false).apply {
        registerApp(WechatInfoFetcher.WECHAT_APP_ID)
    }

    fun loginWechat(placement: String) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_bind_$placement"
        if (!wxApi.sendReq(req)) {
            callback.onWechatLoginFailed("微信未安装")
        }
    }

    fun bindWechatCode(code: String) {
        WechatInfoFetcher(object : WechatInfoCallback {
            override fun onSuccess(wechatBean: WechatBean) {
                NetworkRequest.request(this@WechatPresenter).bindWechat(wechatBean, NetCallback(
                    { callback.onWechatLoginSuccess(wechatBean) },
                    { callback.onWechatLoginFailed(it) },
                ))
            }

            override fun onError(errMsg: String) {
                callback.onWechatLoginFailed(errMsg)
            }
        }).fetchUserInfo(code)
    }
}
