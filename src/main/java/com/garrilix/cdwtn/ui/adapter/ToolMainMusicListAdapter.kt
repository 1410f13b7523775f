/*
 * Binds ringtone rows showing title, singer, duration, play count, cover, play state, favourite
 * state and download state. A selected row wraps its content on a light background; other rows
 * collapse to a fixed 63 dp on white. Favourite and download icons are decoded on first use and
 * shared by all rows. Every branch of convert sets each view, so recycled holders never keep an
 * earlier item's state.
 */
package com.garrilix.cdwtn.ui.adapter

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.qwcd.R
import unnamed.DensityUtil2
import unnamed.ImageLoader

class ToolMainMusicListAdapter : BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(
    R.layout.tool_item_music_list) {
    /**
     * Filled lazily by convert and reused, so each icon bitmap is decoded once per adapter.
     */
    private var uncollectedDrawable: BitmapDrawable? = null

    private var downloadedDrawable: BitmapDrawable? = null
    private var collectedDrawable: BitmapDrawable? = null
    private var notDownloadedDrawable: BitmapDrawable? = null

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
     * the bitmap's pixel size.
     */
    private fun createDrawable(
        resources: Resources,
        resId: Int,
    ): BitmapDrawable {
        val bitmap = BitmapFactory.decodeResource(resources, resId)
        return BitmapDrawable(resources, bitmap).apply {
            setBounds(0, 0, bitmap.width, bitmap.height)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Removing the item animator stops the change animation when a row is rebound after a
        // selection or play change, so rows update in place.
        recyclerView.itemAnimator = null
    }

    init {
        // These ids get the child click listener: the row itself, itemIv2 and the four sub items.
        addChildClickViewIds(R.id.itemLay,
            R.id.itemIv2,
            R.id.subItem1,
            R.id.subItem2,
            R.id.subItem3,
            R.id.subItem4)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.itemTv1, item.title)
        holder.setText(R.id.itemTv2, item.singer)
        holder.setText(R.id.itemTv3, "${item.duration}秒")
        // Integer division floors the count, e.g. 123456 becomes "12万"; counts below 10000 show
        // "0万".
        holder.setText(R.id.itemTv4, (item.listencount.toInt() / 10000).toString() + "万")
        ImageLoader.loadRounded(context,
            item.imgurl,
            holder.getView(R.id.itemIv1),
            DensityUtil2.dp(7))

        // Reuses the item view's existing params; only a view without params gets new
        // match-parent, wrap-content ones.
        val itemLayParams = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (item.isSelect) {
            itemLayParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            holder.setBackgroundColor(R.id.itemLay, Color.parseColor("#F6FBFF"))
        } else {
            itemLayParams.apply {
                height = DensityUtil2.dp(63)
            }

            holder.setBackgroundColor(R.id.itemLay, Color.parseColor("#FFFFFF"))
        }
        // Assigning the params back requests a layout so the height change takes effect.
        holder.itemView.layoutParams = itemLayParams

        //判断暂停还是播放
        if (item.isPlay) {
            holder.setImageResource(R.id.itemIv3, R.mipmap.icon_music_bf)
        } else {
            holder.setImageResource(R.id.itemIv3, R.mipmap.icon_music_zt)
        }
        val ringUrl = item.audiourl
        val tvStore = holder.getView<TextView>(R.id.subItem3)
        // is_store is compared as the string "1"; any other value, null included, shows the
        // not-collected state.
        if ("1" == item.is_store) {
            tvStore.text = "已收藏"
            if (collectedDrawable == null) {
                collectedDrawable = createDrawable(context.resources, R.mipmap.icon_music_item_ysc)
            }
            tvStore.setCompoundDrawables(null, collectedDrawable, null, null)

        } else {
            tvStore.text = "收藏"
            if (uncollectedDrawable == null) {
                uncollectedDrawable = createDrawable(context.resources, R.mipmap.icon_music_item_sc)
            }
            tvStore.setCompoundDrawables(null, uncollectedDrawable, null, null)
        }

        val tvDownload = holder.getView<TextView>(R.id.subItem4)
        // A row counts as downloaded only when it has a non-empty audio URL and isDownload is
        // true.
        if (TextUtils.isEmpty(ringUrl) || !(item.isDownload)) {
            tvDownload.text = "下载"
            if (notDownloadedDrawable == null) {
                notDownloadedDrawable =
                    createDrawable(context.resources, R.mipmap.icon_music_item_xz)
            }
            tvDownload.setCompoundDrawables(null, notDownloadedDrawable, null, null)
        } else {
            tvDownload.text = "已下载"
            if (downloadedDrawable == null) {
                downloadedDrawable =
                    createDrawable(context.resources, R.mipmap.icon_music_item_yxz)
            }
            tvDownload.setCompoundDrawables(null, downloadedDrawable, null, null)
        }
        // Exactly one of ivUseNow and itemIv2 is visible.
        if(item.isUse){
            holder.setVisible(R.id.ivUseNow,true)
            holder.setVisible(R.id.itemIv2,false)
        }else{
            holder.setVisible(R.id.ivUseNow,false)
            holder.setVisible(R.id.itemIv2,true)
        }
    }
}
