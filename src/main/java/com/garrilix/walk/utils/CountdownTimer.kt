/* Runs a task on the main thread every interval ms (after delay ms) until cancelled; start again restarts it. */
package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

class CountdownTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun start(delay: Long = 0, interval: Long, task: () -> Unit) {
        cancel()
        val runnable = object : Runnable {
            override fun run() {
                task()
                if (tick === this) handler.postDelayed(this, interval)
            }
        }
        tick = runnable
        handler.postDelayed(runnable, delay)
    }

    fun cancel() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
