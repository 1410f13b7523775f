/*
 * The ringtone categories tab (tab 1): its tabs and search, a category's paged list, the charger
 * events the app's battery receiver turns into BatteryChangeEvents, and leaving a category
 * (jobs 20-26 of part tools-home).
 */
package com.garrilix.cdwtn

import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.garrilix.cdwtn.player.music.ExoMusicPlayer
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.fragment.ToolMainFragment
import com.garrilix.cdwtn.ui.fragment.ToolSoundTypeFragment
import com.garrilix.cdwtn.ui.fragment.ToolSoundTypeListFragment
import com.garrilix.common.network.NetworkRequest
import com.garrilix.mvvm.music.MusicService
import com.garrilix.mvvm.music.MusicServiceManager
import com.garrilix.qwcd.R
import com.garrilix.walk.home.activity.HomeActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every test opens home tab 1, waits until its pager reports six categories and the first
 * category's list has rows, then works through the helpers below.
 */
@RunWith(RobolectricTestRunner::class)
class ToolCategoriesTest {

    private val pages = ToolPages()
    private lateinit var home: HomeActivity
    /**
     * Set once in open(); category() looks up each category's list among its child fragments.
     */
    private lateinit var tabs: ToolSoundTypeFragment

    @Before
    fun open() {
        pages.freshProcess()
        home = pages.home(1)
        tabs = pages.fragment() as ToolSoundTypeFragment
        // Six categories must exist before any category list is read.
        pages.until("the categories") { tabs.mDatabind.vpNews.adapter?.itemCount == 6 }
        // Category 0 is loaded here, so each test can start from it without another wait.
        category(0)
    }

    @After
    fun close() = pages.closeAll()

    /** Category i's list, once it shows its first page. */
    private fun category(i: Int): ToolSoundTypeListFragment {
        // list is reassigned on every poll; the wait ends when the fragment tagged f<i> exists,
        // has a view and shows at least one row, and that latest lookup is returned.
        var list: ToolSoundTypeListFragment? = null
        pages.until("category $i's sounds") {
            list = tabs.childFragmentManager.findFragmentByTag("f$i") as ToolSoundTypeListFragment?
            (list?.view != null) && (list!!.mDatabind.rvSound.adapter?.itemCount ?: 0) > 0
        }
        return list!!
    }

    private fun sounds(list: ToolSoundTypeListFragment) = list.mDatabind.rvSound.adapter as ToolMainMusicListAdapter
    private fun row(list: ToolSoundTypeListFragment, i: Int) = ToolPages.row(list.mDatabind.rvSound, i)
    private fun tabTitle(i: Int) = (tabs.mDatabind.magicIndicator.navigator as CommonNavigator).getPagerTitleView(i) as TextView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * The local server keys its users by the header NetworkRequest sends, which lets the test read
     * the stored sounds back.
     */
    private fun user() = pages.server.users.getValue(NetworkRequest.header())
    private fun broadcast(intent: Intent) {
        // The intent goes to the app's registered receivers; 500 ms then pass so they can react
        // before the assertions.
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
        pages.settle(500)
    }

    /** The charging voice's player in the bound MusicService. */
    private fun voice(): ExoMusicPlayer {
        val service = MusicServiceManager.getService()!!
        // Reads MusicService's lazily created voicePlayer by reflection through its Kotlin
        // delegate field voicePlayer$delegate. Reading value creates the player if it has not been
        // created yet.
        val player = MusicService::class.java.getDeclaredField("voicePlayer\$delegate").apply { isAccessible = true }.get(service) as Lazy<*>
        return player.value as ExoMusicPlayer
    }

