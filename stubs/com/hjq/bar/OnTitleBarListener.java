// Stand-in for TitleBar (com.hjq.bar), not served on Maven Central.
package com.hjq.bar;

/**
 * Taps on a TitleBar. onLeftClick's default calls ᤀ and onRightClick's default calls ད, so a
 * listener may override either name of each.
 */
public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
        ᤀ(titleBar);
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
        ད(titleBar);
    }

    /** Left (back) tap. */
    default void ᤀ(TitleBar titleBar) {
    }

    /** Right tap. */
    default void ད(TitleBar titleBar) {
    }
}
