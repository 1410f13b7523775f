/*
 * The game-task sheet's rows: title, description with the reward, and the button (status 0 "去完成",
 * 1 "领取", 2 "已领取").
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

class GameTaskAdapter : BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {

    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_describe, "${item.describe ?: ""}  +${item.red}元")
        holder.setText(R.id.stv_btn, when (item.status) {
            0 -> "去完成"
            1 -> "领取"
            else -> "已领取"
        })
    }
}
