/*
 * Drives the video pager end to end under Robolectric. Each test opens the home activity on its
 * video tab and taps a grid cell, then inspects the ToolVideoListFragment and the
 * ToolVideoDetailFragment pages its ViewPager2 holds. The before-hook resets click throttling, the
 * cached videos and the two charging-animation keys, so every test starts with no animation file
 * and looping on; the after-hook closes all pages. The tests check playback, batch loading,
 * muting, the overlay switch, favourites, the ringtone web dialog and the charging-animation flow
 * against the test server's data and the MmkvStore values.
 */
package com.garrilix.cdwtn

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.cdwtn.ui.dialog.VideoDownloadDialog
import com.garrilix.cdwtn.ui.dialog.VideoRingDialog
import com.garrilix.cdwtn.ui.fragment.ToolVideoDetailFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoListFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeListFragment
import com.garrilix.common.app.appState
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.JLWebView
import com.garrilix.qwcd.R
import com.garrilix.walk.home.activity.HomeActivity
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.constant.RefreshState
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import unnamed.CloseJsInterface
import unnamed.MmkvStore
import kotlin.concurrent.thread

/** The video pager (jobs 7–9, 11) and one video's page (jobs 12–21a), opened from the video tab's grid. */
@RunWith(RobolectricTestRunner::class)
class ToolVideoPagerTest {

    /**
     * JUnit builds a new test-class instance for each test method, so every test gets its own
     * ToolPages.
     */
    private val pages = ToolPages()
    /**
     * Set only by the first open() of a test; a second open() after the pager's back button reuses
     * this activity instead of starting another home.
     */
    private lateinit var home: HomeActivity
    private lateinit var pager: ToolVideoListFragment

    @Before
    fun clean() {
        ClickUtils.init()
        pages.clearCachedVideos()
        // An empty file and looping on are the starting values that the failure and early-close
        // tests compare against afterwards.
        MmkvStore.putString(ANIM_FILE, "")
        MmkvStore.putBoolean(IS_LOOP, true)
    }

    @After
    fun close() = pages.closeAll()

    /** Opens the video tab and taps the cell of the category's grid (0 = recommended). */
    private fun open(position: Int, category: Int = 0, settleMillis: Long = 1500) {
        // The isInitialized check is what lets one test call open twice, once before and once
        // after closing the pager.
        if (!::home.isInitialized) home = pages.home(2)
        val tab = home.supportFragmentManager.findFragmentByTag("tab2") as ToolVideoTypeFragment
        // The tab switch is skipped when the tab already shows the wanted category.
        if (tab.mDatabind.vpNews.currentItem != category) {
            (tab.mDatabind.magicIndicator.navigator as CommonNavigator).titleContainer.getChildAt(category).performClick()
            pages.settle()
        }
        // FragmentStateAdapter tags its pages "f" plus the item id, which here equals the
        // category's position.
        val grid = tab.childFragmentManager.findFragmentByTag("f$category") as ToolVideoTypeListFragment
        ToolPages.row(grid.mDatabind.rvVideo, position).performClick()
        // A short settleMillis, as in the failing charging-animation test, leaves the pager before
        // its video is ready.
        pages.follow(settleMillis)
        // The cast fails the test if anything other than the pager is on top after the tap.
        pager = pages.fragment() as ToolVideoListFragment
    }

    /**
     * A getter, so it follows pager when a second open() reassigns it.
     */
    private val viewPager get() = pager.mDatabind.videoViewPager

    /**
     * Looks the page up by the adapter's item id rather than its position, and defaults to the
     * page now shown.
     */
    private fun page(i: Int = viewPager.currentItem) =
        pager.childFragmentManager.findFragmentByTag("f" + viewPager.adapter!!.getItemId(i)) as ToolVideoDetailFragment

    private fun popup(): BasePopupView? {
        val content = pages.top.findViewById<ViewGroup>(android.R.id.content)
        // Takes the last BasePopupView child of the top activity's content view, so the most
        // recently added popup wins; null when none is attached.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<BasePopupView>().lastOrNull()
    }

