/* A task's status (its GoldBean), reported to the listener as it comes. */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import unnamed.LifecycleListener

class TaskModel(private val listener: LifecycleListener) {
    fun loadTaskStatus(uid: String?, tid: String) {
        NetworkRequest.request(this).getTaskStatus(uid, tid, GoldObserver(listener))
    }
}
