/*
 * Checks the me page's favourites page, its sound-row actions and the downloads page under
 * Robolectric, against the local BackendServer. storedSound() and storedVideo() write straight
 * into the server's record for the current request header. cell() taps a me-page cell by its label
 * and follows the page it starts, and tap() clicks a row or a view inside it by id. A row's state
 * is read from its views alone: the play icon's resource, the row height and its action labels.
 * Each test starts from a fresh process and closes every page afterwards.
 */
package com.garrilix.cdwtn

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import backend.BackendServer
import com.garrilix.cdwtn.ToolPages.Companion.db
import com.garrilix.cdwtn.ToolPages.Companion.find
import com.garrilix.cdwtn.ToolPages.Companion.row
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.fragment.ToolDownloadSoundFragment
import com.garrilix.cdwtn.ui.fragment.ToolFavoriteSoundFragment
import com.garrilix.cdwtn.ui.fragment.ToolFavoriteVideoFragment
import com.garrilix.cdwtn.ui.fragment.ToolMainFragment
import com.garrilix.cdwtn.ui.fragment.ToolMyFavoriteFragment
import com.garrilix.cdwtn.ui.fragment.ToolSearchSoundFragment
import com.garrilix.cdwtn.ui.fragment.ToolSearchSoundResultFragment
import com.garrilix.cdwtn.ui.fragment.ToolUserFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoListFragment
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.qwcd.R
import com.garrilix.walk.home.activity.HomeActivity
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

/**
 * The favourites page (me page → 我的收藏) with its sound and video tabs, the sound-row actions
 * shared by the part's lists (tested here once), and the downloads page they fill.
 */
@RunWith(RobolectricTestRunner::class)
class ToolFavoritesTest {

    private val pages = ToolPages()
    /**
     * Base address of the local test server; the seeded URLs and the expected ring and audio URLs
     * are all built on it.
     */
    private val base = "http://127.0.0.1:18080"

    @Before
    fun fresh() = pages.freshProcess()

    @After
    fun close() = pages.closeAll()

    /**
     * Reads or creates, under the server's monitor, the user keyed by the app's request header;
     * getOrPut lets items be seeded before the app has made any request.
     */
    private fun user(): BackendServer.User =
        synchronized(pages.server) { pages.server.users.getOrPut(NetworkRequest.header()) { BackendServer.User() } }

    /** A sound this user stored earlier, as the server keeps it (audio at the URL, the server's own by default). */
    private fun storedSound(id: String, title: String, audio: String = "$base/media/audio/$id.wav") {
        // Keys follow what the server keeps for a stored sound; is_store is "1" because the sound
        // is already stored, and audiourl is the value the charging dialog later writes into
        // MmkvStore.
        user().storedSounds[id] = mutableMapOf<String, Any>(
            "id" to id, "title" to title, "singer" to "苏一帆", "duration" to "23", "listencount" to "4055991",
            "imgurl" to "$base/media/img/ring_$id.png", "audiourl" to audio, "ringUl" to "$base/ring/$id.html", "is_store" to "1",
        )
    }

    private fun storedVideo(id: String, name: String) {
        // Same as storedSound() for a video, keyed by id in the user's storedVideos.
        user().storedVideos[id] = mutableMapOf<String, Any>(
            "id" to id, "nm" to name, "url" to "$base/media/video/$id.mp4", "pvurl" to "$base/media/img/video_$id.png",
            "ring_url" to "$base/ring/video/$id.html", "store_num" to "12", "is_store" to "1",
        )
    }

    /** Opens a feature cell of the me page. */
    private fun cell(label: String) {
        // pages.pages.first() is the home activity, and its current fragment must be the me tab,
        // so cell() needs home opened on tab 3, as favourites() and the downloads test do.
        val me = (pages.fragment(pages.pages.first().get()) as ToolUserFragment).mDatabind.rvMore
        // Matches each cell's first text; first { } throws NoSuchElementException when no cell has
        // the label.
        row(me, (0 until me.adapter!!.itemCount).first { texts(row(me, it)).first() == label }).performClick()
        // The !! fails the test at once if the tap started no page.
        pages.follow()!!
    }

    private fun favourites(): ToolMyFavoriteFragment {
        pages.home(3)
        cell("我的收藏")
        return pages.fragment() as ToolMyFavoriteFragment
    }

    /**
     * single() needs exactly one fragment of each type; both tabs' fragments exist together, since
     * the tests read the videos list without switching tabs.
     */
    private val ToolMyFavoriteFragment.sounds get() = childFragmentManager.fragments.filterIsInstance<ToolFavoriteSoundFragment>().single().mDatabind.rvMusic
    private val ToolMyFavoriteFragment.videos get() = childFragmentManager.fragments.filterIsInstance<ToolFavoriteVideoFragment>().single().mDatabind.rvVideo

