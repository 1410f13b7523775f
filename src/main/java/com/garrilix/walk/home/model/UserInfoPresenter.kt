/* The walk home header's task bubbles (a list of MainHeaderTaskBean). */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.DataCallback

class UserInfoPresenter(private val callback: DataCallback<Any>) {
    val requestType: Int = ModelRequestType.USER_INFO.ordinal

    fun load(uid: String?) {
        NetworkRequest.request(this).getHeaderTasks(uid, ModelObserver(callback, requestType))
    }
}
