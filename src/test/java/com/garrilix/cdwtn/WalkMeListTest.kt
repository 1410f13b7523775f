/*
 * Drives the me tab of HomeActivity against the test server and checks what it draws and what it
 * posts on the event bus. Each test opens the tab, reads every row as its list of texts and
 * compares them with the expected words. Loads are made to fail by adding an endpoint name to
 * pages.server.failing and made to succeed again by clearing it before the retry. The user's gold
 * is changed under a lock on the server, and a later tap, pull or resume shows whether the header
 * reloaded. Banner timing is moved on by idling the main looper rather than by waiting.
 */
package com.garrilix.cdwtn

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.SynWeChatEvent
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.event.PageEvent
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.MmkvStore
import java.time.Duration

/** The me list (HomeActivity tab 8: HomeMeView with HomePresenter), its header, banner, feature and company rows. */
class WalkMeListTest : WalkTestBase() {

    /**
     * Reads from pages.top, so it follows whichever page is on top when called.
     */
    private fun gold() = text(pages.top, R.id.user_gold)

    @Test
    fun firstLoadShowsTheRowsAndKeepsFiveFeatureRows() {
        pages.home(HomeActivity.TAB_ME)
        val rows = rows(list(pages))
        // The ID is the request header with its dashes removed, cut to eight characters:
        // "1a2b-3c4d-..." reads "ID: 1a2b3c4d".
        assertEquals(listOf("游客", "ID: " + NetworkRequest.header().replace("-", "").take(8), "设置 ›", "0", "金币", "0", "余额(元)"), rows[0])
        // Rows 2 to 10 are nine task rows; only each row's first text, its button word, is
        // compared.
        assertEquals(listOf("去签到", "去观看", "去打卡", "去翻牌", "去领取", "去体验", "去浏览", "去抢", "去领取"), rows.subList(2, 11).map { it[0] })
        // The feature rows past the five fixed ones were moved out for the settings screen; 用户协议 is first.
        assertEquals(listOf("用户协议", "隐私政策", "关于我们", "版本更新", "联系客服"), rows.subList(14, 19).map { it[0] })
        // The first moved row takes the top variant of the white shape and the next takes the
        // plain one.
        assertEquals(listOf(R.drawable.bg_shape_white_top, R.drawable.bg_shape_white), (14..15).map { shadowOf(ToolPages.row(list(pages), it).background).createdFromResId })
        // The divider and the company row close the list.
        assertEquals(emptyList<String>(), rows[11])
        assertEquals(listOf("计步赚 · 示例科技有限公司"), rows.last())
        // Each successful load posts one TabConfigEvent, so the retry below brings the count to 2.
        assertEquals(1, posts.of<TabConfigEvent>().size)
        assertEquals(View.GONE, emptyView(pages).visibility)
    }

    @Test
    fun aFailedLoadShowsTheEmptyViewAndRetryOrPullReloads() {
        pages.server.failing.add("Index/meList")
        pages.home(HomeActivity.TAB_ME)
        // A failed first load leaves no rows at all, only the empty view.
        assertEquals(listOf(0, View.VISIBLE), listOf(list(pages).adapter!!.itemCount, emptyView(pages).visibility))
        assertEquals("加载失败，点击重试", (emptyView(pages) as TextView).text.toString())

        pages.server.failing.clear()
        emptyView(pages).performClick()
        pages.settle()
        // The retry restores all 20 rows and hides the empty view again.
        assertEquals(listOf(20, View.GONE, 2), listOf(list(pages).adapter!!.itemCount, emptyView(pages).visibility, posts.of<TabConfigEvent>().size))

        // A pull reloads page 1 (the gold the server now holds); a failed pull keeps the rows.
        synchronized(pages.server) { user().gold = 320 }
        pull(pages, pages.top.findViewById(R.id.pull_refresh_layout))
        pages.settle()
        assertEquals("320", gold())
        pages.server.failing.add("Index/meList")
        pull(pages, pages.top.findViewById(R.id.pull_refresh_layout))
        pages.settle()
        // The failed pull leaves the 20 rows from the earlier load in place, and the empty view
        // stays hidden.
        assertEquals(listOf(20, View.GONE), listOf(list(pages).adapter!!.itemCount, emptyView(pages).visibility))
    }

    @Test
    fun aGoldUpdateRedrawsTheHeaderFromTheKeptGold() {
        pages.home(HomeActivity.TAB_ME)
        assertEquals("0", gold())
        MmkvStore.putString("KEY_USER_GOLD", "12345")
        EventBus.getDefault().post(GoldUpdateEvent())
        pages.settle(300)
        // 12345 gold is 1.2345 ten-thousands, which the header shows as 1.23万.
        assertEquals("1.23万", gold())
    }

    @Test
    fun aWeChatSyncReloadsOnceOnTheNextResume() {
        pages.home(HomeActivity.TAB_ME)
        synchronized(pages.server) { user().gold = 70 }
        EventBus.getDefault().post(SynWeChatEvent(true))
        // The sync event alone does not reload; the reload happens on the resume that follows it.
        pages.pages.last().pause().resume()
        pages.settle()
        assertEquals("70", gold())

        synchronized(pages.server) { user().gold = 90 }
        pages.pages.last().pause().resume()
        pages.settle()
        // With no new sync, this resume does not reload, so the header keeps 70 while the server
        // holds 90.
        assertEquals("70", gold())
    }

    @Test
    fun theBannerSlidesEveryThreeSecondsAndATapOpensItsSlide() {
        val home = pages.home(HomeActivity.TAB_ME)
        val banner = ToolPages.row(list(pages), 1).findViewById<Banner>(R.id.banner)
        assertEquals(3, banner.count)
        assertEquals(0, banner.currentItem)

        banner.performClick()
        assertEquals(0, started(pages)!!.getIntExtra(InnerSplashActivity.EXTRA_TYPE, -1))

        // Three seconds on the looper's clock move the banner on by exactly one slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(1, banner.currentItem)
        banner.performClick()
        assertEquals(HomeViewPageEvent.HOME_CCY_PAGE, posts.of<HomeViewPageEvent>().single().page)
        assertEquals(HomeActivity.PAGE_CCY, home.currentTab)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(2, banner.currentItem)
        banner.performClick()
        val web = started(pages)!!
        assertEquals(listOf(WebViewActivity::class.java.name, "$base/page/welfare.html", ""), listOf(web.component!!.className, web.getStringExtra("Url"), web.getStringExtra("Title")))
        // Each of the three banner taps posts one PageEvent, and all three have type 9.
        assertEquals(List(3) { 9 }, posts.of<PageEvent>().map { it.type })
    }
}
