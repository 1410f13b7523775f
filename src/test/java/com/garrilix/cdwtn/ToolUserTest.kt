/*
 * Opens the tools home at tab 3 and checks the me page: the user header, the one-column settings
 * list and the three-column feature grid, what each row or cell opens, and the about page reached
 * from it. Rows are found by the first text they show. Pages that host a fragment are read back
 * through pages.follow(); web pages are read from Robolectric's record of the next started
 * activity. Tests also read MmkvStore values, and the user list in pages.server, to check what a
 * tap stored or removed.
 */
package com.garrilix.cdwtn

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdwtn.ToolPages.Companion.find
import com.garrilix.cdwtn.ToolPages.Companion.row
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.cdwtn.ui.fragment.ToolAboutUsFragment
import com.garrilix.cdwtn.ui.fragment.ToolBatteryVoiceSettingFragment
import com.garrilix.cdwtn.ui.fragment.ToolChargeVideoFragment
import com.garrilix.cdwtn.ui.fragment.ToolDownloadSoundFragment
import com.garrilix.cdwtn.ui.fragment.ToolMyFavoriteFragment
import com.garrilix.cdwtn.ui.fragment.ToolUserFragment
import com.garrilix.common.app.JlApp
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.MmkvStore
import unnamed.UserInfoHolder
import java.io.File

/** The tools "me" page (HomeActivity tab 3), its rows and cells, and the about page with its dialogs. */
@RunWith(RobolectricTestRunner::class)
class ToolUserTest {

    private val pages = ToolPages()
    /**
     * Prefix of every page link the tests expect the app to receive and store.
     */
    private val base = "http://127.0.0.1:18080"

    @Before
    fun fresh() = pages.freshProcess()

    @After
    fun close() = pages.closeAll()

    private fun me(): ToolUserFragment = pages.fragment(pages.home(3)) as ToolUserFragment

