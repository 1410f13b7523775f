/*
 * A web page: loads extra web_url; with web_titlebar_bg_is_alpha the title bar is see-through. The
 * title follows the page's; back leaves.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.R

class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_web)
        // Without the extra the flag defaults to false, and the title bar keeps the layout's
        // background.
        if (intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)) {
            findViewById<android.view.View>(R.id.webTitleBar).setBackgroundColor(Color.TRANSPARENT)
        }
        findViewById<TextView>(R.id.webBack).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webView)
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The title follows every title the page reports; a null title clears it.
                findViewById<TextView>(R.id.webTitle).text = title
            }
        }
        webView.loadUrl(intent.getStringExtra("web_url") ?: "")
    }
}
