/*
 * Runs after the free-energy request and ignores its result, even null. It dismisses the
 * fragment's energy popup, shows a success toast and opens the reward for the current task.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.helper.ToastHelper

internal class EnergyOverResultHandler(private val fragment: NewHomeStepFragment): (TakeLivesBean.Result?) -> Unit
 {
   override fun invoke(it: TakeLivesBean.Result?) {
            fragment.mEnergyOverPopup?.dismiss()
            ToastHelper.showToast("免费领能量成功！")
            fragment.openTaskReward(fragment.mCurrentTask)
        }
 }
