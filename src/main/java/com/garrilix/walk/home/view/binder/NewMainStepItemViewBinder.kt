/*
 * Header of the walk home list. lmkTaskIndex is the header tile (0 left-top, 1 right-top,
 * 2 left-bottom) that holds the red-packet task, -1 while none does; the red-packet guide reads it.
 */
package com.garrilix.walk.home.view.binder

class NewMainStepItemViewBinder {
    companion object {
        @JvmStatic
        var lmkTaskIndex: Int = -1

        @JvmStatic
        fun lmkTaskIndex(): Int = lmkTaskIndex
    }
}
