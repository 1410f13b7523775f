/* The withdraw row guide's layer: a hint under the highlighted row. */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component

/**
 * The guide library asks this component for the layer's view. The four overrides below each return
 * a fixed integer that the library reads.
 */
class GuideStyle : Component {
    override fun getView(inflater: LayoutInflater): View = TextView(inflater.context).apply {
        text = "点击这里，立即提现"
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#333333"))
        // This is 6 dp in pixels, truncated. At density 2.75 it is 16.5, so 16 px on each side.
        val pad = (6 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    override fun ភ(): Int = 4

    override fun ྈ(): Int = 32

    override fun ᝇ(): Int = 0

    override fun ᤀ(): Int = 4
}
