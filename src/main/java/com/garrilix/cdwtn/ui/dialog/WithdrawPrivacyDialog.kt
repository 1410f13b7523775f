/*
 * Shows a centered withdraw confirmation from dialog_withdraw_confirm with two buttons that both
 * dismiss it.
 */
package com.garrilix.cdwtn.ui.dialog

import android.content.Context
import com.hjq.shape.view.ShapeTextView
import com.garrilix.qwcd.R
import com.lxj.xpopup.core.CenterPopupView

class WithdrawPrivacyDialog : CenterPopupView {

    /**
     * Invoked only from the tvCancel button, and always with true.
     */
    private var confirmCallback: (privacy: Boolean) -> Unit
    
    constructor(context: Context,confirmCallback: (privacy: Boolean) -> Unit) : super(context) {
        this.confirmCallback = confirmCallback
    }

    override fun getImplLayoutId(): Int {
       return R.layout.dialog_withdraw_confirm
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
       return 0
    }

    override fun onCreate() {
        super.onCreate()
        // tvCancel reports true to confirmCallback before dismissing, while tvConfirm only
        // dismisses and never calls confirmCallback.
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            confirmCallback(true)
            dismiss()
        }

        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
    }

}
