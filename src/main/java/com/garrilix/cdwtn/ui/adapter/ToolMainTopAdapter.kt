/*
 * Binds top banner entries to cells with a caption and an unrounded image. No child click ids are
 * registered.
 */
package com.garrilix.cdwtn.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.garrilix.qwcd.R
import unnamed.ImageLoader

class ToolMainTopAdapter : BaseQuickAdapter<ToolMainMusicModel.Result.Img, BaseViewHolder>(R.layout.tool_item_main_top_music) {
    override fun convert(holder: BaseViewHolder, item: ToolMainMusicModel.Result.Img) {
        holder.setText(R.id.tvTopMusic, item.text)
        ImageLoader.load(context, item.img, holder.getView(R.id.ivTopMusic))

    }
}
