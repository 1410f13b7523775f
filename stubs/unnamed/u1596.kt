// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central: its popup callback under the obfuscated name the app's code uses.
package unnamed

import com.lxj.xpopup.interfaces.XPopupCallback

/** The popup callback (PopupInfo.ൔ), named as the app's code names it. */
typealias u1596 = XPopupCallback
