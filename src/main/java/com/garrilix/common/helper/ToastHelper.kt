/*
 * Shows toasts using JlApp.instance as the context. Every showToast overload ends in the
 * three-argument show. The two-argument show builds its own toast and never centres it.
 */
package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.JlApp

object ToastHelper {
    fun show(message: String, isLong: Boolean = false) {
        Toast.makeText(JlApp.instance, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** The toast, long when isLong; centred says where it shows (the centre, else the default place). */
    @JvmStatic
    fun show(message: String, isLong: Boolean, centred: Boolean) {
        val toast = Toast.makeText(JlApp.instance, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        if (centred) toast.setGravity(android.view.Gravity.CENTER, 0, 0)
        toast.show()
    }

    @JvmStatic
    fun showToast(message: String, isLong: Boolean = false, centred: Boolean = false) = show(message, isLong, centred)

    /**
     * A null message becomes an empty string, so an empty toast shows.
     */
    @JvmStatic
    fun showToast(message: String?) = show(message ?: "")
}
