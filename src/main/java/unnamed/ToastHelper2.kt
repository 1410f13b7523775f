/*
 * Shows text as a toast through ToastUtils.showView, using a view inflated from dialog_toast_hint
 * with the text set on its hintTv.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import com.garrilix.common.utils.ToastUtils
import com.garrilix.qwcd.R

object ToastHelper2 {

    fun show(activity: Activity, charSequence: CharSequence) {
        val inflater = LayoutInflater.from(activity)
        val contentView = inflater.inflate(R.layout.dialog_toast_hint, null)
        contentView.findViewById<TextView>(R.id.hintTv).text = charSequence
        ToastUtils.showView(activity, contentView)
    }

}
