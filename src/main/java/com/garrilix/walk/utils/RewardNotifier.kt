/* Tells the user about a reward they got (a toast centred on the screen). */
package com.garrilix.walk.utils

import android.app.Activity
import com.garrilix.common.helper.ToastHelper

object RewardNotifier {
    @JvmStatic
    fun show(activity: Activity, text: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        ToastHelper.show(text, false, true)
    }
}
