/* A one-line task row of the walk home list: title and gold; a tap opens the task's url. */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.walk.R
import com.garrilix.walk.utils.UrlRouter
import me.drakeet.multitype.ItemViewBinder

/**
 * Renders NewHomeSingleTask items; unlike the Java binders, it reads the fields straight off the
 * item, with no inner data object.
 */
class SingleTaskBinder : ItemViewBinder<NewHomeSingleTask, SingleTaskBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.new_home_single_task_layout, parent, false))

    override fun onBindViewHolder(holder: Holder, item: NewHomeSingleTask) {
        holder.title.text = item.title
        // A null gold is shown as "+0"; otherwise the value follows the plus sign as given, so
        // gold 50 reads "+50".
        holder.gold.text = "+${item.gold ?: "0"}"
        // Set on every bind so a recycled holder routes to this item's url; UrlRouter returns
        // without doing anything when the url is empty.
        holder.itemView.setOnClickListener { UrlRouter.open(it.context, item.url, item.title) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.singleTaskTitle)
        val gold: TextView = view.findViewById(R.id.singleTaskGold)
    }
}
