package unnamed

import android.view.View

object StatusBarHelper {
    /** Pushes the view's content below a status bar of the given height. */
    fun setTopPadding(view: View, statusBarHeight: Int) {
        view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    /** Makes the view (a spacer at the top of a page) as tall as the status bar. */
    fun setHeight(view: View, statusBarHeight: Int) = ViewSizeUtil.setHeight(view, statusBarHeight)

    fun setViewHeight(view: View, statusBarHeight: Int) = setHeight(view, statusBarHeight)

    fun applyTopInset(view: View, statusBarHeight: Int) = setHeight(view, statusBarHeight)
}
