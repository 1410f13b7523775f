/*
 * Withdraws one of the walk home's withdraw items: the WithdrawResult (or the failure) comes back
 * under requestType, and to a callback that is also a TaskCallback as its withdraw outcome.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.ApiRequest
import unnamed.DataCallback
import unnamed.TaskCallback

class WithdrawPresenter(private val callback: DataCallback<Any>) {
    val requestType: Int = ModelRequestType.WITHDRAW.ordinal

    fun withdraw(uid: String?, id: String?, t: String?) {
        NetworkRequest.request(this).homeWithdraw(uid, id, t, object : ApiRequest.ApiObserver<WithdrawResult> {
            override fun onSuccess(data: WithdrawResult?, code: Int, message: String?) {
                callback.onSuccess(data, requestType)
                (callback as? TaskCallback)?.onWithdrawSuccess(data)
            }

            override fun onError(flag: Boolean, code: Int, message: String?) {
                callback.onError(message ?: "", requestType)
                (callback as? TaskCallback)?.onWithdrawError(message ?: "")
            }
        })
    }
}
