package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Status-bar helpers for the pages: its height, and a transparent bar that the page's content
 * draws under (the pages then pad a view by the bar's height). The many names are the ones the
 * pages call; the full-screen ones also hide the bar.
 */
object ScreenUtil {
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun getStatusBarHeight(context: Context?): Int = context?.let { statusBarHeight(it) } ?: 0

    /** Lays the page out under a transparent status bar. */
    fun transparentStatusBar(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setTransparentStatusBar(activity: Activity) = transparentStatusBar(activity)

    fun setTranslucentStatusBar(activity: Activity) = transparentStatusBar(activity)

    fun setTranslucentStatus(activity: Activity) = transparentStatusBar(activity)

    fun setTranslucent(activity: Activity) = transparentStatusBar(activity)

    fun applyStatusBarMode(activity: Activity) = transparentStatusBar(activity)

    fun fitStatusBar(activity: Activity?) = activity?.let { transparentStatusBar(it) }

    fun setupTypeScreen(activity: Activity?) = activity?.let { transparentStatusBar(it) }

    fun setupScreen(activity: Activity?) = activity?.let { transparentStatusBar(it) }

    /** Hides the status bar while the page shows. */
    fun setFullScreen(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun setupVideoScreen(activity: Activity) = setFullScreen(activity)

    fun refreshVideoScreen(activity: Activity) = setFullScreen(activity)

    fun setStatusBarTransparent(activity: Activity?) = activity?.let { transparentStatusBar(it) }
}
