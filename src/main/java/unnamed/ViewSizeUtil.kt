/* Sets a view's layout height in px. */
package unnamed

import android.view.View

object ViewSizeUtil {
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }
}
