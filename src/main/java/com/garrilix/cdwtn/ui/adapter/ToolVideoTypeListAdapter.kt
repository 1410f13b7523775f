/*
 * Binds each VideoTypeListBean.Result.Data.Data_2 entry to one tool_item_video_type_list row,
 * showing the nm field as the title and the pvurl image with rounded corners.
 */
package com.garrilix.cdwtn.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.qwcd.R
import unnamed.DensityUtil2
import unnamed.ImageLoader

class ToolVideoTypeListAdapter :
    BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseViewHolder>(
        R.layout.tool_item_video_type_list
    ) {

    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {

        holder.setText(R.id.tvVideoTypeListTitle, item.nm)

        val ivVideoTypeListPic = holder.getView<ImageView>(R.id.ivVideoTypeListPic)

        // The corner radius passed to loadRoundImage is DensityUtil2.dp2px(14), so it depends on
        // that helper's conversion rather than a fixed pixel count.
        ImageLoader.loadRoundImage(context, item.pvurl, ivVideoTypeListPic, DensityUtil2.dp2px(14))

    }


}
