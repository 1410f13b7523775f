/*
 * Builds and drives the home step page: it inflates the layout, registers a row binder for each
 * item type on a MultiTypeAdapter, and asks the presenter to load data. The presenter answers
 * through showUserInfo or onLoadFailed. showUserInfo replaces the shared dataList, sets up the
 * floating icons, and starts countdown timers that change list items in place and redraw them by
 * index. onCreate must run first, because it registers with EventBus and creates the views that
 * the other methods dereference. onDestroy unregisters from EventBus and cancels the timers. The
 * presenter's currentPosition decides whether the home guide is shown at once or held back for a
 * later call.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.home.view.binder.AtmTaskBinder
import com.garrilix.walk.home.view.binder.DividerBinder
import com.garrilix.walk.home.view.binder.HomeTaskBinder
import com.garrilix.walk.home.view.binder.HomeTaskViewBinder
import com.garrilix.walk.home.view.binder.HorizontalImageBannerBinder
import com.garrilix.walk.home.view.binder.ImageTaskBinder
import com.garrilix.walk.home.view.binder.LotteryTaskBinder
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import com.garrilix.walk.home.view.binder.SingleImageTaskBinder
import com.garrilix.walk.home.view.binder.SingleTaskBinder
import com.garrilix.walk.home.view.binder.TaskCategoryBinder
import com.garrilix.walk.home.view.binder.ToolImageBinder
import com.garrilix.walk.home.view.binder.VideoTaskBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.CountdownTimer
import com.garrilix.walk.widget.FloatingWidget

import kotlin.math.max

import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfigHolder
import unnamed.AppLog
import unnamed.ClickStatistics
import unnamed.HomeStepCallback
import unnamed.LifecycleListener
import unnamed.MessageListener
import unnamed.MmkvStore
import unnamed.ParseHelper
import unnamed.ViewClickHelper

/**
 * The activity inflates the layout, launches screens and receives guide dialogs; the presenter
 * loads data and keeps the guide position; the callback receives rewards, errors and clicks
 * forwarded from this view.
 */
