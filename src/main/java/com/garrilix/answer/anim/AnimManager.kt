/*
 * A fly-in animation: a copy of the image view's picture flies from the target view to the image
 * view over the activity's content for the duration; the listener hears the start and the end
 * (onAnimEnd always ends a play). stop() ends the plays still flying.
 */
package com.garrilix.answer.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Each play() adds its own flyer view and animator, so several plays can overlap. running holds
 * the animators of plays that have started and not yet ended, and stop() works through that list.
 */
class AnimManager private constructor(private val builder: Builder) {
    private val running = ArrayList<ValueAnimator>()

    /**
     * BIG gives a 48 dp flyer and SMALL a 24 dp one; SMALL is the builder default.
     */
    enum class AnimModule { SMALL, BIG }

    interface AnimListener {
        fun onAnimStart(animManager: AnimManager?)

        fun onAnimEnd(animManager: AnimManager?)
    }

    /**
     * Does nothing when no activity was set or it has no content view. The start and end points
     * are read once, from the window locations of the target and the image, so views that move
     * during the flight don't change the path. An unset target or image leaves its point at 0,0.
     */
    fun play() {
        val activity = builder.activity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val from = IntArray(2).also { builder.target?.getLocationInWindow(it) }
        val to = IntArray(2).also { builder.image?.getLocationInWindow(it) }
        val size = if (builder.module == AnimModule.BIG) 48 else 24
        // Converts dp to pixels: BIG on a screen with density 2.0 gives 48 * 2.0 = 96 px square.
        val px = (size * activity.resources.displayMetrics.density).toInt()
        val flyer = ImageView(activity)
        (builder.image as? ImageView)?.drawable?.constantState?.newDrawable()?.let { flyer.setImageDrawable(it) }
        content.addView(flyer, FrameLayout.LayoutParams(px, px))
        flyer.tag = builder.tag
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(builder.duration)
        // Moves linearly by the animated value. Halfway (f = 0.5) from x 100 to x 300 puts the
        // flyer at 100 + 200 * 0.5 = 200.
        animator.addUpdateListener {
            val f = it.animatedValue as Float
            flyer.x = from[0] + (to[0] - from[0]) * f
            flyer.y = from[1] + (to[1] - from[1]) * f
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // Ensures the flyer is removed, and onAnimEnd heard, at most once per play, even if
            // the end callback fires again.
            private var ended = false
            override fun onAnimationEnd(animation: Animator) {
                if (ended) return
                ended = true
                content.removeView(flyer)
                running.remove(animator)
                builder.listener?.onAnimEnd(this@AnimManager)
            }
        })
        // Tracked so that stop() can reach it; the end callback takes it out again.
        running.add(animator)
        builder.listener?.onAnimStart(this)
        animator.start()
    }

    fun stop() {
        // Iterates a copy because each end() runs the end callback, which removes that animator
        // from running. Ending jumps the flyer to its end point, removes it and calls onAnimEnd.
        ArrayList(running).forEach { it.end() }
    }

    class Builder {
        internal var activity: Activity? = null
        internal var module = AnimModule.SMALL
        internal var target: View? = null
        internal var image: View? = null
        internal var listener: AnimListener? = null
        internal var tag: String = ""
        /**
         * The default flight time is 1000 ms. The Int overload of setDuration widens its value
         * into this same Long field.
         */
        internal var duration = 1000L

        fun setActivity(activity: Activity) = apply { this.activity = activity }

        fun setModule(module: AnimModule) = apply { this.module = module }

        fun setTarget(target: View) = apply { this.target = target }

        fun setImage(image: View) = apply { this.image = image }

        fun setListener(listener: AnimListener) = apply { this.listener = listener }

        fun setTag(tag: String) = apply { this.tag = tag }

        fun setDuration(duration: Long) = apply { this.duration = duration }

        fun setDuration(duration: Int) = apply { this.duration = duration.toLong() }

        /**
         * The manager keeps this builder and reads its fields at each play(), so changing the
         * builder after build() affects later plays.
         */
        fun build() = AnimManager(this)
    }
}
