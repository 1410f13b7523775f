/*
 * A guide overlay component that inflates the fast-pass layout and returns fixed integers from
 * four overrides.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

class FastPassGuideLayer:Component{
    override fun getView(inflater: LayoutInflater): View {
        // A null parent means the root tag's layout attributes are not applied.
        return inflater.inflate(R.layout.view_layer_answer_fast_pass, null)
    }

    override fun ྈ(): Int {
       return 32
    }

    override fun ᝇ(): Int {
        return -23
    }

    override fun ភ(): Int {
        return -15
    }

    override fun ᤀ(): Int {
        return 4
    }
}
