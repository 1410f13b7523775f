/*
 * These tests drive LoginActivity under Robolectric against a backend server on port 18080. Each
 * test opens the launcher page, clicks the skip, WeChat or Alipay controls, and polls the main
 * looper until the expected next activity or toast appears. pages keeps every controller opened in
 * a test so that close() can tear all of them down, and page always means the newest one. The
 * waits poll in real time against a ten-second deadline, because the answers take real time to
 * arrive. Server-side state is read through user(), keyed by the current request header.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import backend.BackendServer
import backend.WechatPlatform
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfigHolder

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var server: BackendServer
    /**
     * Controllers are kept in opening order. A test that calls open() again stacks a new page on
     * top.
     */
    private val pages = mutableListOf<ActivityController<LoginActivity>>()
    private val page get() = pages.last().get()

    /** Opens the login page and waits for the server's config it asks for. */
    private fun open(intent: Intent? = null) {
        // The check is by reference (===), so open returns once config is a different object.
        // After ten seconds it also returns, without failing, and a timed-out wait shows up only
        // in later assertions.
        val before = AppConfigHolder.config
        pages.add(Robolectric.buildActivity(LoginActivity::class.java, intent).setup())
        val end = System.currentTimeMillis() + 10_000
        while (AppConfigHolder.config === before && System.currentTimeMillis() < end) {
            // Each pass runs the queued main-looper tasks, then sleeps 20 ms of real time so that
            // work off the main thread can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Each page leaves the EventBus when destroyed, as the app's pages do. */
    @After
    fun close() = pages.forEach { it.pause().stop().destroy() }

    @Before
    fun launch() {
        server = BackendServer.start(18080)
        // The phone's one Alipay account, bound by earlier tests' installs, is bound to no one yet.
        synchronized(server) { server.users.values.forEach { it.alipayUserId = null } }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.garrilix.walk")
        val info = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(launcher, 0)
        // single() fails on zero or several matches. The manifest must name exactly one launcher
        // activity, and it must be LoginActivity.
        assertEquals(LoginActivity::class.java.name, info.single().activityInfo.name)
        open(launcher)
    }

    /**
     * Only the head of the started-activity queue is checked. If some other activity was started
     * first, the loop never matches and fails after ten seconds. On a match the intent is popped,
     * so later checks see the next start.
     */
    private fun waitForStart(target: Class<*>): Intent {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(page).peekNextStartedActivity()
            if (next?.component?.className == target.name) return shadowOf(page).nextStartedActivity
            Thread.sleep(20)
        }
        // The latest toast is included in the message because a failed login reports itself
        // through a toast rather than by starting anything.
        throw AssertionError("${target.simpleName} was not started; last toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    /**
     * getValue throws if the server has no user stored under the current header.
     */
    private fun user() = server.users.getValue(NetworkRequest.header())

    @Test
    fun skipAndBackOpenHome() {
        page.mDatabind.tvBtnJump.performClick()
        waitForStart(HomeActivity::class.java)
        assertTrue(page.isFinishing)

        // The back key is consumed (true) and starts HomeActivity. The check reads the queue right
        // away with no polling.
        open()
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(HomeActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun wechatLoginBindsTheAccountAndOpensHome() {
        // With the agreement box unticked, the click only shows a toast and starts nothing.
        page.mDatabind.sclWechatLogin.performClick()
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivity)

        page.mDatabind.cbAgree.isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.mDatabind.sclWechatLogin.performClick()
        // The WeChat click starts WXEntryActivity at once. Building that activity from the same
        // intent is what carries the login on to HomeActivity and the openid binding checked
        // below.
        val answer = shadowOf(page).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component?.className)
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()

        waitForStart(HomeActivity::class.java)
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals(WechatPlatform.get().account["openid"], user().wechatOpenid)
    }

    @Test
    fun alipayLoginBindsAlipayAndPaysTheRtaTargetOnce() {
        page.mDatabind.cbAgree.isChecked = true
        page.mDatabind.dctvAlipayLogin.performClick()

        waitForStart(HomeActivity::class.java)
        assertEquals("支付宝成功打款1.00元", ShadowToast.getTextOfLatestToast())
        // On this first login the config marks the user for the payout. The toast reports 1.00,
        // while the server balance stays 0.
        assertTrue(AppConfigHolder.config.isRta_is_tx)
        assertTrue(user().alipayUserId!!.isNotEmpty())
        assertEquals("0", user().balance.toPlainString())

        // On the next start the server's config shows the money and asks for no second payout.
        user().balance = java.math.BigDecimal("1.00")
        open()
        assertEquals("1.00元", page.mDatabind.tvNewMoney.text.toString())
        page.mDatabind.cbAgree.isChecked = true
        page.mDatabind.dctvAlipayLogin.performClick()
        waitForStart(HomeActivity::class.java)
        assertEquals("支付宝登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals("1.00", user().balance.toPlainString())

        // A second install on this phone (a new HEADER) can't bind the same Alipay account for a second payout.
        unnamed.MmkvStore.putString(NetworkRequest.KEY_USER_TOKEN, "")
        open()
        page.mDatabind.cbAgree.isChecked = true
        page.mDatabind.dctvAlipayLogin.performClick()
        // No page is started on this failure, so the loop waits for the failure toast instead of
        // calling waitForStart.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != "支付宝登录失败" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("支付宝登录失败", ShadowToast.getTextOfLatestToast())
        // user() now resolves under the new install's header. That user gets neither the Alipay
        // binding nor the payout.
        assertNull(user().alipayUserId)
        assertTrue(!user().rtaPaid)
    }

    @Test
    fun aLoginEndingInTheBackgroundOpensHomeOnResume() {
        page.mDatabind.cbAgree.isChecked = true
        page.mDatabind.dctvAlipayLogin.performClick()
        // The page is paused before the login answer arrives. The payout toast still appears, but
        // HomeActivity must not start until resume(), and then it starts at once.
        pages.last().pause()
        // The server's config makes the new user an RTA target: the login ends with the payout.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != "支付宝成功打款1.00元" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("支付宝成功打款1.00元", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivity)

        pages.last().resume()
        assertEquals(HomeActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun agreementLinksOpenTheWebPages() {
        val text = page.mDatabind.tvProtocol.text as Spanned
        // The spans are sorted by start offset, so index 0 is the first link in the text and index
        // 1 the second.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString())
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString())

        spans[0].onClick(page.mDatabind.tvProtocol)
        val agreement = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, agreement.component?.className)
        assertEquals("https://agreement.example/xieyi/sdyonghu/index.html?id=75", agreement.getStringExtra("Url"))
        assertEquals("用户协议", agreement.getStringExtra("Title"))

        // The privacy link reads conceal_url from the config when clicked. Changing the config
        // after the page was built therefore changes the URL that is started.
        AppConfigHolder.config.conceal_url = "http://127.0.0.1:18080/privacy"
        spans[1].onClick(page.mDatabind.tvProtocol)
        val privacy = shadowOf(page).nextStartedActivity
        assertEquals("http://127.0.0.1:18080/privacy", privacy.getStringExtra("Url"))
        assertEquals("隐私政策", privacy.getStringExtra("Title"))
        // Building WebViewActivity from the started intent checks that the Title extra reaches its
        // title view.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, privacy).setup().get()
        assertEquals("隐私政策", web.findViewById<android.widget.TextView>(com.garrilix.common.R.id.tvTitle).text.toString())
    }
}
