package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * An interface definition for a callback to be invoked when want to add the swipe feature by
 * the user in [BaseQuickAdapter].
 *
 */
interface SwipeModuleProvider {
    /**
     * Creates the [SwipeModule] for the given adapter.
     */
    fun getSwipeModule(baseQuickAdapter: BaseQuickAdapter<*, *>) : SwipeModule
}
