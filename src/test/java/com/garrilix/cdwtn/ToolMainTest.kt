/*
 * Tool home (tab 0): what it shows, where its banner, grids and shortcuts lead, and what its hot
 * list's rows do (jobs 1-12 of part tools-home).
 */
package com.garrilix.cdwtn

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.fragment.ToolMainBannerDetailFragment
import com.garrilix.cdwtn.ui.fragment.ToolMainFragment
import com.garrilix.cdwtn.ui.fragment.ToolMusicRankFragment
import com.garrilix.cdwtn.ui.fragment.ToolMusicSelectedDetailFragment
import com.garrilix.cdwtn.ui.fragment.ToolMusicSelectedFragment
import com.garrilix.cdwtn.ui.fragment.ToolSearchSoundFragment
import com.garrilix.cdwtn.ui.fragment.ToolSoundTypeFragment
import com.garrilix.cdwtn.ui.fragment.ToolSoundTypeListFragment
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.qwcd.R
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CacheRepository
import unnamed.DownloadStorage
import unnamed.MmkvStore
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolMainTest {

    private val pages = ToolPages()
    /**
     * Both fields are set in open() before every test: home on tab 0 and its main fragment.
     */
    private lateinit var home: HomeActivity
    private lateinit var main: ToolMainFragment

    @Before
    fun open() {
        pages.freshProcess()
        home = pages.home(0)
        main = pages.fragment() as ToolMainFragment
        // Every test starts only once the hot list holds its five rows, which arrive after the
        // fragment is shown.
        pages.until("the hot list") { main.mDatabind.bottomMusicList.adapter?.itemCount == 5 }
    }

    @After
    fun close() = pages.closeAll()

    /**
     * hot() is the row view at index i and sound() the adapter's data item behind it; later checks
     * compare the player's current track to sound(i) by identity.
     */
    private fun hot(i: Int) = ToolPages.row(main.mDatabind.bottomMusicList, i)
    private fun sound(i: Int) = (main.mDatabind.bottomMusicList.adapter as ToolMainMusicListAdapter).data[i]
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * getValue throws NoSuchElementException if the server holds no user for the current request
     * header.
     */
    private fun user() = pages.server.users.getValue(NetworkRequest.header())

    /**
     * A row counts as open only with both the #F6FBFF background and wrap-content height; the cast
     * throws ClassCastException if the background is not a ColorDrawable.
     */
    private fun isOpen(row: View) = (row.background as ColorDrawable).color == Color.parseColor("#F6FBFF") &&
        row.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT

    @Test
    fun homeShowsTheBannerTheGridsAndFiveHotSounds() {
        val banner = main.mDatabind.banner
        // Three banners, with the first child's image loaded from the local test server.
        assertEquals(3, banner.realCount)
        assertEquals("http://127.0.0.1:18080/media/img/banner_500101.png", ToolPages.imageOf(banner.getChildAt(0)))
        val shown = banner.bannerCurrentItem
        // After 3 s the banner must have moved on by one and wraps around at the end: shown 2
        // gives (2 + 1) % 3 = 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("more than one banner plays on", (shown + 1) % 3, banner.bannerCurrentItem)

        // The top grid's first three cells, in order; the centre grid has six cells, with cell 1
        // being 甜蜜情歌 and its count 125万.
        assertEquals(listOf("排行榜", "歌单", "充电提示音"), (0..2).map { ToolPages.row(main.mDatabind.topMusicList, it).text(R.id.tvTopMusic) })
        assertEquals(6, main.mDatabind.centerMusicList.adapter!!.itemCount)
        val cell = ToolPages.row(main.mDatabind.centerMusicList, 1)
        assertEquals("甜蜜情歌", cell.text(R.id.tvCenterMusic))
        assertEquals("125万", cell.text(R.id.tvCenterNum))

        // Row 0's first four texts in order, starting with its title; rows 1 to 4 are checked by
        // title only.
        assertEquals(listOf("微笑的你", "唐果", "9秒", "2359万"), ToolPages.texts(hot(0)).take(4))
        assertEquals(listOf("第一场雪", "明天见", "雨后彩虹", "星河漫步"), (1..4).map { hot(it).text(R.id.itemTv1) })
        assertFalse(isOpen(hot(0)))
    }

    @Test
    fun aBannerOpensItsCollection() {
        val banner = main.mDatabind.banner
        val shown = banner.bannerCurrentItem
        // Clicks the banner currently shown; the TYPE, title and first row all depend on its
        // index, e.g. index 1 gives 500102, 经典回忆 and 老街的钟声.
        banner.getChildAt(shown).performClick()
        val page = pages.follow()!!
        val detail = pages.fragment() as ToolMainBannerDetailFragment
        assertEquals(listOf("500101", "500102", "500103")[shown], detail.requireArguments().getString("TYPE"))
        pages.until("its rows") { detail.mDatabind.musicList.adapter!!.itemCount > 0 }
        val title = listOf("夏日清凉铃声", "经典回忆", "萌趣来电")[shown]
        assertEquals(title, ToolPages.texts(detail.requireView()).first { it == title })
        val first = listOf("夏天的信", "老街的钟声", "小猫催你接电话")[shown]
        assertEquals(first, ToolPages.row(detail.mDatabind.musicList, 0).text(R.id.itemTv1))

        // The detail page's title bar back button finishes the page that follow() returned.
        detail.mDatabind.titleBar.titleBarView.leftView.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theTopGridOpensRanksPlaylistsAndChargingTones() {
        // Each top-grid cell opens its own page, and back() returns to home between them.
        ToolPages.row(main.mDatabind.topMusicList, 0).performClick()
        pages.follow()
        assertTrue(pages.fragment() is ToolMusicRankFragment)
        pages.back()

        ToolPages.row(main.mDatabind.topMusicList, 1).performClick()
        pages.follow()
        assertTrue(pages.fragment() is ToolMusicSelectedFragment)
        pages.back()

        ToolPages.row(main.mDatabind.topMusicList, 2).performClick()
        pages.follow()
        val tones = pages.fragment() as ToolMusicSelectedDetailFragment
        // The charging-tone cell reuses the playlist detail page with TYPE 242243, and that page
        // loads eight rows.
        assertEquals("242243", tones.requireArguments().getString("TYPE"))
        assertEquals("充电提示音", tones.mDatabind.titlebar.titleBar.title.toString())
        pages.until("the charging tones") { tones.mDatabind.rvMusic.adapter!!.itemCount == 8 }
    }

    @Test
    fun aFeaturedPlaylistOpensAndItsPlayButtonAsksForAutoplay() {
        // Tapping the whole cell opens the playlist with IS_AUTO_PLAY false and nothing plays;
        // tapping the cell's ivPlay below opens it with the flag true.
        ToolPages.row(main.mDatabind.centerMusicList, 0).performClick()
        pages.follow()
        val list = pages.fragment() as ToolMusicSelectedDetailFragment
        // Cell 0 maps to 600201, and cell 3 below maps to 600204.
        assertEquals("600201", list.requireArguments().getString("TYPE"))
        assertEquals("晨起闹铃", list.mDatabind.titlebar.titleBar.title.toString())
        assertFalse(list.requireArguments().getBoolean("IS_AUTO_PLAY"))
        pages.until("its rows") { list.mDatabind.rvMusic.adapter!!.itemCount == 9 }
        assertFalse(GlobalMusicPlayer.isPlaying())
        pages.back()

        ToolPages.row(main.mDatabind.centerMusicList, 3).tap(R.id.ivPlay)
        pages.follow()
        val played = pages.fragment() as ToolMusicSelectedDetailFragment
        assertEquals("600204", played.requireArguments().getString("TYPE"))
        assertEquals("搞怪来电", played.mDatabind.titlebar.titleBar.title.toString())
        assertTrue(played.requireArguments().getBoolean("IS_AUTO_PLAY"))
    }

    @Test
    fun theHeaderShortcutsOpenSearchHotSoundsAndPlaylists() {
        // The search box, the right shortcut and the left shortcut each open their own page; the
        // right one shares the playlist page with the top grid's second cell.
        main.mDatabind.shapeLayout.performClick()
        pages.follow()
        assertTrue(pages.fragment() is ToolSearchSoundFragment)
        pages.back()

        main.mDatabind.layoutRight.performClick()
        pages.follow()
        assertTrue(pages.fragment() is ToolMusicSelectedFragment)
        pages.back()

        // The hot list's "more" page; a sound stored there shows as stored at home on return,
        // because home asks for its list again on every resume.
        main.mDatabind.layoutLeft.performClick()
        pages.follow()
        val hotPage = pages.fragment() as ToolMusicSelectedDetailFragment
        assertEquals("113903", hotPage.requireArguments().getString("TYPE"))
        assertEquals("热门铃声", hotPage.mDatabind.titlebar.titleBar.title.toString())
        pages.until("12 hot sounds") { hotPage.mDatabind.rvMusic.adapter!!.itemCount == 12 }
        // Stores row 1 of the 12-row hot page; after back(), home's row 1 reads 已收藏 while row 0
        // still reads 收藏.
        ToolPages.row(hotPage.mDatabind.rvMusic, 1).tap(R.id.subItem3)
        pages.until("stored") { ToolPages.toast() == "收藏成功" }
        pages.back()
        assertEquals("已收藏", hot(1).text(R.id.subItem3))
        assertEquals("收藏", hot(0).text(R.id.subItem3))
    }

    @Test
    fun aRowPlaysPausesResumesAndHandsItsHighlightOn() {
        // Tapping a row plays it with icon_music_bf and opens it; a second tap pauses it with
        // icon_music_zt, and a third resumes it.
        hot(0).performClick()
        pages.until("row 0 plays") { GlobalMusicPlayer.isPlaying() }
        assertEquals("微笑的你", GlobalMusicPlayer.currentTrack!!.title)
        assertEquals(R.mipmap.icon_music_bf, ToolPages.icon(hot(0).findViewById(R.id.itemIv3)))
        assertTrue(isOpen(hot(0)))

        hot(0).performClick()
        pages.settle(300)
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertEquals(R.mipmap.icon_music_zt, ToolPages.icon(hot(0).findViewById(R.id.itemIv3)))

        hot(0).performClick()
        pages.until("row 0 plays again") { GlobalMusicPlayer.isPlaying() }
        assertEquals(R.mipmap.icon_music_bf, ToolPages.icon(hot(0).findViewById(R.id.itemIv3)))

        // Tapping another row moves play, icon and opening to that row, and row 0 falls back to
        // the paused icon and closes.
        hot(1).performClick()
        pages.until("row 1 plays") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack === sound(1) }
        assertEquals(R.mipmap.icon_music_zt, ToolPages.icon(hot(0).findViewById(R.id.itemIv3)))
        assertFalse(isOpen(hot(0)))
        assertEquals(R.mipmap.icon_music_bf, ToolPages.icon(hot(1).findViewById(R.id.itemIv3)))
        assertTrue(isOpen(hot(1)))
    }

    @Test
    fun aRowWhoseListLostThePlayerIsCleared() {
        hot(0).performClick()
        pages.until("row 0 plays") { GlobalMusicPlayer.isPlaying() }
        home.selectTab(1)
        val tabs = pages.fragment() as ToolSoundTypeFragment
        // Set inside the until() block, which keeps looking until the first category page exists
        // and has rows; "f0" is ViewPager2's tag for its first page when item ids are positions.
        var pop: ToolSoundTypeListFragment? = null
        pages.until("the first category") {
            pop = tabs.childFragmentManager.findFragmentByTag("f0") as ToolSoundTypeListFragment?
            pop?.view != null && pop!!.mDatabind.rvSound.adapter!!.itemCount > 0
        }
        ToolPages.row(pop!!.mDatabind.rvSound, 1).performClick()
        // The category row's sound plays instead; back on tab 0, row 0 must show the paused icon
        // and be closed.
        pages.until("the category's row plays") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack !== sound(0) }
        home.selectTab(0)
        assertEquals(R.mipmap.icon_music_zt, ToolPages.icon(hot(0).findViewById(R.id.itemIv3)))
        assertFalse(isOpen(hot(0)))
        hot(0).performClick()
        // Tapping row 0 again plays its own sound, matched by audiourl rather than by object
        // identity.
        pages.until("row 0's own sound plays again") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack?.audiourl == sound(0).audiourl }
    }

    @Test
    fun moreOpensOneRowAndShowsWhetherItsSoundIsDownloaded() {
        // itemIv2 keeps at most one row open: opening row 2 closes row 1, and tapping row 2 again
        // leaves no row open.
        hot(1).tap(R.id.itemIv2)
        assertTrue(isOpen(hot(1)))
        assertFalse(isOpen(hot(0)) || isOpen(hot(2)))
        hot(2).tap(R.id.itemIv2)
        assertFalse(isOpen(hot(1)))
        assertTrue(isOpen(hot(2)))
        hot(2).tap(R.id.itemIv2)
        assertFalse((0..4).any { isOpen(hot(it)) })

        assertEquals("下载", hot(2).text(R.id.subItem4))
        // Saving sound 2 into the cache directly does not change its label by itself; the label
        // turns to 已下载 once the row is opened again, and row 1 stays at 下载.
        ToolPages.db { CacheRepository.saveSound(sound(2)) }
        hot(2).tap(R.id.itemIv2)
        pages.until("shown as downloaded") { hot(2).text(R.id.subItem4) == "已下载" }
        assertEquals("下载", hot(1).text(R.id.subItem4))
    }

    @Test
    fun setAsRingtoneOpensTheSoundsRingPage() {
        // subItem1 opens WebViewActivity on row 0's ring page, titled 设置铃声.
        hot(0).tap(R.id.subItem1)
        val web = pages.follow()!!
        assertTrue(web is WebViewActivity)
        assertEquals("http://127.0.0.1:18080/ring/20008.html", web.intent.getStringExtra("Url"))
        assertEquals("设置铃声", web.findViewById<TextView>(com.garrilix.common.R.id.tvTitle).text.toString())
    }

    @Test
    fun theChargingDialogStoresTheSoundForTheChosenEventsOnly() {
        val url = sound(0).audiourl
        hot(0).tap(R.id.subItem2)
        // The charging dialog opens in home's window, so its views are found through home.
        val connect = home.findViewById<TextView>(R.id.connectTv)
        val disconnect = home.findViewById<TextView>(R.id.disconnectTv)
        val full = home.findViewById<TextView>(R.id.fullTv)
        val confirm = home.findViewById<TextView>(R.id.tvConfirm)
        // Confirm is enabled only while at least one event is chosen; a chosen text is #313131, an
        // unchosen one is #ADADAD, and tapping a chosen text again unchooses it.
        assertFalse("nothing chosen yet", confirm.isEnabled)
        connect.performClick()
        assertTrue(confirm.isEnabled)
        assertEquals(Color.parseColor("#313131"), connect.currentTextColor)
        assertEquals(Color.parseColor("#ADADAD"), full.currentTextColor)
        connect.performClick()
        assertFalse("the only choice was taken back", confirm.isEnabled)
        assertEquals(Color.parseColor("#ADADAD"), connect.currentTextColor)
        // Connect is chosen again and full is added, while disconnect stays unchosen.
        connect.performClick()
        full.performClick()
        confirm.performClick()
        pages.settle(500)

        // Once confirmed, the dialog is gone, the toast says 已设置成功, and row 0's audio URL is
        // stored under the connect and full keys only.
        assertNull("the dialog closed", home.findViewById(R.id.connectTv))
        assertEquals("已设置成功", ToolPages.toast())
        assertEquals(url, MmkvStore.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        assertEquals(url, MmkvStore.getString("BATTERY_CHARGING_FULL_VOICE"))
        assertEquals("", MmkvStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE"))
        // The cache flags are waited for; once the 0x1 query holds the URL, the 0x100 query must
        // hold it too and the 0x10 query must not.
        pages.until("marked for connect") { ToolPages.db { CacheRepository.getSoundsWithFlag(0x1).any { it.audiourl == url } } }
        ToolPages.db {
            assertTrue(CacheRepository.getSoundsWithFlag(0x100).any { it.audiourl == url })
            assertFalse(CacheRepository.getSoundsWithFlag(0x10).any { it.audiourl == url })
        }

        // Cancel keeps nothing.
        hot(1).tap(R.id.subItem2)
        // Disconnect is chosen and then cancelled: the dialog closes, no disconnect sound is
        // stored, the earlier connect sound stays, and the 0x111 query finds no row with row 1's
        // audio URL.
        home.findViewById<TextView>(R.id.disconnectTv).performClick()
        home.findViewById<TextView>(R.id.tvCancel).performClick()
        pages.settle(500)
        assertNull(home.findViewById(R.id.disconnectTv))
        assertEquals("", MmkvStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE"))
        assertEquals(url, MmkvStore.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        ToolPages.db { assertFalse(CacheRepository.getSoundsWithFlag(0x111).any { it.audiourl == sound(1).audiourl }) }
    }

    @Test
    fun favouriteStoresTheSoundForTheUserAndATapMoreTakesItBack() {
        // Row 4 is 20006, 星河漫步; storing it adds that title under its id in the server's record for
        // this user.
        hot(4).tap(R.id.subItem3)
        pages.until("stored") { ToolPages.toast() == "收藏成功" }
        assertEquals("已收藏", hot(4).text(R.id.subItem3))
        assertEquals("星河漫步", user().storedSounds.getValue("20006")["title"])

        // The second tap comes after settle(1300); it takes the sound back and removes it from the
        // server.
        pages.settle(1300)
        hot(4).tap(R.id.subItem3)
        pages.until("taken back") { ToolPages.toast() == "取消收藏成功" }
        assertEquals("收藏", hot(4).text(R.id.subItem3))
        assertFalse(user().storedSounds.containsKey("20006"))
    }

    @Test
    fun downloadSavesTheFileOnceAndTheSecondTapSaysItIsThere() {
        // Row 3, 雨后彩虹, downloads into DownloadStorage's directory under its title; the expected
        // length works out to 44 + 8 × 16000 = 128044 bytes.
        hot(3).tap(R.id.subItem4)
        pages.until("downloaded") { ToolPages.toast() == "下载成功" }
        assertEquals("已下载", hot(3).text(R.id.subItem4))
        val file = File(DownloadStorage.getDir(RuntimeEnvironment.getApplication()), "雨后彩虹")
        assertEquals("8 s of 8 kHz 16-bit sound and its header", 44L + 8 * 16000, file.length())
        pages.until("kept as downloaded") { ToolPages.db { CacheRepository.getAllCachedSounds().any { it.title == "雨后彩虹" } } }

        pages.settle(600)
        // A second tap after the pause finds the file and answers 已下载成功.
        hot(3).tap(R.id.subItem4)
        pages.until("already there") { ToolPages.toast() == "已下载成功" }
    }

    @Test
    fun theBarsNextFollowsTheListAndStopsAtItsEnd() {
        // The bar hangs in the home screen once the ringtone tab was made.
        home.selectTab(1)
        pages.settle()
        home.selectTab(0)
        // Row 3 of the five plays; the bar's next moves play to row 4, which takes the open state
        // and the playing icon with it.
        hot(3).performClick()
        pages.until("row 3 plays") { GlobalMusicPlayer.isPlaying() }

        home.findViewById<View>(R.id.barNextIv).performClick()
        pages.until("row 4 plays") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack === sound(4) }
        assertTrue(isOpen(hot(4)))
        assertFalse(isOpen(hot(3)))
        assertEquals(R.mipmap.icon_music_zt, ToolPages.icon(hot(3).findViewById(R.id.itemIv3)))

        // Row 4 is the last of the five rows, so next only shows 已经是最后一首了, and the player and row
        // 4 stay as they were.
        home.findViewById<View>(R.id.barNextIv).performClick()
        assertEquals("已经是最后一首了", ToolPages.toast())
        assertTrue(GlobalMusicPlayer.currentTrack === sound(4))
        assertTrue(isOpen(hot(4)))
    }
}
