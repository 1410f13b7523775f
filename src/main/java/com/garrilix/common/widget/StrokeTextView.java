/* A text view whose text has an outline of the stroke colour. */
package com.garrilix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    private int strokeColor;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * invalidate makes the new outline show on the next draw.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A colour of 0 (transparent) turns the outline off; any other value draws the text twice.
        if (strokeColor != 0) {
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            // The first pass draws the outline in strokeColor with a 3 px stroke; fill style and
            // the original colour are then restored so the second super.onDraw fills the text over
            // it.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }
        super.onDraw(canvas);
    }
}
