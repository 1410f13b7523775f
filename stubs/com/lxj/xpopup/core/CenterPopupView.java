// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/** A popup whose content sits in the centre of the window (popup width/height if given). */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
