package com.garrilix.walk.guide

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.walk.AppUpdateEvent
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.GuideEnableEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialog.RedPacketDialogFragment
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.model.NewUserRedPacketRequest
import com.garrilix.walk.home.model.SignupRequest
import com.garrilix.walk.home.model.WithdrawRequest
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtils
import unnamed.AppConfigHolder
import unnamed.AppLog
import unnamed.AdCodeIdUtils
import unnamed.ClickStatistics
import unnamed.DensityUtil2
import unnamed.MmkvStore
import unnamed.ResultCallback
import unnamed.UserInfoHolder

class GuideHomeHelper private constructor(activity: Activity) {

    /**
     * Log tag used by the network callbacks in requestNewUserRedPacket.
     */
    private val tag = "GuideHomeHelper"

    /**
     * Bound to the main looper, so the delayed new-user dialog in checkAndShowGuide is built on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Every dialog method checks this with ActivityUtils.isActivityValid before dereferencing it
     * with !!.
     */
    private var activity: Activity? = null

    /**
     * Each flag lets its step run at most once per helper instance; nothing in this class clears
     * them, so a repeat call does nothing.
     */
    private var isGuideShown = false
    private var isNewUserDialogShown = false
    private var isSignInDialogShown = false
    private var isLimitedDialogShown = false
    private var isRandomTxShown = false

    init {
        this.activity = activity
    }

    fun getActivity(): Activity? = activity

    /**
     * Instances come from SingletonHolder, which is given the private constructor and supplies the
     * Activity argument.
     */
    companion object : SingletonHolder<GuideHomeHelper, Activity>(::GuideHomeHelper) {
        /**
         * 决定程序启动时是否显示引导
         */
        @JvmStatic
        fun shouldShowGuide(): Boolean {
            // Defaults to false, so the guide shows until the limited-activity dialog's onConfirm
            // or onClose stores true under this key.
            return !MmkvStore.getBoolean("KEY_WALK_HOME_SHOW_GUIDE", false)
        }
    }

    fun release() {
        // 暂无释放逻辑
    }

    /**
     * 检查并显示引导
     */
    fun checkAndShowGuide() {
        // Marks the guide as shown before any work, so a second call returns at once even if the
        // first call's dialog never appears.
        if (isGuideShown) return

        isGuideShown = true
        GuideMainUtils.registerForGuideEvents()

        val userData = AppConfigHolder.config.userData
        // Offers the new-user packet only when the config says the user is new (isNew not 0) and
        // no earlier claim has stored KEY_NEW_USER_RED; otherwise it skips straight to the sign-in
        // step via SignInEvent.
        if (userData != null && userData.isNew != 0 && !MmkvStore.getBoolean("KEY_NEW_USER_RED", false)) {
            ClickStatistics.getInstance().report(JlApp.context, "count_show_new_user_red")
            handler.postDelayed({
                // userData is read again when the 400 ms delay ends, not captured when the post is
                // made.
                showNewUserDialog(AppConfigHolder.config.userData!!)
            }, 400)
        } else {
            EventBus.getDefault().post(SignInEvent(true))
        }
    }

    /**
     * 显示新人红包弹窗
     */
    private fun showNewUserDialog(bean: AppConfigBean.UserDataBean) {
        // Also guards against a second post from the delayed handler opening the dialog twice.
        if (!ActivityUtils.isActivityValid(activity) || isNewUserDialogShown) return
        isNewUserDialogShown = true

        AppLog.i("NewUserToAds ", "---显示新人红包弹窗---")

        val builder = createPopupBuilder(activity!!)
        builder.`फ़`(DensityUtils.getScreenWidth(activity!!))
        val view = KNewUserRedPacketDialog(activity!!, bean) { action ->
            if (action == 1) {
                if (bean.isVideo_close) {
                    // 视频开关关闭，直接请求新人红包
                    requestNewUserRedPacket()
                } else if (!AdCodeIdUtils.isRewardIdEmpty()) {
                    AppLog.i("NewUserToAds ", "---显示新人红包弹窗，激励视频---")
                    RewardXrhlSinglePresenter.holder.get(activity!!).apply {
                        setLoadingEnabled(true)
                    }.show(activity!!, AdPlacement.NEW_USER_RED_PACKET, object : RewardXrhlSinglePresenter.Callback {
                        override fun success() {
                            requestNewUserRedPacket()
                        }
                    })
                } else {
                    AppLog.i("NewUserToAds ", "---显示新人红包弹窗，激励视频---")
                    RewardSingleNewPresenter.holder.get(activity!!).apply {
                        setLoadingEnabled(true)
                    }.show(activity!!, AdPlacement.NEW_USER_RED_PACKET, object : RewardSingleNewPresenter.Callback {
                        override fun success() {
                            requestNewUserRedPacket()
                        }
                    })
                }
            } else {
                AppLog.i("NewUserToAds ", "---关闭新人红包弹窗---")
                // AppUpdateEvent is posted only when nuser_double_red_packet is 0. SignInEvent is
                // posted on every close so the home flow moves on to sign-in.
                if (AppConfigHolder.config.nuser_double_red_packet == 0) {
                    EventBus.getDefault().post(AppUpdateEvent(true, ""))
                }
                EventBus.getDefault().post(SignInEvent(true))
            }
        }
        builder.asCustom(view)
        view.show()
        // Runs right after the dialog is shown, not after a claim, so the user is no longer
        // treated as new even if they close without claiming.
        AppConfigHolder.config.setNewConfig(false)
        AppConfigHolder.config.userData?.isNew = 0
    }

