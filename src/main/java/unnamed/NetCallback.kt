/*
 * Adapts two lambdas to ApiRequest.ApiObserver, passing on only the data or the message; the flag
 * and code are dropped.
 */
package unnamed

class NetCallback<T>(
    private val success: (T?) -> Unit,
    private val fail: (String?) -> Unit,
) : ApiRequest.ApiObserver<T> {

    override fun onError(flag: Boolean, code: Int, message: String?) {
        fail(message)
    }

    override fun onSuccess(data: T?, code: Int, message: String?) {
        success(data)
    }
}
