// Stand-in for the GuideView library fork (com.binioter.guideview, served only from JitPack),
// under the obfuscated member names its callers use.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** A layer drawn beside the highlighted target. */
public interface Component {
    /** The layer's view. */
    View getView(LayoutInflater inflater);

    /** Anchor: 1 left of the target, 2 above, 3 right of, 4 below, 5 over it. */
    int ᤀ();

    /** Fit along the anchor side: 16 start-aligned, 32 end-aligned, 48 centred. */
    int ྈ();

    /** X offset in dp. */
    int ᝇ();

    /** Y offset in dp. */
    int ភ();
}
