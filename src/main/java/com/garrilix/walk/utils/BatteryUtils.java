/*
 * The battery as the system reports it: the level in percent (of a maximum of 100) and whether it
 * is charging. Where BatteryManager has no capacity, the level comes from the last battery
 * broadcast (0 without one).
 */
package com.garrilix.walk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryUtils {
    private BatteryUtils() {
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int capacity = manager == null ? Integer.MIN_VALUE : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if (capacity != Integer.MIN_VALUE) {
            return capacity;
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? level * 100 / scale : 0;
    }

    public static int getBatteryMax(Context context) {
        return 100;
    }

    public static boolean isCharging(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return manager != null && manager.isCharging();
    }
}
