/*
 * Shows a centred popup confirming a cash withdrawal, styled for WeChat when withdrawWay is 1 and
 * for Alipay for any other value. The static show builds the popup through DialogUtils and
 * displays it. onCreate then binds the layout, normalises the amount, fills in the texts and
 * images, and finally calls updateMoneyText, which reads the same money field. The button image
 * comes from btnType, and ClickHandler reports through closeListener whether the reminder path was
 * taken.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewWithdrawSuccessBinding
import com.garrilix.walk.utils.ReminderSettings
import com.lxj.xpopup.core.BasePopupView
import kotlin.jvm.JvmStatic
import unnamed.DensityUtil2
import unnamed.RoundBackgroundSpan

/**
 * 提现成功弹窗
 */
@SuppressLint("ViewConstructor")
class NewWithdrawSuccessDialog(
    mActivity: Activity,
    private var money: String?,
    private val btnType: Int,
    private val withdrawWay: Int,
    private val closeListener: ((clickAlert: Boolean) -> Unit)
) : BaseCenterPopup(mActivity) {

    companion object {
        @JvmStatic
        fun show(
            mActivity: Activity,
            money: String?,
            btnType: Int,
            withdrawWay: Int,
            closeListener: ((clickAlert: Boolean) -> Unit)
        ) {
            // Passes whether mActivity's status bar is visible into the builder before the custom
            // view is attached and shown.
            DialogUtils.getBuilder(mActivity)
                .ཇ(DensityUtils.isStatusBarVisible(mActivity))
                .asCustom(
                    NewWithdrawSuccessDialog(
                        mActivity,
                        money,
                        btnType,
                        withdrawWay,
                        closeListener
                    )
                )
                .show()
                .afterShow()
        }

        private fun BasePopupView.afterShow() {

        }
    }

    private val activity = mActivity
    /**
     * Stays null until onCreate binds popupImplView, so every use goes through a null-checked
     * call.
     */
    private var binding: DialogNewWithdrawSuccessBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_withdraw_success
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        // A bare "0" becomes "0.00" so that the congratulation text and the end-counted styling in
        // updateMoneyText both see two decimals. This must run before either of them reads money.
        if (TextUtils.equals(money, "0")) {
            money = "0.00"
        }

        showBottomAd(binding?.adContainer, BottomADParam(true, "答题首页支付宝提现成功弹窗底部", ""))

        binding?.apply {
            clickHandler = ClickHandler()

            //提现方式
            if (withdrawWay == 1) {
                bgView.setBackgroundResource(R.drawable.bg_wechat_withdraw)
                tvWithdrawWay.text = "微信提现"
                tvWithdrawWay.setTextColor(Color.parseColor("#2FC422"))
                ivWay.setImageResource(R.mipmap.icon_withdraw_wechat)
            } else {
                bgView.setBackgroundResource(R.drawable.bg_alipay_withdraw)
                tvWithdrawWay.text = "支付宝提现"
                tvWithdrawWay.setTextColor(Color.parseColor("#1A8EFB"))
                ivWay.setImageResource(R.mipmap.icon_withdraw_alipay)
            }

            //恭贺语
            tvCongrats.text = Html.fromHtml(
                "恭喜成功提现" + "<font color='#FEDC32'>${money}元</font>",
                Html.FROM_HTML_MODE_LEGACY
            )

            //按钮图片
            val tvBtn = root.findViewById<TextView>(R.id.tvBtn)
            ivBtn.setImageResource(
                when (btnType) {
                    // Types 1 and 4 have their own images and 2 and 3 share one. Type 0 and any
                    // other value fall to btn_alert_tomorrow, and 0 is also the only type that
                    // onConfirm can report as true.
                    1 -> {
                        tvBtn.text = "明日再领"
                        R.mipmap.btn_tomorrow_take
                    }
                    2, 3 -> {
                        tvBtn.text = "继续提现"
                        R.mipmap.btn_take_jxtx
                    }
                    4 -> {
                        tvBtn.text = "继续赚钱"
                        R.mipmap.btn_continue_earn
                    }
                    else -> {
                        tvBtn.text = "提醒我明日签到"
                        R.mipmap.btn_alert_tomorrow
                    }
                }
            )
        }

        updateMoneyText()
    }

    /**
     * Styles characters counted from the end of money. For "12.50" (length 5) the spans cover
     * index 1 ('2'), index 3 ('5') and index 4 ('0'), which skips the decimal point at index 2.
     * For "0.00" they cover indices 0, 2 and 3. Strings shorter than 4 get only the spans whose
     * length checks pass.
     */
    private fun updateMoneyText() {
        val spannableText = SpannableString(money)
        val totalLength = spannableText.length
        // Uses the same withdrawWay split as the background and title chosen in onCreate.
        val bgColor = if (withdrawWay == 1) {
            context.getColor(R.color.color_22AC1A)
        } else {
            context.getColor(R.color.color_0077E6)
        }
        // The 24, 4 and 3 dp sizes are converted once and shared by all three spans.
        val mergin = DensityUtil2.dp2px(24f)
        val padding = DensityUtil2.dp2px(4f)
        val radius = DensityUtil2.dp2px(3f)

        if (totalLength >= 4) {
            spannableText.setSpan(
                RoundBackgroundSpan(bgColor, radius, width = mergin, gap = padding),
                totalLength - 4,
                totalLength - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (totalLength >= 2) {
            spannableText.setSpan(
                RoundBackgroundSpan(bgColor, radius, width = mergin, gap = padding),
                totalLength - 2,
                totalLength - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (totalLength >= 1) {
            spannableText.setSpan(
                RoundBackgroundSpan(bgColor, radius, width = mergin, gap = padding),
                totalLength - 1,
                totalLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // binding is null before onCreate, so calling this any earlier leaves the view unchanged.
        binding?.tvMoney?.text = spannableText
    }

    inner class ClickHandler {
        fun onConfirm() {
            dismiss()

            // dismiss runs before the callback in both branches. true is passed only for btnType 0
            // when ReminderSettings reports no reminder for activity. Every other case passes
            // false, the same as onClose.
            if (btnType == 0 && !ReminderSettings.hasReminder(activity)) {
                closeListener.invoke(true)
            } else {
                closeListener.invoke(false)
            }
        }

        fun onClose() {
            dismiss()
            closeListener.invoke(false)
        }
    }
}
