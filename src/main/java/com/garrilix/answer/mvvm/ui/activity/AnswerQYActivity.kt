/*
 * The challenge's game page: the current question with its options (AnswerQYViewModel's question
 * and answer requests); a wrong answer costs a life, with none left a free life can be added; a
 * passed level brings its red packet (AnswerCashPacketDialog), then the next question. The page
 * also offers a fast pass after a reward ad, the in-game sign-in, the daily task line and the
 * wallet (the withdraw-task dialog). Back asks the back popup first (AnswerBackDialog).
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import adsdk.Ad
import adsdk.AdLoadListener
import adsdk.AdLoader
import adsdk.AdShowListener
import adsdk.AdSlot
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.XPopup

/**
 * Every screen value lives in a view-model LiveData; the observers below both write those LiveData
 * and turn them into view state, so most handlers only set values and let the bindings at the top
 * redraw.
 */
class AnswerQYActivity : AppCompatActivity() {
    private lateinit var vm: AnswerQYViewModel
    private var question: QuestionIdiomBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_qy)
        vm = ViewModelProvider(this).get(AnswerQYViewModel::class.java)
        AdPresenter.getInstance(this).init()
        // Each bindText copies a String LiveData into one TextView for as long as the activity
        // lives; the handlers below change these texts only through the LiveData.
        bindText(vm.levelText, R.id.tvLevel)
        bindText(vm.title, R.id.tvQuestion)
        bindText(vm.statusMessage, R.id.tvStatus)
        bindText(vm.subtitle, R.id.tvLives)
        bindText(vm.rewardText, R.id.tvBalance)
        bindText(vm.dailyTaskText, R.id.tvDailyTask)
        bindText(vm.signInTip, R.id.btnGameSignIn)
        // The four flags reach the views only here: finished shows the add-life button, visible
        // shows the options, loading shows the retry button, and adEnabled true disables the
        // fast-pass button while an ad is under way.
        vm.finished.observe(this) { view(R.id.btnAddLife).visibility = if (it == true) View.VISIBLE else View.GONE }
        vm.visible.observe(this) { view(R.id.optionList).visibility = if (it == true) View.VISIBLE else View.GONE }
        vm.loading.observe(this) { view(R.id.btnRetry).visibility = if (it == true) View.VISIBLE else View.GONE }
        vm.adEnabled.observe(this) { view(R.id.btnFastPass).isEnabled = it != true }

        vm.questionIdiom.observe(this) { showQuestion(it) }
        // A failed add-life request shows its error text, or a fallback, and sets loading, which
        // reveals the retry button.
        vm.addLifeError.observe(this) {
            vm.statusMessage.value = it?.errMsg ?: "题目加载失败"
            vm.loading.value = true
        }
        vm.answerResult.observe(this) { result ->
            if (result == null) return@observe
            vm.subtitle.value = "能量：${result.lives}"
            // level counts from zero, so a level of 2 shows as 第3关.
            vm.levelText.value = "第${result.level + 1}关"
            if (result.right) {
                vm.statusMessage.value = "回答正确"
                // A correct answer with pass_level > 0 asks for that level's red packet, and the
                // next question then waits until the packet dialog calls back (see redPackage);
                // with pass_level 0 the next question is requested at once.
                if (result.pass_level > 0) vm.requestPassRed(result.pass_level.toString()) else vm.requestQuestionIdiom()
            } else {
                vm.statusMessage.value = "回答错误，正确答案：${result.answer}"
                // With no lives left, the add-life button appears and the options are hidden; no
                // question is requested until a life arrives through liveBean.
                if (result.lives <= 0) {
                    vm.finished.value = true
                    vm.visible.value = false
                } else {
                    vm.requestQuestionIdiom()
                }
            }
        }
        vm.answerError.observe(this) { ToastHelper.showToast(it?.errMsg ?: "提交失败") }
        vm.liveBean.observe(this) {
            // A granted life hides the add-life button again and resumes play with a fresh
            // question.
            vm.finished.value = false
            vm.subtitle.value = "能量：${it?.lives ?: 0}"
            ToastHelper.showToast("已加一条命")
            vm.requestQuestionIdiom()
        }
        vm.passRedError.observe(this) { ToastHelper.showToast(it?.errMsg ?: "加命失败") }
        vm.redPackage.observe(this) { red ->
            if (red == null) return@observe
            vm.rewardText.value = "账户余额：${red.balance}元"
            // The dialog's callback is what requests the next question, so play continues only
            // after the packet dialog calls it.
            XPopup.Builder(this).asCustom(AnswerCashPacketDialog(this, red) { vm.requestQuestionIdiom() }).show()
        }
        vm.openNotifyError.observe(this) { ToastHelper.showToast(it?.errMsg ?: "红包领取失败") }
        vm.passRedResult.observe(this) {
            vm.statusMessage.value = "已快速过关"
            vm.requestQuestionIdiom()
        }
        vm.signedInError.observe(this) { ToastHelper.showToast(it?.errMsg ?: "快速过关失败") }
        vm.answerUserInfo.observe(this) { info ->
            vm.levelText.value = "第${(info?.level ?: 0) + 1}关"
            vm.subtitle.value = "能量：${info?.lives ?: 0}"
            vm.rewardText.value = "账户余额：${info?.balance ?: "0"}元"
        }
        vm.signInList.observe(this) { list ->
            val today = list?.daily_gold?.firstOrNull { it.is_today == true }
            if (today == null || today.is_signed == 1) {
                vm.signedIn.value = true
                ToastHelper.showToast("今天已签到")
            } else {
                vm.requestAnswerSignIn(today.type.toString(), today.day.toString())
            }
        }
        vm.signInResult.observe(this) {
            vm.signedIn.value = true
            ToastHelper.showToast("签到成功，获得${it?.money}元")
        }
        // signedIn sets the sign-in button's text through signInTip, which is bound above.
        vm.signedIn.observe(this) { vm.signInTip.value = if (it == true) "已签到" else "签到" }
        vm.dailyTaskResult.observe(this) { result ->
            val task = result?.zqrwtx
            // A missing zqrwtx blanks the line; otherwise it reads finished/needed, for example
            // 3/5.
            vm.dailyTaskText.value = if (task == null) "" else "每日任务：${task.finish_num}/${task.need_num}"
        }
        vm.answerBack.observe(this) { back ->
            val outres = back?.outres
            // Without back-popup content the page closes at once; otherwise the back dialog
            // decides: "finish" closes, "txw" requests the reminder, and any other key leaves the
            // page open.
            if (outres == null) {
                finish()
                return@observe
            }
            XPopup.Builder(this).asCustom(AnswerBackDialog(this, outres) { key ->
                when (key) {
                    "finish" -> finish()
                    "txw" -> vm.requestOpenNotify("1")
                }
            }).show()
        }
        vm.openNotifyResult.observe(this) { if (it != null) vm.hint.value = "已开启提醒" }

        view(R.id.btnAddLife).setOnClickListener { vm.requestAddLife() }
        view(R.id.btnRetry).setOnClickListener {
            // Hides the retry button before reloading; a new failure shows it again.
            vm.loading.value = false
            vm.requestQuestionIdiom()
        }
        view(R.id.btnFastPass).setOnClickListener { playFastPassAd() }
        view(R.id.btnGameSignIn).setOnClickListener { vm.requestAnswerSignInList() }
        view(R.id.tvWallet).setOnClickListener {
            val dialog = TxTaskDialogFragment.newInstance()
            // A result of 0 from the withdraw dialog refreshes the user info, and with it the
            // balance line.
            dialog.setResultListener { if (it == 0) vm.getUserInfo() }
            dialog.showWithGuide(supportFragmentManager, "TxTaskDialogFragment", true)
        }
        view(R.id.tvBack).setOnClickListener { vm.requestAnswerBack() }
        // This callback stays enabled for the activity's whole life, so system back never closes
        // the page by itself; it always goes through requestAnswerBack and the answerBack
        // observer.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = vm.requestAnswerBack()
        })

        // Startup asks for the header figures, the daily task line and the first question; each
        // arrives through its own observer.
        vm.getUserInfo()
        vm.requestDailyTaskFinishResult()
        vm.requestQuestionIdiom()
    }

    private fun showQuestion(q: QuestionIdiomBean?) {
        // A null question is ignored, and the previous one stays on screen.
        question = q ?: return
        vm.loading.value = false
        vm.visible.value = true
        vm.title.value = q.title
        vm.levelText.value = "第${q.level + 1}关"
        vm.subtitle.value = "能量：${q.lives}"
        val options = findViewById<LinearLayout>(R.id.optionList)
        // The options are rebuilt for each question; every option submits the question's id (empty
        // if missing), its number and the option's own text.
        options.removeAllViews()
        q.options?.forEach { option ->
            options.addView(TextView(this).apply {
                text = option
                setPadding(24, 24, 24, 24)
                setOnClickListener { vm.loadAnswer(q.questions_id ?: "", q.questions_num.toString(), option) }
            })
        }
        // A question served with no lives left shows the add-life button and hides the options
        // that were just made visible.
        vm.finished.value = q.lives <= 0
        if (q.lives <= 0) vm.visible.value = false
    }

    /** A reward ad; when it has played to its end, the level is passed (fastAdPass). */
    private fun playFastPassAd() {
        // adEnabled stays true from the load until the ad closes or fails, which keeps the button
        // disabled so a second ad cannot start meanwhile; a granted reward does not re-enable it,
        // only the close does.
        vm.adEnabled.value = true
        AdLoader.load(AdSlot("answer_fast_pass", 0, AdSlot.KIND_REWARD_VIDEO), object : AdLoadListener {
            override fun onAdLoaded(ad: Ad) {
                ad.show(this@AnswerQYActivity, object : AdShowListener {
                    override fun onAdReward() {
                        // Only a granted reward passes the level; closing the ad early just
                        // re-enables the button.
                        vm.fastAdPass()
                    }

                    override fun onAdClose() {
                        vm.adEnabled.value = false
                    }

                    override fun onAdShowFail(code: Int, message: String?) {
                        vm.adEnabled.value = false
                        ToastHelper.showToast("广告加载失败")
                    }
                })
            }

            override fun onAdLoadFail(code: Int, message: String?) {
                vm.adEnabled.value = false
                ToastHelper.showToast("广告加载失败")
            }
        })
    }

    private fun bindText(data: MutableLiveData<String>, id: Int) = data.observe(this) { findViewById<TextView>(id).text = it }

    private fun view(id: Int): View = findViewById(id)
}
