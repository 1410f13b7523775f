/*
 * Robolectric tests that walk from the me tab to the settings screen and on to the account page,
 * then check its wording, button countdowns and server effects. The helpers reach each screen by
 * real clicks from the home page. The main looper is advanced by hand, so the delayed enabling of
 * dialog buttons can be seen step by step. The fake server (pages.server) is read under its lock,
 * and it can be told to fail a path. The token from NetworkRequest.header() shows whether the user
 * survived.
 */
package com.garrilix.cdwtn

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.garrilix.cdwtn.ToolPages.Companion.find
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.UserSettingActivity
import com.garrilix.walk.home.fragment.AccountManagementFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.MmkvStore
import java.time.Duration

/**
 * The settings screen the me tab's user row opens (UserSettingActivity) and the account page it
 * opens (AccountManagementFragment in BaseReplaceFragmentActivity). The exit buttons end the process
 * (exitProcess): the tests stop before tapping them.
 */
class AccountPageTest : WalkTestBase() {

    /**
     * Opens the me tab and taps the first row of its list. The next page must be
     * UserSettingActivity, or the cast fails.
     */
    private fun settings(): UserSettingActivity {
        pages.home(HomeActivity.TAB_ME)
        ToolPages.row(list(pages), 0).performClick()
        return pages.follow(0) as UserSettingActivity
    }

    /**
     * Clicks the parent row of the 账号管理 label, then checks that the page it opens hosts
     * AccountManagementFragment.
     */
    private fun accountPage(): BaseReplaceFragmentActivity {
        (find(settings().window.decorView, "账号管理").parent as View).performClick()
        val page = pages.follow(300) as BaseReplaceFragmentActivity
        assertTrue(pages.fragment(page) is AccountManagementFragment)
        return page
    }

    /**
     * This re-reads the newest dialog on every call, so once a new dialog opens it returns that
     * one.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Moves the main looper's clock forward, running any delayed posts that fall due in that time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theUserRowOpensSettingsWithTheMovedFeatureRowsEachOpeningItsPage() {
        // The feature rows the me list moved out (extra "HomeMeFeaturesList"), then 账号管理.
        val screen = settings()
        // The › arrows are filtered out so that only the row titles are compared.
        assertEquals(listOf("常见问题", "第三方sdk列表", "应用权限说明", "撤回隐私协议授权", "账号管理"),
            texts(screen.findViewById(R.id.llSettingList)).filter { it != "›" })
        (find(screen.window.decorView, "应用权限说明").parent as View).performClick()
        // The row starts a WebViewActivity with the permission page under the server base and the
        // row's title as extras.
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(listOf(WebViewActivity::class.java.name, "$base/page/permission.html", "应用权限说明"),
            listOf(web.component!!.className, web.getStringExtra("Url"), web.getStringExtra("Title")))
    }

    @Test
    fun destroyingTheAccountWaitsSixSecondsThenDropsTheUserAndOffersTheExit() {
        val page = accountPage()
        // Off the main page (KEY_TO_MAIN_ACTIVITY 0) the wording names the gold; then the privacy wording.
        MmkvStore.putInt("KEY_TO_MAIN_ACTIVITY", 0)
        page.findViewById<TextView>(R.id.tvDestroyAccount).performClick()
        assertEquals("尊敬的用户您好：注销账户后\n金币会全部清零，账号资料也会清除！", text(dialog(), R.id.contentTv))
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog keeps its layout's 280dp width.
        assertEquals((280 * page.resources.displayMetrics.density).toInt(), (dialog().findViewById<View>(R.id.contentTv).parent as View).width)
        dialog().findViewById<Button>(R.id.leftBtn).performClick()
        assertFalse(dialog().isShowing)
        idle(7)
        MmkvStore.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        page.findViewById<TextView>(R.id.tvDestroyAccount).performClick()
        val confirm = dialog()
        assertEquals("尊敬的用户您好：注销账户后\n您相关隐私信息及账号资料将全部清除！", text(confirm, R.id.contentTv))
        val sure = confirm.findViewById<Button>(R.id.rightBtn)
        // The confirm button is still disabled five seconds after the dialog opened and enabled by
        // seven.
        idle(5)
        assertFalse(sure.isEnabled)
        idle(2)
        assertTrue(sure.isEnabled)

        val token = NetworkRequest.header()
        // The fake server's user set is read under its lock.
        assertTrue(synchronized(pages.server) { token in pages.server.users })
        sure.performClick()
        // Waits until the answer to the request has opened the exit dialog.
        pages.until("the exit dialog") { dialog().findViewById<View>(R.id.exitBtn) != null }
        assertFalse(confirm.isShowing)
        assertFalse(synchronized(pages.server) { token in pages.server.users })
        // Once the user is dropped, a different token takes the old one's place.
        assertNotEquals(token, NetworkRequest.header())
        assertEquals(listOf("账户已注销，请退出应用", "退出应用"), texts(dialog().window!!.decorView))
        val exit = dialog().findViewById<Button>(R.id.exitBtn)
        // The exit button has its own countdown and is enabled only after the looper advances
        // seven seconds.
        assertFalse(exit.isEnabled)
        idle(7)
        assertTrue(exit.isEnabled)
    }

    @Test
    fun aRefusedDestroyShowsTheServersMessageAndKeepsTheUser() {
        val page = accountPage()
        val token = NetworkRequest.header()
        // With Users/clearUser failing, the confirm dialog must stay open and the token must not
        // change.
        pages.server.failing.add("Users/clearUser")
        page.findViewById<TextView>(R.id.tvDestroyAccount).performClick()
        val confirm = dialog()
        // Waits out the confirm button's countdown so the tap is accepted.
        idle(7)
        confirm.findViewById<Button>(R.id.rightBtn).performClick()
        pages.until("the answer") { toast() != null }
        assertEquals("服务器繁忙，请稍后再试", toast())
        assertTrue(confirm.isShowing)
        assertEquals(token, NetworkRequest.header())
    }

    @Test
    fun theAccountPageShowsItsTitleItsExitAsksFirstAndBackCloses() {
        val page = accountPage()
        assertTrue(texts(page.window.decorView).containsAll(listOf("账号管理", "注销账户", "退出应用")))
        page.findViewById<TextView>(R.id.tvExitApp).performClick()
        val exit = dialog()
        assertEquals(listOf("确定清除本机账号信息并退出应用吗？", "取消", "退出应用"), texts(exit.window!!.decorView))
        // Cancel closes only the dialog, and the page keeps running.
        exit.findViewById<Button>(R.id.leftBtn).performClick()
        assertFalse(exit.isShowing)
        assertFalse(page.isFinishing)
        // The ‹ label acts as back and finishes the page.
        find(page.window.decorView, "‹").performClick()
        assertTrue(page.isFinishing)
    }
}
