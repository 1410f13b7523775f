/* Room row in battery: one battery reading, by the time it was taken. */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "battery")
class BatteryEntity(var time: Long) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
