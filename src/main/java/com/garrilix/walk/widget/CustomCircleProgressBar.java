/*
 * The video-reward widget's ring: progress drawn as an arc of a maximum. setProgress(n) adds n
 * (the widget passes one step per watched video), setProgress(0) empties the ring; the first time
 * the ring is full the RewardProgressListener is told onTaskDone, once until it is emptied.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.RewardProgressListener;

public class CustomCircleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;
    private boolean doneReported;
    private RewardProgressListener rewardListener;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFD13B"));
    }

    public void setRewardListener(RewardProgressListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    /** 0 empties the ring; a positive step adds to it, up to the maximum. */
    public void setProgress(int step) {
        if (step <= 0) {
            progress = 0;
            doneReported = false;
        } else {
            progress = Math.min(maxProgress, progress + step);
        }
        invalidate();
        if (progress >= maxProgress && !doneReported) {
            doneReported = true;
            if (rewardListener != null) {
                rewardListener.onTaskDone();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, progressPaint);
    }
}
