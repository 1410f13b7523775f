/* Reports a reward record (did); its gold (GoldBean) goes to the listener. */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import unnamed.LifecycleListener

class DidPresenter(private val listener: LifecycleListener) {
    fun load(uid: String?, did: String) {
        NetworkRequest.request(this).reportDid(uid, did, GoldObserver(listener))
    }
}
