/*
 * A home guide started or ended: position is the guide's index in GuideMainUtils.guideTypes;
 * an END may ask for the forced-withdraw guide next (needShowGuide6), with a note.
 */
package com.garrilix.common.bean.walk

class HomeGuideEvent(
    val position: Int,
    val status: Status,
    val needShowGuide6: Boolean = false,
    val msg: String = ""
) {
    enum class Status { START, END }
}
