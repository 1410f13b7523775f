/* The popup callback type the ring dialog names: XPopup's XPopupCallback. */
package unnamed

typealias u1596 = com.lxj.xpopup.interfaces.XPopupCallback
