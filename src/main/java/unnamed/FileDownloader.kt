/*
 * Downloads a URL into a local file asynchronously and reports progress, success and errors
 * through an optional DownloadCallback. download queues the HTTP call and returns this, so
 * setCallback can be chained after it. The callback field is read at each event, so a callback set
 * before the response arrives is still used. The response body is streamed into DownloadStorage's
 * directory, and once progress reaches 100 the download is recorded through
 * DownloadStorage.saveRecord.
 */
package unnamed

import android.content.Context
import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileDownloader(context: Context) {

    private var context: Context? = context

    /**
     * Every report goes through a safe call, so with no callback set the download still runs and
     * writes the file.
     */
    @set:JvmName("assignCallback")
    var callback: DownloadCallback? = null

    fun download(url: String, fileName: String): FileDownloader {
        HttpClient.request(url).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnMainThread {
                    callback?.onError()
                    Log.d("okhttpDownload", "onFailure: $e")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A refused request (e.g. a 404 page) is a failed download, not a file to write.
                if (!response.isSuccessful || response.body == null) {
                    response.close()
                    runOnMainThread { callback?.onError() }
                    return
                }
                response.body?.let { body ->
                    val mediaType = body.contentType().toString()
                    //文件大小
                    val totalSize = body.contentLength()
                    runOnMainThread {
                        Log.d("okhttpDownload", "下载网络文件返回: " + String.format("文件类型为%s，文件大小为%d", mediaType, totalSize))
                    }

                    // Without a context no directory can be resolved, so the download is reported
                    // as an error and nothing is written.
                    val context: Context = context ?: run {
                        callback?.onError()
                        return
                    }

                    val dir = DownloadStorage.getDir(context)
                    val voiceFile = File(dir, fileName)
                    // Any exception while opening the file, reading or writing lands in the catch
                    // below, which reports onError.
                    try {
                        body.byteStream().use { inputStream ->
                            FileOutputStream(voiceFile).use { fileOutputStream ->
                                //当前已下载文件的大小
                                var downloadedSize = 0
                                // Each read takes at most 102400 bytes.
                                val bufferSize = 1024 * 100
                                val bytes = ByteArray(bufferSize)
                                var len: Int
                                while (inputStream.read(bytes).also { len = it } != -1) {
                                    fileOutputStream.write(bytes, 0, len)
                                    downloadedSize += len
                                    // Integer percentage of contentLength received so far,
                                    // truncated: with a 250000-byte body, the first 102400 bytes
                                    // give 40 and the last read gives 100. 0 when the length is unknown.
                                    val progress = if (totalSize > 0) (downloadedSize * 1.0f / totalSize * 100).toInt() else 0
                                    // This runs on the thread that delivers onResponse, while the
                                    // success report and the log below go through runOnMainThread.
                                    callback?.onProgress(progress)
                                    runOnMainThread {
                                        // With a known contentLength, success and the saved record
                                        // depend only on the percentage reaching 100, that is, on
                                        // the bytes read matching contentLength.
                                        if(progress >= 100){
                                            callback?.onSuccess()
                                            DownloadStorage.saveRecord(
                                                context,
                                                dir,
                                                fileName,
                                                mediaType
                                            )
                                        }

                                        Log.d(
                                            "okhttpDownload",
                                            String.format(
                                                "文件保存在%s。已下载%d%%",
                                                voiceFile,
                                                progress
                                            )
                                        )
                                    }
                                }
                                // Without a known contentLength the end of the stream marks success.
                                if (totalSize <= 0) {
                                    runOnMainThread {
                                        callback?.onSuccess()
                                        DownloadStorage.saveRecord(context, dir, fileName, mediaType)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback?.onError()
                    }
                }
            }
        })
        return this
    }

    fun setCallback(callback: DownloadCallback?) {
        this.callback = callback
    }
}
