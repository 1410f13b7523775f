/* Claims a task's reward (GoldBean) for the listener. */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import unnamed.LifecycleListener

class TaskPresenter(private val listener: LifecycleListener) {
    fun loadReward(tid: String) {
        NetworkRequest.request(this).getTaskReward(tid, GoldObserver(listener))
    }
}
