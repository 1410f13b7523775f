/*
 * The pages the tool home opens: ranks and a rank, playlists and a playlist, a banner's collection
 * (jobs 13-19), and the sound rows of each of these lists (jobs 6-11 there; each list has its own
 * copy of the row code).
 */
package com.garrilix.cdwtn

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.fragment.ToolMainBannerDetailFragment
import com.garrilix.cdwtn.ui.fragment.ToolMainFragment
import com.garrilix.cdwtn.ui.fragment.ToolMusicRankDetailFragment
import com.garrilix.cdwtn.ui.fragment.ToolMusicRankFragment
import com.garrilix.cdwtn.ui.fragment.ToolMusicSelectedDetailFragment
import com.garrilix.cdwtn.ui.fragment.ToolMusicSelectedFragment
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.qwcd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolRankAndPlaylistTest {

    /**
     * The stack of activities this test has built; close() tears each one down after the test.
     */
    private val pages = ToolPages()
    private lateinit var main: ToolMainFragment

    @Before
    fun open() {
        // Resets what an earlier test in the same JVM left behind (player, click throttles, Room
        // tables, music bar, service binding) before home(0) opens tab 0, whose last visible
        // fragment is the tool home.
        pages.freshProcess()
        pages.home(0)
        main = pages.fragment() as ToolMainFragment
        // Waits for both the top list's 3 entries and the banner's 3 real pages, because the tests
        // below click top rows 0 and 1 and the banner's current page.
        pages.until("the tool home") { main.mDatabind.topMusicList.adapter?.itemCount == 3 && main.mDatabind.banner.realCount == 3 }
    }

    @After
    fun close() = pages.closeAll()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * The server's record of the user this app's request header names; getValue throws when the
     * server has none, so a test fails there rather than reading null.
     */
    private fun user() = pages.server.users.getValue(NetworkRequest.header())

    /**
     * Clicks top entry i, builds the activity it started as the new top page (follow settles 1500
     * ms) and returns that page's last visible fragment. If the click starts nothing, follow
     * returns null and the home page's fragment comes back.
     */
    private fun openTop(i: Int): Fragment {
        ToolPages.row(main.mDatabind.topMusicList, i).performClick()
        pages.follow()
        return pages.fragment()
    }

    private fun ranks(): ToolMusicRankFragment {
        // Waits only on the fourth list's 3 rows; the other three lists are read after that.
        val ranks = openTop(0) as ToolMusicRankFragment
        pages.until("the four ranks") { ranks.mDatabind.musicList4.adapter?.itemCount == 3 }
        return ranks
    }

    /**
     * The order of these four lists matches the header loop's expected ranks, 700301 to 700304.
     */
    private fun rankLists(ranks: ToolMusicRankFragment) =
        ranks.mDatabind.run { listOf(musicList1, musicList2, musicList3, musicList4) }

    /**
     * A row counts as open when its background is the colour #F6FBFF; any background that is not a
     * ColorDrawable makes the cast throw, which fails the test.
     */
    private fun isOpen(row: View) = (row.background as ColorDrawable).color == Color.parseColor("#F6FBFF")

    @Test
    fun theRankPageShowsFourRanksNumberedAndColouredByPlace() {
        val ranks = ranks()
        assertEquals("排行榜", ranks.mDatabind.titleBar.titleBar.title.toString())
        val lists = rankLists(ranks)
        assertEquals(listOf("微笑的你", "月亮船", "晴天日记", "老板来电话啦"), lists.map { ToolPages.row(it, 0).text(R.id.itemTv1) })
        val first = ToolPages.row(lists[0], 0)
        assertEquals("唐果", first.text(R.id.itemTv2))
        assertEquals("9秒", first.text(R.id.itemTv3))
        assertEquals("2359万", first.text(R.id.itemTv4))
        assertEquals("http://127.0.0.1:18080/media/img/ring_20008.png", ToolPages.imageOf(first.findViewById(R.id.itemIv1)))
        // Rank numbers of the second list's first three rows: places 1 to 3 each get their own
        // text colour.
        val places = (0..2).map { ToolPages.row(lists[1], it).findViewById<TextView>(R.id.tvToolRankNum) }
        assertEquals(listOf("1", "2", "3"), places.map { it.text.toString() })
        assertEquals(listOf("#FF4343", "#FF749A", "#FF935A").map { Color.parseColor(it) }, places.map { it.currentTextColor })

        ranks.mDatabind.titleBar.titleBar.leftView.performClick()
        // The back arrow only finishes the activity; the page stays on the pages stack, so the
        // test checks isFinishing instead of calling back().
        assertTrue(pages.top.isFinishing)
    }

    @Test
    fun aRankOpensFromItsRowsOrItsHeaderWithItsArtSoundsAndRules() {
        val ranks = ranks()
        // Row 2 of the second list opens the same rank as that list's header, 700302.
        ToolPages.row(rankLists(ranks)[1], 2).performClick()
        pages.follow()
        val rank = pages.fragment() as ToolMusicRankDetailFragment
        assertEquals("700302", rank.requireArguments().getString("TYPE"))
        assertEquals("飙升榜", rank.requireArguments().getString("TITLE"))
        pages.until("its sounds") { rank.mDatabind.rvMusic.adapter?.itemCount == 12 }
        assertEquals(R.drawable.pic_bsb, ToolPages.imageOf(rank.mDatabind.ivTitle))
        assertEquals("月亮船", ToolPages.row(rank.mDatabind.rvMusic, 0).text(R.id.itemTv1))
        assertEquals("http://127.0.0.1:18080/media/img/ring_20018.png", ToolPages.imageOf(rank.mDatabind.ivMusicHead))

        rank.mDatabind.tvRule.performClick()
        assertEquals("每周根据铃声火力值的涨幅进行排序，每周更新！", pages.top.findViewById<TextView>(R.id.tvContent).text.toString())
        pages.top.findViewById<View>(R.id.tvConfirm).performClick()
        // After confirm, the rule dialog's content view is no longer in the top page.
        assertNull(pages.top.findViewById(R.id.tvContent))

        rank.mDatabind.titleBar.titleBarView.leftView.performClick()
        assertTrue(pages.top.isFinishing)
        // Destroys the rank page and resumes the rank list below it, so the loop can click each
        // header in turn.
        pages.back()

        // Each rank's header (the frame above its list) opens that rank.
        val expected = listOf("700301" to "最热榜", "700302" to "飙升榜", "700303" to "最新榜", "700304" to "人气榜")
        for ((list, rankOf) in rankLists(ranks).zip(expected)) {
            (list.parent as ViewGroup).getChildAt(0).performClick()
            pages.follow()
            val opened = pages.fragment() as ToolMusicRankDetailFragment
            assertEquals(rankOf, opened.requireArguments().getString("TYPE") to opened.requireArguments().getString("TITLE"))
            pages.back()
        }
    }

    @Test
    fun playlistsOpenTheirSoundsAndThePlayButtonStartsTheFirst() {
        val grid = openTop(1) as ToolMusicSelectedFragment
        assertEquals("精选歌单", grid.mDatabind.titleBar.titleBar.title.toString())
        pages.until("eight playlists") { grid.mDatabind.rvMusicSelected.adapter?.itemCount == 8 }
        val last = ToolPages.row(grid.mDatabind.rvMusicSelected, 7)
        assertEquals("旅行歌单", last.text(R.id.tvCenterMusic))
        assertEquals("55万", last.text(R.id.tvCenterNum))

        ToolPages.row(grid.mDatabind.rvMusicSelected, 2).performClick()
        pages.follow()
        val list = pages.fragment() as ToolMusicSelectedDetailFragment
        assertEquals("600203", list.requireArguments().getString("TYPE"))
        assertEquals("怀旧金曲", list.mDatabind.titlebar.titleBar.title.toString())
        pages.until("its sounds") { list.mDatabind.rvMusic.adapter?.itemCount == 7 }
        // Opening a playlist from its row plays nothing; only the row's play button below starts
        // playback.
        assertFalse(GlobalMusicPlayer.isPlaying())
        list.mDatabind.titlebar.titleBar.leftView.performClick()
        assertTrue(pages.top.isFinishing)
        pages.back()

        // Tapping ivPlay opens playlist row 4 and starts its first sound. The === check shows the
        // player holds the adapter's own data[0] object.
        ToolPages.row(grid.mDatabind.rvMusicSelected, 4).tap(R.id.ivPlay)
        pages.follow()
        val played = pages.fragment() as ToolMusicSelectedDetailFragment
        assertEquals("二次元", played.mDatabind.titlebar.titleBar.title.toString())
        pages.until("its first sound plays") { GlobalMusicPlayer.isPlaying() }
        val sounds = played.mDatabind.rvMusic.adapter as ToolMainMusicListAdapter
        assertTrue(GlobalMusicPlayer.currentTrack === sounds.data[0])
        assertEquals("勇者出发", sounds.data[0].title)
        assertEquals(R.mipmap.icon_music_bf, ToolPages.icon(ToolPages.row(played.mDatabind.rvMusic, 0).findViewById(R.id.itemIv3)))
    }

    /** Jobs 6-11 on a list other than home's: play/pause, more, ring page, charging dialog, favourite, download. */
    private fun rowsWork(list: RecyclerView, page: Activity, storedId: String) {
        // Each list these jobs run on uses this adapter class, so the played track can be compared
        // by identity with its data.
        val sounds = list.adapter as ToolMainMusicListAdapter
        // Rebuilds and lays the list out on each call, so every check reads the row views as they
        // are after the last tap.
        fun row(i: Int) = ToolPages.row(list, i)

        row(0).performClick()
        pages.until("row 0 plays") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack === sounds.data[0] }
        assertEquals(R.mipmap.icon_music_bf, ToolPages.icon(row(0).findViewById(R.id.itemIv3)))
        assertTrue(isOpen(row(0)))
        // A second click on the playing row pauses it; the 300 ms settle lets the pause reach the
        // player before isPlaying is read.
        row(0).performClick()
        pages.settle(300)
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertEquals(R.mipmap.icon_music_zt, ToolPages.icon(row(0).findViewById(R.id.itemIv3)))

        // Opening row 1 closes row 0: at most one row is open at a time.
        row(1).tap(R.id.itemIv2)
        assertTrue(isOpen(row(1)))
        assertFalse(isOpen(row(0)))

        row(1).tap(R.id.subItem1)
        // Read straight from the page's started intents without follow, so no web page gets built;
        // the URL is the row's ringUl.
        val web = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals(sounds.data[1].ringUl, web.getStringExtra("Url"))
        assertEquals("设置铃声", web.getStringExtra("Title"))

        // The charging dialog opens in the page itself, and cancel removes it again.
        row(1).tap(R.id.subItem2)
        assertNotNull(page.findViewById(R.id.connectTv))
        page.findViewById<View>(R.id.tvCancel).performClick()
        assertNull(page.findViewById(R.id.connectTv))

        row(1).tap(R.id.subItem3)
        pages.until("stored") { ToolPages.toast() == "收藏成功" }
        assertEquals("已收藏", row(1).text(R.id.subItem3))
        // The server records the favourite under storedId: data[1].id for the banner page, and
        // fixed ids for the rank and the playlist.
        assertTrue(user().storedSounds.containsKey(storedId))

        row(2).tap(R.id.subItem4)
        pages.until("downloaded") { ToolPages.toast() == "下载成功" }
        assertEquals("已下载", row(2).text(R.id.subItem4))
        pages.settle(600)
        // After a 600 ms pause, a second tap on the same download button must report the file as
        // already there.
        row(2).tap(R.id.subItem4)
        pages.until("already there") { ToolPages.toast() == "已下载成功" }
    }

    @Test
    fun aBannersRowsPlayAndKeepLikeHomeRows() {
        // Clicks the banner child at the index of the banner's current item.
        main.mDatabind.banner.run { getChildAt(bannerCurrentItem) }.performClick()
        val page = pages.follow()!!
        val detail = pages.fragment() as ToolMainBannerDetailFragment
        // More than 2 rows are needed because rowsWork uses rows 0 to 2.
        pages.until("its sounds") { (detail.mDatabind.musicList.adapter?.itemCount ?: 0) > 2 }
        val sounds = detail.mDatabind.musicList.adapter as ToolMainMusicListAdapter
        rowsWork(detail.mDatabind.musicList, page, sounds.data[1].id)
    }

    @Test
    fun aRanksRowsPlayAndKeepLikeHomeRows() {
        val ranks = ranks()
        // Row 0 of the third rank list; its rank page lists 12 sounds.
        ToolPages.row(rankLists(ranks)[2], 0).performClick()
        val page = pages.follow()!!
        val rank = pages.fragment() as ToolMusicRankDetailFragment
        pages.until("its sounds") { rank.mDatabind.rvMusic.adapter?.itemCount == 12 }
        rowsWork(rank.mDatabind.rvMusic, page, "20026")
    }

    @Test
    fun aPlaylistsRowsPlayAndKeepLikeHomeRows() {
        val grid = openTop(1) as ToolMusicSelectedFragment
        pages.until("eight playlists") { grid.mDatabind.rvMusicSelected.adapter?.itemCount == 8 }
        // Playlist row 5 has 7 sounds, one of them stored under id 20054.
        ToolPages.row(grid.mDatabind.rvMusicSelected, 5).performClick()
        val page = pages.follow()!!
        val list = pages.fragment() as ToolMusicSelectedDetailFragment
        pages.until("its sounds") { list.mDatabind.rvMusic.adapter?.itemCount == 7 }
        rowsWork(list.mDatabind.rvMusic, page, "20054")
    }
}
