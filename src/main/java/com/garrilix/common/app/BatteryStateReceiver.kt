/*
 * Turns the system's charger and battery broadcasts into BatteryChangeEvent posts: connected (4),
 * disconnected (5), and the battery becoming full while charging (2, once per charge).
 */
package com.garrilix.common.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.garrilix.common.bean.walk.BatteryChangeEvent
import org.greenrobot.eventbus.EventBus

class BatteryStateReceiver : BroadcastReceiver() {
    /**
     * Whether the last battery report said full, so that STATUS_FULL fires on the change to full
     * rather than on every report.
     */
    private var full = false

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> EventBus.getDefault().post(BatteryChangeEvent(true, STATUS_CONNECTED))
            Intent.ACTION_POWER_DISCONNECTED -> {
                // Unplugging clears the flag, so the next charge that reaches full posts again.
                full = false
                EventBus.getDefault().post(BatteryChangeEvent(false, STATUS_DISCONNECTED))
            }
            Intent.ACTION_BATTERY_CHANGED -> {
                // A report with no status reads as -1, which counts as not full.
                val isFull = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL
                // Example: reports of full, full and full post once; after an unplug, the next
                // full posts again.
                if (isFull && !full) EventBus.getDefault().post(BatteryChangeEvent(true, STATUS_FULL))
                full = isFull
            }
        }
    }

    companion object {
        const val STATUS_FULL = 2
        const val STATUS_CONNECTED = 4
        const val STATUS_DISCONNECTED = 5

        fun register(context: Context) {
            val filter = IntentFilter(Intent.ACTION_POWER_CONNECTED)
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            filter.addAction(Intent.ACTION_BATTERY_CHANGED)
            // ACTION_BATTERY_CHANGED is sticky, so the current battery state arrives right after
            // registering, and a battery that is already full posts STATUS_FULL at once.
            context.registerReceiver(BatteryStateReceiver(), filter)
        }
    }
}
