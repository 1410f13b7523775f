/* Leaves the app: finishes every activity still open (the app registers it to know them). */
package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppExitHelper private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Live activities in creation order: each is added on create and dropped on destroy.
     */
    private val open = mutableListOf<Activity>()

    fun register(app: Application) {
        // Removing first keeps a repeated register from adding the callbacks twice, which would
        // record each activity twice.
        app.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    fun exit() {
        // Loops over a copy, so removals during finishing can't disturb the loop; the newest
        // activities finish first, and any already finishing are skipped.
        open.toList().reversed().forEach { if (!it.isFinishing) it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        open.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        open.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * Created along with the class, so every caller shares this one list.
         */
        private val instance = AppExitHelper()

        @JvmStatic
        fun getInstance(): AppExitHelper = instance
    }
}
