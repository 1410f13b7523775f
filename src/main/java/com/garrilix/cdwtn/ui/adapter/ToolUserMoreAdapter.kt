/*
 * Binds each ToolWalkUserModel.Result.Tap entry to one tool_item_user_more row, filling the label
 * and loading the picture with ImageLoader.
 */
package com.garrilix.cdwtn.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.qwcd.R
import unnamed.ImageLoader

class ToolUserMoreAdapter : BaseQuickAdapter<ToolWalkUserModel.Result.Tap, BaseViewHolder>(R.layout.tool_item_user_more) {


    override fun convert(holder: BaseViewHolder, item: ToolWalkUserModel.Result.Tap) {
        /**
         * text
         * img
         */

        holder.setText(R.id.tvMore, item.text)
        val ivPic = holder.getView<ImageView>(R.id.ivMore)
        // The image address in item.img goes straight to ImageLoader with the adapter's context,
        // so image loading rules live in that helper.
        ImageLoader.loadImage(context, item.img, ivPic)

    }



}
