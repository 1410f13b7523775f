// Stand-in for the GuideView library fork (com.binioter.guideview, served only from JitPack),
// under the obfuscated member names its callers use.
package com.binioter.guideview;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects a guide's target, mask, listener and layers; ད() builds the guide (u1747). */
public class GuideBuilder {

    /** Guide listener. */
    public interface uf51 {
        /** The overlay is on screen. */
        void onShown();

        /** Spare hook: the overlay never calls it. */
        void ྈ();

        /** The target was tapped (after ད(rect, event)). */
        void ᤀ();

        /** A tap outside the target dismissed the overlay. */
        default void onDismiss() {
        }

        /** Touch on the target: its rectangle on screen and the event. */
        default void ད(RectF target, MotionEvent event) {
        }
    }

    View target;
    int alpha = 150;
    int corner;
    int padding;
    boolean outsideTouchable = true;
    boolean overlayTarget;
    boolean autoDismiss;
    boolean fullingViewClickable;
    int exitAnim;
    uf51 listener;
    final List<Component> components = new ArrayList<>();

    /** The view to highlight. */
    public GuideBuilder ᣋ(View view) {
        target = view;
        return this;
    }

    /** Mask alpha, 0–255. */
    public GuideBuilder ྈ(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the highlight, px. */
    public GuideBuilder ᒗ(int corner) {
        this.corner = corner;
        return this;
    }

    /** Padding around the highlight, px. */
    public GuideBuilder ᇇ(int padding) {
        this.padding = padding;
        return this;
    }

    /** Whether a tap outside the target dismisses the overlay. */
    public GuideBuilder ᇖ(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /** Whether the target stays under the mask (no cut-out). */
    public GuideBuilder ᝇ(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** Whether a tap on the target dismisses the overlay by itself. */
    public GuideBuilder फ़(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** Whether the whole mask passes taps through. */
    public GuideBuilder ཇ(boolean clickable) {
        this.fullingViewClickable = clickable;
        return this;
    }

    /** Exit animation resource. */
    public GuideBuilder ភ(int animRes) {
        this.exitAnim = animRes;
        return this;
    }

    public GuideBuilder Ⴏ(uf51 listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder ᤀ(Component component) {
        components.add(component);
        return this;
    }

    /** Builds the guide; show it with Ⴏ(activity). */
    public u1747 ད() {
        return new u1747(this);
    }
}
