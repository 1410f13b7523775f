/* Reads the app's string resources. */
package unnamed

import com.garrilix.common.app.JlApp

object ResUtils {
    fun getString(resId: Int): String = JlApp.instance.getString(resId)
}
