/*
 * Shows a centered popup reporting a red packet reward from a RedPackageBean, with an ad slot for
 * non-VIP users. initViews loads the ad, fills the balance, message and amount texts and registers
 * this class as the click listener. Any click on close or submit fires callback and then
 * dismisses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.BottomADParam

@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(
    activity: Activity,
    val dataBean: RedPackageBean,
    private val callback: () -> Unit
) :
    BaseCenterPopup(activity), View.OnClickListener {

    /**
     * VIP users get no ad; the null-safe lookup also skips the ad when the layout has no
     * adContainerFly.
     */
    private fun loadAd() {
        if (JlApp.instance.isVip()) {
            return
        }
        findViewById<FrameLayout>(R.id.adContainerFly)
            ?.let {
                showAd(
                    it,
                    BottomADParam(
                        true,
                        "千元答题闯关红包",
                        ""
                    )
                )
            }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_pass_red

    /**
     * Close and submit run the same callback, so the caller cannot tell them apart; every click
     * dismisses.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitTv -> {
                callback.invoke()
            }
            R.id.closeIv -> {
                callback.invoke()
            }
        }
        dismiss()
    }

    override fun initViews() {
        super.initViews()
        loadAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.submitTv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.userRedTv)?.text = "账户余额：${dataBean.balance}元"
        findViewById<TextView>(R.id.levelTxTv)?.text = dataBean.red_msg
        // gold is formatted into the answer_lottery_money string and rendered as HTML.
        findViewById<TextView>(R.id.moneyTv)?.text =
            Html.fromHtml(
                context.getString(R.string.answer_lottery_money, dataBean.gold.toString()),
                Html.FROM_HTML_MODE_COMPACT
            )

    }


}
