/*
 * agree is ignored: either answer runs loadPageData(2) through fragment.runAfterAd.
 */
package com.garrilix.walk.home.fragment

class RtaDialogHandler(private val fragment: NewHomeStepFragment) : (Boolean) -> Unit {
    override fun invoke(agree: Boolean) {
        fragment.runAfterAd {
            fragment.loadPageData(2)
        }
    }
}
