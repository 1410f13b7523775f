/*
 * The red-packet rain page: the page at the extra "url", under the title 红包雨.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

class HbyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hby)
        findViewById<TextView>(R.id.tvPageBack).setOnClickListener { finish() }
        val web = findViewById<WebView>(R.id.hbyWebView)
        web.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { web.loadUrl(it) }
    }
}
