// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central.
package com.lxj.xpopup.enums;

/** How a popup enters; recorded on the popup's PopupInfo (the stand-in shows popups without animation). */
public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateFromBottom,
    TranslateFromTop,
    TranslateAlphaFromBottom
}
