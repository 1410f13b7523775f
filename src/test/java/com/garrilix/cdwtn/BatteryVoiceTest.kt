/*
 * Tests the charging-voice settings page opened from the me page, which holds one sound list per
 * charger event: connect, disconnect and full. Each test starts from a fresh process.
 * earlierChoices seeds the cache repository with event marks and downloads, and stores the connect
 * voice in MmkvStore, before voicePage opens the page, so the lists load from that state. The row
 * helpers read each RecyclerView row's first text and its ivUseNow mark. The default row counts as
 * in use when its second child is shown. Each event's chosen voice is an MmkvStore string key
 * holding a sound's audio url, and the tests expect an empty string when the default applies.
 */
package com.garrilix.cdwtn

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdwtn.ToolPages.Companion.db
import com.garrilix.cdwtn.ToolPages.Companion.find
import com.garrilix.cdwtn.ToolPages.Companion.row
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.fragment.ToolBatteryVoiceSettingDetailFragment
import com.garrilix.cdwtn.ui.fragment.ToolBatteryVoiceSettingFragment
import com.garrilix.cdwtn.ui.fragment.ToolUserFragment
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.qwcd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CacheRepository
import unnamed.MmkvStore

/** The charging-voice page (me page → 充电提示音): a list per charger event, its default row and its voice dialog. */
@RunWith(RobolectricTestRunner::class)
class BatteryVoiceTest {

    /**
     * The shared page driver, used by every helper below to open, settle and follow activities.
     */
    private val pages = ToolPages()
    /**
     * Every url in sound() is built on this prefix plus the sound's id, so each sound's urls
     * differ from the others'.
     */
    private val base = "http://127.0.0.1:18080"

    @Before
    fun fresh() = pages.freshProcess()

    @After
    fun close() = pages.closeAll()

    /**
     * All urls derive from the id. The audiourl is the value stored as an event's voice, which is
     * why the assertions compare stored strings with a.audiourl or c.audiourl.
     */
    private fun sound(id: String, title: String) = SoundTypeListBean.Result.Data.Data_2().apply {
        this.id = id
        this.title = title
        singer = "苏一帆"
        duration = "23"
        listencount = "4055991"
        imgurl = "$base/media/img/ring_$id.png"
        audiourl = "$base/media/audio/$id.wav"
        ringUl = "$base/ring/$id.html"
        set_store("0")
    }

    private val a = sound("20002", "城市的光")
    private val b = sound("20010", "追光的人")
    private val c = sound("20004", "夏天的信")

    /** Sounds the user set for events earlier (A: connect, in use; B: full) and downloads (A, C). */
    private fun earlierChoices() {
        db {
            // A is marked with 0x1 and B with 0x100; per the comment above, these are connect and
            // full. Only A and C are saved as downloads, so B shows up only in the full list.
            CacheRepository.markSound(a, 0x1)
            CacheRepository.markSound(b, 0x100)
            CacheRepository.saveSound(a)
            CacheRepository.saveSound(c)
        }
        // Only the connect event gets a stored voice, so the disconnect and full lists start with
        // their default rows in use.
        MmkvStore.putString("BATTERY_CHARGING_CONNECT_VOICE", a.audiourl)
    }

    /** Opens a feature cell of the me page. */
    private fun cell(label: String) {
        val me = (pages.fragment(pages.pages.first().get()) as ToolUserFragment).mDatabind.rvMore
        // The row is chosen by its first text. first{} throws NoSuchElementException when no row
        // carries the label.
        row(me, (0 until me.adapter!!.itemCount).first { texts(row(me, it)).first() == label }).performClick()
        // The `!!` requires the click to open a new page.
        pages.follow()!!
    }

    private fun voicePage(): ToolBatteryVoiceSettingFragment {
        // Home tab 3 is opened only when no page is open. A later call in the same test reuses the
        // home page already on the stack and clicks the cell again.
        if (pages.pages.isEmpty()) pages.home(3)
        cell("充电提示音")
        return pages.fragment() as ToolBatteryVoiceSettingFragment
    }

