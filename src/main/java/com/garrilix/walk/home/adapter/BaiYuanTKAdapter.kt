/*
 * Shows an endlessly looping list: it reports Integer.MAX_VALUE rows and maps each adapter
 * position back onto the current roll list with a modulo, so the same entries repeat as the user
 * scrolls. setData replaces the list and forces a full rebind, and each bound row loads an avatar
 * into the icon and sets the text.
 */
package com.garrilix.walk.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.walk.R
import unnamed.ImageLoader

class BaiYuanTKAdapter :
    RecyclerView.Adapter<BaiYuanTKAdapter.ViewHolder>() {
    private var rollList: List<BaiYuanListBean.RollData> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_bai_yuan_list, parent, false)
        return ViewHolder(view)
    }

    fun setData(data: List<BaiYuanListBean.RollData>) {
        this.rollList = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Guards the modulo below, because the item count stays at Integer.MAX_VALUE even when the
        // list is empty; rows bound in that state keep whatever they showed before.
        if (rollList.isEmpty()) return
        // 关键：用 position % size 实现循环显示一整屏
        val data = rollList[position % rollList.size]
        // A null avatar url is passed on as an empty string rather than skipping the load.
        ImageLoader.load(
            JlApp.instance,
            data.touxiang ?: "",
            holder.icon
        )
        holder.text.text = data.text
    }

    override fun getItemCount(): Int {
        // 关键：返回 Int 的最大值
        return Integer.MAX_VALUE
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.huo_dong_iv)
        val text: TextView = itemView.findViewById(R.id.huo_dong_tv)
    }
}
