/*
 * Feeds a ViewPager2 with fragments made by the creator lambda, one per item. The items list and
 * the itemIds list run in parallel, each id being the item's hashCode, so equal items share an id.
 * containsItem accepts only ids whose fragment was created, which lets FragmentStateAdapter keep
 * or drop saved fragments by id.
 */
package com.garrilix.cdwtn.ui.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

class VideoListFragmentAdapter<T>(
    fragment: Fragment,
    private var creator: (position: Int, item: T) -> Fragment
) : FragmentStateAdapter(fragment) {

    private val items = ArrayList<T>()
    /**
     * Built from items while items is still empty, so it starts empty and is filled only by
     * addData.
     */
    private var itemIds: MutableList<Long> = items.map { it.hashCode().toLong() }.toMutableList()

    override fun containsItem(itemId: Long): Boolean {
        return itemId in createdItemIds
    }

    private val createdItemIds = HashSet<Long>()

    override fun createFragment(position: Int): Fragment {
        // The id is recorded here so containsItem reports it from then on.
        val itemId = itemIds[position]
        createdItemIds.add(itemId)
        val item = items[position]
        return creator(position, item)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    fun setData(data: List<T>) {
        val oldCount = itemCount
        items.clear()
        itemIds.clear()
        notifyItemRangeRemoved(0, oldCount)
        addData(data)
    }

    fun addData(data: List<T>) {
        val curItemCount = itemCount
        items.addAll(data)
        itemIds.addAll(data.map { it.hashCode().toLong() })
        // Only the appended range, starting at the old count, is announced as inserted; with 3 old
        // items and 2 new ones this covers positions 3 and 4.
        notifyItemRangeInserted(curItemCount, data.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // With no item animator, page changes apply without animation.
        recyclerView.itemAnimator = null
    }

}
