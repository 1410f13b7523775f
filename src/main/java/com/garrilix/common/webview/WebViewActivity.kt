/*
 * Shows a web page: extras "Url" (the page), "Title" (the bar's title) and "isShowClose" (a close
 * button beside back). Back walks the page history first.
 */
package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R

class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.webView)
        webView.webViewClient = WebViewClient()
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("Title")
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tvClose).apply {
            visibility = if (intent.getBooleanExtra("isShowClose", false)) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        intent.getStringExtra("Url")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        /** Opens the page at url under the title; showClose adds the close button. */
        @JvmStatic
        fun start(context: Context, url: String?, title: String?, showClose: Boolean) {
            context.startActivity(Intent(context, WebViewActivity::class.java)
                .putExtra("Url", url).putExtra("Title", title).putExtra("isShowClose", showClose))
        }

        @JvmStatic
        fun startActivity(context: Context, url: String?, title: String?, showClose: Boolean) = start(context, url, title, showClose)
    }
}
