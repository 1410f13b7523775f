/* Leaves the app: every task of the app is finished and removed. */
package com.garrilix.common.app

import android.app.ActivityManager
import android.content.Context

class AppExitHelper private constructor() {
    fun exit() {
        val manager = JlApp.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.appTasks.forEach { it.finishAndRemoveTask() }
    }

    companion object {
        private val instance = AppExitHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
