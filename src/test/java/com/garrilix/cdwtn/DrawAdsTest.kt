/*
 * The ad pages of the DP feed in the video-feed tab: the feed's first ad slot loads its ad on the
 * page (DrawAdHolder), the second was loaded ahead (DrawAdViewHolder). Each plays, pauses on a tap,
 * ends with its overlay, replays or moves on, and reports; a player error shows the cover; the
 * tab's moments reach each page under its own hooks.
 */
package com.garrilix.cdwtn

import android.view.View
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AdEventReporter
import unnamed.AdSettings
import unnamed.DrawAd
import unnamed.UserInfoHolder

@RunWith(RobolectricTestRunner::class)
class DrawAdsTest {
    private val app = ToolPages()
    private lateinit var home: HomeActivity
    /** Urls whose playback fails half a second in. */
    private val broken = mutableSetOf<String>()

    @Before
    fun setUp() {
        app.freshProcess()
        UserInfoHolder.getInstance().clear()
        AdSettings.getInstance().reset()
        AdEventReporter.getInstance().clear()
        ShadowMediaPlayer.setMediaInfoProvider { source: DataSource ->
            ShadowMediaPlayer.MediaInfo(AD_MS, 50).apply {
                if (broken.any { source.toString().contains(it) }) scheduleErrorAtOffset(500, 1, -1004)
            }
        }
        home = app.home(7)
        app.until("the feed's first page") { feed().adapter.currentPosition == 0 }
    }

    @After
    fun tearDown() = app.closeAll()

    private fun feed(): DPDrawFragment {
        val tab = home.supportFragmentManager.findFragmentByTag("tab7") as NewDrawVideoFragment
        return tab.childFragmentManager.findFragmentById(com.garrilix.walk.R.id.flDpWidget) as DPDrawFragment
    }

    private fun field(owner: Any, name: String): Any? {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            runCatching { return type!!.getDeclaredField(name).apply { isAccessible = true }.get(owner) }
            type = type.superclass
        }
        throw NoSuchFieldException(name)
    }

    /** Scrolls the feed to the ad page at the position and waits until its ad is on it. */
    private fun showAd(position: Int, adField: String): BaseDrawHolder<*> {
        feed().showPage(position)
        app.until("the ad page current") { feed().adapter.currentPosition == position }
        val holder = feed().adapter.adHolderAt(position)!!
        app.until("its ad bound") { field(holder, adField) != null }
        return holder
    }

    private fun events() = AdEventReporter.getInstance().events()

    @Test
    fun theFirstAdSlotLoadsItsAdAndPlaysItInTheFeedsPlayer() {
        val holder = showAd(FeedRoutes.AD_EVERY, "drawAd")
        assertTrue(holder is DrawAdHolder)
        val player = field(holder, "playerView") as DPPlayerView
        app.until("the ad plays") { player.isPlaying }
        assertTrue(events().contains("play_start:draw_ad_0"))
        val page = holder.view
        assertTrue(ToolPages.texts(page).toString(), ToolPages.texts(page).any { it.startsWith("推荐好物") })
    }

    companion object {
        const val AD_MS = 2000
    }
}
