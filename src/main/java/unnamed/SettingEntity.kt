/*
 * Room row in setting_table, keyed by a unique string key, holding a string value with type, flag
 * and timestamp.
 */
package unnamed

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "setting_table")
class SettingEntity() {
    @PrimaryKey
    var key: String = ""
    var value: String = ""
    var timestamp: Long = 0
    var flag: Int = 0
    var type: Int = 0

    @Ignore
    constructor(key: String, type: Int, flag: Int, value: String) : this() {
        this.timestamp = System.currentTimeMillis()
        this.value = value
        this.key = key
        this.flag = flag
        this.type = type
    }
}
