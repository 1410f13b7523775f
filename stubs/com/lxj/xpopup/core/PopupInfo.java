// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.HashMap;
import java.util.Map;

/** Options of one popup, set by XPopup.Builder (or directly by the popup) and read when it shows. */
public class PopupInfo {
    /** Dismiss on the back key. */
    public boolean ད = true;
    /** Dismiss on a tap outside the popup's content. */
    public boolean ྈ = true;
    /** Callback: its ད(popup) sees the back key first. */
    public XPopupCallback ൔ;
    public PopupAnimation popupAnimation;
    /** Width / height of the content in px; 0 = the layout's own. */
    public int popupWidth;
    public int popupHeight;
    /** Builder switches whose meaning the stand-in does not use, kept by their names. */
    public final Map<String, Object> options = new HashMap<>();

    public PopupInfo copy() {
        PopupInfo c = new PopupInfo();
        c.ད = ད;
        c.ྈ = ྈ;
        c.ൔ = ൔ;
        c.popupAnimation = popupAnimation;
        c.popupWidth = popupWidth;
        c.popupHeight = popupHeight;
        c.options.putAll(options);
        return c;
    }
}
