/*
 * Shows a centred popup confirming a withdrawal, filling the icon, amount and texts from a
 * WithdrawResult and optionally adding a bottom ad. The submit button runs a two-step flow kept in
 * remindEnabled. When no reminder is on and the result asks for a calendar reminder, the first
 * press sets the reminder and relabels the button, and a later press calls callback(0) and
 * dismisses. The close button always calls callback(0) and dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.ReminderSettings

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val dataBean: WithdrawResult,
    private val callback: (autoCheckValue: Int) -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_tx_success_new_k
    private var remindEnabled = false

    /**
     * onCreate overwrites this flag from the stored setting, and the button label is fixed there,
     * so a call only changes how a later submit press behaves.
     */
    fun setChecked(checked: Boolean) {
        remindEnabled = checked
    }

    override fun onCreate() {
        super.onCreate()
        // 广告位：提现成功弹窗广告
        addAdIfNeeded()
        remindEnabled = ReminderSettings.Companion.isReminderOn(activity)

        findViewById<ImageView?>(R.id.topIv)?.apply {
            // A payType of 2 picks the tx_icon_zfb_blue image; any other value picks
            // dialog_icon_wechat_top.
            if (dataBean.getPayType() == 2) {
                setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }

        findViewById<TextView?>(R.id.titleTv)?.apply {
            text = "提现已到账"
        }
        findViewById<TextView?>(R.id.desTv)?.apply {
            text = "详情可在提现明细中查看"
        }
        findViewById<TextView?>(R.id.moneyTv)?.apply {
            text = "+" + dataBean.getMoney()
        }

        findViewById<TextView?>(R.id.submitBtnTv)?.apply {
            // Uses the same condition as onSubmitClicked, so the label matches what the first
            // press will do.
            text = if (!remindEnabled && dataBean.isShowCalendarRemind) {
                "提醒我明日签到"
            } else {
                "继续赚钱"
            }
            setOnClickListener { v -> onSubmitClicked(this, v) }
        }
        findViewById<ImageView?>(R.id.close_btn)?.setOnClickListener { onCloseClicked(it) }
    }

    private fun onSubmitClicked(submitBtn: TextView, view: View) {
        // For example, with the reminder off and isShowCalendarRemind true, the first press only
        // sets the reminder, and the second press reaches the callback.
        if (!remindEnabled && dataBean.isShowCalendarRemind) {
            ReminderSettings().setCalendarReminder(39321, activity, true)
            remindEnabled = true
            submitBtn.text = "继续赚钱"
        } else {
            callback(0)
            dismiss()
        }
    }

    /**
     * 添加广告
     */
    private fun addAdIfNeeded() {
        // No ad is added when ads are disabled app-wide or when the layout has no ad container.
        if (JlApp.instance.isAdDisabled()) {
            return
        }
        findViewById<FrameLayout?>(R.id.adContainerFly)?.let {
            val adParam = BottomADParam(true, "提现成功弹窗", "")
            showBottomAd(it, adParam)
        }
    }

    private fun onCloseClicked(view: View) {
        callback(0)
        dismiss()
    }
}
