/*
 * Where WeChat hands back its answer to a sign-in request: a granted code goes out on the EventBus
 * as BindWXEvent(code, placement), the placement being what follows "wechat_sdk_bind_" in the state.
 */
package com.garrilix.walk.wxapi

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.bean.walk.BindWXEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import unnamed.WechatInfoFetcher

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WechatInfoFetcher.WECHAT_APP_ID, false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        val state = (resp as? SendAuth.Resp)?.state ?: return
        if (resp.errCode == BaseResp.ERR_OK && state.startsWith(STATE_PREFIX)) {
            EventBus.getDefault().post(BindWXEvent(resp.code, state.removePrefix(STATE_PREFIX)))
        }
    }

    companion object {
        private const val STATE_PREFIX = "wechat_sdk_bind_"
    }
}
