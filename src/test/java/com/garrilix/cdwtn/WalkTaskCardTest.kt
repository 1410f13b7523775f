/*
 * Opens the walk tab (HomeActivity tab 4, fragment tag "tab4") and checks the task cards' colours,
 * texts and progress, what each tap posts, starts or stores, the guide steps and the double-task
 * marquee, against rows the test server builds. Server state is changed through changeAndPull,
 * which edits user() and the WalkHomeRoutes idiom state under the server's lock, then pulls the
 * list so the cards rebind. Two catchers run together: the base Posts for page events, and this
 * class's Recorder for TaskClickEvent and GuideEnableEvent, which fill events. clicks() turns each
 * TaskClickEvent into its title with isFinished and isNotStarted. The @Before resets the guide
 * singleton and the MMKV flags that the tests later read.
 */
package com.garrilix.cdwtn

import adsdk.AdSdk
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.WalkHomeRoutes
import com.garrilix.cdwtn.ToolPages.Companion.imageOf
import com.garrilix.cdwtn.ToolPages.Companion.row
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.GuideEnableEvent
import com.garrilix.common.event.GuideStepEvent
import com.garrilix.common.event.PageEvent
import com.garrilix.common.event.TaskClickEvent
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.DispatchActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.widget.ImageMarqueeView
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.AppConfigHolder
import unnamed.ClickStatistics
import unnamed.MmkvStore

/**
 * The walk tab's task cards (HomeTaskViewBinder: states, rule-task and plain-task taps, the guide
 * step) and double-task marquee (HorizontalImageBannerBinder), on the rows Index/newHomeList gives.
 * A rule task's TaskClickEvent goes to NewHomeStepFragment, which opens the task: the tests check
 * the post.
 */
class WalkTaskCardTest : WalkTestBase() {
    private val events = mutableListOf<Any>()

    /**
     * A separate subscriber, because Posts does not take these two event types. It is an inner
     * class so that it writes into this test's events.
     */
    inner class Recorder {
        @Subscribe fun on(e: TaskClickEvent) { events.add(e) }
        @Subscribe fun on(e: GuideEnableEvent) { events.add(e) }
    }

    private val recorder = Recorder()

