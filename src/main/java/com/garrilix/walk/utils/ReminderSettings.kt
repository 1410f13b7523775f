/*
 * The daily sign-in reminder: setCalendarReminder turns it on or off for the given reminder id,
 * kept in the app's key-value store; isReminderOn / hasReminder tell whether it is on.
 */
package com.garrilix.walk.utils

import android.app.Activity
import unnamed.MmkvStore

class ReminderSettings {

    fun setCalendarReminder(id: Int, activity: Activity, on: Boolean) {
        MmkvStore.putBoolean(KEY_SIGN_REMINDER, on)
        MmkvStore.putInt(KEY_SIGN_REMINDER_ID, if (on) id else 0)
    }

    companion object {
        private const val KEY_SIGN_REMINDER = "KEY_SIGN_REMINDER"
        private const val KEY_SIGN_REMINDER_ID = "KEY_SIGN_REMINDER_ID"

        @JvmStatic
        fun isReminderOn(activity: Activity?): Boolean = MmkvStore.getBoolean(KEY_SIGN_REMINDER, false)

        @JvmStatic
        fun hasReminder(activity: Activity?): Boolean = isReminderOn(activity)
    }
}
