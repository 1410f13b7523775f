// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** A popup whose content sits at the bottom of the window, full width unless a width is given. */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup.LayoutParams inflated) {
        FrameLayout.LayoutParams lp = super.contentLayoutParams(inflated);
        if (getPopupWidth() <= 0 && popupInfo.popupWidth <= 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return lp;
    }
}
