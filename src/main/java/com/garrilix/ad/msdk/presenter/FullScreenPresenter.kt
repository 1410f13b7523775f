/*
 * The full-screen video ads of an activity: showAd(code, listener, activity) loads one for slot
 * AdCodeIdUtils.getFullScreenId() and shows it; the listener, when given, hears its close or
 * failure.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import adsdk.AdSlot
import unnamed.AdCodeIdUtils
import java.util.WeakHashMap

class FullScreenPresenter private constructor() {

    fun showAd(code: Int, listener: AdPresenter.AdListener?, activity: Activity) {
        AdShows.loadAndShow(activity, AdSlot(AdCodeIdUtils.getFullScreenId(), AdCodeIdUtils.fullScreenSlotType, AdSlot.KIND_FULL_SCREEN), listener)
    }

    companion object {
        private val instances = WeakHashMap<Activity, FullScreenPresenter>()

        @Synchronized
        fun getInstance(activity: Activity): FullScreenPresenter =
            instances.getOrPut(activity) { FullScreenPresenter() }
    }
}
