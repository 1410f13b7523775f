/*
 * The new-user reward video (the xrhl slot) for one placement: RewardSingleNewPresenter under this
 * name, with presenters of its own (get(activity) gives the activity's).
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity

class RewardXrhlSinglePresenter private constructor(activity: Activity) : RewardSingleNewPresenter(activity) {

    interface Callback : RewardSingleNewPresenter.Callback

    companion object {
        @JvmField
        val holder = RewardSingleNewPresenter.Holder { RewardXrhlSinglePresenter(it) }

        @JvmStatic
        fun get(activity: Activity): RewardSingleNewPresenter = holder.get(activity)
    }
}
