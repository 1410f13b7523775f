/* The installed app's version code. */
package com.garrilix.common.utils

import com.garrilix.common.app.JlApp

object VersionUtils {
    /**
     * versionCode is deprecated in favour of longVersionCode; this keeps the int value without a
     * warning.
     */
    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = JlApp.instance.packageManager.getPackageInfo(JlApp.instance.packageName, 0).versionCode
}
