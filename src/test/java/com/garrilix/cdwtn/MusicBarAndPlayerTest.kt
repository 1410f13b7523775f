/*
 * The floating music bar the ringtone tab hangs in the home screen, and the player page it opens
 * (jobs 27-36 of part tools-home).
 */
package com.garrilix.cdwtn

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.animation.AlphaAnimation
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.fragment.ToolMainFragment
import com.garrilix.cdwtn.ui.fragment.ToolMusicPlayFragment
import com.garrilix.cdwtn.ui.fragment.ToolSoundTypeFragment
import com.garrilix.cdwtn.ui.fragment.ToolSoundTypeListFragment
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.qwcd.R
import com.garrilix.walk.home.activity.HomeActivity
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

/**
 * Each test opens home tab 1 and waits until the first category's list shows 12 sounds. Most
 * helpers read that list through pop, and the bar's views are read from the home activity.
 */
@RunWith(RobolectricTestRunner::class)
class MusicBarAndPlayerTest {

    private val pages = ToolPages()
    private lateinit var home: HomeActivity
    /**
     * Assigned inside the wait in open() only once its list has 12 rows;
     * thePlayerSaysWhenThereIsNoNextSound reassigns it to another category.
     */
    private lateinit var pop: ToolSoundTypeListFragment

    @Before
    fun open() {
        pages.freshProcess()
        home = pages.home(1)
        val tabs = pages.fragment() as ToolSoundTypeFragment
        pages.until("the first category's sounds") {
            // The cast is nullable because the child fragment tagged f0 may not exist yet on early
            // polls.
            val list = tabs.childFragmentManager.findFragmentByTag("f0") as ToolSoundTypeListFragment?
            if (list?.view != null && list.mDatabind.rvSound.adapter!!.itemCount == 12) pop = list
            // The wait ends as soon as pop has been set; isInitialized avoids reading the lateinit
            // field before then.
            this::pop.isInitialized
        }
    }

    @After
    fun close() = pages.closeAll()