    @Before
    fun walkFresh() {
        // The private static "instance" field is found by reflection on the Companion's class's
        // superclass and set to null, so no earlier test's GuideHomeHelper is reused.
        GuideHomeHelper.Companion::class.java.superclass.getDeclaredField("instance").apply { isAccessible = true }
            .set(GuideHomeHelper.Companion, null)
        // The guide starts hidden and both flags start false. KEY_IDIOM_TASK_WITHDRAWED is
        // asserted after taps and pulls. With KEY_WALK_MAIN_SHOW_GUIDE true, a withdrawn idiom tap
        // posts no further GuideEnableEvent.
        GuideMainUtils.setGuideShowing(false)
        AppConfigHolder.config.setZfb_rta_switch(false)
        MmkvStore.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", false)
        MmkvStore.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", false)
        EventBus.getDefault().register(recorder)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(recorder)

    /**
     * Looks the tab up by its fragment tag rather than through pages.top's shown fragment. The !!
     * throws if the walk tab was never added.
     */
    private fun walkList(): RecyclerView =
        (pages.top as HomeActivity).supportFragmentManager.findFragmentByTag("tab4")!!.requireView().findViewById(R.id.recycler_view)

    /** Opens the walk tab and waits for the server's rows (and the model's second load). */
    private fun walk(): HomeActivity {
        val home = pages.home(4)
        pages.until("the rule tasks") { rows(walkList()).any { "天降红包" in it } }
        // The first wait only proves that the rule tasks arrived. The 2 s settle lets the model's
        // second load rebind the rows before any test reads them.
        pages.settle(2000)
        return home
    }

    /** The task card with the title. */
    private fun card(title: String): View = (0 until walkList().adapter!!.itemCount).map { row(walkList(), it) }
        .firstOrNull { it.findViewById<View>(R.id.shape_rl) != null && text(it, R.id.title) == title }
        ?: throw AssertionError("no card \"$title\" (rows: ${rows(walkList())})")

    /**
     * The 600 ms settle lets any rebind from the previous step finish, so the click lands on the
     * current card's shape_rl.
     */
    private fun tap(title: String) {
        pages.settle(600)
        card(title).findViewById<View>(R.id.shape_rl).performClick()
    }

    /** The server's state changes, then the user pulls the list and its rows come again. */
    private fun changeAndPull(change: () -> Unit) {
        // The change runs under the server's lock, as user() requires. The settles before and
        // after the pull let the old rows finish and the reload rebind them.
        synchronized(pages.server) { change() }
        pages.settle(600)
        pull(pages, pages.top.findViewById<SwipeRefreshLayout>(R.id.pull_refresh_layout))
        pages.settle(1500)
    }

    /**
     * single throws unless exactly one WalkHomeRoutes is registered. Its state is kept per user,
     * here this install's.
     */
    private fun idiom() = (pages.server.routes.single { it is WalkHomeRoutes } as WalkHomeRoutes).state(user())

    /**
     * The button's background must be a GradientDrawable. Its colours list runs from start to end,
     * e.g. grey 8E8E8E then C3C3C3 for a withdrawn card.
     */
    private fun colors(title: String): List<Int> = ((card(title).findViewById<View>(R.id.button).background) as GradientDrawable).colors!!.toList()

    private fun color(id: Int) = ContextCompat.getColor(pages.top, id)

    private fun clicks(): List<Pair<String, List<Boolean>>> =
        events.filterIsInstance<TaskClickEvent>().map { it.task.title to listOf(it.isFinished, it.isNotStarted) }

    /**
     * toList takes a copy, so a size read before the taps stays a fixed offset for drop.
     */
    private fun stats() = ClickStatistics.getInstance().events.toList()

    @Test
    fun cardsShowTheirStateFromFinishNeedAndWithdrawn() {
        walk()
        // A fresh drink card has the orange gradient and 10 gold, and no reward icon.
        assertEquals(listOf(color(R.color.color_FF603B), color(R.color.color_FFBB3C)), colors("喝水打卡"))
        assertEquals("10", text(card("喝水打卡"), R.id.taskGoldNumberTV))
        assertEquals(View.GONE, shown(card("喝水打卡"), R.id.rewardIconIV))
        assertEquals(listOf("已完成0/5", "已完成0/5"), listOf("成语闯关", "赚钱红包").map { text(card(it), R.id.tv_finish_progress) })

        // With 2 of 5 idiom levels, the idiom card swaps its button for a progress bar of max 5,
        // progress 2. With 5 rounds withdrawn, 赚钱红包 shows its button in grey. The idiom flag stays
        // false, since only the idiom's own withdrawal sets it.
        changeAndPull { idiom().idiomLevels = 2; user().dpRounds = 5; user().dailyWithdrawn = true }
        val idiom = card("成语闯关")
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.button_lay, R.id.cl_finish_progress).map { shown(idiom, it) })
        assertEquals("已完成2/5", text(idiom, R.id.tv_finish_progress))
        idiom.findViewById<ProgressBar>(R.id.pb_finish_progress).let { assertEquals(listOf(5, 2), listOf(it.max, it.progress)) }
        assertEquals(View.VISIBLE, shown(card("赚钱红包"), R.id.button_lay))
        assertEquals(listOf(color(R.color.color_8E8E8E), color(R.color.color_C3C3C3)), colors("赚钱红包"))
        assertFalse("only the idiom rule keeps its withdrawal", MmkvStore.getBoolean("KEY_IDIOM_TASK_WITHDRAWED"))

