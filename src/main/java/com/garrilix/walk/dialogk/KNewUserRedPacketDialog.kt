/*
 * Shows a centred popup offering a new-user red packet. Closing it reports 0 to the callback and
 * watching the video reports 1, and both then dismiss it. onCreate wires up the views, fills in
 * the amount from HTML, clears a guide flag and fetches a reward presenter when a reward id
 * exists. onShow reveals the close view and, when the config switch is 1, starts a repeating
 * one-second timer that can send the reward on its own. onDismiss cancels that timer.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.ActivityUtils
import unnamed.AdCodeIdUtils
import unnamed.AppConfigHolder
import unnamed.MmkvStore

@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    private val activity: Activity,
    private val userDataBean: AppConfigBean.UserDataBean,
    private val callback: (type: Int) -> Unit
) : BaseCenterPopupView(activity) {

    private var closeView: TextView? = null
    /**
     * Seconds left before the reward is sent automatically. It stays 0 unless the config gives a
     * value above 1.
     */
    private var countdownSeconds = 0

    /**
     * Turned off once the ad was not ready at zero. From then on the label shows the sending
     * message instead of the seconds.
     */
    private var autoSendEnabled = true

    private var countDownView: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * 初始化从配置获取的倒计时时间
     */
    private fun loadCountdownFromConfig() {
        // Values of 0 or 1 are ignored and leave countdownSeconds unchanged.
        if (AppConfigHolder.appConfig.userData != null && AppConfigHolder.appConfig.userData.nuser_red_time > 1) {
            countdownSeconds = AppConfigHolder.appConfig.userData.nuser_red_time
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_k
    }

    override fun onCreate() {
        super.onCreate()

        // 加载倒计时时间
        loadCountdownFromConfig()
        closeView = findViewById(R.id.closeTv) as TextView?
        val watchVideo = findViewById(R.id.watch_video) as ImageView
        val coin_tv: TextView = findViewById(R.id.coin_tv) as TextView
        countDownView = findViewById(R.id.countDownTv) as TextView?

        closeView?.setOnClickListener {
            callback.invoke(0)
            dismiss()
        }

        watchVideo.setOnClickListener {
            callback.invoke(1)
            dismiss()
        }

        if (userDataBean.money.isNotEmpty())
            coin_tv.text = Html.fromHtml(userDataBean.money, Html.FROM_HTML_MODE_COMPACT)

        val animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
        watchVideo.animation = animation
        MmkvStore.putBoolean("KEY_SHOW_GUIDE", false)
        // Uses the same reward-id check as isRewardReady, so the presenter obtained here is the
        // one asked later.
        if (!AdCodeIdUtils.isRewardIdEmpty()) {
            RewardXrhlSinglePresenter.get(activity)
        }

    }

    /**
     * Checks the Xrhl presenter when a reward id is configured, and otherwise the generic single
     * presenter.
     */
    fun isRewardReady(): Boolean {
        if (!AdCodeIdUtils.isRewardIdEmpty()) {
            return RewardXrhlSinglePresenter.get(activity).isReady
        }
        return RewardSingleNewPresenter.get(activity).isReady
    }

    override fun onShow() {
        super.onShow()

        // In debug mode the close view appears only after three seconds, and only if the activity
        // is still alive then.
        if (JlApp.isDebugMode()) {
            GlobalScope.launch {
                delay(3000)
                withContext(Dispatchers.Main) {
                    if (!ActivityUtils.isAlive(activity)) {
                        return@withContext
                    }

                    closeView?.visible()
                }
            }
        } else {
            closeView?.visible()
        }

        if (AppConfigHolder.appConfig.userData != null && AppConfigHolder.appConfig.userData.nuserRedSwitch == 1) {
            startCountdown()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        countDownTimer?.cancel()
        // Clearing the field lets a later show start a fresh timer past startCountdown's guard.
        countDownTimer = null
    }

    /**
     * 开始倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // The null check keeps a repeated onShow from starting a second timer.
        if (!ActivityUtils.isAlive(activity) || countDownTimer != null) {
            return
        }
        countDownView?.visible()


        // With Long.MAX_VALUE as the duration, the timer ticks every second until it is cancelled,
        // so onFinish is effectively never reached.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: with nuser_red_time 5 the ticks show 4, 3, 2, 1. At 0 it either sends
                // the reward or, if no ad is ready, resets to 4 to try again.
                countdownSeconds--
                if (countdownSeconds == 0) {
                    countDownView?.text = "奖励发放中..."
                    if (!isRewardReady()) {
                        autoSendEnabled = false
                        //下次发放广告的时间
                        countdownSeconds = 4
                    } else {
                        callback.invoke(1)
                        // Stops further ticks before dismissing, so the reward is sent only once.
                        cancel()
                        dismiss()
                    }
                } else {
                    // A negative count means the count began at 0. Rereading the config restarts
                    // it only if the config now holds a value above 1.
                    if (countdownSeconds < 0) {
                        loadCountdownFromConfig()
                    } else {
                        if (!autoSendEnabled) {
                            countDownView?.text = "奖励发放中..."
                        } else {
                            countDownView?.text = "（${countdownSeconds}秒后自动发送奖励）"
                        }
                    }
                }
            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }
}
