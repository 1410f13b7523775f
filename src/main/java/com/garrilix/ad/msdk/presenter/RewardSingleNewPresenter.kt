/*
 * A reward video for one placement, over the ad SDK (AdPresenter): get(activity) gives the
 * activity's presenter, which loads its video at once; show plays it when ready (or once loaded)
 * and calls back success() on the reward.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.helper.ToastHelper
import java.util.WeakHashMap

open class RewardSingleNewPresenter protected constructor(private val activity: Activity) {

    interface Callback {
        fun success()
    }

    private var loadingEnabled = false

    val isReady: Boolean
        get() = AdPresenter.getInstance(activity).isReady

    fun setLoadingEnabled(enabled: Boolean) {
        loadingEnabled = enabled
    }

    fun show(host: Activity, placement: Int, callback: Callback) {
        if (loadingEnabled) ToastHelper.show("视频加载中...")
        val presenter = AdPresenter.getInstance(host)
        presenter.setListener(object : AdPresenter.AdListener {
            override fun onReward(placement: Int) {
                callback.success()
            }
        })
        presenter.load(placement, "", "")
        presenter.show(placement, host)
    }

    class Holder(private val make: (Activity) -> RewardSingleNewPresenter = { RewardSingleNewPresenter(it) }) {
        private val presenters = WeakHashMap<Activity, RewardSingleNewPresenter>()

        fun get(activity: Activity): RewardSingleNewPresenter =
            presenters.getOrPut(activity) { make(activity).also { AdPresenter.getInstance(activity).load(0, "", "") } }
    }

    companion object {
        @JvmField
        val holder = Holder()

        @JvmStatic
        fun get(activity: Activity): RewardSingleNewPresenter = holder.get(activity)
    }
}
