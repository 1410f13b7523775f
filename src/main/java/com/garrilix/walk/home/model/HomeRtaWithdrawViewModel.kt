/*
 * Fetches the target-withdraw result through NetworkRequest and publishes it in
 * targetWithdrawResult. A failed request publishes null, so observers must read null as "no
 * result".
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.NetCallback

class HomeRtaWithdrawViewModel : BaseViewModel() {

    val targetWithdrawResult = MutableLiveData<TargetWithdrawResultBean?>()

    fun requestTargetWithdrawResult() {
        NetworkRequest.request(this).getTargetWithdrawResult(NetCallback(
            { targetWithdrawResult.value = it },
            { targetWithdrawResult.value = null },
        ))
    }
}
