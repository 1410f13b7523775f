/*
 * Callback for the base request sent by RandomTxDialogHandler. Success and error both call
 * openWithdrawGuideForRandomTx(true), so the guide opens whatever the outcome.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.BaseRequestModel
import unnamed.ResultCallback

class RandomTxResultCallback(private val fragment: NewHomeStepFragment) :
    ResultCallback<BaseRequestModel> {
    override fun onError(label: String?, traceCode: Int) {
        fragment.openWithdrawGuideForRandomTx(true)
    }

    override fun onSuccess(data: BaseRequestModel?, traceCode: Int) {
        fragment.openWithdrawGuideForRandomTx(true)
    }
}
