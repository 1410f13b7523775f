/* Reports a one-key login task (uid, task index, count); any reply (or the failure) comes back under requestType. */
package unnamed

import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType
import com.garrilix.walk.home.model.ModelObserver

class OneKeyLoginPresenter(private val callback: DataCallback<Any>) {
    val requestType: Int = ModelRequestType.ONE_KEY_LOGIN.ordinal

    fun report(uid: String?, index: String?, num: String?) {
        NetworkRequest.request(this).reportOneKeyLogin(uid, index, num, ModelObserver(callback, requestType))
    }
}
