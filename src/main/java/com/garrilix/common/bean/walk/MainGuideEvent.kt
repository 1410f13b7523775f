/* The home guide sequence may start (type 0). */
package com.garrilix.common.bean.walk

class MainGuideEvent(val type: Int, val msg: String)
