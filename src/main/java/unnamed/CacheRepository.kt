/*
 * Persists sound and video entries as Base64-serialized rows keyed by their URL and reads them
 * back. Downloads go through one DAO with a type code, 1 for sounds and 2 for videos. Marked
 * sounds go through a second DAO whose rows carry a bit-flag set. The save methods look up the key
 * first and then insert or update, so each URL keeps one row per DAO.
 */
package unnamed

import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.room.manager.DatabaseManager

object CacheRepository {
    val instance: CacheRepository get() = this

    private val soundCacheDao: SoundCacheDao = DatabaseManager.cacheDatabase.getSoundCacheDao()
    private val videoCacheDao: MusicDownloadDao = DatabaseManager.musicDatabase.getMusicDownloadDao()


    suspend fun isVideoCached(video: VideoTypeListBean.Result.Data.Data_2): Boolean {
        return videoCacheDao.findById(video.url).isNotEmpty()
    }

    suspend fun saveVideo(video: VideoTypeListBean.Result.Data.Data_2) {
        if (videoCacheDao.findById(video.url).isEmpty()){
            // The update path re-serializes the item, so the stored copy reflects its current
            // fields.
            videoCacheDao.insert(MusicDownload(video.url, 2, SerializationUtils.serializeToBase64(video)))
        }else{
            videoCacheDao.update(MusicDownload(video.url, 2, SerializationUtils.serializeToBase64(video)))
        }
    }

    suspend fun saveSound(sound: SoundTypeListBean.Result.Data.Data_2) {
        if (videoCacheDao.findById(sound.audiourl).isEmpty()){
            videoCacheDao.insert(MusicDownload(sound.audiourl, 1, SerializationUtils.serializeToBase64(sound)))
        }else{
            videoCacheDao.update(MusicDownload(sound.audiourl, 1, SerializationUtils.serializeToBase64(sound)))
        }
    }

    suspend fun getAllCachedVideos(): List<VideoTypeListBean.Result.Data.Data_2> {
        val videos = videoCacheDao.findByType(2)
        return videos.mapNotNull {
            // A row that fails to deserialize or cast is dropped instead of failing the whole
            // list.
            runCatching {
                SerializationUtils.deserializeFromBase64(it.value) as VideoTypeListBean.Result.Data.Data_2
            }.getOrNull()
        }
    }

    fun isCached(sound: SoundTypeListBean.Result.Data.Data_2): Boolean = isSoundCached(sound)

    fun isSoundCached(sound: SoundTypeListBean.Result.Data.Data_2): Boolean {
        return videoCacheDao.findById(sound.audiourl).isNotEmpty()
    }

    suspend fun getAllCachedSounds(): List<SoundTypeListBean.Result.Data.Data_2> {
        val videos = videoCacheDao.findByType(1)
        return videos.mapNotNull {
            runCatching {
                SerializationUtils.deserializeFromBase64(it.value) as SoundTypeListBean.Result.Data.Data_2
            }.getOrNull()
        }
    }





    suspend fun markSound(sound: SoundTypeListBean.Result.Data.Data_2, flag: Int) {
        // Only the first matching row is used; when there is none, the result is null and the
        // sound is inserted.
        val existingSetting = soundCacheDao.findById(sound.audiourl).getOrNull(0)
        if (existingSetting == null) {
            val setting = SettingEntity(
                key = sound.audiourl,
                type = 1,
                flag = flag,
                value = SerializationUtils.serializeToBase64(sound)
            )
            soundCacheDao.insert(setting)
        } else {
            // Flags are OR-ed into the stored bits, so marks accumulate: a stored 1 with flag 2
            // becomes 3. The serialized value stays as first saved.
            existingSetting.flag = existingSetting.flag or flag
            soundCacheDao.update(existingSetting)
        }
    }

    /**
     * Returns entries of the given type whose flag bits overlap any bit in flags, so flags 0
     * matches nothing.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> getSoundsByFlags(type: Int, flags: Int): List<T> {
        val soundList = mutableListOf<T>()
        val sounds = soundCacheDao.findByType(type)
        for (sound in sounds){
            if ((sound.flag and flags) != 0) {
                // The cast to T is unchecked, so a wrong T surfaces only when the caller reads an
                // element.
                soundList.add(SerializationUtils.deserializeFromBase64(sound.value) as T)
            }
        }
        return soundList
    }

     suspend fun getSoundsWithFlag(flag: Int): List<SoundTypeListBean.Result.Data.Data_2> {
        // Sound rows use type 1, the same type markSound writes.
        return getSoundsByFlags(1, flag)
    }

}
