/* Binds MusicService once for the app and hands it out; null until the binding is made. */
package com.garrilix.mvvm.music

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

object MusicServiceManager {
    /**
     * Filled when the connection delivers the binder and cleared when it is lost; a binder of
     * another type leaves it null.
     */
    private var service: MusicService? = null
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as? MusicService.LocalBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    fun bind(activity: Activity) {
        // Once bindService has succeeded, later calls do nothing, so the service is bound at most
        // once.
        if (bound) return
        val app = activity.applicationContext
        // Binding on the application context outlives the calling activity; a false result leaves
        // bound false, so the next call tries again.
        bound = app.bindService(Intent(app, MusicService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    fun getService(): MusicService? = service
}
