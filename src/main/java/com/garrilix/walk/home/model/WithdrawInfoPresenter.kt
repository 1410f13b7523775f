/* The walk home's withdraw info (HomeWithdrawMoneyInfo). */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.DataCallback

class WithdrawInfoPresenter(private val callback: DataCallback<Any>) {
    /**
     * This is the position of WITHDRAW_INFO within ModelRequestType, so reordering that enum's
     * constants changes this number.
     */
    val requestType: Int = ModelRequestType.WITHDRAW_INFO.ordinal

    fun load() {
        // Unlike the sign and flow loads, this sends no uid or index.
        NetworkRequest.request(this).getHomeWithdrawInfo(ModelObserver(callback, requestType))
    }
}
