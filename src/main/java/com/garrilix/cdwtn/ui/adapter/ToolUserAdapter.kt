/*
 * Binds the user page's entries, each with a title, a subtitle and an icon. No child click ids are
 * registered.
 */
package com.garrilix.cdwtn.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.qwcd.R
import unnamed.ImageLoader

class ToolUserAdapter : BaseQuickAdapter<ToolWalkUserModel.Result.About, BaseViewHolder>(R.layout.tool_item_user) {

    override fun convert(holder: BaseViewHolder, item: ToolWalkUserModel.Result.About) {
        holder.setText(R.id.tvUserTitle, item.text)
        holder.setText(R.id.tvSubTitle, item.subTitle)
        ImageLoader.load(context, item.img, holder.getView(R.id.ivUserSetting))

    }


}
