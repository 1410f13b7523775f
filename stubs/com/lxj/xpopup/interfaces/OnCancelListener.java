// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central.
package com.lxj.xpopup.interfaces;

/** Called when the cancel button of a confirm popup is tapped. */
public interface OnCancelListener {
    void onCancel();
}
