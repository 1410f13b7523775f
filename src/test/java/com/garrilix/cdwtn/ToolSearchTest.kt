/*
 * Drives the search page through ToolPages: each test opens it from the tools home, types or taps
 * words, then checks the history chips, the stored SEARCH_HISTORY set and SEARCH_WORD string, the
 * keyboard, and the three result pages. Those pages are child fragments in the vpNews pager, at 0
 * combined, 1 sounds and 2 videos. The helpers reach each result binding through
 * childFragmentManager and read each list row by its first text. A page a tap starts is taken from
 * pages.follow(). Tests drop such a page by pausing, stopping and destroying its controller after
 * removing it from pages.pages.
 */
package com.garrilix.cdwtn

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdwtn.ToolPages.Companion.find
import com.garrilix.cdwtn.ToolPages.Companion.row
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.fragment.ToolMainFragment
import com.garrilix.cdwtn.ui.fragment.ToolSearchAllResultFragment
import com.garrilix.cdwtn.ui.fragment.ToolSearchSoundFragment
import com.garrilix.cdwtn.ui.fragment.ToolSearchSoundResultFragment
import com.garrilix.cdwtn.ui.fragment.ToolSearchVideoResultFragment
import com.garrilix.cdwtn.ui.fragment.ToolSoundTypeFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoListFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeFragment
import com.garrilix.qwcd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MmkvStore

/** The search page (opened from the tools tabs), its history and hot words, and its three result pages. */
@RunWith(RobolectricTestRunner::class)
class ToolSearchTest {

    /**
     * Holds the open page controllers that the tests and helpers read, such as pages.top and
     * pages.pages.
     */
    private val pages = ToolPages()

    @Before
    fun fresh() = pages.freshProcess()

    @After
    fun close() = pages.closeAll()

    /** Opens the search page from the tools home's search box. */
    private fun open(): ToolSearchSoundFragment {
        (pages.fragment(pages.home(0)) as ToolMainFragment).mDatabind.shapeLayout.performClick()
        // The !! and the cast make this helper fail unless the click started a page hosting the
        // search fragment.
        return pages.fragment(pages.follow()!!) as ToolSearchSoundFragment
    }

    private val ToolSearchSoundFragment.screen: View get() = requireView()
    /**
     * Each result page is found by type among the search fragment's children; single() fails if
     * that page is missing or present twice.
     */
    private val ToolSearchSoundFragment.all get() = childFragmentManager.fragments.filterIsInstance<ToolSearchAllResultFragment>().single().mDatabind
    private val ToolSearchSoundFragment.sounds get() = childFragmentManager.fragments.filterIsInstance<ToolSearchSoundResultFragment>().single().mDatabind
    private val ToolSearchSoundFragment.videos get() = childFragmentManager.fragments.filterIsInstance<ToolSearchVideoResultFragment>().single().mDatabind
    private val ToolSearchSoundFragment.history: List<String> get() = mDatabind.historyView.labels
    /**
     * Visibility is read from the chip view's parent container rather than from the chips
     * themselves.
     */
    private val ToolSearchSoundFragment.historyShown: Boolean get() = (mDatabind.historyView.parent as View).isShown

    /** Types the word and presses the keyboard's search key. */
    private fun ToolSearchSoundFragment.type(word: String) {
        mDatabind.searchInput.setText(word)
        // Firing IME_ACTION_SEARCH on the input takes the same editor-action path as a keyboard
        // search key; settle then runs before any assertion.
        mDatabind.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        pages.settle()
    }

