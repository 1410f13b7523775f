/* A web page (extra web_url) under a title bar with a back button; web_titlebar_bg_is_alpha makes the bar clear. */
package com.garrilix.answer.mvvm.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_web)
        findViewById<TextView>(R.id.webBackTv).setOnClickListener { finish() }
        if (intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)) {
            findViewById<android.view.View>(R.id.webTitleBar).setBackgroundColor(Color.TRANSPARENT)
        }
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra("web_url").orEmpty())
    }
}
