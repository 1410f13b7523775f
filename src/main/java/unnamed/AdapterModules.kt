/* The adapter modules the module providers hand out: BRVAH's drag module, which also swipes. */
package unnamed

import com.chad.library.adapter.base.module.BaseDraggableModule

typealias DraggableModule = BaseDraggableModule

typealias SwipeModule = BaseDraggableModule
