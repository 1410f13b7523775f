/*
 * A floating picture over a page (the home list's floating red packet): start() shows it bobbing
 * up and down, stop() hides it. attach/bindActivity give it its page, setAnchor the margin in dp
 * it keeps from the page's right edge.
 */
package com.garrilix.walk.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

public class FloatingWidget extends AppCompatImageView {
    /**
     * Created on the first start() and reused; init, stop and detaching from the window cancel it.
     */
    private ObjectAnimator floatAnimator;
    private Activity activity;
    /**
     * Kept in dp; the margin in pixels is dp times density, so 16 dp at density 3 gives 48 px.
     */
    private int anchorDp;

    public FloatingWidget(Context context) {
        this(context, null);
    }

    public FloatingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the widget back to its resting state (not moving, no offset). */
    public void init() {
        if (floatAnimator != null) {
            floatAnimator.cancel();
        }
        // Cancelling leaves translationY wherever the cycle stood, so it is set back to 0 here.
        setTranslationY(0);
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void bindActivity(Activity activity) {
        attach(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setAnchor(int anchorDp) {
        this.anchorDp = anchorDp;
        // Layout params are null until the view has a parent or params, so before that only
        // anchorDp is stored and no margin changes.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.rightMargin = (int) (anchorDp * getResources().getDisplayMetrics().density);
            // Setting the params again is what makes the new right margin take effect in the next
            // layout.
            setLayoutParams(params);
        }
    }

    public int getAnchor() {
        return anchorDp;
    }

    public void start() {
        setVisibility(VISIBLE);
        if (floatAnimator == null) {
            // The lift is 8 dp, so at density 2 the picture rises 16 px and comes back within each
            // 1600 ms cycle, repeating without end.
            float lift = 8 * getResources().getDisplayMetrics().density;
            floatAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -lift, 0);
            floatAnimator.setDuration(1600);
            floatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Checking isStarted keeps repeated start() calls from restarting the bob mid-cycle.
        if (!floatAnimator.isStarted()) {
            floatAnimator.start();
        }
    }

    public void stop() {
        if (floatAnimator != null) {
            floatAnimator.cancel();
        }
        // The offset where the animation stopped stays, but a later start() runs the keyframes
        // again from 0.
        setVisibility(GONE);
    }

    /**
     * Only VISIBLE starts the widget; INVISIBLE and GONE both go through stop() and end as GONE.
     */
    public void setWidgetVisibility(int visibility) {
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    public boolean isRunning() {
        return floatAnimator != null && floatAnimator.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator keeps running and holds the view, so it is cancelled when the view
        // leaves the window.
        if (floatAnimator != null) {
            floatAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
