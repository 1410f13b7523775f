package com.garrilix.cdwtn

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdwtn.ToolPages.Companion.db
import com.garrilix.cdwtn.ToolPages.Companion.row
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.walk.R
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.RedPacketDialogFragment
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.lxj.xpopup.core.BasePopupView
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
import unnamed.AppConfigHolder
import unnamed.MmkvStore
import java.math.BigDecimal

/**
 * The walk tab (HomeActivity tab 4) as a new user meets it: the rows, the RTA target withdraw,
 * the new-user packet, the sign-in dialog, withdrawing, a failed load; and the rules the jobs rest
 * on (the header's countdown, the sign-in cells, a second RTA payout refused).
 */
@RunWith(RobolectricTestRunner::class)
class WalkHomeTest {

    private val pages = ToolPages()
    private val config: AppConfigBean get() = AppConfigHolder.config

    @Before
    fun fresh() {
        pages.freshProcess()
        newGuides()
        MmkvStore.putBoolean("KEY_NEW_USER_RED", false)
    }

    /** A new process: the guide helper keeps the first home screen it is given. */
    private fun newGuides() {
        GuideHomeHelper.Companion::class.java.superclass.getDeclaredField("instance").apply { isAccessible = true }
            .set(GuideHomeHelper.Companion, null)
        GuideMainUtils.setGuideShowing(false)
    }

    @After
    fun close() = pages.closeAll()

    private fun user() = pages.server.users[NetworkRequest.header()]!!

    private fun list(): RecyclerView = pages.top.findViewById(R.id.recycler_view)

    /** Opens the walk tab (fromStart: from the launcher, with the server's config) and waits for the server's rows. */
    private fun walk(fromStart: Boolean = false): NewHomeStepFragment {
        val home = if (fromStart) pages.start("走路") else pages.home(4)
        pages.until("the rows") { list().adapter!!.itemCount > 1 }
        return pages.fragment(home) as NewHomeStepFragment
    }

    private inline fun <reified T : View> popup(): T? {
        val content = pages.top.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().lastOrNull { it.isShown }
    }

    private fun tap(root: View, id: Int) {
        ToolPages.tapOnScreen(root.findViewById(id))
        pages.settle(300)
    }

