/*
 * Binds playlist entries into the featured-list cell layout, showing the name, a count suffixed
 * with 万 and an unrounded cover.
 */
package com.garrilix.cdwtn.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.ToolMusicSelectedModel
import com.garrilix.qwcd.R
import unnamed.ImageLoader

class ToolMusicSelectedAdapter : BaseQuickAdapter<ToolMusicSelectedModel.Result.Gd, BaseViewHolder>(R.layout.tool_item_main_center_music) {
    override fun convert(holder: BaseViewHolder, item: ToolMusicSelectedModel.Result.Gd) {
        holder.setText(R.id.tvCenterMusic, item.name)
        holder.setText(R.id.tvCenterNum, item.num.toString() + "万")
        ImageLoader.load(context, item.simg, holder.getView(R.id.ivCenterMusic))
    }

    init {
        // Play button taps go to the child click listener.
        addChildClickViewIds(R.id.ivPlay)
    }
}
