/*
 * Centered confirm popup for deleting search history: Cancel only closes it, while Confirm runs
 * the caller's callback and then closes it.
 */
package com.garrilix.cdwtn.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.hjq.shape.view.ShapeTextView
import com.garrilix.qwcd.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class DeleteSearchHistoryDialog(
    context: Context,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick(it) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_delete_search_history
    }

    private fun onConfirmClick(view: View) {
        // The callback runs before dismiss, so it sees the popup still open.
        confirmCallback.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

}
