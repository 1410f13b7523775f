/* Signs the user up for the limited challenge (chuangguan/baoming); the result or failure goes to the callback. */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.network.NetworkRequest
import unnamed.ApiRequest
import unnamed.ResultCallback

class SignupRequest(private val callback: ResultCallback<SignupActivityBean.Result>) {
    fun request() {
        NetworkRequest.request(this).signUpActivity(object : ApiRequest.ApiObserver<SignupActivityBean.Result> {
            override fun onSuccess(data: SignupActivityBean.Result?, code: Int, message: String?) {
                callback.onSuccess(data, code)
            }

            override fun onError(flag: Boolean, code: Int, message: String?) {
                callback.onError(message ?: "", code)
            }
        })
    }
}
