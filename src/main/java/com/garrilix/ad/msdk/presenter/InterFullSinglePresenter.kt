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

    companion object {
        private val instances = WeakHashMap<Activity, InterFullSinglePresenter>()

        @Synchronized
        fun getInstance(activity: Activity): InterFullSinglePresenter =
            instances.getOrPut(activity) { InterFullSinglePresenter() }
    }
}
