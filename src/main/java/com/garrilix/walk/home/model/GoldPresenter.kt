/* The day's gold subsidy (GoldBean). */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.DataCallback

/**
 * Each load sends one subsidy request, and ModelObserver reports its reply or failure to the
 * callback, tagged with requestType, the GOLD ordinal.
 */
class GoldPresenter(private val callback: DataCallback<Any>) {
    val requestType: Int = ModelRequestType.GOLD.ordinal

    fun load(uid: String?) {
        NetworkRequest.request(this).getGoldSubsidy(uid, ModelObserver(callback, requestType))
    }
}
