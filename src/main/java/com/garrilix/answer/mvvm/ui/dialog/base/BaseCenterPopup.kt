/*
 * A centred popup that can play a reward video (its reward posts AnswerHomeSignInEvent with the
 * video's placement) and show an express ad under its content.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.event.AnswerHomeSignInEvent
import org.greenrobot.eventbus.EventBus

open class BaseCenterPopup(private val host: Activity) : BaseCenterPopupView(host) {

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
        if (container == null || !param.show) return
        ExpressAdPresenter.getInstance(host).showAd(host, 0)
    }
}
