/*
 * Binds featured music entries to a grid cell showing the name, a count suffixed with 万 and a
 * cover with rounded corners of radius 16.
 */
package com.garrilix.cdwtn.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.garrilix.qwcd.R
import unnamed.ImageLoader

class ToolMainCenterAdapter : BaseQuickAdapter<ToolMainMusicModel.Result.JingXuan, BaseViewHolder>(R.layout.tool_item_main_center_music) {
    override fun convert(holder: BaseViewHolder, item: ToolMainMusicModel.Result.JingXuan) {
        holder.setText(R.id.tvCenterMusic, item.name)
        // The count is shown as stored, so 12 becomes "12万".
        holder.setText(R.id.tvCenterNum, item.num.toString() + "万")

        ImageLoader.loadRounded(context, item.simg, holder.getView(R.id.ivCenterMusic), 16)
    }

    init {
        // Play button taps reach the child click listener.
        addChildClickViewIds(R.id.ivPlay)
    }
}
