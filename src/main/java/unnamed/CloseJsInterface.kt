/* A page's way to close the dialog that shows it: the page calls close() on its JavaScript object. */
package unnamed

import android.webkit.JavascriptInterface

class CloseJsInterface(private val onClose: () -> Unit) {
    @JavascriptInterface
    fun close() = onClose()
}
