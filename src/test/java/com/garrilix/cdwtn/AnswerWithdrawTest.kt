/*
 * Drives the withdraw-task dialog that the game page's 提现 button opens. dialog() sets the user's
 * level, balance and Alipay binding on the test backend, then opens the quiz tab or the app from
 * its launcher. It starts the game, taps 提现 and finds TxTaskDialogFragment by its tag. The tests
 * read rows of the task list by position, tap a row's button and check the popup Robolectric
 * showed last, the toasts, and the backend's withdrawn ids and balance. The rows seen here pay
 * 0.1, 0.3, 1 and 5 yuan with ids 100 to 103, and reopen() closes the dialog and opens it again so
 * the rows reflect changed backend state.
 */
package com.garrilix.cdwtn

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.R
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.answer.widget.TextProgressBar
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.netease.nis.captcha.Captcha
import com.netease.nis.quicklogin.QuickLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppConfigHolder
import unnamed.MmkvStore
import java.math.BigDecimal

/** The withdraw-task dialog the game page's wallet entry opens: its rows, pre-checks, checks and payment. */
@RunWith(RobolectricTestRunner::class)
class AnswerWithdrawTest {
    private val a = AnswerPages()
    private val pages get() = a.tools

    /**
     * Before each test the captcha passes, one-tap login is available and is_guide is empty, so no
     * row guide covers the dialog unless a test changes these.
     */
    @Before
    fun fresh() {
        a.fresh()
        Captcha.setPass(true)
        QuickLogin.setAvailable(true)
        AppConfigHolder.config.is_guide = ""
    }

    @After
    fun close() = a.close()

