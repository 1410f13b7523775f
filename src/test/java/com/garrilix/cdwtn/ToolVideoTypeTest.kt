/*
 * Exercises the video tab of HomeActivity (tab 2) and the category grids it pages through. Each
 * test starts a fresh home on tab 2 after resetting click throttling. tab and grid(index) look the
 * fragments up again on every call, the grids by the "f" plus position tags that ViewPager2 gives
 * them. titles expects exactly one text in each row. The tests cover the category titles, the
 * search button and status-bar fit, grid paging and refresh, opening the pager from a cell, and an
 * empty category's refresh.
 */
package com.garrilix.cdwtn

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.fragment.ToolSearchSoundFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoDetailFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoListFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeListFragment
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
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
import org.robolectric.shadows.ShadowToast

/** The video tab (jobs 1–4) and a category's grid (jobs 5–6). */
@RunWith(RobolectricTestRunner::class)
class ToolVideoTypeTest {

    private val pages = ToolPages()
    private lateinit var home: HomeActivity

    @Before
    fun open() {
        ClickUtils.init()
        home = pages.home(2)
    }

    @After
    fun close() = pages.closeAll()

    /**
     * A getter, so each use finds the fragment attached at that moment.
     */
    private val tab get() = home.supportFragmentManager.findFragmentByTag("tab2") as ToolVideoTypeFragment

    private fun grid(index: Int) = tab.childFragmentManager.findFragmentByTag("f$index") as ToolVideoTypeListFragment

