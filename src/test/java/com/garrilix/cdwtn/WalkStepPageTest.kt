/*
 * Drives the step tab (HomeActivity.TAB_STEPS) in Robolectric against the test server and reads
 * what the header row, the list and the float show after each tap, pull, event or wait. Each test
 * opens home with pages.home and reads views with the WalkPages helpers (list, rows, rowWith,
 * pull, started) and the ToolPages companions (row, texts, toast, imageOf). Async work is let
 * through with pages.until, which polls until a condition holds, or pages.settle. Server state is
 * changed through user() under the server's lock before a reload shows it, and the base class's
 * @After puts back the failing paths and the clock. Countdowns are compared by parsing the shown
 * clock text with seconds, before and after a settle.
 */
package com.garrilix.cdwtn

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.cdwtn.ToolPages.Companion.imageOf
import com.garrilix.cdwtn.ToolPages.Companion.row
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.fragment.HomeStepTabFragment
import com.garrilix.walk.home.view.HomeStepView
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.widget.FloatingWidget
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import unnamed.MmkvStore
import java.util.function.LongSupplier

/**
 * The old home step page (HomeActivity tab 5: HomeStepView with HomeTaskPresenter, HomeActivity its
 * HomeStepCallback): the header, the float and cash entries, the countdowns, the tool-image and
 * section-title rows. Not reached from the app's start: onFlowReward / onSignReward /
 * onGoldLoaded (nothing in the app calls them) and a list without a header (the server always sends one).
 */
class WalkStepPageTest : WalkTestBase() {

    /**
     * Reads adapter position 0 afresh on each call, so after a reload it returns the rebuilt
     * header and not a stale view.
     */
    private fun header() = row(list(pages), 0)
    /**
     * Each child of header_tasks is cast to TextView, and the first whose text starts with the
     * title is returned. A bubble's text is the title, a newline, then its gold or its clock
     * ("喝水打卡\n+10"), so startsWith matches it in both states. first throws NoSuchElementException
     * when no bubble matches.
     */
    private fun bubble(title: String) = (header().findViewById<ViewGroup>(R.id.header_tasks)).let { tasks ->
        (0 until tasks.childCount).map { tasks.getChildAt(it) as TextView }.first { it.text.startsWith(title) }
    }
    /**
     * Folds "mm:ss" left to right: "01:30" gives 0*60+1 = 1, then 1*60+30 = 90. The ready text
     * "领取" is mapped to 1 rather than passed to toInt, which would throw on it.
     */
    private fun seconds(clock: String) = if (clock == "领取") 1 else clock.split(":").fold(0) { s, part -> s * 60 + part.toInt() }
    /**
     * Only the server's record changes; the header shows the new gold after a reload, such as a
     * pull or the tool row's refresh.
     */
    private fun setGold(gold: Long) = synchronized(pages.server) { user().gold = gold }

    @Test
    fun theFirstLoadDrawsTheHeaderTheFloatAndCashEntriesAndTheRows() {
        pages.home(HomeActivity.TAB_STEPS)
        // The first load stores KEY_TO_MAIN_ACTIVITY as 1.
        assertEquals(1, MmkvStore.getInt("KEY_TO_MAIN_ACTIVITY", 0))
        // Header texts in view order: the step count, the gold label and value, the red packet in
        // its ready state, then the two bubbles with their gold.
        assertEquals(listOf("3000 步", "金币", "0", "领取", "喝水打卡\n+10", "运动打卡\n+30"), texts(header()))
        assertEquals(listOf("看视频领金币", "今日已看0/10次", "看视频 +50"), rows(list(pages))[1])
        assertEquals(20, list(pages).adapter!!.itemCount)
        val float = pages.top.findViewById<FloatingWidget>(R.id.floatingWidget)
        // The float is shown, bound to the top activity with anchor 8, and loads its image from
        // the test server's base URL.
        assertEquals(listOf(View.VISIBLE, pages.top, 8, "$base/media/img/float_red.png"), listOf(float.visibility, float.activity, float.anchor, imageOf(float).toString()))
        assertEquals(View.VISIBLE, shown(pages.top, R.id.animationLay))
        assertEquals(1, posts.of<HomeUpdateFloatViewEvent>().size)

        // The float gives its gold, then cools down; the cash entry opens the cash red packet.
        float.performClick()
        // The float's first tap gives 18 gold. A second tap inside its cool-down gets the
        // 30-second message instead.
        pages.until("the float's gold") { toast() == "+18 金币" }
        float.performClick()
        pages.until("the cool-down") { toast() == "冷却中，30秒后再来" }
        pages.top.findViewById<View>(R.id.animationLay).performClick()
        // started returns the intent without building the activity, so only the target class is
        // checked.
        assertEquals(CashRedEnvelopeActivity::class.java.name, started(pages)!!.component!!.className)
    }