    /**
     * Takes the first text of each row; an empty list shows one row whose first text is its empty
     * hint.
     */
    private fun shown(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { texts(row(list, it)).first() }
    private fun View.label(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * True when the play icon was built from icon_music_bf, read through Robolectric's drawable
     * shadow.
     */
    private val View.playing get() = shadowOf(findViewById<ImageView>(R.id.itemIv3).drawable).createdFromResId == R.mipmap.icon_music_bf
    /**
     * A row counts as expanded when its height is WRAP_CONTENT.
     */
    private val View.expanded get() = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
    private fun tap(list: RecyclerView, i: Int, id: Int) {
        val item = row(list, i)
        (if (item.id == id) item else item.findViewById(id)).performClick()
    }

    @Test
    fun anEmptyFavouritesPageShowsItsTitleTabsAndEmptyListsAndBackCloses() {
        val page = favourites()
        assertEquals("我的收藏", page.mDatabind.titleBar.titleBar.title.toString())
        assertEquals(listOf("铃声", "视频"), texts(page.mDatabind.magicIndicator))
        // Both lists show the empty hint 暂无收藏 without either tab having been selected.
        assertEquals(listOf("暂无收藏"), shown(page.sounds))
        assertEquals(listOf("暂无收藏"), shown(page.videos))

        page.mDatabind.titleBar.titleBar.leftView.performClick()
        assertTrue(pages.top.isFinishing)
    }

    @Test
    fun favouritesListTheStoredSoundsAndVideosNewestFirstAndAVideoOpensTheVideoList() {
        storedSound("20002", "城市的光")
        storedSound("20010", "追光的人")
        storedVideo("30001", "海边日落")
        storedVideo("30003", "雪山星空")
        storedVideo("30005", "樱花飘落")
        val page = favourites()

        // 20010 was stored after 20002 yet is listed first, so the newest comes first; the videos
        // follow the same order, 30005 before 30003 before 30001.
        assertEquals(listOf("追光的人", "城市的光"), shown(page.sounds))
        assertEquals("已收藏", row(page.sounds, 0).label(R.id.subItem3))
        assertEquals(2, (page.videos.layoutManager as StaggeredGridLayoutManager).spanCount)
        assertEquals(listOf("樱花飘落", "雪山星空", "海边日落"), shown(page.videos))

        // A sound plays first, so the check after the video tap shows that opening a video stops
        // it.
        tap(page.sounds, 0, R.id.itemLay)
        pages.until("music plays") { GlobalMusicPlayer.isPlaying() }
        row(page.videos, 1).performClick()
        assertFalse(GlobalMusicPlayer.isPlaying())
        val list = pages.fragment(pages.follow()!!) as ToolVideoListFragment
        // Button labels from the pager's pages are filtered out so only video names remain, and
        // only the first three are compared.
        val names = texts(list.mDatabind.videoViewPager).filter { it !in setOf("声音", "返回", "收藏", "设为充电动画", "设为铃声") }
        assertEquals(listOf("樱花飘落", "雪山星空", "海边日落"), names.take(3))
        // Row 1, 雪山星空, was tapped, so the pager opens at index 1.
        assertEquals(1, list.mDatabind.videoViewPager.currentItem)
    }

    @Test
    fun aSoundRowPlaysPausesStepsThroughTheListAndLetsGoWhenAnotherPagePlays() {
        storedSound("20002", "城市的光")
        storedSound("20010", "追光的人")
        val sounds = favourites().sounds

        // Row 0 is 20010, the newer sound; playing it also expands its row.
        tap(sounds, 0, R.id.itemLay)
        assertEquals("20010", GlobalMusicPlayer.currentTrack?.id)
        pages.until("row 0 plays") { GlobalMusicPlayer.isPlaying() && row(sounds, 0).playing }
        assertTrue(row(sounds, 0).expanded)
        assertFalse(row(sounds, 1).expanded)

        // A second tap on the playing row pauses it, and a third plays it again.
        tap(sounds, 0, R.id.itemLay)
        pages.settle(300)
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertFalse(row(sounds, 0).playing)
        tap(sounds, 0, R.id.itemLay)
        pages.until("row 0 plays again") { GlobalMusicPlayer.isPlaying() && row(sounds, 0).playing }

        // The music bar's next / previous ask this page for the neighbouring rows.
        assertFalse(GlobalMusicPlayer.playPreviousTrack())
        // Traced from row 0: previous has nothing before it and returns false; next moves to row 1
        // (20002) along with both marks; next at the last row returns false and keeps 20002;
        // previous returns to 20010.
        assertTrue(GlobalMusicPlayer.playNextTrack())
        assertEquals("20002", GlobalMusicPlayer.currentTrack?.id)
        pages.until("row 1 plays") { GlobalMusicPlayer.isPlaying() && row(sounds, 1).playing }
        assertFalse(row(sounds, 0).playing)
        assertFalse(row(sounds, 0).expanded)
        assertTrue(row(sounds, 1).expanded)
        assertFalse(GlobalMusicPlayer.playNextTrack())
        assertEquals("20002", GlobalMusicPlayer.currentTrack?.id)
        assertTrue(GlobalMusicPlayer.playPreviousTrack())
        assertEquals("20010", GlobalMusicPlayer.currentTrack?.id)
        pages.until("row 0 plays after previous") { row(sounds, 0).playing && row(sounds, 0).expanded && !row(sounds, 1).expanded }

        // Another list takes the player: this page's row lets go of its play and select marks.
        val home = pages.pages.first().get() as HomeActivity
        // home is still the first page with favourites above it; the search page reached from its
        // tab 0 brings in another list that can take the player.
        home.selectTab(0)
        pages.settle()
        (pages.fragment(home) as ToolMainFragment).mDatabind.shapeLayout.performClick()
        val search = pages.fragment(pages.follow()!!) as ToolSearchSoundFragment
        search.mDatabind.searchInput.setText("星")
        search.mDatabind.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        pages.settle()
        val found = search.childFragmentManager.fragments.filterIsInstance<ToolSearchSoundResultFragment>().single().mDatabind.rvSoundSearch
        tap(found, 0, R.id.itemLay)
        // 20006 is the first row the search for 星 returns from the local server.
        pages.until("the search row plays") { GlobalMusicPlayer.currentTrack?.id == "20006" && GlobalMusicPlayer.isPlaying() }
        assertFalse(row(sounds, 0).playing)
        assertFalse(row(sounds, 0).expanded)
    }

    @Test
    fun aSoundRowExpandsOpensTheRingtonePageAndSetsTheChargingVoice() {
        storedSound("20002", "城市的光")
        storedSound("20010", "追光的人")
        val sounds = favourites().sounds
        // The charging dialog's views are looked up in the top page's decor view.
        val screen = pages.top.window.decorView

        // itemIv2 toggles the expansion without playing; the expanded row shows 下载 because nothing
        // has been downloaded yet.
        tap(sounds, 1, R.id.itemIv2)
        pages.settle(300)
        assertTrue(row(sounds, 1).expanded)
        assertEquals("下载", row(sounds, 1).label(R.id.subItem4))
        tap(sounds, 1, R.id.itemIv2)
        pages.settle(300)
        assertFalse(row(sounds, 1).expanded)

        tap(sounds, 1, R.id.subItem1)
        // Row 1 is the older sound, 20002; subItem1 starts WebViewActivity with its ringUl as Url
        // and 设置铃声 as Title.
        val ring = shadowOf(pages.top).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, ring.component?.className)
        assertEquals("$base/ring/20002.html", ring.getStringExtra("Url"))
        assertEquals("设置铃声", ring.getStringExtra("Title"))

        // Cancel sets nothing.
        tap(sounds, 1, R.id.subItem2)
        // Disconnect is chosen and then cancelled: the dialog titled 设为充电提示音 closes and no
        // disconnect sound is stored.
        find(screen, "断开充电时").performClick()
        find(screen, "取消").performClick()
        assertFalse(texts(screen).contains("设为充电提示音"))
        assertEquals("", MmkvStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE"))

        tap(sounds, 1, R.id.subItem2)
        // Connect and full are chosen and disconnect is not, so after 确定 the sound's audio URL
        // goes under exactly those two keys.
        find(screen, "连接充电时").performClick()
        find(screen, "电量充满时").performClick()
        find(screen, "确定").performClick()
        assertFalse(texts(screen).contains("设为充电提示音"))
        assertEquals("已设置成功", toast())
        val audio = "$base/media/audio/20002.wav"
        assertEquals(audio, MmkvStore.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        assertEquals("", MmkvStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE"))
        assertEquals(audio, MmkvStore.getString("BATTERY_CHARGING_FULL_VOICE"))
        // The cache flags are waited for after the toast; once the 0x1 query finds the audio, the
        // 0x100 and 0x10 queries are checked at once.
        pages.until("sound marked") { db { CacheRepository.getSoundsWithFlag(0x1) }.any { it.audiourl == audio } }
        assertTrue(db { CacheRepository.getSoundsWithFlag(0x100) }.any { it.audiourl == audio })
        assertFalse(db { CacheRepository.getSoundsWithFlag(0x10) }.any { it.audiourl == audio })
    }

    @Test
    fun aSoundRowTogglesTheFavouriteOncePerTap() {
        storedSound("20002", "城市的光")
        val sounds = favourites().sounds

        // Two taps in a row: the first takes the stored sound back, and the second, made before
        // that answer, must not store it again, so only 取消收藏成功 shows and the server no longer
        // holds 20002.
        tap(sounds, 0, R.id.subItem3)
        tap(sounds, 0, R.id.subItem3)
        pages.until("cancel answer") { toast() != null }
        assertEquals("取消收藏成功", toast())
        pages.settle(500)
        assertEquals("收藏", row(sounds, 0).label(R.id.subItem3))
        assertFalse("20002" in user().storedSounds)

        pages.settle(800)
        // A single tap after the pause stores the sound again along with its title.
        tap(sounds, 0, R.id.subItem3)
        pages.until("store answer") { toast() == "收藏成功" }
        assertEquals("已收藏", row(sounds, 0).label(R.id.subItem3))
        assertEquals("城市的光", user().storedSounds["20002"]?.get("title"))
    }

    @Test
    fun aDownloadedSoundIsMarkedAndListedOnTheDownloadsPageAndAFailedOneIsNot() {
        pages.home(3)
        cell("下载")
        val emptyPage = pages.fragment() as ToolDownloadSoundFragment
        assertEquals("下载", emptyPage.mDatabind.includeTitle.titleBar.title.toString())
        assertEquals(listOf("暂无下载"), shown(emptyPage.mDatabind.rvMusic))
        emptyPage.mDatabind.includeTitle.titleBar.leftView.performClick()
        assertTrue(pages.top.isFinishing)
        // removeLast() takes the top page's ActivityController through pause, stop and destroy, so
        // home is the last page again and cell() can be used on it.
        pages.pages.removeLast().pause().stop().destroy()

        storedSound("20002", "城市的光")
        // This is the row expected to fail its download; stored after 20002, it becomes row 0.
        storedSound("20099", "不存在的声音", audio = "$base/media/audio/20099.wav")
        cell("我的收藏")
        val sounds = (pages.fragment() as ToolMyFavoriteFragment).sounds
        assertEquals(listOf("不存在的声音", "城市的光"), shown(sounds))

        tap(sounds, 1, R.id.subItem4)
        pages.until("download answer") { toast() != null }
        assertEquals("下载成功", toast())
        // Row 1 is 20002; success flips its label to 已下载 and, a little later, adds it to the
        // cached sounds.
        assertEquals("已下载", row(sounds, 1).label(R.id.subItem4))
        pages.until("download saved") { db { CacheRepository.getAllCachedSounds() }.any { it.id == "20002" } }
        pages.settle(600)
        tap(sounds, 1, R.id.subItem4)
        // A download tap on an already downloaded row answers 已下载成功 instead of downloading again.
        pages.until("second answer") { toast() == "已下载成功" }

        pages.settle(600)
        tap(sounds, 0, R.id.subItem4)
        pages.until("failed download") { toast() == "下载失败" }
        assertEquals("下载", row(sounds, 0).label(R.id.subItem4))
        // The failure leaves the label at 下载 and caches nothing, so only 20002 is cached.
        assertEquals(listOf("20002"), db { CacheRepository.getAllCachedSounds() }.map { it.id })

        // A new list learns the download when the row is opened.
        pages.pages.removeLast().pause().stop().destroy()
        cell("我的收藏")
        val again = (pages.fragment() as ToolMyFavoriteFragment).sounds
        // A freshly opened list starts at 下载 even for 20002; expanding the row with itemIv2 looks
        // the download up and flips the label.
        assertEquals("下载", row(again, 1).label(R.id.subItem4))
        tap(again, 1, R.id.itemIv2)
        pages.until("downloaded mark") { row(again, 1).label(R.id.subItem4) == "已下载" }
        pages.pages.removeLast().pause().stop().destroy()

        cell("下载")
        val downloads = (pages.fragment() as ToolDownloadSoundFragment).mDatabind.rvMusic
        // Only the successful download is listed, and it starts collapsed and not playing.
        assertEquals(listOf("城市的光"), shown(downloads))
        assertEquals("已下载", row(downloads, 0).label(R.id.subItem4))
        assertFalse(row(downloads, 0).expanded)
        assertFalse(row(downloads, 0).playing)
    }
}
