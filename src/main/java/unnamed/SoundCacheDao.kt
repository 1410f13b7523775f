/* Room data access for setting_table: marked sounds by key or type, insert and update. */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SoundCacheDao {
    @Query("SELECT * FROM setting_table WHERE `key` = :key")
    fun findById(key: String): List<SettingEntity>

    @Query("SELECT * FROM setting_table WHERE type = :type")
    fun findByType(type: Int): List<SettingEntity>

    @Insert
    fun insert(setting: SettingEntity)

    @Update
    fun update(setting: SettingEntity)
}