    /** The list of an event: 1 connect, 2 disconnect, 3 full. */
    private fun ToolBatteryVoiceSettingFragment.event(type: Int) =
        childFragmentManager.findFragmentByTag("f${type - 1}") as ToolBatteryVoiceSettingDetailFragment

    private val ToolBatteryVoiceSettingDetailFragment.rows: RecyclerView get() = mDatabind.rvBatteryVoice
    /**
     * The default row is the parent of the view whose text is "默认提示音".
     */
    private val ToolBatteryVoiceSettingDetailFragment.defaultRow: View get() = find(requireView(), "默认提示音").parent as View
    /**
     * Child 1 of the default row is its in-use mark. isShown is false if that child or any
     * ancestor is not visible.
     */
    private val ToolBatteryVoiceSettingDetailFragment.defaultInUse: Boolean get() = (defaultRow as ViewGroup).getChildAt(1).isShown

    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { texts(row(list, it)).first() }
    /**
     * Only rows whose ivUseNow view is shown are kept, and they are named by their first text.
     */
    private fun inUse(list: RecyclerView) = (0 until list.adapter!!.itemCount).filter { row(list, it).findViewById<View>(R.id.ivUseNow).isShown }.map { texts(row(list, it)).first() }

    @Test
    fun eachEventListsItsMarkedSoundsWithTheDownloadsAndShowsTheVoiceInUse() {
        earlierChoices()
        val page = voicePage()
        assertEquals("充电提示音", page.mDatabind.titleBar.titleBar.title.toString())
        assertEquals(listOf("连接充电", "断开充电", "充满电"), texts(page.mDatabind.magicIndicator))

        val connect = page.event(1)
        // Worked example: the connect list holds A, which is marked for connect, and C, which is a
        // download. A is in use because it is the stored connect url.
        assertEquals(listOf("城市的光", "夏天的信"), titles(connect.rows))
        assertEquals(listOf("城市的光"), inUse(connect.rows))
        assertFalse(connect.defaultInUse)

        val disconnect = page.event(2)
        assertEquals(listOf("城市的光", "夏天的信"), titles(disconnect.rows))
        assertEquals(emptyList<String>(), inUse(disconnect.rows))
        assertTrue(disconnect.defaultInUse)

        val full = page.event(3)
        // B is marked for full and comes before the downloaded A and C. With no full voice stored,
        // the default row is in use.
        assertEquals(listOf("追光的人", "城市的光", "夏天的信"), titles(full.rows))
        assertEquals(emptyList<String>(), inUse(full.rows))
        assertTrue(full.defaultInUse)

        // The title bar's back arrow finishes the activity.
        page.mDatabind.titleBar.titleBar.leftView.performClick()
        assertTrue(pages.top.isFinishing)
    }

    @Test
    fun anEmptyEventListLoadsAgainWhenThePageComesBack() {
        val page = voicePage()
        find(page.mDatabind.magicIndicator, "断开充电").performClick()
        pages.settle(500)
        assertEquals(1, page.mDatabind.vpNews.currentItem)
        val disconnect = page.event(2)
        // Nothing was seeded, so the disconnect list loads with no rows.
        assertEquals(0, disconnect.rows.adapter!!.itemCount)

        // A download finishes while the app is in the background.
        pages.pages.last().pause().stop()
        db { CacheRepository.saveSound(c) }
        pages.pages.last().start().resume()
        pages.settle()
        assertEquals(listOf("夏天的信"), titles(disconnect.rows))
    }

