/* Room row in music_download: a downloaded item keyed by its URL, type 1 sound / 2 video, value the Base64 bean. */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "music_download")
class MusicDownload(@PrimaryKey var id: String, var type: Int, var value: String)
