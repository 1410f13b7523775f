package unnamed

import android.view.View

object StatusBarHelper {
    /** Pushes the view's content below a status bar of the given height. */
    fun setTopPadding(view: View, statusBarHeight: Int) {
        view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, view.paddingBottom)
    }
}
