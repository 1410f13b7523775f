// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Callback a popup's PopupInfo may carry (field {@code ൔ}).
 * Only {@code ད} is called by the stand-in: on the back key, before the popup's own handling;
 * returning true means the callback handled it. The others are no-op hooks kept for the callers.
 */
public interface XPopupCallback {
    default void ᤀ(BasePopupView popupView) {}

    default void Ꮼ(BasePopupView popupView) {}

    default void ᇇ(BasePopupView popupView) {}

    default void ྈ(BasePopupView popupView) {}

    default void ᇖ(BasePopupView popupView) {}

    default void ᝇ(BasePopupView popupView, int offset, float progress, boolean isScrollUp) {}

    default void ភ(BasePopupView popupView) {}

    /** Back key pressed while the popup shows; true = handled, the popup does nothing more. */
    default boolean ད(BasePopupView popupView) {
        return false;
    }

    default void ᒗ(BasePopupView popupView, int screenY) {}
}
