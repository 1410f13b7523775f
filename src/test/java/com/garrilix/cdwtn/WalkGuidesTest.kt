/*
 * Exercises the walk home's guide overlays, first on a walk header inflated by hand into the home
 * screen and then on the real walk tab. Before each test, fresh() clears every per-guide seen flag
 * in MmkvStore and the shared showing flag. It then registers one EventBus Recorder that collects
 * guide-related events into events in posting order, so assertions can compare whole sequences.
 * The helpers find the newest overlay as the last child of the content frame and tap it with a
 * synthetic down/up pair. They also compute a view's centre in overlay coordinates, so a tap lands
 * on the highlighted view. guideEvents reduces each HomeGuideEvent to its position, status and
 * needShowGuide6 flag.
 */
package com.garrilix.cdwtn

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.event.GuideEnableEvent
import com.garrilix.common.event.GuideStepEvent
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.walk.R
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfigHolder
import unnamed.MmkvStore

/**
 * The walk home's guide overlays (guides-helpers §2 B, jobs 14–19) over the walk header's views,
 * shown in the home screen as the walk tab shows them: the gate, guides 3, 4, 6 and 7, and what
 * each posts and stores; and on the walk tab itself, their order after the launch guide.
 */
@RunWith(RobolectricTestRunner::class)
class WalkGuidesTest {

    private val pages = ToolPages()
    /**
     * Filled by the Recorder's handlers, and cleared partway through a test only where that test
     * starts a new expected sequence.
     */
    private val events = mutableListOf<Any>()

    /** Public: EventBus refuses subscribers in classes that are not. */
    inner class Recorder {
        @Subscribe fun on(e: HomeGuideEvent) { events.add(e) }
        @Subscribe fun on(e: GuideTouchEvent) { events.add(e) }
        @Subscribe fun on(e: MainGuideEvent) { events.add(e) }
        @Subscribe fun on(e: MoneyWithDrawEvent) { events.add(e) }
        @Subscribe fun on(e: GuideStepEvent) { events.add(e) }
    }

    /**
     * A single instance, so that register in fresh() and unregister in close() act on the same
     * subscriber.
     */
    private val recorder = Recorder()

    @Before
    fun fresh() {
        pages.freshProcess()
        GuideMainUtils.setGuideShowing(false)
        // Every guide starts unseen: a seen flag left true would make a show call only end that
        // guide, as the last step of the gate test shows.
        for (k in listOf("3", "4", "6", "IDIOM_7", "VIDEO_7")) MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_$k", false)
        MmkvStore.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", false)
        // Paired with unregister in close(), so events from this test's pages are not delivered to
        // a recorder registered by an earlier test.
        EventBus.getDefault().register(recorder)
    }

    @After
    fun close() {
        EventBus.getDefault().unregister(recorder)
        pages.closeAll()
    }

    /** The walk header (as the walk list's first row) inside the home screen. */
    private fun header(): Pair<FragmentActivity, ViewGroup> {
        val home = pages.home(0)
        // Inflated with no parent, then attached to the content frame so it is laid out with real
        // sizes; the settle lets that layout run before any guide measures its views.
        val root = LayoutInflater.from(home).inflate(R.layout.new_home_main_step_item, null) as ViewGroup
        home.findViewById<ViewGroup>(android.R.id.content).addView(root)
        pages.settle(300)
        return home to root
    }

    /**
     * The last child of the content frame is the view added most recently, and it counts as a
     * guide overlay only if its class comes from the overlay library's package; otherwise this
     * returns null.
     */
    private fun overlay(activity: FragmentActivity): View? =
        activity.findViewById<ViewGroup>(android.R.id.content).let { c -> c.getChildAt(c.childCount - 1) }
            .takeIf { it.javaClass.name.startsWith("com.binioter") }

    private fun tap(on: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        // Both events share the down time t, and the up follows 50 ms later at the same point,
        // giving a single tap at (x, y).
        on.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        on.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        pages.settle(200)
    }