class NewHomeStepView(
    mContext: Activity,
    mPresenter: HomeStepPresenter,
    mListener: HomeStepCallback
) : PullRefreshLayout.OnRefreshListener,
    LifecycleListener, MessageListener, View.OnTouchListener {

    /**
     * Hidden until a successful load carries a non-empty cgpfrk_icon, then loaded 800 ms later in
     * showThousandsIcon.
     */
    private var thousandsYuanWidget: FloatingWidget? = null
    private val activity: Activity = mContext
    private val presenter: HomeStepPresenter = mPresenter
    private val listener: HomeStepCallback = mListener

    private var animationLayout: LinearLayout? = null
    private var rootLayout: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var pullRefreshLayout: PullRefreshLayout? = null
    private var adapter: MultiTypeAdapter? = null
    private var feedbackView: ImageView? = null
    private var floatingWidget: FloatingWidget? = null
    private var layoutManager: XLinearLayoutManager? = null

    private val tag = "HomeStepView"
    /**
     * This same list object becomes the adapter's items, so an index into it is also an adapter
     * position. The timers rely on that when they change items in place and call
     * notifyItemChanged(index).
     */
    private val dataList = mutableListOf<Any>()
    /**
     * Holds the first element of the last list accepted by showUserInfo. The feedback click,
     * onTouch and refreshGuide read it, so it stays null until the first accepted load.
     */
    var userInfo: NewHomeMainUserInfo? = null
        private set

    /** 加载失败时为 true，加载成功后重置 */
    private var loadPending: Boolean = false

    /**
     * All three timers tick every 1100 ms starting at once, and only onDestroy cancels them.
     */
    private val videoTimer = CountdownTimer()
    private val taskTimer = CountdownTimer()
    private val hbTimer = CountdownTimer()

    //--------------- LifecycleListener -----------------

    @SuppressLint("InflateParams")
    override fun onCreate(bundle: Bundle?) {
        // Registration must come first so that onGoldUpdateEvent and onGuideEvent receive events;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        // Inflated with no parent, so the host attaches the view returned by getContentView.
        // initViews dereferences this root with !!, so it must come after this line.
        rootLayout = LayoutInflater.from(activity).inflate(R.layout.new_home_step_view, null) as RelativeLayout
        initViews()
        MmkvStore.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickUtils.init()
        AppLog.d(tag, "loadPageData--onCreate")
        // Resets the header guide index before the first load.
        loadStartupData()
    }

    override fun onPageResume() {
        // Only clears the failure flag; resuming the page does not trigger a reload.
        if (loadPending) {
            loadPending = false
        }
    }

    override fun onPagePause() {

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stopVideoTimer()
        stopHbTimer()
        stopTaskTimer()
    }

    override fun getContentView(): View? {
        return rootLayout
    }

    fun onPageStart() {

    }

    fun onPageStop() {

    }

    fun onPageShow() {

    }

    fun onPageHide() {

    }

    //------------------ MessageListener ----------------

    override fun onError(errMsg: String) {
        AppLog.d(tag, "errMsg = $errMsg")
    }

    override fun onRequestFinished() {
        listener.onRequestFinished()
    }

    override fun onSignTask(task: HomeSignTask?) {

    }

    //--------------- OnRefresh / OnTouch ---------------

    override fun onRefresh() {
        // Pull-to-refresh asks for a new tab config and then reloads. The spinner is stopped later
        // in showUserInfo or onLoadFailed.
        EventBus.getDefault().post(TabConfigEvent())
        AppLog.d(tag, "loadPageData--onRefresh")
        presenter.loadStepData()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The first touch on the list turns off the header's guide flag and redraws row 0.
        // Returning false leaves scrolling and clicks to the RecyclerView.
        val data = userInfo?.data
        if (data != null && data.isShowGuideLmk()) {
            data.isShowGuideLmk = false
            adapter?.notifyItemChanged(0)
        }
        return false
    }
    //-------------------------------------------------

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // Each data class gets exactly one binder; the adapter picks the row layout from the
        // runtime class of each element in dataList.
        val adapter = MultiTypeAdapter()
        this.adapter = adapter
        // 用户信息
        adapter.register(NewHomeMainUserInfo::class.java, NewMainStepItemViewBinder(activity, this))
        // 单图任务
        adapter.register(HomeSingleImageTask::class.java, SingleImageTaskBinder())
        // 单任务
        adapter.register(NewHomeSingleTask::class.java, SingleTaskBinder())
        // 双任务
        if (activity is FragmentActivity) {
            // Here activity is smart-cast to FragmentActivity, so this binder is registered only
            // when the host is one.
            adapter.register(NewHomeDoubleTask::class.java, HorizontalImageBannerBinder(activity))
        }
        // 抽奖任务
        adapter.register(HomeLotteryTask::class.java, LotteryTaskBinder())
        // 图片任务
        adapter.register(HomeImageTask::class.java, ImageTaskBinder())
        // 工具图
        adapter.register(HomeToolImageTask::class.java, ToolImageBinder { forwardToListener() })

        adapter.register(HomeMeDivider::class.java, DividerBinder())
        // 任务分类标题
        adapter.register(HomeTaskCategoryTitle::class.java, TaskCategoryBinder())
        // 视频任务
        adapter.register(VideoTaskInfo::class.java, VideoTaskBinder())
        // ATM 任务
        adapter.register(ATMTaskInfo::class.java, AtmTaskBinder())
        // 任务列表
        adapter.register(HomeTask.DataBean.ListBean::class.java, HomeTaskViewBinder(AdPlacement.HOME_STEP, 0))

        // Needs rootLayout, which onCreate inflates before calling this method.
        val rootLayout = this.rootLayout!!
        recyclerView = rootLayout.findViewById(R.id.recycler_view)
        emptyView = rootLayout.findViewById(R.id.empty_view)
        loadingBar = rootLayout.findViewById(R.id.loading_bar)
        pullRefreshLayout = rootLayout.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootLayout.findViewById(R.id.animationLay)
        feedbackView = rootLayout.findViewById(R.id.feedback_iv)


        val manager = XLinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        layoutManager = manager
        recyclerView?.layoutManager = manager
        // Without an item animator, the once-a-second notifyItemChanged calls from the timers
        // redraw rows without a change animation.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter
        recyclerView?.setOnTouchListener(this)
        // The empty view acts as a retry button, running onAutoRefresh only when
        // ClickUtils.isClickAllowed() returns true.
        emptyView?.setOnClickListener { if (ClickUtils.isClickAllowed()) onAutoRefresh() }
        pullRefreshLayout?.setOnRefreshListener(this)
        floatingWidget = rootLayout.findViewById(R.id.floatingWidget)

        floatingWidget?.setOnClickListener {
            listener.onFeedback()
        }

        animationLayout?.setOnClickListener {
            val intent = Intent(activity, CashRedEnvelopeActivity::class.java)
            activity.startActivity(intent)
        }

        thousandsYuanWidget = rootLayout.findViewById(R.id.fw_thousands_yuan_pass)
        thousandsYuanWidget?.let { fw ->
            ViewClickHelper.onClick(fw) {
                ClickStatistics.getInstance().report(JlApp.context, "homepg_1000yuanicon_click")
                listener.onCashIconClick()
            }
        }
        feedbackView?.let { iv ->
            ViewClickHelper.onClick(iv) {
                val intent = Intent(activity, WebViewActivity::class.java)
                val bundle = Bundle()
                // kf_url is read when the click happens, so the latest loaded user data is used;
                // showUserInfo hides this button when that URL is empty.
                val value = userInfo?.data?.kf_url
                bundle.putString("Url", value)
                bundle.putString("Task", "H5")
                bundle.putString("Title", "意见反馈")
                bundle.putBoolean("isShowClose", true)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        }
    }

    private fun loadStartupData() {
        // The header guide index is reset to -1 before startup and auto-refresh loads, but not
        // before pull-to-refresh.
        NewMainStepItemViewBinder.lmkTaskIndex = -1
        presenter.loadStepData()
    }

    private fun startVideoCountdown() {
        // On each tick, every VideoTaskInfo with remain_time above 0 loses one and its row is
        // redrawn. For example, remain_time 3 reaches 0 after three ticks, about 3.3 s, and its
        // row is then no longer notified.
        videoTimer.start(delay = 0, interval = 1100) {
            adapter?.let {
                if (dataList.isNotEmpty()) {
                    dataList.forEachIndexed { index, item ->
                        if (item is VideoTaskInfo && item.data != null) {
                            if (item.data.remain_time > 0) {
                                item.data.remain_time--
                                it.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startHbTimer() {
        // Decrements the header task beans' times and the header's yundong_red_time, but only
        // while each value is above 1. A value of 3 therefore goes to 2 and then 1, and stays
        // there.
        hbTimer.start(delay = 0, interval = 1100) {
            adapter?.let {
                if (dataList.isNotEmpty()) {
                    // The flag is set for any value that changed; only the user-info row is
                    // redrawn, and only when something changed.
                    var hasActiveTimer = false
                    dataList.forEachIndexed { index, item ->
                        if (item is NewHomeMainUserInfo) {
                            item.taskBeanList?.forEach { bean ->
                                if (bean != null && bean.times > 1) {
                                    bean.times--
                                    hasActiveTimer = true
                                }
                            }
                            // A missing data object or time counts as 0, so nothing changes and
                            // nothing is written back.
                            var yundong = item.data?.yundong_red_time ?: 0
                            if (yundong > 1) {
                                yundong--
                                item.data?.yundong_red_time = yundong
                                hasActiveTimer = true
                            }
                            if (hasActiveTimer) {
                                it.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startTaskTimer() {
        // Same scheme as the video countdown: each task row's countdown drops by one per tick
        // until it reaches 0.
        taskTimer.start(delay = 0, interval = 1100) {
            adapter?.let {
                if (dataList.isNotEmpty()) {
                    dataList.forEachIndexed { index, item ->
                        if (item is HomeTask.DataBean.ListBean) {
                            if (item.countdown > 0) {
                                item.countdown--
                                it.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onGoldResult(goldBean: GoldBean, msg: String) {
        // The gold amount is passed to the callback as text; msg is not used.
        listener.onWithdrawError("${goldBean.gold}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(event: GoldUpdateEvent?) {
        if (event == null) return
        if (dataList.isNotEmpty()) {
            // The user-info header is expected at index 0. Its gold is re-read from the stored
            // string, which defaults to "0", and only that row is redrawn.
            val temp = dataList[0]
            if (temp is NewHomeMainUserInfo) {
                temp.data?.gold =
                    ParseHelper.parseLong(MmkvStore.getString("KEY_USER_GOLD", "0"))
                adapter?.notifyItemChanged(0)
            }
        }
    }

    /** 当前位置为 1 时刷新引导并重置位置 */
    fun resetGuideState() {
        // A position of 1 means the guide was held back in showUserInfo; showing it now and
        // setting -1 makes this a one-time action.
        if (presenter.getCurrentPosition() == 1) {
            refreshGuide()
            presenter.setCurrentPosition(-1)
        }
    }

    /** 提现引导开始时滚动到列表顶部 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null) return
        // Only the start of the forced-withdraw guide scrolls the list back to the header.
        val withdrawGuideIndex = GuideMainUtils.guideTypeIndex(GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE)
        if (event.position == withdrawGuideIndex && event.status == HomeGuideEvent.Status.START) {
            recyclerView?.layoutManager?.scrollToPosition(0)
        }
    }

    fun getRtaIsTargetSuccess() {
        // With the target flag on and the guide held back, both outcomes of the target dialog end
        // in refreshGuide; with the flag off, the guide is shown at once.
        if (AppConfigHolder.config.isIs_rta_target) {
            if (presenter.getCurrentPosition() == 1) {
                TargetWithdrawDialog.show(activity, {
                    NewWithdrawSuccessDialog.show(activity, it, 4, 0) {
                        refreshGuide()
                    }

                }, {
                    refreshGuide()
                })
                // The position is reset as soon as the dialog is shown, not when it closes, so a
                // repeated call does not show it again.
                presenter.setCurrentPosition(-1)
            }
        } else {
            if (presenter.getCurrentPosition() == 1) {
                refreshGuide()
                presenter.setCurrentPosition(-1)
            }
        }
    }

    fun refreshAds() {
        listener.refreshAds()
    }

    fun onWithdrawInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        listener.onWithdrawInfo(withdrawMoneyInfo)
    }

    override fun onMainHeaderTask(bean: MainHeaderTaskBean?) {
        listener.onMainHeaderTask(bean)
    }


    fun onSignReward(rewardBean: SignRewardBean) {
        AppLog.i("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        listener.onGoldReward(rewardBean.gold, true)
    }

    fun onFlowReward(data: FlowRewardBean) {
        listener.onGoldReward(data.gold, false)
    }

    fun onAutoRefresh() {
        // Clears the loading and empty states before reloading, so the screen does not look stuck
        // while the request runs.
        hideLoading()
        hideEmptyView()
        //重置首页引导状态
        NewMainStepItemViewBinder.lmkTaskIndex = -1
        AppLog.d(tag, "loadPageData--onAutoRefresh")
        presenter.loadStepData()
    }

    fun onLoadFailed(msg: String?) {
        AppLog.i(tag, msg)
        // Records the failure, stops both loading indicators, and clears
        // HomeActivity.refreshState.
        loadPending = true
        hideLoading()
        HomeActivity.refreshState = 0
        pullRefreshLayout?.setRefreshing(false)
        // Rows loaded earlier stay on screen after a failed reload; the empty view appears only
        // when the adapter has nothing to show.
        if (adapter != null) {
            if (adapter!!.items.isEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showUserInfo(list: List<Any>?) {
        AppLog.d(tag, "showUserInfo----")
        hideLoading()
        loadPending = false
        pullRefreshLayout?.setRefreshing(false)
        if (adapter != null) {
            // An empty or null result keeps the rows already shown and returns before the guide
            // logic at the end.
            if (list.isNullOrEmpty()) {
                if (adapter!!.items.isEmpty()) {
                    showEmptyView()
                }
                return
            }
            // If the first element is not user info, the empty view is shown and the old rows are
            // kept.
            if (list[0] != null && list[0] is NewHomeMainUserInfo) {
                userInfo = list[0] as NewHomeMainUserInfo
                // feedbackView is dereferenced with !!, so initViews must have run. Its frame holds the picture and its word.
                (feedbackView!!.parent as View).visibility = if (TextUtils.isEmpty(userInfo?.data?.kf_url)) View.GONE else View.VISIBLE
                val data = userInfo?.data
                // The function returns here, so a user info without data skips the list update and
                // the guide logic.
                if (data == null) {
                    showEmptyView()
                    return
                }
                // 悬浮按钮
                if (floatingWidget != null && !isActivityGone()) {
                    val floatUrl = data.pfhb_icon
                    AppLog.d(tag, "floatUrl = $floatUrl")
                    if (TextUtils.isEmpty(floatUrl)) {
                        floatingWidget!!.stop()
                        AppLog.d(tag, "floatingWidget stop ")
                    } else {
                        floatingWidget!!.init()
                        Glide.with(JlApp.context).load(floatUrl).error(R.mipmap.home_icon_piao).into(floatingWidget!!)
                        val widget = floatingWidget!!
                        widget.bindActivity(activity)
                        widget.setWidgetVisibility(View.GONE)
                        widget.start()
                        AppLog.d(tag, "floatingWidget start ")
                    }
                }
                if (!isActivityGone() && thousandsYuanWidget != null) {
                    val thousandsUrl = data.cgpfrk_icon
                    if (TextUtils.isEmpty(thousandsUrl)) {
                        thousandsYuanWidget?.stop()
                    } else {
                        ClickStatistics.getInstance().report(JlApp.context, "homepg_1000yuanicon_show")
                        // The thousands-yuan icon is loaded 800 ms after the show event is
                        // reported.
                        rootLayout?.postDelayed({ showThousandsIcon(thousandsUrl) }, 800L)
                    }
                }
                // Only the first video task is checked, and the countdown starts only if more than
                // one second remains.
                for (i in 1 until list.size) {
                    val itemData = list[i]
                    if (itemData is VideoTaskInfo) {
                        if ((itemData.data?.remain_time ?: 0) > 1) {
                            startVideoCountdown()
                        }
                        break
                    }
                }
                // hasTaskItem records whether any task row exists. The loop stops at the first
                // task whose countdown is above 1, which starts the task timer; by then the flag
                // is already true.
                var hasTaskItem = false
                for (i in 1 until list.size) {
                    val itemData = list[i]
                    if (itemData is HomeTask.DataBean.ListBean) {
                        hasTaskItem = true
                        if (itemData.countdown > 1) {
                            startTaskTimer()
                            break
                        }
                    }
                }
                // Posted for every accepted list, telling listeners whether any task rows exist.
                EventBus.getDefault().post(HomeShowListTitleEvent(hasTaskItem))
                animationLayout?.visibility = if (data.isBaiyuan_guide) View.VISIBLE else View.GONE
                hideEmptyView()
                // The rows are copied into dataList, and the adapter is given that same list
                // object, so the timers and the adapter see the same items.
                dataList.clear()
                dataList.addAll(list)
                adapter?.items = dataList
                adapter?.notifyDataSetChanged()
                // The red-envelope timer starts only when the header's time is above 1. Header
                // task beans can also start it, through updateHeaderTasks.
                val times = userInfo?.data?.yundong_red_time ?: 0
                if (times > 1) {
                    startHbTimer()
                }
            } else {
                showEmptyView()
            }
        }
        // Runs once until the presenter is no longer in its resumed state, including after the
        // empty-view branch above.
        if (!presenter.isResumedState()) {
            presenter.setResumed(true)
            // When rta_is_tx is off and the zfb switch is on, position 1 holds the guide back and
            // the presenter's timer is stopped. getRtaIsTargetSuccess or resetGuideState shows the
            // guide later.
            if (!AppConfigHolder.config.isRta_is_tx && AppConfigHolder.config.isZfb_rta_switch) {
                presenter.setCurrentPosition(1)
                presenter.stopTimer()
            } else {
                refreshGuide()
            }
        }
    }

    fun updateHeaderTasks(list: List<MainHeaderTaskBean>?) {
        // The list is stored first; the method returns if either userInfo or the stored list is
        // null. adapter!! requires initViews to have run.
        userInfo?.taskBeanList = list
        val taskBeanList = userInfo?.taskBeanList ?: return
        adapter!!.notifyItemChanged(0)
        // Any bean above 1 starts the red-envelope timer; one match is enough.
        for (bean in taskBeanList) {
            if (bean != null && bean.times > 1) {
                startHbTimer()
                return
            }
        }
    }

    private fun refreshGuide() {
        // Asks the home guide helper to check and show its guide before the header flag is
        // recalculated.
        GuideHomeHelper.getInstance(activity).checkAndShowGuide()
        AppLog.i(
            tag,
            "GuideMainUtils.isGuideShowing()==${GuideMainUtils.isGuideShowing()},GuideHomeHelper.isNeedShowHomeGuide()==${GuideHomeHelper.shouldShowGuide()}"
        )
        val data = userInfo?.data
        if (data != null) {
            // The header guide is allowed only when no main guide is showing and no home guide is
            // still due.
            data.isShowGuideLmk = !GuideMainUtils.isGuideShowing() && !GuideHomeHelper.shouldShowGuide()
        }
        adapter?.notifyItemChanged(0)
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun hideLoading() {
        loadingBar?.visibility = View.GONE
    }

    private fun stopVideoTimer() {
        videoTimer.cancel()
    }

    private fun stopHbTimer() {
        hbTimer.cancel()
    }

    private fun stopTaskTimer() {
        taskTimer.cancel()
    }

    private fun showThousandsIcon(url: String?) {
        // The widget is reset, loaded with a fallback image, bound to the activity, and then
        // started.
        thousandsYuanWidget?.let { fw ->
            fw.init()
            Glide.with(JlApp.context).load(url)
                .error(R.mipmap.home_float_thousands_pass)
                .into(fw)
            fw.bindActivity(activity)
            fw.setWidgetVisibility(View.GONE)
            fw.start()
        }
    }

    private fun forwardToListener() {
        listener.onToolEntryClick()
    }

    private fun isActivityGone(): Boolean {
        // Guards Glide and widget work in showUserInfo against an activity that is closing.
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * 滚动到任务列表首项，并在指定序号的任务项上显示引导。
     * @param maxClamp  为 false 时，引导序号为 1 或成语引导已记录则不处理
     */
    fun scrollToGuidePosition(guideIndex: Int, maxClamp: Boolean) {
        // Unless maxClamp is true, guide index 1 is skipped, and so is any index once the stored
        // idiom-guide key is set.
        if (guideIndex == 1 && !maxClamp) return
        if (MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_IDIOM_7", false) && !maxClamp) return
        val lm = (recyclerView?.layoutManager as? XLinearLayoutManager) ?: return
        val firstBind = HomeTaskBinder.firstBindPosition
        // -1 means no task row has been bound yet, so there is nothing to scroll to.
        if (firstBind == -1) return
        val firstFullyVisible = max(0, firstBind)
        lm.scrollToPositionWithOffset(firstFullyVisible, 0)
        // The 350 ms delay lets the list lay out after the scroll, so the target rows have view
        // holders when showGuideAtItem looks them up.
        recyclerView?.postDelayed({ showGuideAtItem(guideIndex) }, 350)
    }

    /** 在可见的任务项中找到目标项，显示引导 */
    private fun showGuideAtItem(guideIndex: Int) {
        // Collects only task rows that currently have a view holder, so guideIndex counts among
        // those views, not adapter positions. For example, if task rows 5, 6 and 7 are on screen,
        // index 2 selects row 7.
        val views = mutableListOf<View>()
        var idiomTask: HomeTask.DataBean.ListBean? = null

        adapter?.items?.forEachIndexed { index, item ->
            if (item is HomeTask.DataBean.ListBean) {
                // The last task whose url ends with "chengyu" supplies need_num, which falls back
                // to 10 when there is no such task.
                if (item.url.endsWith("chengyu")) idiomTask = item
                recyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.let { views.add(it) }
            }
        }

        // Nothing happens when guideIndex is past the last collected view.
        if (views.isNotEmpty() && guideIndex <= views.size - 1) {
            GuideMainUtils.showGuide7(
                views[guideIndex] as ViewGroup,
                activity as FragmentActivity,
                guideIndex,
                idiomTask?.need_num ?: 10
            )
        }
    }

    fun stopFloatingWidget() {
        // Stops the feedback floating widget but not the thousands-yuan widget.
        floatingWidget?.stop()
    }
}
