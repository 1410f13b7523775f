/* The user tapped through home guide 3 (red-packet tile) or 4 (withdraw button). */
package com.garrilix.common.bean.walk

class GuideTouchEvent(val type: Int)
