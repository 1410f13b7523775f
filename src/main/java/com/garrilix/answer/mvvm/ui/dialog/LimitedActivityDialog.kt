/*
 * The limited-time challenge's sign-up popup: sign up, the rules, close. Two callers hear it in
 * their own words: the quiz home through Callback (onSignUpClick, onRuleClick, onDismiss), the walk
 * home's guide through Listener (onConfirm, onRulesClick, onClose).
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LimitedActivityDialog private constructor(
    activity: Activity,
    private val callback: Callback?,
    private val listener: Listener?
) : CenterPopupView(activity) {

    constructor(activity: Activity, callback: Callback) : this(activity, callback, null)

    constructor(activity: Activity, listener: Listener) : this(activity, null, listener)

    interface Callback {
        fun onRuleClick()

        fun onSignUpClick()

        fun onDismiss()
    }

    interface Listener {
        fun onConfirm()

        fun onRulesClick()

        fun onClose()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_limited_activity

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.btnSignUp).setOnClickListener {
            callback?.onSignUpClick()
            if (listener != null) {
                listener.onConfirm()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvRule).setOnClickListener {
            callback?.onRuleClick()
            listener?.onRulesClick()
        }
        findViewById<TextView>(R.id.ivLimitedClose).setOnClickListener {
            dismiss()
            listener?.onClose()
        }
    }

    override fun onDismiss() {
        callback?.onDismiss()
    }
}
