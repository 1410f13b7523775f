/* dp to pixels on the app's display, as whole or fractional pixels. */
package unnamed

import android.content.res.Resources

object DensityUtil2 {
    fun dpToPx(value: Int): Float = value * Resources.getSystem().displayMetrics.density

    fun dp(value: Int): Int = (dpToPx(value) + 0.5f).toInt()

    fun dp2px(value: Int): Int = dp(value)

    fun dp2px(value: Float): Float = value * Resources.getSystem().displayMetrics.density
}