    /**
     * 新用户红包接口
     */
    private fun requestNewUserRedPacket() {
        NewUserRedPacketRequest(object : ResultCallback<RedPacketBean> {
            override fun onSuccess(bean: RedPacketBean?, code: Int) {
                // A null bean returns without storing the flag and goes straight to the
                // sign-in step so the home flow is not left waiting.
                if (bean == null) {
                    EventBus.getDefault().post(SignInEvent(true))
                    return
                }
                // Persisting this before showing the reward stops checkAndShowGuide from offering
                // the packet again on later launches.
                MmkvStore.putBoolean("KEY_NEW_USER_RED", true)
                AppLog.d(tag, "did = ${bean.did} gold = ${bean.hongbao_gold}")
                showRedPacketDialog(bean)
            }

            override fun onError(errMsg: String, code: Int) {
                AppLog.d(tag, "errMsg = $errMsg")
                // On failure, goes straight to the sign-in step so the home flow is not left
                // waiting.
                EventBus.getDefault().post(SignInEvent(true))
            }
        }).request(UserInfoHolder.instance().token)
    }

    /**
     * 新人红包弹窗
     */
    private fun showRedPacketDialog(bean: RedPacketBean) {
        if (!ActivityUtils.isActivityValid(activity)) return

        AppLog.i("NewUserToAds ", "---新用户获得奖励，红包弹窗---")

        val redRedPacketDialogFragment = RedPacketDialogFragment.newInstance()
        // The activity must be a FragmentActivity, or this cast throws.
        redRedPacketDialogFragment.show((activity!! as FragmentActivity).supportFragmentManager,
            "RedPacketDialog", bean)
        redRedPacketDialogFragment.setOnDismissListener {
            // Dismissal is the point where the home page refreshes and the sign-in step starts.
            postRefreshEvents()
        }
    }

    /**
     * 显示首页签到弹窗
     */
    fun showSignInDialog(bean: SignInDataHomeBean?, callback: (Int) -> Unit) {
        // A null bean is a no-op, and the once-only flag is set only after all checks pass.
        if (!ActivityUtils.isActivityValid(activity) || bean == null || isSignInDialogShown) return
        isSignInDialogShown = true

        AppLog.i("NewUserToAds ", "---显示首页签到弹窗---")

        val builder = createPopupBuilder(activity!!).apply {
            ᤀ(0)
            `फ़`(DensityUtils.getScreenWidth(activity!!))
        }

        val view = KNewSignInTaskDialog(activity!!,
            bean,
            { gold  ->
                AppLog.i("NewUserToAds ", "---点击首页签到弹窗 签到按钮---")
                // Without bind_ali, the callback gets 1 and no withdrawal is requested.
                if (!bean.bind_ali) {
                    callback(1)
                } else {
                    // The elvis binds tighter than the comparison. For example, jlsp_num 2 gives 2
                    // > 0, so a rewarded ad must succeed first. A null gold gives 0 > 0, which is
                    // false, so the withdrawal is called directly.
                    if (gold?.jlsp_num ?: 0 > 0) {
                        RewardSingleNewPresenter.holder.get(activity!!).apply {
                            setLoadingEnabled(true)
                        }.show(activity!!, AdPlacement.SIGN_IN, object : RewardSingleNewPresenter.Callback {
                            override fun success() {
                                requestWithdraw(gold, callback)
                            }
                        })
                    } else {
                        requestWithdraw(gold, callback)
                    }
                }
            },
            {
                AppLog.i("NewUserToAds ", "---关闭首页签到弹窗---")
                // 0 tells the caller the dialog was closed without signing in.
                callback(0)
            }
        )

        builder.asCustom(view)
        view.show()
    }

    /**
     * 提现
     */
    private fun requestWithdraw(gold: SignInDataHomeBean.DailyGold?, callback: (Int) -> Unit) {
        // 成功后弹出提现成功弹窗
        gold ?: return
        WithdrawRequest(object : ResultCallback<WithdrawResult?> {
            override fun onSuccess(result: WithdrawResult?, code: Int) {
                // A null result on success neither shows a dialog nor calls the callback.
                if (result != null) {
                    // These fields are set before the dialog is built so KNewTxSuccessDialog
                    // receives them.
                    result.payType = 2
                    result.showCalendarRemind = true
                    showWithdrawSuccessDialog(result, callback)
                }
            }

            override fun onError(s: String?, i: Int) {
                // A failed withdrawal reports 1, the same code as the unbound-account case.
                callback(1)
            }
        }).request(UserInfoHolder.instance().token, gold.money.toString(), "",
            gold.type, "", "2")
    }

