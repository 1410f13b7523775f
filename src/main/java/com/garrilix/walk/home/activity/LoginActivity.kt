/*
 * Login screen that offers two third-party login routes (Alipay and WeChat) and a skip button, all
 * of which end in jumpToHome, which starts HomeActivity and finishes this page. Results arrive
 * through three channels: presenter callbacks, the ViewModel's targetWithdrawResult LiveData and
 * an EventBus BindWXEvent. Any of them may arrive while the page is not in front. When isResumed
 * is false, the loginSuccess and withdrawDone flags record the pending jump, and onResume carries
 * it out. The EventBus registration made in initView is undone in onDestroy.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View

import androidx.core.os.bundleOf

import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.databinding.ActivityLoginBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.garrilix.walk.home.presenter.WechatPresenter

import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfigHolder
import unnamed.ClickStatistics
import unnamed.StatusBarHelper
import unnamed.ViewAttachListener
import unnamed.ViewClickUtil
import unnamed.WalletNavigator
import unnamed.WechatInfoCallback
import unnamed.MmkvStore
import unnamed.ScreenUtil

@Route(path = "/b_walk_feed/LoginActivity")
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(), WechatInfoCallback, ViewAttachListener {

  /**
   * Set when a login finishes while the page is not in front; onResume consumes it and jumps home.
   */
  private var loginSuccess = false
  private var wechatPresenter: WechatPresenter? = null
  private var alipayPresenter: WalletNavigator? = null

  /**
   * Mirrors the cbAgree checkbox and is only consulted when JlApp.instance.needAgreement() is
   * true.
   */
  private var agreeChecked = false

  /** 页面处于前台（onResume 之后、onPause/onStop 之前）时为 true */
  private var isResumed = false

  /** 提现结果返回后置 true，isResumed 时跳主程 */
  private var withdrawDone = false

  override fun layoutId(): Int = com.garrilix.walk.R.layout.activity_login

  /**
   * 初始化
   */
  override fun initView(savedInstanceState: Bundle?) {
    // Clears any pending jump so a freshly built page never navigates home on its first onResume.
    withdrawDone = false
    loginSuccess = false
    // EventBus throws when the same subscriber registers twice, hence the check.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    initStatusBar()
    initClickListeners()
    showNewMoney()
    mViewModel.requestAppConfig()

    // Both presenters receive this activity as context and as the receiver of their login
    // callbacks.
    wechatPresenter = WechatPresenter(this, this)
    alipayPresenter = WalletNavigator(this, this)
  }

  override fun createObserver() {
    // The server's config arrives after the page is built: its new-user money is shown again.
    mViewModel.appConfig.observe(this) { showNewMoney() }
    // A null result still sets withdrawDone, so the user leaves the page even when no payout data
    // came back. The jump happens now if the page is in front, otherwise in onResume.
    mViewModel.targetWithdrawResult.observe(this) { data ->
      if (isDestroyed) return@observe
      if (data != null) {
        ClickStatistics.get().track(JlApp.instance, "loginpage-withdraw-success")
        AppConfigHolder.config.setRta_is_tx(true)
        ToastHelper.show("支付宝成功打款${data.money ?: "0.00"}元", false)
      }
      withdrawDone = true
      if (isResumed) {
        jumpToHome()
        withdrawDone = false
      }
    }
  }

  /**
   * 初始化状态栏
   */
  private fun initStatusBar() {
    val statusBarHeight = ScreenUtil.statusBarHeight(this)
    StatusBarHelper.setTopPadding(mDatabind.flStatusBar, statusBarHeight)
  }

  /**
   * 设置新人金
   */
  private fun showNewMoney() {
    val config = AppConfigHolder.config
    val newMoneyText = config?.userData?.new_money_text ?: "0.00"

    // A configured "0", or missing config text, is shown as "0.00".
    val textToShow = if (newMoneyText == "0") {
      "0.00"
    } else {
      newMoneyText
    }
    // Example: "1.5" becomes "1.5元", so len is 4 and the span 3..4 enlarges only the 元.
    val ssb = SpannableString(textToShow + "元")
    val len = ssb.length
    // 将最后一个“元”的字号设置为 20sp
    ssb.setSpan(AbsoluteSizeSpan(20, true), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    mDatabind.tvNewMoney.text = ssb

    // 设置新人金气泡动画
    val anim = android.view.animation.AnimationUtils.loadAnimation(this, com.garrilix.walk.R.anim.anim_login_badge)
    mDatabind.ivNewMoneyAnim.animation = anim

    // 需要勾选协议时显示，否则隐藏
    mDatabind.llNewMoney.visibility = if (JlApp.instance.needAgreement()) View.VISIBLE else View.GONE

    // 设置用户协议和隐私协议文本
    initProtocolText()
  }

  /**
   * Each login click resets loginSuccess and marks the page as showing before the agreement check,
   * so a blocked click still leaves that flag set.
   */
  private fun initClickListeners() {

    //支付宝登录
    ViewClickUtil.setOnClick(
      mDatabind.dctvAlipayLogin,
      onSingleClick = {
        loginSuccess = false
        JlApp.instance.setLoginPageShowing(true)
        ClickStatistics.get().track(JlApp.instance, "loginpage-alipay-click")

        // 检查协议勾选状态
        if (JlApp.instance.needAgreement() && !agreeChecked) {
          ToastHelper.show("请先勾选同意协议")
          return@setOnClick
        }

        alipayPresenter?.navigateAlipayLogin()
      })

    //微信登录
    ViewClickUtil.setOnClick(
      mDatabind.sclWechatLogin,
      onSingleClick = {
        loginSuccess = false
        JlApp.instance.setLoginPageShowing(true)
        ClickStatistics.get().track(JlApp.instance, "loginpage-wechat-click")

        // 检查协议勾选状态
        if (JlApp.instance.needAgreement() && !agreeChecked) {
          ToastHelper.show("请先勾选同意协议")
          return@setOnClick
        }

        wechatPresenter?.loginWechat(AdPlacement.WECHAT.toString())
      }
    )

    //跳过
    ViewClickUtil.setOnClick(
      mDatabind.tvBtnJump,
      onSingleClick = {
      ClickStatistics.get().track(JlApp.instance, "loginpage-skip-click")
      jumpToHome()
    })

    // 协议勾选监听
    mDatabind.cbAgree.setOnCheckedChangeListener { _, isChecked ->
      agreeChecked = isChecked
    }
  }

  /**
   * 设置用户协议和隐私协议可点击文本
   */
  private fun initProtocolText() {
    // The spans use fixed offsets, so the string resource must keep the user-agreement text at
    // indices 7 to 13 and the privacy text as its last six characters. For a 20-character string,
    // the privacy span covers 14 to 20.
    val fullText = getString(com.garrilix.walk.R.string.login_agree_protocol)
    val ssb = SpannableString(fullText)
    val len = fullText.length

    // 用户协议：索引7-13
    setProtocolSpan(ssb, 1, 7, 13)
    // 隐私政策：末尾6个字符
    setProtocolSpan(ssb, 2, len - 6, len)

    val tvProtocol = mDatabind.tvProtocol
    // LinkMovementMethod is what makes the ClickableSpans respond to taps.
    tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    tvProtocol.text = ssb
    // A transparent highlight hides the tap background on the clickable spans.
    tvProtocol.highlightColor = Color.TRANSPARENT
  }

  /**
   * 设置单个协议Span（可点击、加粗）
   */
  private fun setProtocolSpan(ssb: SpannableString, protocolType: Int, start: Int, end: Int) {
    // ClickableSpan paints link colour and an underline by default, so updateDrawState repeats the
    // accent colour and turns the underline off to keep the ForegroundColorSpan look.
    val primaryPurple = getColor(com.garrilix.walk.R.color.colorSecondaryAccent)
    ssb.setSpan(ForegroundColorSpan(primaryPurple), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    ssb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    ssb.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) {
        // protocolType 1 opens the user agreement; any other value opens the privacy policy.
        showAgreement(protocolType)
      }

      override fun updateDrawState(ds: TextPaint) {
        ds.color = getColor(com.garrilix.walk.R.color.colorSecondaryAccent)
        ds.isUnderlineText = false
      }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  }

  /**
   * 处理微信授权回调的 BindWXEvent，用 code 完成微信登录
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBindWXEvent(bean: BindWXEvent?) {
    if (isDestroyed) return
    // A WeChat authorisation code arriving before the presenter exists, or with an empty code, is
    // ignored.
    if (wechatPresenter == null || bean == null) return
    if (TextUtils.isEmpty(bean.code)) return
    // Only events whose position matches the WECHAT placement string passed to loginWechat on
    // click are handled here; events for other placements are left alone.
    if (TextUtils.equals(bean.position, "" + AdPlacement.WECHAT)) {
      wechatPresenter?.bindWechatCode(bean.code)
    }
  }

  override fun onDestroy() {
    // Clears the showing flag that onResume and the login clicks set.
    JlApp.instance.setLoginPageShowing(false)
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
    super.onDestroy()
  }

  // ---------- 微信登录回调 ----------
  override fun onWechatLoginFailed(errorMsg: String?) {
    if (isDestroyed) return
    loginSuccess = false
    JlApp.instance.setLoginPageShowing(false)
    ToastHelper.show("微信登录失败")
  }

  /**
   * Follows the same deferred-jump pattern as the Alipay branch that has no withdraw step.
   */
  override fun onWechatLoginSuccess(bean: WechatBean?) {
    if (isDestroyed) return
    ToastHelper.show("微信登录成功")
    ClickStatistics.get().track(JlApp.instance, "loginpage-wechat-success")
    loginSuccess = true
    if (isResumed) {
      jumpToHome()
      loginSuccess = false
    }
  }

  /**
   * 跳转首页并关闭登录页
   */
  private fun jumpToHome() {
    val intent = Intent(this, HomeActivity::class.java)
    startActivity(intent)
    // Passing zero for both animations switches off the transition to the home screen.
    overridePendingTransition(0, 0)
    finish()
  }

  /** 展示用户协议或隐私政策 WebView */
  private fun showAgreement(protocolType: Int) {
    if (isDestroyed) return
    val config = AppConfigHolder.config
    // An empty configured URL falls back to the built-in address for that document type.
    val url = when (protocolType) {
      1 -> if (TextUtils.isEmpty(config.protocol_url)) {
        "https://agreement.example/xieyi/sdyonghu/index.html?id=75"
      } else config.protocol_url
      else -> if (TextUtils.isEmpty(config.conceal_url)) {
        "https://agreement.example/xieyi/yinsi/index.html?id=75"
      } else config.conceal_url
    }
    val bundle = bundleOf(
      "Url" to url,
      "Title" to if (protocolType == 1) "用户协议" else "隐私政策",
      "Task" to "Login",
      "isShowClose" to false
    )
    val intent = Intent(this, WebViewActivity::class.java).putExtras(bundle)
    startActivity(intent)
  }

  override fun onAlipayLoginSuccess() {
    if (isDestroyed) return
    AppConfigHolder.config.setIs_show_zfb_sign_in(false)
    ToastHelper.show("支付宝登录成功")
    val cfg = AppConfigHolder.config
    // For an RTA target that has not withdrawn yet, with the switch on, the jump home waits for
    // requestTargetWithdrawResult to reach the observer in createObserver instead of using
    // loginSuccess.
    if (cfg.isIs_rta_target && !cfg.isRta_is_tx && cfg.isZfb_rta_switch) {
      withdrawDone = false
      mViewModel.requestTargetWithdrawResult()
    } else {
      loginSuccess = true
      if (isResumed) {
        jumpToHome()
        loginSuccess = false
      }
    }
    ClickStatistics.get().track(JlApp.instance, "loginpage-alipay-success")
  }

  override fun onAlipayLoginFailed(errorMsg: String?) {
    if (isDestroyed) return
    loginSuccess = false
    JlApp.instance.setLoginPageShowing(false)
    ToastHelper.show("支付宝登录失败")
  }

  override fun onResume() {
    super.onResume()
    isResumed = true
    // loginSuccess is checked before withdrawDone, and each flag is cleared before jumping, so a
    // second onResume does not navigate twice.
    if (loginSuccess) {
      loginSuccess = false
      jumpToHome()
    } else if (withdrawDone) {
      withdrawDone = false
      jumpToHome()
    }
    MmkvStore.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true)
    JlApp.instance.setLoginPageShowing(true)

    ClickStatistics.get().track(JlApp.instance, "loginpage-show")
    // 微信登录按钮隐藏时，3s 后再显示
    if (mDatabind.gpWechatLogin.visibility == View.GONE) {
      mDatabind.root.postDelayed({
        mDatabind.gpWechatLogin.visible()
      }, 3000)
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    // Back and Home both take the user to the home screen instead of the default behaviour, and
    // the key is consumed.
    if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
      jumpToHome()
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun onStop() {
    super.onStop()
    // Cleared in both onStop and onPause so that results arriving in the background are deferred
    // to onResume.
    isResumed = false
  }

  override fun onPause() {
    super.onPause()
    isResumed = false
  }

}
