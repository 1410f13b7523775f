/*
 * On show, stores the current date under KEY_STEP_CHAPING and clears KEY_STEP_CHAPING_FIRST. On
 * finish or close, runs the supplied runnable, and a close also logs the count_show_cp event.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.app.JlApp
import com.garrilix.common.utils.DateUtils
import unnamed.AdCallback
import unnamed.ClickStatistics
import unnamed.MmkvStore

class NewHomeAdCallback(private val runnable: Runnable) : AdCallback {
    override fun onAdShow() {
        MmkvStore.putString("KEY_STEP_CHAPING", DateUtils.getCurrentDate())
        MmkvStore.putBoolean("KEY_STEP_CHAPING_FIRST", false)
    }

    override fun onAdFinish() {
        runnable.run()
    }

    override fun onAdClose() {
        ClickStatistics.getInstance().onEvent(
            JlApp.context, "count_show_cp"
        )
        runnable.run()
    }
}