    /**
     * 显示提现成功弹窗
     */
    private fun showWithdrawSuccessDialog(result: WithdrawResult?, function: (Int) -> Unit) {
        if (!ActivityUtils.isActivityValid(activity) || result == null) return

        val builder = createPopupBuilder(activity!!).apply {
            // The width is the screen width minus the value DensityUtil2.dp returns for 40. For
            // example, a 1080 screen with dp(40) returning 120 gives 960.
            `फ़`(DensityUtils.getScreenWidth(activity!!) - DensityUtil2.dp(40))
        }
        val view = KNewTxSuccessDialog(activity!!, result, function)
        builder.asCustom(view)
        view.show()
    }

    /**
     * 显示随机提现弹窗
     */
    fun showRandomTxDialog(callback: (Int) -> Unit) {
        if (!ActivityUtils.isActivityValid(activity) || isRandomTxShown) return
        isRandomTxShown = true

        // A persisted display counter: a stored 2 becomes 3. It is incremented before the dialog
        // is built, so a later failure still counts.
        MmkvStore.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", MmkvStore.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) + 1)

        val builder = createPopupBuilder(activity!!).apply {
            `फ़`(DensityUtils.getScreenWidth(activity!!) - DensityUtil2.dp(56))
        }
        val view = RandomTxDialog(activity!!, callback)
        builder.asCustom(view)
        view.show()
    }

    /**
     * 显示限时活动弹窗
     */
    fun showLimitedActivityDialog(launcher: ActivityResultLauncher<Intent>?) {
        if (!ActivityUtils.isActivityValid(activity) || isLimitedDialogShown) return
        isLimitedDialogShown = true

        val builder = createPopupBuilder(activity!!).apply {
            ᤀ(0)
            `फ़`(DensityUtils.getScreenWidth(activity!!))
        }

        val view = LimitedActivityDialog(activity!!, object : LimitedActivityDialog.Listener {
            override fun onConfirm() {
                // Stored before the signup result arrives, so shouldShowGuide returns false on
                // later launches even if signup fails.
                MmkvStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                SignupRequest(object : ResultCallback<SignupActivityBean.Result> {
                    override fun onError(s: String?, i: Int) {
                        ToastHelper.show("报名失败!")
                    }

                    override fun onSuccess(result: SignupActivityBean.Result?, i: Int) {
                        // A null result and bm_is_success "0" are both treated as failure; any
                        // other value counts as success.
                        if (result == null || result.bm_is_success == "0") {
                            ToastHelper.show("报名失败!")
                            return
                        }
                        AppConfigHolder.config?.userData?.let {
                            it.bmCgStatus = 2
                        }
                        // A null launcher skips opening AnswerQYActivity, but the guide is still
                        // suppressed on the next line.
                        launcher?.launch(Intent(activity, AnswerQYActivity::class.java))
                        GuideMainUtils.setGuideSuppressed(true)
                    }
                }).request()
            }

            override fun onRulesClick() {
                val rulesLink = AppConfigHolder.config?.ctivity_rules_link

                // A null or empty link shows a toast instead of opening WebActivity.
                if (!TextUtils.isEmpty(rulesLink)) {
                    val intent = Intent(activity!!, WebActivity::class.java)
                    val bundle = bundleOf(
                        "web_url" to rulesLink,
                        "web_titlebar_bg_is_alpha" to true
                    )
                    intent.putExtras(bundle)
                    activity!!.startActivity(intent)
                } else {
                    ToastHelper.show("暂无链接")
                }
            }

            override fun onClose() {
                MmkvStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                // The main guide is re-enabled only if GuideMainUtils allows it, after the launch
                // guide has been switched off permanently.
                if (GuideMainUtils.shouldShowMainGuide()) {
                    EventBus.getDefault().post(GuideEnableEvent(true))
                }
            }
        })

        builder.asCustom(view)
        view.show()
    }

    private fun createPopupBuilder(activity: Activity): XPopup.Builder {
        // Every dialog here shares this builder, which disables dismissal by outside touch, so
        // each dialog closes only through its own controls.
        return XPopup.Builder(activity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .ᇇ(false)
            .ᇖ(false)
            .ݰ(true)
            .Ꮼ(false)
            .Ⴏ(false)
            .dismissOnTouchOutside(false)
    }

    /**
     * Shared by the red-packet dismiss path: it refreshes the main home position first, then
     * starts the sign-in step.
     */
    private fun postRefreshEvents() {
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        EventBus.getDefault().post(SignInEvent(true))
    }
}
