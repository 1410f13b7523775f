/*
 * Runs the quiz home screen: it sends the home request, caches the result in homeBean and redraws
 * the top bar, progress panel, notice text, timers and hints from it, mostly by branching on
 * bmCgStatus values 1 to 4. Every network answer arrives through a view-model LiveData observer
 * registered in createObserver, and most observers open one of the popup dialogs or play a fly-in
 * animation. The flags firstVisible, firstRender, hasLoadedHome, cgStatusChecked,
 * pendingChallengeResult, awaitingCgCompletion and shouldRefresh carry state between the lifecycle
 * callbacks, renderHome and the dialog callbacks. The MMKV key
 * KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG limits the state-3 result request to once. The order
 * matters: onCreateView resets the flags, a visible resume or a visibility change calls
 * onFirstShow to send the first request, and renderHome then does the one-time status handling
 * before the sign-in check.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.garrilix.answer.R
import com.garrilix.answer.anim.AnimManager
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.databinding.ItemRollingInfoBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ResultWrapper
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.TimeFormatter
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import kotlinx.android.synthetic.main.frament_answer_home.iv_start_up
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ClickStatistics
import unnamed.DensityUtil2
import unnamed.MmkvStore
import unnamed.MusicPlayer
import unnamed.ScreenUtil
import unnamed.StatusBarHelper
import unnamed.ThreadHelper
import unnamed.UiTask
import unnamed.onClick

/**答题首页
 *
 */
