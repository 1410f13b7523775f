/*
 * Sends one request through ApiCallbacks and forwards the result to the listener. On success it
 * also writes the is_rta_target flag into the shared app config.
 */
package unnamed

import com.garrilix.common.bean.RtaIsTargetBean

/**
 * RTA标签判断器
 */
class RtaTargetChecker(private var listener: RtaListener) : ApiCallbacks.ApiObserver<RtaIsTargetBean>() {
    private val TAG = RtaTargetChecker::class.java.simpleName

    private var requester = ApiCallbacks()

    fun requestCheck() {
        requester.request(this)
    }

    override fun onSuccess(data: RtaIsTargetBean?, status: Int, msg: String?) {
        AppLog.d(TAG, "status = $status msg = $msg")
        // A null response body is stored as false.
        AppConfigHolder.appConfig.isIs_rta_target = data?.is_rta_target ?: false
        listener.onRtaResult(data)
    }

    override fun onFailure(isServerError: Boolean, state: Int, errMsg: String) {
        // On failure the config flag is left as it was.
        listener.onLoadError(errMsg)
        AppLog.d(
            TAG,
            "serverError = $isServerError errCode = $state errMsg = $errMsg"
        )
    }
}
