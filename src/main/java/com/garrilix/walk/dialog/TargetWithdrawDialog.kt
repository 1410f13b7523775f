/*
 * Offers a withdrawal of a configured target amount to Alipay. A tap on withdraw either starts
 * Alipay authorisation through WalletNavigator, when the app config still asks for sign-in, or
 * requests the withdrawal at once. A successful authorisation comes back through the
 * ViewAttachListener callbacks, clears that flag and makes the same request. The result arrives
 * through LoginViewModel's targetWithdrawResult, which onCreate starts observing.
 * handleWithdrawResult then either closes the dialog with the paid amount or leaves it open after
 * a failure toast.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlin.jvm.JvmStatic
import unnamed.AppConfigHolder
import unnamed.ClickStatistics
import unnamed.ViewAttachListener
import unnamed.WalletNavigator

/**
 * @Description: 目标金额提现弹窗
 */
@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    mActivity: Activity,
    private val withdrawResultListener: ((String) -> Unit),
    private val closeListener: (() -> Unit)
) : CenterPopupView(mActivity), ViewAttachListener {

    companion object {
        @JvmStatic
        fun show(
            mActivity: Activity,
            withdrawResultListener: ((String) -> Unit),
            closeListener: (() -> Unit)
        ) {
            DialogUtils.getBuilder(mActivity)
                .ཇ(DensityUtils.isStatusBarVisible(mActivity))
                .`फ़`(DensityUtils.isNavigationBarVisible(mActivity))
                .asCustom(
                    TargetWithdrawDialog(
                        mActivity, withdrawResultListener, closeListener
                    )
                )
                .show()
                .afterShow()
        }

        private fun BasePopupView.afterShow() {

        }
    }

    private val activity = mActivity
    private val vm: LoginViewModel by lazy { LoginViewModel() }
    private var binding: DialogTargetWithdrawBinding? = null
    private var helper: WalletNavigator? = null

    /**
     * A non-null bean counts as success: the method marks rta_is_tx, hands bean.money (or "0.00"
     * when it is absent) to withdrawResultListener, and dismisses. A null bean only shows a retry
     * toast and keeps the dialog open for another tap.
     */
    private fun handleWithdrawResult(bean: TargetWithdrawResultBean?) {
        // Results can arrive after the host activity is destroyed, and in that case the method
        // returns without touching config, listeners or toasts.
        if (activity.isDestroyed) return
        if (bean != null) {
            ClickStatistics.getInstance().onEvent(
                JlApp.instance,
                "1yuanpopup-withdraw-success"
            )
            AppConfigHolder.mAppConfigBean.setRta_is_tx(true)
            withdrawResultListener.invoke(bean.money ?: "0.00")
            ToastHelper.showToast("支付宝成功打款${bean.money ?: "0.00"}元", true)
            dismiss()
        } else {
            ToastHelper.showToast("支付宝打款失败，请重试")
        }
    }

    /**
     * Registered once from onCreate. Every emitted value, null included, is routed to
     * handleWithdrawResult.
     */
    private fun observeResult() {
        vm.targetWithdrawResult.observe(this) {
            handleWithdrawResult(it)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    override fun onAlipaySuccess() {
        if (activity.isDestroyed) return
        ClickStatistics.getInstance().onEvent(
            JlApp.instance,
            "1yuanpopup-alipay-success"
        )
        // Clearing the sign-in flag makes the next onWithdraw skip authorisation and request the
        // withdrawal directly.
        AppConfigHolder.mAppConfigBean.isIs_show_zfb_sign_in = false
        ToastHelper.showToast("绑定支付宝成功")
        vm.requestTargetWithdrawResult()
    }

    override fun onShow() {
        super.onShow()
        ClickStatistics.getInstance().onEvent(
            JlApp.instance, "1yuanpopup-show"
        )
    }


    override fun onAuthFailed(errorMsg: String?) {
        if (activity.isDestroyed) return
        ToastHelper.showToast("未授权成功，提现失败")
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // Passes this dialog as the ViewAttachListener, and onAlipaySuccess and onAuthFailed are
        // that interface's callbacks here.
        helper = WalletNavigator(activity, this)

        binding?.apply {
            clickHandler = ClickHandler()

            // Falls back to "0.00" when rta_money is null, then sizes only the trailing 元 at 27
            // dp. For example, "1.00元" has length 5, so the span covers index 4.
            tvAmount.text = SpannableString("${AppConfigHolder.mAppConfigBean?.rta_money ?: "0.00"}元").apply {
                this.setSpan(
                    AbsoluteSizeSpan(27, true),
                    this.length - 1, this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // 开始动画
            val animation: Animation =
                AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            ivCoin.animation = animation
        }

        observeResult()
    }

    inner class ClickHandler {
        fun onWithdraw() {
            // Taps rejected by ClickUtils.isValidClick are dropped before any statistics event or
            // request.
            if (!ClickUtils.isValidClick()) return
            ClickStatistics.getInstance().onEvent(
                JlApp.instance,
                "1yuanpopup-withdraw"
            )
            if (AppConfigHolder.mAppConfigBean?.isIs_show_zfb_sign_in == true) {
                helper?.startAuth()
            } else {
                vm.requestTargetWithdrawResult()
            }
        }

        fun onClose() {
            ClickStatistics.getInstance().onEvent(
                JlApp.instance,
                "1yuanpopup-close"
            )
            // Closing reports through closeListener, while a successful withdrawal reports only
            // through withdrawResultListener.
            dismiss()
            closeListener.invoke()
        }
    }
}