    private fun pressBack() {
        // Both key-down and key-up are sent because an Activity handles Back on the key-up.
        pages.top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        pages.top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Runs the work the key events posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The download dialog's count, "视频下载中…N%". */
    private fun percent(content: TextView) = content.text.toString().removePrefix("视频下载中…").removeSuffix("%").toInt()

    /** The custom result toast's text and icon resource. */
    private fun resultToast(): Pair<String, Int>? {
        // Null until a toast with a custom view has been shown.
        val view = ShadowToast.getLatestToast()?.view ?: return null
        val icon = view.findViewById<ImageView>(R.id.hintIv).drawable
        // The icon is compared by the resource id its drawable was created from, e.g.
        // R.mipmap.icon_setting_fail.
        return view.findViewById<TextView>(R.id.hintTv).text.toString() to shadowOf(icon).createdFromResId
    }

    @Test
    fun opensOnTheTappedVideoKeepsTheScreenOnAndBackCloses() {
        open(4)
        // The pager starts with the grid's 20 loaded videos and opens on the tapped index, 4.
        assertEquals(20, viewPager.adapter!!.itemCount)
        assertEquals(4, viewPager.currentItem)
        val shown = page().mDatabind
        assertEquals("新年烟花", shown.tvScrollTitle.text.toString())
        assertFalse(shown.ivMore.isSelected)
        pages.until("the cover shows") { shown.ivAvatar.drawable != null }
        // A pull down on the pager's refresh layout must leave it idle: the pager does not refresh
        // this way.
        pages.drag(pager.mDatabind.refreshLayout, 20f, 400f)
        assertEquals(RefreshState.None, pager.mDatabind.refreshLayout.state)

        val window = pages.top.window
        // The activity keeps the screen on while it is resumed, and the flag is cleared on pause.
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        pages.pages.last().pause()
        assertEquals(0, window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        pages.pages.last().resume()

        pager.mDatabind.ivBack.performClick()
        // The pager's own back button finishes the activity hosting it.
        assertTrue(pages.top.isFinishing)
    }

    @Test
    fun theShownVideoPlaysAndASwipePausesIt() {
        open(4)
        val first = page()
        pages.until("the video plays") { ToolPages.videoPlayer(first)?.isPlaying == true }
        val player = ToolPages.videoPlayer(first)!!
        assertEquals("http://127.0.0.1:18080/media/video/30020.mp4", player.currentMediaItem!!.playbackProperties.uri.toString())
        // REPEAT_MODE_ONE loops the single video, and the cover image is hidden once playback
        // starts.
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        assertEquals(View.INVISIBLE, first.mDatabind.ivAvatar.visibility)

        // Moving to page 5 starts its player and pauses the previous one.
        viewPager.currentItem = 5
        val second = page(5)
        pages.until("the next video plays") { ToolPages.videoPlayer(second)?.isPlaying == true }
        assertFalse(player.isPlaying)

        // Pause, stop and destroy in lifecycle order; once destroyed, the page holds no player.
        pages.pages.last().pause().stop().destroy()
        assertNull(ToolPages.videoPlayer(second))
    }

    @Test
    fun swipingNearTheEndLoadsTheNextBatchUntilThereIsNoMore() {
        open(9)
        assertEquals(20, viewPager.adapter!!.itemCount)
        // Showing index 18 of 20 is near enough to the end to ask for the next batch.
        viewPager.currentItem = 18
        // The grid and the pager page by 20: the next batch is videos 21-24, none left out.
        pages.until("the next batch") { viewPager.adapter!!.itemCount == 24 }
        viewPager.currentItem = 23
        pages.settle()
        assertEquals("森林晨雾", page(23).mDatabind.tvScrollTitle.text.toString())
        // The request after the last batch gets the no-more-data toast, and the count stays at 24.
        pages.until("no more data") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.no_mo_data) }
        assertEquals(24, viewPager.adapter!!.itemCount)
    }

