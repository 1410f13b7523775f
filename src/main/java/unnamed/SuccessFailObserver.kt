/*
 * Adapts two lambdas to ApiRequest.ApiObserver: the data on success, a RequestFailModel on error.
 */
package unnamed

import com.garrilix.common.bean.RequestFailModel

class SuccessFailObserver<T>(
    private val onComplete: (T?) -> Unit,
    private val onError: (RequestFailModel) -> Unit
) : ApiRequest.ApiObserver<T> {

    override fun onError(flag: Boolean, code: Int, message: String?) {
        onError.invoke(RequestFailModel(flag, code, message))
    }

    override fun onSuccess(data: T?, code: Int, message: String?) {
        onComplete(data)
    }
}
