/*
 * Centered popup that shows the given content text and a single confirm button; tapping it runs
 * confirmCallback and then dismisses the popup.
 */
package com.garrilix.cdwtn.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.garrilix.qwcd.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class MusicRankDetailDialog(
    context: Context,
    private val content: String,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        // The text is applied in onCreate, once the popup's layout exists, so content cannot be
        // changed after construction.
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick(it) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_music_rank_detail
    }

    private fun onConfirmClick(view: View) {
        // The callback runs while the popup is still open, before dismiss.
        confirmCallback.invoke()
        dismiss()
    }

}
