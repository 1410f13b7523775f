/*
 * A shared no-op () -> Unit for places that need a callback but no action.
 */
package com.garrilix.walk.home.fragment

object RtaDialogEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
