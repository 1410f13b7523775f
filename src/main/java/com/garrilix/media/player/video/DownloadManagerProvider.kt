/*
 * Lazily builds one DownloadManager for the process, storing downloads in the shared download
 * cache and fetching them over HTTP with the app's user agent.
 */
package com.garrilix.media.player.video

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.garrilix.qwcd.R
import java.util.concurrent.Executor

object DownloadManagerProvider {
    private var downloadManager: DownloadManager? = null

    private fun directExecutor(runnable: Runnable) {
        runnable.run()
    }

    fun getDownloadManager(
        context: Context,
        userAgentString: String = context.getString(R.string.app_name),
    ): DownloadManager  {
        // Only the application context is kept. Later calls return the first instance and ignore
        // their arguments.
        val applicationContext = context.applicationContext

        if (downloadManager == null) {
            val databaseProvider = ExoDatabaseProvider(applicationContext)


            val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(applicationContext,userAgentString))

            // The cache's !! throws NullPointerException when the download folder is locked and no
            // cache exists. The executor runs each task directly on the calling thread.
            downloadManager = DownloadManager(
                applicationContext, databaseProvider,
                CacheDataSourceFactory.getOrCreateDownloadCache(applicationContext)!!,
                dataSourceFactory!!,
                Executor { directExecutor(it) })
            // Downloads run one at a time.
            downloadManager!!.maxParallelDownloads = 1
        }
        return downloadManager!!
    }


}
