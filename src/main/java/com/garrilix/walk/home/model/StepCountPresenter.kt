/* Reports today's steps; the reply (or its failure) comes back under requestType. */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.DataCallback

class StepCountPresenter(private val callback: DataCallback<Any>) {
    val requestType: Int = ModelRequestType.STEP_COUNT.ordinal

    fun load() {
        NetworkRequest.request(this).getStepCount(ModelObserver(callback, requestType))
    }
}
