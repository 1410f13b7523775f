/*
 * Hands one reply to a model's callback under the model's request type: the data, or the failure
 * message (onError, the callback's failure report).
 */
package com.garrilix.walk.home.model

import unnamed.ApiRequest
import unnamed.ModelPresenter

class ModelObserver<T>(private val callback: ModelPresenter<Any>, private val type: Int) : ApiRequest.ApiObserver<T> {
    override fun onSuccess(data: T?, code: Int, message: String?) {
        callback.onSuccess(data, type)
    }

    override fun onError(flag: Boolean, code: Int, message: String?) {
        callback.onError(message ?: "", type)
    }
}