        // With all 5 levels withdrawn, the idiom card turns grey and its flag is stored true.
        // 赚钱红包, finished but no longer withdrawn, turns green.
        changeAndPull { idiom().idiomLevels = 5; idiom().idiomWithdrawn = true; user().dailyWithdrawn = false }
        assertEquals(listOf(color(R.color.color_8E8E8E), color(R.color.color_C3C3C3)), colors("成语闯关"))
        assertTrue(MmkvStore.getBoolean("KEY_IDIOM_TASK_WITHDRAWED"))
        assertEquals(listOf(color(R.color.color_11B41E), color(R.color.color_1EE234)), colors("赚钱红包"))
    }

    @Test
    fun unfinishedRuleTasksPostTheirClickAndTheRainWaitsForItsCoolDown() {
        walk()
        val before = stats().size
        tap("成语闯关")
        tap("天降红包")
        // Both unfinished rule taps post isFinished false. Only 天降红包 also posts isNotStarted true.
        assertEquals(listOf("成语闯关" to listOf(false, false), "天降红包" to listOf(false, true)), clicks())

        // A ready time 60 s past the server's clock shows the rain card's clock. Its tap toasts
        // the cool-down and posts nothing, so clicks stays at 2.
        changeAndPull { user().readyAt["hby"] = pages.server.clock.asLong + 60_000 }
        assertEquals(View.VISIBLE, shown(card("整点红包雨"), R.id.tv_time))
        tap("整点红包雨")
        assertEquals("红包雨冷却中，请稍后再来!", toast())
        assertEquals(2, clicks().size)
        changeAndPull { user().readyAt.remove("hby") }
        tap("整点红包雨")
        assertEquals("整点红包雨" to listOf(false, true), clicks().last())
        // The cool-down tap is still counted: of four taps, all four record a task_click
        // statistic, with hby twice.
        assertEquals(listOf("homepg_cgtask_click", "homepg_tchbtask_click", "homepg_hbytask_click", "homepg_hbytask_click"),
            stats().drop(before).filter { it.endsWith("task_click") })
    }

    @Test
    fun finishedRuleTasksPostTheirWithdrawAndAWithdrawnIdiomTaskMovesTheGuideOn() {
        walk()
        // Both rule tasks are finished but not withdrawn, so each tap posts isFinished true. Only
        // the idiom tap stores its withdrawal flag and switches home to PAGE_CCY. selectTab(4)
        // brings the walk tab back for the next taps.
        changeAndPull { idiom().idiomLevels = 5; user().dpRounds = 5 }
        tap("赚钱红包")
        assertFalse(MmkvStore.getBoolean("KEY_IDIOM_TASK_WITHDRAWED"))
        tap("成语闯关")
        assertTrue(MmkvStore.getBoolean("KEY_IDIOM_TASK_WITHDRAWED"))
        val home = pages.top as HomeActivity
        assertEquals("the walk tab opens the task", HomeActivity.PAGE_CCY, home.currentTab)
        home.selectTab(4)
        assertEquals(listOf("赚钱红包" to listOf(true, false), "成语闯关" to listOf(true, false)), clicks())

        // Once both are withdrawn, taps post no TaskClickEvent. The first idiom tap posts one
        // GuideEnableEvent(true). After KEY_WALK_MAIN_SHOW_GUIDE is set, a further idiom tap posts
        // none.
        changeAndPull { idiom().idiomWithdrawn = true; user().dailyWithdrawn = true }
        tap("成语闯关")
        tap("赚钱红包")
        assertEquals(listOf(true), events.filterIsInstance<GuideEnableEvent>().map { it.isEnabled })
        MmkvStore.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", true)
        tap("成语闯关")
        assertEquals(1, events.filterIsInstance<GuideEnableEvent>().size)
        assertEquals(2, clicks().size)
    }

    @Test
    fun plainTasksOpenTheirPagesWithTheRewardVideoPlacement() {
        walk()
        // A plain task starts DispatchActivity with its type and gold as strings and the
        // reward-video placement.
        tap("喝水打卡")
        started(pages)!!.let {
            assertEquals(listOf("drink", "10"), listOf(it.getStringExtra(DispatchActivity.EXTRA_TYPE), it.getStringExtra(DispatchActivity.EXTRA_GOLD)))
            assertEquals(AdPlacement.REWARD_VIDEO, it.getIntExtra(DispatchActivity.EXTRA_PLACEMENT, 0))
        }
        tap("抽红包")
        assertEquals(3, started(pages)!!.getIntExtra(InnerSplashActivity.EXTRA_TYPE, -1))
        // Counting the shown ads before the tap lets until wait for exactly one more.
        val ads = AdSdk.shown().size
        tap("看视频领金币")
        pages.until("the reward ad") { AdSdk.shown().size == ads + 1 }

        val before = stats().size
        // The web task opens WebViewActivity with the HOME_STEP position and 15 s of viewing. 红包雨
        // opens HbyActivity, and of these taps only one PageEvent, type 6, is posted. Both taps
        // record homepg_h5ad_click with the card's title after a colon.
        tap("浏览资讯")
        started(pages)!!.let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals(listOf(AdPlacement.HOME_STEP, 15), listOf(it.getIntExtra("position", 0), it.getIntExtra("ViewTime", 0)))
        }
        tap("红包雨")
        assertEquals(HbyActivity::class.java.name, started(pages)!!.component!!.className)
        assertEquals(listOf(6), posts.of<PageEvent>().map { it.type })
        assertEquals(listOf("homepg_h5ad_click:浏览资讯", "homepg_h5ad_click:红包雨"), stats().drop(before).filter { it.startsWith("homepg_h5ad") })
    }

    @Test
    fun guideStepsRunTheIdiomAndVideoRuleTasksAsATapDoes() {
        walk()
        rows(walkList())
        // Step 0 posts the same click a tap on the unfinished idiom card gives.
        EventBus.getDefault().post(GuideStepEvent(0))
        assertEquals(listOf("成语闯关" to listOf(false, false)), clicks())
        changeAndPull { user().dpRounds = 5 }
        rows(walkList())
        // After 5 rounds, steps 1 and 2 together add one click, the finished 赚钱红包's, as a tap on
        // it would.
        EventBus.getDefault().post(GuideStepEvent(1))
        EventBus.getDefault().post(GuideStepEvent(2))
        assertEquals(listOf("成语闯关" to listOf(false, false), "赚钱红包" to listOf(true, false)), clicks())
    }

    @Test
    fun marqueeFillsItsPagesAsTheyComeAndEachPageOpensItsTask() {
        val home = walk()
        // The user scrolls down to it: the marquee flips only while on screen.
        val at = (walkList().adapter as MultiTypeAdapter).items.indexOfFirst { it is NewHomeDoubleTask }
        walkList().scrollToPosition(at)
        pages.settle(100)
        val marquee = walkList().findViewHolderForAdapterPosition(at)!!.itemView.findViewById<ImageMarqueeView>(R.id.image_marquee_view)
        // The marquee has 4 pages. At first only page 0 has a child, and until waits for pages 1
        // to 3 to fill one by one.
        assertEquals(4, marquee.pageCount)
        assertEquals(listOf(1, 0, 0, 0), (0..3).map { marquee.getPage(it).childCount })
        val pagesShown = (1..3).map { i -> pages.until("page $i") { marquee.getPage(i).childCount > 0 }; marquee.getPage(i).getChildAt(0) }
        assertEquals("玩成语 赢现金红包", (marquee.getPage(0).getChildAt(0) as TextView).text.toString())
        assertEquals("百元现金红包 等你来领", (pagesShown[0] as TextView).text.toString())
        assertEquals("$base/media/img/banner_flop.png", imageOf(pagesShown[1]))

        val before = stats().size
        // Page 0 posts HOME_CCY_PAGE and switches home to PAGE_CCY, and selectTab(4) returns. The
        // next pages open the cash red packet, InnerSplashActivity with style 0, and the welfare
        // page with an empty Title. Of the four taps, only the first two record a banner_click
        // statistic.
        marquee.getPage(0).getChildAt(0).performClick()
        assertEquals(HomeViewPageEvent.HOME_CCY_PAGE, posts.of<HomeViewPageEvent>().single().page)
        assertEquals(HomeActivity.PAGE_CCY, home.currentTab)
        home.selectTab(4)
        pagesShown[0].performClick()
        assertEquals(CashRedEnvelopeActivity::class.java.name, started(pages)!!.component!!.className)
        pagesShown[1].performClick()
        assertEquals(0, started(pages)!!.getIntExtra(InnerSplashActivity.EXTRA_STYLE, -1))
        pagesShown[2].performClick()
        started(pages)!!.let { assertEquals(listOf("$base/page/welfare.html", ""), listOf(it.getStringExtra("Url"), it.getStringExtra("Title"))) }
        assertEquals(listOf("homepg_cgbanner_click", "homepg_100yuanbanner_click"), stats().drop(before).filter { it.contains("banner_click") })
    }
}
