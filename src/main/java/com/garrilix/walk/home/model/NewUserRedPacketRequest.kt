/* Claims the new-user red packet with the user's token; the RedPacketBean or the failure goes to the callback. */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.common.network.NetworkRequest
import unnamed.ApiRequest
import unnamed.ResultCallback

class NewUserRedPacketRequest(private val callback: ResultCallback<RedPacketBean>) {
    fun request(token: String?) {
        NetworkRequest.request(this).getNewUserRedPacket(token, object : ApiRequest.ApiObserver<RedPacketBean> {
            override fun onSuccess(data: RedPacketBean?, code: Int, message: String?) {
                callback.onSuccess(data, code)
            }

            override fun onError(flag: Boolean, code: Int, message: String?) {
                callback.onError(message ?: "", code)
            }
        })
    }
}
