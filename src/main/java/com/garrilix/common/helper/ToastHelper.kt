package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.JlApp

object ToastHelper {
    fun show(message: String, isLong: Boolean = false) {
        Toast.makeText(JlApp.instance, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
