/* What a JLWebView reports while it loads a page. */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface WebLoadingListener {
    fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?)
    fun onPageFinished(webView: WebView?, url: String?)
    fun onProgressChanged(view: WebView?, progress: Int)
    /**
     * These two have empty bodies and may be skipped; the other five callbacks must be
     * implemented.
     */
    fun onReceivedTitle(view: WebView?, title: String?) {}
    fun onLoadResource(view: WebView?, url: String?) {}
    /**
     * An HTTP error status comes here, while a load that fails outright goes to onReceivedError.
     */
    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?)
    fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
}
