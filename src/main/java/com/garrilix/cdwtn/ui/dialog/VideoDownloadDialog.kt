/*
 * Animates video download progress in a full-screen popup: a ValueAnimator drives the stripe bar
 * and the percentage text from 0 to 100 over two seconds. When the animator ends or is cancelled,
 * finishWithResult turns targetProgress into success or failure and invokes overCallback. It then
 * either swaps to the result layout or dismisses the popup. The popup opens in the downloading
 * layout, and closeTv is the only manual way to dismiss it.
 */
package com.garrilix.cdwtn.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.widget.TextView
import com.garrilix.media.player.video.DownloadManagerProvider
import com.garrilix.common.widget.bar.StripeProgressBar
import com.garrilix.qwcd.R
import com.lxj.xpopup.impl.FullScreenPopupView

class VideoDownloadDialog : FullScreenPopupView,Interpolator{
    /**
     * Receives true when the animation stops with targetProgress at 100, and false otherwise.
     */
    private var overCallback: (Boolean) -> Unit
    private var animating = false

    private var progressAnimator: ValueAnimator? = null

    // 目标进度: 不为100或-1时, 动画在95%处暂停
    private var targetProgress = 100L

    constructor(context: Context, overCallback: (Boolean) -> Unit) : super(context) {
        this.overCallback = overCallback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_download_video
    }

    override fun onCreate() {
        super.onCreate()
        popupInfo.ད = false
        popupInfo.ྈ = false
        findViewById<StripeProgressBar>(R.id.progress).progress = 0
        findViewById<TextView>(R.id.contentTv).text="视频下载中…0%"

        findViewById<View>(R.id.resultLay).visibility=View.GONE
        findViewById<View>(R.id.downloadLay).visibility=View.VISIBLE

        DownloadManagerProvider.getDownloadManager(context)

        findViewById<View>(R.id.closeTv).setOnClickListener {
            dismiss()
        }
        startProgressAnimation()
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    private fun finishWithResult(success: Boolean) {
        // Does nothing once the popup is no longer showing, so a late animator callback neither
        // calls back nor touches views.
        if(isShow){
            overCallback(success)
            if(success){
                findViewById<View>(R.id.resultLay)?.visibility=View.VISIBLE
                findViewById<View>(R.id.downloadLay)?.visibility=View.GONE
            }else{
                dismiss()
            }
        }
    }

    private fun startProgressAnimation() {
        val contentTv  = findViewById<TextView>(R.id.contentTv)
        val progressBar = findViewById<StripeProgressBar>(R.id.progress)?: return
        progressAnimator = ValueAnimator.ofInt(0, 100)
        progressAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            progressBar.progress = value
            contentTv?.text = "视频下载中…$value%"
            // With targetProgress at, say, 50, the bar halts at 95 and waits; at 100 or -1 it runs
            // on to the end.
            if (value >= 95 && targetProgress != 100L && targetProgress != -1L) {
                progressAnimator?.pause()
            }

        }
        progressAnimator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false
                // Success is true only when targetProgress is exactly 100, so -1 or any other
                // value ends as failure.
                finishWithResult(success = targetProgress == 100L)
            }

            override fun onAnimationCancel(animation: Animator) {
                animating = false
                finishWithResult(success = targetProgress == 100L)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        progressAnimator?.setInterpolator(this)
        // Because the interpolator is the identity, the value rises linearly, about one percent
        // every 20 ms, so 95 is reached near 1900 ms.
        progressAnimator?.setDuration(2000)
        progressAnimator?.start()
    }

    /**
     * Returning the input unchanged keeps the animation linear.
     */
    override fun getInterpolation(input: Float): Float {
        return  input

    }
}
