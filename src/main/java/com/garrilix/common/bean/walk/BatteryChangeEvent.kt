/*
 * Posted on EventBus when the charger or the battery changes, in the app's own status codes:
 * 4 charger connected, 5 charger disconnected, 2 battery full (isBatteryChanging: on the charger).
 */
package com.garrilix.common.bean.walk

class BatteryChangeEvent(val isBatteryChanging: Boolean, val status: Int)
