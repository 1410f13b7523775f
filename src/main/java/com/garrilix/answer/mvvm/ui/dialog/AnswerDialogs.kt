/*
 * The quiz home's popups: the daily sign-in, a challenge's result, no lives left, the ranking, the
 * phone binding and the withdraw way. Each is the one caller of the home view model's request it
 * names; their results come back through the home page's observers or their own.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The seven sign-in days; the button signs in today (requestAnswerSignIn with today's type and day). */
@SuppressLint("ViewConstructor")
class AnswerHomeSignInDialog(
    activity: FragmentActivity,
    private val vm: AnswerHomeViewModel,
    private val days: List<AnswerSignInBean.Result.Daily_gold>?
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_sign_in

    override fun onCreate() {
        super.onCreate()
        // Each day gets an equal share of the row (width 0, weight 1); the third line shows 已签 for
        // a signed day, otherwise 今天 for today, so a signed today reads as signed but is still
        // coloured red.
        val dayList = findViewById<LinearLayout>(R.id.dayList)
        days?.forEach { day ->
            dayList.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = "第${day.day}天\n${day.money}元\n${if (day.is_signed == 1) "已签" else if (day.is_today == true) "今天" else ""}"
                setTextColor(if (day.is_today == true) Color.parseColor("#F0393A") else Color.DKGRAY)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        findViewById<TextView>(R.id.btnSignIn).setOnClickListener {
            val today = days?.firstOrNull { it.is_today == true }
            // With no today entry, or no days at all, it signs in as type 1, day 1; the popup
            // stays open, and the outcome comes back through observers outside this popup.
            vm.requestAnswerSignIn((today?.type ?: 1).toString(), (today?.day ?: 1).toString())
        }
    }
}

/**
 * A challenge's result: type 0 passed (withdraw = 1, sign up again = 0), type 1 failed (sign up
 * again = 0). onDismiss runs when it closes.
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: FragmentActivity,
    private val dialogType: Int,
    private val result: AnswerQYResultBean.Result?,
    private val onButton: (Int) -> Unit,
    private val onClosed: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_result

    override fun onCreate() {
        super.onCreate()
        val primary = findViewById<TextView>(R.id.btnResultPrimary)
        val secondary = findViewById<TextView>(R.id.btnResultSecondary)
        // Only type 0 gets the passed layout; any other value gets the failed one.
        if (dialogType == 0) {
            findViewById<TextView>(R.id.tvResultTitle).text = "恭喜闯关成功"
            // Missing figures fall back to 0, so a null result reads as 0 levels and 0 yuan.
            findViewById<TextView>(R.id.tvResultContent).text = "已闯${result?.cgNum ?: 0}关，可提现${result?.money ?: "0"}元"
            primary.text = "立即提现"
            // Each button dismisses the popup before it reports its code, so onClosed also runs
            // after button taps, not only when the popup is closed in other ways.
            primary.setOnClickListener { dismiss(); onButton(1) }
            secondary.text = "再次报名"
            secondary.setOnClickListener { dismiss(); onButton(0) }
        } else {
            findViewById<TextView>(R.id.tvResultTitle).text = "闯关失败"
            // The server's msg, when present, replaces the level-count text.
            findViewById<TextView>(R.id.tvResultContent).text = result?.msg ?: "已闯${result?.cgNum ?: 0}关，未达到提现要求"
            primary.text = "重新报名"
            primary.setOnClickListener { dismiss(); onButton(0) }
            secondary.text = "关闭"
            // Close only dismisses; it reports no code.
            secondary.setOnClickListener { dismiss() }
        }
    }

    override fun onDismiss() {
        // Runs on every dismissal, whatever caused it.
        onClosed()
    }
}

/** No lives left: the button takes a free life (action). */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: FragmentActivity, private val action: () -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_energy_over

    override fun onCreate() {
        super.onCreate()
        // The button does not dismiss the popup; closing it is left to action.
        findViewById<TextView>(R.id.btnTakeEnergy).setOnClickListener { action() }
    }
}

/** The ranking of type 1 (levels) or 2 (withdrawals), loaded when the popup opens and on a tab tap. */
@SuppressLint("ViewConstructor")
class RankDialog(activity: FragmentActivity, private val vm: AnswerHomeViewModel) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_rank

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvRankTab1).setOnClickListener { vm.requestRank("1") }
        findViewById<TextView>(R.id.tvRankTab2).setOnClickListener { vm.requestRank("2") }
        findViewById<TextView>(R.id.tvRankClose).setOnClickListener { dismiss() }
        // Both tabs write the same LiveData, so the list always shows the type requested last.
        vm.getRankLiveData().observe(this) { wrapper ->
            val state = findViewById<TextView>(R.id.tvRankState)
            val list = findViewById<LinearLayout>(R.id.rankList)
            // A null wrapper falls into the success branch with no data, which clears the rows and
            // shows rank 0; an error keeps the previous rows and only replaces the state text.
            when (wrapper?.status) {
                Status.LOADING -> state.text = "加载中…"
                Status.ERROR -> state.text = wrapper.message ?: "加载失败"
                else -> {
                    state.text = ""
                    list.removeAllViews()
                    val data = wrapper?.data
                    findViewById<TextView>(R.id.tvMyRank).text = "我的排名：${data?.my_rank ?: 0}"
                    data?.list?.forEach { item ->
                        list.addView(TextView(context).apply { text = "${item.rank}. ${item.nickname}  ${item.num}关  ${item.money}元" })
                    }
                }
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Every showing starts on type 1, the levels ranking, whichever tab was open before.
        vm.requestRank("1")
    }
}

