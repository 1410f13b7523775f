/*
 * Checks the playback rules of the video pager by looking at the player each page holds. The first
 * test opens the recommended grid's cell 2 and follows which pages play, prepare or hold no
 * player, before and after a swipe. The second saves a video with an unloadable URL to the cache,
 * opens it from the user tab's charging-video list and counts the player's errors. The before-hook
 * clears cached videos; the after-hook closes all pages.
 */
package com.garrilix.cdwtn

import android.os.Looper
import android.view.View
import com.garrilix.cdwtn.ui.adapter.ToolUserMoreAdapter
import com.garrilix.cdwtn.ui.fragment.ToolChargeVideoFragment
import com.garrilix.cdwtn.ui.fragment.ToolUserFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoDetailFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoListFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeListFragment
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CacheRepository
import java.time.Duration

/**
 * The rules the video pages' playback rests on (VideoController as ListVideoPlayer uses it): the
 * shown page plays, the next preloadCount pages prepare one after another, the rest hold no engine,
 * the end of the preload chain leaves the shown page playing, and a video that cannot load is
 * rebuilt at most five times.
 */
@RunWith(RobolectricTestRunner::class)
class VideoControllerTest {

    private val pages = ToolPages()
    private lateinit var pager: ToolVideoListFragment

    @Before
    fun clean() = pages.clearCachedVideos()

    @After
    fun close() = pages.closeAll()

    private val viewPager get() = pager.mDatabind.videoViewPager

    /**
     * Looks the page up by the adapter's item id, not its position.
     */
    private fun page(i: Int) =
        pager.childFragmentManager.findFragmentByTag("f" + viewPager.adapter!!.getItemId(i)) as ToolVideoDetailFragment

    /**
     * Null means the page holds no player at that moment.
     */
    private fun player(i: Int) = ToolPages.videoPlayer(page(i))

    @Test
    fun theShownVideoPlaysTheNextTwoPrepareAndTheRestWait() {
        val home = pages.home(2)
        val tab = home.supportFragmentManager.findFragmentByTag("tab2") as ToolVideoTypeFragment
        val grid = tab.childFragmentManager.findFragmentByTag("f0") as ToolVideoTypeListFragment
        ToolPages.row(grid.mDatabind.rvVideo, 2).performClick()
        pages.follow()
        pager = pages.fragment() as ToolVideoListFragment

        pages.until("the shown video plays") { player(2)?.isPlaying == true }
        // Pages 3 and 4 reach STATE_READY but stay paused; pages 1 and 5 hold no player.
        pages.until("the next two prepare") { player(3)?.playbackState == Player.STATE_READY && player(4)?.playbackState == Player.STATE_READY }
        assertFalse(player(3)!!.isPlaying)
        assertFalse(player(4)!!.isPlaying)
        assertNull(player(5))
        assertNull(player(1))

        // The preload chain stops after playDelay; the shown video plays on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(player(2)!!.isPlaying)

        // After the swipe the window moves one step: page 5 prepares, while pages 2 and 6 hold no
        // player.
        viewPager.currentItem = 3
        pages.until("the next video plays") { player(3)?.isPlaying == true }
        pages.until("the page entering the window prepares") { player(5)?.playbackState == Player.STATE_READY }
        assertNull(player(2))
        assertNull(player(6))
    }

    @Test
    fun aVideoThatCannotLoadIsRebuiltFiveTimesThenLeftAlone() {
        // The save runs on the IO dispatcher, and runBlocking waits for it, so the video is stored
        // before any list loads.
        runBlocking(Dispatchers.IO) {
            CacheRepository.saveVideo(VideoTypeListBean.Result.Data.Data_2().apply {
                id = "39999"
                nm = "已下架"
                url = "http://127.0.0.1:18080/media/video/39999.mp4"
                pvurl = "http://127.0.0.1:18080/media/img/video_39999.png"
                store_num = "1"
                is_store = "0"
            })
        }
        val home = pages.home(3)
        val user = home.supportFragmentManager.findFragmentByTag("tab3") as ToolUserFragment
        val cells = user.mDatabind.rvMore
        // Finds the cell whose text is "充电视频"; indexOfFirst gives -1 if no cell has that text.
        ToolPages.row(cells, (cells.adapter as ToolUserMoreAdapter).data.indexOfFirst { it.text == "充电视频" }).performClick()
        pages.follow()
        ToolPages.row((pages.fragment() as ToolChargeVideoFragment).mDatabind.rvVideo, 0).performClick()
        // A short settle, so the listener is added before the first load error.
        pages.follow(settleMillis = 50)
        pager = pages.fragment() as ToolVideoListFragment

        var errors = 0
        // Counts every onPlayerError of page 0's list player.
        ToolPages.listPlayer(page(0))!!.addPlayerListener(object : Player.Listener {
            override fun onPlayerError(error: ExoPlaybackException) {
                errors++
            }
        })
        // The first failure plus five rebuilds makes 6 errors; one more second shows no seventh,
        // no player left on the page and the cover shown.
        pages.until("the rebuilds run out") { errors >= 6 }
        pages.settle(1000)
        assertEquals(6, errors)
        assertNull(player(0))
        assertEquals(View.VISIBLE, page(0).mDatabind.ivAvatar.visibility)
    }
}
