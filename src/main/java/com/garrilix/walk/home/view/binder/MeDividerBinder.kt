/* A divider row of the walk home list (home_me_divider_layout). */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

class MeDividerBinder : ItemViewBinder<HomeMeDivider, MeDividerBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.home_me_divider_layout, parent, false))

    override fun onBindViewHolder(holder: Holder, item: HomeMeDivider) {}

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