    @Test
    fun newUserSeesRowsTakesTheRtaPayoutThenSignsInAndThePayoutsReachTheServer() {
        // From the launcher: the server's config gives the RTA amount and asks to bind Alipay first.
        walk(fromStart = true)
        val header = row(list(), 0)
        assertTrue(texts(header).first().endsWith("金币"))
        assertEquals(1, MmkvStore.getInt("KEY_TO_MAIN_ACTIVITY"))
        pages.until("rows cached") { db { DatabaseManager.cacheDatabase.getHomeCacheDao().getAll() }.orEmpty().isNotEmpty() }

        // First rows: the RTA check finds a target, and the 1-yuan withdraw shows.
        pages.until("the target withdraw") { popup<TargetWithdrawDialog>() != null }
        val target = popup<TargetWithdrawDialog>()!!
        assertEquals("1.00元", target.findViewById<TextView>(R.id.tvAmount).text.toString())
        pages.settle(600)
        tap(target, R.id.tvWithdraw)
        pages.until("the payout (${toast()})") { popup<NewWithdrawSuccessDialog>() != null }
        assertEquals("支付宝成功打款1.00元", toast())
        assertNotNull(user().alipayUserId)
        assertTrue(user().rtaPaid)
        assertEquals(BigDecimal.ZERO, user().balance)
        assertTrue(config.isRta_is_tx)
        val success = popup<NewWithdrawSuccessDialog>()!!
        assertTrue(texts(success).contains("恭喜成功提现1.00元"))
        assertTrue("the button's word", texts(success).contains("继续赚钱"))
        assertEquals("支付宝提现", success.findViewById<TextView>(R.id.tvWithdrawWay).text.toString())
        // Each text reads on the column under it (the amount's point, the congratulation and its sum); the ad lies in its
        // container, under the close mark, which a finger reaches.
        val under = (success.findViewById<View>(R.id.bgView).background as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        for (text in listOf(R.id.tvMoney, R.id.tvCongrats, R.id.tvWithdrawWay).map { success.findViewById<TextView>(it).currentTextColor } + 0xFFFEDC32.toInt()) {
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(text, under) >= 3)
        }
        val ad = ToolPages.find(success.findViewById(R.id.adContainer), texts(success.findViewById(R.id.adContainer)).single()) as TextView
        assertTrue(ad.text.startsWith("广告"))
        // The label reads on its own opaque ground, whatever the dimmed page shows under it.
        val ground = (ad.background as android.graphics.drawable.ColorDrawable).color
        assertTrue(android.graphics.Color.alpha(ground) == 255 && androidx.core.graphics.ColorUtils.calculateContrast(ad.currentTextColor, ground) >= 3)
        assertTrue(texts(success).contains("×"))

        // Closing it lets the guide go on: the server's new-user packet, declined, then the sign-in.
        tap(success, R.id.ivClose)
        pages.until("the packet") { popup<KNewUserRedPacketDialog>() != null }
        tap(popup<KNewUserRedPacketDialog>()!!, R.id.closeTv)
        pages.until("the sign-in dialog") { popup<KNewSignInTaskDialog>() != null }
        val signIn = popup<KNewSignInTaskDialog>()!!
        val cells = signIn.findViewById<RecyclerView>(R.id.signInRv)
        assertEquals(7, cells.adapter!!.itemCount)
        assertEquals(listOf("第1天", "待提现"), texts(row(cells, 0)).take(2))
        assertEquals(listOf("第2天", "待解锁"), texts(row(cells, 1)).take(2))
        assertTrue("the button's word", texts(signIn).contains("签到"))
        tap(signIn, R.id.signInBtn)
        pages.until("the withdraw arrived") { popup<KNewTxSuccessDialog>() != null }
        val arrived = popup<KNewTxSuccessDialog>()!!
        assertEquals("+0.30", arrived.findViewById<TextView>(R.id.moneyTv).text.toString())
        assertEquals("提醒我明日签到", arrived.findViewById<TextView>(R.id.submitBtnTv).text.toString())
        tap(arrived, R.id.submitBtnTv)
        assertEquals("继续赚钱", arrived.findViewById<TextView>(R.id.submitBtnTv).text.toString())
        assertTrue(MmkvStore.getBoolean("KEY_SIGN_REMINDER"))

        // The header's withdraw button withdraws the whole balance.
        user().balance = BigDecimal("1.00")
        list().findViewById<View>(R.id.money_withdraw_lay).performClick()
        pages.until("the withdraw") { user().balance.signum() == 0 }
        pages.until("its dialog") { popup<NewWithdrawSuccessDialog>()?.let { texts(it).contains("恭喜成功提现1.00元") } == true }
    }

    @Test
    fun newUserPacketClaimedOnceThenTheSignInDialogAsks() {
        // A user paid the RTA payout before (no target now): the server's config calls them new; its packet shows.
        synchronized(pages.server) { pages.server.users.getOrPut(NetworkRequest.header()) { backend.BackendServer.User() }.rtaPaid = true }
        val fragment = walk(fromStart = true)
        pages.until("the packet") { popup<KNewUserRedPacketDialog>() != null }
        val packet = popup<KNewUserRedPacketDialog>()!!
        assertTrue("the button's word", texts(packet).contains("领取红包"))
        assertEquals("1000金币", packet.findViewById<TextView>(R.id.coin_tv).text.toString())
        assertEquals(0, config.userData.isNew)
        tap(packet, R.id.watch_video)
        pages.until("the reward") { (pages.top as HomeActivity).supportFragmentManager.findFragmentByTag("RedPacketDialog") != null }
        assertTrue(MmkvStore.getBoolean("KEY_NEW_USER_RED"))
        assertEquals(1000L, user().gold)
        val reward = (pages.top as HomeActivity).supportFragmentManager.findFragmentByTag("RedPacketDialog") as RedPacketDialogFragment
        assertEquals("+1000金币", reward.requireView().findViewById<TextView>(R.id.redPacketGoldTv).text.toString())
        // Its close reloads the tab's rows, then asks for the sign-in.
        user().gold = 2000
        reward.requireView().findViewById<View>(R.id.redPacketOkTv).performClick()
        pages.until("fresh rows") { texts(row(list(), 0)).first() == "2000金币" }
        pages.until("the sign-in dialog") { popup<KNewSignInTaskDialog>() != null }

        // Unbound Alipay: signing in pays no money but the sign-in gold, once a day; the launch
        // guide's limited activity comes next.
        tap(popup<KNewSignInTaskDialog>()!!, R.id.signInBtn)
        assertNull(popup<KNewSignInTaskDialog>())
        assertNull(popup<KNewTxSuccessDialog>())
        pages.until("the sign-in gold") { toast() == "签到获得10金币" }
        assertEquals(2010L, user().gold)
        assertNotNull(popup<LimitedActivityDialog>())
        fragment.homePresenter!!.loadFlowReward(0)
        pages.settle(500)
        assertEquals(2010L, user().gold)
        // A task reward the server refuses, through the gold listener: the user is told why.
        fragment.homePresenter!!.loadTaskReward("none")
        pages.until("the refusal") { toast() == "该任务没有金币奖励" }

        // A second start: the server's config no longer calls the user new, and no packet shows.
        pages.closeAll()
        newGuides()
        walk(fromStart = true)
        assertEquals(0, config.userData.isNew)
        pages.settle(1000)
        assertNull(popup<KNewUserRedPacketDialog>())
    }

