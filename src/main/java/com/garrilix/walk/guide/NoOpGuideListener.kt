/*
 * Gives empty callbacks, so subclasses override only the GuideBuilder.uf51 events they need.
 */
package com.garrilix.walk.guide

import com.binioter.guideview.GuideBuilder

/**
 * 空实现的引导监听器基类
 */
open class NoOpGuideListener: GuideBuilder.uf51 {
    override fun onShown() {

    }

    override fun ྈ() {

    }

    override fun ᤀ() {

    }

}
