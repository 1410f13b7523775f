/*
 * Where downloads go (the app's external files folder "download", else its files folder) and the
 * record of a finished one: the file is handed to the media scanner with its type.
 */
package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

object DownloadStorage {
    fun getDir(context: Context): File {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "download")
        dir.mkdirs()
        return dir
    }

    fun saveRecord(context: Context, dir: File, fileName: String, mediaType: String) {
        MediaScannerConnection.scanFile(context, arrayOf(File(dir, fileName).path), arrayOf(mediaType), null)
    }
}
