/*
 * Test helper for the walk lists (HomeActivity tabs 5 and 8): the tests' start and end, the shown
 * tab's list and its rows by text, a finger's pull down a SwipeRefreshLayout, and a
 * catcher of the EventBus posts the rows make for pages not in the app.
 */
package com.garrilix.cdwtn

import adsdk.AdSdk
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.garrilix.cdwtn.ToolPages.Companion.row
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.function.LongSupplier

/**
 * A walk test: a fresh process with ads that play to their end and a catcher of the rows' posts;
 * after it, the server's failing paths and clock are put back and the pages closed.
 */
@RunWith(RobolectricTestRunner::class)
abstract class WalkTestBase {
    val pages = ToolPages()
    val posts = Posts()
    val base = "http://127.0.0.1:18080"

    @Before
    fun fresh() {
        pages.freshProcess()
        AdSdk.setResult(AdSdk.Result.DONE)
    }

    @After
    fun close() {
        posts.close()
        pages.server.failing.clear()
        pages.server.clock = LongSupplier { System.currentTimeMillis() }
        pages.closeAll()
    }

    /** The server's record of this install's user (read and change it inside synchronized(pages.server)). */
    fun user(): BackendServer.User = pages.server.users.getValue(NetworkRequest.header())
}

/** The shown tab's list (HomeMeView's or HomeStepView's recycler_view). */
fun list(pages: ToolPages): RecyclerView = pages.fragment(pages.top).requireView().findViewById(R.id.recycler_view)

fun emptyView(pages: ToolPages): View = pages.fragment(pages.top).requireView().findViewById(R.id.empty_view)

/** Each row's visible texts, in list order. */
fun rows(list: RecyclerView): List<List<String>> = (0 until list.adapter!!.itemCount).map { texts(row(list, it)) }

/** The row showing the text. */
fun rowWith(list: RecyclerView, text: String): View {
    val i = rows(list).indexOfFirst { text in it }
    if (i < 0) throw AssertionError("no row shows \"$text\" (rows: ${rows(list)})")
    return row(list, i)
}

/**
 * A finger's pull down the layout, from near its top to near its bottom. The spinner then moves to its place,
 * and that move's end runs the refresh; Robolectric draws no frames, so the end is handed to the spinner here.
 */
fun pull(pages: ToolPages, layout: SwipeRefreshLayout) {
    pages.drag(layout, 20f, layout.height - 20f)
    val spinner = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView").apply { isAccessible = true }.get(layout)
    View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
}

/** The next activity the top page started (null when none), not built. */
fun started(pages: ToolPages): Intent? = shadowOf(pages.top).nextStartedActivity

/** Records every post of the event types the rows send to receivers not in the app. */
class Posts : AutoCloseable {
    val events = mutableListOf<Any>()

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe fun page(e: com.garrilix.common.event.PageEvent) { events.add(e) }
    @Subscribe fun tabConfig(e: com.garrilix.common.bean.walk.TabConfigEvent) { events.add(e) }
    @Subscribe fun homePage(e: com.garrilix.common.bean.walk.HomeViewPageEvent) { events.add(e) }
    @Subscribe fun floatView(e: com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent) { events.add(e) }
    @Subscribe fun taskClick(e: com.garrilix.common.bean.walk.EventTaskClick) { events.add(e) }

    inline fun <reified T> of(): List<T> = events.filterIsInstance<T>()

    override fun close() = EventBus.getDefault().unregister(this)
}

/** The view with the id in the activity, dialog or view. */
fun <T : View> byId(root: Any, id: Int): T = when (root) {
    is Activity -> root.findViewById(id)
    is Dialog -> root.findViewById(id)
    else -> (root as View).findViewById(id)
}

fun text(root: Any, id: Int): String = byId<TextView>(root, id).text.toString()

fun shown(root: Any, id: Int): Int = byId<View>(root, id).visibility
