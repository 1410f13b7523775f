/*
 * The 百元 cash red-packet page the rows and the home entries open (no extras).
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

class CashRedEnvelopeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walk_page)
        findViewById<TextView>(R.id.tvPageTitle).text = "百元现金红包"
        findViewById<TextView>(R.id.tvPageBody).text = "集满100元即可提现到微信或支付宝"
        findViewById<TextView>(R.id.tvPageBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnPageAction).apply {
            text = "知道了"
            setOnClickListener { finish() }
        }
    }
}