    /** The first text of each row the list shows (a sound's title, a video's name, or the empty view's text). */
    private fun shown(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { texts(row(list, it)).first() }

    /**
     * The text each result list shows as its single row when a search finds nothing.
     */
    private val empty = listOf("没有找到相关内容")
    private val imm get() = RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * Robolectric's shadow of the input method manager reports whether the soft keyboard is
     * currently shown.
     */
    private val keyboard get() = shadowOf(imm)

    @Test
    fun theSearchBoxOfEachToolsTabOpensSearch() {
        // Each of the three tools tabs has its own search entry view, and each must open the same
        // search page. That page is destroyed before the next tab is selected, so home is the top
        // page again.
        val home = pages.home(0)
        (pages.fragment(home) as ToolMainFragment).mDatabind.shapeLayout.performClick()
        assertTrue(pages.fragment(pages.follow()!!) is ToolSearchSoundFragment)
        pages.pages.removeLast().pause().stop().destroy()

        home.selectTab(1)
        pages.settle()
        (pages.fragment(home) as ToolSoundTypeFragment).mDatabind.searchLayout.performClick()
        assertTrue(pages.fragment(pages.follow()!!) is ToolSearchSoundFragment)
        pages.pages.removeLast().pause().stop().destroy()

        home.selectTab(2)
        pages.settle()
        (pages.fragment(home) as ToolVideoTypeFragment).mDatabind.ivBack.performClick()
        assertTrue(pages.fragment(pages.follow()!!) is ToolSearchSoundFragment)
    }

    @Test
    fun searchPageShowsHotWordsTabsStoredHistoryAndTheKeyboard() {
        // Stored before opening, so the page reads this history as it starts.
        MmkvStore.putStringSet("SEARCH_HISTORY", setOf("雨", "星"))
        val search = open()

        val hot = search.mDatabind.rvSoundHot
        // Index 1 of each hot row is its title; index 0 is its rank number.
        assertEquals(listOf("微笑的你", "第一场雪", "明天见", "雨后彩虹", "星河漫步", "蓝色气球", "魔法少女变身", "低音炮", "机甲启动", "清晨钢琴"),
            (0 until hot.adapter!!.itemCount).map { texts(row(hot, it))[1] })
        // Converts sp to pixels with the page's own display metrics, so the size check holds at
        // any test density; the 0.5 tolerance absorbs rounding.
        val sp = { v: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, search.resources.displayMetrics) }
        // The first three ranks each get their own colour, a 14sp title and the hot icon; rank
        // four gets the fourth colour, 13sp and no icon. Only the first four rows are checked.
        for ((i, colour) in listOf("#FF4343", "#FF749A", "#FF935A", "#B4AFAF").withIndex()) {
            val cell = row(hot, i)
            val number = cell.findViewById<TextView>(R.id.tvToolSoundHotNum)
            val title = cell.findViewById<TextView>(R.id.tvToolSoundHotTitle)
            assertEquals("${i + 1}", number.text.toString())
            assertEquals(Color.parseColor(colour), number.currentTextColor)
            assertEquals(sp(if (i < 3) 14f else 13f), title.paint.textSize, 0.5f)
            assertEquals(i < 3, cell.findViewById<View>(R.id.ivToolSoundHot).isShown)
        }
        assertEquals(listOf("综合", "铃声", "视频"), texts(search.mDatabind.magicIndicator))

        assertTrue(search.historyShown)
        // Compared as sets because the history is stored as a set, which keeps no order.
        assertEquals(setOf("雨", "星"), search.history.toSet())
        assertTrue(search.mDatabind.searchInput.hasFocus())
        assertTrue(keyboard.isSoftInputVisible)
    }

    @Test
    fun aKeyboardSearchRecordsTheWordAndFillsAllThreeResultPages() {
        val search = open()
        search.type("小")

        // The on-screen history is a list, while the store keeps the word in a set and the current
        // word separately under SEARCH_WORD.
        assertEquals(listOf("小"), search.history)
        assertFalse(search.historyShown)
        assertEquals(setOf("小"), MmkvStore.getStringSet("SEARCH_HISTORY"))
        assertEquals("小", MmkvStore.getString("SEARCH_WORD"))
        // A finished search makes the input unfocusable and hides the keyboard until the input is
        // tapped again.
        assertFalse(search.mDatabind.searchInput.isFocusable)
        assertFalse(keyboard.isSoftInputVisible)

        // Eight sounds match; the combined page shows only the first five, in the same order as
        // the sound tab.
        val found = listOf("雨后彩虹", "小小的愿望", "派对开始", "山间小路", "小猫催你接电话", "鼓点来袭", "晚风轻轻吹", "一起看日落")
        assertEquals(0, search.mDatabind.vpNews.currentItem)
        assertEquals(found.take(5), shown(search.all.rvSoundSearch))
        // Shown here while there are results; a search that finds nothing hides it.
        assertTrue(search.all.shapeConstraintLayout.isShown)
        assertEquals(listOf("小猫踩奶"), shown(search.all.rvVideoSearch))
        assertEquals(found, shown(search.sounds.rvSoundSearch))
        assertEquals(listOf("小猫踩奶"), shown(search.videos.rvVideoSearch))
    }

