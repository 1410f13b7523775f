/*
 * The app's Room databases, opened on first use: the cache database (marked sounds in
 * setting_table) and the music database (downloads in music_download).
 */
package com.garrilix.mvvm.room.manager

import androidx.room.Room
import com.garrilix.common.app.JlApp

object DatabaseManager {
    val cacheDatabase: CacheDatabase by lazy {
        Room.databaseBuilder(JlApp.instance, CacheDatabase::class.java, "cache.db").build()
    }

    val musicDatabase: MusicDatabase by lazy {
        Room.databaseBuilder(JlApp.instance, MusicDatabase::class.java, "music.db").build()
    }
}