    /** Centre of the view in the overlay's coordinates (both fill the content frame from its top-left). */
    private fun centre(view: View, overlay: View): Pair<Float, Float> {
        // Takes the window location of both views; their difference plus half the view's size is
        // the centre relative to the overlay. For example, a view at window x 300 and width 100
        // over an overlay at x 0 gives x 350.
        val a = IntArray(2).also { view.getLocationInWindow(it) }
        val b = IntArray(2).also { overlay.getLocationInWindow(it) }
        return (a[0] - b[0] + view.width / 2f) to (a[1] - b[1] + view.height / 2f)
    }

    /**
     * Only shown children count and the last one wins, so a dialog that is still attached but
     * hidden is skipped.
     */
    private fun <T : View> popup(home: FragmentActivity, type: Class<T>): T? = home.findViewById<ViewGroup>(android.R.id.content).let { c ->
        (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance(type).lastOrNull { it.isShown }
    }

    /** The walk tab opened with a fresh guide helper (the launch guide due or not), its sign-in dialog closed. */
    private fun walkTabPastTheSignIn(showGuide: Boolean): HomeActivity {
        AppConfigHolder.config.setZfb_rta_switch(false)
        MmkvStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", showGuide)
        // GuideHomeHelper keeps its singleton in a field named instance on the companion's
        // superclass. Nulling that field through reflection makes the next getInstance build a new
        // helper instead of reusing one from an earlier test.
        GuideHomeHelper.Companion::class.java.superclass.getDeclaredField("instance").apply { isAccessible = true }
            .set(GuideHomeHelper.Companion, null)
        val home = pages.home(4)
        // The walk tab shows its sign-in dialog first, and it is closed here so the popups that
        // follow it can appear.
        pages.until("the sign-in dialog") { popup(home, KNewSignInTaskDialog::class.java) != null }
        popup(home, KNewSignInTaskDialog::class.java)!!.findViewById<View>(R.id.closeIv).performClick()
        return home
    }

    /**
     * For example, a guide at position 5 starting without a request for guide 6 reads "5 START
     * false".
     */
    private fun guideEvents() = events.filterIsInstance<HomeGuideEvent>().map { "${it.position} ${it.status} ${it.needShowGuide6}" }

    @Test
    fun gateHoldsGuides3And4UntilEnabledThenWithdrawGuideTapOpensWithdraw() {
        val (home, root) = header()
        // The gate reacts to GuideEnableEvent only after this registration; before the enable
        // event arrives, showGuide4 adds no overlay.
        GuideMainUtils.registerForGuideEvents()
        GuideMainUtils.showGuide4(root, home)
        assertEquals("held by the gate", null, overlay(home))

        // Opening the gate also posts a MainGuideEvent of type 0, which the Recorder captures.
        EventBus.getDefault().post(GuideEnableEvent(true))
        pages.settle(200)
        assertEquals(listOf(0), events.filterIsInstance<MainGuideEvent>().map { it.type })

        // With the gate open, the same call now adds the overlay; guide 4 reports itself at
        // position 5 in the HomeGuideEvents.
        GuideMainUtils.showGuide4(root, home)
        val layer = overlay(home)!!
        pages.settle(300)
        assertTrue(GuideMainUtils.isGuideShowing())
        assertTrue(texts(layer).contains("金币可以提现啦，点这里"))
        assertEquals(listOf("5 START false"), guideEvents())

        // A tap at the centre of the withdraw area, made through the overlay, ends the guide. It
        // stores the guide as seen and posts a GuideTouchEvent of type 4.
        val (x, y) = centre(root.findViewById(R.id.money_withdraw_lay), layer)
        tap(layer, x, y)
        assertEquals(null, overlay(home))
        assertFalse(GuideMainUtils.isGuideShowing())
        assertTrue(MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_4"))
        assertEquals(listOf("5 START false", "5 END false"), guideEvents())
        assertEquals(listOf(4), events.filterIsInstance<GuideTouchEvent>().map { it.type })

        // Seen once: the next call only ends it.
        GuideMainUtils.showGuide4(root, home)
        assertEquals(null, overlay(home))
        assertEquals("5 END false", guideEvents().last())
    }

    @Test
    fun redPacketGuideCopiesTheTileAndATapOnTheCopyEndsIt() {
        val (home, root) = header()
        EventBus.getDefault().post(GuideEnableEvent(false))
        pages.settle(100)
        // A static field, set to 1 for this test and put back to -1 at its end so later tests do
        // not see it.
        NewMainStepItemViewBinder.lmkTaskIndex = 1
        val tile = root.findViewById<TextView>(R.id.task_lay_right_top)
        GuideMainUtils.showGuide3(root, home)
        val layer = overlay(home)!!
        pages.settle(300)
        // The real tile is hidden while the overlay shows a copy of it in guide_content_3.
        assertEquals(View.INVISIBLE, tile.visibility)
        assertNotNull(layer.findViewById<ImageView>(R.id.guide_content_3).drawable)
        assertEquals(listOf("1 START false"), guideEvents())

        // A click on the copy ends the guide: the overlay goes away, the seen flag for guide 3 is
        // stored, and a GuideTouchEvent of type 3 is posted.
        layer.findViewById<ImageView>(R.id.guide_content_3).performClick()
        pages.settle(100)
        assertEquals(null, overlay(home))
        assertTrue(MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_3"))
        assertEquals(listOf("1 START false", "1 END false"), guideEvents())
        assertEquals(listOf(3), events.filterIsInstance<GuideTouchEvent>().map { it.type })
        NewMainStepItemViewBinder.lmkTaskIndex = -1
    }

    @Test
    fun forcedWithdrawGuideDismissedOutsideStoresItAndTaskGuideRunsTheTask() {
        val (home, root) = header()
        // Due because fresh() cleared KEY_WALK_MAIN_GUIDE_6; once guide 6 is dismissed, this turns
        // false.
        assertTrue(GuideMainUtils.shouldShowGuide6())
        GuideMainUtils.showGuide6(root, home)
        val layer = overlay(home)!!
        assertEquals(listOf("4 START false"), guideEvents())
        // The 1300 ms wait lets the hand's fade-in finish, so its alpha has reached 1.
        pages.settle(1300)
        assertEquals(1f, layer.findViewById<View>(R.id.guide_shouzhi).alpha)
        assertNotNull("the hand's placeholder animation", layer.findViewById<LottieAnimationView>(R.id.guide_shouzhi).composition)

        // A tap one pixel from the left edge and two from the bottom falls outside any highlight.
        // It dismisses the guide and marks guide 6 as seen, without posting a MoneyWithDrawEvent.
        tap(layer, 1f, layer.height - 2f)
        assertEquals(null, overlay(home))
        assertFalse(GuideMainUtils.shouldShowGuide6())
        assertEquals(listOf("4 START false", "4 END false"), guideEvents())
        assertTrue(events.none { it is MoneyWithDrawEvent })

        // Guide 7 on a task row: its tip names the idiom levels; a touch on the row runs the task.
        events.clear()
        // Guide 6's events were cleared just above, so the guide 7 sequence below is compared from
        // empty.
        val row = LayoutInflater.from(home).inflate(R.layout.new_home_task_layout, null) as ViewGroup
        root.addView(row)
        pages.settle(300)
        // With row index 0, the seen flag stored afterwards is the IDIOM_7 one, and the 5 appears
        // as the level count in the tip.
        GuideMainUtils.showGuide7(row, home, 0, 5)
        val layer7 = overlay(home)!!
        pages.settle(300)
        assertTrue(texts(layer7).contains("玩5关解锁提现资格"))
        val (x, y) = centre(row.findViewById(R.id.shape_rl), layer7)
        tap(layer7, x, y)
        assertEquals(null, overlay(home))
        assertTrue(MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_IDIOM_7"))
        // The main guide is still due after guide 7, and the tap on the row posts a GuideStepEvent
        // with step 0.
        assertTrue(GuideMainUtils.shouldShowMainGuide())
        assertEquals(listOf("2 START false", "2 END false"), guideEvents())
        assertEquals(listOf(0), events.filterIsInstance<GuideStepEvent>().map { it.step })
    }

    @Test
    fun onALaterStartGivingUpTheRandomWithdrawLeadsToGuide7OnTheIdiomRowWhoseTapOpensItsTask() {
        // Guide 3 is marked as seen, so its show call only ends it; that is why the first event
        // recorded is "1 END false".
        MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_3", true)
        val home = walkTabPastTheSignIn(showGuide = true)
        fun <T : View> popup(type: Class<T>) = popup(home, type)
        pages.until("the random withdraw") { popup(RandomTxDialog::class.java) != null }
        popup(RandomTxDialog::class.java)!!.findViewById<View>(R.id.randomTxClose).performClick()
        pages.until("guide 7") { "2 START false" in guideEvents() }
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        // single fails unless exactly one laid-out row has this title, so the tap below is sure to
        // target the idiom row.
        val idiom = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title)?.text == "成语闯关" }
        val layer = overlay(home)!!
        val (x, y) = centre(idiom.findViewById(R.id.shape_rl), layer)
        tap(layer, x, y)
        assertEquals(listOf("1 END false", "2 START false", "2 END false"), guideEvents())
        // The tap passes through the overlay to the row, and the home screen switches to the idiom
        // tab.
        assertEquals(HomeActivity.PAGE_CCY, home.currentTab)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun onTheWalkTabTheLaunchGuideLeadsToGuide3ThenTheIdiomRowThenTheForcedWithdraw() {
        val home = walkTabPastTheSignIn(showGuide = false)
        fun <T : View> popup(type: Class<T>) = popup(home, type)
        pages.until("the limited activity") { popup(LimitedActivityDialog::class.java) != null }
        // Leaves the limited activity dialog shown for two seconds before the list is scrolled.
        pages.settle(2000)
        // The user looks down the task rows and back up.
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(8)
        pages.settle(300)
        // Position 0 is scrolled back into view, so the header row holding the tile that guide 3
        // copies is laid out again.
        list.scrollToPosition(0)
        pages.settle(300)
        popup(LimitedActivityDialog::class.java)!!.findViewById<View>(R.id.ivLimitedClose).performClick()

        // Guide 3 on the step red-packet tile; a tap through it opens the tile's task.
        pages.until("guide 3") { "1 START false" in guideEvents() }
        pages.settle(300)
        val layer3 = overlay(home)!!
        val tile = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.task_lay_right_top)
        // Returns the view's rectangle in window coordinates, so the copy can be compared with the
        // tile beneath it.
        fun bounds(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val copy = bounds(layer3.findViewById(R.id.guide_content_3))
        assertEquals("the tile's copy over the tile", bounds(tile), copy)
        assertTrue("the copy on screen: $copy", bounds(home.window.decorView).contains(copy))
        // The tap is aimed at the tile's point on screen, so it goes through the overlay. It opens
        // the tile's task with type yundong and shows the tile again.
        ToolPages.tapOnScreen(tile)
        assertEquals("yundong", shadowOf(home).nextStartedActivity.getStringExtra("type"))
        assertEquals("the tile shows again", View.VISIBLE, tile.visibility)

        // Then guide 7 on the idiom task's row; dismissed, it asks for the forced withdraw.
        pages.until("guide 7") { "2 START false" in guideEvents() }
        val layer7 = overlay(home)!!
        pages.settle(300)
        val idiom = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title)?.text == "成语闯关" }
        val tip = ToolPages.textArea(layer7.findViewById(R.id.tv_guide_content))
        // The tip must lie entirely below the row it points at and inside the window.
        assertTrue("guide 7's tip $tip below its row ${bounds(idiom.findViewById(R.id.shape_rl))}", tip.top >= bounds(idiom.findViewById(R.id.shape_rl)).bottom && bounds(home.window.decorView).contains(tip))
        // Tapping outside the highlight dismisses guide 7, and its END event carries
        // needShowGuide6 true, which is followed by guide 6 starting.
        tap(layer7, 1f, layer7.height - 2f)
        pages.until("guide 6 (${guideEvents()})") { "4 START false" in guideEvents() }
        assertEquals(listOf("1 START false", "1 END false", "2 START false", "2 END true", "4 START false"), guideEvents())
        pages.settle(300)
        val layer6 = overlay(home)!!
        // Guide 6's overlay fills the full height of the content frame.
        assertEquals(home.findViewById<View>(android.R.id.content).height, layer6.height)
        assertTrue(texts(layer6).isNotEmpty())
    }
}