    /**
     * Returns the adapter's own item object, because the tests compare it with
     * GlobalMusicPlayer.currentTrack by identity.
     */
    private fun sound(i: Int) = (pop.mDatabind.rvSound.adapter as ToolMainMusicListAdapter).data[i]
    /**
     * A click alone does not mean playback has begun, so this waits until the global player is
     * playing that exact item.
     */
    private fun play(i: Int) {
        ToolPages.row(pop.mDatabind.rvSound, i).performClick()
        pages.until("row $i plays") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack === sound(i) }
    }

    /**
     * Bar views are looked up in the activity because the bar hangs in the activity's content
     * view, as the first test asserts.
     */
    private fun bar(id: Int) = home.findViewById<View>(id)
    private fun content() = home.findViewById<ViewGroup>(android.R.id.content)

    /** The bar's root, when it hangs in the home screen. */
    private fun barRoot(): View? = bar(R.id.barLay)?.parent as View?

    /** Opens the player page from the bar (the bar's clicks share one 500 ms throttle). */
    private fun openPlayer(): ToolMusicPlayFragment {
        // The 600 ms pause exceeds the 500 ms window, so this click is not swallowed after an
        // earlier bar click.
        pages.settle(600)
        bar(R.id.barLay).performClick()
        // The player opens in a new page, so the test follows to it before it reads the page's
        // fragment.
        pages.follow()
        return pages.fragment() as ToolMusicPlayFragment
    }

    @Test
    fun theBarShowsThePlayingSoundAndItsButtonPausesAndResumes() {
        assertNull("no bar before a sound plays", barRoot())
        // The row is clicked without play() so the bar can be checked the moment it appears,
        // before playback has started.
        ToolPages.row(pop.mDatabind.rvSound, 0).performClick()
        val root = barRoot()!!
        assertTrue(root.parent === content())
        // The root is added straight under the content view and carries a 1000 ms alpha animation
        // as it appears.
        assertEquals("it fades in", 1000L, (root.animation as AlphaAnimation).duration)
        pages.until("row 0 plays") { GlobalMusicPlayer.isPlaying() }
        assertEquals("微笑的你", (bar(R.id.barTv) as TextView).text.toString())
        assertEquals("http://127.0.0.1:18080/media/img/ring_20008.png", ToolPages.imageOf(bar(R.id.barIv)))
        // While a sound plays, the bar's button shows the pause icon; a tap pauses the sound and
        // swaps it to the play icon.
        assertEquals(R.mipmap.icon_music_pause, ToolPages.icon(bar(R.id.barPlayIv)))

        bar(R.id.barPlayIv).performClick()
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertEquals(R.mipmap.icon_music_play, ToolPages.icon(bar(R.id.barPlayIv)))
        assertNotNull("pausing keeps the bar", barRoot())
        bar(R.id.barPlayIv).performClick()
        pages.until("it plays on") { GlobalMusicPlayer.isPlaying() }
        assertEquals(R.mipmap.icon_music_pause, ToolPages.icon(bar(R.id.barPlayIv)))
        // After resuming from the bar, the list row's own icon agrees with the playing state.
        assertEquals(R.mipmap.icon_music_bf, ToolPages.icon(ToolPages.row(pop.mDatabind.rvSound, 0).findViewById(R.id.itemIv3)))
    }

    @Test
    fun theBarStandsAboveTheTabBarAndATapOnATabSwitchesTabs() {
        play(0)
        pages.settle(300)
        // The test taps the centre of the first home tab with raw down and up events dispatched to
        // the decor view, so the touch goes through whichever view lies on top there.
        val tab = home.findViewById<ViewGroup>(com.garrilix.walk.R.id.llHomeTabs).getChildAt(0)
        val at = IntArray(2).also { tab.getLocationInWindow(it) }
        val x = at[0] + tab.width / 2f
        val y = at[1] + tab.height / 2f
        val t = SystemClock.uptimeMillis()
        home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        pages.settle(300)
        // The tab switched and no activity started, so the tap reached the tab bar and not the
        // music bar.
        assertEquals(0, home.currentTab)
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun theBarsNextPlaysTheNextRowAndTheBarOpensThePlayer() {
        play(2)
        bar(R.id.barNextIv).performClick()
        pages.until("row 3 plays") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack === sound(3) }
        assertEquals("雨后彩虹", (bar(R.id.barTv) as TextView).text.toString())
        // Selection moves with playback: row 3 becomes selected and row 2 is cleared.
        assertTrue(sound(3).isSelect && !sound(2).isSelect)

        val player = openPlayer()
        val shown = player.mDatabind
        // The layout's slots: binding_3 title, binding_2 singer, binding_7/9 position/length.
        assertEquals("雨后彩虹", shown.currentTimeText.text.toString())
        assertEquals("林小溪", shown.totalTimeText.text.toString())
        assertEquals("http://127.0.0.1:18080/media/img/ring_20009.png", ToolPages.imageOf(shown.playIcon))
        val times = player.requireView().findViewById<ViewGroup>(R.id.musicScheduleLay)
        // Child 2 of musicScheduleLay shows the sound's length and child 0 its current position.
        assertEquals("00:08", (times.getChildAt(2) as TextView).text.toString())
        assertEquals(R.mipmap.icon_music_play_pause, ToolPages.icon(shown.nextIcon))
        val before = (times.getChildAt(0) as TextView).text.toString()
        // The two position strings are compared lexically; this orders them correctly because both
        // are zero-padded mm:ss of equal width.
        pages.settle(2200)
        val after = (times.getChildAt(0) as TextView).text.toString()
        assertTrue("the position moves on: $before -> $after", after > before)
        assertTrue("the bar follows", shown.progressSeekBar.progress >= 20)
    }

    @Test
    fun thePlayerOpenedBeforeItsSoundHasLoadedWaitsForIt() {
        // The bar is clicked right after the row with no wait, so the player page opens while the
        // sound may still be preparing.
        ToolPages.row(pop.mDatabind.rvSound, 3).performClick()
        bar(R.id.barLay).performClick()
        pages.follow()
        val player = pages.fragment() as ToolMusicPlayFragment
        assertEquals("雨后彩虹", player.mDatabind.currentTimeText.text.toString())
        val times = player.requireView().findViewById<ViewGroup>(R.id.musicScheduleLay)
        // The length text fills in only once the sound has loaded, so the test waits for it
        // instead of asserting at once.
        pages.until("its length shows once it has loaded") { (times.getChildAt(2) as TextView).text.toString() == "00:08" }
        assertTrue(GlobalMusicPlayer.isPlaying())
    }

    @Test
    fun theBarsRingButtonOffersTheRingPageOrTheChargingDialog() {
        play(1)
        // The ring button opens a chooser in the activity; its call-ring option starts
        // WebViewActivity with the sound's ring page in the Url and Title extras, and the chooser
        // goes away.
        bar(R.id.barRingIv).performClick()
        home.findViewById<View>(R.id.callRingTv).performClick()
        val web = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("http://127.0.0.1:18080/ring/20007.html", web.getStringExtra("Url"))
        assertEquals("设置铃声", web.getStringExtra("Title"))
        assertNull(home.findViewById(R.id.callRingTv))

        // Waits past the bar's click throttle before the next ring tap.
        pages.settle(600)
        bar(R.id.barRingIv).performClick()
        // The charging option replaces the chooser with the charging dialog, which holds
        // connectTv.
        home.findViewById<View>(R.id.chargeRingTv).performClick()
        assertNull(home.findViewById(R.id.chargeRingTv))
        assertNotNull(home.findViewById(R.id.connectTv))
        home.findViewById<View>(R.id.tvCancel).performClick()

        pages.settle(600)
        bar(R.id.barRingIv).performClick()
        // Cancelling the chooser closes it and starts nothing.
        home.findViewById<View>(R.id.tvCancel).performClick()
        assertNull(home.findViewById(R.id.callRingTv))
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun aSoundThatEndsGivesWayToTheNextRow() {
        // Home tab 0 holds the hot list of five sounds, which has its own adapter.
        home.selectTab(0)
        val main = pages.fragment() as ToolMainFragment
        pages.until("the hot list") { main.mDatabind.bottomMusicList.adapter?.itemCount == 5 }
        val hot = main.mDatabind.bottomMusicList.adapter as ToolMainMusicListAdapter
        ToolPages.row(main.mDatabind.bottomMusicList, 2).performClick()
        // Playback jumps to the track's end so the player's completion path runs.
        pages.toTrackEnd()
        pages.until("row 3 plays") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack === hot.data[3] }
        // The finished row loses both its select and play flags, and the next row gains them.
        assertTrue(hot.data[3].isSelect && hot.data[3].isPlay)
        assertFalse(hot.data[2].isSelect || hot.data[2].isPlay)
        assertEquals("雨后彩虹", (bar(R.id.barTv) as TextView).text.toString())
    }

    @Test
    fun theBarLeavesWithItsScreen() {
        play(0)
        val root = barRoot()!!
        // Drives the first page, the home screen, through pause, stop and destroy; by the end, the
        // bar root must be detached from the content view.
        pages.pages[0].pause().stop().destroy()
        assertNull(root.parent)
    }

    @Test
    fun thePlayerPageControlsTheSound() {
        play(0)
        val player = openPlayer()
        val page = pages.top
        val shown = player.mDatabind
        // Each tap first lets 600 ms pass, which clears the 500 ms click throttle between
        // consecutive taps.
        fun tap(view: View) {
            pages.settle(600)
            view.performClick()
        }

        tap(shown.nextIcon) // binding_5: pause
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertEquals(R.mipmap.icon_music_play_play, ToolPages.icon(shown.nextIcon))
        tap(shown.nextIcon) // play
        pages.until("it plays on") { GlobalMusicPlayer.isPlaying() }
        assertEquals(R.mipmap.icon_music_play_pause, ToolPages.icon(shown.nextIcon))

        tap(shown.favoriteIcon) // binding_4: previous, none before row 0
        assertEquals("已经是第一首了", ToolPages.toast())
        // With no previous sound, the track stays the same item as row 0.
        assertTrue(GlobalMusicPlayer.currentTrack === sound(0))

        tap(shown.modeIcon) // binding_6: next
        pages.until("row 1 plays") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack === sound(1) }
        // The page's title updates separately from the player, so it needs its own wait.
        pages.until("the page shows it") { shown.currentTimeText.text.toString() == "第一场雪" }
        tap(shown.favoriteIcon) // previous
        pages.until("row 0 plays") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.currentTrack === sound(0) }
        pages.until("the page shows it") { shown.currentTimeText.text.toString() == "微笑的你" }

        tap(shown.bottomControls) // binding_11: the ring page
        // The ring page is started from the player's activity, so nextStartedActivity is read from
        // page, not from home.
        val web = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("http://127.0.0.1:18080/ring/20008.html", web.getStringExtra("Url"))

        tap(shown.playControls) // binding_10: the charging dialog
        assertNotNull(page.findViewById(R.id.connectTv))
        page.findViewById<View>(R.id.tvCancel).performClick()

        tap(shown.previousIcon) // binding_1: back
        // The back control finishes the player activity.
        assertTrue(page.isFinishing)
    }

    @Test
    fun thePlayerSaysWhenThereIsNoNextSound() {
        // Clicking pager title 3 switches to the category whose list fragment is tagged f3.
        val tabs = pages.fragment(home) as ToolSoundTypeFragment
        (tabs.mDatabind.magicIndicator.navigator as net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator)
            .getPagerTitleView(3).let { (it as View).performClick() }
        pages.until("the funny sounds") {
            val list = tabs.childFragmentManager.findFragmentByTag("f3") as ToolSoundTypeListFragment?
            if (list?.view != null && list.mDatabind.rvSound.adapter!!.itemCount == 5) pop = list
            // Unlike open(), this checks the row count on pop itself, so the wait ends only once
            // pop has been reassigned from the 12-row list to the five-row one.
            pop.mDatabind.rvSound.adapter!!.itemCount == 5
        }
        // Row 4 is the last of the five rows.
        play(4)
        val player = openPlayer()
        pages.settle(600)
        // modeIcon is the page's next control; past the last row it only answers with a toast.
        player.mDatabind.modeIcon.performClick()
        pages.until("the end is told") { ToolPages.toast() == "已经是最后一首了" }
    }

    @Test
    fun draggingTheSeekBarMovesTheSound() {
        play(11) // 23 s
        val player = openPlayer()
        val seek = player.mDatabind.progressSeekBar
        val times = player.requireView().findViewById<ViewGroup>(R.id.musicScheduleLay)
        // half is the x midway along the track, between the left and right padding; on a 23 s
        // sound that is about 11.5 s.
        val y = seek.height / 2f
        val x0 = seek.paddingLeft.toFloat()
        val half = seek.paddingLeft + (seek.width - seek.paddingLeft - seek.paddingRight) / 2f
        val t = SystemClock.uptimeMillis()
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0))
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, half, y, 0))
        pages.settle(50)
        // While the finger is down, the position text follows the thumb: about 11.5 s shows as
        // 00:11.
        assertEquals("the time follows the finger", "00:11", (times.getChildAt(0) as TextView).text.toString())
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, half, y, 0))
        // The player seeks on release, landing about half way through the 23 s sound, between
        // 11000 and 12000 ms.
        val position = GlobalMusicPlayer.getPosition()
        assertTrue("about half way: $position", position in 11000..12000)
    }
}
