/*
 * Room access to the home_cache table: vararg insert returning the new row ids, vararg update and
 * delete, and a read of every row.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface HomeCacheDao {

    @Insert
    fun insert(vararg homeCaches: HomeCache): List<Long>

    @Update
    fun update(vararg homeCache: HomeCache)

    @Delete
    fun delete(vararg homeCache: HomeCache)

    @Query("SELECT * FROM home_cache")
    fun getAll(): List<HomeCache>?
}
