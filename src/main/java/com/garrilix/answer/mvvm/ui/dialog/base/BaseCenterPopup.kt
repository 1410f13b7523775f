/*
 * Base of the answer part's centred popups with a bottom ad: initViews() runs once the content is
 * inflated; showAd loads the ad SDK's express ad for the slot and shows its label in the container.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import adsdk.Ad
import adsdk.AdLoadListener
import adsdk.AdLoader
import adsdk.AdSlot
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

abstract class BaseCenterPopup(activity: Activity) : CenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    open fun initViews() {}

    fun showAd(container: FrameLayout, param: BottomADParam) {
        if (!param.show) return
        AdLoader.load(AdSlot(param.slot.ifEmpty { "answer_popup_bottom" }, 0, AdSlot.KIND_EXPRESS), object : AdLoadListener {
            override fun onAdLoaded(ad: Ad) {
                container.removeAllViews()
                container.addView(TextView(context).apply { text = "广告 ${param.title}" })
            }

            override fun onAdLoadFail(code: Int, message: String?) {
                container.removeAllViews()
            }
        })
    }
}

/** Base of the answer part's plain centred popups: initViews() runs once the content is inflated. */
abstract class BaseCenterPopupView(activity: Activity) : CenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    open fun initViews() {}

    public override fun onDestroy() {
        super.onDestroy()
    }
}
