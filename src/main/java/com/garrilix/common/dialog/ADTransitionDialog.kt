/* A short "video loading" note shown before a reward video; then runs the next step. */
package com.garrilix.common.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garrilix.common.helper.ToastHelper

object ADTransitionDialog {
    @JvmStatic
    fun show(activity: Activity, next: () -> Unit) {
        ToastHelper.show("视频加载中...")
        Handler(Looper.getMainLooper()).postDelayed({
            if (!activity.isFinishing && !activity.isDestroyed) next()
        }, 500)
    }
}
