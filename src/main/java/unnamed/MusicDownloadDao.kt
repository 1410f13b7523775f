/*
 * Room data access for the music_download table: insert, update and delete by entity, plus lookups
 * by type or id that return a list, empty when nothing matches.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface MusicDownloadDao {

    /**
     * Returns the new row ids in argument order. With the default conflict strategy, a duplicate
     * primary key aborts with an exception.
     */
    @Insert
    fun insert(vararg musicDownloads: MusicDownload): List<Long>

    @Update
    fun update(vararg musicDownloads: MusicDownload)

    @Delete
    fun delete(vararg musicDownloads: MusicDownload)

    @Query("SELECT * from music_download where type = :type")
    fun findByType(type: Int): List<MusicDownload>

    @Query("SELECT * from music_download where id = :id")
    fun findById(id: String): List<MusicDownload>
}
