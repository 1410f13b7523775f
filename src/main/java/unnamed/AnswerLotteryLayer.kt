/*
 * Implements a guide-view layer interface whose overrides return fixed integers and inflate the
 * answer-lottery layout with no parent view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.garrilix.answer.R

class AnswerLotteryLayer : com.binioter.guideview.uf51{

    override fun ᝇ(): Int {
        return 0
    }

    override fun ភ(): Int {
        return -10
    }

    override fun ᤀ(): Int {
        return 4
    }

    override fun ྈ(): Int {
        return 32
    }

    override fun ད(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.view_layer_answer_lottery, null)
    }
}