    @Test
    fun theTabShowsOneTabPerCategoryAndBindsTheVoiceService() {
        assertEquals(listOf("流行", "经典", "轻音乐", "搞笑", "动漫", "DJ"), (0..5).map { tabTitle(it).text.toString() })
        assertEquals(listOf("微笑的你", "第一场雪"), (0..1).map { row(category(0), it).text(R.id.itemTv1) })
        tabTitle(2).performClick()
        pages.settle()
        assertEquals(2, tabs.mDatabind.vpNews.currentItem)
        assertEquals("清晨钢琴", row(category(2), 0).text(R.id.itemTv1))

        // Opening this tab has bound MusicService by now.
        assertNotNull(MusicServiceManager.getService())
        // The home window is expected to run fullscreen.
        assertTrue(home.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    }

    @Test
    fun aCategoryLoadsMorePagesReloadsAndStores() {
        val pop = category(0)
        // The first page holds 12 sounds. After scrolling to the last one, an upward drag pulls
        // the footer and loads a second page, giving 24 rows.
        assertEquals(12, sounds(pop).itemCount)
        pop.mDatabind.rvSound.scrollToPosition(11)
        pages.settle(300)
        pages.drag(pop.mDatabind.refreshLayout, 240f, 20f)
        pages.until("the second page") { sounds(pop).itemCount == 24 }
        assertEquals("夏天的信", row(pop, 12).text(R.id.itemTv1))
        pages.until("the footer closed") { pop.mDatabind.refreshLayout.state == RefreshState.None }

        row(pop, 1).performClick()
        pages.until("row 1 plays") { GlobalMusicPlayer.isPlaying() }
        pop.mDatabind.rvSound.scrollToPosition(0)
        pages.until("the list at its top") { !pop.mDatabind.rvSound.canScrollVertically(-1) }
        // A pull that did not catch (the header still idle, the list unchanged) is pulled again, as a finger would.
        pages.until("a reload under way") {
            val idle = pop.mDatabind.refreshLayout.state == RefreshState.None && sounds(pop).itemCount == 24
            if (idle) pages.drag(pop.mDatabind.refreshLayout, 20f, 600f)
            !idle
        }
        // A reload leaves only page 0's 12 rows, and the header returns to None.
        pages.until("page 0 again") { sounds(pop).itemCount == 12 && pop.mDatabind.refreshLayout.state == RefreshState.None }
        assertFalse("a reload stops the list's sound", GlobalMusicPlayer.isPlaying())
        // Row 1's icon shows the paused state again.
        assertEquals(R.mipmap.icon_music_zt, ToolPages.icon(row(pop, 1).findViewById(R.id.itemIv3)))

        // subItem3 toggles storing: the first tap stores sound 20022 on the server's user, and the
        // second tap removes it.
        row(pop, 5).tap(R.id.subItem3)
        pages.until("stored") { ToolPages.toast() == "收藏成功" }
        assertEquals("已收藏", row(pop, 5).text(R.id.subItem3))
        assertTrue(user().storedSounds.containsKey("20022"))
        pages.settle(1300)
        row(pop, 5).tap(R.id.subItem3)
        pages.until("taken back") { ToolPages.toast() == "取消收藏成功" }
        assertEquals("收藏", row(pop, 5).text(R.id.subItem3))
        assertFalse(user().storedSounds.containsKey("20022"))
    }

    @Test
    fun theLastLoadedSoundLeadsIntoTheNextPageOrSaysThereIsNoMore() {
        val pop = category(0)
        // Row 11 is the last of the first page; when it ends, the next page is loaded and its
        // first sound, row 12, plays.
        row(pop, 11).performClick()
        pages.toTrackEnd()
        pages.until("the next page's first sound plays") {
            sounds(pop).itemCount == 24 && GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack === sounds(pop).data[12]
        }
        assertEquals("夏天的信", GlobalMusicPlayer.currentTrack!!.title)
        assertEquals(R.mipmap.icon_music_bf, ToolPages.icon(row(pop, 12).findViewById(R.id.itemIv3)))

        tabTitle(3).performClick()
        // Category 3 has five rows and nothing more to load. After row 4 ends, the player stops
        // and says so, the list keeps its 5 rows, and row 4 stays current.
        val funny = category(3)
        assertEquals(5, sounds(funny).itemCount)
        row(funny, 4).performClick()
        pages.toTrackEnd()
        pages.until("the end is told") { ToolPages.toast() == "已经是最后一首了" }
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertEquals(5, sounds(funny).itemCount)
        assertTrue(GlobalMusicPlayer.currentTrack === sounds(funny).data[4])

        // The bar's play button starts a finished sound again from its beginning.
        home.findViewById<View>(R.id.barPlayIv).performClick()
        pages.until("it plays again") { GlobalMusicPlayer.isPlaying() }
        // A position under 1000 ms shows that playback restarted from the beginning rather than
        // resuming at the end.
        assertTrue(GlobalMusicPlayer.getPosition() < 1000)
    }

    @Test
    fun pluggingTheChargerInStopsTheListsSound() {
        val pop = category(0)
        row(pop, 0).performClick()
        pages.until("row 0 plays") { GlobalMusicPlayer.isPlaying() }
        assertEquals(R.mipmap.icon_music_bf, ToolPages.icon(row(pop, 0).findViewById(R.id.itemIv3)))

        // Plugging in pauses the list's sound and resets its row icon. No voice has been chosen,
        // so the voice player stays silent.
        broadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertEquals(R.mipmap.icon_music_zt, ToolPages.icon(row(pop, 0).findViewById(R.id.itemIv3)))
        assertFalse("no voice was chosen", voice().isPlaying)
    }

    @Test
    fun chargerEventsPlayTheVoicesChosenForThem() {
        val pop = category(0)
        // Connect and full get row 3's sound.
        row(pop, 3).tap(R.id.subItem2)
        home.findViewById<View>(R.id.connectTv).performClick()
        home.findViewById<View>(R.id.fullTv).performClick()
        home.findViewById<View>(R.id.tvConfirm).performClick()
        val chosen = sounds(pop).data[3].audiourl

        row(pop, 0).performClick()
        pages.until("row 0 plays") { GlobalMusicPlayer.isPlaying() }
        broadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        // The connect voice takes over, and the list's sound stops.
        pages.until("the connect voice plays") { voice().isPlaying }
        assertEquals(chosen, voice().currentMusic.musicUrl)
        assertFalse(GlobalMusicPlayer.isPlaying())

        // No voice for disconnecting: the voice stops, the list's sound plays on.
        row(pop, 0).performClick()
        pages.until("row 0 plays again") { GlobalMusicPlayer.isPlaying() }
        broadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        assertFalse(voice().isPlaying)
        assertTrue(GlobalMusicPlayer.isPlaying())

        // A battery-changed broadcast with status FULL counts as the full event, so it plays the
        // same chosen sound.
        broadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL))
        pages.until("the full voice plays") { voice().isPlaying }
        assertEquals(chosen, voice().currentMusic.musicUrl)
        assertFalse(GlobalMusicPlayer.isPlaying())
    }

    @Test
    fun leavingACategoryPausesOnlyTheSoundItPlays() {
        val pop = category(0)
        row(pop, 0).performClick()
        pages.until("row 0 plays") { GlobalMusicPlayer.isPlaying() }
        // Jumping to far tab 5 destroys category 0's view, and the sound that category started is
        // paused.
        tabTitle(5).performClick()
        pages.until("the far category's view is gone") { pop.view == null }
        assertFalse(GlobalMusicPlayer.isPlaying())

        // A sound from home plays on while categories far from the one shown lose their views.
        home.selectTab(0)
        val main = pages.fragment() as ToolMainFragment
        pages.until("the hot list") { main.mDatabind.bottomMusicList.adapter?.itemCount == 5 }
        ToolPages.row(main.mDatabind.bottomMusicList, 0).performClick()
        pages.until("home's row 0 plays") { GlobalMusicPlayer.isPlaying() }
        home.selectTab(1)
        val dj = category(5)
        tabTitle(0).performClick()
        pages.until("the far category's view is gone") { dj.view == null }
        // Home's sound plays on when category 5 loses its view, because that category did not
        // start it.
        assertTrue(GlobalMusicPlayer.isPlaying())
    }
}
