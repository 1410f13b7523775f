package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * An interface definition for a callback to be invoked when want to add the draggable feature by
 * the user in [BaseQuickAdapter].
 *
 */
interface DraggableModuleProvider {
    /**
     * Creates the [DraggableModule] for the given adapter.
     */
    fun getDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): DraggableModule
}
