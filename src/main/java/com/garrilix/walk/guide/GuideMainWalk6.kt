/*
 * Inflates a fixed guide layout and returns it, also keeping it in layerView so callers can reach
 * it later.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk6 : Component {

    /**
     * Null until getView has run.
     */
    var layerView: View? = null
        private set

    override fun getView(inflater: LayoutInflater): View {
        layerView = inflater.inflate(R.layout.layer_main_walk_6, null)
        return layerView as View
    }

    override fun ᝇ(): Int = 20

    override fun ភ(): Int = 15

    override fun ྈ(): Int = 16

    override fun ᤀ(): Int = 1
}
