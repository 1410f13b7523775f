/*
 * Builds a withdrawal guide layer whose text depends on guidePosition. Position 0 asks the player
 * to clear idiomNeedNum levels, and any other value shows a fixed task message. The text is set
 * again on every getView call.
 */
package com.garrilix.walk.guide

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.garrilix.walk.R

/**
 * 提现功能新手引导
 */
class GuideWithdrawTip(
    targetView: View,
    private val guidePosition: Int,
    private val idiomNeedNum: Int?
) : Component {

    private var contentText: TextView? = null

    @SuppressLint("InflateParams")
    override fun getView(inflater: LayoutInflater): View {
        val layerView = inflater.inflate(R.layout.layer_main_walk_7, null)
        contentText = layerView.findViewById(R.id.tv_guide_content)
        // A null idiomNeedNum is interpolated as the text null. For example, position 0 with 5
        // gives 玩5关解锁提现资格.
        contentText?.text = if (guidePosition == 0) {
            "玩${idiomNeedNum}关解锁提现资格"
        } else {
            "完成任务即可解锁提现"
        }
        return layerView
    }

    override fun ភ(): Int = -15

    override fun ྈ(): Int = 48

    override fun ᝇ(): Int = 0

    override fun ᤀ(): Int = 4

}