    @Test
    fun aFailedLoadShowsTheEmptyViewAndTheNextResumeOrRetryReloads() {
        // While the path is in failing, the server answers Index/homeList with a failure.
        // refreshState is set to 1 first, so the check below shows that the failed load still
        // resets it to 0.
        pages.server.failing.add("Index/homeList")
        HomeActivity.refreshState = 1
        pages.home(HomeActivity.TAB_STEPS)
        assertEquals(View.VISIBLE, emptyView(pages).visibility)
        assertEquals(0, HomeActivity.refreshState)
        // A retry by tapping the empty view while the path still fails leaves the empty view
        // shown.
        emptyView(pages).performClick()
        pages.settle()
        assertEquals(View.VISIBLE, emptyView(pages).visibility)

        pages.server.failing.clear()
        // A pause and resume of the last page reloads once the path passes again: 20 rows, and the
        // empty view is gone.
        pages.pages.last().pause().resume()
        pages.settle()
        assertEquals(listOf(20, View.GONE), listOf(list(pages).adapter!!.itemCount, emptyView(pages).visibility))

        // A pull reloads (type 1); a failed one keeps the rows.
        setGold(555)
        // The gold set on the server just before shows in the header only because the pull
        // reloads.
        pull(pages, pages.top.findViewById(R.id.pull_refresh_layout))
        pages.settle()
        assertEquals("555", text(header(), R.id.header_gold))
        // A failed pull leaves the 20 rows from the last good load, and the empty view stays
        // hidden.
        pages.server.failing.add("Index/homeList")
        pull(pages, pages.top.findViewById(R.id.pull_refresh_layout))
        pages.settle()
        assertEquals(listOf(20, View.GONE, 2), listOf(list(pages).adapter!!.itemCount, emptyView(pages).visibility, posts.of<TabConfigEvent>().size))
    }

    @Test
    fun theCountdownsTickOnTheirRowsUntilTheTimeIsUpAndStopWithThePage() {
        val home = pages.home(HomeActivity.TAB_STEPS)
        // The video row: a reward video, then 60 s to wait.
        row(list(pages), 1).performClick()
        pages.until("the video's gold") { toast() == "+50 金币" }
        pages.until("the video's wait") { text(row(list(pages), 1), R.id.video_button).endsWith("后再看") }
        // The step red packet: its gold in the reward dialog, then 5 s to wait.
        header().findViewById<View>(R.id.header_red).performClick()
        pages.until("the reward dialog") { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("运动奖励", "恭喜获得 88 金币")))
        // A header bubble: its gold; while it waits, a tap says how long.
        bubble("喝水打卡").performClick()
        pages.until("the bubble's and the red packet's wait") { bubble("喝水打卡").text.contains(":") && text(header(), R.id.header_red).contains(":") }
        bubble("喝水打卡").performClick()
        assertTrue(toast()!!, toast()!!.matches(Regex("还需(90|89|88)秒")))

