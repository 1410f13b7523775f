/*
 * Narrows the application's activity lifecycle callbacks to the resumed and destroyed events and
 * forwards them to one listener. register and setCallback both return this, so the two calls can
 * be chained. Events that arrive before setCallback are dropped, and a later setCallback replaces
 * the earlier listener.
 */
package com.garrilix.cdwtn.player.music

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleDispatcher :
    Application.ActivityLifecycleCallbacks {
    interface ActivityEventListener {
        fun onActivityDestroyed2(activity: Activity)
        fun onActivityResumed2(activity: Activity)
    }

    /**
     * Null until setCallback is called; only one listener is held at a time.
     */
    private var callback: ActivityEventListener? = null

    override fun onActivityResumed(activity: Activity) {
        callback?.onActivityResumed2(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        callback?.onActivityDestroyed2(activity)
    }

    fun setCallback(callback: ActivityEventListener): ActivityLifecycleDispatcher {
        this.callback = callback
        return this
    }

    fun register(context: Application): ActivityLifecycleDispatcher {
        context.registerActivityLifecycleCallbacks(this)
        return this
    }

    /**
     * The remaining callbacks exist only to satisfy the interface and forward nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }
}
