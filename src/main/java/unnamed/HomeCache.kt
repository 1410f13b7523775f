/* Room row in home_cache: a cached home-page value under its key. */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "home_cache")
class HomeCache(@PrimaryKey var key: String, var value: String)
