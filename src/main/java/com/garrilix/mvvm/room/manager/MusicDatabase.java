/* The music database: downloads (music_download). Written in Java so that Room's processor, run by javac, builds it. */
package com.garrilix.mvvm.room.manager;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.MusicDownload;
import unnamed.MusicDownloadDao;

@Database(entities = {MusicDownload.class}, version = 1, exportSchema = false)
public abstract class MusicDatabase extends RoomDatabase {
    public abstract MusicDownloadDao getMusicDownloadDao();
}