    @Test
    fun theMuteSwitchStartsOffAndHoldsForEveryPage() {
        open(4)
        val shown = page()
        val next = page(5)
        pages.until("the video plays") { ToolPages.videoPlayer(shown)?.isPlaying == true }
        // A selected ivCover means muted: it starts unselected, with volume 1.
        assertFalse(shown.mDatabind.ivCover.isSelected)
        assertEquals(1f, ToolPages.videoPlayer(shown)!!.volume)

        // One tap turns the shared soundEnabled value true, and both the shown page and its
        // neighbour turn their switch on and their volume to 0.
        shown.mDatabind.ivCover.performClick()
        assertEquals(true, appState().soundEnabled().value)
        assertTrue(shown.mDatabind.ivCover.isSelected)
        assertTrue(next.mDatabind.ivCover.isSelected)
        assertEquals(0f, ToolPages.videoPlayer(shown)!!.volume)
        assertEquals(0f, ToolPages.videoPlayer(next)!!.volume)

        // A video opened later starts muted too, and shows it.
        pager.mDatabind.ivBack.performClick()
        // Reuses the same home activity; page 7 reads the shared value when it is built.
        open(7)
        val later = page()
        pages.until("the video plays") { ToolPages.videoPlayer(later)?.isPlaying == true }
        assertTrue(later.mDatabind.ivCover.isSelected)
        assertEquals(0f, ToolPages.videoPlayer(later)!!.volume)

        later.mDatabind.ivCover.performClick()
        assertEquals(false, appState().soundEnabled().value)
        assertFalse(later.mDatabind.ivCover.isSelected)
        assertEquals(1f, ToolPages.videoPlayer(later)!!.volume)
    }

    @Test
    fun theOverlaySwitchTogglesAndHoldsBackBriefly() {
        open(4)
        val shown = page().mDatabind
        val root = shown.root as ViewGroup
        // single() fails the test unless exactly one FrameLayout child of the root has a click
        // listener.
        val switch = (0 until root.childCount).map { root.getChildAt(it) }.single { it is FrameLayout && it.hasOnClickListeners() }
        assertEquals(View.VISIBLE, shown.titleLayout.visibility)

        // After the tap the overlay's rootLayout shows and the title hides, and a tap on ivPlay
        // then leaves the activity open.
        switch.performClick()
        pages.settle(50)
        assertEquals(View.VISIBLE, shown.rootLayout.visibility)
        assertEquals(View.INVISIBLE, shown.titleLayout.visibility)
        shown.ivPlay.performClick()
        assertFalse(pages.top.isFinishing)

        // The 600 ms pauses keep each tap clear of the brief hold named in the test, so the next
        // tap counts.
        pages.settle(600)
        switch.performClick()
        pages.settle(50)
        assertEquals(View.INVISIBLE, shown.rootLayout.visibility)
        assertEquals(View.VISIBLE, shown.titleLayout.visibility)
        pages.settle(600)
        // With the overlay hidden again, ivPlay finishes the activity.
        shown.ivPlay.performClick()
        assertTrue(pages.top.isFinishing)
    }

