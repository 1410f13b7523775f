/*
 * Coordinates the home step screen. The fragment calls public methods that forward to request
 * helpers, and those helpers were built with this object as their callback. Results come back
 * through onSuccess or onDataResult and are sorted by each helper's request type. Successes go to
 * the step view, to MMKV storage, or out on the EventBus, while failures become toasts or failure
 * events. Gold-reward helpers report instead through wrapper listeners, which stamp a type code on
 * the GoldBean before handing it to goldListener.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.OneKeyLoginEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.event.YiDunResultEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.AdPresenter
import com.garrilix.walk.home.model.BaseRequestHelper
import com.garrilix.walk.home.model.DidPresenter
import com.garrilix.walk.home.model.EcpmPresenter
import com.garrilix.walk.home.model.GoldPresenter
import com.garrilix.walk.home.model.HomeModel
import com.garrilix.walk.home.model.ListTaskPresenter
import com.garrilix.walk.home.model.NewHomeStepModel
import com.garrilix.walk.home.model.PayPresenter
import com.garrilix.walk.home.model.SignRewardPresenter
import com.garrilix.walk.home.model.StepCountPresenter
import com.garrilix.walk.home.model.TaskModel
import com.garrilix.walk.home.model.TaskPresenter
import com.garrilix.walk.home.model.UserInfoPresenter
import com.garrilix.walk.home.model.WithdrawInfoPresenter
import com.garrilix.walk.home.model.WithdrawPresenter
import com.garrilix.walk.home.model.YiDunPresenter
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.utils.RewardNotifier

import org.greenrobot.eventbus.EventBus

import unnamed.DataCallback
import unnamed.HomeStepCallback
import unnamed.LifecycleListener
import unnamed.MmkvStore
import unnamed.OneKeyLoginPresenter
import unnamed.PageCallback
import unnamed.ResultCallback
import unnamed.RtaListener
import unnamed.RtaTargetChecker
import unnamed.TaskCallback
import unnamed.ThreadHelper
import unnamed.TimerCallback
import unnamed.UiTask
import unnamed.UserInfoHolder
import unnamed.AppLog

/**
 * Implements several callback interfaces, so one instance receives data results, page errors, task
 * clicks, withdraw outcomes and RTA results from the helpers it creates below.
 */