    @Test
    fun failedLoadShowsTheEmptyViewAndATapLoadsAgain() {
        config.setZfb_rta_switch(false)
        pages.server.failing.add("Index/newHomeList")
        val home = pages.home(4)
        pages.settle(2500)
        val empty = home.findViewById<View>(R.id.empty_view)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.loading_bar).visibility)
        assertEquals(0, HomeActivity.refreshState)

        pages.server.failing.clear()
        empty.performClick()
        pages.until("the rows") { list().adapter!!.itemCount > 1 }
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun headerRedPacketCountsDownAndTheEntriesOpenTheirPages() {
        config.setZfb_rta_switch(false)
        pages.home(0)
        // The step red packet was claimed a while ago: a minute of its cool-down is left.
        user().readyAt["yundong"] = pages.server.clock.asLong + 60_000
        walk()
        fun seconds() = ((list().adapter as me.drakeet.multitype.MultiTypeAdapter).items[0] as NewHomeMainUserInfo).data.yundong_red_time
        pages.settle(1600)
        val start = seconds()
        assertTrue("cooling down: $start", start > 1)
        pages.settle(1200)
        val now = seconds()
        assertTrue("$start then $now", now in (start - 2)..(start - 1))
        assertTrue(texts(row(list(), 0)).any { it.contains("红包${now}秒") })

        val home = pages.top
        // A finger on the header's 提现 (under the dialogs, on the page): nothing floats over it.
        list().requestLayout()
        pages.settle(300)
        val page = pages.fragment(home).requireView()
        val button = page.findViewById<View>(R.id.money_withdraw_lay)
        val (b, p) = IntArray(2).also { button.getLocationInWindow(it) } to IntArray(2).also { page.getLocationInWindow(it) }
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, action, b[0] - p[0] + button.width / 2f, b[1] - p[1] + button.height / 2f, 0))
        }
        pages.until("the withdraw's answer") { toast() == "余额满0.30元才能提现哦" }
        assertNull(shadowOf(home).nextStartedActivity)
        assertTrue("the feedback button's word", texts(page).contains("意见反馈"))
        // Its frame covers none of the header's words (红包可领取, the tiles); a finger on it (on the page) opens it.
        fun bounds(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val frame = bounds(page.findViewById<View>(R.id.feedback_iv).parent as View)
        val header = list().findViewHolderForAdapterPosition(0)!!.itemView
        for (id in listOf(R.id.main_gold_tv, R.id.money_withdraw_lay, R.id.main_step_tv, R.id.task_lay_left_top, R.id.task_lay_right_top, R.id.task_lay_left_bottom)) {
            assertFalse("the feedback button $frame over ${bounds(header.findViewById(id))}", android.graphics.Rect.intersects(frame, bounds(header.findViewById(id))))
        }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, action, frame.exactCenterX() - p[0], frame.exactCenterY() - p[1], 0))
        }
        pages.settle(100)
        val web = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1:18080/page/feedback.html", web.getStringExtra("Url"))
        assertEquals("意见反馈", web.getStringExtra("Title"))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.animationLay).visibility)
        home.findViewById<View>(R.id.animationLay).performClick()
        assertEquals(CashRedEnvelopeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // The 1000-yuan icon shows (stat) and its tap opens the same page through the tab.
        fun stats() = unnamed.ClickStatistics.getInstance().events
        assertTrue(stats().contains("homepg_1000yuanicon_show"))
        // Past the click throttle's half second on the looper's clock, however slow the machine.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        home.findViewById<View>(R.id.fw_thousands_yuan_pass).performClick()
        assertTrue(stats().contains("homepg_1000yuanicon_click"))
        assertEquals(CashRedEnvelopeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun secondRtaPayoutIsRefusedAndTheDialogSaysSo() {
        config.setZfb_rta_switch(false)
        config.isIs_rta_target = true
        walk()
        user().alipayUserId = "2088000000000001"
        // The floating red packet offers the RTA withdraw to a target not yet paid (its Alipay bound).
        pages.top.findViewById<View>(R.id.floatingWidget).performClick()
        pages.settle(300)
        val first = popup<HomeRtaWithdrawDialog>()!!
        assertEquals("开心收下", first.findViewById<TextView>(R.id.tvDes).text.toString())
        // The reward video plays first; its reward makes the request.
        tap(first, R.id.btnConfirm)
        pages.until("the payout") { user().rtaPaid }
        pages.until("its success") { popup<NewWithdrawSuccessDialog>() != null }
        assertEquals(BigDecimal.ZERO, user().balance)

        // A second try (the flag set back by hand) is refused by the server.
        popup<NewWithdrawSuccessDialog>()!!.findViewById<View>(R.id.ivClose).performClick()
        pages.settle(300)
        config.setRta_is_tx(false)
        val second = HomeRtaWithdrawDialog.show(pages.top, false, {}, {})
        pages.settle(300)
        second.findViewById<View>(R.id.btnConfirm).performClick()
        pages.until("the refusal") { toast() == "支付宝打款失败，请重试" }
        assertTrue(second.isShown)
        assertEquals(BigDecimal.ZERO, user().balance)

        // The 百元 page's ticker leads with the user's payout, under the name the server holds.
        pages.top.findViewById<View>(R.id.animationLay).performClick()
        pages.follow()
        val ticker = pages.top.findViewById<RecyclerView>(R.id.rvBaiYuanTicker)
        pages.until("the ticker") { texts(ticker).isNotEmpty() }
        assertEquals("${pages.server.name(user())} 刚刚提现了1.00元", texts(ticker).first())
    }

    @Test
    fun signInCellsFollowTheDaysSignedAndWithdrawNeedsTheSmallestAmount() {
        config.setZfb_rta_switch(false)
        pages.home(0)
        user().alipayUserId = "2088000"
        val day = 24L * 3600 * 1000
        val now = System.currentTimeMillis()
        pages.server.clock = java.util.function.LongSupplier { now }
        val fragment = walk()
        pages.until("the sign-in dialog") { popup<KNewSignInTaskDialog>() != null }
        tap(popup<KNewSignInTaskDialog>()!!, R.id.signInBtn)
        pages.until("day 1 paid") { popup<KNewTxSuccessDialog>() != null }
        tap(popup<KNewTxSuccessDialog>()!!, R.id.close_btn)

        // The next day: day 1 taken, day 2 today (its reward video first), day 7 tagged.
        pages.server.clock = java.util.function.LongSupplier { now + day }
        GuideHomeHelper.Companion::class.java.superclass.getDeclaredField("instance").apply { isAccessible = true }
            .set(GuideHomeHelper.Companion, null)
        fragment.onSignInEvent(com.garrilix.common.event.SignInEvent(true))
        pages.until("the sign-in dialog") { popup<KNewSignInTaskDialog>() != null }
        val cells = popup<KNewSignInTaskDialog>()!!.findViewById<RecyclerView>(R.id.signInRv)
        assertEquals(listOf("第1天", "已领取"), texts(row(cells, 0)).take(2))
        assertEquals(listOf("第2天", "待提现"), texts(row(cells, 1)).take(2))
        assertEquals(listOf("第3天", "待解锁"), texts(row(cells, 2)).take(2))
        assertTrue(texts(row(cells, 6)).contains("大额"))
        tap(popup<KNewSignInTaskDialog>()!!, R.id.signInBtn)
        pages.until("day 2 paid") { popup<KNewTxSuccessDialog>() != null }
        assertEquals("+0.50", popup<KNewTxSuccessDialog>()!!.findViewById<TextView>(R.id.moneyTv).text.toString())

        // Withdrawing with nothing in the balance only says what is needed.
        tap(popup<KNewTxSuccessDialog>()!!, R.id.close_btn)
        list().findViewById<View>(R.id.money_withdraw_lay).performClick()
        pages.until("the note") { toast() == "余额满0.30元才能提现哦" }
        assertNull(popup<NewWithdrawSuccessDialog>())
    }
}
