/*
 * The video-feed tab (HomeActivity tab 7) as a user meets it: the DP feed of the server's videos,
 * the reward widget the watched videos fill, its claim dialog and what reaches the server.
 */
package com.garrilix.cdwtn

import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.FeedRoutes
import com.bytedance.sdk.dp.host.draw.DPDrawFragment
import com.bytedance.sdk.dp.host.vod.DPPlayerView
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.DateUtils
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewDrawVideoFragment
import com.garrilix.walk.home.presenter.WalkHomePresenter
import com.garrilix.walk.home.view.DpRewardView
import com.garrilix.walk.widget.CustomCircleProgressBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfigHolder
import unnamed.ClickStatistics
import unnamed.MmkvStore
import unnamed.UserInfoHolder
import unnamed.WebCallback

@RunWith(RobolectricTestRunner::class)
class VideoFeedTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own ToolPages.
     */
    private val app = ToolPages()
    private lateinit var home: HomeActivity

    /** A new user; every video the device plays lasts VIDEO_MS (a URL in brokenUrls fails to open). */
    @Before
    fun setUp() {
        app.freshProcess()
        UserInfoHolder.getInstance().clear()
        // Each shadow MediaPlayer reports a duration of VIDEO_MS and takes 50 ms to prepare.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(VIDEO_MS, 50) }
    }

    @After
    fun tearDown() = app.closeAll()

    /**
     * The server keeps one user per request header; getValue throws if this header has none.
     */
    private fun user(): BackendServer.User = app.server.users.getValue(NetworkRequest.header())

    /**
     * first throws NoSuchElementException if the server has no FeedRoutes.
     */
    private fun feedState(): FeedRoutes.FeedState =
        (app.server.routes.first { it is FeedRoutes } as FeedRoutes).state(user())

    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /**
     * The reward widget is read from the presenter's private "view" field.
     */
    private fun widget(): DpRewardView = field(WalkHomePresenter.getInstance(home), "view") as DpRewardView

    /**
     * Null once the widget has been removed, which the last-round test waits for.
     */
    private fun widgetRoot(): View? = field(widget(), "rootView") as View?

    private fun bar(): CustomCircleProgressBar = widgetRoot()!!.findViewById(R.id.progressbar)

    private fun feed(): DPDrawFragment {
        val tab = home.supportFragmentManager.findFragmentByTag("tab7") as NewDrawVideoFragment
        // The feed fragment sits inside tab 7's flDpWidget container.
        return tab.childFragmentManager.findFragmentById(R.id.flDpWidget) as DPDrawFragment
    }

    private fun currentPlayer(): DPPlayerView {
        val list: RecyclerView = feed().list
        // The view holder at the adapter's current position; !! fails the test if that row is not
        // laid out.
        val page = list.findViewHolderForAdapterPosition(feed().adapter.currentPosition)!!.itemView as android.view.ViewGroup
        // The player view is the first child of the page's item view.
        return page.getChildAt(0) as DPPlayerView
    }

    private fun openFeed() {
        home = app.home(7)
        // Waits until the first video is current and playing.
        app.until("the feed plays its first video") { feed().adapter.currentPosition == 0 && currentPlayer().isPlaying }
    }

    /**
     * True only for a stored true; a null or false field reads as not done.
     */
    private fun full(): Boolean = field(widget(), "isTaskDone") == true

    /** In the activity's window (a window's root view hangs under its ViewRootImpl). */
    private fun inWindow(view: View?): Boolean = view?.parent != null

    /** Lets the playing video run to its end: the widget moves on by one step (or fills). */
    private fun watchOne() {
        val before = bar().progress
        // full() also ends the wait when the video's step fills the bar.
        app.until("a video watched") { bar().progress > before || full() }
    }

    private fun rewardDialog(): DialogFragment? =
        home.supportFragmentManager.findFragmentByTag("RewardDialog") as DialogFragment?

    /** Fills the widget, taps it and waits for the claim dialog. */
    private fun openClaimDialog(): DialogFragment {
        app.until("the widget full") { full() }
        widgetRoot()!!.performClick()
        // The dialog is looked up again, since the tag lookup stays null until the fragment is
        // added.
        app.until("the reward dialog") { rewardDialog()?.dialog?.isShowing == true }
        return rewardDialog()!!
    }

    @Test
    fun videoTabShowsTheServersFeedAndTheWidget() {
        openFeed()
        // The first text in the feed list is the first video's author line.
        assertEquals("@海边日落", ToolPages.texts(feed().list).first())
        // The widget: in the activity's window, at the left edge two thirds down; one video fills it.
        assertTrue(inWindow(widgetRoot()))
        // The window sits at x 0 and at two thirds of the screen height, e.g. y 1600 on a
        // 2400-pixel-high screen.
        val params = widgetRoot()!!.layoutParams as android.view.WindowManager.LayoutParams
        assertEquals(0, params.x)
        assertEquals(unnamed.ScreenUtils.getScreenHeight(home) * 2 / 3, params.y)
        // maxProgress 6 with one step per watched video means one video fills the bar.
        assertEquals(6, bar().maxProgress)
        assertTrue(ClickStatistics.getInstance().events.contains("shipinpage_view"))

        // Another tab: the feed pauses and the widget leaves the window; back, both return.
        home.selectTab(0)
        app.settle(300)
        assertFalse(currentPlayer().isPlaying)
        assertFalse(inWindow(widgetRoot()))
        home.selectTab(7)
        app.until("the feed plays again") { currentPlayer().isPlaying }
        assertTrue(inWindow(widgetRoot()))
    }

    @Test
    fun watchingVideosFillsTheWidgetAndTheClaimReportsIt() {
        openFeed()
        app.until("the widget full") { full() }
        // Full: the guide animation runs around the packet.
        assertEquals(View.VISIBLE, widgetRoot()!!.findViewById<View>(R.id.animation_guide).visibility)
        widgetRoot()!!.performClick()
        app.until("the reward dialog") { rewardDialog()?.dialog?.isShowing == true }
        // The tap logs "vediopg_circle_click", and the dialog offers 100 gold.
        assertTrue(ClickStatistics.getInstance().events.contains("vediopg_circle_click"))
        val dialogView = rewardDialog()!!.requireView()
        assertEquals("+100 金币", dialogView.findViewById<TextView>(R.id.tvRewardGold).text.toString())

        // The normal button logs its event, and the server counts round 1 and adds 100 gold.
        dialogView.findViewById<View>(R.id.tvRewardNormal).performClick()
        assertTrue(ClickStatistics.getInstance().events.contains("spzqjl_normal_click"))
        app.until("the claim reached the server") { user().dpRounds == 1 }
        assertEquals(100L, user().gold)
        // The reply starts the next round: two videos now fill the bar.
        app.until("the next round") { bar().maxProgress == 12 && bar().progress == 0 }
        // In the next round one video moves the bar 6 of 12, so it is not full, and a tap then
        // opens no dialog.
        watchOne()
        assertEquals(6, bar().progress)
        assertFalse(full())
        widgetRoot()!!.performClick()
        app.settle(300)
        assertFalse(rewardDialog()?.dialog?.isShowing == true)
    }

    @Test
    fun closingTheDialogWithoutAButtonReportsTheRoundUnclaimed() {
        openFeed()
        // Opening the claim dialog gives the server a task id.
        val dialog = openClaimDialog()
        assertTrue(feedState().taskId != null)
        // A dismiss without either button makes the server clear the task, with no gold and no
        // round counted.
        dialog.dismiss()
        app.until("the round closed on the server") { feedState().taskId == null }
        assertEquals(0L, user().gold)
        assertEquals(0, user().dpRounds)
    }

    @Test
    fun theDaysLastRoundFinishesTheWidgetAndRemindsOfTheWithdrawTask() {
        openFeed()
        val dialog = openClaimDialog()
        // Raising the count to ROUNDS - 1 first makes this claim the day's last.
        user().dpRounds = FeedRoutes.ROUNDS - 1
        dialog.requireView().findViewById<View>(R.id.tvRewardDouble).performClick()
        assertTrue(ClickStatistics.getInstance().events.contains("spzqjl_double_click"))
        // The last round removes the widget, shows the done toast, stores today's date under
        // "KEY_DP_REWARD" and then shows the withdraw reminder.
        app.until("the last round counted") { user().dpRounds == FeedRoutes.ROUNDS }
        app.until("the widget removed") { widgetRoot() == null }
        assertTrue(ShadowToast.showedToast("今天的奖励任务已完成！"))
        assertEquals(DateUtils.getToday(), MmkvStore.getString("KEY_DP_REWARD"))
        app.until("the withdraw reminder") { ShadowToast.showedToast("恭喜完成提现任务！\n返回首页可领取提现奖励") }
    }

    @Test
    fun aDayFinishedElsewhereHidesTheWidgetOnTheReport() {
        openFeed()
        val dialog = openClaimDialog()
        // With the day's rounds already at ROUNDS, the report hides the widget (GONE, not removed)
        // and still stores today's date.
        user().dpRounds = FeedRoutes.ROUNDS
        dialog.requireView().findViewById<View>(R.id.tvRewardNormal).performClick()
        app.until("the widget hidden") { widgetRoot()?.visibility == View.GONE }
        assertEquals(DateUtils.getToday(), MmkvStore.getString("KEY_DP_REWARD"))
        assertTrue(ShadowToast.showedToast("今天的奖励任务已完成！"))
    }

    @Test
    fun webDataReachesTheServer() {
        openFeed()
        var answer: Boolean? = null
        // The callback records whether the presenter reports success.
        WalkHomePresenter.getInstance(home).setWebCallback(object : WebCallback {
            override fun onWebResult(success: Boolean, message: String?) {
                answer = success
            }
        })
        // loadWebData sends the URL and JSON body, and the server keeps exactly one entry, holding
        // that URL.
        WalkHomePresenter.getInstance(home).loadWebData("https://page.example/a", "{\"k\":1}")
        app.until("the server's answer") { answer != null }
        assertEquals(true, answer)
        assertEquals("https://page.example/a", feedState().webData.single()["url"])
    }

    @Test
    fun leavingTheAppReleasesTheWidgetAndTheFeed() {
        openFeed()
        val presenter = WalkHomePresenter.getInstance(home)
        val root = widgetRoot()!!
        val player = currentPlayer()
        // Closing all pages takes the widget out of the window and stops the player.
        app.closeAll()
        assertFalse(inWindow(root))
        assertFalse(player.isPlaying)
        // getInstance afterwards returns a new presenter, so closing let go of the old one; the
        // new one is released straight away.
        val fresh = WalkHomePresenter.getInstance(home)
        assertNotSame(presenter, fresh)
        fresh.release()
    }


    private fun touch(action: Int, x: Float, y: Float) {
        // Down and event times are 0 and metaState 0; the event goes straight to the widget's root
        // and is recycled after dispatch.
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        widgetRoot()!!.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun theWidgetFollowsADragSnapsToTheNearerEdgeAndKeepsItsPlace() {
        openFeed()
        val params = widgetRoot()!!.layoutParams as android.view.WindowManager.LayoutParams
        // A drag left of the centre: the window follows, then steps back to the left edge.
        touch(MotionEvent.ACTION_DOWN, 40f, 500f)
        touch(MotionEvent.ACTION_MOVE, 140f, 300f)
        assertTrue(params.x > 0)
        val draggedY = params.y
        // On the finger's lift the widget glides back to the left edge, being left of the centre.
        touch(MotionEvent.ACTION_UP, 140f, 300f)
        // Another tab tapped while it glides (its steps still to be applied): hidden with the tab,
        // and shown again with it at the left edge, where it was left.
        Thread.sleep(100)
        // llHomeTabs children are tapped by index: 0 leaves the video tab and 7 returns to it.
        val tabs = home.findViewById<android.view.ViewGroup>(R.id.llHomeTabs)
        tabs.getChildAt(0).performClick()
        app.settle(300)
        tabs.getChildAt(7).performClick()
        app.settle(300)
        val shown = widgetRoot()!!.layoutParams as android.view.WindowManager.LayoutParams
        // Back on tab 7 the window sits at x 0, with the y the drag left.
        assertEquals(0, shown.x)
        assertEquals(draggedY, shown.y)
    }

    @Test
    fun theWidgetStaysUprightAsTheDeviceTurns() {
        openFeed()
        // The listener is called directly with degrees, with no sensor involved.
        val orientation = field(widget(), "orientationListener") as OrientationEventListener
        // Each reading maps to an upright rotation: 100 to -90, 200 to 180, 280 to 90 and 10 to 0.
        for ((degrees, rotation) in listOf(100 to -90f, 200 to 180f, 280 to 90f, 10 to 0f)) {
            orientation.onOrientationChanged(degrees)
            // Waits for the rotation animation, and the assertion allows 0.01 degrees of
            // difference.
            app.settle(400)
            assertEquals(rotation, widgetRoot()!!.rotation, 0.01f)
        }
    }

    @Test
    fun withTheRedSwitchOnTheTabLeavesTheWidgetAlone() {
        // With red_switch set to 1, opening the tab logs no "shipinpage_view" event.
        AppConfigHolder.config.setRed_switch(1)
        fun shows() = ClickStatistics.getInstance().events.count { it == "shipinpage_view" }
        val before = shows()
        openFeed()
        assertEquals(before, shows())
        home.selectTab(0)
        app.settle(300)
        // Leaving the tab does not take the widget out of the window.
        assertTrue(inWindow(widgetRoot()))
    }

    companion object {
        /**
         * Every played video lasts 1000 ms, so each one ends quickly and moves the widget.
         */
        const val VIDEO_MS = 1000
    }
}

