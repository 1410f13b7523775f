/* Reports an ad's ecpm; its gold (GoldBean) goes to the listener. */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import unnamed.LifecycleListener

class EcpmPresenter(private val listener: LifecycleListener) {
    fun report(ecpm: String) {
        NetworkRequest.request(this).reportEcpm(ecpm, GoldObserver(listener))
    }
}
