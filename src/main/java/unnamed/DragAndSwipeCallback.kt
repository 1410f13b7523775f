/*
 * Declares the drag, swipe and move hooks for RecyclerView items, most of them taking the affected
 * ViewHolder. Because every body throws NullPointerException, a subclass must override each open
 * hook that will be called.
 */
package unnamed

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Stub callback: every member throws when called.
 */
open class DragAndSwipeCallback {

    /**
     * The item's drag status changed listener
     * @param viewHolder viewHolder
     */
    open fun onItemDragStart(viewHolder: RecyclerView.ViewHolder) { throw NullPointerException() }
    open fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder) { throw NullPointerException() }

    open fun onItemSwiped(viewHolder: RecyclerView.ViewHolder) { throw NullPointerException() }
    open fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder) { throw NullPointerException() }
    open fun onItemSwipeEnd(viewHolder: RecyclerView.ViewHolder) { throw NullPointerException() }
    /**
     * Unlike the other hooks, this one takes two holders, from and to.
     */
    open fun onItemMove(from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) { throw NullPointerException() }
    open fun isLongPressDragEnabled(): Boolean { throw NullPointerException() }
    /**
     * isItemDragEnabled, isItemSwipeEnabled, startDrag and attachToRecyclerView are not open. No
     * subclass can replace them, so any call to them throws.
     */
    fun isItemDragEnabled(): Boolean { throw NullPointerException() }
    fun isItemSwipeEnabled(): Boolean { throw NullPointerException() }

    fun startDrag(holder: BaseViewHolder) { throw NullPointerException() }
    fun attachToRecyclerView(mRecyclerView: RecyclerView) { throw NullPointerException() }

    /**
     * The canvas and holder are nullable here, so an override must handle null for both.
     */
    open fun onChildDraw(
        c: Canvas?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float,
        isCurrentlyActive: Boolean
    ) {
        throw NullPointerException()
    }
}
