/*
 * The limited challenge's answer page, opened once the user signed up: its title and a back
 * button that returns to the page that started it.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walk_page)
        findViewById<TextView>(R.id.tvPageTitle).text = "闯关答题"
        findViewById<TextView>(R.id.tvPageBody).text = "已报名，开始闯关"
        findViewById<TextView>(R.id.tvPageBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnPageAction).apply {
            text = "返回"
            setOnClickListener { finish() }
        }
    }
}