/** Binds a phone before a withdrawal: send a code to it, then bind it with the code. */
@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(activity: FragmentActivity, private val vm: AnswerHomeViewModel) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_security_verification

    override fun onCreate() {
        super.onCreate()
        val phone = findViewById<EditText>(R.id.etPhone)
        val code = findViewById<EditText>(R.id.etCode)
        findViewById<TextView>(R.id.tvSendCode).setOnClickListener {
            // Only emptiness is checked; the phone text is sent as typed.
            if (TextUtils.isEmpty(phone.text)) {
                ToastHelper.showToast("请输入手机号")
                return@setOnClickListener
            }
            vm.requestSendVerifyCode(phone.text.toString())
        }
        findViewById<TextView>(R.id.btnBindPhone).setOnClickListener {
            // The phone is checked before the code, so with both empty only the phone prompt
            // shows.
            if (TextUtils.isEmpty(phone.text)) {
                ToastHelper.showToast("请输入手机号")
            } else if (TextUtils.isEmpty(code.text)) {
                ToastHelper.showToast("请输入验证码")
            } else {
                vm.requestBindMobile(phone.text.toString(), code.text.toString())
            }
        }
        vm.getSendCodeResult().observe(this) {
            // Any non-null result counts as sent, and null counts as a failure.
            ToastHelper.showToast(if (it != null) "验证码已发送" else "验证码发送失败")
        }
        vm.getBindMobileStatus().observe(this) {
            // Only a false status is reported here; true leaves the popup as it is.
            if (it == false) ToastHelper.showToast("验证码错误，绑定失败")
        }
    }
}

/**
 * The withdraw way: WeChat or Alipay. Apply withdraws to the chosen one once its identity is
 * checked; before that, apply starts the check (WeChat sign-in, or the Alipay auth).
 */
@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(activity: FragmentActivity, private val vm: AnswerHomeViewModel) : CenterPopupView(activity) {
    /**
     * 1 is WeChat and 2 is Alipay, the values sent with the withdrawal; WeChat is preselected.
     */
    private var payType = "1"
    /**
     * Both flags start false in every new popup, but the auth observers below receive the
     * LiveData's stored value when they attach, so a way that passed its check earlier shows as
     * checked at once.
     */
    private var wechatChecked = false
    private var alipayChecked = false

    override fun getImplLayoutId(): Int = R.layout.dialog_select_withdraw_way

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvWayWechat).setOnClickListener { payType = "1"; refresh() }
        findViewById<TextView>(R.id.tvWayAlipay).setOnClickListener { payType = "2"; refresh() }
        findViewById<TextView>(R.id.btnApplyWithdraw).setOnClickListener {
            // Apply first runs the chosen way's check if it has not passed; only after it has
            // passed does a tap send the withdrawal, with the view model's phone text (empty if
            // unset) and payType.
            when {
                payType == "1" && !wechatChecked -> vm.requestWechatLogin(context)
                payType == "2" && !alipayChecked -> vm.requestAlipayAuth()
                else -> vm.requestApplyWithdraw(vm.getPhoneText().value ?: "", payType)
            }
        }
        vm.getWechatAuthStatus().observe(this) {
            wechatChecked = it == true
            // Any value but true, null included, clears the flag and shows a failure toast.
            if (it != true) ToastHelper.showToast("微信认证失败")
            refresh()
        }
        vm.getAlipayAuthStatus().observe(this) {
            alipayChecked = it == true
            if (it != true) ToastHelper.showToast("支付宝认证失败")
            refresh()
        }
        refresh()
    }

    override fun onShow() {
        super.onShow()
        // onShow can run more than once for the same popup, so registration is guarded against
        // registering twice; onDismiss undoes it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDismiss() {
        EventBus.getDefault().unregister(this)
    }

    /** WeChat's answer to this dialog's sign-in: its profile is bound to the user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent) {
        // Events from other positions are ignored, so WeChat replies meant for other screens do
        // not reach this login.
        if (event.position == AdPlacement.bindSource.toString()) vm.loginWechat(event.code)
    }

    /**
     * Called after every choice, every auth result and once on creation, so both labels always
     * show the current check state, with a mark on the chosen way.
     */
    private fun refresh() {
        val wechat = findViewById<TextView>(R.id.tvWayWechat)
        val alipay = findViewById<TextView>(R.id.tvWayAlipay)
        wechat.text = "微信" + (if (wechatChecked) "（已认证）" else "（未认证）") + (if (payType == "1") " ✓" else "")
        alipay.text = "支付宝" + (if (alipayChecked) "（已认证）" else "（未认证）") + (if (payType == "2") " ✓" else "")
    }
}
