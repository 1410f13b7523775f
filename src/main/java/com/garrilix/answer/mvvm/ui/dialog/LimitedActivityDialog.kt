/*
 * The limited challenge's sign-up popup: 立即报名, the rules link and close. The walk home's guide
 * helper hears them as Listener (onConfirm, onRulesClick, onClose), the answer home as Callback
 * (onSignUpClick, onRuleClick, onDismiss). Sign-up and close also close the popup.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LimitedActivityDialog private constructor(
    activity: Activity,
    private val listener: Listener?,
    private val callback: Callback?
) : CenterPopupView(activity) {

    interface Listener {
        fun onConfirm()
        fun onRulesClick()
        fun onClose()
    }

    interface Callback {
        fun onRuleClick()
        fun onSignUpClick()
        fun onDismiss()
    }

    constructor(activity: Activity, listener: Listener) : this(activity, listener, null)

    constructor(activity: Activity, callback: Callback) : this(activity, null, callback)

    override fun getImplLayoutId(): Int = R.layout.dialog_limited_activity

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.limitedSignUpTv).setOnClickListener {
            dismiss()
            listener?.onConfirm()
            callback?.onSignUpClick()
        }
        findViewById<TextView>(R.id.limitedRulesTv).setOnClickListener {
            listener?.onRulesClick()
            callback?.onRuleClick()
        }
        findViewById<TextView>(R.id.limitedCloseTv).setOnClickListener {
            dismiss()
            listener?.onClose()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        callback?.onDismiss()
    }
}
