/*
 * The interstitial ads of an activity: showAd(code, activity) loads one for slot
 * AdCodeIdUtils.getCqpId() and shows it.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import adsdk.AdSlot
import unnamed.AdCodeIdUtils
import java.util.WeakHashMap

class InterFullSinglePresenter private constructor() {

    fun showAd(code: Int, activity: Activity) {
        AdShows.loadAndShow(activity, AdSlot(AdCodeIdUtils.getCqpId(), 0, AdSlot.KIND_INTERSTITIAL), null)
    }

    /** The same, reporting the ad's show, close and (on failure) finish to the callback. */
    fun showAd(code: Int, activity: Activity, callback: unnamed.AdCallback) {
        AdShows.loadAndShow(activity, AdSlot(AdCodeIdUtils.getCqpId(), 0, AdSlot.KIND_INTERSTITIAL), object : AdPresenter.AdListener {
            override fun onShow() = callback.onAdShow()
            override fun onClose() = callback.onAdClose()
            override fun onFail(message: String?) = callback.onAdFinish()
        })
    }

    companion object {
        private val instances = WeakHashMap<Activity, InterFullSinglePresenter>()

        @Synchronized
        fun getInstance(activity: Activity): InterFullSinglePresenter =
            instances.getOrPut(activity) { InterFullSinglePresenter() }
    }
}
