/*
 * The walk home's rows: parseHomeData turns the server's JSON ({count, rows}) into the list's beans
 * (new_main_user → NewHomeMainUserInfo, single_task → NewHomeSingleTask, the other row types as
 * HomeRows decodes them) and keeps its count (the header's seconds) for getCount; saveHomeData keeps
 * the JSON in home_cache, getCachedList reads it back (null when none). getDefaultList is the list
 * shown before any reply: none.
 */
package com.garrilix.common.helper

import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.walk.home.model.HomeRows
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import unnamed.HomeCache

object CacheHomeDataUtil {
    private const val KEY = "new_home_rows"
    private val gson = Gson()
    private val types = mapOf(
        "new_main_user" to NewHomeMainUserInfo::class.java,
        "single_task" to NewHomeSingleTask::class.java,
    )

    @Volatile
    private var count = 0

    @JvmStatic
    fun parseHomeData(json: String?): List<Any> {
        val items = mutableListOf<Any>()
        if (json.isNullOrEmpty()) return items
        val root = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull() ?: return items
        count = root.get("count")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        val rows = root.getAsJsonArray("rows") ?: return items
        for (element in rows) {
            if (!element.isJsonObject) continue
            val row: JsonObject = element.asJsonObject
            val type = types[row.get("type")?.asString]
            if (type != null) {
                items.add(gson.fromJson(row, type))
            } else {
                items.addAll(HomeRows.decode(listOf(row)))
            }
        }
        return items
    }

    @JvmStatic
    fun getCount(): Int = count

    @JvmStatic
    fun getDefaultList(): List<Any> = emptyList()

    /** Reads the Room cache: call off the main thread. */
    @JvmStatic
    fun getCachedList(): List<Any>? {
        val json = DatabaseManager.cacheDatabase.getHomeCacheDao().getAll()?.firstOrNull { it.key == KEY }?.value
        return if (json.isNullOrEmpty()) null else parseHomeData(json)
    }

    /** Keeps the rows' JSON in home_cache (written on a worker thread). */
    @JvmStatic
    fun saveHomeData(json: String) {
        Thread {
            val dao = DatabaseManager.cacheDatabase.getHomeCacheDao()
            val row = HomeCache(KEY, json)
            if (dao.getAll()?.any { it.key == KEY } == true) dao.update(row) else dao.insert(row)
        }.start()
    }
}
