/* The request facade under the name the category, favourite and video view models call: the same NetworkRequest. */
package com.garrilix.common.network

object ApiRequest {
    @JvmStatic
    fun from(owner: Any?): NetworkRequest = NetworkRequest.request(owner)

    @JvmStatic
    fun with(owner: Any?): NetworkRequest = NetworkRequest.request(owner)
}
