/* A ResultCallback from two lambdas: the data on success, the failure otherwise. */
package unnamed

import com.garrilix.common.bean.RequestFailModel

fun <T> ResultCallback(success: (T?) -> Unit, error: (RequestFailModel) -> Unit): ResultCallback<T> = object : ResultCallback<T> {
    override fun onSuccess(data: T?, type: Int) = success(data)

    override fun onFailure(fail: RequestFailModel) = error(fail)
}

/** An observer from two lambdas: the data on success, the failure (as E) otherwise. */
class ResultObserver<T, E>(private val success: (T) -> Unit, private val failure: (E) -> Unit) : ApiRequest.ApiObserver<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: T?, code: Int, message: String?) = success(data as T)

    @Suppress("UNCHECKED_CAST")
    override fun onError(flag: Boolean, code: Int, message: String?) = failure(RequestFailModel(flag, code, message) as E)
}
