/* The request facade under the name the tool view models call: the same NetworkRequest. */
package com.garrilix.common.network

object ApiObserver {
    @JvmStatic
    fun with(owner: Any?): NetworkRequest = NetworkRequest.request(owner)

    /** The answer game's requests. */
    @JvmStatic
    fun from(owner: Any?): RequestManager = RequestManager.of(owner)
}