class AnswerHomeFragment : BaseVmDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>(),
    Retryable {

    // 缓存的首页数据
    private var homeBean: AnswerHomeBean.Result? = null

    // 闯关剩余时间倒计时
    private var cgingTimer: CountDownTimer? = null

    // 红包动画
    private var goldAnimManager: AnimManager? = null

    // 开始答题按钮动画
    private var answerAnimManager: AnimManager? = null

    // 领能量动画
    private var takeLivesAnimManager: AnimManager? = null

    // 未提现倒计时
    private var liveCountDownTimer: CountDownTimer? = null

    // 生命恢复倒计时
    private var liveTimer: CountDownTimer? = null

    // 生命恢复时间
    private var liveTimeMillis: Long = 0L

    // 闯关信息中的 sjjsb_time
    private var sjjsbTime = 0

    // 是否需要刷新
    private var shouldRefresh = false

    // 千元提示动画
    private var thousandsAnimator: Animator? = null

    // 结果弹框关闭后是否需要请求签到
    private var pendingChallengeResult = false

    // 是否已处理过首次的闯关状态
    private var cgStatusChecked = false

    // 首次切换到可见状态
    private var firstVisible = true

    // 等待闯关结束，有闯关倒计时
    private var awaitingCgCompletion = false

    // 活动未报名弹框
    private var limitedActivityDialog: BasePopupView? = null

    // 能量耗尽
    private var energyOverDialog: BasePopupView? = null

    // 提现方式
    private var withdrawWayDialog: BasePopupView? = null

    // 签到弹框
    private var signInDialog: BasePopupView? = null

    // 实名验证弹框
    private var securityDialog: BasePopupView? = null

    // 游戏任务弹框
    private var gameTaskDialog: BasePopupView? = null

    // 榜单
    private var rankDialog: BasePopupView? = null

    // 是否是第一次渲染
    private var firstRender = true

    // 闯关结果弹框
    private var challengeResultDialog: BasePopupView? = null

    /**
     * Makes sure onFirstShow sends the first home request only once per view. onCreateView sets it
     * back to false, so a recreated view loads again.
     */
    private var hasLoadedHome = false

    /**
     * Every refresh path goes through here. The result comes back later through the answerHome
     * observer, which caches homeBean and then calls renderHome.
     */
    private fun requestHome() {
        mViewModel.requestAnswerHome()
    }

    /**
     * Most observers return early when isUiGone() is true, so a response that arrives after the
     * view is torn down changes no views.
     */
    @SuppressLint("SetTextI18n", "UseRequireInsteadOfGet")
    override fun createObserver() {
        // 首页数据
        mViewModel.getAnswerHome().observe(this) { data ->
            mDatabind.refreshLayout.isRefreshing = false
            // The binding gets the whole wrapper, status included. This happens even when
            // renderHome later returns early for a failure.
            mDatabind.setHomeData(data)
            // homeBean has to be set before renderHome runs, because renderHome reads this field
            // and not its argument. A null wrapper or null data leaves homeBean null, and then
            // renderHome does nothing.
            homeBean = data?.data
            renderHome(data)
        }
        // 报名任务活动
        mViewModel.getSignupStatus().observe(this) { status ->
            if(isUiGone()) return@observe
            // 报名成功
            if (status == "1") {
                // On status "1" the local copy moves to state 2 right away. Code that reads
                // homeBean before the refreshed data arrives then sees the challenge as in
                // progress. This includes the answer animation's end handler, which opens
                // AnswerQYActivity for state 2.
                limitedActivityDialog?.dismiss()
                homeBean?.bmCgStatus = 2
                requestHome()
                playAnswerAnim(mDatabind.includeHomeTopBar.ivCgTarget)
            }
        }
        // 签到状态
        mViewModel.getAnswerSignIn().observe(this) {
            // The check returns when signed_finish is true. Otherwise it looks for today's entry.
            // Example: one entry with is_today true and is_signed 0 opens the dialog, while
            // is_signed 1 does not.
            if(isUiGone()) return@observe
            if (it == null) return@observe
            if (it.signed_finish == true) return@observe
            // 今天是否已签到
            var isSigned = false
            // Only the first entry marked as today is checked. A null list, or one with no entry
            // for today, leaves isSigned false, so the dialog still opens.
            val dailyGolds = it.daily_gold?.filter {
                it.is_today == true
            }
            if (!dailyGolds.isNullOrEmpty()) {
                val data = dailyGolds[0]
                val isSigned1 = data.is_signed == 1
                if (isSigned1) {
                    isSigned = true
                }
            }
            if (!isSigned) {
                showSignInDialog(it.daily_gold)
            }
        }
        // 签到结果
        mViewModel.getSignInResult().observe(this) {
            // On success the content scrolls back to the top before the red envelope animation
            // starts, so the animated views are on screen.
            if (!isUiGone() && it != null) {
                signInDialog?.dismiss()
                requestHome()
                mDatabind.scrollContent.smoothScrollTo(0, 0)
                playRedAnim(mDatabind.ivRedEnvelope)
            } else {
                ToastHelper.showToast("签到失败！")
            }
        }
        // 滚动的提现信息
        mViewModel.getAnswerRolling().observe(this) {
            if(isUiGone()) return@observe
            if (it == null) return@observe
            showRollingInfo(it)
        }

        // 挑战结果弹框
        mViewModel.getAnswerQYResult().observe(this) { it ->
            if(isUiGone()) return@observe
            if (it == null) return@observe
            // bm_cg_status 2 opens the result dialog as type 0 and 5 opens it as type 1. Any other
            // value shows nothing.
            when (it.bm_cg_status) {
                2 -> {
                    showChallengeResult(0)
                }
                5 -> {
                    showChallengeResult(1)
                }
            }
        }
        // 获取阿里认证
        mViewModel.getAlipayAuth().observe(this) { data ->
            if (!isUiGone() && data != null && activity != null) {
                // An empty string is passed when auth_str is null. The success callback sends the
                // returned code to requestBindZhiFuBao, and the failure callback does nothing.
                AliAuthHelper.authenticate(
                    activity!!,
                    data.auth_str ?: "",
                    { authCode -> mViewModel.bindAlipay("", "", authCode) },
                    {}
                )
            }
        }
        // 领取免费能量
        mViewModel.getTakeLives().observe(this) {
            // energyOverDialog gets the dismiss call for every response, null included. Only a non-null
            // response refreshes home and plays the lives animation.
            energyOverDialog?.dismiss()
            if (it != null) {
                requestHome()
                playTakeLivesAnim(mDatabind.ivRedEnvelope)
                ToastHelper.showToast("免费领能量成功")
            }
        }
        // 申请提现
        mViewModel.getApplyWithdrawStatus().observe(this) {
            if(isUiGone()) return@observe
            withdrawWayDialog?.dismiss()
            if (it) {
                val applyWithdrawSuccess = getString(R.string.apply_withdraw_success)
                ToastHelper.showToast(applyWithdrawSuccess)
                // On success this hides gpNoWithdraw, the same group that the cgadopt countdown
                // hides when it ends.
                mDatabind.gpNoWithdraw.gone()
            }
        }
        // 绑定手机号
        mViewModel.getBindMobileStatus().observe(this) {
            if (it) {
                // The phone is marked as bound locally. A later withdraw click in the result
                // dialog then goes straight to the withdraw-way dialog instead of the security
                // dialog.
                homeBean?.bind_phone = true
                securityDialog?.dismiss()
                showSelectWithdrawWayDialog()
            }
        }

        // A true login status requests both the challenge result and home again. False or null is
        // ignored.
        appViewModel().loginStatus().observeInFragment(this) { ac ->
            if (ac == true){
                mViewModel.requestAnswerResult()
                requestHome()
            }
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // RankClickProxy is set on the binding so the layout can call onRankingClick. The fragment
        // is also set so the layout can reach it.
        mDatabind.setProxy(RankClickProxy())
        mDatabind.setFragment(this)
    }

    /**
     * 初始化界面
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeBg.root.setBackgroundColor(Color.WHITE)
        setupStatusBar()
        // The icon reflects KEY_OPEN_ANSWER_MUSIC, which defaults to true. Playback itself starts
        // later, in renderHome or onFirstShow.
        if (MmkvStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)) {
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_open_vioce)
        } else {
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_close_vioce)
        }
        initClicks()
        // The animator is created here, before any home data can arrive, because
        // setThousandsTipVisible uses it from renderHome.
        loadThousandsAnimator()
    }

    /**
     * 布局
     */
    override fun layoutId(): Int {
        return R.layout.frament_answer_home
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These flags are per view, because the fragment instance can outlive its view. homeBean,
        // cgStatusChecked and pendingChallengeResult are not reset, so the one-time status
        // handling in renderHome runs once per fragment instance.
        hasLoadedHome = false
        firstVisible = true
        firstRender = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Resuming after the first show, while visible and with cached data, restarts the music
        // that onPause stopped and restarts the ticker if it is not flipping.
        if (!firstVisible && userVisibleHint && homeBean != null) {
            MusicPlayer.play()
            if (!mDatabind.vfRollingInfo.isFlipping){
                mDatabind.vfRollingInfo.startFlipping()
            }
        }
        // 首次显示时
        if (userVisibleHint && firstVisible) {
            onFirstShow()
        }
        if (firstVisible) {
            firstVisible = false
        }

        // 是否重新刷新数据
        if (shouldRefresh) {
            requestHome()
            shouldRefresh = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the first resume firstVisible is still true, so even a true hint takes the else
        // branch: music pauses, the sign-up and sign-in dialogs get the dismiss call, and a page leave
        // is tracked.
        if (!firstVisible && isVisibleToUser) {
            // The stored music setting is applied again only when home data is cached.
            if (homeBean != null) {
                setMusicEnabled(MmkvStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true))
            }
            onFirstShow()
        } else {
            MusicPlayer.pause()
            limitedActivityDialog?.dismiss()
            signInDialog?.dismiss()
            ClickStatistics.getInstance()
                .trackPageLeave(null, "cghomepage_view")
        }
    }

    /**
     * All three countdowns are cancelled before the binding goes away, because their callbacks
     * write to mDatabind views.
     */
    override fun onDestroyView() {
        cancelCgingCountdown()
        cancelLiveTimer()
        cancelCgadoptCountdown()
        thousandsAnimator?.cancel()
        goldAnimManager?.stop()
        goldAnimManager = null
        answerAnimManager = null
        takeLivesAnimManager = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Leave tracking and pausing happen only once home data exists. This matches onResume,
        // which resumes music only when homeBean is set.
        if (homeBean != null) {
            ClickStatistics.getInstance()
                .trackPageLeave(null, "cghomepage_view")
            MusicPlayer.pause()
        }
    }

    /**
     * 显示时
     */
    private fun onFirstShow() {
        // A page view is logged on every call, but the home request goes out only on the first
        // call per view. With no cached homeBean the method stops here, and renderHome does the
        // status handling when data arrives. With cached data, handleCgStatus can again request a
        // result or open the sign-up dialog each time the page is shown.
        ClickStatistics.getInstance()
            .trackPageView(null, "cghomepage_view")
        ClickStatistics.getInstance().trackEvent(
            JlApp.appContext,
            "cgpg_ready"
        )
        if (!hasLoadedHome){
            requestHome()
            hasLoadedHome = true
        }
        if (homeBean == null) return
        if (!mDatabind.vfRollingInfo.isFlipping){
            mDatabind.vfRollingInfo.startFlipping()
        }
        handleCgStatus()
        // 播放音乐
        MusicPlayer.play()
    }

    /**
     * 渲染数据
     */
    @SuppressLint("SetTextI18n")
    private fun renderHome(data: ResultWrapper<AnswerHomeBean.Result>?) {
        // A missing view or a null homeBean stops rendering. A failed wrapper still starts music
        // on the first render but changes no views.
        if (isUiGone() || homeBean == null) return
        if (firstRender) {
            MusicPlayer.play()
            firstRender = false
        }
        if (data?.status != Status.SUCCESS) return
        val cgStatus = homeBean?.bmCgStatus ?: 0
        // Any state other than 3 clears the once-only flag. If state 3 is reached later,
        // handleCgStatus can then request the result one more time.
        if (cgStatus != 3) {
            MmkvStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
        }
        // 首次处理闯关状态，未弹出结果时请求签到
        if (!cgStatusChecked) {
            if (!handleCgStatus()) {
                mViewModel.requestAnswerSignInList()
            } else {
                pendingChallengeResult = true
            }
            cgStatusChecked = true
        }
        // 任务列表
        updateTaskButtons()
        // States 3 and 4 hide the withdrawal ticker. Every other state requests the ticker data
        // again on each render.
        if (homeBean?.bmCgStatus == 3 || homeBean?.bmCgStatus == 4) {
            mDatabind.vfRollingInfo.gone()
        } else {
            mViewModel.requestAnswerRollingList()
            mDatabind.vfRollingInfo.visible()
        }
        // 闯关时间已结束
        val remainingTime = homeBean?.cgingInfo?.remainingTime ?: 0
        // awaitingCgCompletion is set only by the challenge countdown's onFinish, which then
        // refreshes home. When that refresh reports no time left, state 3 sets the flag and
        // requests the result directly. Other states go through handleCgStatus instead.
        if (remainingTime <= 0 && awaitingCgCompletion) {
            awaitingCgCompletion = false
            if ((homeBean?.bmCgStatus ?: 0) == 3) {
                MmkvStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                mViewModel.requestAnswerResult()
            } else {
                handleCgStatus()
            }
        }
        val lives = homeBean?.live?.lives
        val nextLiveTime = homeBean?.live?.next_live_time
        val sjjsb = homeBean?.cgingInfo?.sjjsb_time
        val topBar = mDatabind.includeHomeTopBar
        topBar.tvLives.text = lives.toString()
        topBar.tvWithdrawalLimit.text = "¥${homeBean?.withdrawalLimit}"
        // A next_live_time of -1 shows 已满. Any other value, null included, goes through
        // formatLiveTime.
        topBar.tvNextLiveTime.text = if (nextLiveTime != -1) {
            TimeFormatter.formatLiveTime(nextLiveTime?.toLong())
        } else {
            "已满"
        }
        // sjjsbTime and its badge are updated only in state 2. In other states they keep their
        // last value.
        if (homeBean?.bmCgStatus == 2) {
            topBar.layoutSjjsb.visibility = if ((sjjsb ?: 0) > 0) View.VISIBLE else View.GONE
            sjjsbTime = sjjsb ?: 0
        }
        // 生命恢复倒计时
        if (nextLiveTime != -1 && (nextLiveTime ?: 0) > 0) {
            startLiveTimer((nextLiveTime ?: 0) * 1000L, (sjjsb ?: 0) > 0)
        } else {
            cancelLiveTimer()
        }
        val cgadopt = homeBean?.cgadopt ?: 0
        mDatabind.gpNoWithdraw.visibility = if (cgadopt > 0) View.VISIBLE else View.GONE
        // cgadopt is in seconds. Example: 30 shows gpNoWithdraw and starts a 30000 ms countdown
        // that hides it when it ends. Zero or less hides the group at once.
        if (cgadopt > 0) {
            startCgadoptCountdown(cgadopt * 1000L)
        }
        // States 1, 3 and 4 share the start-button layout: a 36dp top margin, the start image, the
        // progress bar hidden and the notice text shown. State 2 sets up its own layout below.
        if (homeBean?.bmCgStatus == 3 || homeBean?.bmCgStatus == 4 || homeBean?.bmCgStatus == 1) {
            val layoutParams = iv_start_up.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = DensityUtil2.dp(36)
            iv_start_up.layoutParams = layoutParams
            with(mDatabind) {
                ivStartUp.setImageResource(R.mipmap.btn_start_up)
                root.findViewById<TextView>(R.id.tv_start_up).text = "开始闯关"
                includePassProgressBar.root.gone()
                tvNoticeInfo.visible()
            }
        }
        when (homeBean?.bmCgStatus) {
            1 -> {
                // Only states 1 and 2 show the 1000-yuan tip with its animation. States 3 and 4
                // hide it.
                setThousandsTipVisible(true)
                mDatabind.tvNoticeInfo.text =
                    Html.fromHtml("报名闯关，最高可得<font color='#F0393A'>1000元</font>", 0)
            }

            2 -> {
                // State 2 adds a 25dp bottom margin and shows the continue image, progress bar and
                // counters. Example: cgNum 120 sets progress 120 and shows 120/1000. remainingTime
                // 300 starts a 300000 ms countdown that rewrites the remaining-time text every
                // second.
                val layoutParams = iv_start_up.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = DensityUtil2.dp(25)
                iv_start_up.layoutParams = layoutParams
                setThousandsTipVisible(true)
                with(mDatabind) {
                    ivStartUp.setImageResource(R.mipmap.btn_continue_pass)
                    root.findViewById<TextView>(R.id.tv_start_up).text = "继续闯关"
                    includePassProgressBar.root.visible()
                    tvNoticeInfo.gone()
                    val cgingInfo = homeBean?.cgingInfo
                    val progressBinding = includePassProgressBar
                    progressBinding.progressBar.progress = cgingInfo?.cgNum ?: 0
                    progressBinding.tvRemainingTime.text = Html.fromHtml(
                        "剩余时间:<font color='#F0393A'>${TimeFormatter.formatTimeRemaining(cgingInfo?.remainingTime?.toLong())}</font>",
                        0
                    )
                    progressBinding.tvProgress.text = "${cgingInfo?.cgNum}/1000"
                    if ((cgingInfo?.remainingTime ?: 0) > 0) {
                        startCgingCountdown(cgingInfo?.remainingTime?.times(1000L) ?: 0L)
                    }
                    progressBinding.tvPassedCount.text = Html.fromHtml(
                        "已闯:<font color='#F0393A'>${cgingInfo?.cgNum}关</font>", 0
                    )
                }
            }

            3 -> {
                setThousandsTipVisible(false)
                val drawRule = homeBean?.drawRule
                val money = drawRule?.money ?: "0"
                // Example: money "5" with num 3 shows three more levels for 5 yuan. money "0", or
                // a null drawRule that makes it default to "0", falls back to the routine_money
                // text.
                val spanned: Spanned = if (money.toFloat() > 0f) {
                    Html.fromHtml(
                        "再闯<font color='#F0393A'>${drawRule?.num}关，</font>可提现<font color='#F0393A'>${drawRule?.money}元</font>",
                        0
                    )
                } else {
                    Html.fromHtml(
                        "再赚<font color='#F0393A'>${drawRule?.routine_money}</font>元，即可提现", 0
                    )
                }
                mDatabind.tvNoticeInfo.text = spanned
            }

            4 -> {
                // State 4 always uses the routine_money text, whatever money holds.
                setThousandsTipVisible(false)
                val drawRule = homeBean?.drawRule
                mDatabind.tvNoticeInfo.text = Html.fromHtml(
                    "再赚<font color='#F0393A'>${drawRule?.routine_money}</font>元，即可提现", 0
                )
            }
        }
    }

    /**
     * 千元提示及其动画
     */
    private fun setThousandsTipVisible(visible: Boolean) {
        // The null-safe calls mean nothing is animated if the animator does not exist. Hiding
        // pauses the animation rather than ending it.
        if (visible) {
            mDatabind.tvThousandsYuanTip.visible()
            if (thousandsAnimator?.isPaused == true) thousandsAnimator?.resume() else if (thousandsAnimator?.isRunning == false) {
                thousandsAnimator?.start()
            }
        } else {
            mDatabind.tvThousandsYuanTip.gone()
            if (thousandsAnimator?.isRunning == true) {
                thousandsAnimator?.pause()
            }
        }
    }

    /**
     * 更新任务按钮
     */
    private fun updateTaskButtons() {
        if(isUiGone()) return
        // The lookup hint shows until the task guide key is stored, which the lavTask click does.
        // A true is_task_tip replaces it with the take-award hint.
        if (!MmkvStore.getBoolean("KEY_ANSWER_TASK_GUIDE", false)) {
            mDatabind.lavTaskLookup.visible()
        }
        if (homeBean?.is_task_tip == true) {
            mDatabind.lavTaskTakeAward.visible()
            mDatabind.lavTaskLookup.gone()
        } else {
            mDatabind.lavTaskTakeAward.gone()
        }
    }

    /**
     * 处理闯关状态
     * @return 是否处理了后续点击流程
     */
    private fun handleCgStatus(): Boolean {
        // Returns true when it started a result request or a dialog, which tells callers to skip
        // their normal next step. In state 1, a bm_count above 0 requests the result, otherwise
        // the sign-up dialog opens. In state 3, the result is requested once and the MMKV flag
        // records it. Every other state returns false.
        val cgStatus = homeBean?.bmCgStatus ?: 0
        // 闯关状态（1：待闯关）
        if (homeBean != null && cgStatus == 1) {
            val bmCount = homeBean?.bm_count ?: 0
            if (bmCount > 0) {
                mViewModel.requestAnswerResult()
            } else {
                ClickStatistics.getInstance()
                    .trackEvent(JlApp.appContext, "cgpg_qycgpopup_show")
                showLimitedActivityDialog()
            }
            return true
        }

        // 只弹一次
        if (cgStatus == 3 && !MmkvStore.getBoolean(
                "KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false
            )
        ) {
            mViewModel.requestAnswerResult()
            MmkvStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
            return true
        }
        return false
    }

    /**
     * 初始化点击
     */
    private fun initClicks() {
        // 音乐
        mDatabind.includeHomeTopBar.ivSwitchBg.onClick {
            // Flips the stored setting, whose default is true, and applies it right away to
            // playback and the icon.
            val open = !MmkvStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            MmkvStore.putBoolean("KEY_OPEN_ANSWER_MUSIC", open)
            setMusicEnabled(open)
        }
        // 规则
        mDatabind.includeHomeTopBar.stvRule.onClick {
            val url = homeBean?.ctivity_rules_link
            // An empty or null rules link shows a toast instead of opening WebActivity.
            if (!TextUtils.isEmpty(url)) {
                val intent = Intent(this@AnswerHomeFragment.context, WebActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "web_url" to url, "web_titlebar_bg_is_alpha" to true
                    )
                )
                startActivity(intent)
            } else {
                ToastHelper.showToast("暂无链接")
            }
        }
        //开始答题
        mDatabind.ivStartUp.setOnClickListener {
            if (!ClickUtils.canClick()) return@setOnClickListener
            // The flag is stored first, so handleCgStatus skips the state-3 result request and the
            // answer animation plays. State 1 still goes to its own flow.
            MmkvStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
            handleStartClick()
        }

        mDatabind.refreshLayout.setOnRefreshListener {
            // The spinner is turned off after 4000 ms even if no response arrives. A response
            // turns it off sooner, in the answerHome observer.
            mDatabind.root.postDelayed({
                if (isUiGone()) return@postDelayed
                mDatabind.refreshLayout.isRefreshing = false
            }, 4000)
            requestHome()
        }
        //提现记录
        mDatabind.includeHomeTopBar.toTxIv.onClick {
            // Marks a reload for when the user comes back from the wallet page.
            shouldRefresh = true
            ClickStatistics.getInstance()
                .trackEvent(JlApp.appContext, "cgpg_cashenter_click")
            BaseReplaceFragmentActivity.replaceFragment(UserWalletFragment(), activity)
        }
        // 未提现
        mDatabind.lavUnWithdraw.onClick {
            ClickStatistics.getInstance()
                .trackEvent(JlApp.appContext, "qytxpopup_show")
            // Opens the result dialog as type 0 with whatever answerResult value is cached, which
            // can be null.
            showChallengeResult(0)
        }

        // 任务
        mDatabind.lavTask.onClick {
            // The first tap records the guide as seen and hides the lookup hint from then on.
            if (!MmkvStore.getBoolean("KEY_ANSWER_TASK_GUIDE", false)) {
                MmkvStore.putBoolean("KEY_ANSWER_TASK_GUIDE", true)
                mDatabind.lavTaskLookup.gone()
            }
            ClickStatistics.getInstance().trackEvent(
                JlApp.appContext,
                "cgpg_task_click"
            )
            showGameTaskDialog()
        }
    }

    /**
     * 处理开始答题流程
     */
    fun handleStartClick() {
        // 处理闯关结算状态
        if (handleCgStatus()) return

        // Reached only when handleCgStatus started nothing. The function is public, and
        // GameTaskDialog's start callback also uses this path.
        playAnswerAnim(mDatabind.includeHomeTopBar.ivCgTarget)
    }

    /**
     * 错误重试
     */
    override fun retry() {
        // ClickUtils.canClickNow throttles repeated retry taps.
        if(!ClickUtils.canClickNow()) return
        requestHome()
    }

    /**
     * 设置音频
     */
    private fun setMusicEnabled(enabled: Boolean) {
        // Changes only playback and the icon. Callers write KEY_OPEN_ANSWER_MUSIC themselves when
        // they need to.
        if (enabled) {
            MusicPlayer.play()
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_open_vioce)
        } else {
            MusicPlayer.pause()
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_close_vioce)
        }
    }

    /**
     * 滚动的提现信息
     */
    private fun showRollingInfo(data: AnswerRollingBean.Result) {
        // Rebuilds the flipper from scratch with two broadcasts per page. Example: 5 items give
        // pageCount 3, with pages [0,1], [2,3] and [4]. An empty list returns with the flipper
        // empty and stopped.
        mDatabind.vfRollingInfo.removeAllViews()
        if (mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.stopFlipping()
        }
        if (data.broadcastList?.isEmpty() == true) return
        val rollingNotifies = data.broadcastList
        val pairCount = rollingNotifies?.size ?: 0
        val pageCount = if (pairCount % 2 == 1) (pairCount / 2) + 1 else pairCount / 2
        repeat(pageCount) { pageIndex ->
            val container = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }
            val itemParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // One params object per page, with an 8dp top margin, is shared by that page's two
                // items.
                topMargin = DensityUtil2.dp(8)
            }

            val startIndex = pageIndex * 2
            if (startIndex < pairCount) {
                ItemRollingInfoBinding.inflate(layoutInflater).run {
                    item = data.broadcastList?.get(startIndex)
                    container.addView(root, itemParams)
                }
            }
            if (startIndex + 1 < pairCount) {
                ItemRollingInfoBinding.inflate(layoutInflater).run {
                    item = data.broadcastList?.get(startIndex + 1)
                    container.addView(root, itemParams)
                }
            }

            mDatabind.vfRollingInfo.addView(container)
        }
        mDatabind.vfRollingInfo.startFlipping()
    }

    private fun showGameTaskDialog() {
        // The dialog and its callbacks are built once and reused, so the callbacks read homeBean
        // and activity at click time.
        val act = activity ?: return

        if (gameTaskDialog == null) {
            val builder = XPopup.Builder(context)
            builder.popupAnimation(PopupAnimation.TranslateFromBottom)
            builder.ᇖ(false)
            builder.ݰ(true)
            builder.`फ़`(DensityUtils.screenWidth(context))
            gameTaskDialog = GameTaskDialog(
                act, mViewModel, {
                    ClickStatistics.getInstance().trackEvent(
                        JlApp.appContext,
                        "cgtasklist_cgbutton_click"
                    )
                    MmkvStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                    handleStartClick()
                }, {
                    shouldRefresh = true

                    BaseReplaceFragmentActivity.replaceFragment(UserWalletFragment(), activity)
                }, {
                    requestHome()
                    if (it) {
                        playRedAnim(mDatabind.ivRedEnvelope)
                    }
                }, {
                    mViewModel.requestAnswerSignInList()
                })
            builder.asCustom(gameTaskDialog)
        }
        gameTaskDialog?.show()
    }

    private fun setupStatusBar() {
        // The status bar is made transparent and flStatusBar gets top padding equal to its height,
        // so the content starts below it.
        ScreenUtil.setStatusBarTransparent(activity)
        StatusBarHelper.setTopPadding(mDatabind.flStatusBar, ScreenUtil.getStatusBarHeight(activity))
    }

    /**
     * 停止全部动画
     */
    private fun stopAllAnims() {
        // Runs 2000 ms after the red envelope or lives animation ends, and stops all three
        // managers, answerAnimManager included.
        goldAnimManager?.stop()
        answerAnimManager?.stop()
        takeLivesAnimManager?.stop()
    }

    /**
     * 播放红包动画
     */
    private fun playRedAnim(redView: View?) {
        if(isUiGone()) return
        if (redView == null) return
        val activity = activity ?: return
        // The manager is built once, with the first view passed in. Later calls check redView only
        // for null and reuse the stored target.
        if (goldAnimManager == null) {
            val animManagerBuilder = AnimManager.Builder()
            animManagerBuilder.setActivity(activity)
            animManagerBuilder.setModule(AnimManager.AnimModule.SMALL)
            animManagerBuilder.setTarget(redView)
            animManagerBuilder.setImage(mDatabind.includeHomeTopBar.ivRedTarget)
            animManagerBuilder.setListener(object : AnimManager.AnimListener {
                override fun onAnimStart(animManager: AnimManager?) {

                }

                override fun onAnimEnd(animManager: AnimManager?) {
                    // Two seconds after the animation ends, all animations are stopped together.
                    ThreadHelper.postDelayed(object : UiTask {
                        override fun run() {
                            stopAllAnims()
                        }
                    }, 2000)
                }
            })
            animManagerBuilder.setTag("red")
            animManagerBuilder.setDuration(1000)
            goldAnimManager = animManagerBuilder.build()
        }
        // Plays at once and again at 100, 200, 300 and 400 ms, five plays in all.
        playGoldAnim()
        postRefresh(100)
        postRefresh(200)
        postRefresh(300)
        postRefresh(400)
    }

    private fun postRefresh(duration: Long) {
        // A delayed play is dropped if the UI is gone by then, because playGoldAnim checks
        // isUiGone.
        ThreadHelper.postDelayed(object : UiTask {
            override fun run() {
                playGoldAnim()
            }
        }, duration)
    }

    /**
     * 播放红包动画
     */
    private fun playGoldAnim() {
        if (isUiGone()) return
        goldAnimManager?.play()
    }

    /**
     * 播放答题按钮动画
     */
    private fun playAnswerAnim(answerView: View?) {
        // ClickUtils.canClickAnswer gates the whole method. The manager is built on first use,
        // with ivAnswerTarget as its image and a 600 ms duration.
        if (ClickUtils.canClickAnswer()) {
            if (answerView == null) return
            val activity = activity ?: return
            if (answerAnimManager == null) {
                val animManagerBuilder = AnimManager.Builder()
                animManagerBuilder.setActivity(activity)
                animManagerBuilder.setDuration(600)
                animManagerBuilder.setModule(AnimManager.AnimModule.SMALL)
                animManagerBuilder.setTarget(answerView)
                animManagerBuilder.setImage(mDatabind.ivAnswerTarget)
                animManagerBuilder.setListener(object : AnimManager.AnimListener {
                    override fun onAnimStart(animManager: AnimManager?) {

                    }

                    // When the animation ends outside state 2, zero or missing lives opens the
                    // energy dialog and stops there. Otherwise home reloads on return: state 2
                    // opens AnswerQYActivity and every other state swaps in
                    // AnswerIdiomNewFragment. Example: state 3 with 0 lives shows the energy
                    // dialog, but state 2 with 0 lives still starts.
                    override fun onAnimEnd(animManager: AnimManager?) {
                        answerAnimManager?.stop()
                        val isCgIngStatus = homeBean?.bmCgStatus == 2
                        if (!isCgIngStatus) {
                            // 耗光了能量，优先领能量
                            if ((homeBean?.live?.lives ?: 0) <= 0) {
                                showEnergyOverDialog()
                                return
                            }
                        }

                        shouldRefresh = true
                        if (homeBean?.bmCgStatus == 2){
                            ClickStatistics.getInstance()
                                .trackEvent(
                                    JlApp.appContext,
                                    "cgpg_qycganswer_ready"
                                )
                        }
                        if (homeBean?.bmCgStatus != 2) {
                            BaseReplaceFragmentActivity.replaceFragment(
                                AnswerIdiomNewFragment(), this@AnswerHomeFragment.activity
                            )
                        } else {
                            startActivity(
                                Intent(this@AnswerHomeFragment.activity, AnswerQYActivity::class.java)
                            )
                        }
                    }
                })
                animManagerBuilder.setTag("animImgUrl")
                answerAnimManager = animManagerBuilder.build()
            }
            answerAnimManager?.play()
        }
    }

    private fun showSignInDialog(signInInfo: List<AnswerSignInBean.Result.Daily_gold>?) {
        val activity = activity ?: return
        ClickStatistics.getInstance()
            .trackEvent(
                JlApp.appContext,
                "cgpg_signmoneypopup_show"
            )
        // The dialog is built once with the first signInInfo list. Later calls reuse that instance
        // and do not pass in the newer list.
        if (signInDialog == null) {
            val builder = createPopupBuilder()
            builder.`फ़`(DensityUtils.screenWidth(context) - DensityUtil2.dp(40))
            signInDialog = AnswerHomeSignInDialog(activity, mViewModel, signInInfo)
            builder.asCustom(signInDialog)
        }
        signInDialog?.show()
    }

    private fun showRankDialog() {
        val activity = activity ?: return
        // Built once and then reused. The ranking data comes from mViewModel, which is passed to
        // the dialog.
        if (rankDialog == null) {
            val builder = createPopupBuilder()
            builder.`फ़`(DensityUtils.screenWidth(context) - DensityUtil2.dp(40))
            rankDialog = RankDialog(activity, mViewModel)
            builder.asCustom(rankDialog)
        }
        rankDialog?.show()
    }

    private fun loadThousandsAnimator() {
        // Loads the animator resource and targets the tip view with it. Only
        // setThousandsTipVisible starts it.
        thousandsAnimator = AnimatorInflater.loadAnimator(context, R.animator.repeat_infinite_rotate_y_10_dp)
            .apply {
                setTarget(mDatabind.tvThousandsYuanTip)
            }
    }

    /**
     * 闯关剩余时间倒计时
     */
    private fun startCgingCountdown(duration: Long) {
        // Any running countdown is cancelled first, so repeated state-2 renders do not stack
        // timers. Each tick formats millisUntilFinished/1000. onFinish sets awaitingCgCompletion
        // and refreshes, and renderHome uses that flag to detect the end of the challenge.
        cancelCgingCountdown()
        cgingTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mDatabind.includePassProgressBar.tvRemainingTime.text = Html.fromHtml(
                    "剩余时间:<font color='#F0393A'>${TimeFormatter.formatTimeRemaining(millisUntilFinished / 1000)}</font>",
                    0
                )
            }

            override fun onFinish() {
                cancelCgingCountdown()
                awaitingCgCompletion = true
                requestHome()
            }
        }
        cgingTimer?.start()
    }

    private fun cancelCgingCountdown() {
        cgingTimer?.cancel()
    }

    /**
     * 显示能量恢复的时间
     */
    private fun startLiveTimer(duration: Long, isMinus: Boolean) {
        // liveTimeMillis follows the remaining time on each tick. With isMinus, sjjsbTime drops by
        // one per tick while it is above zero. onFinish calls requestHome so the new lives and
        // next time come from the home data.
        cancelLiveTimer()
        liveTimeMillis = duration
        liveTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                liveTimeMillis = millisUntilFinished
                mDatabind.includeHomeTopBar.tvNextLiveTime.text =
                    TimeFormatter.formatLiveTime(millisUntilFinished / 1000)
                if (isMinus && sjjsbTime > 0) {
                    sjjsbTime--
                }
            }

            override fun onFinish() {
                cancelLiveTimer()
                requestHome()
            }
        }
        liveTimer?.start()
    }

    private fun cancelLiveTimer() {
        liveTimer?.cancel()
    }

    /**
     * Declared inner so it can call showRankDialog on this fragment. initData sets it on the
     * binding.
     */
    inner class RankClickProxy {

        fun onRankingClick() {
            // ClickUtils.canClickNow drops rapid repeat taps before the event is tracked.
            if (!ClickUtils.canClickNow()) return
            ClickStatistics.getInstance().trackEvent(
                JlApp.appContext,
                "cgpg_rankinglist_click"
            )
            showRankDialog()
        }
    }

    /**
     * 播放领能量动画
     */
    private fun playTakeLivesAnim(redView: View?) {
        if (isUiGone()) return
        if (redView == null) return
        // Works like playRedAnim, but flies toward ivCgTarget. The manager is built once from the
        // first view passed in.
        val activity = activity ?: return
        if (takeLivesAnimManager == null) {
            val animManagerBuilder = AnimManager.Builder()
            animManagerBuilder.setActivity(activity)
            animManagerBuilder.setModule(AnimManager.AnimModule.SMALL)
            animManagerBuilder.setTarget(redView)
            animManagerBuilder.setImage(mDatabind.includeHomeTopBar.ivCgTarget)
            animManagerBuilder.setListener(object : AnimManager.AnimListener {
                override fun onAnimStart(animManager: AnimManager?) {

                }

                override fun onAnimEnd(animManager: AnimManager?) {
                    ThreadHelper.postDelayed(object : UiTask {
                        override fun run() {
                            stopAllAnims()
                        }
                    }, 2000)
                }
            })
            animManagerBuilder.setTag("")
            animManagerBuilder.setDuration(1000)
            takeLivesAnimManager = animManagerBuilder.build()
        }

        // The first play uses takeLivesAnimManager. The four delayed plays are posted through
        // postPlayTakeLivesAnim.
        startTakeLivesAnim()

        postPlayTakeLivesAnim(100)
        postPlayTakeLivesAnim(200)
        postPlayTakeLivesAnim(300)
        postPlayTakeLivesAnim(400)
    }

    /**
     * 延时播放红包动画
     */
    private fun postPlayTakeLivesAnim(duration: Long) {
        ThreadHelper.postDelayed(object : UiTask {
            override fun run() {
                startTakeLivesAnim()
            }
        }, duration)
    }

    private fun startTakeLivesAnim() {
        if (isUiGone()) return
        takeLivesAnimManager?.play()
    }

    /**
     * 挑战结果弹框
     */
    private fun showChallengeResult(dialogType: Int) {
        // Unlike most dialogs here, this one is rebuilt on every call, so it always gets the
        // current answerResult value and dialogType. If isShow returns true for an existing instance,
        // that instance first gets the dismiss call.
        val activity = activity ?: return
        // 已在展示则先关闭
        if (challengeResultDialog?.isShow() == true) {
            challengeResultDialog?.dismiss()
        }
        val builder = createPopupBuilder()
        challengeResultDialog = AnswerResultDialog(
            activity, dialogType, mViewModel.getAnswerQYResult().value,
            { index ->
                when (index) {
                    // 报名
                    0 -> {
                        // Index 0 signs up. The signupStatus observer then moves the state to 2
                        // and refreshes home.
                        mViewModel.requestSignupActivity()
                    }

                    1 -> {
                        ClickStatistics.getInstance()
                            .trackEvent(JlApp.appContext, "qytxpopup_click")
                        // bind_phone false opens the security dialog first. Null or true goes
                        // straight to the withdraw-way dialog. A successful bindMobileStatus later
                        // marks the phone bound and continues to the withdraw-way dialog.
                        if(homeBean?.bind_phone == false){
                            showSecurityDialog()
                        }else {
                            showSelectWithdrawWayDialog()
                        }
                    }
                }
            },
            {
                // The dismiss callback sends the sign-in request that renderHome held back, once,
                // then clears the flag.
                if (pendingChallengeResult) {
                    mViewModel.requestAnswerSignInList()
                    pendingChallengeResult = false
                }
            }
        )
        builder.asCustom(challengeResultDialog)
        challengeResultDialog?.show()
    }

    /**
     * 活动未报名弹框
     */
    private fun showLimitedActivityDialog() {
        val activity = activity ?: return
        // Rebuilt on every call, like the result dialog, and kept in limitedActivityDialog so the
        // signupStatus observer and setUserVisibleHint can reach the current instance.
        val builder = createPopupBuilder()
        builder.`फ़`(DensityUtils.screenWidth(context))
        limitedActivityDialog = LimitedActivityDialog(
            activity, object : LimitedActivityDialog.Callback {
                override fun onRuleClick() {
                    // Same rules-link handling as the top bar, but started through the host
                    // activity.
                    val url = homeBean?.ctivity_rules_link
                    if (!TextUtils.isEmpty(url)) {
                        val intent = Intent(this@AnswerHomeFragment.context, WebActivity::class.java)
                        intent.putExtras(
                            bundleOf(
                                "web_url" to url, "web_titlebar_bg_is_alpha" to true
                            )
                        )
                        this@AnswerHomeFragment.activity?.startActivity(intent)
                    } else {
                        ToastHelper.showToast("暂无链接")
                    }
                }

                override fun onSignUpClick() {
                    ClickStatistics.getInstance()
                        .trackEvent(
                            JlApp.appContext,
                            "cgpg_qycgpopup_click"
                        )
                    // The signupStatus observer handles the reply. On "1" it gives this dialog the
                    // dismiss call, moves to state 2 and plays the answer animation.
                    mViewModel.requestSignupActivity()
                }

                override fun onDismiss() {
                    // Same held-back sign-in release as the result dialog's dismiss callback, so
                    // whichever dialog closes first sends the request.
                    if (pendingChallengeResult) {
                        mViewModel.requestAnswerSignInList()
                        pendingChallengeResult = false
                    }
                }

            }
        )
        builder.asCustom(limitedActivityDialog)
        limitedActivityDialog?.show()
    }

    /**
     * 未提现倒计时
     */
    private fun startCgadoptCountdown(duration: Long) {
        // Only the end matters here: onTick does nothing and onFinish hides gpNoWithdraw.
        cancelCgadoptCountdown()
        liveCountDownTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                cancelCgadoptCountdown()
                mDatabind.gpNoWithdraw.gone()
            }
        }.apply {
            start()
        }
    }

    private fun cancelCgadoptCountdown() {
        liveCountDownTimer?.cancel()
    }

    private fun showEnergyOverDialog() {
        val activity = activity ?: return
        // Built once. Its action calls requestTakeLives, and the takeLives observer then refreshes
        // home and plays the lives animation.
        if (energyOverDialog == null) {
            val builder = createPopupBuilder()
            builder.`फ़`(DensityUtils.screenWidth(context) - DensityUtil2.dp(40))
            energyOverDialog = EnergyOverDialog(
                activity
            ) {
                mViewModel.requestTakeLives()
            }
            builder.asCustom(energyOverDialog)
        }
        energyOverDialog?.show()
    }

    private fun showSelectWithdrawWayDialog() {
        val activity = activity ?: return
        // Built once with mViewModel. The applyWithdrawStatus observer reacts to the apply request
        // and hides gpNoWithdraw on success.
        if (withdrawWayDialog == null) {
            val builder = createPopupBuilder()
            builder.`फ़`(DensityUtils.screenWidth(context) - DensityUtil2.dp(40))
            withdrawWayDialog = SelectWithdrawWayDialog(activity, mViewModel)
            builder.asCustom(withdrawWayDialog)
        }
        withdrawWayDialog?.show()
    }

    private fun showSecurityDialog() {
        val activity = activity ?: return
        // Built once with mViewModel. A successful bindMobileStatus marks the phone bound, gives
        // this dialog the dismiss call and opens the withdraw-way dialog.
        if (securityDialog == null) {
            val builder = createPopupBuilder()
            builder.ភ(true)
            builder.ᨁ(true)
            securityDialog = SecurityVerificationDialog(activity, mViewModel)
            builder.asCustom(securityDialog)
        }
        securityDialog?.show()
    }
}
