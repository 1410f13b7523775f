/*
 * Binds ranked music rows with title, singer, duration, play count in 万, a cover and a rank number
 * whose colour marks the top three. Only itemLay is registered for child clicks.
 */
package com.garrilix.cdwtn.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.ToolMusicRankModel
import com.garrilix.qwcd.R
import unnamed.DensityUtil2
import unnamed.ImageLoader

class ToolMusicRankAdapter : BaseQuickAdapter<ToolMusicRankModel.Result.D.Data, BaseViewHolder>(
        R.layout.tool_item_music_rank) {
    init {
        addChildClickViewIds(R.id.itemLay)
    }


    override fun convert(holder: BaseViewHolder, item: ToolMusicRankModel.Result.D.Data) {
        holder.setText(R.id.itemTv1, item.title)
        holder.setText(R.id.itemTv2, item.singer)
        holder.setText(R.id.itemTv3, "${item.duration}秒")
        // Floors to whole 万, so 25000 listens shows "2万".
        holder.setText(R.id.itemTv4, (item.listencount.toInt() / 10000).toString() + "万")

        ImageLoader.loadRounded(context,
                item.imgurl,
                holder.getView(R.id.itemIv1),
                DensityUtil2.dp(7))

        // The rank is the holder's layout position plus one, so the first row shows 1.
        holder.setText(R.id.tvToolRankNum, "${holder.layoutPosition + 1}")
        // Every branch sets the colour because holders are recycled. Positions 0 to 2 get their
        // own colours; all later rows share the grey.
        when (holder.layoutPosition) {
            0 -> {
                holder.setTextColor(R.id.tvToolRankNum, Color.parseColor("#FF4343"))
            }
            1 -> {
                holder.setTextColor(R.id.tvToolRankNum, Color.parseColor("#FF749A"))
            }
            2 -> {
                holder.setTextColor(R.id.tvToolRankNum, Color.parseColor("#FF935A"))
            }
            else -> {
                holder.setTextColor(R.id.tvToolRankNum, Color.parseColor("#B4AFAF"))
            }
        }


    }


}
