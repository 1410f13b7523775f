// Stand-in for TitleBar (com.hjq.bar), not served on Maven Central.
package com.hjq.bar;

/** Taps on a TitleBar's left (back) view, title and right view. */
public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
