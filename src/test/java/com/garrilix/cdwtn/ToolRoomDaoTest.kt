/*
 * Checks the cache database's battery and home-cache DAOs directly, with every DAO call made
 * inside db { }. All tables are cleared before each test, so each test's expectations count only
 * the rows it inserted itself.
 */
package com.garrilix.cdwtn

import com.garrilix.cdwtn.ToolPages.Companion.db
import com.garrilix.mvvm.room.manager.DatabaseManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BatteryEntity
import unnamed.HomeCache

/** The cache database's battery and home-cache tables (no page reads them yet). */
@RunWith(RobolectricTestRunner::class)
class ToolRoomDaoTest {

    /**
     * Both DAOs come from the same cacheDatabase that fresh() clears, so each test starts with
     * them reading empty tables.
     */
    private val batteries = DatabaseManager.cacheDatabase.getBatteryDao()
    private val homeCache = DatabaseManager.cacheDatabase.getHomeCacheDao()

    @Before
    fun fresh() = db { DatabaseManager.cacheDatabase.clearAllTables() }

    /**
     * Sorting the times keeps the assertions independent of the order the DAO returns rows in.
     */
    private fun times(list: List<BatteryEntity>) = list.map { it.time }.sorted()

    @Test
    fun batteryHistoryReadsARangeAndTakesZeroBoundsAsTheStoredEnds() {
        val ids = db { batteries.insertBatteries(BatteryEntity(3_000), BatteryEntity(1_000), BatteryEntity(2_000), BatteryEntity(4_000)) }
        assertEquals(4, ids.toSet().size)

        assertEquals(listOf(1_000L, 2_000L, 3_000L, 4_000L), times(db { batteries.getBatteryList() }))
        assertEquals(listOf(2_000L, 3_000L), times(db { batteries.queryBatteriesBetween(2_000, 3_000) }))
        // A zero upper bound leaves the range open at the top: from 1500 it returns 2000, 3000 and
        // 4000, up to the largest stored time.
        assertEquals(listOf(2_000L, 3_000L, 4_000L), times(db { batteries.getBatteryList(1_500, 0) }))
        // A zero lower bound opens the bottom the same way, so 0 to 2500 gives 1000 and 2000.
        assertEquals(listOf(1_000L, 2_000L), times(db { batteries.getBatteryList(0, 2_500) }))

        val first = db { batteries.queryBatteriesBetween(1_000, 1_000) }.single()
        first.time = 5_000
        db { batteries.update(first) }
        assertEquals(listOf(2_000L, 3_000L, 4_000L, 5_000L), times(db { batteries.getBatteryList() }))
        // After 1000 is moved to 5000, the open top follows the new largest time, so 3500 upward
        // now yields 4000 and 5000.
        assertEquals(listOf(4_000L, 5_000L), times(db { batteries.getBatteryList(3_500, 0) }))
    }

    @Test
    fun homeCacheKeepsUpdatesAndDeletesRowsByKey() {
        assertEquals(emptyList<String>(), db { homeCache.getAll() }!!.map { it.key })
        db { homeCache.insert(HomeCache("banner", "a"), HomeCache("tabs", "b")) }
        db { homeCache.update(HomeCache("banner", "c")) }
        assertEquals(mapOf("banner" to "c", "tabs" to "b"), db { homeCache.getAll() }!!.associate { it.key to it.value })

        // Deletion matches on the key alone, because the value passed here differs from the stored
        // one.
        db { homeCache.delete(HomeCache("tabs", "ignored")) }
        assertEquals(listOf("banner"), db { homeCache.getAll() }!!.map { it.key })
    }
}
