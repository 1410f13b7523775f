/*
 * Type 1 sends base request "3" with a RandomTxResultCallback. Any other value shows the home
 * guide 500 ms later, or never if the fragment has no view.
 */
package com.garrilix.walk.home.fragment

class RandomTxDialogHandler(private val fragment: NewHomeStepFragment) : (Int) -> Unit {
    override fun invoke(type: Int) {
        if (type == 1) {
            fragment.homePresenter?.loadBaseRequest("3",
                RandomTxResultCallback(fragment)
            )
        } else {
            fragment.view?.postDelayed({
                fragment.showHomeGuide()
            }, 500)

        }
    }
}
