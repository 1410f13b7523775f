/*
 * Same flow as HomeRtaWithdrawViewModel but calls getLoginTargetWithdrawResult. The response, or
 * null on failure, goes into targetWithdrawResult for observers.
 * requestAppConfig asks the server for this user's app config at the start (see AppConfigHolder).
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigHolder
import unnamed.NetCallback

class LoginViewModel : BaseViewModel() {
    val targetWithdrawResult = MutableLiveData<TargetWithdrawResultBean?>()
    val appConfig = MutableLiveData<AppConfigBean>()

    /** The server's config for this user: AppConfigHolder keeps it for every page, then the login page shows it. */
    fun requestAppConfig() {
        NetworkRequest.request(this).getAppConfig(
            NetCallback({ config ->
                if (config != null) {
                    AppConfigHolder.config = config
                    appConfig.value = config
                }
            }, {})
        )
    }

    fun requestTargetWithdrawResult() {
        NetworkRequest.request(this).getLoginTargetWithdrawResult(
            NetCallback(
                { targetWithdrawResult.value = it },
                { targetWithdrawResult.value = null },
            )
        )
    }
}
