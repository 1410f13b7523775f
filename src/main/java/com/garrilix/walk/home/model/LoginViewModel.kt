/*
 * Same flow as HomeRtaWithdrawViewModel but calls getLoginTargetWithdrawResult. The response, or
 * null on failure, goes into targetWithdrawResult for observers.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.NetCallback

class LoginViewModel : BaseViewModel() {
    val targetWithdrawResult = MutableLiveData<TargetWithdrawResultBean?>()

    fun requestTargetWithdrawResult() {
        NetworkRequest.request(this).getLoginTargetWithdrawResult(
            NetCallback(
                { targetWithdrawResult.value = it },
                { targetWithdrawResult.value = null },
            )
        )
    }
}
