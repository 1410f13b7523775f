/*
 * The cache database: marked sounds (setting_table), battery readings (battery) and home-page cache
 * (home_cache). Written in Java so that Room's processor, run by javac, builds it.
 */
package com.garrilix.mvvm.room.manager;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.BatteryDao;
import unnamed.BatteryEntity;
import unnamed.HomeCache;
import unnamed.HomeCacheDao;
import unnamed.SettingEntity;
import unnamed.SoundCacheDao;

@Database(entities = {SettingEntity.class, BatteryEntity.class, HomeCache.class}, version = 1, exportSchema = false)
public abstract class CacheDatabase extends RoomDatabase {
    public abstract SoundCacheDao getSoundCacheDao();

    public abstract BatteryDao getBatteryDao();

    public abstract HomeCacheDao getHomeCacheDao();
}
