/*
 * Inflates a fixed guide layout and keeps no state. The offsets are 5 and -10 dp (the guide
 * scales them), and the other two overrides return constants.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk4 : Component {

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layer_main_walk_4, null)
    }

    override fun ᝇ(): Int = 5

    override fun ភ(): Int = -10

    override fun ྈ(): Int = 32

    override fun ᤀ(): Int = 4
}
