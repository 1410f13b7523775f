/*
 * Signs in today and withdraws the day's money (Sign/homeSignTx): token, money, record id, withdraw
 * type, item id and pay type (2 Alipay); the WithdrawResult or the failure goes to the callback.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.NetworkRequest
import unnamed.ApiRequest
import unnamed.ResultCallback

class WithdrawRequest(private val callback: ResultCallback<WithdrawResult?>) {
    fun request(token: String?, money: String?, did: String?, type: String?, id: String?, payType: String?) {
        NetworkRequest.request(this).signInWithdraw(token, money, did, type, id, payType, object : ApiRequest.ApiObserver<WithdrawResult> {
            override fun onSuccess(data: WithdrawResult?, code: Int, message: String?) {
                callback.onSuccess(data, code)
            }

            override fun onError(flag: Boolean, code: Int, message: String?) {
                callback.onError(message ?: "", code)
            }
        })
    }
}