    /**
     * A user at the level with the balance (and Alipay bound when alipay), on the game page's withdraw
     * dialog; fromStart: the app started from its launcher (the server's config), else on the tab.
     */
    private fun dialog(level: Int, balance: String, alipay: Boolean = true, fromStart: Boolean = false): TxTaskDialogFragment {
        // A running challenge, so the start button opens the game page.
        a.running()
        a.state().level = level
        a.user().balance = BigDecimal(balance)
        if (alipay) a.user().alipayUserId = "2088000000000001"
        // With fromStart the app is started from its launcher and the server's config applies,
        // which is how the guide test gets is_guide; otherwise the tab is opened directly.
        val page = if (fromStart) pages.fragment(pages.start("答题")) as AnswerHomeFragment else a.home()
        page.mDatabind.ivStartUp.performClick()
        pages.settle()
        pages.follow()
        a.tap("提现")
        // A missing dialog fails this cast at once.
        return (pages.top as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentByTag("TxTaskDialogFragment") as TxTaskDialogFragment
    }

    private fun root(d: TxTaskDialogFragment): View = d.requireDialog().window!!.decorView

    private fun row(d: TxTaskDialogFragment, i: Int): View {
        val list = root(d).findViewById<RecyclerView>(R.id.taskRecyclerView)
        return ToolPages.row(list, i)
    }

    /**
     * The dialog Robolectric saw shown most recently, which is the popup a row's tap opened.
     */
    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    /** What the user reads in a popup (a title, a button) shows whole, on one line as wide as its text. */
    private fun assertReads(view: View) = with(view as TextView) {
        // The visible rect must be as wide as the view, so the text is not clipped. The text must
        // fit on one line within the view's width, padding included.
        val shown = android.graphics.Rect().takeIf { getGlobalVisibleRect(it) }
        assertTrue("$text", shown?.width() == width && lineCount == 1 && width >= paint.measureText(text.toString()) + totalPaddingLeft + totalPaddingRight)
    }

    private fun tapIn(view: View, text: String, settle: Long = 1500) {
        ToolPages.find(view, text).performClick()
        pages.settle(settle)
    }

    @Test
    fun theDialogShowsTheBalanceAndTheLevelRowsAndClosesWithReasonOne() {
        // Level 5 reaches the 1- and 5-level rows, so those rows offer 立即提现 while the 20-level row
        // waits.
        val d = dialog(level = 5, balance = "0.5")
        var reason = -1
        d.setResultListener { reason = it }
        val shown = root(d).findViewById<RecyclerView>(R.id.taskRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertReads(shown.findViewById(R.id.taskTargetTextTv))
        assertReads(shown.findViewById(R.id.txTargetTv))
        assertEquals("0.5元", root(d).findViewById<TextView>(R.id.userGoldTv).text.toString())
        assertEquals(listOf("闯过1关可提现", "0.1元", "立即提现"), texts(row(d, 0)))
        assertEquals(listOf("闯过5关可提现", "0.3元", "立即提现"), texts(row(d, 1)))
        assertEquals(listOf("闯过20关可提现", "1元", "待提现"), texts(row(d, 2)))
        val bar = row(d, 2).findViewById<TextProgressBar>(R.id.taskTargetPb)
        // The count is drawn in a colour that reads on the bar's track and on its fill (over the dialog's white),
        // and the fill tells itself from the track.
        val drawn = shadowOf(Canvas(Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888)).also(bar::draw)).getDrawnTextEvent(0)
        // Takes a layer's colour, unwrapping the progress layer's ClipDrawable, and composites it
        // over white as the dialog shows it.
        fun ground(id: Int) = (bar.progressDrawable as LayerDrawable).findDrawableByLayerId(id).let { (it as? ClipDrawable)?.drawable ?: it }
            .let { ColorUtils.compositeColors((it as GradientDrawable).color!!.defaultColor, Color.WHITE) }
        assertEquals("5/20", drawn.text)
        // 4.5 is the WCAG contrast minimum for normal text, checked against both the track and the
        // fill.
        for (id in listOf(android.R.id.background, android.R.id.progress)) assertTrue(ColorUtils.calculateContrast(drawn.paint.color, ground(id)) >= 4.5)
        assertTrue(ColorUtils.calculateContrast(ground(android.R.id.background), ground(android.R.id.progress)) >= 1.3)
        assertEquals("闯过10关可提现1元", root(d).findViewById<TextView>(R.id.txTargetTextTv).text.toString())
        root(d).findViewById<View>(R.id.closeIv).performClick()
        pages.settle()
        // The close button reports reason 1 to the result listener and removes the dialog.
        assertEquals(1, reason)
        assertFalse(d.isAdded)
    }

    @Test
    fun preChecksStopAWithdrawalBeforeTheServer() {
        // A balance of 0.1 cannot pay the 0.3 row, and the 20-level row is not reached yet.
        val d = dialog(level = 5, balance = "0.1", alipay = false)
        tapIn(row(d, 1), "立即提现")
        assertTrue(texts(latest().window!!.decorView).contains("账户余额不足"))
        assertReads(ToolPages.find(latest().window!!.decorView, "账户余额不足"))
        latest().dismiss()
        tapIn(row(d, 2), "待提现")
        assertTrue(texts(latest().window!!.decorView).contains("请先完成任务"))
        latest().dismiss()

        // With enough balance but no WeChat bound, the 0.3 row asks for WeChat first.
        a.user().balance = BigDecimal("1")
        val d2 = reopen()
        tapIn(row(d2, 1), "立即提现")
        assertTrue(texts(latest().window!!.decorView).contains("红包直接提现至微信账户\n请先绑定微信"))
        latest().dismiss()

        a.user().alipayUserId = "2088000000000001"
        // With Alipay bound and the state marked risky, the same row reports an abnormal account.
        a.state().risky = true
        val d3 = reopen()
        tapIn(row(d3, 1), "立即提现")
        assertTrue(texts(latest().window!!.decorView).any { it.startsWith("系统检测账号状态异常") })
    }

    private fun reopen(): TxTaskDialogFragment {
        val activity = pages.top as androidx.fragment.app.FragmentActivity
        (activity.supportFragmentManager.findFragmentByTag("TxTaskDialogFragment") as? TxTaskDialogFragment)?.closeDialog(1)
        pages.settle()
        a.tap("提现")
        return activity.supportFragmentManager.findFragmentByTag("TxTaskDialogFragment") as TxTaskDialogFragment
    }

    @Test
    fun aWithdrawalIsPaidAfterItsPreCheckAndTheGuideMarksTheRowOnce() {
        // The server's config asks for the row guide (is_guide "3") until a level withdrawal is made.
        val d = dialog(level = 5, balance = "0.5", fromStart = true)
        var reason = -1
        d.setResultListener { reason = it }
        pages.settle(500)
        // The guide cover is found by its view tag "guide"; the half-second settle lets it appear.
        val cover = root(d).findViewWithTag<View>("guide")
        assertTrue(cover != null)
        // Its hint lies below the row (as laid out on screen) and reads on its ground.
        val shown = root(d).findViewById<RecyclerView>(R.id.taskRecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        val hint = ToolPages.find(cover, "点击这里，立即提现") as TextView
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // The hint's top must lie at or below the bottom of row 1 in window coordinates.
        assertTrue(top(hint) >= top(shown) + shown.height)
        assertTrue(ColorUtils.calculateContrast(hint.currentTextColor, (hint.background as ColorDrawable).color) >= 4.5)

        // A finger on the highlighted 立即提现 ends the guide and starts the withdrawal.
        ToolPages.tapOnScreen(ToolPages.find(shown, "立即提现"))
        pages.settle(1500)
        assertEquals(null, cover.parent)
        // The withdrawn row's id followed by an underscore is stored under the level-5 guide key,
        // so the guide marks that row only once.
        assertEquals("101_", MmkvStore.getString("KEY_ANSWER_GUIDE_5", ""))
        assertEquals(0, reason)
        // Reason 0 reports a withdrawal; 0.5 - 0.3 = 0.2 remains.
        assertEquals("0.2", a.user().balance.stripTrailingZeros().toPlainString())
        val popup = texts(latest().window!!.decorView)
        // The success popup names the next task, the 20-level row paying 1 yuan.
        assertTrue(popup.toString(), popup.containsAll(listOf("走路提现到账", "+0.3", "闯过20关可再提现1元", "收到一个新的提现任务")))
    }

    @Test
    fun aSmallWithdrawalBindsAlipayFirst() {
        // Level 1 with 0.2 yuan, so row 0 (0.1 yuan) is payable, but Alipay is unbound.
        val d = dialog(level = 1, balance = "0.2", alipay = false)
        tapIn(row(d, 0), "立即提现")
        val popup = latest().window!!.decorView
        assertTrue(texts(popup).contains("红包直接提现至支付宝账户\n请先绑定支付宝"))
        // Binding Alipay continues straight into the withdrawal: id 100 is recorded and 0.2 - 0.1
        // = 0.1 remains.
        tapIn(popup, "立即绑定", settle = 3000)
        assertTrue(a.user().alipayUserId != null)
        assertTrue(a.state().withdrawn.contains(100))
        assertEquals("0.1", a.user().balance.stripTrailingZeros().toPlainString())
    }

    @Test
    fun aWechatWithdrawalBindsWechatFirst() {
        // No backend user keeps the shared WeChat account, so this user must bind it.
        pages.server.users.values.forEach { it.wechatOpenid = null }
        val d = dialog(level = 5, balance = "1", alipay = false)
        tapIn(row(d, 1), "立即提现")
        val popup = latest().window!!.decorView
        assertTrue(texts(popup).contains("红包直接提现至微信账户\n请先绑定微信"))
        // The bind starts the WeChat authorisation; follow(0) enters it, and the long settle lets
        // the withdrawal finish: 1 - 0.3 = 0.7.
        tapIn(popup, "立即绑定", settle = 300)
        pages.follow(0)
        pages.settle(3000)
        assertTrue(a.user().wechatOpenid != null)
        assertTrue(a.state().withdrawn.contains(101))
        assertEquals("0.7", a.user().balance.stripTrailingZeros().toPlainString())
    }

    @Test
    fun aBigWithdrawalAsksForTheCaptchaAndAFailedCaptchaIsRecorded() {
        // A failing captcha is counted in the state and toasted, and nothing is paid.
        Captcha.setPass(false)
        val d = dialog(level = 20, balance = "2")
        tapIn(row(d, 2), "立即提现")
        assertTrue(texts(latest().window!!.decorView).contains("大额提现需完成安全验证"))
        assertReads(ToolPages.find(latest().window!!.decorView, "大额提现需完成安全验证"))
        tapIn(latest().window!!.decorView, "去验证")
        assertEquals(1, a.state().captchaErrors)
        assertEquals("验证失败，请重新验证", toast())

        Captcha.setPass(true)
        tapIn(row(d, 2), "立即提现")
        // A passing captcha is recorded as captcha_102 and row 2 pays: 2 - 1 = 1.
        tapIn(latest().window!!.decorView, "去验证", settle = 3000)
        assertTrue(a.state().captchasPassed.contains("captcha_102"))
        assertTrue(a.state().withdrawn.contains(102))
        assertEquals("1", a.user().balance.stripTrailingZeros().toPlainString())
    }

    @Test
    fun thePhoneCheckUsesTheOneTapLoginThenARewardAdBeforePaying() {
        val d = dialog(level = 50, balance = "6")
        // The one-tap login dialog is sized to 80% of the screen width and 60% of its height,
        // truncated to whole pixels.
        val config = QuickLogin.getInstance().unifyUiConfig.values()
        assertEquals("温馨提示", config["setNavigationTitle"])
        assertEquals("一键认证", config["setLoginBtnText"])
        val size = config["setDialogMode"] as Array<*>
        val metrics = pages.top.resources.displayMetrics
        assertEquals((metrics.widthPixels * 0.8).toInt(), size[1])
        assertEquals((metrics.heightPixels * 0.6).toInt(), size[2])

        // One-tap verification, then the reward ad, then payment: the phone is marked verified and
        // 6 - 5 = 1 remains.
        tapIn(row(d, 3), "立即提现", settle = 6000)
        assertTrue(a.state().phoneVerified)
        assertTrue(a.state().withdrawn.contains(103))
        assertEquals("1", a.user().balance.stripTrailingZeros().toPlainString())
    }

    @Test
    fun withoutOneTapLoginTheOtherPhoneButtonOpensTheMessageCheck() {
        QuickLogin.setAvailable(false)
        val d = dialog(level = 50, balance = "6")
        tapIn(row(d, 3), "立即提现")
        // Without one-tap login, the message check opens at once.
        assertEquals(MessageAuthActivity::class.java.name, shadowOf(pages.top).nextStartedActivity.component!!.className)
        val other = QuickLogin.getInstance().unifyUiConfig.customViews.first { it.viewId == "other_btn" }
        assertEquals("其他手机认证", (other.view as TextView).text.toString())
        // The custom other_btn view opens the message check too, passing 3001 as its position.
        other.listener.onClick(pages.top, other.view)
        val intent = shadowOf(pages.top).nextStartedActivity
        assertEquals(MessageAuthActivity::class.java.name, intent.component!!.className)
        assertEquals("3001", intent.getStringExtra("position"))
    }

    @Test
    fun aFailedTransferShowsItsReasonAndGoesAgainAndABlockedAccountIsAskedToLeave() {
        // A recorded transfer failure for id 101 turns the 5-level row into a failed row with a
        // reason button.
        a.state().transferFailed[101] = "收款账户异常"
        val d = dialog(level = 5, balance = "1")
        assertEquals(listOf("闯过5关可提现", "提现失败", "查看原因"), texts(row(d, 1)))
        tapIn(row(d, 1), "查看原因")
        // The failure dialog is a child of the withdraw dialog and is added under the same tag.
        val fail = d.childFragmentManager.findFragmentByTag("TxTaskDialogFragment") as androidx.fragment.app.DialogFragment
        val failView = fail.requireDialog().window!!.decorView
        assertTrue(texts(failView).containsAll(listOf("转账失败", "收款账户异常")))
        // 重新提现 pays the row again: 1 - 0.3 = 0.7.
        tapIn(failView, "重新提现", settle = 2500)
        assertTrue(a.state().withdrawn.contains(101))
        assertEquals("0.7", a.user().balance.stripTrailingZeros().toPlainString())

        // A blocked account gets the exit-app popup instead of a payment, even for the 0.1 row.
        a.state().blocked = true
        val d2 = reopen()
        tapIn(row(d2, 0), "立即提现")
        val popup = texts(latest().window!!.decorView)
        assertTrue(popup.toString(), popup.containsAll(listOf("温馨提示", "系统检测账号状态异常，暂时无法提现", "退出App")))
    }
}