    /** The first text of each row (its label). */
    private fun labels(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { texts(row(list, it)).first() }

    /**
     * Fails with the missing label instead of passing index -1 on to row().
     */
    private fun rowOf(list: RecyclerView, label: String): View =
        row(list, labels(list).indexOf(label).also { assertTrue("no row $label", it >= 0) })

    /**
     * Robolectric hands back the next intent started from the top activity, so each call consumes
     * one.
     */
    private fun started(): Intent = shadowOf(pages.top).nextStartedActivity

    @Test
    fun mePageShowsTheUserTheServerRowsAndCellsAndKeepsTheLinks() {
        // 1024 × 1024 bytes are written to the cache directory before the page opens, so the cache
        // row reads at least 1.0MB.
        File(RuntimeEnvironment.getApplication().cacheDir, "cached.bin").writeBytes(ByteArray(1024 * 1024))
        val me = me().mDatabind

        assertEquals("游客", me.tvSecondary.text.toString())
        assertEquals("ID:" + UserInfoHolder.getInstance().userId, me.tvPrimary.text.toString())
        // The settings list uses one column and the feature grid uses three.
        assertEquals(1, (me.rvUser.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("关于我们", "检测更新", "清除缓存", "常见问题", "联系客服"), labels(me.rvUser))
        // Index 1 of the cache row is its size text.
        val size = texts(rowOf(me.rvUser, "清除缓存"))[1]
        assertTrue(size, size.endsWith("MB") && size.removeSuffix("MB").toDouble() >= 1.0)
        assertEquals(3, (me.rvMore.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("我的收藏", "彩铃", "充电提示音", "充电视频", "下载"), labels(me.rvMore))

        // The link rows the page hides are kept for the about page; the withdraw row is dropped.
        assertEquals("$base/page/agreement.html", MmkvStore.getString("用户协议"))
        assertEquals("$base/page/privacy.html", MmkvStore.getString("隐私政策"))
        assertEquals("$base/page/sdk.html", MmkvStore.getString("第三方SDK列表"))
        assertEquals("$base/page/permission.html", MmkvStore.getString("应用权限说明"))
        assertEquals("$base/page/cancel.html", MmkvStore.getString("注销"))
        assertEquals("", MmkvStore.getString("撤回隐私协议授权"))
        assertFalse(MmkvStore.getBoolean("IS_VIVO", true))
    }

    @Test
    fun checkUpdateSaysCurrentOrOffersTheNewerBuild() {
        val me = me().mDatabind
        rowOf(me.rvUser, "检测更新").performClick()
        // The installed version matches the server's newest, so only a toast answers and no dialog
        // opens.
        pages.until("update answer") { toast() != null }
        assertEquals("当前已是最新版本", toast())
        assertNull(ShadowDialog.getLatestDialog())

        // An older build installed: the server offers its newest one.
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's package manager lets the test lower the installed versionCode to 0, below
        // the server's build.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        rowOf(me.rvUser, "检测更新").performClick()
        pages.until("update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("发现新版本 1.0", "1. 新增来电视频分类\n2. 修复已知问题", "以后再说", "立即更新"), texts(dialog.window!!.decorView))
        // The positive button closes the dialog and starts a view intent for the update page.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        pages.settle(300)
        assertFalse(dialog.isShowing)
        val download = started()
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("$base/page/update.html", download.dataString)
    }

    @Test
    fun clearCacheEmptiesTheCacheAndZeroesItsRow() {
        // 2 × 1024 × 1024 bytes, so the row reads at least 2.0MB before clearing.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "cached.bin").apply { writeBytes(ByteArray(2 * 1024 * 1024)) }
        val me = me().mDatabind
        val size = texts(rowOf(me.rvUser, "清除缓存"))[1]
        assertTrue(size, size.endsWith("MB") && size.removeSuffix("MB").toDouble() >= 2.0)

        rowOf(me.rvUser, "清除缓存").performClick()
        assertEquals("清除成功", toast())
        assertFalse(cached.exists())
        // The row refreshes in place to 0MB once the file is deleted.
        assertEquals(listOf("清除缓存", "0MB"), texts(rowOf(me.rvUser, "清除缓存")))
    }

    @Test
    fun anOtherRowOpensItsPage() {
        rowOf(me().mDatabind.rvUser, "常见问题").performClick()
        val web = started()
        // Web rows start WebViewActivity with the page in the Url extra and the row label in
        // Title.
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("$base/page/faq.html", web.getStringExtra("Url"))
        assertEquals("常见问题", web.getStringExtra("Title"))
    }

    @Test
    fun featureCellsOpenTheirPages() {
        val me = me().mDatabind
        val opened = mapOf(
            "我的收藏" to ToolMyFavoriteFragment::class.java,
            "充电提示音" to ToolBatteryVoiceSettingFragment::class.java,
            "充电视频" to ToolChargeVideoFragment::class.java,
            "下载" to ToolDownloadSoundFragment::class.java,
        )
        // Each cell opens a new page, which is checked and then destroyed, putting the me page
        // back on top for the next cell.
        for ((label, page) in opened) {
            rowOf(me.rvMore, label).performClick()
            val next = pages.follow()!!
            assertEquals(label, page, pages.fragment(next).javaClass)
            pages.pages.removeLast().pause().stop().destroy()
        }

        // This cell opens a web view on an outside page instead of a fragment page.
        rowOf(me.rvMore, "彩铃").performClick()
        val web = started()
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("https://iring.diyring.cc", web.getStringExtra("Url"))
        assertEquals("彩铃", web.getStringExtra("Title"))
    }

    /** Opens the about page from the me page. */
    private fun about(): ToolAboutUsFragment {
        rowOf(me().mDatabind.rvUser, "关于我们").performClick()
        return pages.fragment(pages.follow()!!) as ToolAboutUsFragment
    }

    @Test
    fun aboutUsListsTheStoredLinksAndOpensThem() {
        val about = about()
        assertEquals("关于我们", about.mDatabind.titleBar.titleBar.title.toString())
        // The list shows the four stored link labels plus the withdraw and delete-account entries.
        assertEquals(listOf("用户协议", "隐私政策", "第三方SDK列表", "应用权限说明", "撤回隐私协议授权", "注销账户"), texts(about.mDatabind.aboutList))

        find(about.mDatabind.aboutList, "第三方SDK列表").performClick()
        val web = started()
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("$base/page/sdk.html", web.getStringExtra("Url"))
        assertEquals("第三方SDK列表", web.getStringExtra("Title"))

        // The title bar's left view finishes the about page.
        about.mDatabind.titleBar.titleBar.leftView.performClick()
        assertTrue(pages.top.isFinishing)
    }

    @Test
    fun withdrawConsentKeepsItOnSecondThoughtsAndForgetsItOnConfirm() {
        val about = about()
        val screen = pages.top.window.decorView
        find(about.mDatabind.aboutList, "撤回隐私协议授权").performClick()
        // The withdraw dialog appears in the activity window, so it is searched from the decor
        // view.
        assertTrue(texts(screen).contains("撤回授权后，你将不再同意隐私政策，应用的功能将无法继续使用。确定要撤回吗？"))

        find(screen, "再想想").performClick()
        assertFalse(texts(screen).contains("确认撤回"))
        assertFalse(pages.top.isFinishing)
        // Second thoughts keep KEY_STARTED_BEFORE set and the page open; confirming clears the
        // flag and finishes the page.
        assertTrue(MmkvStore.getBoolean(JlApp.KEY_STARTED_BEFORE))

        find(about.mDatabind.aboutList, "撤回隐私协议授权").performClick()
        find(screen, "确认撤回").performClick()
        assertFalse(texts(screen).contains("确认撤回"))
        assertFalse(MmkvStore.getBoolean(JlApp.KEY_STARTED_BEFORE))
        assertTrue(pages.top.isFinishing)
    }

    @Test
    fun deleteAccountWarnsThenClearsTheUserOnTheServerAndHere() {
        val about = about()
        val screen = pages.top.window.decorView
        val token = NetworkRequest.header()
        // The request header holds this user's token, and the test server keeps that token among
        // its users until the account is deleted.
        assertTrue(token in pages.server.users)

        find(about.mDatabind.aboutList, "注销账户").performClick()
        assertTrue(texts(screen).contains("注销账号"))
        assertTrue(texts(screen).any { it.startsWith("您正在操作账户注销申请，15天内您的账号将被注销成功。") })
        find(screen, "取消").performClick()
        assertFalse(texts(screen).contains("注销账号"))
        // Waiting after the cancel gives any request time to reach the server, so an unchanged
        // user list shows that none was sent.
        pages.settle(500)
        assertTrue(token in pages.server.users)

        find(about.mDatabind.aboutList, "注销账户").performClick()
        find(screen, "确认注销").performClick()
        pages.until("account deleted") { texts(screen).contains("注销成功") }
        assertFalse(token in pages.server.users)
        // The success popup offers no cancel.
        assertFalse(texts(screen).contains("取消"))

        // Neither the back key nor a tap outside closes it.
        var popup = find(screen, "注销成功")
        // Climbs from the message text up to the enclosing popup view, so the key events and the
        // tap go to the popup itself.
        while (popup !is BasePopupView) popup = popup.parent as View
        popup.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        popup.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        popup.performClick()
        assertTrue(texts(screen).contains("注销成功"))
        assertFalse(pages.top.isFinishing)

        find(screen, "确定").performClick()
        assertFalse(texts(screen).contains("注销成功"))
        // Confirming finishes the page and leaves a request header that no longer matches the
        // deleted token.
        assertNotEquals(token, NetworkRequest.header())
        assertTrue(pages.top.isFinishing)
    }
}
