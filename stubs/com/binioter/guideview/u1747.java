// Stand-in for the GuideView library fork (com.binioter.guideview, served only from JitPack):
// the built guide, under the obfuscated member names its callers use.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide overlay: a full-size mask over the activity's content (or a given parent) with the
 * target cut out and each layer placed beside the target by its anchor, fit and offsets. A tap on
 * the target calls the listener's ད(rect, event) and then ᤀ() (and dismisses when the builder's
 * फ़(true) asks); a tap elsewhere dismisses when ᇖ(true) and calls onDismiss(). With ཇ(true) a
 * touch passes through the mask and dismisses it. ᝇ(false) removes the overlay without onDismiss().
 */
public class u1747 {
    private final GuideBuilder builder;
    private MaskView mask;

    u1747(GuideBuilder builder) {
        this.builder = builder;
    }

    /** Shows the guide over the activity's content. */
    public void Ⴏ(Activity activity) {
        ཇ(activity, activity.findViewById(android.R.id.content));
    }

    /** Shows the guide inside the given parent. */
    public void ཇ(Activity activity, ViewGroup parent) {
        if (mask != null || parent == null) {
            return;
        }
        mask = new MaskView(activity);
        mask.setTag("guide");
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : builder.components) {
            View v = c.getView(inflater);
            if (v != null) {
                mask.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                v.setTag(c);
            }
        }
        parent.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    /** Removes the overlay; with true the listener's onDismiss() runs. */
    public void ᝇ(boolean notify) {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (notify && builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    /** The overlay view while shown (null otherwise). */
    public View getView() {
        return mask;
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF target = new RectF();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        private void updateTarget() {
            target.setEmpty();
            View t = builder.target;
            if (t == null) {
                return;
            }
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationInWindow(mine);
            t.getLocationInWindow(theirs);
            float left = theirs[0] - mine[0] - builder.padding;
            float top = theirs[1] - mine[1] - builder.padding;
            target.set(left, top, left + t.getWidth() + 2 * builder.padding,
                    top + t.getHeight() + 2 * builder.padding);
        }

        @Override
        protected void onLayout(boolean changed, int l, int tp, int r, int b) {
            super.onLayout(changed, l, tp, r, b);
            updateTarget();
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (!(v.getTag() instanceof Component)) {
                    continue;
                }
                Component c = (Component) v.getTag();
                float x;
                float y;
                int w = v.getMeasuredWidth();
                int h = v.getMeasuredHeight();
                switch (c.ᤀ()) {
                    case 1:
                        x = target.left - w;
                        y = fit(c.ྈ(), target.top, target.bottom, h);
                        break;
                    case 2:
                        y = target.top - h;
                        x = fit(c.ྈ(), target.left, target.right, w);
                        break;
                    case 3:
                        x = target.right;
                        y = fit(c.ྈ(), target.top, target.bottom, h);
                        break;
                    case 4:
                        y = target.bottom;
                        x = fit(c.ྈ(), target.left, target.right, w);
                        break;
                    default:
                        x = fit(48, target.left, target.right, w);
                        y = fit(48, target.top, target.bottom, h);
                        break;
                }
                float density = getResources().getDisplayMetrics().density;
                v.setX(x + c.ᝇ() * density);
                v.setY(y + c.ភ() * density);
            }
        }

        private float fit(int fit, float start, float end, int size) {
            if (fit == 16) {
                return start;
            }
            if (fit == 32) {
                return end - size;
            }
            return (start + end - size) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            if (!builder.overlayTarget && !target.isEmpty()) {
                canvas.drawRoundRect(target, builder.corner, builder.corner, clear);
            }
            super.onDraw(canvas);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (!builder.fullingViewClickable) {
                return super.dispatchTouchEvent(event);
            }
            // ཇ(true): the touch goes on to the views under the mask, and the guide ends.
            post(() -> ᝇ(true));
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            updateTarget();
            if (target.contains(event.getX(), event.getY())) {
                if (builder.listener != null) {
                    builder.listener.ད(new RectF(target), event);
                    builder.listener.ᤀ();
                }
                if (builder.autoDismiss) {
                    ᝇ(true);
                }
            } else if (builder.outsideTouchable) {
                ᝇ(true);
            }
            return true;
        }
    }
}
