/*
 * The random withdraw chance: 立即提现 answers 1 (take it), the close button 0; either closes it.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * There is no (Context) constructor, so the lint check is suppressed. The callback gets 1 from the
 * confirm button and 0 from the close button.
 */
@SuppressLint("ViewConstructor")
class RandomTxDialog(activity: Activity, private val callback: (Int) -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_random_tx

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.randomTxConfirm).setOnClickListener {
            // dismiss is requested before the callback, so the callback runs with the popup
            // already closing.
            dismiss()
            callback(1)
        }
        findViewById<TextView>(R.id.randomTxClose).setOnClickListener {
            dismiss()
            callback(0)
        }
    }
}
