// Stand-in for GuideView (com.binioter.guideview, JitPack only; checked: not served): a guide layer's view and placement.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** A layer drawn next to the highlighted view: its view, anchor (ភ), fit (ྈ) and x / y offsets (ᝇ, ᤀ). */
public interface Component {
    View getView(LayoutInflater inflater);

    int ភ();

    int ྈ();

    int ᝇ();

    int ᤀ();
}
