// Stand-in for GuideView (com.binioter.guideview, JitPack only; checked: not served), under the callers' names.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects a guide's target view, its look, listener and components; ད() builds the guide. */
public class GuideBuilder {
    View target;
    int alpha = 150;
    int padding;
    int corner;
    int exitAnim;
    int highlight;
    boolean outsideTouchDismiss;
    uf51 listener;
    final List<Component> components = new ArrayList<>();

    /** Hears the guide's show and dismiss (ྈ / ᤀ: the highlighted view's tap and the cover's). */
    public interface uf51 {
        void onShown();

        void onDismiss();

        default void ྈ() {
        }

        default void ᤀ() {
        }
    }

    /** The view the guide highlights. */
    public GuideBuilder ᣋ(View view) {
        target = view;
        return this;
    }

    /** The highlight's corner radius. */
    public GuideBuilder ᒗ(int value) {
        corner = value;
        return this;
    }

    /** The highlight's padding. */
    public GuideBuilder ᇇ(int value) {
        padding = value;
        return this;
    }

    /** The exit animation. */
    public GuideBuilder ភ(int animRes) {
        exitAnim = animRes;
        return this;
    }

    /** The highlight's shape. */
    public GuideBuilder ྈ(int value) {
        highlight = value;
        return this;
    }

    /** Whether a tap on the cover dismisses the guide. */
    public GuideBuilder ཇ(boolean dismiss) {
        outsideTouchDismiss = dismiss;
        return this;
    }

    /** The cover's alpha (0-255). */
    public GuideBuilder ᤀ(int value) {
        alpha = value;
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

    /** Builds the guide. */
    public Guide ད() {
        return new Guide(this);
    }
}
