/*
 * Sends the RTA target check (Index/rtaTarget) and reports to an ApiObserver: the data with its
 * code and message, or the failure (isServerError: the server answered with an error code).
 */
package unnamed

import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.NetworkRequest

class ApiCallbacks {

    abstract class ApiObserver<T> {
        abstract fun onSuccess(data: T?, status: Int, msg: String?)

        open fun onFailure(isServerError: Boolean, state: Int, errMsg: String) {
            onError(isServerError, state, errMsg)
        }

        open fun onError(showDialog: Boolean, code: Int, msg: String?) {
        }
    }

    fun request(observer: ApiObserver<RtaIsTargetBean>) {
        NetworkRequest.request(this).checkRtaTarget(object : ApiRequest.ApiObserver<RtaIsTargetBean> {
            override fun onSuccess(data: RtaIsTargetBean?, code: Int, message: String?) {
                observer.onSuccess(data, code, message)
            }

            override fun onError(flag: Boolean, code: Int, message: String?) {
                observer.onFailure(flag, code, message ?: "")
            }
        })
    }
}
