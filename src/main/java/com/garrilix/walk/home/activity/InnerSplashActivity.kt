/*
 * The entry page of the in-app games the rows open, named by the extra EXTRA_TYPE (EXTRA_STYLE is
 * the same extra): 0 翻牌, 2 幸运抽奖, 3 抽红包, 6 赢手机. The games themselves are not in the app;
 * the page names the game and closes.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

class InnerSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walk_page)
        val game = GAMES[intent.getIntExtra(EXTRA_TYPE, -1)] ?: "活动"
        findViewById<TextView>(R.id.tvPageTitle).text = game
        findViewById<TextView>(R.id.tvPageBody).text = "${game}即将开始"
        findViewById<TextView>(R.id.tvPageBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnPageAction).apply {
            text = "关闭"
            setOnClickListener { finish() }
        }
    }

    companion object {
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_STYLE = EXTRA_TYPE

        private val GAMES = mapOf(0 to "翻牌赢金币", 2 to "幸运抽奖", 3 to "抽红包", 6 to "赢手机")
    }
}
