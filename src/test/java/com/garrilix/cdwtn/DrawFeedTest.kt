/*
 * The DP feed's page actions in the video-feed tab: the report form (ReportFragment with its reason
 * grid), the comment panel's delete confirmation (CommentDeleteDialog), and the ad SDK's network
 * config strategy started with the app (InitializeHandler).
 */
package com.garrilix.cdwtn

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adsdk.AdSdk
import backend.FeedRoutes
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.host.draw.DPDrawFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewDrawVideoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.CommentDeleteDialog
import unnamed.ReportFragment
import unnamed.StrategyLogger
import unnamed.UserInfoHolder

/**
 * setUp resets the process and the user holder before every test and opens home tab 7, and
 * tearDown closes the pages after it, so each test starts from the DP feed's first page.
 */
@RunWith(RobolectricTestRunner::class)
class DrawFeedTest {
    /**
     * A single ToolPages per test instance: it drives the app's pages and owns the local server
     * that feedState reads back.
     */
    private val app = ToolPages()
    /**
     * Set in setUp by app.home(7); feed() finds its tab fragment through this activity's fragment
     * manager.
     */
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        // The process is reset before anything else, so the holder clearing and media setup below
        // start from that reset state.
        app.freshProcess()
        // Each test starts with no stored user; feedState later reads whatever user id the app
        // holds by the time it asks.
        UserInfoHolder.getInstance().clear()
        // Every media file the shadow player prepares reports a 1000 ms length and a 50 ms
        // preparation delay, so feed videos can load and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 50) }
        home = app.home(7)
        // currentPage() and openReport() need the view holder at the adapter's current position,
        // so setup waits until that position is 0.
        app.until("the feed's first page") { feed().adapter.currentPosition == 0 }
    }

    @After
    fun tearDown() = app.closeAll()

    /**
     * The fragment is looked up on each call, never cached: the tab by its tag tab7, then the DP
     * fragment inside its flDpWidget container. Either cast throws if the tab is not attached yet.
     */
    private fun feed(): DPDrawFragment {
        val tab = home.supportFragmentManager.findFragmentByTag("tab7") as NewDrawVideoFragment
        return tab.childFragmentManager.findFragmentById(com.garrilix.walk.R.id.flDpWidget) as DPDrawFragment
    }

    /**
     * The !! fails the test at once if the current page's row is not laid out.
     */
    private fun currentPage(): View =
        feed().list.findViewHolderForAdapterPosition(feed().adapter.currentPosition)!!.itemView

    /** The DP content server knows the user by the user id, never by the session token. */
    private fun feedState(): FeedRoutes.FeedState =
        (app.server.routes.first { it is FeedRoutes } as FeedRoutes).state(app.server.users.getValue(UserInfoHolder.getInstance().getUserId()))

    /**
     * Clicks the page's 举报 control and lets 200 ms of looper time pass so the form can attach. The
     * !! fails the test if the feed still holds no report fragment.
     */
    private fun openReport(): ReportFragment {
        ToolPages.find(currentPage(), "举报").performClick()
        app.settle(200)
        return feed().report!!
    }

    /**
     * Rows are indexed from 0 in list order, so reason(report, 7) is the eighth reason row's radio
     * button.
     */
    private fun reason(report: ReportFragment, i: Int): RadioButton {
        val list = report.requireView().findViewById<RecyclerView>(R.id.ttdp_report_list)
        return ToolPages.row(list, i).findViewById(R.id.ttdp_item_radio_btn)
    }

    /**
     * The tests rely on the form reacting to setText alone; no key events are sent.
     */
    private fun ReportFragment.edit(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    private fun ReportFragment.commit(): View = requireView().findViewById(R.id.ttdp_btn_report_commit)

    @Test
    fun theReportFormListsTheReasonsAndNeedsOneToCommit() {
        val report = openReport()
        val list = report.requireView().findViewById<RecyclerView>(R.id.ttdp_report_list)
        // Nine reason rows are expected, and row 6 carries the 播放问题 label.
        assertEquals(9, list.adapter!!.itemCount)
        assertEquals("播放问题", reason(report, 6).text.toString())
        assertFalse(report.commit().isEnabled)
        val link = report.requireView().findViewById<View>(R.id.ttdp_report_original_link_layout)
        assertEquals(View.GONE, link.visibility)

        // A reason opens the link and reporter fields; commit waits for all of them.
        reason(report, 0).performClick()
        assertEquals(View.VISIBLE, link.visibility)
        assertFalse(report.commit().isEnabled)
        report.edit(R.id.ttdp_report_original_link, "https://v.example.com/1")
        report.edit(R.id.ttdp_report_reporter_name_edit, "张三")
        report.edit(R.id.ttdp_report_reporter_phone_edit, "13800000000")
        // Name and phone are not enough: commit stays disabled until the mail field is filled too.
        assertFalse(report.commit().isEnabled)
        report.edit(R.id.ttdp_report_reporter_mail_edit, "a@example.com")
        assertTrue(report.commit().isEnabled)

        // Another reason unchecks the first.
        val first = reason(report, 0)
        // Choosing row 2 clears row 0, so the reasons act as a single choice.
        reason(report, 2).performClick()
        assertFalse(first.isChecked)
        report.edit(R.id.ttdp_report_complain_des, "标题党")
        // The counter shows the description's length: the three characters of 标题党 give 3.
        assertEquals("3", report.requireView().findViewById<TextView>(R.id.ttdp_report_des_count).text.toString())
    }

    @Test
    fun aCopyrightReportNeedsAValidLinkThenReachesTheServer() {
        val report = openReport()
        reason(report, 7).performClick()
        assertEquals("侵犯版权", reason(report, 7).text.toString())
        report.edit(R.id.ttdp_report_reporter_name_edit, "张三")
        // The phone is typed with spaces around it; the server later receives it trimmed.
        report.edit(R.id.ttdp_report_reporter_phone_edit, " 13800000000 ")
        report.edit(R.id.ttdp_report_reporter_mail_edit, "a@example.com")
        // A malformed link is refused before sending: a toast names the problem, and after 300 ms
        // the server still holds no report.
        report.edit(R.id.ttdp_report_original_link, "not a link")
        report.commit().performClick()
        assertEquals(home.getString(R.string.ttdp_report_original_correct_link_tip), ToolPages.toast())
        app.settle(300)
        assertTrue(feedState().reports.isEmpty())

        report.edit(R.id.ttdp_report_original_link, "https://v.example.com/30001")
        report.commit().performClick()
        app.until("the report on the server") { feedState().reports.isNotEmpty() }
        val sent = feedState().reports.single()
        // Row 7 reaches the server as the reason string 321, not as its row index.
        assertEquals("321", sent["reason"])
        assertEquals("30001", sent["group_id"])
        assertEquals("13800000000", sent["phone"])
        // After success the form removes itself, which feed().report turning null shows.
        app.until("the form closed") { feed().report == null }
        assertEquals("举报成功", ToolPages.toast())
    }

    @Test
    fun aReportWithNoNetworkIsRefused() {
        val report = openReport()
        reason(report, 1).performClick()
        report.edit(R.id.ttdp_report_original_link, "https://v.example.com/1")
        report.edit(R.id.ttdp_report_reporter_name_edit, "张三")
        report.edit(R.id.ttdp_report_reporter_phone_edit, "13800000000")
        report.edit(R.id.ttdp_report_reporter_mail_edit, "a@example.com")
        // Clearing the active network through the shadow ConnectivityManager makes the device look
        // offline to the form.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        report.commit().performClick()
        assertEquals(home.getString(R.string.ttdp_report_fail_tip), ToolPages.toast())
        // The form stays open as the very same instance, so a refused report does not dismiss it.
        assertTrue(feed().report === report)
    }

    @Test
    fun aCommentDeleteCallsBackAndTheServerDeletesIt() {
        ToolPages.find(currentPage(), "评论").performClick()
        // The row is found by its shown text inside the comment list the feed exposes.
        val row = ToolPages.find(feed().comments, "我的评论：海边日落真好看")

        // Cancel keeps it.
        row.performLongClick()
        var dialog = ShadowDialog.getLatestDialog() as CommentDeleteDialog
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        // After cancel, the server still holds exactly one comment under key 30001.
        assertEquals(1, feedState().comments!![30001L]!!.size)

        row.performLongClick()
        dialog = ShadowDialog.getLatestDialog() as CommentDeleteDialog
        dialog.findViewById<View>(R.id.tv_delete).performClick()
        assertFalse(dialog.isShowing)
        // The delete completes asynchronously, so the test waits until the row's view is detached
        // from the list.
        app.until("the comment deleted") { row.parent == null }
        assertTrue(feedState().comments!![30001L]!!.isEmpty())
    }

    @Test
    fun theAdSdksStartTriggersItsNetworkConfigOnce() {
        // The !! fails the test if the SDK holds no network config object after the app has
        // started.
        val tnc = AdSdk.tnc()!!
        // Exactly one trigger is expected, and it is not a forced one.
        assertEquals(1, tnc.triggerCount)
        assertFalse(tnc.isLastForced)
        // The expected log line ends with a space, so it must be matched as written.
        assertTrue(StrategyLogger.lines().contains("InitializeStrategy/InitializeHandler: strategy trigger "))
    }
}