    @Test
    fun favouriteIsStoredForTheUserShownInItsCategoryAndCancelled() {
        open(4)
        // The server keeps one user per request header, and their stored videos are keyed by video
        // id.
        val stored = pages.server.users.getValue(NetworkRequest.header()).storedVideos
        // A tap on scrollTitleLayout toggles the favourite, and ivMore's selected state shows it.
        page().mDatabind.scrollTitleLayout.performClick()
        pages.until("stored") { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertTrue(page().mDatabind.ivMore.isSelected)
        assertEquals("新年烟花", stored.getValue("30020")["nm"])

        // The holiday tab loads it afresh from the server: it comes as stored.
        pager.mDatabind.ivBack.performClick()
        // Category 5, cell 0, is the same video 30020 loaded afresh, so its selected state must
        // come from the server.
        open(0, category = 5)
        val again = page().mDatabind
        assertEquals("新年烟花", again.tvScrollTitle.text.toString())
        assertTrue(again.ivMore.isSelected)

        again.scrollTitleLayout.performClick()
        pages.until("cancelled") { ShadowToast.getTextOfLatestToast() == "取消收藏成功" }
        assertFalse(again.ivMore.isSelected)
        assertFalse(stored.containsKey("30020"))
    }

    @Test
    fun setAsRingtoneShowsTheRingPageWhichBackJsCloseAndDownloadsHandle() {
        open(4)
        val ringUrl = "http://127.0.0.1:18080/ring/video/30020.html"
        // llTop opens the ringtone dialog, whose WebView is the first child of dialogContentLay.
        page().mDatabind.llTop.performClick()
        pages.settle(50)
        var dialog = popup() as VideoRingDialog
        var web = dialog.findViewById<LinearLayout>(R.id.dialogContentLay).getChildAt(0) as JLWebView
        assertEquals(ringUrl, shadowOf(web).lastLoadedUrl)

        // A download link opens in the browser.
        val mp4 = "http://127.0.0.1:18080/media/video/30020.mp4"
        // A download callback for the mp4 starts a browsable VIEW intent for that URL rather than
        // downloading in the app.
        shadowOf(web).downloadListener.onDownloadStart(mp4, "", "", "video/mp4", 0)
        val browser = shadowOf(pages.top).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertEquals(mp4, browser.dataString)

        // Back walks the page's history first, and closes the dialog on the ring page itself.
        shadowOf(web).webViewClient.onPageStarted(web, ringUrl, null)
        web.loadUrl("$ringUrl#set")
        shadowOf(web).webViewClient.onPageStarted(web, "$ringUrl#set", null)
        shadowOf(web).setCanGoBack(true)
        pressBack()
        assertTrue(dialog.isShow)
        assertEquals(1, shadowOf(web).goBackInvocations)
        // Back on the ringtone page itself closes the dialog, not the activity, and destroys the
        // WebView.
        shadowOf(web).webViewClient.onPageStarted(web, ringUrl, null)
        pressBack()
        assertFalse(dialog.isShow)
        assertFalse(pages.top.isFinishing)
        assertTrue(shadowOf(web).wasDestroyCalled())

        // The page's own close link (KuYinExt.close()) closes it too.
        pages.settle(600)
        page().mDatabind.llTop.performClick()
        dialog = popup() as VideoRingDialog
        web = dialog.findViewById<LinearLayout>(R.id.dialogContentLay).getChildAt(0) as JLWebView
        // WebView calls JavaScript interface methods on a background thread, so close() is called
        // from one here; join waits for the call, and the dialog's closing is then awaited on the
        // main looper.
        val js = shadowOf(web).getJavascriptInterface("KuYinExt") as CloseJsInterface
        thread { js.close() }.join()
        pages.until("the page closes") { !dialog.isShow }
        assertTrue(shadowOf(web).wasDestroyCalled())
    }

    @Test
    fun settingTheChargingAnimationBeforeTheVideoIsReadyFails() {
        open(4, settleMillis = 100)
        // llBottom asks to set the shown video as the charging animation.
        page().mDatabind.llBottom.performClick()
        // The main looper's clock stands still meanwhile, so the video cannot get ready.
        val end = System.currentTimeMillis() + 10_000
        // Polls in real time for up to 10 s; the bound turns a missing toast into a failed
        // assertEquals instead of a hang.
        while (resultToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The failure toast shows with no popup, and both stored keys keep the values the
        // before-hook set.
        assertEquals("设置失败" to R.mipmap.icon_setting_fail, resultToast())
        assertNull(popup())
        assertEquals("", MmkvStore.getString(ANIM_FILE))
        assertTrue(MmkvStore.getBoolean(IS_LOOP, true))
    }

    @Test
    fun settingANewVideoDownloadsItStoresItAndASecondTapSetsItAtOnce() {
        open(4)
        val url = "http://127.0.0.1:18080/media/video/30020.mp4"
        val shown = page().mDatabind
        // The cover going invisible is the sign used that the video is ready.
        pages.until("the video is ready") { shown.ivAvatar.visibility == View.INVISIBLE }

        // Set before the tap, so the dialog's count is driven by clock-paced frames from its first
        // step.
        ShadowChoreographer.setPaused(true)
        shown.llBottom.performClick()
        pages.until("the download dialog") { popup() is VideoDownloadDialog }
        val dialog = popup()!!
        val content = dialog.findViewById<TextView>(R.id.contentTv)
        // The count starts below 10, is strictly between 0 and 100 after one second, and nothing
        // is cached yet.
        assertTrue(content.text.toString(), percent(content) < 10)
        pages.settle(1000)
        assertTrue(content.text.toString(), percent(content) in 1..99)
        assertFalse(url in pages.cachedVideoUrls())
        // When the download ends, the result block shows at 100%, the progress block is gone, the
        // URL is cached and stored, and looping is off.
        pages.until("the download ends") { dialog.findViewById<View>(R.id.resultLay).visibility == View.VISIBLE }
        assertEquals("视频下载中…100%", content.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.downloadLay).visibility)
        pages.until("the video is cached") { url in pages.cachedVideoUrls() }
        assertEquals(url, MmkvStore.getString(ANIM_FILE))
        assertFalse(MmkvStore.getBoolean(IS_LOOP, true))
        dialog.findViewById<View>(R.id.closeTv).performClick()
        assertFalse(dialog.isShow)

        // Clearing the stored file and tapping again: the video is already cached, so it is set at
        // once with the success toast and no popup.
        MmkvStore.putString(ANIM_FILE, "")
        pages.settle(600)
        shown.llBottom.performClick()
        pages.until("the result toast") { resultToast() != null }
        assertEquals("设置成功" to R.mipmap.icon_setting_success, resultToast())
        assertNull(popup())
        assertEquals(url, MmkvStore.getString(ANIM_FILE))
    }

    @Test
    fun closingTheDownloadEarlySavesNothingAndOnlyCloseClosesIt() {
        open(4)
        val url = "http://127.0.0.1:18080/media/video/30020.mp4"
        val shown = page().mDatabind
        pages.until("the video is ready") { shown.ivAvatar.visibility == View.INVISIBLE }
        // Frames follow the clock, as on a phone, so the count can be stopped half way.
        ShadowChoreographer.setPaused(true)
        shown.llBottom.performClick()
        pages.until("the download dialog") { popup() is VideoDownloadDialog }
        val dialog = popup()!!
        pages.settle(800)
        assertTrue(percent(dialog.findViewById(R.id.contentTv)) in 1..99)

        // Neither Back nor a tap on the dialog itself closes it; only closeTv does.
        pressBack()
        dialog.performClick()
        assertTrue(dialog.isShow)
        dialog.findViewById<View>(R.id.closeTv).performClick()
        assertFalse(dialog.isShow)

        // Two seconds after an early close, nothing is cached and the stored file is still empty.
        pages.settle(2000)
        assertFalse(url in pages.cachedVideoUrls())
        assertEquals("", MmkvStore.getString(ANIM_FILE))
    }

    @Test
    fun withNotificationsOffTheVideoIsSetAtOnce() {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // With notifications off, the video is set without the download dialog and nothing enters
        // the video cache.
        shadowOf(notifications).setNotificationsEnabled(false)
        open(4)
        page().mDatabind.llBottom.performClick()
        pages.until("the result toast") { resultToast() != null }
        assertEquals("设置成功" to R.mipmap.icon_setting_success, resultToast())
        assertNull(popup())
        assertEquals("http://127.0.0.1:18080/media/video/30020.mp4", MmkvStore.getString(ANIM_FILE))
        assertFalse(MmkvStore.getBoolean(IS_LOOP, true))
        assertTrue(pages.cachedVideoUrls().isEmpty())
    }

    private companion object {
        /**
         * The MmkvStore keys these tests reset and check: the animation file's URL and whether the
         * charging video loops.
         */
        const val ANIM_FILE = "KEY_BATTERY_CHARGE_ANIM_FILE"
        const val IS_LOOP = "KEY_BATTERY_VIDEO_ISLOOP"
    }
}
