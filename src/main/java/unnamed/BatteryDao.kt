/*
 * Gives Room access to battery rows by time: an inclusive range query, inserts, updates, and the
 * earliest and latest stored times. getBatteryList combines these.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BatteryDao {

    @Query("select * from battery where time>=:startTime and time <=:endTime")
    fun queryBatteriesBetween(startTime: Long, endTime: Long): List<BatteryEntity>

    @Insert
    fun insertBatteries(vararg batteries: BatteryEntity): List<Long>

    @Update
    fun update(vararg batteries: BatteryEntity)

    @Query("select time from battery order by time desc limit 1")
    fun getMaxTime(): Long

    @Query("select time from battery order by time asc limit 1")
    fun getMinTime(): Long


    /**
     * A zero bound means open, so the smallest or largest stored time is used instead, and a call
     * with no arguments returns every row.
     */
    fun getBatteryList(startTime: Long = 0, endTime: Long = 0): List<BatteryEntity> {
        return queryBatteriesBetween(
            if (startTime == 0L) getMinTime() else startTime,
            if (endTime == 0L) getMaxTime() else endTime
        )
    }

}
