/*
 * Places the music bar into an activity's content view with a fade-in and removes it when that
 * activity is destroyed. Each instance registers its own ActivityLifecycleDispatcher with the
 * application to receive destroy events. The activity is held only weakly, and GlobalMusicPlayer
 * can replace it through activityRef, so adding and removing the bar always target the latest
 * tracked activity.
 */
package com.garrilix.cdwtn.player.music

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.doOnLayout
import com.garrilix.qwcd.R
import java.lang.ref.WeakReference

class MusicBarOverlay(activity: Activity) :
    ActivityLifecycleDispatcher.ActivityEventListener {

    /**
     * GlobalMusicPlayer reassigns this when a newer activity attaches; every lookup goes through
     * get(), which may return null.
     */
    var activityRef: WeakReference<Activity>

    /**
     * Kotlin runs initialisers in declaration order, so this block runs before attachedViews
     * exists and must not touch that list.
     */
    init {
        activity.applicationContext
        activityRef = WeakReference<Activity>(activity)
        val activityLifecycleDispatcher: ActivityLifecycleDispatcher =
            ActivityLifecycleDispatcher()
        activityLifecycleDispatcher.register(activity.application)
        activityLifecycleDispatcher.setCallback(this)
    }

    /**
     * May hold the same View more than once, since the bar is added again after each removal; the
     * removal loop skips entries that have no parent.
     */
    private val attachedViews: MutableList<View> = ArrayList()

    fun attachView(barView: View, animate: Boolean) {
        // If the activity is gone, the view is neither added nor recorded, and no fade listener is
        // installed.
        val container = getContentView() ?: return

        // 附加到窗口后做一次淡入动画
        if (animate) {
            barView.alpha = 1.0f
            barView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself on the first attach, so the fade plays once per
                    // attachView call.
                    barView.removeOnAttachStateChangeListener(this)
                    val animation = AlphaAnimation(0.0f, 1.0f)
                    animation.duration = 1000L
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation) {
                            barView.alpha = 1.0f
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }

                        override fun onAnimationStart(animation: Animation) {
                        }
                    })
                    barView.startAnimation(animation)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    barView.clearAnimation()
                }
            })
        }

        // On the home screen the bar stands above the bottom tab bar, which stays tappable.
        container.findViewById<View>(R.id.llHomeTabs)?.doOnLayout { tabs ->
            (barView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = tabs.height
            barView.requestLayout()
        }
        container.addView(barView)
        attachedViews.add(barView)
    }

    // 获取 Activity 的内容根布局
    private fun getContentView(): ViewGroup? {
        val activity = activityRef.get() ?: return null
        val window = activity.window ?: return null
        val decor: View = window.decorView ?: return null
        return decor.findViewById(android.R.id.content)
    }

    override fun onActivityResumed2(activity: Activity) {
    }

    override fun onActivityDestroyed2(activity: Activity) {
        // Destruction of any other activity is ignored, so only the tracked activity loses the
        // bar.
        if (activity == activityRef.get()) {
            val container = getContentView() ?: return
            for (v in attachedViews) {
                if (v.parent != null) {
                    container.removeView(v)
                }
            }
        }
    }
}
