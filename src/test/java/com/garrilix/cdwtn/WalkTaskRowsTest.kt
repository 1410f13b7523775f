/*
 * Checks the task rows of the me tab and the old step tab, found by their visible text, in the
 * states the test server gives them, and where each kind of row leads. claimThrough follows a row
 * into its DispatchActivity and presses 完成任务, which the server answers, so the tests can see the
 * claimed row and the daily limit. The other tests tap a row, then read the intent it started, the
 * toast, the posts caught by Posts, or the home tab it switched to. A countdown is ended by moving
 * pages.server.clock forward, which the base @After puts back.
 */
package com.garrilix.cdwtn

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import adsdk.AdSdk
import com.garrilix.cdwtn.ToolPages.Companion.find
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.PageEvent
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.DispatchActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.activity.HbyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The task rows of both lists (HomeTaskBinder: the me list's with (HOME_ME_TASK, 1), the old home
 * list's with (HOME_TASK, 0)): their open, claimed and countdown states and where a tap on each kind
 * goes (a reward-video row's ad: AdCodeIdTest; the claim when it ends: WalkStepPageTest). Not
 * reached from the app's start: the JD and tencentDownload / tencentVideo rows and the
 * PERSONAL_BANNER statistic (no list shows such rows or builds the binder with that position);
 * the new home's task card (HomeTaskViewBinder, jobs 32-35) and double-task marquee
 * (HorizontalImageBannerBinder, job 37), whose only list is the walk tab's NewHomeStepView (walk-home).
 */
class WalkTaskRowsTest : WalkTestBase() {

    /**
     * rowWith throws an AssertionError listing every row's texts when no row shows the text.
     */
    private fun tap(text: String) = rowWith(list(pages), text).performClick()

    private fun button(text: String) = rowWith(list(pages), text).findViewById<TextView>(R.id.button)

    /** Taps the row, follows its task page and taps 完成任务; returns the page. */
    private fun claimThrough(title: String): DispatchActivity {
        tap(title)
        val page = pages.follow(0) as DispatchActivity
        find(page.window.decorView, "完成任务").performClick()
        pages.until("the claim's answer") { page.isFinishing || page.findViewById<View>(R.id.btnPageAction).isEnabled }
        return page
    }

    @Test
    fun aPlainTaskOpensItsPageWhoseButtonClaimsItsGoldOnce() {
        pages.home(HomeActivity.TAB_ME)
        tap("每日签到")
        val intent = started(pages)!!
        // On the me list the row's intent carries the type and gold as strings and TASK_PLACEMENT.
        assertEquals(listOf("sign", "20"), listOf(DispatchActivity.EXTRA_TYPE, DispatchActivity.EXTRA_GOLD).map { intent.getStringExtra(it) })
        assertEquals(AdPlacement.TASK_PLACEMENT, intent.getIntExtra(DispatchActivity.EXTRA_PLACEMENT, 0))

        val page = claimThrough("每日签到")
        assertEquals("每日签到", text(page, R.id.tvPageTitle))
        assertEquals("完成任务可得 20 金币", text(page, R.id.tvPageBody))
        // An accepted claim closes the page and toasts the 20 gold. After going back, the me
        // header shows 20, and the row's button reads 已领取 on the home_icon_task_btn_non
        // background.
        assertTrue(page.isFinishing)
        assertEquals("+20 金币", toast())
        pages.back()
        assertEquals("20", text(pages.top, R.id.user_gold))
        assertEquals("已领取", button("每日签到").text.toString())
        assertEquals(R.mipmap.home_icon_task_btn_non, shadowOf(button("每日签到").background).createdFromResId)

        // The day's one claim is used: the page says so and stays.
        val again = claimThrough("每日签到")
        assertFalse(again.isFinishing)
        assertEquals("今日次数已用完，明天再来吧", text(again, R.id.tvPageBody))
    }

    @Test
    fun aRowInItsCountdownIgnoresTapsUntilTheTimeIsUp() {
        pages.home(HomeActivity.TAB_ME)
        // Only the video row shows its daily-limit tip. The drink row's tip is hidden.
        assertEquals("每天10次", text(rowWith(list(pages), "看视频领金币"), R.id.button_tips))
        assertEquals(View.GONE, shown(rowWith(list(pages), "喝水打卡"), R.id.button_tips))
        assertEquals(listOf(R.drawable.bg_shape_white_top, R.drawable.bg_shape_white_bottom), listOf("每日签到", "支付宝领红包").map {
            shadowOf(rowWith(list(pages), it).findViewById<View>(R.id.root_lay).background).createdFromResId })

        claimThrough("喝水打卡")
        pages.back()
        val drink = rowWith(list(pages), "喝水打卡")
        // After the claim, the drink row shows its 90 s wait as "01:30" in place of its button. A
        // tap then starts nothing.
        assertEquals("01:30", text(drink, R.id.tv_time))
        assertEquals(View.VISIBLE, shown(drink, R.id.count_down_view_tips))
        assertEquals(View.GONE, shown(drink, R.id.button_lay))
        drink.performClick()
        assertNull(started(pages))

        val now = System.currentTimeMillis()
        // The clock is set 91 s ahead, one second past the wait. After the pull the button is
        // back, and a tap opens the drink page.
        pages.server.clock = java.util.function.LongSupplier { now + 91_000 }
        pull(pages, pages.top.findViewById(R.id.pull_refresh_layout))
        pages.settle()
        assertEquals(View.VISIBLE, shown(rowWith(list(pages), "喝水打卡"), R.id.button_lay))
        tap("喝水打卡")
        assertEquals("drink", started(pages)!!.getStringExtra(DispatchActivity.EXTRA_TYPE))
    }

    @Test
    fun gameCashInstallAndRainRowsOpenTheirPages() {
        pages.home(HomeActivity.TAB_ME)
        tap("翻牌赢金币")
        assertEquals(0, started(pages)!!.getIntExtra(InnerSplashActivity.EXTRA_STYLE, -1))
        tap("百元现金红包")
        assertEquals(CashRedEnvelopeActivity::class.java.name, started(pages)!!.component!!.className)
        tap("红包雨")
        // The rain row passes the server's hby page under the lower-case "url" key.
        started(pages)!!.let { assertEquals(listOf(HbyActivity::class.java.name, "$base/page/hby.html"), listOf(it.component!!.className, it.getStringExtra("url"))) }
        // An install task with no gold turns claimed at the tap and opens its link.
        tap("体验应用")
        assertEquals("已领取", button("体验应用").text.toString())
        started(pages)!!.let { assertEquals(listOf(Intent.ACTION_VIEW, "https://example.com/app.apk"), listOf(it.action, it.dataString)) }

        // Closing and clearing the pages lets home open fresh on the step tab. There the same game
        // kind gives InnerSplashActivity style 3.
        pages.closeAll(); pages.pages.clear()
        pages.home(HomeActivity.TAB_STEPS)
        tap("抽红包")
        assertEquals(3, started(pages)!!.getIntExtra(InnerSplashActivity.EXTRA_STYLE, -1))
    }

    @Test
    fun webRowsOpenTheWebPageWithTheTaskAndPostTheirListsPageEvent() {
        pages.home(HomeActivity.TAB_ME)
        tap("浏览资讯")
        val web = started(pages)!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The web page gets the URL, title, task id and the "cashRed" task. ViewTime is 15 with
        // the HOME_ME_TASK position, and HasGot is read with default true, so only an explicit
        // false passes.
        assertEquals(listOf("$base/page/news.html", "浏览资讯", "news", "cashRed"), listOf("Url", "Title", "TaskId", "Task").map { web.getStringExtra(it) })
        assertEquals(listOf(15, AdPlacement.HOME_ME_TASK), listOf(web.getIntExtra("ViewTime", 0), web.getIntExtra("position", 0)))
        assertFalse(web.getBooleanExtra("HasGot", true))
        pages.closeAll(); pages.pages.clear()
        pages.home(HomeActivity.TAB_STEPS)
        tap("浏览资讯")
        // Each list posts its own PageEvent type for a web row: 10 from the me list, then 6 from
        // the step list.
        assertEquals(listOf(10, 6), posts.of<PageEvent>().map { it.type })
    }

    @Test
    fun anAlipayRowOpensAlipayOrOffersToInstallIt() {
        pages.home(HomeActivity.TAB_ME)
        tap("支付宝领红包")
        assertEquals("alipays://platformapi/startapp?appId=20000067", started(pages)!!.dataString)
        // No app takes alipays: the install dialog, whose button opens the download page.
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents no
        // activity resolves, so the alipays tap falls back to the install dialog. It is turned off
        // before the dialog's button, so the download page's intent is recorded. PageEvent 10 is
        // posted once per tap of the row.
        shadowOf(app).checkActivities(true)
        tap("支付宝领红包")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("未检测到支付宝客户端，请安装后重试。"))
        shadowOf(app).checkActivities(false)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        pages.settle(100)
        assertEquals("https://d.alipay.com", started(pages)!!.dataString)
        assertEquals(listOf(10, 10), posts.of<PageEvent>().map { it.type })
    }

    @Test
    fun idiomAnswerAndGroupRowsSwitchHomePagesAndShopRowsWithoutTheAppPlayAnAd() {
        val home = pages.home(HomeActivity.TAB_STEPS)
        // The answer row posts HOME_DT_PAGE and switches home to TAB_ANSWER. selectTab brings the
        // step tab back before the next tap.
        tap("答题赢现金")
        assertEquals(HomeViewPageEvent.HOME_DT_PAGE, posts.of<HomeViewPageEvent>().last().page)
        assertEquals(HomeActivity.TAB_ANSWER, home.currentTab)
        home.selectTab(HomeActivity.TAB_STEPS)
        val before = AdSdk.shown().size
        tap("淘宝特价")
        pages.until("the ad shows") { AdSdk.shown().size == before + 1 }
        tap("红包群")
        assertEquals(HomeActivity.PAGE_HBQ, home.currentTab)
        home.selectTab(HomeActivity.TAB_STEPS)
        tap("玩成语赚红包")
        assertEquals(HomeActivity.PAGE_CCY, home.currentTab)
        // The three switching taps post pages 2, 3 and 1 in tap order. The shop row only plays an
        // ad and adds no HomeViewPageEvent.
        assertEquals(listOf(2, 3, 1), posts.of<HomeViewPageEvent>().map { it.page })
    }
}