class HomeStepPresenter(
    private val activity: Activity,
    private val fragment: NewHomeStepFragment,
    listener: HomeStepCallback,
    private val goldListener: LifecycleListener
) :
    DataCallback<Any>, PageCallback, TaskCallback, RtaListener {
    /**
     * Guards stopTimer so that repeated calls trigger only one RTA check until onRtaResult clears
     * the flag.
     */
    private var isStopped = false
    private var isResumed = false
    /**
     * Read once at construction, so every request from this instance uses the same uid even if the
     * holder changes later.
     */
    private val uid = UserInfoHolder.getInstance().uid
    /**
     * The view gets this presenter and the fragment's listener, which lets view actions call back
     * into the methods here.
     */
    private val stepView = NewHomeStepView(activity, this, listener)
    private val signRewardPresenter = SignRewardPresenter(this)
    private val userInfoPresenter = UserInfoPresenter(this)
    private val stepModel = NewHomeStepModel(this)
    private val stepCountPresenter = StepCountPresenter(this)
    private val withdrawInfoPresenter = WithdrawInfoPresenter(this)
    private val yiDunPresenter = YiDunPresenter(this)
    private val oneKeyLoginPresenter = OneKeyLoginPresenter(this)
    private val withdrawPresenter = WithdrawPresenter(this)
    private val goldPresenter = GoldPresenter(this)
    private val homeModel = HomeModel(this)
    /**
     * Unlike the helpers below, this model reports straight to goldListener, so its GoldBean gets
     * no type code stamped on it.
     */
    private val taskModel = TaskModel(goldListener)
    private var listTaskPresenter = ListTaskPresenter(this)
    private var payPresenter = PayPresenter(this)
    /**
     * Starts at -1 until setCurrentPosition is called; it is only stored and read back, never used
     * in a request.
     */
    private var currentPosition = -1
    /**
     * Created with this object as its RtaListener, so the outcome of requestCheck arrives in
     * onRtaResult.
     */
    private var countDownTimer: RtaTargetChecker? = RtaTargetChecker(this)

    /**
     * Checked at the top of onSuccess so that results arriving after the activity is finishing or
     * destroyed never touch its views.
     */
    private fun isActivityDestroyed(): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * Each wrapper stamps a type before forwarding: ad rewards get 0, task rewards 1, and ecpm and
     * did both get 2. A null GoldBean is forwarded without a type.
     */
    private val adPresenter = AdPresenter(object : LifecycleListener {
        override fun onError(msg: String?) {
            goldListener.onError(msg)
        }

        override fun onGoldResult(data: GoldBean?, msg: String?) {
            data?.type = 0
            goldListener.onGoldResult(data, msg)
        }
    })
    private val taskPresenter = TaskPresenter(object : LifecycleListener {
        override fun onError(msg: String?) {
            goldListener.onError(msg)
        }

        override fun onGoldResult(data: GoldBean?, msg: String?) {
            data?.type = 1
            goldListener.onGoldResult(data, msg)
        }
    })
    private val ecpmPresenter = EcpmPresenter(object : LifecycleListener {
        override fun onError(msg: String?) {
            goldListener.onError(msg)
        }

        override fun onGoldResult(data: GoldBean?, msg: String?) {
            data?.type = 2
            goldListener.onGoldResult(data, msg)
        }
    })
    /**
     * Shares type 2 with the ecpm wrapper, so goldListener cannot tell these two reward sources
     * apart by type alone.
     */
    private var didPresenter = DidPresenter(object : LifecycleListener {
        override fun onError(msg: String?) {
            goldListener.onError(msg)
        }

        override fun onGoldResult(data: GoldBean?, msg: String?) {
            data?.type = 2
            goldListener.onGoldResult(data, msg)
        }
    })

    /**
     * The index is sent as a string built by concatenation, so 3 becomes "3".
     */
    fun loadFlowReward(index: Int) {
        signRewardPresenter.load(uid, "" + index)
    }

    fun loadStepData() {
        AppLog.debug("HomeStepView", "loadPageData--presenter")
        stepModel.loadData(uid)
    }

    fun reportTask(index: String?, num: String?) {
        oneKeyLoginPresenter.report(uid, index, num)
    }

    fun refreshStepCount() {
        stepView.stopFloatingWidget()
    }

    fun loadSignConfig() {
        goldPresenter.load(uid)
    }

    fun reportEcpm(ecpm: String) {
        ecpmPresenter.report(ecpm)
    }

    fun loadWithdrawInfo() {
        withdrawInfoPresenter.load()
    }

    fun setCurrentPosition(type: Int) {
        this.currentPosition = type
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun onCreateView(savedInstanceState: Bundle?) {
        stepView.onCreate(savedInstanceState)
    }

    fun showStepView() {
        stepView.onPageResume()
    }

    fun hideStepView() {
        stepView.onDestroy()
    }

    fun getStepView(): NewHomeStepView {
        return stepView
    }

    fun isResumedState(): Boolean {
        return isResumed
    }

    fun setResumed(resumed: Boolean) {
        this.isResumed = resumed
    }

    fun showEmptyView() {
        stepView.onPageStop()
    }

    fun showLoading() {
        stepView.onPageStart()
    }

    fun hideLoading() {
        stepView.onPageShow()
    }

    /**
     * Clears the stop flag so that a later stopTimer call can request another check. The bean
     * itself is not read.
     */
    override fun onRtaResult(bean: RtaIsTargetBean?) {
        isStopped = false
        stepView.getRtaIsTargetSuccess()
    }

    /**
     * Only the first call sets the flag and asks for a check; later calls return early until
     * onRtaResult resets it. If countDownTimer is null, the flag is still set and nothing is
     * requested.
     */
    fun stopTimer() {
        if (isStopped) return
        isStopped = true
        countDownTimer?.requestCheck()
    }

    /**
     * Receives the countdown in milliseconds from the timeRequestType branch of onSuccess.
     */
    private var timerCallback: TimerCallback<Long>? = null

    fun setTimerCallback(callback: TimerCallback<Long>?) {
        this.timerCallback = callback
    }

    fun loadUserInfo() {
        yiDunPresenter.load()
    }

    fun verifyCaptcha(validate: String, captcha_id: String) {
        yiDunPresenter.verify(validate, captcha_id)
    }

    fun loadTaskList() {
        stepCountPresenter.load()
    }

    /**
     * A fresh helper is made on every call, and its result goes straight to the caller's callback
     * rather than through onSuccess.
     */
    fun loadBaseRequest(type: String, callback: ResultCallback<BaseRequestModel>) {
        val baseRequestHelper = BaseRequestHelper(callback)
        baseRequestHelper.request(type)
    }

    fun getRootLayout(): View? {
        return stepView.getContentView()
    }

    fun startAdTimer() {
        adPresenter.start()
    }

    fun loadAdConfig() {
        homeModel.loadAdConfig(uid)
    }

    fun refreshView() {
        stepView.onPageResume()
    }

    fun loadTaskStatus(tid: String) {
        taskModel.loadTaskStatus(uid, tid)
    }

    /**
     * Empty messages are skipped so that no blank toast appears.
     */
    override fun onError(errMsg: String) {
        if (!TextUtils.isEmpty(errMsg)) {
            ToastHelper.showToast(errMsg)
        }
    }

    override fun onTaskClick(bean: HomeTask.DataBean.ListBean?) {
        fragment.mEnergyOverPopup = null
        fragment.openTaskReward(bean)
    }

    fun setListTask(mListBean: HomeTask.DataBean.ListBean) {
        listTaskPresenter.handleTask(mListBean)
    }

    fun loadEcpmConfig() {
        userInfoPresenter.load(uid)
    }

    fun loadTaskReward(tid: String) {
        taskPresenter.loadReward(tid)
    }

    /**
     * Routes failures by request type, and any type not listed here is ignored. This method has no
     * destroyed-activity check, unlike onSuccess.
     */
    override fun onDataResult(msg: String?, type: Int) {
        if (type == stepModel.dataRequestType) {
            stepView.onLoadFailed(msg)
        } else if (type == stepCountPresenter.requestType) {
            ToastUtils.show(msg)
        } else if (type == yiDunPresenter.requestType) {
            // The failure event carries only false, with no message.
            EventBus.getDefault().post(YiDunResultEvent(false))
        } else if (type == oneKeyLoginPresenter.requestType) {
            val event = OneKeyLoginEvent(false)
            // A null message becomes an empty string on the event.
            event.msg = msg ?: ""
            EventBus.getDefault().post(event)
        } else if (type == withdrawPresenter.requestType) {
            val event = WithdrawEvent()
            event.result = false
            event.msg = msg ?: ""
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Kotlin's when takes the first branch whose value equals type, so if two helpers ever shared
     * a request type, only the earlier branch would run.
     */
    override fun onSuccess(data: Any?, type: Int) {
        if (isActivityDestroyed()) return
        when (type) {
            stepModel.dataRequestType -> {
                if (data is List<*>) {
                    stepView.showUserInfo(data as List<Any>)
                }
                // Chains a second request 300 ms later whether or not data was a list. That
                // request's result returns as userInfoPresenter.requestType and fills the task
                // list.
                ThreadHelper.runDelayed(object : UiTask {
                    override fun run() {
                        loadEcpmConfig()
                    }
                }, 300L)
            }

            stepModel.timeRequestType -> {
                if (data != null) {
                    // Converts seconds to milliseconds, so 45 becomes 45000. The cast throws if
                    // the payload is not an Int.
                    timerCallback?.update((data as Int).toLong() * 1000, type)
                }
            }

            userInfoPresenter.requestType -> {
                if (data is List<*>) {
                    stepView.updateHeaderTasks(data.filterIsInstance<MainHeaderTaskBean>())
                }
            }

            signRewardPresenter.requestType -> {
                if (data is SignRewardBean) {
                    stepView.onSignReward(data)
                }
            }

            signRewardPresenter.flowRequestType -> {
                if (data is FlowRewardBean) {
                    stepView.onFlowReward(data)
                    // Resets the stored flow reward gold and flow count to zero once the reward
                    // has been shown.
                    MmkvStore.putDouble("KEY_FLOW_REWARD_GOLD", 0.0)
                    MmkvStore.putLong("KEY_FLOW_COUNT", 0L)
                }
            }

            // The payload is ignored; success only triggers an ad refresh.
            stepCountPresenter.requestType -> {
                stepView.refreshAds()
            }

            withdrawInfoPresenter.requestType -> {
                if (data is HomeWithdrawMoneyInfo) {
                    stepView.onWithdrawInfo(data)
                }
            }

            yiDunPresenter.requestType -> {
                if (data is YiDunVerifyBean) {
                    EventBus.getDefault().post(YiDunResultEvent(data.isResult))
                }
            }

            oneKeyLoginPresenter.requestType -> {
                // Logs whether the payload was null. Only a non-null payload posts a success
                // event, and a null payload posts nothing.
                Log.d("一键登录请求", (data == null).toString())
                if (data != null) {
                    EventBus.getDefault().post(OneKeyLoginEvent(true))

                }
            }

            withdrawPresenter.requestType -> {
                if (data is WithdrawResult) {
                    val event = WithdrawEvent()
                    event.resultData = data
                    event.result = true
                    EventBus.getDefault().post(event)
                }
            }

            goldPresenter.requestType -> {
                if (data is GoldBean) {
                    // Marks the view's cached user data so sign tips are set, if user info is
                    // loaded.
                    val userInfo = getStepView().userInfo
                    val dataBean = userInfo?.data
                    dataBean?.sign_tips = true
                    RewardNotifier.show(activity, "恭喜获得" + data.gold + "金币补贴！")
                    // Stores the user's total gold as a string, so 120 becomes "120".
                    MmkvStore.putString("KEY_USER_GOLD", "" + data.user_gold)
                }
                // Posted whenever this type arrives, even if data was not a GoldBean.
                EventBus.getDefault().post(GoldUpdateEvent())
            }

            homeModel.requestType -> {
                // Wraps the list in an event for subscribers elsewhere, and posts nothing for
                // other payloads.
                if (data != null && data is BaiYuanListBean) {
                    EventBus.getDefault().post(BaiYuanTKEvent(data))
                }
            }
        }
    }

    /**
     * Any page load error only resets the view's guide state, and the message is not shown.
     */
    override fun onLoadError(errMsg: String) {
        stepView.resetGuideState()
    }

    fun reportDid(did: String) {
        didPresenter.load(uid, did)
    }

    /**
     * This withdraw path reports to the fragment directly, separate from the WithdrawEvent posted
     * from onSuccess and onDataResult.
     */
    override fun onWithdrawSuccess(result: WithdrawResult?) {
        fragment.handleWithdrawResult(true, result)
    }

    /**
     * Shows the message and then tells the fragment the withdraw failed, with no result.
     */
    override fun onWithdrawError(errMsg: String) {
        ToastHelper.showToast(errMsg)
        fragment.handleWithdrawResult(false, null)
    }

    /**
     * Both id and t must be non-empty; otherwise no request is made and no callback or event
     * follows.
     */
    fun withdraw(id: String?, t: String?) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(t)) {
            withdrawPresenter.withdraw(uid, id, t)
        }
    }

    /**
     * Arguments are passed on unchanged, and the result comes back through the callbacks this
     * presenter implements.
     */
    fun submitPay(pay_type: String, prepay: String, rule_id: String, money: String) {
        payPresenter.pay(pay_type, prepay, rule_id, money)
    }

    fun loadPayConfig() {
        stepView.onPageHide()
    }
}