    @Test
    fun everyWayToSearchPutsTheWordFirstInTheHistory() {
        val search = open()
        search.mDatabind.searchInput.setText("星")
        // The title bar's right view searches the typed text without using the keyboard's search
        // key.
        search.mDatabind.titleBar.rightView.performClick()
        pages.settle()
        assertEquals(listOf("星"), search.history)
        // The combined page keeps two videos of the three found.
        assertEquals(listOf("星河漫步", "流星许愿"), shown(search.all.rvSoundSearch))
        assertEquals(listOf("星空少女", "雪山星空"), shown(search.all.rvVideoSearch))
        assertEquals(listOf("星空少女", "雪山星空", "七夕星河"), shown(search.videos.rvVideoSearch))

        // Tapping hot word 0 copies it into the input and searches it, putting it ahead of the
        // earlier word.
        row(search.mDatabind.rvSoundHot, 0).performClick()
        pages.settle()
        assertEquals("微笑的你", search.mDatabind.searchInput.text.toString())
        assertEquals(listOf("微笑的你", "星"), search.history)
        assertEquals(listOf("微笑的你"), shown(search.sounds.rvSoundSearch))

        // Child 1 is the older chip, this test's first search, because newest comes first.
        search.mDatabind.historyView.getChildAt(1).performClick()
        pages.settle()
        assertEquals("星", search.mDatabind.searchInput.text.toString())
        assertEquals("星", MmkvStore.getString("SEARCH_WORD"))
        assertEquals(listOf("星河漫步", "流星许愿"), shown(search.sounds.rvSoundSearch))

        // On screen the history keeps every search, newest first; the store keeps each word once.
        assertEquals(listOf("星", "微笑的你", "星"), search.history)
        assertEquals(setOf("星", "微笑的你"), MmkvStore.getStringSet("SEARCH_HISTORY"))
        // Back finishes the search page. Its controller is then destroyed and the page reopened
        // from home, which rebuilds the history from the store.
        search.mDatabind.titleBar.leftView.performClick()
        pages.pages.removeLast().pause().stop().destroy()
        (pages.fragment(pages.top) as ToolMainFragment).mDatabind.shapeLayout.performClick()
        val again = pages.fragment(pages.follow()!!) as ToolSearchSoundFragment
        assertEquals(setOf("星", "微笑的你"), again.history.toSet())
        // Two chips, not three: the reopened page shows the stored set, in which the repeated word
        // appears once.
        assertEquals(2, again.history.size)
    }

    @Test
    fun anEmptySearchOnlyLocksTheInputAndATapUnlocksIt() {
        val search = open()
        // Searching nothing still locks the input, but records no history and no current word.
        search.type("")
        assertFalse(search.mDatabind.searchInput.isFocusable)
        assertEquals(emptyList<String>(), search.history)
        assertEquals("", MmkvStore.getString("SEARCH_HISTORY"))
        assertEquals("", MmkvStore.getString("SEARCH_WORD"))

        search.mDatabind.searchInput.performClick()
        // The 300 ms wait gives the tap time to make the input focusable again.
        pages.settle(300)
        assertTrue(search.mDatabind.searchInput.isFocusable)
        assertTrue(search.mDatabind.searchInput.isFocusableInTouchMode)
    }

    @Test
    fun moreLinksSwitchTabsAndTheClearIconGoesBackToCombinedWithTheHistory() {
        val search = open()
        search.type("小")
        // Fetched once and reused after the tab switches, so the same icon is checked before and
        // after clearing.
        val clear = find(search.screen, "清除搜索词")

        find(search.all.root, "更多铃声 >").performClick()
        pages.settle(500)
        assertEquals(1, search.mDatabind.vpNews.currentItem)
        // Back to the combined page, because the more-videos link lives there.
        search.mDatabind.vpNews.currentItem = 0
        pages.settle(500)
        find(search.all.root, "更多视频 >").performClick()
        pages.settle(500)
        assertEquals(2, search.mDatabind.vpNews.currentItem)

        // Clearing empties the input, hides the icon, returns to the combined page and shows the
        // history again, which still holds the word.
        clear.performClick()
        pages.settle(500)
        assertEquals("", search.mDatabind.searchInput.text.toString())
        assertFalse(clear.isShown)
        assertEquals(0, search.mDatabind.vpNews.currentItem)
        assertTrue(search.historyShown)
        assertEquals(listOf("小"), search.history)
    }

    @Test
    fun deletingTheHistoryAsksFirst() {
        MmkvStore.putStringSet("SEARCH_HISTORY", setOf("雨"))
        val search = open()
        val screen = pages.top.window.decorView

        find(search.screen, "删除搜索历史").performClick()
        // The confirmation appears in the activity window, so its texts are searched from the
        // decor view rather than the fragment's view.
        assertTrue(texts(screen).contains("确定删除全部搜索历史？"))
        find(screen, "取消").performClick()
        assertFalse(texts(screen).contains("确定删除全部搜索历史？"))
        assertEquals(listOf("雨"), search.history)
        assertTrue(search.historyShown)

        find(search.screen, "删除搜索历史").performClick()
        find(screen, "删除").performClick()
        pages.settle(300)
        assertFalse(texts(screen).contains("确定删除全部搜索历史？"))
        assertEquals(emptyList<String>(), search.history)
        assertFalse(search.historyShown)
        // Confirming empties both the chips and the stored set, and hides the history section.
        assertEquals("", MmkvStore.getString("SEARCH_HISTORY"))

        // A later search starts a new history.
        search.type("雪")
        assertEquals(setOf("雪"), MmkvStore.getStringSet("SEARCH_HISTORY"))
    }

