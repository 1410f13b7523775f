/*
 * Builds ExoPlayer data sources that serve media from a disk cache and fall back to the network.
 * The upstream factory is built once in init. Each createDataSource call then wraps a fresh
 * upstream source in a CacheDataSource, which reads cached spans from files and writes fetched
 * bytes back. The companion keeps two process-wide SimpleCache singletons, one for playback and
 * one for downloads, behind the same companion lock. A getter returns null while its folder is
 * held by another cache instance.
 */
package com.garrilix.media.player.video

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.garrilix.qwcd.R
import java.io.File

/**
 * 视频缓存配置
 */
class CacheDataSourceFactory(
        private val context: Context,
        private val maxCacheSize: Long = 1024 * 1024 * 1024,//视频最大缓存空间(1G)
        private val maxFileSize: Long = 1024 * 1024 * 120,//视频单个文件最大值(120M)
        private val cache: Cache? = getOrCreateExoCache(context,null),
        private val userAgentString:String = context.getString(R.string.app_name)) :
        DataSource.Factory {

    /**
     * Built once and reused, so every source from this factory shares one bandwidth meter and user
     * agent.
     */
    private val upstreamFactory: DefaultDataSourceFactory


    init {
        val userAgent = Util.getUserAgent(context, userAgentString)
        val bandwidthMeter: DefaultBandwidthMeter =
            DefaultBandwidthMeter.Builder(context).build()
        upstreamFactory = DefaultDataSourceFactory(context, bandwidthMeter,
                DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        )
    }

    override fun createDataSource(): DataSource {
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)
        // The cache argument defaults to the shared exo cache, which is null when its folder was
        // locked. Only then is one process-wide SimpleCache used under cacheDir/media, built on
        // first need and bounded to maxCacheSize by the least-recently-used evictor.
        val mCache = cache ?: getOrCreateMediaCache(context, cacheEvictor)

        return CacheDataSource(
                mCache,
                upstreamFactory.createDataSource(),
                FileDataSource(),
                CacheDataSink(mCache, maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null
        )
    }

    companion object {
        private var exoCache: Cache? = null
        private var downloadCache: Cache? = null
        private var mediaCache: Cache? = null

        @Synchronized
        private fun getOrCreateMediaCache(context: Context, evictor: LeastRecentlyUsedCacheEvictor): Cache {
            return mediaCache ?: SimpleCache(File(context.cacheDir, "media"), evictor).also { mediaCache = it }
        }

        @Synchronized
        fun getOrCreateDownloadCache(
                context: Context
        ): Cache? {
            val dataDirectory = context.dataDir.absolutePath

            if (downloadCache == null) {
                val downloadContentDirectory = dataDirectory + File.separator + "download_exo"
                // SimpleCache permits one instance per folder, so a locked folder leaves
                // downloadCache null and the caller receives null.
                if (!SimpleCache.isCacheFolderLocked(File(downloadContentDirectory))) {
                    downloadCache = SimpleCache(
                            File(downloadContentDirectory),
                            LeastRecentlyUsedCacheEvictor((1024 * 1024 * 1024).toLong()),
                            ExoDatabaseProvider(context)
                    )
                }
            }
            return downloadCache
        }

        @Synchronized
        fun getOrCreateExoCache(
                context: Context,
                cacheDir: File? = null,
        ): Cache? {

            // cacheDir only matters until exoCache exists; after that the first cache is returned
            // whatever directory is passed.
            var baseDir = context.cacheDir.absolutePath
            if (cacheDir != null) {
                baseDir = cacheDir.absolutePath
            }

            if (exoCache == null) {
                val downloadContentDirectory = baseDir + File.separator + "exo"
                if (!SimpleCache.isCacheFolderLocked(File(downloadContentDirectory))) {
                    exoCache = SimpleCache(
                        File(downloadContentDirectory),
                        LeastRecentlyUsedCacheEvictor((1024 * 1024 * 1024).toLong()),
                        ExoDatabaseProvider(context)
                    )
                }
            }
            return exoCache
        }
    }


}
