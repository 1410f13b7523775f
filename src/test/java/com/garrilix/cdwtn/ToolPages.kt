/*
 * Test helper for the tool pages: starts the backend stand-in, opens HomeActivity on a tab as the
 * app does after login, waits for the server's replies on the main looper, and follows the pages the
 * app starts (each BaseReplaceFragmentActivity / WebViewActivity intent is built into a real
 * activity, so its fragment runs as in the app).
 */
package com.garrilix.cdwtn

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.cdwtn.player.music.ActivityLifecycleDispatcher
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.player.music.MusicBarOverlay
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.music.MusicService
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.media.player.video.ListVideoPlayer
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.walk.home.activity.HomeActivity
import com.google.android.exoplayer2.SimpleExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import unnamed.CacheRepository
import java.time.Duration

class ToolPages {
    val server: BackendServer = BackendServer.start(18080)
    val pages = mutableListOf<ActivityController<out Activity>>()
    val top: Activity get() = pages.last().get()

    /** Opens the home screen and selects the tab; waits for its first replies. */
    fun home(tab: Int = 0): HomeActivity {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        pages.add(controller)
        controller.get().selectTab(tab)
        settle()
        return controller.get()
    }

    /**
     * Starts the app as its launcher does: the login page, which asks the server for this user's
     * config; once that came, the user skips the login and taps the tab bar's button of the tab.
     */
    fun start(tab: String): HomeActivity {
        val before = unnamed.AppConfigHolder.config
        pages.add(Robolectric.buildActivity(com.garrilix.walk.home.activity.LoginActivity::class.java).setup())
        until("the server's config") { unnamed.AppConfigHolder.config !== before }
        find(top.window.decorView, "跳过").performClick()
        val home = follow() as HomeActivity
        find(home.findViewById(com.garrilix.walk.R.id.llHomeTabs), tab).performClick()
        settle()
        return home
    }

