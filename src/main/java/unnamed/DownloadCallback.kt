/*
 * Reports a download's success or failure; progress reporting is optional and does nothing by
 * default.
 */
package unnamed

interface DownloadCallback {
    fun onSuccess()
    fun onError()
    fun onProgress(progress: Int) {}
}
