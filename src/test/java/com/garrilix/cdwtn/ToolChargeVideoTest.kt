/*
 * Walks from home's profile tab to the charging videos page and checks it under Robolectric. The
 * tests cover four cases: cached videos listed in the order they were saved, a row tap opening the
 * video pager at that row, a pull-up on the last video appending recommended ones, and an empty
 * list sending the user to home's tab 2. cached() seeds the cache, openChargingVideos() reaches
 * the page, and openedPager() picks up the pager that a row tap starts. The cache is cleared
 * before each test and every page is closed after it.
 */
package com.garrilix.cdwtn

import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolUserMoreAdapter
import com.garrilix.cdwtn.ui.fragment.ToolChargeVideoFragment
import com.garrilix.cdwtn.ui.fragment.ToolUserFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoDetailFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoListFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.walk.home.activity.HomeActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CacheRepository

/** The charging videos page (jobs 22–25), opened from the profile tab, and its pager's pull-up (job 9). */
@RunWith(RobolectricTestRunner::class)
class ToolChargeVideoTest {

    private val pages = ToolPages()
    /**
     * Assigned only by openChargingVideos(); reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: HomeActivity

    @Before
    fun clean() = pages.clearCachedVideos()

    @After
    fun close() {
        pages.closeAll()
        // Cleared after the pages close, so a tab index left in the app-wide view model by one
        // test does not reach the next.
        appViewModel.tabIndex.value = null
    }

    /** Videos set as the charging animation before (the rows "set as charging animation" writes). */
    private fun cached(vararg videos: Pair<String, String>) = runBlocking(Dispatchers.IO) {
        // Saves on the IO dispatcher and blocks until done, so the rows exist before the page
        // opens; each id also builds that item's URLs on the local test server.
        for ((id, name) in videos) {
            CacheRepository.saveVideo(VideoTypeListBean.Result.Data.Data_2().apply {
                this.id = id
                nm = name
                url = "http://127.0.0.1:18080/media/video/$id.mp4"
                pvurl = "http://127.0.0.1:18080/media/img/video_$id.png"
                ring_url = "http://127.0.0.1:18080/ring/video/$id.html"
                store_num = "45"
                is_store = "0"
            })
        }
    }

    /** Opens the profile tab and taps its charging videos cell. */
    private fun openChargingVideos(): ToolChargeVideoFragment {
        home = pages.home(3)
        val user = home.supportFragmentManager.findFragmentByTag("tab3") as ToolUserFragment
        val cells = user.mDatabind.rvMore
        // The cell is found by its label rather than its position; indexOfFirst gives -1 when no
        // cell carries that label.
        val cell = (cells.adapter as ToolUserMoreAdapter).data.indexOfFirst { it.text == "充电视频" }
        ToolPages.row(cells, cell).performClick()
        pages.follow()
        return pages.fragment() as ToolChargeVideoFragment
    }

    private fun openedPager(): ToolVideoListFragment {
        pages.follow()
        return pages.fragment() as ToolVideoListFragment
    }

    @Test
    fun listsTheCachedVideosOpensOneAndTheTitleBarBackCloses() {
        cached("30006" to "橘猫打哈欠", "30007" to "柯基奔跑")
        val charge = openChargingVideos()
        val chargePage = pages.top
        val titleBar = charge.mDatabind.titleBarLayout.titleBar
        assertEquals("充电视频", titleBar.title.toString())
        val list = charge.mDatabind.rvVideo
        // Each row must hold exactly one text, or single() throws; the names must come back in the
        // order cached() saved them.
        assertEquals(listOf("橘猫打哈欠", "柯基奔跑"), (0 until list.adapter!!.itemCount).map { ToolPages.texts(ToolPages.row(list, it)).single() })

        pages.playMusic()
        ToolPages.row(list, 1).performClick()
        // Checked straight after the click and before the pager is followed, so it is the tap
        // itself that must stop the music started just above.
        assertFalse(GlobalMusicPlayer.isPlaying())
        val pager = openedPager()
        val viewPager = pager.mDatabind.videoViewPager
        assertEquals(2, viewPager.adapter!!.itemCount)
        assertEquals(1, viewPager.currentItem)
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which is
        // how the shown detail fragment is found.
        val shown = pager.childFragmentManager.findFragmentByTag("f" + viewPager.adapter!!.getItemId(1)) as ToolVideoDetailFragment
        assertEquals("柯基奔跑", shown.mDatabind.tvScrollTitle.text.toString())

        // chargePage was captured before the pager opened, and the charge fragment's own back
        // button must finish that page.
        titleBar.leftView.performClick()
        assertTrue(chargePage.isFinishing)
    }

    @Test
    fun pullingUpOnTheLastVideoLoadsRecommendedVideos() {
        cached("30006" to "橘猫打哈欠")
        val charge = openChargingVideos()
        ToolPages.row(charge.mDatabind.rvVideo, 0).performClick()
        val pager = openedPager()
        val layout = pager.mDatabind.refreshLayout
        pages.drag(layout, 20f, 400f)
        // The drag from 20f to 400f must leave the layout idle; only the opposite drag below, from
        // 240f to 20f, is expected to load more.
        assertEquals(RefreshState.None, layout.state)

        pages.drag(layout, 240f, 20f)
        val viewPager = pager.mDatabind.videoViewPager
        // One cached video plus 20 appended recommended ones gives 21 items.
        pages.until("more videos") { viewPager.adapter!!.itemCount == 21 }
        pages.until("the footer closes") { layout.state == RefreshState.None }
        viewPager.currentItem = 1
        pages.settle()
        val next = pager.childFragmentManager.findFragmentByTag("f" + viewPager.adapter!!.getItemId(1)) as ToolVideoDetailFragment
        assertEquals("熊猫滚滚", next.mDatabind.tvScrollTitle.text.toString())
    }

    @Test
    fun anEmptyListSendsTheUserToTheVideoTab() {
        val charge = openChargingVideos()
        val chargePage = pages.top
        val frame = charge.mDatabind.flFragment
        // The cache was cleared before the test, so the frame shows only the empty hint.
        assertEquals(listOf(home.getString(com.garrilix.qwcd.R.string.empty_view_hint)), ToolPages.texts(frame))

        frame.getChildAt(0).performClick()
        assertTrue(chargePage.isFinishing)
        pages.settle()
        assertEquals(2, home.currentTab)
        assertTrue(ToolPages.texts(home.window.decorView).containsAll(listOf("推荐", "风景", "熊猫滚滚")))
    }
}