    @Test
    fun leavingSearchForgetsTheWordHidesTheKeyboardAndTheNextVisitStartsOnCombined() {
        val search = open()
        search.type("小")
        find(search.all.root, "更多视频 >").performClick()
        pages.settle(500)
        assertEquals(2, search.mDatabind.vpNews.currentItem)
        // Tap, focus and an explicit showSoftInput bring the keyboard back after the search hid
        // it.
        search.mDatabind.searchInput.performClick()
        search.mDatabind.searchInput.requestFocus()
        imm.showSoftInput(search.mDatabind.searchInput, 0)
        assertTrue(keyboard.isSoftInputVisible)

        search.mDatabind.titleBar.leftView.performClick()
        assertTrue(pages.top.isFinishing)
        val left = pages.pages.removeLast()
        // Checked right after pause and before stop and destroy, so the keyboard must already be
        // hidden once the page pauses.
        left.pause()
        assertFalse(keyboard.isSoftInputVisible)
        left.stop().destroy()
        assertEquals("", MmkvStore.getString("SEARCH_WORD"))

        (pages.fragment(pages.top) as ToolMainFragment).mDatabind.shapeLayout.performClick()
        val again = pages.fragment(pages.follow()!!) as ToolSearchSoundFragment
        assertEquals(0, again.mDatabind.vpNews.currentItem)
        // The combined sound list starts with no rows, so nothing from the earlier visit is shown.
        assertEquals(emptyList<String>(), shown(again.all.rvSoundSearch))
    }

    @Test
    fun aSearchThatFindsNothingEmptiesTheResultPages() {
        val search = open()
        search.type("小")
        // A first search that finds something, so the next search has full lists to empty.
        assertEquals(5, shown(search.all.rvSoundSearch).size)

        search.type("找不到的词")
        // Each list then holds only the empty view, whose first text is the message in empty.
        assertEquals(empty, shown(search.all.rvSoundSearch))
        assertFalse(search.all.shapeConstraintLayout.isShown)
        assertEquals(empty, shown(search.sounds.rvSoundSearch))
        assertEquals(empty, shown(search.videos.rvVideoSearch))
    }

    @Test
    fun aSoundResultTappedAfterANewSearchPlaysItsOwnSound() {
        val search = open()
        search.type("小")
        row(search.sounds.rvSoundSearch, 0).performClick()
        pages.until("the first result plays") { GlobalMusicPlayer.isPlaying() }
        search.type("星")
        val first = shown(search.sounds.rvSoundSearch).first()
        // Guards the final wait: the new first result must differ from the track already playing,
        // or the wait could pass on the old track.
        assertNotEquals(first, GlobalMusicPlayer.currentTrack?.title)
        row(search.sounds.rvSoundSearch, 0).performClick()
        pages.until("the new first result plays") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack?.title == first }
    }

    @Test
    fun videoResultsOpenTheVideoListAtTheTappedVideoAndPauseTheMusic() {
        val search = open()
        search.type("星")
        // Button labels on each video page, filtered out so that only video names remain, in pager
        // order.
        val skip = setOf("声音", "返回", "收藏", "设为充电动画", "设为铃声")

        // The combined page passes on only the two videos it shows.
        row(search.all.rvVideoSearch, 1).performClick()
        val fromAll = pages.fragment(pages.follow()!!) as ToolVideoListFragment
        assertEquals(listOf("星空少女", "雪山星空"), texts(fromAll.mDatabind.videoViewPager).filter { it !in skip }.take(2))
        // The pager opens at the tapped row, index 1 of the two videos passed on.
        assertEquals(1, fromAll.mDatabind.videoViewPager.currentItem)
        pages.pages.removeLast().pause().stop().destroy()

        row(search.sounds.rvSoundSearch, 0).performClick()
        pages.until("music plays") { GlobalMusicPlayer.isPlaying() }
        // Music is started first, so the check after the tap shows that opening a video pauses it.
        row(search.videos.rvVideoSearch, 2).performClick()
        assertFalse(GlobalMusicPlayer.isPlaying())
        val fromVideos = pages.fragment(pages.follow()!!) as ToolVideoListFragment
        assertEquals(listOf("星空少女", "雪山星空", "七夕星河"), texts(fromVideos.mDatabind.videoViewPager).filter { it !in skip }.take(3))
        // From the videos tab all three videos are passed on, and the pager opens at the tapped
        // index 2.
        assertEquals(2, fromVideos.mDatabind.videoViewPager.currentItem)
    }
}
