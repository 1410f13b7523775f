/* Submits a payment (Pay/submit); its reply (or failure) comes back under requestType. */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.DataCallback

class PayPresenter(private val callback: DataCallback<Any>) {
    val requestType: Int = ModelRequestType.PAY.ordinal

    fun pay(payType: String, prepay: String, ruleId: String, money: String) {
        NetworkRequest.request(this).submitPay(payType, prepay, ruleId, money, ModelObserver(callback, requestType))
    }
}