    private fun titles(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { ToolPages.texts(ToolPages.row(list, it)).single() }

    @Test
    fun categoriesBecomeTabsAndATitleTapShowsItsGrid() {
        val navigator = tab.mDatabind.magicIndicator.navigator as CommonNavigator
        val row = navigator.titleContainer
        // Six categories give six pages, with two pages kept alive on each side of the shown one.
        assertEquals(listOf("推荐", "风景", "萌宠", "动漫", "炫酷", "节日"), ToolPages.texts(row))
        assertEquals(6, tab.mDatabind.vpNews.adapter!!.itemCount)
        assertEquals(2, tab.mDatabind.vpNews.offscreenPageLimit)
        assertEquals("熊猫滚滚", titles(grid(0).mDatabind.rvVideo).first())

        // A tap on the third title moves the pager to index 2, whose grid lists the five pet
        // videos.
        row.getChildAt(2).performClick()
        pages.settle()
        assertEquals(2, tab.mDatabind.vpNews.currentItem)
        assertEquals(listOf("橘猫打哈欠", "柯基奔跑", "仓鼠吃瓜子", "小猫踩奶", "熊猫滚滚"), titles(grid(2).mDatabind.rvVideo))
    }

    @Test
    fun searchOpensOnceAndTheTopFitsTheStatusBar() {
        // The top spacer is exactly as tall as the status bar.
        assertEquals(unnamed.ScreenUtil.getStatusBarHeight(home), tab.mDatabind.flTranslucent.layoutParams.height)
        // After the flags are cleared, a pause and resume sets the full-screen layout flag again.
        home.window.decorView.systemUiVisibility = 0
        pages.pages.last().pause().resume()
        assertTrue(home.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0)

        // Two taps in a row: after follow, a single search fragment is on top and home has no
        // further activity queued.
        tab.mDatabind.ivBack.performClick()
        tab.mDatabind.ivBack.performClick()
        pages.follow()
        assertTrue(pages.fragment() is ToolSearchSoundFragment)
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun gridLoadsMoreThenSaysNoMoreAndARefreshStartsOver() {
        val page = grid(0)
        val list = page.mDatabind.rvVideo
        val layout = page.mDatabind.refreshLayout
        assertEquals(20, list.adapter!!.itemCount)
        val first = ToolPages.row(list, 0)
        pages.until("the cover loads") { first.findViewById<android.widget.ImageView>(com.garrilix.qwcd.R.id.ivVideoTypeListPic).drawable != null }
        // A finger's pull up at the grid's end, and down at its top; each pull closes before the next.
        fun pull(up: Boolean) {
            // Scrolls to the end for a pull up, or to the top for a pull down, and waits until no
            // further scroll is possible, so the drag acts on the refresh layout and not the list.
            list.scrollToPosition(if (up) list.adapter!!.itemCount - 1 else 0)
            pages.until("the grid at its end") { !list.canScrollVertically(if (up) 1 else -1) }
            // Up drags from y 240 to 20; down drags from y 20 to 400.
            if (up) pages.drag(layout, 240f, 20f) else pages.drag(layout, 20f, 400f)
        }

        pull(up = true)
        // The first pull up brings the grid from 20 to 24 videos and the footer back to idle.
        pages.until("the second page") { list.adapter!!.itemCount == 24 && layout.state == RefreshState.None }
        assertEquals("森林晨雾", titles(list).last())

        pull(up = true)
        // The second pull up gets the no-more-data toast, and the count stays at 24.
        pages.until("no more data") { ShadowToast.getTextOfLatestToast() == home.getString(com.garrilix.qwcd.R.string.no_mo_data) }
        assertEquals(24, list.adapter!!.itemCount)

        // One pull down: the refresh first asks the page after the last and, told there is none, page 0.
        pages.until("the footer closed") { layout.state == RefreshState.None }
        pull(up = false)
        // After the refresh the grid holds page 0 again: 20 videos, starting with the first one.
        pages.until("the first page again") { list.adapter!!.itemCount == 20 && layout.state == RefreshState.None }
        assertEquals("熊猫滚滚", titles(list).first())
        pages.until("the second page again") {
            // Pulls up again whenever the layout is idle at 20 items, until the second page is
            // back and the grid holds 24.
            if (layout.state == RefreshState.None && list.adapter!!.itemCount == 20) pull(up = true)
            list.adapter!!.itemCount == 24
        }
    }

    @Test
    fun aCellOpensThePagerOnThatVideoAndPausesTheMusic() {
        // The tap alone pauses the music, before follow moves to the pager.
        pages.playMusic()
        val list = grid(0).mDatabind.rvVideo
        val tapped = titles(list)[3]
        ToolPages.row(list, 3).performClick()
        assertFalse(GlobalMusicPlayer.isPlaying())

        pages.follow()
        val pager = pages.fragment() as ToolVideoListFragment
        val viewPager = pager.mDatabind.videoViewPager
        // The pager takes over the grid's 20 videos and opens at the tapped index, 3.
        assertEquals(20, viewPager.adapter!!.itemCount)
        assertEquals(3, viewPager.currentItem)
        val shown = pager.childFragmentManager.findFragmentByTag("f" + viewPager.adapter!!.getItemId(3)) as ToolVideoDetailFragment
        assertEquals(tapped, shown.mDatabind.tvScrollTitle.text.toString())
        // The pager goes on loading after the grid's last page.
        assertEquals(1, pager.mViewModel.page)
    }

    /** An empty category answers "2000" at page 0: a pull-down ends there instead of asking again and again. */
    @Test
    fun anEmptyCategoryRefreshEndsWithoutLooping() {
        // Opens one grid alone, for category id "999999", in a replace-fragment activity.
        BaseReplaceFragmentActivity.start(ToolVideoTypeListFragment.newInstance("999999"), home)
        pages.follow()
        val page = pages.fragment() as ToolVideoTypeListFragment
        var replies = 0
        // Counts every videoList emission; before is read after registering because LiveData hands
        // an observer its current value when it is added.
        page.mViewModel.videoList.observeForever { replies++ }
        val before = replies

        pages.drag(page.mDatabind.refreshLayout, 20f, 400f)
        pages.settle(2500)
        // The pull-down gets exactly one reply and leaves the grid empty.
        assertEquals(1, replies - before)
        assertEquals(0, page.mDatabind.rvVideo.adapter!!.itemCount)
    }
}
