/*
 * The ad pages of the DP feed in the video-feed tab: the feed's first ad slot loads its ad on the
 * page (DrawAdHolder), the second was loaded ahead (DrawAdViewHolder). Each plays, pauses on a tap,
 * ends with its overlay, replays or moves on, and reports; a player error shows the cover; the
 * tab's moments reach each page under its own hooks.
 */
package com.garrilix.cdwtn

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import backend.FeedRoutes
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.host.draw.DPDrawFragment
import com.bytedance.sdk.dp.host.vod.DPPlayerView
import com.bytedance.sdk.dp.proguard.drawad.BaseDrawHolder
import com.bytedance.sdk.dp.proguard.drawad.DrawAdHolder
import com.bytedance.sdk.dp.proguard.drawad.DrawAdViewHolder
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout
import com.bytedance.sdk.dp.proguard.drawad.MixCard
import unnamed.AdEventReporter
import unnamed.AdManager2
import unnamed.AdSettings
import unnamed.DrawAd
import unnamed.UserInfoHolder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawAdsTest {
    /**
     * The page driver here is named app. It opens the home activity and provides the wait, settle
     * and drag helpers.
     */
    private val app = ToolPages()
    /**
     * Set in setUp on each test, after the process and ad state are reset.
     */
    private lateinit var home: HomeActivity
    /** Urls whose playback fails half a second in (the server's video urls). */
    private val broken = mutableSetOf<String>()

    @Before
    fun setUp() {
        app.freshProcess()
        // These singletons outlive a test, so their user, settings, reported events and media
        // extra are cleared before each one.
        UserInfoHolder.getInstance().clear()
        AdSettings.getInstance().reset()
        AdEventReporter.getInstance().clear()
        AdManager2.getInstance().setMediaExtra(null)
        // Every media source reports a 2000 ms length (AD_MS) and a 50 ms preparation delay. A
        // broken url also schedules an error 500 ms in, with what 1 and extra -1004, which match
        // MediaPlayer's MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO.
        ShadowMediaPlayer.setMediaInfoProvider { source: DataSource ->
            ShadowMediaPlayer.MediaInfo(AD_MS, 50).apply {
                if (broken.any { source == DataSource.toDataSource(it) }) scheduleErrorAtOffset(500, 1, -1004)
            }
        }
        // Tab 7 holds the video feed. Setup waits until the feed's first page is current, so each
        // test starts at position 0.
        home = app.home(7)
        app.until("the feed's first page") { feed().adapter.currentPosition == 0 }
    }

    @After
    fun tearDown() = app.closeAll()

    /**
     * The tab fragment and the feed fragment are looked up afresh on each call rather than kept in
     * fields.
     */
    private fun feed(): DPDrawFragment {
        val tab = home.supportFragmentManager.findFragmentByTag("tab7") as NewDrawVideoFragment
        return tab.childFragmentManager.findFragmentById(com.garrilix.walk.R.id.flDpWidget) as DPDrawFragment
    }

    /**
     * The walk goes up through the superclasses, so fields declared in a base holder class are
     * found too. runCatching swallows each level's NoSuchFieldException, the return inside it
     * leaves at the first match, and the final throw is reached only after the walk passes the top
     * of the hierarchy.
     */
    private fun field(owner: Any, name: String): Any? {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            // A field that exists but holds null is returned as null. showAd relies on this,
            // treating null as "ad not bound yet".
            runCatching { return type!!.getDeclaredField(name).apply { isAccessible = true }.get(owner) }
            type = type.superclass
        }
        throw NoSuchFieldException(name)
    }

    /** Scrolls the feed to the ad page at the position and waits until its ad is on it. */
    private fun showAd(position: Int, adField: String): BaseDrawHolder<*> {
        feed().showPage(position)
        app.until("the ad page current") { feed().adapter.currentPosition == position }
        // The `!!` fails when the adapter has no ad holder at the position.
        val holder = feed().adapter.adHolderAt(position)!!
        app.until("its ad bound") { field(holder, adField) != null }
        return holder
    }

    /**
     * Events are strings of the form "kind:ad", for example "play_start:draw_ad_0".
     */
    private fun events() = AdEventReporter.getInstance().events()

    @Test
    fun theFirstAdSlotLoadsItsAdAndPlaysItInTheFeedsPlayer() {
        val holder = showAd(FeedRoutes.AD_EVERY, "drawAd")
        assertTrue(holder is DrawAdHolder)
        val player = field(holder, "playerView") as DPPlayerView
        app.until("the ad plays") { player.isPlaying }
        assertTrue(events().contains("play_start:draw_ad_0"))
        val page = holder.view
        // The texts list is passed as the failure message, so a failing check prints everything
        // found on the page.
        assertTrue(ToolPages.texts(page).toString(), ToolPages.texts(page).any { it.startsWith("@推荐好物") })
    }


    @Test
    fun aTapPausesTheAdAndTheEndOverlayCountsDownToAReplay() {
        val holder = showAd(FeedRoutes.AD_EVERY, "drawAd")
        val player = field(holder, "playerView") as DPPlayerView
        app.until("the ad plays") { player.isPlaying }
        val frame = holder.view.findViewById<View>(R.id.ttdp_draw_item_ad_frame)
        val playIcon = holder.view.findViewById<View>(R.id.ttdp_draw_item_video_ad_play)
        // The first tap pauses the ad and shows the play icon; the second resumes it and hides the
        // icon. Each tap reports its own event.
        frame.performClick()
        assertFalse(player.isPlaying)
        assertEquals(View.VISIBLE, playIcon.visibility)
        assertTrue(events().contains("play_pause:draw_ad_0"))
        frame.performClick()
        assertTrue(player.isPlaying)
        assertEquals(View.GONE, playIcon.visibility)
        assertTrue(events().contains("play_continue:draw_ad_0"))

        // The end: the overlay shows and reports; its countdown (mode 1) replays the ad from 0.
        val over = holder.view.findViewById<View>(R.id.ttdp_draw_item_video_ad_over_layout)
        // Because of AD_MS, the feed player's media ends 2 s in, and the overlay appears then.
        app.until("the ad's end") { over.visibility == View.VISIBLE }
        assertTrue(events().containsAll(listOf("play_over:draw_ad_0", "overlay_show:draw_ad_0")))
        // The adapter records the ad's states in order, so this list also checks that nothing else
        // happened between them.
        assertEquals(listOf("start", "pause", "continue", "complete"), feed().adapter.adStates)
        app.until("the replay") { events().contains("replay:draw_ad_0") }
        assertEquals(View.GONE, over.visibility)
        app.until("the ad plays again") { player.isPlaying }
    }

    @Test
    fun theSecondAdSlotWasLoadedAheadAndItsEndMovesTheFeedOn() {
        // With overlay mode 2, the end moves the feed on to the next position instead of replaying
        // the ad.
        AdSettings.getInstance().overlayMode = 2
        // The second ad slot sits at 2 × AD_EVERY + 1; the first is at AD_EVERY.
        val position = 2 * FeedRoutes.AD_EVERY + 1
        val holder = showAd(position, "currentAd")
        assertTrue(holder is DrawAdViewHolder)
        val player = field(holder, "playerView") as DPPlayerView
        app.until("the ad plays") { player.isPlaying }
        assertTrue(events().contains("play_start:draw_ad_1"))
        val over = holder.view.findViewById<View>(R.id.ttdp_draw_item_video_ad_over_layout)
        app.until("the ad's end") { over.visibility == View.VISIBLE }
        assertTrue(events().contains("play_over:draw_ad_1"))
        app.until("the next page") { feed().adapter.currentPosition == position + 1 }
    }

    @Test
    fun aPlayerErrorShowsTheCoverOnBothPages() {
        // Both urls fail 500 ms in, before the 2000 ms end, so each ad page shows its cover rather
        // than the end overlay.
        broken += "http://127.0.0.1:18080/media/video/30003.mp4"
        broken += "http://127.0.0.1:18080/media/video/30006.mp4"
        val first = showAd(FeedRoutes.AD_EVERY, "drawAd")
        val cover = first.view.findViewById<View>(R.id.ttdp_draw_item_video_ad_cover)
        app.until("the cover") { cover.visibility == View.VISIBLE }
        assertTrue(feed().adapter.adStates.contains("error"))
        // The first ad's own video reports also record the failure as "break".
        assertTrue((field(first, "drawAd") as DrawAd).customVideo.reports().contains("break"))

        val second = showAd(2 * FeedRoutes.AD_EVERY + 1, "currentAd")
        val secondCover = second.view.findViewById<View>(R.id.ttdp_draw_item_video_ad_cover)
        app.until("the second cover") { secondCover.visibility == View.VISIBLE }
    }

    @Test
    fun anAdInItsOwnViewPlaysAndReportsWithoutTheFeedsPlayer() {
        // With customPlayer off, the ad puts its own view into the frame. Its length is
        // FeedRoutes.AD_MILLIS, not AD_MS, which is why the main looper is idled 1000 ms past it.
        AdSettings.getInstance().customPlayer = false
        val holder = showAd(FeedRoutes.AD_EVERY, "drawAd")
        val frame = holder.view.findViewById<android.view.ViewGroup>(R.id.ttdp_draw_item_ad_frame)
        app.until("the ad's own view in the frame") { frame.childCount > 0 }
        app.until("its start reported") { events().contains("play_start:draw_ad_0") }
        // The ad plays for its length (15 s) on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FeedRoutes.AD_MILLIS + 1000))
        app.until("its end reported") { events().contains("play_over:draw_ad_0") }

        // The second slot's ad (loaded ahead) starts when a finger's swipe has brought its page in.
        val position = 2 * FeedRoutes.AD_EVERY + 1
        // The feed is first shown one page above the ad, then dragged rather than moved with
        // showPage, so the second ad starts only after a touch swipe.
        feed().showPage(position - 1)
        app.until("the page above it") { feed().adapter.currentPosition == position - 1 }
        app.drag(feed().list, 380f, 20f)
        app.until("its start reported") { events().contains("play_start:draw_ad_1") }
        assertEquals(position, feed().adapter.currentPosition)
    }

    @Test
    fun theTabsMomentsReachEachAdPageUnderItsOwnHooks() {
        // DrawAdHolder: host pause = onStop (stops, resume pending), host resume = onResume (plays).
        val first = showAd(FeedRoutes.AD_EVERY, "drawAd")
        val firstPlayer = field(first, "playerView") as DPPlayerView
        app.until("the first ad plays") { firstPlayer.isPlaying }
        // Switching to tab 0 stops the first ad and leaves pendingResume set. Coming back to tab 7
        // plays it again.
        home.selectTab(0)
        app.settle(300)
        assertFalse(firstPlayer.isPlaying)
        assertEquals(true, field(first, "pendingResume"))
        home.selectTab(7)
        app.until("the first ad plays again") { firstPlayer.isPlaying }

        // Leaving the page = onPause (a reported pause); the next ad page: onVisible plays it.
        val second = showAd(2 * FeedRoutes.AD_EVERY + 1, "currentAd")
        // Moving on to the second ad page stops the first ad and reports a pause for it.
        assertFalse(firstPlayer.isPlaying)
        assertTrue(events().contains("play_pause:draw_ad_0"))
        val secondPlayer = field(second, "playerView") as DPPlayerView
        app.until("the second ad plays") { secondPlayer.isPlaying }

        // DrawAdViewHolder: host pause = onPause, host resume = onShow.
        home.selectTab(0)
        app.settle(300)
        assertFalse(secondPlayer.isPlaying)
        home.selectTab(7)
        app.until("the second ad plays again") { secondPlayer.isPlaying }
    }

    @Test
    fun anAvatarOrCardButtonClickIsReported() {
        val holder = showAd(FeedRoutes.AD_EVERY, "drawAd")
        app.until("the show reported") { events().contains("show:draw_ad_0") }
        // The page's 评论 / 举报 lie clear of the ad's side column; a finger on its avatar reaches the ad, not 举报.
        val side = holder.view.findViewById<DPDrawAdCommLayout>(R.id.ttdp_draw_item_ad_comm_layout)
        // The bounds are in window coordinates, so views from different parents can be compared.
        fun bounds(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        // The avatar column must not overlap the 举报 button, so a touch on the avatar reaches the
        // ad and not the report form.
        assertFalse(android.graphics.Rect.intersects(bounds(side), bounds(ToolPages.find(holder.view.parent as View, "举报").parent as View)))
        ToolPages.tapOnScreen(side.avatarView)
        assertTrue(events().contains("click:draw_ad_0"))
        // No report form was opened by the avatar tap.
        assertEquals(null, feed().report)
        // Events are cleared so the next check counts only the small card's button click.
        AdEventReporter.getInstance().clear()
        val small = holder.view.findViewById<View>(R.id.ttdp_draw_item_video_ad_small_card_layout)
        small.findViewById<View>(R.id.ttdp_draw_item_video_ad_btn).performClick()
        assertTrue(events().contains("click:draw_ad_0"))
    }


    @Test
    fun aLayerOverAnAdPageHidesItsFrameAndAnAdReportListsTheAdReasons() {
        AdSettings.getInstance().customPlayer = false
        val first = showAd(FeedRoutes.AD_EVERY, "drawAd")
        val frame = first.view.findViewById<View>(R.id.ttdp_draw_item_ad_frame)
        val page = feed().list.findViewHolderForAdapterPosition(FeedRoutes.AD_EVERY)!!.itemView
        // 举报 is tapped as a real touch on the page's view holder. This opens the report form,
        // which hides the ad frame while it is shown.
        ToolPages.tapOnScreen(ToolPages.find(page, "举报"))
        app.settle(200)
        val reasons = feed().report!!.requireView().findViewById<RecyclerView>(R.id.ttdp_report_list)
        // Row 6 of the reason list must read "加载异常".
        assertEquals("加载异常", ToolPages.row(reasons, 6).findViewById<TextView>(R.id.ttdp_item_radio_btn).text.toString())
        assertEquals(View.INVISIBLE, frame.visibility)
        // Back closes the form; the feed stays.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(null, feed().report)
        assertFalse(home.isFinishing)
        assertEquals(View.VISIBLE, frame.visibility)

        val position = 2 * FeedRoutes.AD_EVERY + 1
        val second = showAd(position, "currentAd")
        val secondFrame = second.view.findViewById<View>(R.id.ttdp_draw_item_ad_frame)
        ToolPages.find(feed().list.findViewHolderForAdapterPosition(position)!!.itemView, "评论").performClick()
        // Opening the comments also hides the second ad's frame, and closeComments shows it again.
        assertEquals(View.INVISIBLE, secondFrame.visibility)
        feed().closeComments()
        assertEquals(View.VISIBLE, secondFrame.visibility)
    }


    @Test
    fun aLongAdsCardsComeInOverItsPlayAndTheBigCardCloses() {
        AdSettings.getInstance().customPlayer = false
        val holder = showAd(FeedRoutes.AD_EVERY, "drawAd")
        app.until("its start") { events().contains("play_start:draw_ad_0") }
        val buttonRow = holder.view.findViewById<View>(R.id.ttdp_draw_item_video_ad_btn_layout)
        val big = holder.view.findViewById<View>(R.id.ttdp_draw_item_video_ad_big_card_layout)
        val small = holder.view.findViewById<View>(R.id.ttdp_draw_item_video_ad_small_card_layout)
        assertFalse(buttonRow.visibility == View.VISIBLE)
        // Worked example: after 5.6 s the button row is visible and the big card is still gone.
        // After another 7 s (12.6 s in all) the big card is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5600))
        assertEquals(View.VISIBLE, buttonRow.visibility)
        assertEquals(View.GONE, big.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000))
        assertEquals(View.VISIBLE, big.visibility)
        big.findViewById<View>(R.id.ttdp_draw_item_video_ad_close).performClick()
        // Closing the big card hides it and leaves the small card shown.
        assertEquals(View.GONE, big.visibility)
        assertEquals(View.VISIBLE, small.visibility)
    }


    @Test
    fun anAdPageLeftFarBehindIsRecycledAndItsAdDestroyed() {
        val holder = showAd(FeedRoutes.AD_EVERY, "drawAd")
        val player = field(holder, "playerView") as DPPlayerView
        app.until("the ad plays") { player.isPlaying }
        val ad = field(holder, "drawAd") as DrawAd
        // Position 20 is far enough away that the ad page is recycled, which destroys its ad and
        // reports "exit".
        feed().showPage(20)
        app.until("the page far below") { feed().adapter.currentPosition == 20 }
        app.until("the ad page recycled") { ad.isDestroyed }
        assertTrue(ad.customVideo.reports().contains("exit"))
        assertFalse(player.isPlaying)
    }


    @Test
    fun aProductAdShowsTheMixCardAndTheNextPlainAdItsCards() {
        // Pro type 2 with live sign false shows the mix card without the "直播中" label and hides the
        // comm layout's marquee.
        AdManager2.getInstance().setMediaExtra(mapOf("open_ad_pro_type" to 2, "open_ad_live_sign" to false))
        val holder = showAd(FeedRoutes.AD_EVERY, "drawAd")
        val mix = (field(holder, "mixHolder") as MixCard).view
        assertEquals(View.VISIBLE, mix.visibility)
        assertTrue(ToolPages.texts(mix).none { it == "直播中" })
        val comm = holder.view.findViewById<DPDrawAdCommLayout>(R.id.ttdp_draw_item_ad_comm_layout)
        assertFalse(comm.isMarqueeVisible)

        AdManager2.getInstance().setMediaExtra(null)
        // The extra is cleared and the feed goes back to the top first, so revisiting the slot
        // binds a fresh plain ad with proType 0 and a visible marquee.
        feed().showPage(0)
        app.until("back at the top") { feed().adapter.currentPosition == 0 }
        val again = showAd(FeedRoutes.AD_EVERY, "drawAd")
        assertEquals(0, field(again, "proType"))
        assertTrue(again.view.findViewById<DPDrawAdCommLayout>(R.id.ttdp_draw_item_ad_comm_layout).isMarqueeVisible)
    }

    companion object {
        /**
         * AD_MS is the length every shadow media source reports, so ads in the feed's player end 2
         * s after they start.
         */
        const val AD_MS = 2000
    }
}
