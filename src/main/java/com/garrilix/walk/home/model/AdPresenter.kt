/* The ad timer's gold (GoldBean), for the listener. */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import unnamed.LifecycleListener

class AdPresenter(private val listener: LifecycleListener) {
    fun start() {
        NetworkRequest.request(this).getAdTimerGold(GoldObserver(listener))
    }
}
