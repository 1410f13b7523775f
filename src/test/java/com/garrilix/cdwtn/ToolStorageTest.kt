/*
 * The local stores and helpers the tool pages rest on (jobs 37-39 of part tools-home): downloads
 * and marked sounds in Room, the duration text, and inflating into a group's layout params.
 */
package com.garrilix.cdwtn

import android.widget.FrameLayout
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.qwcd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CacheRepository
import unnamed.formatDuration
import unnamed.inflate2

@RunWith(RobolectricTestRunner::class)
class ToolStorageTest {

    /**
     * Builds a sound whose audio url depends only on its id, so each id maps to one cache row;
     * video() does the same with its own url path.
     */
    private fun sound(id: String) = SoundTypeListBean.Result.Data.Data_2().apply {
        setId(id)
        title = "sound $id"
        audiourl = "http://127.0.0.1:18080/media/audio/$id.wav"
    }

    private fun video(id: String) = VideoTypeListBean.Result.Data.Data_2().apply {
        setId(id)
        nm = "video $id"
        url = "http://127.0.0.1:18080/media/video/$id.mp4"
    }

    /**
     * Saving the same sound twice, renamed in between, must leave one row per url holding the
     * latest title. The filters limit every check to this test's urls.
     */
    @Test
    fun downloadsAreKeptOncePerUrlAndReadBackByKind() = ToolPages.db {
        val sound = sound("91001")
        val video = video("92001")
        assertFalse(CacheRepository.isSoundCached(sound))
        CacheRepository.saveSound(sound)
        sound.title = "renamed"
        CacheRepository.saveSound(sound)
        CacheRepository.saveVideo(video)

        assertTrue(CacheRepository.isSoundCached(sound))
        assertTrue(CacheRepository.isVideoCached(video))
        assertFalse(CacheRepository.isVideoCached(video("92002")))
        val sounds = CacheRepository.getAllCachedSounds().filter { it.audiourl == sound.audiourl }
        assertEquals("one row per url, the last save's", listOf("renamed"), sounds.map { it.title })
        assertEquals(listOf("video 92001"), CacheRepository.getAllCachedVideos().filter { it.url == video.url }.map { it.nm })
        // Sounds and videos are kept apart: the video's url never turns up among the cached
        // sounds.
        assertFalse(CacheRepository.getAllCachedSounds().any { it.audiourl == video.url })
    }

    @Test
    fun markedSoundsCollectTheirFlags() = ToolPages.db {
        val sound = sound("91002")
        CacheRepository.markSound(sound, 0x1)
        CacheRepository.markSound(sound, 0x100)
        suspend fun marked(mask: Int) = CacheRepository.getSoundsWithFlag(mask).any { it.audiourl == sound.audiourl }
        assertTrue(marked(0x1))
        assertTrue(marked(0x100))
        assertFalse(marked(0x10))
        // Mask 0 finds nothing, even though the sound is marked.
        assertFalse(marked(0))
        assertEquals(1, CacheRepository.getSoundsWithFlag(0x101).count { it.audiourl == sound.audiourl })
    }

    @Test
    fun durationsReadAsDaysHoursMinutesAndSeconds() {
        // 90061 seconds is 86400 + 3600 + 60 + 1, one of each unit. Hours, minutes and seconds are
        // padded to two digits; days are not.
        assertEquals("1天01时01分01秒", formatDuration(90061))
        assertEquals("0天00时00分59秒", formatDuration(59))
        // 2 days + 10 h + 10 min + 10 s comes to 209410 seconds.
        assertEquals("2天10时10分10秒", formatDuration(2 * 86400 + 10 * 3600 + 10 * 60 + 10L))
    }

    @Test
    fun inflate2GivesAViewWithTheGroupsLayoutParamsWithoutAddingIt() {
        val group = FrameLayout(RuntimeEnvironment.getApplication())
        val view = group.inflate2(R.layout.tool_item_music_list)
        assertTrue(view.layoutParams is FrameLayout.LayoutParams)
        assertEquals(0, group.childCount)
        assertNull(view.parent)
    }
}
