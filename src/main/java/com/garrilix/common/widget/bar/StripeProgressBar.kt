/* A horizontal progress bar (0..100) drawn as a filled stripe over a light track. */
package com.garrilix.common.widget.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class StripeProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val track = Paint().apply { color = Color.parseColor("#E6E6E6") }
    private val bar = Paint().apply { color = Color.parseColor("#FF4343") }

    /**
     * Values outside 0..100 are clamped, e.g. 150 becomes 100 and -5 becomes 0; each set redraws.
     */
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), track)
        // The stripe ends at width * progress / 100 as a float, e.g. width 300 at progress 40
        // fills 0..120 px over the full track.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), bar)
    }
}
