/*
 * Adapts one lambda to ApiRequest.ApiObserver: on success the data, cast to T with no check, goes
 * to the lambda, while errors are only logged.
 */
package unnamed

import android.util.Log

class CallbackObserver<T>(private val onComplete: (T) -> Unit) : ApiRequest.ApiObserver<T>{

    override fun onError(flag: Boolean, code: Int, message: String?) {
        Log.d("serverError", "createObserver: $flag,$code,$message")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: T?, code: Int, message: String?) {
        onComplete(data as T)
    }
}
