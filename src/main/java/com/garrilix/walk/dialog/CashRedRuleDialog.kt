/*
 * Shows a rules page from `url` in a centered popup and holds back the confirm button until the
 * page has loaded and a three-second countdown has run. `onCreate` builds the web view, places it
 * in the container and registers this dialog as its loading listener. The only loading callback
 * that does anything is `onPageFinished`, which starts the countdown. When the countdown ends, the
 * button gets a click listener that runs `confirmCallback` and then dismisses. `onDestroy`
 * detaches and destroys the web view.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.garrilix.common.webview.JLWebView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AppLog
import unnamed.WebLoadingListener

@SuppressLint("ViewConstructor")
class CashRedRuleDialog(
    private val activity: Activity,
    private val url: String,
    private val confirmCallback: () -> Unit
) : CenterPopupView(activity), WebLoadingListener {
    /**
     * Created in `initWebView` and set back to null in `onDestroy`, so a null check means either
     * not yet built or already torn down.
     */
    private var webView: JLWebView? = null
    private var ruleContainer: FrameLayout? = null
    /**
     * Page-finished events can arrive more than once, so this flag lets only the first one start a
     * countdown.
     */
    private var countdownStarted = false

    override fun getImplLayoutId(): Int {return R.layout.dialog_cash_red_rule}
    override fun getPopupHeight(): Int {return 0}
    override fun getPopupWidth(): Int {return 0}

    override fun onCreate() {
        super.onCreate()
        // Until the countdown ends, this code attaches no click listener, so the label shows a
        // count while the button does nothing.
        findViewById<TextView>(R.id.okBtn).text = "我已经知晓(3)"
        initWebView()
    }

    private fun initWebView() {
        ruleContainer = findViewById(R.id.ruleWebView)
        // 创建 WebView 并添加到容器中
        webView = JLWebView(activity, activity)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView?.layoutParams = layoutParams
        webView?.loadUrl(url)
        webView?.setWebLoadingListener(this)

        AppLog.d("CashRedRuleDialog", "loadUrl = $url")
        // Emptying the container first means only this web view sits inside it, even if the method
        // runs again.
        ruleContainer?.removeAllViews()
        ruleContainer?.addView(webView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is removed from its parent before `destroy()`, and the field is cleared so
        // nothing uses the destroyed instance later.
        webView?.let {
            it.parent?.let { parent ->
                val viewGroup = parent as ViewGroup
                viewGroup.removeView(it)
            }
            it.destroy()
        }
        webView = null
    }

    override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
    }

    override fun onPageFinished(webView: WebView?, s: String?) {
        // Tying the countdown to page completion means the three seconds count from when the rules
        // are visible, not from when the dialog opened.
        startCountdown()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }

    override fun onLoadResource(view: WebView?, url: String?) {
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
    }

    private fun startCountdown() {
        // `lifecycleScope` cancels this coroutine when the popup's lifecycle is destroyed, so a
        // dismissed dialog never reaches the listener assignment.
        lifecycleScope.launch {
            if (countdownStarted) return@launch
            countdownStarted = true
            val okBtn = findViewById<TextView>(R.id.okBtn)
            var countdown = 3
            // Starting at 3, the label reads (3), (2) and (1), each for one second, so the button
            // unlocks after about three seconds.
            while (countdown > 0) {
                okBtn.text = "我已经知晓($countdown)"
                delay(1000)
                countdown--
            }
            okBtn.text = "我已经知晓"
            // The callback runs before `dismiss()`, so it executes while the dialog is still
            // showing.
            okBtn.setOnClickListener{
                confirmCallback()
                dismiss()
            }
        }
    }
}
