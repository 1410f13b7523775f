/* The walk home's sign reward (index 0, SignRewardBean) and flow reward (other indexes, FlowRewardBean). */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.DataCallback

/**
 * Each reward kind carries its own request type, so one shared DataCallback can tell a sign reply
 * from a flow reply. SIGN_REWARD and FLOW_REWARD are different constants, so their ordinals never
 * match.
 */
class SignRewardPresenter(private val callback: DataCallback<Any>) {
    val requestType: Int = ModelRequestType.SIGN_REWARD.ordinal
    val flowRequestType: Int = ModelRequestType.FLOW_REWARD.ordinal

    fun load(uid: String?, index: String) {
        // This is an exact string match. Only "0" takes the sign path, while "00", " 0" or "1" all
        // go to the flow reward.
        if (index == "0") {
            NetworkRequest.request(this).getSignReward(uid, index, ModelObserver(callback, requestType))
        } else {
            NetworkRequest.request(this).getFlowReward(uid, index, ModelObserver(callback, flowRequestType))
        }
    }
}
