/*
 * Drives the quiz tab of HomeActivity (tab 6) against the test backend. Each test shapes the
 * user's AnswerRoutes state before a.home opens the tab: bmCgStatus, lives, level, end times and
 * bound accounts. The tests use bmCgStatus 2 for a running challenge, 3 for a passed challenge
 * whose reward awaits withdrawal, and 4 once that reward is withdrawn. After tapping the
 * fragment's bound views or popup texts, the tests check views, toasts, started activities and the
 * backend state. pages.settle advances the main looper so replies, countdowns and popups land
 * first, and the server's failing set makes chosen routes fail.
 */
package com.garrilix.cdwtn

import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.garrilix.answer.R
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.cdwtn.ToolPages.Companion.icon
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.walk.home.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ClickStatistics
import unnamed.MmkvStore
import unnamed.MusicPlayer
import java.math.BigDecimal

/** The quiz tab (HomeActivity tab 6) as a new user meets it: its states, popups, countdowns and entries. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeTest {
    /**
     * One helper per test instance; pages always reads its ToolPages.
     */
    private val a = AnswerPages()
    private val pages get() = a.tools

    /**
     * New process and new backend user before each test.
     */
    @Before
    fun fresh() = a.fresh()

    /**
     * Closes the pages and frees the shared WeChat account for later tests.
     */
    @After
    fun close() = a.close()

    /**
     * nextStartedActivity removes the intent it returns from Robolectric's queue, so each call
     * reads the next start and two calls never see the same one.
     */
    private fun started() = shadowOf(pages.top).nextStartedActivity

    @Test
    fun newUserSeesTheHomeSignsUpAndTheGamePageOpens() {
        // Opens on tab 0 and reaches the quiz tab by posting HomeViewPageEvent instead of opening
        // tab 6 directly.
        val home = pages.home(0)
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE))
        pages.settle()
        val page = pages.fragment(home) as AnswerHomeFragment
        val bar = page.mDatabind.includeHomeTopBar
        // A new user has five lives, so the next-life label reads 已满 and the sign-up popup opens
        // by itself.
        assertEquals("5", bar.tvLives.text.toString())
        assertEquals("¥1000", bar.tvWithdrawalLimit.text.toString())
        assertEquals("已满", bar.tvNextLiveTime.text.toString())
        assertEquals("报名闯关，最高可得1000元", page.mDatabind.tvNoticeInfo.text.toString())
        assertEquals(View.VISIBLE, page.mDatabind.tvThousandsYuanTip.visibility)
        assertEquals(View.VISIBLE, page.mDatabind.lavTaskLookup.visibility)
        assertTrue(a.shows("限时千元闯关"))

        // Sign-up moves the state to 2, closes the popup and starts the game page; the tab's
        // button then shows continue.
        a.tap("立即报名", settle = 2500)
        assertEquals("报名成功", toast())
        assertEquals(2, a.state().bmCgStatus)
        assertFalse(a.shows("限时千元闯关"))
        assertEquals(AnswerQYActivity::class.java.name, started().component!!.className)
        assertEquals("0/1000", page.mDatabind.includePassProgressBar.tvProgress.text.toString())
        assertEquals(R.mipmap.btn_continue_pass, icon(page.mDatabind.ivStartUp))
        assertTrue("the button's word", texts(page.requireView()).contains("继续闯关"))
    }

    @Test
    fun signingUpTwiceIsRefusedWithTheServersMessage() {
        // The challenge is set running after the page loaded, so the server refuses the sign-up
        // and the popup stays open.
        a.home()
        a.running()
        a.tap("立即报名")
        assertEquals("闯关进行中，无需重复报名", toast())
        assertTrue(a.shows("限时千元闯关"))
    }

    @Test
    fun rulesOpenTheRulesPageOrSayThereIsNoLink() {
        val page = a.home()
        a.tap("活动规则")
        val intent = started()
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // fresh sets rulesLink to null, and with it the route serves its rules page from the local
        // test server.
        assertEquals("http://127.0.0.1:18080/page/answer_rules.html", intent.getStringExtra("web_url"))
        assertTrue(intent.getBooleanExtra("web_titlebar_bg_is_alpha", false))

        // An empty link only reaches the page after the reload below; the rule button then toasts
        // 暂无链接 instead of starting WebActivity.
        a.routes().rulesLink = ""
        pullToRefresh(page)
        page.mDatabind.includeHomeTopBar.stvRule.performClick()
        assertEquals("暂无链接", toast())
    }

    private fun pullToRefresh(page: AnswerHomeFragment) {
        pull(pages, page.mDatabind.refreshLayout)
        pages.settle()
    }

    @Test
    fun aFailedLoadShowsTheErrorViewAndATapLoadsAgain() {
        // With the home route failing, the error view shows and the lives label stays empty.
        pages.server.failing.add("chuangguan/userindex")
        val page = a.home()
        assertEquals(View.VISIBLE, page.mDatabind.errorView.visibility)
        assertEquals("", page.mDatabind.includeHomeTopBar.tvLives.text.toString())

        pages.server.failing.clear()
        // A tap on the error view loads again; the failing set was cleared first, so this load
        // succeeds.
        page.mDatabind.errorView.performClick()
        pages.settle()
        assertEquals(View.GONE, page.mDatabind.errorView.visibility)
        assertEquals("5", page.mDatabind.includeHomeTopBar.tvLives.text.toString())
    }

    @Test
    fun pullToRefreshLoadsTheHomeAgainAndStopsTheSpinner() {
        a.running()
        val page = a.home()
        // These changes are made after the page loaded, so the label shows 3 only if the pull
        // really reloads the home data.
        a.state().lives = 3
        a.state().nextLife = System.currentTimeMillis() + 600_000
        pullToRefresh(page)
        assertFalse(page.mDatabind.refreshLayout.isRefreshing)
        assertEquals("3", page.mDatabind.includeHomeTopBar.tvLives.text.toString())
    }

    @Test
    fun aRunningChallengeShowsItsProgressAndItsEndBringsTheResult() {
        // The challenge ends 3 s after setup, so the remaining time reads between 00:00:00 and
        // 00:00:03.
        a.running(cgNum = 10, seconds = 3)
        val page = a.home()
        val progress = page.mDatabind.includePassProgressBar
        assertEquals(View.VISIBLE, progress.root.visibility)
        assertEquals(View.GONE, page.mDatabind.tvNoticeInfo.visibility)
        assertEquals("10/1000", progress.tvProgress.text.toString())
        assertEquals("已闯:10关", progress.tvPassedCount.text.toString())
        assertTrue(progress.tvRemainingTime.text.toString().matches(Regex("剩余时间:00:00:0[0-3]")))

        // 5 s of looper time carries it past the end; the state moves to 3 and the success popup
        // and the unwithdrawn-reward group show.
        pages.settle(5000)
        assertEquals(3, a.state().bmCgStatus)
        assertTrue(a.shows("恭喜闯关成功"))
        assertEquals(View.VISIBLE, page.mDatabind.gpNoWithdraw.visibility)
        assertEquals(View.GONE, page.mDatabind.vfRollingInfo.visibility)
    }

    @Test
    fun aFailedChallengeOffersSigningUpAgain() {
        // Status 1 with result 5 and 4 levels passed makes the tab show the failed popup against
        // the 10 levels needed.
        a.state().apply { bmCgStatus = 1; bmCount = 1; result = 5; cgNum = 4 }
        a.home()
        assertTrue(a.shows("闯关失败"))
        assertTrue(a.shows("已闯4关，未达到10关"))
        a.tap("重新报名")
        assertEquals("报名成功", toast())
        assertEquals(2, a.state().bmCgStatus)
    }

    @Test
    fun afterTheRewardTheNoticeAsksForTheRoutineMoney() {
        // Status 4 with the reward withdrawn: the notice turns to the 0.3 yuan routine withdrawal,
        // and the reward groups hide.
        a.state().apply { bmCgStatus = 4; bmCount = 1; result = 2; rewardWithdrawn = true }
        val page = a.home()
        assertEquals("再赚0.3元，即可提现", page.mDatabind.tvNoticeInfo.text.toString())
        assertEquals(View.GONE, page.mDatabind.tvThousandsYuanTip.visibility)
        assertEquals(View.GONE, page.mDatabind.vfRollingInfo.visibility)
        assertEquals(View.GONE, page.mDatabind.gpNoWithdraw.visibility)
        assertEquals(R.mipmap.btn_start_up, icon(page.mDatabind.ivStartUp))
    }

    @Test
    fun withNoLivesStartOffersAFreeLifeThenOpensTheIdiomPage() {
        // No lives and the next one due in 1,800,000 ms (30 min); the label reads 30:00 or 29:5x
        // depending on how much time passed before the first draw.
        a.state().apply { bmCgStatus = 4; bmCount = 1; lives = 0; nextLife = System.currentTimeMillis() + 1_800_000 }
        val page = a.home()
        val next = page.mDatabind.includeHomeTopBar.tvNextLiveTime
        assertTrue(next.text.toString(), next.text.toString().matches(Regex("(29:5\\d|30:00)")))
        val before = next.text.toString()
        // 2.2 s of looper time must change the countdown text.
        pages.settle(2200)
        assertFalse(before == next.text.toString())

        page.mDatabind.ivStartUp.performClick()
        pages.settle()
        assertTrue(a.shows("能量已耗尽"))
        a.tap("免费领能量")
        assertEquals("免费领能量成功", toast())
        assertEquals(1, a.state().lives)
        assertFalse(a.shows("能量已耗尽"))
        assertEquals("1", page.mDatabind.includeHomeTopBar.tvLives.text.toString())

        // With one life restored, start opens the idiom page instead of the out-of-energy popup.
        page.mDatabind.ivStartUp.performClick()
        pages.settle()
        pages.follow()
        assertTrue(pages.fragment() is AnswerIdiomNewFragment)
    }

    @Test
    fun theMusicSwitchFlipsTheSettingTheIconAndThePlayer() {
        a.running()
        val page = a.home()
        val bar = page.mDatabind.includeHomeTopBar
        // Music is on by default when the setting key is absent, so the player runs.
        assertTrue(MusicPlayer.isPlaying)
        assertEquals(R.mipmap.icon_open_vioce, icon(bar.ivMusic))
        // The switch writes false to KEY_OPEN_ANSWER_MUSIC, stops the player and swaps the icon.
        bar.ivSwitchBg.performClick()
        assertFalse(MmkvStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true))
        assertFalse(MusicPlayer.isPlaying)
        assertEquals(R.mipmap.icon_close_vioce, icon(bar.ivMusic))
        (pages.top as HomeActivity).selectTab(0)
        (pages.top as HomeActivity).selectTab(6)
        // Leaving the tab and returning to tab 6 must not start the player again while the setting
        // is off.
        assertFalse(MusicPlayer.isPlaying)
    }

    @Test
    fun theWalletEntryOpensTheWalletPageAndTheTickerFlipsTwoRowsAPage() {
        // Another user of the server was just paid: the ticker's newest row, its payouts two a page.
        val other = BackendServer.User().apply { wechatNickname = "阿花" }
        // Locked as AnswerPages locks the server for every change to its users.
        synchronized(pages.server) { pages.server.users["broadcast-other"] = other; pages.server.paid(other, BigDecimal("0.3")) }
        a.running()
        val page = a.home()
        // Payouts are shown two to a page, rounded up; for example, 3 payouts give (3 + 1) / 2 = 2
        // pages.
        assertEquals((pages.server.payouts.size + 1) / 2, page.mDatabind.vfRollingInfo.childCount)
        // The newest payout, the one just added, fills the first row of the first page.
        assertEquals("阿花 成功提现0.3元", texts(page.mDatabind.vfRollingInfo.getChildAt(0))[0])
        assertTrue(page.mDatabind.vfRollingInfo.isFlipping)
        // The balance is set on the backend user, and the wallet page reads it from there.
        a.user().balance = java.math.BigDecimal("1.5")
        page.mDatabind.includeHomeTopBar.toTxIv.performClick()
        pages.follow()
        assertTrue(pages.fragment() is UserWalletFragment)
        assertTrue(a.shows("账户余额：1.5元"))
    }

    @Test
    fun dailySignInPromptsAndSignsInOnce() {
        // Running but not signed in today, so the daily sign-in popup opens.
        a.state().apply { bmCgStatus = 2; bmCount = 1; cgEnd = System.currentTimeMillis() + 3_600_000 }
        a.home()
        assertTrue(a.shows("每日签到领红包"))
        a.tap("立即签到")
        assertEquals(1, a.state().signedDays)
        assertEquals("0.1", a.user().balance.toPlainString())
        assertFalse(a.shows("每日签到领红包"))
        // Reopening the tab after signing in shows no sign-in popup again.
        a.home()
        assertFalse(a.shows("每日签到领红包"))
    }

    @Test
    fun theTaskSheetClaimsADoneTaskAndSendsTheOthersOnTheirWay() {
        a.running()
        // Three right answers complete the first task, so the take-award animation shows.
        a.state().rightAnswers = 3
        val page = a.home()
        assertEquals(View.VISIBLE, page.mDatabind.lavTaskTakeAward.visibility)
        page.mDatabind.lavTask.performClick()
        pages.settle()
        // Opening the sheet stores that the task guide was seen and hides the lookup animation.
        assertTrue(MmkvStore.getBoolean("KEY_ANSWER_TASK_GUIDE", false))
        assertTrue(ClickStatistics.getInstance().events.containsAll(listOf("cghomepage_view_show", "cgpg_ready", "cgpg_task_click")))
        assertEquals(View.GONE, page.mDatabind.lavTaskLookup.visibility)
        assertTrue(texts(a.screen()).containsAll(listOf("答对3道题", "闯过5关", "每日签到")))
        // The first claim pays 0.1 yuan and keeps the sheet open; the second claim closes it, and
        // the taken task ids are 1 and 3.
        a.tap("领取")
        assertEquals("恭喜您领了0.1元", toast())
        assertTrue(a.shows("闯关任务"))
        a.tap("领取")
        assertEquals(setOf(1, 3), a.state().tasksTaken)
        assertFalse(a.shows("闯关任务"))
        assertEquals(View.GONE, page.mDatabind.lavTaskTakeAward.visibility)

        page.mDatabind.lavTask.performClick()
        pages.settle()
        a.tap("每日任务")
        assertTrue(a.shows("去钱包看看"))
        // The daily list holds two 去完成 buttons, counted over every text on screen.
        val goButtons = texts(a.screen()).count { it == "去完成" }
        assertEquals(2, goButtons)
        // Even with the task-list route failing, switching back to 闯关任务 still shows its rows.
        pages.server.failing.add("Task/taskList")
        a.tap("闯关任务")
        assertTrue(a.shows("答对3道题"))
        pages.server.failing.clear()
    }

    @Test
    fun theRankingShowsTheServersUsersAndTheUsersPlace() {
        // Another user of the server passed 1000 levels and was paid 300 yuan; this one 999 and 200.
        val other = BackendServer.User().apply { wechatNickname = "闯关王" }
        synchronized(pages.server) { pages.server.users["rank-other"] = other; pages.server.paid(other, BigDecimal("300")) }
        // The other user has 1000 levels and 300 yuan, and this user has 999 levels and 200 yuan,
        // so this user ranks second on both boards.
        a.routes().state(other).level = 1000
        a.running().level = 999
        pages.server.paid(a.user(), BigDecimal("200"))
        val page = a.home()
        page.mDatabind.tvRanking.performClick()
        pages.settle()
        assertTrue(a.shows("1. 闯关王  1000关  300元"))
        assertTrue(a.shows("我的排名：2"))
        a.tap("提现榜")
        assertTrue(a.shows("我的排名：2"))
    }

    @Test
    fun aPassedChallengeIsWithdrawnAfterBindingAPhoneAndWechat() {
        // Status 3 with the reward withdrawable for another hour and no phone bound.
        a.state().apply { bmCgStatus = 3; bmCount = 1; result = 2; cgNum = 10; adoptEnd = System.currentTimeMillis() + 3_600_000 }
        val page = a.home()
        val home = pages.top
        assertEquals(View.VISIBLE, page.mDatabind.gpNoWithdraw.visibility)
        assertTrue(a.shows("恭喜闯关成功"))
        a.tap("立即提现")
        // 确定 with an empty phone field only toasts; nothing reaches the backend.
        a.tap("确定")
        assertEquals("请输入手机号", toast())
        ToolPages.find(a.screen(), "获取验证码").rootView.findViewById<EditText>(R.id.etPhone).setText("13800138000")
        a.tap("获取验证码")
        assertEquals("验证码已发送", toast())
        val code = ToolPages.find(a.screen(), "获取验证码").rootView.findViewById<EditText>(R.id.etCode)
        code.setText("abcdef")
        // A wrong code is refused and no phone is stored; the state's own code then binds the
        // phone.
        a.tap("确定")
        assertEquals("验证码错误，绑定失败", toast())
        assertNull(a.state().phone)
        code.setText(a.state().code)
        a.tap("确定")
        assertEquals("13800138000", a.state().phone)
        assertTrue(a.shows("微信（未认证） ✓"))

        // 申请提现 starts the WeChat authorisation; follow(0) enters it, and the settle lets it return
        // so WeChat reads 已认证.
        a.tap("申请提现", settle = 300)
        pages.follow(0)
        pages.settle(2500)
        assertTrue(a.shows("微信（已认证） ✓", home))
        a.tap("申请提现", home)
        assertEquals("提现申请已提交", toast())
        assertTrue(a.state().rewardWithdrawn)
        assertEquals(View.GONE, page.mDatabind.gpNoWithdraw.visibility)
        assertEquals("the apply carries the bound phone", "13800138000", a.state().appliedPhone)
        // A later result request (on a login) finds the reward withdrawn: the result does not open again.
        com.garrilix.common.app.appViewModel().loginStatus().value = true
        pages.settle()
        assertFalse(a.shows("恭喜闯关成功", home))
    }

    @Test
    fun withABoundPhoneTheRewardGoesToAlipayAfterItsIdentityCheck() {
        // Status 3 with 12 levels passed and a phone already bound, so the popup offers 1 yuan
        // without the phone step.
        a.state().apply { bmCgStatus = 3; bmCount = 1; result = 2; cgNum = 12; adoptEnd = System.currentTimeMillis() + 3_600_000; phone = "13900139000" }
        a.home()
        assertTrue(a.shows("已闯12关，可提现1元"))
        a.tap("立即提现")
        a.tap("支付宝（未认证）")
        // With Alipay chosen, 申请提现 first runs the Alipay identity check, which binds an Alipay
        // user id; the second tap submits and moves the state to 4.
        a.tap("申请提现", settle = 3000)
        assertTrue(a.user().alipayUserId != null)
        assertTrue(a.shows("支付宝（已认证） ✓"))
        a.tap("申请提现")
        assertEquals("提现申请已提交", toast())
        assertEquals(4, a.state().bmCgStatus)
    }

    @Test
    fun theTaskSheetsErrorViewLoadsTheListAgain() {
        a.running()
        // The list route fails before the sheet opens, so the sheet shows its retry view.
        pages.server.failing.add("Task/taskList")
        val page = a.home()
        page.mDatabind.lavTask.performClick()
        pages.settle()
        assertTrue(a.shows("加载失败，点击重试"))
        pages.server.failing.clear()
        a.tap("加载失败，点击重试")
        assertTrue(a.shows("答对3道题"))
        assertFalse(a.shows("加载失败，点击重试"))
    }

    @Test
    fun theUnwithdrawnRewardEntryHidesWhenItsTimeRunsOut() {
        // The reward stays withdrawable for only 60 s.
        a.state().apply { bmCgStatus = 3; bmCount = 1; result = 2; cgNum = 10; adoptEnd = System.currentTimeMillis() + 60_000 }
        val page = a.home()
        assertEquals(View.VISIBLE, page.mDatabind.gpNoWithdraw.visibility)
        page.mDatabind.lavUnWithdraw.performClick()
        pages.settle()
        assertTrue(a.shows("恭喜闯关成功"))
        assertEquals(View.VISIBLE, page.mDatabind.gpNoWithdraw.visibility)
        // 61 s of main-looper time passes the deadline; the entry group must hide on its own, even
        // though the success popup was opened.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertEquals(View.GONE, page.mDatabind.gpNoWithdraw.visibility)
    }
}
