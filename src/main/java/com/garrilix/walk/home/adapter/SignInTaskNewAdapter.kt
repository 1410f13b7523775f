/*
 * Binds the daily check-in reward cells. Each cell uses one of two row layouts, chosen by item
 * type 0 or 1, and is then styled by comparing the item's day with today. Past days show expired
 * or claimed, depending on is_signed, and hide the corner tag. Future days show a locked state,
 * and the current day is highlighted. For future days and today, the corner tag shows the jiaobiao
 * text only when it is non-empty. When the list sits in a grid, every position takes a single
 * span.
 */
package com.garrilix.walk.home.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R
import me.hgj.jetpackmvvm.ext.view.gone

//签到任务适配器
class SignInTaskNewAdapter : BaseMultiItemQuickAdapter<SignInDataHomeBean.DailyGold, BaseViewHolder>(null) {

    /**
     * Registers one layout per item type; the type each DailyGold reports picks which layout is
     * inflated, and both layouts must contain the ids read in convert.
     */
    init {
        addItemType(0, R.layout.item_sign_in_task_new_0)
        addItemType(1, R.layout.item_sign_in_task_new_1)
    }

    /**
     * 处理 GridLayoutManager 中的 SpanSize
     */
    override  fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // 设置 SpanSize 查找策略
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Always one column per cell, whatever the item type; this replaces any span
                // lookup already set on the grid.
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SignInDataHomeBean.DailyGold) {
        val itemLay = holder.getView<View>(R.id.itemLay)
        val signDayTv = holder.getView<TextView>(R.id.signDayTv)
        val signStatusTv = holder.getView<TextView>(R.id.signStatusTv)
        val signStatusIv = holder.getView<ImageView>(R.id.signStatusIv)
        val goldTipsTv = holder.getView<ShapeTextView>(R.id.goldTipsTv)

        signDayTv.text = "第${item.day}天"
        // With today = 3, days 1 and 2 take this branch, day 3 takes the last branch, and days 4
        // and later take the middle one.
        if (item.day < item.today) {
            //已超过对应的日期
            goldTipsTv.gone()
            itemLay.setBackgroundResource(R.drawable.shape_bg_sign_task_item_none)
            signDayTv.setBackgroundResource(R.drawable.shape_bg_sign_task_item_text_none)
            signDayTv.setTextColor(Color.parseColor("#999999"))
            signStatusTv.setTextColor(Color.parseColor("#818181"))
            // Clears a status background that the current-day branch may have left on a recycled
            // holder.
            signStatusTv.setBackgroundResource(0)
            // An is_signed value of 0 marks a past day as expired; any other value counts as
            // claimed.
            if (item.is_signed == 0) {
                signStatusTv.setText("已过期")
                signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_sign_cha)
            } else {
                signStatusTv.setText("已领取")
                signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_sign_gou)
            }
        } else if (item.day > item.today) {
            //未到对应的日期
            itemLay.setBackgroundResource(R.drawable.shape_bg_sign_task_item_def)
            signDayTv.setBackgroundResource(R.drawable.shape_bg_sign_task_item_text_def)
            signDayTv.setTextColor(Color.parseColor("#99FFFFFF"))
            signStatusTv.setTextColor(Color.parseColor("#99F8511E"))
            signStatusTv.setBackgroundResource(0)
            signStatusTv.setText("待解锁")
            signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_gold_mask)
            //显示角标提示
            if (item.jiaobiao.isNullOrEmpty()) {
                goldTipsTv.visibility = View.GONE
            } else {
                goldTipsTv.visibility = View.VISIBLE
            }
            // The text is set even when the tag is hidden, so a recycled cell never keeps another
            // day's tag text.
            goldTipsTv.text = item.jiaobiao
            // The tag background is rebuilt on every bind because this branch and the current-day
            // branch use different fill colours on the same view.
            val shapeDrawable = goldTipsTv.shapeDrawableBuilder
            shapeDrawable.setSolidColor(Color.parseColor("#FD776C"))
            shapeDrawable.intoBackground()
            goldTipsTv.setTextColor(Color.parseColor("#99FFFFFF"))
        } else {
            //到对应签到日期
            itemLay.setBackgroundResource(R.drawable.shape_bg_sign_task_item_select)
            // Removes the day label background that the other branches set, so a recycled cell
            // shows today's plain label.
            signDayTv.setBackgroundResource(0)
            signDayTv.setTextColor(Color.parseColor("#FFFFFF"))
            signStatusTv.setTextColor(Color.parseColor("#F8511E"))
            signStatusTv.setBackgroundResource(R.drawable.bg_shape_white_16)
            signStatusTv.setText("待提现")
            signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_gold)
            //显示角标提示
            if (item.jiaobiao.isNullOrEmpty()) {
                goldTipsTv.visibility = View.GONE
            } else {
                goldTipsTv.visibility = View.VISIBLE
            }
            goldTipsTv.text = item.jiaobiao
            val shapeDrawable = goldTipsTv.shapeDrawableBuilder
            shapeDrawable.setSolidColor(Color.parseColor("#FF2B2B"))
            shapeDrawable.intoBackground()
            goldTipsTv.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

}
