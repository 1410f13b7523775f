/*
 * Replaces a run of text with a fixed-width rounded box in bgColor and draws the text over it in
 * textColor. getSize reserves width plus one gap on each side, and draw fills the box from x+gap
 * to x+gap+width, inset 1dp at top and bottom.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

class RoundBackgroundSpan(
    @ColorInt private val bgColor: Int = Color.parseColor("#FC603F"),
    private val bgRadius: Float =DensityUtil2.dpToPx(2),
    @ColorInt private val textColor: Int = Color.WHITE,
    private val width:Float=DensityUtil2.dpToPx(12),
    private val gap:Float=DensityUtil2.dpToPx(2),
) : ReplacementSpan() {


    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The paint is shared with the surrounding text, so its color is saved here and restored
        // after drawing.
        val mTextColor = paint.color
        paint.color = bgColor
        //绘制矩形背景
        val rect = RectF(gap+x, top+DensityUtil2.dpToPx(1), width+x+gap, bottom-DensityUtil2.dpToPx(1))
        canvas.drawRoundRect(
            rect, bgRadius,
            bgRadius, paint
        )
        paint.color = textColor
        //写上汉字
        canvas.drawText(text.toString(), start, end, x +width*0.38f, y.toFloat(), paint)
        paint.color = mTextColor
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return (width+gap*2).toInt()
    }
}
