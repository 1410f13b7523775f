/*
 * Binds hot search terms as a numbered list whose first three rows are emphasised. Each row's
 * number is its layout position plus one. Every branch sets boldness, text size, hot icon
 * visibility and number colour. Without this, recycled holders would keep a previous row's style.
 */
package com.garrilix.cdwtn.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.qwcd.R
import unnamed.DensityUtil

class ToolSoundHotAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.tool_item_sound_hot) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvToolSoundHotNum, "${holder.layoutPosition + 1}")
        val tvTitle = holder.getView<TextView>(R.id.tvToolSoundHotTitle)
        tvTitle.text = item
        when (holder.layoutPosition) {
            0 -> {
                // Boldness and size are set directly on the TextView's paint. Rows 0 to 2 use 14
                // sp text and show the hot icon.
                tvTitle.paint.isFakeBoldText = true//加粗
                tvTitle.paint.textSize = DensityUtil.sp(14f)
                holder.setVisible(R.id.ivToolSoundHot, true)
                holder.setTextColor(R.id.tvToolSoundHotNum, Color.parseColor("#FF4343"))
            }
            1 -> {
                tvTitle.paint.isFakeBoldText = true//加粗
                tvTitle.paint.textSize = DensityUtil.sp(14f)
                holder.setVisible(R.id.ivToolSoundHot, true)
                holder.setTextColor(R.id.tvToolSoundHotNum, Color.parseColor("#FF749A"))
            }
            2 -> {
                tvTitle.paint.isFakeBoldText = true//加粗
                tvTitle.paint.textSize = DensityUtil.sp(14f)
                holder.setVisible(R.id.ivToolSoundHot, true)
                holder.setTextColor(R.id.tvToolSoundHotNum, Color.parseColor("#FF935A"))
            }
            else -> {
                // Later rows reset to regular 13 sp text, hide the icon and use grey numbers.
                tvTitle.paint.isFakeBoldText = false
                tvTitle.paint.textSize = DensityUtil.sp(13f)
                holder.setVisible(R.id.ivToolSoundHot, false)
                holder.setTextColor(R.id.tvToolSoundHotNum, Color.parseColor("#B4AFAF"))
            }
        }
    }
}
