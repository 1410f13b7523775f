/* Asks the home to check for an app update (show: whether to show the dialog; msg: a note). */
package com.garrilix.common.bean.walk

class AppUpdateEvent(val show: Boolean, val msg: String)
