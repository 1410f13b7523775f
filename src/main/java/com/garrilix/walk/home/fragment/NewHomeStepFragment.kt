/*
 * The walk tab (HomeActivity tab 4): hosts HomeStepPresenter, whose NewHomeStepView is this page's
 * view, and answers the page's requests as its HomeStepCallback, LifecycleListener (gold results)
 * and TimerCallback (the header's seconds). It opens the tasks the rows and bubbles name, shows the
 * sign-in dialog when the guide helper asks for it (SignInEvent(true)), the RTA withdraw on the
 * floating red packet while the user is an RTA target, withdraws from the header's withdraw button
 * (MoneyWithDrawEvent), and after a withdraw shows its success dialog, an interstitial and fresh rows.
 * Each time the page shows it reports the steps (loadTaskList), then loads the rows' reward video
 * ahead (refreshAds). A sign-in that pays no money (code 1)
 * gets the sign-in gold instead (loadFlowReward(0)); after the sign-in step comes the limited
 * activity while the launch guide is due, else the random withdraw chance, whose end opens the
 * guides' gate. RefreshHomeEvent for
 * this tab reloads the rows. It runs the home guides in their order (3, 7, 6) and opens what a
 * tap through them points at.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.GuideEnableEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.R
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.UrlRouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.garrilix.common.event.TaskClickEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigHolder
import unnamed.HomeStepCallback
import unnamed.LifecycleListener
import unnamed.MmkvStore
import unnamed.NetCallback
import unnamed.TimerCallback

class NewHomeStepFragment : Fragment(), HomeStepCallback, LifecycleListener, TimerCallback<Long> {

    var homePresenter: HomeStepPresenter? = null
        private set
    /** The "out of energy" popup offering free energy, while shown. */
    var mEnergyOverPopup: BasePopupView? = null
    /** The task the user last chose. */
    var mCurrentTask: HomeTask.DataBean.ListBean? = null
    /** The header's seconds left, as the rows last said. */
    var headerMillis: Long = 0
        private set
    /** Opens the limited activity's game; its return reloads the rows. */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadPageData(2) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val presenter = HomeStepPresenter(requireActivity(), this, this, this)
        homePresenter = presenter
        presenter.setTimerCallback(this)
        presenter.onCreateView(savedInstanceState)
        EventBus.getDefault().register(this)
        return presenter.getRootLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Fragment>.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super<Fragment>.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        homePresenter?.refreshView()
        homePresenter?.loadTaskList()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        homePresenter?.hideStepView()
        super.onDestroyView()
    }

    /** Reloads the rows (type 2: after a dialog or withdraw). */
    fun loadPageData(type: Int) {
        homePresenter?.loadStepData()
    }

    /** Opens the task's page; a task used up for today first offers free energy. */
    fun openTaskReward(bean: HomeTask.DataBean.ListBean?) {
        mCurrentTask = bean
        val act = activity ?: return
        bean ?: return
        if (bean.maxTimes > 0 && bean.times >= bean.maxTimes && mEnergyOverPopup == null) {
            mEnergyOverPopup = XPopup.Builder(act).asConfirm("能量不足", "今日次数已用完，免费领取能量继续？") {
                NetworkRequest.request(this).getTakeLives(NetCallback<TakeLivesBean.Result>(
                    { EnergyOverResultHandler(this).invoke(it) },
                    { EnergyOverResultHandler(this).invoke(null) },
                ))
            }.show()
            return
        }
        mEnergyOverPopup = null
        UrlRouter.open(act, bean.url, bean.title)
    }

    /** Shows the home guide sequence's next guide (the red-packet tile). */
    fun showHomeGuide() {
        val root = homePresenter?.getStepView()?.getContentView() as? ViewGroup ?: return
        GuideMainUtils.showGuide3(root, activity)
    }

    /** After a random withdraw chance: the forced-withdraw guide while it has not been seen, else the withdraw guide. */
    fun openWithdrawGuideForRandomTx(show: Boolean) {
        if (!show) return
        val root = homePresenter?.getStepView()?.getContentView() as? ViewGroup ?: return
        if (GuideMainUtils.shouldShowGuide6()) {
            GuideMainUtils.showGuide6(root, activity)
        } else {
            GuideMainUtils.showGuide4(root, activity)
        }
    }

    /** Shows the step interstitial, then runs the block (also when it fails). */
    fun runAfterAd(block: () -> Unit) {
        val act = activity ?: return block()
        InterFullSinglePresenter.getInstance(act).showAd(AdPlacement.HOME_STEP, act, NewHomeAdCallback(Runnable { block() }))
    }

    /** A withdraw's outcome: its success dialog, else fresh rows. */
    fun handleWithdrawResult(success: Boolean, result: WithdrawResult?) {
        val act = activity ?: return
        if (success && result != null) {
            NewWithdrawSuccessDialog.show(act, result.money, 0, result.payType, RtaDialogHandler(this))
        } else {
            loadPageData(2)
        }
    }

    /** A task card's tap, posted by the rows: the presenter's task click opens the task. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskClickEvent(event: TaskClickEvent) {
        homePresenter?.onTaskClick(event.task)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignInEvent(event: SignInEvent) {
        if (!event.isSuccess) return
        NetworkRequest.request(this).getSignInData(NetCallback<SignInDataHomeBean>({ bean ->
            val act = activity ?: return@NetCallback
            GuideHomeHelper.getInstance(act).showSignInDialog(bean) { code ->
                if (code == 1) homePresenter?.loadFlowReward(0)
                loadPageData(2)
                if (GuideHomeHelper.shouldShowGuide()) {
                    GuideHomeHelper.getInstance(act).showLimitedActivityDialog(activityLauncher)
                } else {
                    // The random withdraw chance ends a later start's dialogs: like the limited
                    // activity's close on the first, it opens the guides' gate (guides 3 and 4).
                    GuideHomeHelper.getInstance(act).showRandomTxDialog {
                        EventBus.getDefault().post(GuideEnableEvent(false))
                        RandomTxDialogHandler(this).invoke(it)
                    }
                }
            }
        }, {}))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent) {
        if (event.refresh && event.position == RefreshHomeEvent.POSITION_HOME_MAIN) loadPageData(2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainGuideEvent(event: MainGuideEvent) {
        if (event.type == 0) showHomeGuide()
    }

    /** A tap through guide 3 opens the red-packet tile's task; through guide 4, the withdraw. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideTouchEvent(event: GuideTouchEvent) {
        if (event.type == 4) onMoneyWithDrawEvent(MoneyWithDrawEvent())
        if (event.type == 3) {
            homePresenter?.getStepView()?.userInfo?.taskBeanList?.getOrNull(NewMainStepItemViewBinder.lmkTaskIndex())?.let { onMainHeaderTask(it) }
        }
    }

    /**
     * The guides' order: after the red-packet tile's guide, guide 7 on the idiom task (on the video
     * task once the idiom one is seen, until the main guide is done); an end that asks for it, the
     * forced-withdraw guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeGuideEvent(event: HomeGuideEvent) {
        if (event.status != HomeGuideEvent.Status.END) return
        val stepView = homePresenter?.getStepView() ?: return
        if (event.needShowGuide6) {
            if (!GuideMainUtils.shouldShowGuide6()) return
            // Back to the header first: guide 6 points at its withdraw button.
            val root = stepView.getContentView() as ViewGroup
            val list = root.findViewById<RecyclerView>(R.id.recycler_view)
            list.scrollToPosition(0)
            list.doOnNextLayout { list.post { GuideMainUtils.showGuide6(root, activity) } }
        } else if (event.position == GuideMainUtils.guideTypeIndex(GuideMainUtils.GuideType.LMK_RED_PACKET_GUIDE)) {
            if (!MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_IDIOM_7", false)) {
                stepView.scrollToGuidePosition(0, false)
            } else if (GuideMainUtils.shouldShowMainGuide()) {
                stepView.scrollToGuidePosition(1, true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent) {
        homePresenter?.loadWithdrawInfo()
    }

    override fun onWithdrawInfo(info: com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo?) {
        info ?: return
        val money = info.money?.toDoubleOrNull() ?: 0.0
        val min = info.min_money?.toDoubleOrNull() ?: 0.0
        if (money <= 0.0 || money < min) {
            ToastHelper.showToast("余额满${info.min_money}元才能提现哦")
            return
        }
        homePresenter?.withdraw(info.id, info.t)
    }

    /** The floating red packet: the RTA withdraw while the user is an unpaid RTA target, else the cash-red page. */
    override fun onFeedback() {
        val act = activity ?: return
        val config = AppConfigHolder.config
        if (config.isIs_rta_target && !config.isRta_is_tx) {
            HomeRtaWithdrawDialog.show(act, true, { money ->
                config.setRta_is_tx(true)
                NewWithdrawSuccessDialog.show(act, money, 4, 2, RtaDialogHandler(this))
            }, RtaDialogEmptyAction)
        } else {
            startActivity(android.content.Intent(act, CashRedEnvelopeActivity::class.java))
        }
    }

    override fun onCashIconClick() {
        startActivity(android.content.Intent(requireActivity(), CashRedEnvelopeActivity::class.java))
    }

    override fun onToolEntryClick() {
        UrlRouter.open(requireActivity(), "walk://task?type=aqjc", "")
    }

    override fun onMainHeaderTask(bean: MainHeaderTaskBean?) {
        bean ?: return
        UrlRouter.open(requireActivity(), bean.url, bean.title)
    }

    override fun onGoldReward(gold: String?, signIn: Boolean) {
        ToastHelper.showToast((if (signIn) "签到" else "") + "获得" + gold + "金币", false, true)
    }

    /** The steps were reported: the reward video the task rows show is loaded ahead. */
    override fun refreshAds() {
        activity?.let { AdPresenter.getInstance(it).prepare(AdPlacement.REWARD_VIDEO, "", "") }
    }

    override fun onWithdrawError(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastHelper.showToast(msg)
    }

    override fun onError(errMsg: String?) = onWithdrawError(errMsg)

    override fun onGoldResult(goldBean: GoldBean?, msg: String?) {
        goldBean ?: return
        onGoldReward(goldBean.gold, false)
    }

    override fun update(value: Long, type: Int) {
        headerMillis = value
    }
}
