/* Puts an empty-state message into a container; a tap on it runs the given action. */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.qwcd.R

object EmptyViewHelper {
    fun showEmptyView(activity: Activity?, container: ViewGroup, onClick: () -> Unit) {
        val context = activity ?: return
        val view = TextView(context)
        view.setText(R.string.empty_view_hint)
        view.gravity = Gravity.CENTER
        view.setOnClickListener { onClick() }
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
