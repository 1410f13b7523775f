// Stand-in for TitleBar (com.hjq.bar), not served on Maven Central.
package com.hjq.bar;

/** Left-view (back) tap listener set through TitleBar.फ़(uf51). */
public interface uf51 {
    void ᤀ(TitleBar titleBar);
}
