/* Asks for a random-withdraw chance of the type (Users/hqsjjetxjh) and reports the reply. */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.NetworkRequest
import unnamed.ApiRequest
import unnamed.ResultCallback

/**
 * Each request call sends one reward-info request, and the observer passes the reply to the
 * callback: on success its data and code, on failure its code and message.
 */
class BaseRequestHelper(private val callback: ResultCallback<BaseRequestModel>) {
    fun request(type: String) {
        NetworkRequest.request(this).getUserRewardInfo(type, object : ApiRequest.ApiObserver<BaseRequestModel> {
            override fun onSuccess(data: BaseRequestModel?, code: Int, message: String?) {
                callback.onSuccess(data, code)
            }

            override fun onError(flag: Boolean, code: Int, message: String?) {
                // The flag is not checked, and a null message becomes an empty string.
                callback.onError(message ?: "", code)
            }
        })
    }
}