    /** Runs the main looper, its clock at about real speed, while background replies arrive. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /** Lets the playing track run to its end: the main looper's clock moves on by what is left of it. */
    fun toTrackEnd() {
        until("a loaded track playing") { GlobalMusicPlayer.isPlaying() && GlobalMusicPlayer.getDuration() > 0 }
        val left = GlobalMusicPlayer.getDuration() - GlobalMusicPlayer.getPosition()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left + 300))
    }

    /** Waits until the condition holds (or fails after 20 s). */
    fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * The next activity the top page started (null when none), now built and shown as the top page;
     * then waits settleMillis for its first replies (0: returns at once).
     */
    fun follow(settleMillis: Long = 1500): Activity? {
        val intent: Intent = shadowOf(top).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        pages.add(Robolectric.buildActivity(type, intent).setup())
        if (settleMillis > 0) settle(settleMillis)
        return top
    }

    /** Starts a ringtone in the app's music player (as the ringtone pages do) and waits until it plays. */
    fun playMusic() {
        val track = SoundTypeListBean.Result.Data.Data_2().apply {
            title = "晚风轻轻吹"
            audiourl = "http://127.0.0.1:18080/media/audio/20001.wav"
            imgurl = "http://127.0.0.1:18080/media/img/ring_20001.png"
        }
        GlobalMusicPlayer.playTrack(top, track)
        until("the music plays") { GlobalMusicPlayer.isPlaying() }
    }

    /** A finger drawn slowly over the view from y0 to y1 (px), as a pull on a refresh layout. */
    fun drag(view: View, y0: Float, y1: Float) {
        val t = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int, y: Float) = view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 16L, action, 100f, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 0, y0)
        for (step in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, step, y0 + (y1 - y0) * step / 10)
        touch(android.view.MotionEvent.ACTION_UP, 11, y1)
    }

    /** Removes every cached (charging) video row, so a test starts with none. */
    fun clearCachedVideos() = db {
        val dao = DatabaseManager.musicDatabase.getMusicDownloadDao()
        dao.delete(*dao.findByType(2).toTypedArray())
    }

    /** The cached (charging) videos' urls, as the charging-videos page reads them. */
    fun cachedVideoUrls(): List<String> = db { CacheRepository.getAllCachedVideos().map { it.url } }

    /** The fragment a page shows (BaseReplaceFragmentActivity's one fragment, or a home tab's page). */
    fun fragment(activity: Activity = top): Fragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.last { it.isVisible }

    fun closeAll() = pages.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /** Closes the top page (as its back does) and brings the page below back to the front. */
    fun back() {
        pages.removeAt(pages.lastIndex).pause().stop().destroy()
        pages.last().pause().stop().restart().start().resume()
        settle()
    }

    /**
     * What a new process gives the app, for a test that runs after others in this JVM (Robolectric
     * keeps objects but makes a new Application and clock per test): click throttles start empty,
     * the player is stopped with no list driving it, and the music bar made by an earlier test
     * hangs nowhere and hears this Application's activity events, as it hears the app's one
     * Application in a real process; the Room databases hold nothing; and the OS will bind the music
     * service.
     */
    fun freshProcess() {
        ClickUtils.init()
        server.clock = java.util.function.LongSupplier { System.currentTimeMillis() }
        GlobalMusicPlayer.pausePlayback()
        GlobalMusicPlayer.setPlaybackHost(null)
        db { DatabaseManager.cacheDatabase.clearAllTables(); DatabaseManager.musicDatabase.clearAllTables() }
        fun field(name: String) = GlobalMusicPlayer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(GlobalMusicPlayer)
        (field("barView") as View?)?.let { bar -> (bar.parent as? ViewGroup)?.removeView(bar) }
        (field("barOverlay") as MusicBarOverlay?)?.let { overlay ->
            overlay.activityRef = WeakReference(null)
            ActivityLifecycleDispatcher().register(RuntimeEnvironment.getApplication()).setCallback(overlay)
        }
        bindMusicService()
        // The phone's one Alipay account is bound to no earlier test's install.
        synchronized(server) { server.users.values.forEach { it.alipayUserId = null } }
    }

    /** Plays the OS's part in binding MusicService: Robolectric binds no service by itself. */
    fun bindMusicService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), Robolectric.setupService(MusicService::class.java).onBind(null))
    }

    companion object {
        /** Runs a Room read or write off the main thread (Room refuses the main thread) and returns its result. */
        fun <T> db(work: suspend () -> T): T = runBlocking(Dispatchers.IO) { work() }

        /** Every visible TextView's text under the view, in layout order. */
        fun texts(view: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(v: View) {
                if (!v.isShown) return
                if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(view)
            return out
        }

        /** A finger on the view's centre through its window (it lands on what shows there, which must be on the screen), and the click it posts. */
        fun tapOnScreen(view: View) {
            val window = view.rootView
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
            org.junit.Assert.assertTrue("($x, $y) off the screen", x in 0f..window.width.toFloat() && y in 0f..window.height.toFloat())
            val t = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The view's text area (its bounds less its padding) in the window. */
        fun textArea(v: View) = IntArray(2).also { v.getLocationInWindow(it) }
            .let { android.graphics.Rect(it[0] + v.paddingLeft, it[1] + v.paddingTop, it[0] + v.width - v.paddingRight, it[1] + v.height - v.paddingBottom) }

        /** The shown view under the root whose text or content description is the text. */
        fun find(root: View, text: String): View {
            fun walk(v: View): View? {
                if (!v.isShown) return null
                if ((v is TextView && v.text.toString() == text) || v.contentDescription?.toString() == text) return v
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
                return null
            }
            return walk(root) ?: throw AssertionError("no view shows \"$text\" (shown: ${texts(root)})")
        }

        /** The latest toast's text: a plain toast's, or the text of the view a toast was made of. */
        fun toast(): String? {
            val toast = ShadowToast.getLatestToast() ?: return null
            ShadowToast.getTextOfLatestToast()?.let { return it.toString() }
            fun walk(v: View): String? = when (v) {
                is TextView -> v.text.toString()
                is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
                else -> null
            }
            return toast.view?.let { walk(it) }
        }

        /** The drawable resource an ImageView shows (0 when it shows none from resources). */
        fun icon(view: View): Int {
            val drawable = (view as android.widget.ImageView).drawable ?: return 0
            return shadowOf(drawable).createdFromResId
        }

        /** What the image loader was asked to show in the view (a URL or a drawable id), or null. */
        fun imageOf(view: View): Any? {
            val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) ?: return null
            return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
        }

        /**
         * The player under a video page's engine (its ListVideoPlayer's VideoPlayerEngine), or null
         * while the page holds no engine or its engine is released.
         */
        fun videoPlayer(page: Fragment): SimpleExoPlayer? {
            val engine = field(listPlayer(page) ?: return null, "player") ?: return null
            if (field(engine, "released") == true) return null
            return field(engine, "player") as SimpleExoPlayer
        }

        /** The video page's ListVideoPlayer (null before its view is made). */
        fun listPlayer(page: Fragment): ListVideoPlayer? = field(page, "player") as ListVideoPlayer?

        private fun field(owner: Any, name: String): Any? =
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

        /** Lays the list out tall enough to bind its rows, then returns row i's view. */
        fun row(list: RecyclerView, i: Int): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
    }
}
