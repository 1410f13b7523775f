/*
 * The app's web view for pages shown in dialogs: JavaScript and DOM storage on, links open in the
 * view itself, and loading events go to a WebLoadingListener. curLoadUrl is the page last started.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/**
 * SetJavaScriptEnabled because init turns JavaScript on; ViewConstructor because there is no
 * (Context, AttributeSet) constructor, so this view is built in code and cannot be inflated from
 * XML.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class JLWebView(context: Activity, val activity: Activity) : WebView(context) {

    /**
     * Set in onPageStarted, so it names the page whose load began last, which may not have
     * finished; a null url becomes an empty string, and before any load it is empty.
     */
    var curLoadUrl: String = ""
        private set

    /**
     * Null until setWebLoadingListener is called; events before that are dropped by the safe
     * calls.
     */
    private var listener: WebLoadingListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                curLoadUrl = url.orEmpty()
                listener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                listener?.onPageFinished(view, url)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                listener?.onLoadResource(view, url)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                listener?.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                listener?.onReceivedError(view, request, error)
            }
        }
        // Progress and title come from the chrome client, not the WebViewClient, so both clients
        // are needed for the listener to see every event.
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                listener?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                listener?.onReceivedTitle(view, title)
            }
        }
    }

    /**
     * Replaces any earlier listener; only one receives events.
     */
    fun setWebLoadingListener(listener: WebLoadingListener) {
        this.listener = listener
    }
}