    @Test
    fun theDefaultRowForgetsTheVoiceOfItsEvent() {
        earlierChoices()
        val connect = voicePage().event(1)
        connect.defaultRow.performClick()
        pages.settle(300)
        // Clicking the default row stores an empty string for connect and clears the row mark.
        assertEquals("", MmkvStore.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        assertEquals(emptyList<String>(), inUse(connect.rows))
        assertTrue(connect.defaultInUse)
    }

    @Test
    fun theDialogSetsTheRowsVoiceAndCancelOrAnotherEventKeepsTheStoredOne() {
        earlierChoices()
        val page = voicePage()
        val connect = page.event(1)
        val screen = pages.top.window.decorView

        // Cancel keeps the connect voice in use.
        row(connect.rows, 1).findViewById<View>(R.id.subItem2).performClick()
        find(screen, "连接充电时").performClick()
        find(screen, "取消").performClick()
        pages.settle(300)
        assertEquals(a.audiourl, MmkvStore.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        assertEquals(listOf("城市的光"), inUse(connect.rows))

        // Setting C for another event only leaves this one as it was.
        row(connect.rows, 1).findViewById<View>(R.id.subItem2).performClick()
        find(screen, "断开充电时").performClick()
        find(screen, "确定").performClick()
        pages.settle(300)
        // Confirming C for disconnect writes only the disconnect key; the connect key and its mark
        // stay on A.
        assertEquals(a.audiourl, MmkvStore.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        assertEquals(c.audiourl, MmkvStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE"))
        assertEquals(listOf("城市的光"), inUse(connect.rows))

        row(connect.rows, 1).findViewById<View>(R.id.subItem2).performClick()
        find(screen, "连接充电时").performClick()
        find(screen, "确定").performClick()
        pages.settle(300)
        assertEquals("已设置成功", toast())
        // Choosing connect for C replaces the stored url with C's, moves the mark to C and hides
        // the default row's mark.
        assertEquals(c.audiourl, MmkvStore.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        assertEquals(listOf("夏天的信"), inUse(connect.rows))
        assertFalse(connect.defaultInUse)

        // An event with no voice stored goes back to its default row.
        val full = page.event(3)
        // Row 2 of the full list is C (the order is B, A, C). It is set for disconnect, so the
        // full key keeps its empty value and the full default row stays in use.
        row(full.rows, 2).findViewById<View>(R.id.subItem2).performClick()
        find(screen, "断开充电时").performClick()
        find(screen, "确定").performClick()
        pages.settle(300)
        assertEquals("", MmkvStore.getString("BATTERY_CHARGING_FULL_VOICE"))
        assertEquals(emptyList<String>(), inUse(full.rows))
        assertTrue(full.defaultInUse)
    }

    @Test
    fun aSoundDownloadedWhilePlayingAndInUseShowsNeitherMarkOnTheOtherEvents() {
        // A is marked only for connect and nothing is downloaded yet, so at first A appears in the
        // connect list alone.
        db { CacheRepository.markSound(a, 0x1) }
        MmkvStore.putString("BATTERY_CHARGING_CONNECT_VOICE", a.audiourl)
        val connect = voicePage().event(1)
        assertEquals(listOf("城市的光"), inUse(connect.rows))
        // A click on the row starts playback, and subItem4 then downloads the sound. The wait
        // holds until both the success toast appears and the cache is non-empty.
        row(connect.rows, 0).performClick()
        pages.until("music plays") { GlobalMusicPlayer.isPlaying() }
        row(connect.rows, 0).findViewById<View>(R.id.subItem4).performClick()
        pages.until("downloaded") { toast() == "下载成功" && db { CacheRepository.getAllCachedSounds() }.isNotEmpty() }
        GlobalMusicPlayer.pausePlayback()
        // The voice page is popped and destroyed, while the home page stays. The next voicePage
        // call therefore opens a fresh voice page that loads the new download.
        pages.pages.removeLast().pause().stop().destroy()

        val disconnect = voicePage().event(2)
        assertEquals(listOf("城市的光"), titles(disconnect.rows))
        // A now shows in the disconnect list because it was downloaded. Its row must carry neither
        // the playing icon nor the in-use mark, and the default row stays in use.
        assertFalse(shadowOf(row(disconnect.rows, 0).findViewById<ImageView>(R.id.itemIv3).drawable).createdFromResId == R.mipmap.icon_music_bf)
        assertEquals(emptyList<String>(), inUse(disconnect.rows))
        assertTrue(disconnect.defaultInUse)
    }
}