        // Three clocks are read, 2.4 s of work is let run, and each must read strictly less. The
        // bubble's second line is compared with the drink row's earlier value, since both count
        // down the same task.
        val red = seconds(text(header(), R.id.header_red))
        val drink = seconds(text(rowWith(list(pages), "按时喝水领10金币"), R.id.tv_time))
        val video = seconds(text(row(list(pages), 1), R.id.video_button).removeSuffix(" 后再看"))
        pages.settle(2400)
        assertTrue(seconds(text(header(), R.id.header_red)) < red)
        assertTrue(seconds(text(rowWith(list(pages), "按时喝水领10金币"), R.id.tv_time)) < drink)
        assertTrue(seconds(text(row(list(pages), 1), R.id.video_button).removeSuffix(" 后再看")) < video)
        assertTrue(seconds(bubble("喝水打卡").text.lines()[1]) < drink)
        // The red packet's 5 s wait runs out and its text goes back to "领取".
        pages.until("the red packet ready") { text(header(), R.id.header_red) == "领取" }

        // Near the end of the waits (the server's clock on): the video and task rows reach 0 and open.
        pages.server.clock = LongSupplier { System.currentTimeMillis() + 87_000 }
        pull(pages, pages.top.findViewById(R.id.pull_refresh_layout))
        pages.until("the video ready") { text(row(list(pages), 1), R.id.video_button) == "看视频 +50" }
        pages.until("the drink task ready") { shown(rowWith(list(pages), "按时喝水领10金币"), R.id.button_lay) == View.VISIBLE }

        // The view is taken before closeAll. After closing it must be off the EventBus, and all
        // four of its timer fields, read by reflection, must be null.
        val view = (pages.fragment(home) as HomeStepTabFragment).stepView!!
        pages.closeAll()
        assertFalse(EventBus.getDefault().isRegistered(view))
        for (timer in listOf("timer", "stepTimer", "videoTimer", "taskTimer")) {
            assertNull(timer, HomeStepView::class.java.getDeclaredField(timer).apply { isAccessible = true }.get(view))
        }
    }

    @Test
    fun headerAndToolActionsGoToTheHostAndTheHeaderAndTitlesFollowTheirEvents() {
        pages.home(HomeActivity.TAB_STEPS)
        // A tap on the step count opens a dialog with its explanation, which is dismissed so later
        // dialog lookups do not find it.
        header().findViewById<View>(R.id.header_steps).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("今日步数", "坚持走路，步数越多奖励越多")))
        dialog.dismiss()

        // GoldUpdateEvent makes the header read KEY_USER_GOLD from MmkvStore. The 300 ms settle
        // lets the update reach the view.
        MmkvStore.putString("KEY_USER_GOLD", "4321")
        EventBus.getDefault().post(GoldUpdateEvent())
        pages.settle(300)
        assertEquals("4321", text(header(), R.id.header_gold))

        // The tool images: a game each, and 安全检查 refreshes the page through the host.
        val tools = row(list(pages), 2)
        assertEquals(View.VISIBLE, shown(tools, R.id.three_lay))
        assertEquals("$base/media/img/tool_phone.png", imageOf(tools.findViewById(R.id.three_lay_two_image_view)).toString())
        tools.findViewById<View>(R.id.three_lay_one_image_view).performClick()
        assertEquals(0, started(pages)!!.getIntExtra(InnerSplashActivity.EXTRA_TYPE, -1))
        tools.findViewById<View>(R.id.three_lay_two_image_view).performClick()
        assertEquals(6, started(pages)!!.getIntExtra(InnerSplashActivity.EXTRA_TYPE, -1))
        setGold(777)
        tools.findViewById<View>(R.id.three_lay_three_image_view).performClick()
        pages.settle()
        assertEquals("777", text(header(), R.id.header_gold))
        assertNull(started(pages))

        // The section titles hide and show as the event says.
        val titles = listOf(rowWith(list(pages), "日常任务"), rowWith(list(pages), "更多福利"))
        // The asserts follow each post with no settle, and both section title rows' category_lay
        // follow the event's flag.
        EventBus.getDefault().post(HomeShowListTitleEvent(false))
        assertEquals(listOf(View.GONE, View.GONE), titles.map { shown(it, R.id.category_lay) })
        EventBus.getDefault().post(HomeShowListTitleEvent(true))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), titles.map { shown(it, R.id.category_lay) })
    }
}
