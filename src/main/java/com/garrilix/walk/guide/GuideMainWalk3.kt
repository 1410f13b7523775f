/*
 * Shows a bitmap copy of targetView inside a guide layer and passes taps on that copy to the
 * callback from setCallback, which does nothing until one is set. The copy is taken before the
 * next draw, once targetView is laid out again, because drawToBitmap needs a view that has been
 * laid out since it was attached.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk3(private val targetView: View) : Component {

    private var contentImage: ImageView? = null
    private var callback: () -> Unit = {}

    override fun getView(inflater: LayoutInflater): View {
        val layerView = inflater.inflate(R.layout.layer_main_walk_3, null)
        contentImage = layerView.findViewById(R.id.guide_content_3)
        targetView.requestLayout()
        targetView.doOnPreDraw { snapshotTarget() }
        contentImage?.setOnClickListener {
            callback()
        }
        return layerView
    }

    // 将目标视图绘制成图片显示在引导层上，随后隐藏原视图
    private fun snapshotTarget() {
        contentImage?.let { iv ->
            targetView.visibility = View.VISIBLE
            val bitmap = targetView.drawToBitmap()
            iv.setImageBitmap(bitmap)
            // INVISIBLE hides the original but keeps its layout space, so the copy lines up with
            // it.
            targetView.visibility = View.INVISIBLE
        }
    }

    fun setCallback(function: () -> Unit) {
        callback = function
    }

    override fun ᝇ(): Int = -62
    override fun ភ(): Int = 0
    override fun ྈ(): Int = 16
    override fun ᤀ(): Int = 3
}
