/*
 * Inflates a fixed guide layout and keeps no state. Two of the four overrides return
 * DensityUtil.dp2px results for 5f and -10f, and the other two return constants.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.DensityUtil

class GuideMainWalk4 : Component {

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layer_main_walk_4, null)
    }

    override fun ᝇ(): Int = DensityUtil.dp2px(5f)

    override fun ភ(): Int = DensityUtil.dp2px(-10f)

    override fun ྈ(): Int = 32

    override fun ᤀ(): Int = 4
}
