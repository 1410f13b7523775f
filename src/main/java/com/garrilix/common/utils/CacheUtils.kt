/* The app's cache folders: their size in MB (as shown on the me page) and clearing them. */
package com.garrilix.common.utils

import android.content.Context
import java.io.File
import java.util.Locale

object CacheUtils {
    fun getTotalCacheSize(context: Context): String {
        val bytes = cacheDirs(context).sumOf { size(it) }
        return String.format(Locale.US, "%.2f", bytes / 1024.0 / 1024.0)
    }

    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun size(file: File): Long = if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0 else file.length()
}
