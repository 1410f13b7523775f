/*
 * The page of a task the rows hand on by its type (extras "type", "gold", "placement"): it names
 * the task and its gold, and its button claims the gold (Task/walkTaskRed); a claimed task closes
 * the page, a refused one (no gold, the day's claims used, a cool-down) shows why and stays.
 * "index_guideSign" is the sign-in task.
 */
package com.garrilix.walk.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.model.TaskRewards

class DispatchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walk_page)
        val type = taskOf(intent.getStringExtra(EXTRA_TYPE).orEmpty())
        val gold = intent.getStringExtra(EXTRA_GOLD).orEmpty()
        findViewById<TextView>(R.id.tvPageTitle).text = TITLES[type] ?: "任务"
        findViewById<TextView>(R.id.tvPageBody).text =
            if (gold.isNotEmpty() && gold != "0") "完成任务可得 $gold 金币" else "完成任务领取奖励"
        findViewById<TextView>(R.id.tvPageBack).setOnClickListener { finish() }
        val action = findViewById<Button>(R.id.btnPageAction)
        action.text = "完成任务"
        action.setOnClickListener {
            action.isEnabled = false
            TaskRewards.claim(this, type, object : TaskRewards.Callback {
                override fun onClaimed(gold: String) {
                    finish()
                }

                override fun onRefused(message: String) {
                    action.isEnabled = true
                    findViewById<TextView>(R.id.tvPageBody).text = message
                }
            })
        }
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_GOLD = "gold"
        const val EXTRA_PLACEMENT = "placement"

        private val TITLES = mapOf(
            "sign" to "每日签到", "drink" to "喝水打卡", "sport" to "运动打卡", "yundong" to "运动红包",
            "pfhb" to "飘浮红包", "rewardVideo" to "看视频领金币", "tencentDownload" to "下载应用",
            "tencentVideo" to "看视频",
        )

        private fun taskOf(type: String) = if (type == "index_guideSign") "sign" else type

        @JvmStatic
        fun launch(context: Context, type: String?, rewardGold: String?, placement: Int) {
            context.startActivity(Intent(context, DispatchActivity::class.java)
                .putExtra(EXTRA_TYPE, type).putExtra(EXTRA_GOLD, rewardGold).putExtra(EXTRA_PLACEMENT, placement))
        }

        @JvmStatic
        fun start(context: Context, type: String?, rewardGold: String?, placement: Int) = launch(context, type, rewardGold, placement)

        @JvmStatic
        fun dispatch(context: Context, action: String?, extra: String?) = launch(context, action, extra, 0)
    }
}
