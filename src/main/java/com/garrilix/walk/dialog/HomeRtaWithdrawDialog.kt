/*
 * Shows a centered withdrawal popup whose confirm button routes through `withdraw`. Depending on
 * config, `withdraw` starts Alipay sign-in, shows an ad transition followed by a reward video, or
 * asks the view model for the withdrawal result. A finished reward video comes back as an EventBus
 * event, which calls `withdraw(true)` so the ad step is skipped. A successful sign-in clears the
 * config flag and retries through `onBindSuccess`. The view model's result is passed to
 * `successListener`, and then the dialog dismisses. EventBus registration happens only when an ad
 * is requested and is undone in `onDestroy`.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.AnswerHomeSignInEvent
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBinding
import com.garrilix.walk.home.model.HomeRtaWithdrawViewModel
import com.lxj.xpopup.core.BasePopupView

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfigHolder
import unnamed.ClickStatistics
import unnamed.ViewAttachListener
import unnamed.WalletNavigator

@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog(
    private val mActivity: Activity,
    private val isShowRewardAd: Boolean,
    private val successListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopup(mActivity), ViewAttachListener {

    private val vm by lazy { HomeRtaWithdrawViewModel() }
    private val controller by lazy { ControllerActions() }
    /**
     * Stays null until `onCreate` binds the popup's inflated view.
     */
    private var binding: DialogHomeRtaWithdrawBinding? = null
    /**
     * This dialog is passed as the listener, so sign-in outcomes arrive at `onBindSuccess` and
     * `onBindFail`.
     */
    private var signInHelper: WalletNavigator? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_rta_withdraw
    }

    /**
     * This only fires after `requestRewardAd` has registered the dialog. The placement check
     * ignores events meant for other placements. Passing `true` tells `withdraw` the ad has
     * already been watched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerHomeSignInEvent(event: AnswerHomeSignInEvent?) {
        event?.let {
            if (event.position == AdPlacement.HOME_RTA_WITHDRAW) {
                withdraw(true)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        signInHelper = WalletNavigator(mActivity, this)
        binding?.let { binding ->
            binding.controller = controller
            val btnAnim = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            binding.btnConfirm.animation = btnAnim
            val config = AppConfigHolder.appConfig
            // A missing config is treated as the sign-in flag being off, so the label falls back
            // to the second text.
            if (config != null && config.isIs_show_zfb_sign_in) {
                binding.tvDes.text = "立即提现至支付宝"
            }else {
                binding.tvDes.text = "开心收下"
            }
        }
        observeViewModel()
        // 弹窗统计
        ClickStatistics.getInstance().onEvent(JlApp.instance,"cashpopup-show")
    }

    inner  class ControllerActions {
        fun onWithdrawClick() {
            val config = AppConfigHolder.appConfig
            // A null config falls into the else branch and records the second event name.
            if (config != null && !config.isIs_show_zfb_sign_in) {
                // 领取按钮，未显示支付宝绑定，加个统计
                ClickStatistics.getInstance().onEvent(JlApp.instance,"cashpopup-ljlq-click")
            } else {
                ClickStatistics.getInstance().onEvent(JlApp.instance,"cashpopup-kxsx-click")
            }
            withdraw(false)
        }

        fun onCloseClick() {
            ClickStatistics.getInstance().onEvent(JlApp.instance,"cashpopup-close-click")
            // The popup is dismissed before `closeListener` runs.
            dismiss()
            closeListener()
        }
    }

    private fun withdraw(isShowRewardSuccess: Boolean) {
        val config = AppConfigHolder.appConfig
        // Sign-in takes precedence over both the ad and the request. The withdrawal resumes only
        // through `onBindSuccess`, which clears this flag first.
        if (config != null && config.isIs_show_zfb_sign_in) {
            JlApp.instance.setAlipaySignIn(true)
            signInHelper?.startAlipaySignIn()
            return
        }
        // With `isShowRewardAd` true, a button click (false) shows the ad, while the reward event
        // (true) goes on to the request. With `isShowRewardAd` false, every call goes straight to
        // the request.
        if (isShowRewardAd && !isShowRewardSuccess) {
            ADTransitionDialog.show(mActivity) {
                requestRewardAd()
            }
            return
        }

        vm.requestTargetWithdrawResult()
    }

    private fun observeViewModel() {
        // The dialog is the lifecycle owner here. A null bean toasts the failure and leaves the
        // dialog open; a null money value reaches `successListener` as an empty string.
        vm.targetWithdrawResult.observe(this) { bean: TargetWithdrawResultBean? ->
            if (mActivity.isDestroyed) return@observe
            if (bean == null) { ToastHelper.showToast("支付宝打款失败，请重试"); return@observe }
            // 领取成功
            ClickStatistics.getInstance().onEvent(JlApp.instance,"cashpopup-withdraw-success")
            successListener(bean?.money ?: "")
            dismiss()
        }
    }

    override fun onBindSuccess() {
        if (mActivity.isDestroyed) return
        // 支付宝绑定成功统计
        ClickStatistics.getInstance().onEvent(JlApp.instance,"cashpopup-alipay-success")
        ToastHelper.showToast("绑定支付宝成功")
        // Clearing the flag on the shared config makes the next `withdraw` call skip sign-in, and
        // every other reader of that config sees the change too.
        AppConfigHolder.appConfig?.isIs_show_zfb_sign_in = false
        // 重新提现
        withdraw(false)
    }

    override fun onBindFail(reason: String?) {
        if (mActivity.isDestroyed) return
        ToastHelper.showToast("支付宝绑定不成功，打款失败")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because registration happens only if an ad was requested.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun requestRewardAd() {
        // The guard keeps a second ad request from registering again, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val param = RewardVideoParam().apply {
            setTaskId("")
            setDid("")
            // This placement is the value `onAnswerHomeSignInEvent` compares against to recognise
            // its own reward.
            setPosition(AdPlacement.HOME_RTA_WITHDRAW)
            setType(5000)
        }

        showRewardVideo(param)
    }

    companion object {
        @JvmStatic
        fun show(
            mActivity: Activity,
            showRewardAd: Boolean,
            successListener: (String) -> Unit,
            closeListener: () -> Unit,
        ): BasePopupView {
            val widthVal = DensityUtils.getScreenWidth(mActivity)
            val heaVal = DensityUtils.getScreenHeight(mActivity)
            val popup = DialogUtils.createPopupBuilder(mActivity)
            popup.ཇ(widthVal)
            popup.`फ़`(heaVal)
            // The dialog is built after the builder is configured, then passed to `asCustom`
            // before `show()`. It is returned so the caller can dismiss it.
            val view = HomeRtaWithdrawDialog(
                mActivity,
                showRewardAd,
                successListener,
                closeListener
            )
            popup.asCustom(view)
            view.show()
            return view
        }
    }
}
