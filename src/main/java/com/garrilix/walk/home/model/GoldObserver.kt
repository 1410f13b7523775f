/* Hands a gold reply to a LifecycleListener: the GoldBean with the message, or the failure message. */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.ApiRequest
import unnamed.LifecycleListener

class GoldObserver(private val listener: LifecycleListener) : ApiRequest.ApiObserver<GoldBean> {
    override fun onSuccess(data: GoldBean?, code: Int, message: String?) {
        listener.onGoldResult(data, message)
    }

    override fun onError(flag: Boolean, code: Int, message: String?) {
        listener.onError(message)
    }
}
