/* The popup builders the walk dialogs are shown with: centred, not closed by an outside tap. */
package com.garrilix.common.utils

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

object DialogUtils {
    @JvmStatic
    fun getBuilder(activity: Activity): XPopup.Builder =
        XPopup.Builder(activity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnTouchOutside(false)

    @JvmStatic
    fun createPopupBuilder(activity: Activity): XPopup.Builder = getBuilder(activity)
}
