/*
 * Header of the walk home list: gold and the withdraw button, today's steps, the step red packet's
 * seconds (or 领取), the red-packet hint while showGuideLmk, and up to four task tiles from the
 * header tasks (seconds left while times is above 1, else their gold). A tile tap goes to the page's
 * onMainHeaderTask, the withdraw button posts MoneyWithDrawEvent. lmkTaskIndex is the tile (0
 * left-top, 1 right-top, 2 left-bottom) that holds the step red-packet task, -1 while none does;
 * the red-packet guide reads it.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.walk.R
import com.garrilix.walk.home.view.NewHomeStepView
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

class NewMainStepItemViewBinder(
    private val activity: Activity,
    private val view: NewHomeStepView
) : ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.new_home_main_step_item, parent, false))

    override fun onBindViewHolder(holder: Holder, item: NewHomeMainUserInfo) {
        val data = item.data
        holder.gold.text = "${data?.gold ?: 0}金币"
        val redTime = data?.yundong_red_time ?: 0
        holder.step.text = "今日${data?.step ?: 0}步" + if (redTime > 1) "  红包${redTime}秒" else "  红包可领取"
        holder.guideLmk.visibility = if (data?.isShowGuideLmk == true) View.VISIBLE else View.GONE
        holder.withdraw.setOnClickListener { EventBus.getDefault().post(MoneyWithDrawEvent()) }
        val tasks = item.taskBeanList.orEmpty()
        lmkTaskIndex = -1
        holder.tiles.forEachIndexed { index, tile ->
            val bean = tasks.getOrNull(index)
            if (bean == null) {
                tile.visibility = View.INVISIBLE
                tile.setOnClickListener(null)
                return@forEachIndexed
            }
            tile.visibility = View.VISIBLE
            tile.text = bean.title + "\n" + if (bean.times > 1) "${bean.times}秒" else "+${bean.gold}"
            tile.setOnClickListener { view.onMainHeaderTask(bean) }
            if (lmkTaskIndex == -1 && index < 3 && bean.url?.contains("type=yundong") == true) lmkTaskIndex = index
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gold: TextView = itemView.findViewById(R.id.main_gold_tv)
        val step: TextView = itemView.findViewById(R.id.main_step_tv)
        val guideLmk: TextView = itemView.findViewById(R.id.main_guide_lmk_tv)
        val withdraw: View = itemView.findViewById(R.id.money_withdraw_lay)
        val tiles: List<TextView> = listOf(
            itemView.findViewById(R.id.task_lay_left_top),
            itemView.findViewById(R.id.task_lay_right_top),
            itemView.findViewById(R.id.task_lay_left_bottom),
            itemView.findViewById(R.id.task_lay_right_bottom),
        )
    }

    companion object {
        @JvmStatic
        var lmkTaskIndex: Int = -1

        @JvmStatic
        fun lmkTaskIndex(): Int = lmkTaskIndex
    }
}
