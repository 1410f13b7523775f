/*
 * Hosts the page at ringUrl in a full-screen popup built around a JLWebView, which is created in
 * onCreate and torn down in onDismiss. Pages can close the popup through a JavaScript interface, and
 * downloads are handed to an external browser. The handler set on popupInfo.ൔ steps back through
 * web history before dismissing. The window is adjusted so the soft keyboard works with page
 * inputs, and the close callback runs when onDismiss runs.
 */
package com.garrilix.cdwtn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout
import com.garrilix.common.webview.JLWebView
import com.garrilix.qwcd.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import java.net.URLDecoder
import unnamed.WebLoadingListener
import unnamed.CloseJsInterface

@SuppressLint("ViewConstructor")
class VideoRingDialog(
    private val activity: Activity,
    private val ringUrl: String,
    private val close: () -> Unit
) : FullScreenPopupView(activity), WebLoadingListener,
    DownloadListener {

    private var webView: JLWebView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_empty_view
    }

    private fun destroyWebView() {
        // The field is cleared before destroy() so later calls never reach a destroyed view;
        // removing the view from its parent detaches it from the popup layout.
        webView?.run {
            webView = null
            destroy()
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    private fun createWebView() {
        webView = JLWebView(activity, activity).apply {
            addJavascriptInterface(CloseJsInterface {
                // JavaScript interface calls arrive off the main thread, so dismiss is posted to
                // the view's thread.
                post {
                    dismiss()
                }
            }, "KuYinExt")
            setWebLoadingListener(this@VideoRingDialog)
            setDownloadListener(this@VideoRingDialog)
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            setBackgroundColor(Color.TRANSPARENT)
        }.also {
            // -1 is MATCH_PARENT, so the web view fills dialogContentLay.
            findViewById<LinearLayout>(R.id.dialogContentLay).addView(it, LinearLayout.LayoutParams(-1, -1))
        }
        webView?.loadUrl(ringUrl)
    }

    private fun goBackOrDismiss() {
        // The trailing elvis runs only when webView is null, because otherwise the block either
        // returns early or yields the view itself.
        webView?.run {
            this.also {
                // Web history is walked first. The popup closes when there is no history, when
                // either URL is empty, or when the decoded current URL equals ringUrl, the page
                // loaded at creation.
                if(!canGoBack()) {
                    dismiss()
                    return
                }

                URLDecoder.decode(it.curLoadUrl).apply {
                    if(TextUtils.isEmpty(this) || TextUtils.isEmpty(ringUrl)){
                        dismiss()
                        return
                    }
                    if(ringUrl==this){
                        dismiss()
                        return
                    }
                }
                this.goBack()
            }
        }?: dismiss()
    }


    /**
     * The page-loading callbacks are required by WebLoadingListener and do nothing here.
     */
    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
    }

    override fun onProgressChanged(view: WebView?, progress: Int) {
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // A download link is opened externally with a browsable VIEW intent rather than fetched in
        // the page; an empty URL is ignored.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val window = hostWindow
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)//允许弹窗与输入法交互
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) //输入法弹出时调整布局

        createWebView()
        // Of these callbacks only ད does any work: it runs goBackOrDismiss and returns true, and
        // the others are empty.
        popupInfo.ൔ = object : XPopupCallback {
            override fun ᤀ(popupView: BasePopupView?) {}

            override fun Ꮼ(popupView: BasePopupView?) {}

            override fun ᇇ(popupView: BasePopupView?) {}

            override fun ྈ(popupView: BasePopupView?) {}

            override fun ᇖ(popupView: BasePopupView?) {}

            override fun ᝇ(
                popupView: BasePopupView?,
                offset: Int,
                progress: Float,
                isScrollUp: Boolean
            ) {
            }

            override fun ភ(popupView: BasePopupView?) {}


            override fun ད(popupView: BasePopupView?): Boolean {
                goBackOrDismiss()
                return true
            }

            override fun ᒗ(popupView: BasePopupView?, screenY: Int) {}

        }
    }

    /**
     * close() runs before the web view is destroyed and removed.
     */
    override fun onDismiss() {
        super.onDismiss()
        close()
        destroyWebView()
    }
}
