/*
 * Base of the answer part's centred popups with a bottom ad: initViews() runs once the content is
 * inflated; showAd loads the ad SDK's express ad for the slot and shows its label in the container.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import adsdk.Ad
import adsdk.AdLoadListener
import adsdk.AdLoader
import adsdk.AdSlot
import com.garrilix.common.bean.qcjb.BottomADParam
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AnswerHomeSignInEvent
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus

abstract class BaseCenterPopup(private val host: Activity) : CenterPopupView(host) {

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
                container.addView(TextView(context).apply {
                    text = "广告 ${param.title}"
                    setBackgroundColor(Color.WHITE)
                })
            }

            override fun onAdLoadFail(code: Int, message: String?) {
                container.removeAllViews()
            }
        })
    }

    /** Plays a reward video; its reward posts AnswerHomeSignInEvent with the video's placement. */
    fun showRewardVideo(param: RewardVideoParam) {
        val presenter = AdPresenter.getInstance(host)
        presenter.setListener(object : AdPresenter.AdListener {
            override fun onReward(placement: Int) {
                EventBus.getDefault().post(AnswerHomeSignInEvent(param.position))
            }
        })
        presenter.load(param.position, param.taskId ?: "", param.did ?: "")
        presenter.show(param.type, host)
    }

    fun showBottomAd(container: ViewGroup?, param: BottomADParam) {
        if (container is FrameLayout) showAd(container, param)
    }
}

/** Base of the answer part's plain centred popups: initViews() runs once the content is inflated. */
abstract class BaseCenterPopupView(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    open fun initViews() {}

    public override fun onDestroy() {
        super.onDestroy()
    }
}
