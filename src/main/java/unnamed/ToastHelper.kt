/* A short toast shown from an activity. */
package unnamed

import android.app.Activity
import android.widget.Toast

object ToastHelper {
    fun show(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
