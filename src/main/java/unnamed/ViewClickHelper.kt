/* A click listener that lets through one tap per half second (ClickUtils). */
package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

object ViewClickHelper {
    @JvmStatic
    fun onClick(view: View, action: () -> Unit) {
        view.setOnClickListener { if (ClickUtils.isValidClick()) action() }
    }
}
