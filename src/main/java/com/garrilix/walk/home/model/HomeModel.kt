/*
 * Fetches the 百元 cash-red ticker (Index/baiyuanRoll) for a user id and reports the
 * BaiYuanListBean to its callback under requestType, or the failure message.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.ApiRequest
import unnamed.DataCallback

class HomeModel(private val callback: DataCallback<Any>) {

    val requestType: Int = ModelRequestType.HOME_MODEL_AD_CONFIG.ordinal

    fun loadAdConfig(uid: String?) {
        NetworkRequest.request(this).getBaiYuanRoll(uid, object : ApiRequest.ApiObserver<BaiYuanListBean> {
            override fun onSuccess(data: BaiYuanListBean?, code: Int, message: String?) {
                callback.onSuccess(data, requestType)
            }

            override fun onError(flag: Boolean, code: Int, message: String?) {
                callback.onError(message ?: "", requestType)
            }
        })
    }
}
