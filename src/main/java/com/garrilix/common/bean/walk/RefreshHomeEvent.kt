/* Asks a home page (position) to reload its rows. */
package com.garrilix.common.bean.walk

class RefreshHomeEvent(val refresh: Boolean, val position: Int) {
    companion object {
        const val POSITION_HOME_MAIN = 4
    }
}
