/* The cache database: marked sounds (setting_table). Written in Java so that Room's processor, run by javac, builds it. */
package com.garrilix.mvvm.room.manager;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.SettingEntity;
import unnamed.SoundCacheDao;

@Database(entities = {SettingEntity.class}, version = 1, exportSchema = false)
public abstract class CacheDatabase extends RoomDatabase {
    public abstract SoundCacheDao getSoundCacheDao();
}
