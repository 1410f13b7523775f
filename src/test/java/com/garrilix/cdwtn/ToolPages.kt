/*
 * Test helper for the tool pages: starts the backend stand-in, opens HomeActivity on a tab as the
 * app does after login, waits for the server's replies on the main looper, and follows the pages the
 * app starts (each BaseReplaceFragmentActivity / WebViewActivity intent is built into a real
 * activity, so its fragment runs as in the app).
 */
package com.garrilix.cdwtn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.walk.home.activity.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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

    /** Runs the main looper, its clock at about real speed, while background replies arrive. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /** Waits until the condition holds (or fails after 10 s). */
    fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** The next activity the top page started (null when none), now built and shown as the top page. */
    fun follow(): Activity? {
        val intent: Intent = shadowOf(top).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        pages.add(Robolectric.buildActivity(type, intent).setup())
        settle()
        return top
    }

    /** The fragment a page shows (BaseReplaceFragmentActivity's one fragment, or a home tab's page). */
    fun fragment(activity: Activity = top): Fragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.last { it.isVisible }

    fun closeAll() = pages.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * Starts the test as a new install's process would: the process-wide click throttle, music
     * player host and Room databases (kept by objects across tests) hold nothing from an earlier test.
     */
    fun freshProcess() {
        ClickUtils.init()
        GlobalMusicPlayer.pausePlayback()
        GlobalMusicPlayer.setPlaybackHost(null)
        db { DatabaseManager.cacheDatabase.clearAllTables(); DatabaseManager.musicDatabase.clearAllTables() }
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

        /** Lays the list out tall enough to bind its rows, then returns row i's view. */
        fun row(list: RecyclerView, i: Int): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
    }
}
