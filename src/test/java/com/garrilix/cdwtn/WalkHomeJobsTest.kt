/*
 * Drives the walk tab's remaining behaviour through the home screen on tab 4. Each request's
 * effect is checked in the server's WalkHomeRoutes and AnswerRoutes state, which is kept per user.
 * fresh() clears the GuideHomeHelper singleton, the showing flag, guide 6's seen flag and
 * zfb_rta_switch. It then registers one Recorder that collects the tab's EventBus events into
 * events. walk() opens the tab and waits until there is more than one row, then returns the
 * fragment whose homePresenter most tests call directly. popup finds the newest shown view of a
 * given type in the content frame, which is how these tests locate dialogs added to the window.
 */
package com.garrilix.cdwtn

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.AnswerRoutes
import backend.WalkHomeRoutes
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.cdwtn.ToolPages.Companion.row
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.cdwtn.ToolPages.Companion.toast
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.event.OneKeyLoginEvent
import com.garrilix.common.event.TaskClickEvent
import com.garrilix.common.event.YiDunResultEvent
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.DateUtils
import com.garrilix.walk.R
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.DispatchActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.fragment.RandomTxDialogHandler
import com.garrilix.walk.home.fragment.RtaDialogHandler
import com.garrilix.walk.widget.SmallTrackSwitch
import com.google.gson.Gson
import com.lxj.xpopup.impl.ConfirmPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfigHolder
import unnamed.ClickStatistics
import unnamed.MmkvStore

/**
 * The walk tab's other jobs, each as the tab's own code reaches it: a blocked account, pull to
 * refresh, the gold refresh and subsidy, the step report, free energy for a used-up task, the step interstitial,
 * the random withdraw chance, the sign-in reminder switch; and the presenter's public requests that
 * nothing in the app calls (walk-home §2 B jobs 24, 25, 28-30, 32), each by a call on the presenter
 * the tab made.
 */
@RunWith(RobolectricTestRunner::class)
class WalkHomeJobsTest {

    private val pages = ToolPages()
    /**
     * A getter rather than a stored value, so each access reads the holder's current config.
     */
    private val config: AppConfigBean get() = AppConfigHolder.config
    private val events = mutableListOf<Any>()

    inner class Recorder {
        @Subscribe fun on(e: TabConfigEvent) { events.add(e) }
        @Subscribe fun on(e: HomeGuideEvent) { events.add(e) }
        @Subscribe fun on(e: YiDunResultEvent) { events.add(e) }
        @Subscribe fun on(e: OneKeyLoginEvent) { events.add(e) }
        @Subscribe fun on(e: BaiYuanTKEvent) { events.add(e) }
    }

    private val recorder = Recorder()

    @Before
    fun fresh() {
        pages.freshProcess()
        GuideHomeHelper.Companion::class.java.superclass.getDeclaredField("instance").apply { isAccessible = true }
            .set(GuideHomeHelper.Companion, null)
        GuideMainUtils.setGuideShowing(false)
        MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_6", false)
        config.setZfb_rta_switch(false)
        EventBus.getDefault().register(recorder)
    }

    @After
    fun close() {
        EventBus.getDefault().unregister(recorder)
        pages.closeAll()
    }

    /**
     * Looks up the server's user under the header the app sends with its requests; the !! throws
     * if no such user exists yet.
     */
    private fun user() = pages.server.users[NetworkRequest.header()]!!

    /**
     * single fails unless exactly one WalkHomeRoutes is installed, and the state it returns
     * belongs to the current user.
     */
    private fun state() = (pages.server.routes.single { it is WalkHomeRoutes } as WalkHomeRoutes).state(user())

    private fun list(): RecyclerView = pages.top.findViewById(R.id.recycler_view)

    private fun walk(): NewHomeStepFragment {
        val home = pages.home(4)
        // More than one item means rows beyond the header have arrived.
        pages.until("the rows") { list().adapter!!.itemCount > 1 }
        return pages.fragment(home) as NewHomeStepFragment
    }

    /**
     * reified lets filterIsInstance take T at the call site; only shown views count, and the last
     * one added wins.
     */
    private inline fun <reified T : View> popup(): T? {
        val content = pages.top.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().lastOrNull { it.isShown }
    }

    @Test
    fun blockedAccountIsToldAndTheAppCloses() {
        // Opened once first, so that user() finds the app's user on the server before it is
        // flagged as blocked.
        pages.home(0)
        (pages.server.routes.single { it is WalkHomeRoutes } as WalkHomeRoutes).state(user()).blocked = true
        val home = pages.home(4)
        // The blocked answer shows a refusal toast, finishes the activity and leaves the empty
        // view visible.
        pages.until("the refusal") { toast() == "账号异常，请联系客服" }
        pages.until("the app closing") { home.isFinishing }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun pullToRefreshAsksForTabsAndRowsAndGoldRefreshesTheHeader() {
        walk()
        // The tab's second load, 1.5 s after its first, is answered before the gold changes, so its rows can't land last.
        pages.settle(2500)
        val layout = pages.top.findViewById<SwipeRefreshLayout>(R.id.pull_refresh_layout)
        user().gold = 777
        // The gold was changed on the server just before the pull, so the header can only read 777
        // once the refreshed rows arrive.
        pull(pages, layout)
        assertTrue(events.any { it is TabConfigEvent })
        pages.until("fresh rows") { texts(row(list(), 0)).first() == "777金币" }
        assertFalse(layout.isRefreshing)

        // Gold kept by another page shows on the header at once.
        MmkvStore.putString("KEY_USER_GOLD", "1234")
        // The event carries no value, and the header shows the amount just stored under
        // KEY_USER_GOLD.
        EventBus.getDefault().post(GoldUpdateEvent())
        pages.settle(200)
        assertEquals("1234金币", texts(row(list(), 0)).first())
    }

    @Test
    fun goldSubsidyOncePerDay() {
        val fragment = walk()
        // Waits past the tab's second load, which comes 1.5 s after its first, before asking for
        // the sign config.
        pages.settle(1700)
        fragment.homePresenter!!.loadSignConfig()
        // The first call grants a 50-gold subsidy, stores the new total under KEY_USER_GOLD and
        // sets sign_tips; a second call on the same day grants nothing, so the server's gold is
        // unchanged.
        pages.until("the subsidy") { toast() == "恭喜获得50金币补贴！" }
        val gold = user().gold
        assertEquals(gold.toString(), MmkvStore.getString("KEY_USER_GOLD"))
        assertTrue(fragment.homePresenter!!.getStepView().userInfo!!.data.sign_tips)
        fragment.homePresenter!!.loadSignConfig()
        pages.settle(500)
        assertEquals(gold, user().gold)
    }

    @Test
    fun captchaCheckTellsWhetherItsValidatePassed() {
        val presenter = walk().homePresenter!!
        // A validate value that does not name the captcha id is refused, while "validate:c1" for
        // id c1 passes and is recorded as passed on the server.
        presenter.verifyCaptcha("validate:other", "c1")
        pages.until("the refusal") { events.any { it is YiDunResultEvent } }
        presenter.verifyCaptcha("validate:c1", "c1")
        // loadUserInfo posts the third YiDunResultEvent, and it reports true because c1 has
        // already passed.
        presenter.loadUserInfo()
        pages.until("the passes") { events.filterIsInstance<YiDunResultEvent>().size == 3 }
        assertEquals(listOf(false, true, true), events.filterIsInstance<YiDunResultEvent>().map { it.isResult })
        assertTrue((pages.server.routes.single { it is AnswerRoutes } as AnswerRoutes).state(user()).captchasPassed.contains("c1"))
    }

    @Test
    fun oneKeyLoginReportIsKeptPerTaskAndAMissingIndexIsRefused() {
        val presenter = walk().homePresenter!!
        // Two reports for index 3 and one with an empty index; the answers may arrive in any
        // order, so they are sorted by message before being compared.
        presenter.reportTask("3", "2")
        presenter.reportTask("3", "1")
        presenter.reportTask("", "1")
        pages.until("three answers") { events.filterIsInstance<OneKeyLoginEvent>().size == 3 }
        assertEquals(listOf(true to "", true to "", false to "index is required"), events.filterIsInstance<OneKeyLoginEvent>().map { it.result to it.msg }.sortedBy { it.second })
        // The server keeps a single entry for the two index-3 reports, and the refused report
        // stores nothing.
        assertEquals(listOf(3), state().oneKeyReports.values.toList())
    }

    @Test
    fun tickerDataComesAsAnEvent() {
        walk().homePresenter!!.loadAdConfig()
        pages.until("the ticker") { events.any { it is BaiYuanTKEvent } }
    }

    @Test
    fun goldRewardsReachTheTabAndTheServerKeepsWhatItWasSent() {
        val presenter = walk().homePresenter!!
        pages.settle(1700)
        val gold = user().gold
        // Each call is paired with the toast it should produce, and ShadowToast.reset clears the
        // last toast so each wait sees only its own. The expected total is 20 + 20 + 15 + 5 + 0 =
        // 60 gold.
        for ((call, said) in listOf<Pair<() -> Unit, String>>({ presenter.startAdTimer() } to "获得20金币", { presenter.loadTaskReward("sign") } to "获得20金币",
                { presenter.reportEcpm("1500") } to "获得15金币", { presenter.reportDid("d1") } to "获得5金币", { presenter.loadTaskStatus("sign") } to "获得0金币")) {
            ShadowToast.reset()
            call()
            pages.until(said) { toast() == said }
        }
        assertEquals(gold + 60, user().gold)
        assertEquals(listOf(1500.0), state().ecpms)
        // Reporting the same did again pays nothing, so the gold stays at gold + 60.
        presenter.reportDid("d1")
        pages.settle(500)
        assertEquals("a did pays once", gold + 60, user().gold)
    }

    @Test
    fun payIsKeptUnpaidAndNothingFollows() {
        val presenter = walk().homePresenter!!
        pages.settle(1700)
        ShadowToast.reset()
        // The order is stored as unpaid in the form "2 1 9.9", and no toast follows it.
        presenter.submitPay("2", "p1", "1", "9.9")
        pages.until("the order") { state().unpaidOrders == listOf("2 1 9.9") }
        pages.settle(300)
        assertNull(toast())
    }

    @Test
    fun usedUpTaskOffersFreeEnergyThenOpensTheTask() {
        val fragment = walk()
        // times equals maxTimes, so the task is used up and opening it offers free energy first.
        val task = Gson().fromJson("{\"url\":\"walk://task?type=drink\",\"title\":\"喝水打卡\",\"times\":8,\"maxTimes\":8}",
            HomeTask.DataBean.ListBean::class.java)
        fragment.openTaskReward(task)
        pages.settle(300)
        val offer = popup<ConfirmPopupView>()!!
        assertTrue(texts(offer).contains("能量不足"))
        // Confirming grants the energy, opens the task through DispatchActivity and closes the
        // offer.
        ToolPages.find(offer, "确定").performClick()
        pages.until("the energy") { toast() == "免费领能量成功！" }
        val started = shadowOf(pages.top).nextStartedActivity
        assertEquals(DispatchActivity::class.java.name, started.component!!.className)
        assertNull(popup<ConfirmPopupView>())
    }

    @Test
    fun aUsedUpTaskTappedAgainAfterTheOfferWasDeclinedOffersItAgain() {
        walk()
        val task = Gson().fromJson("{\"url\":\"walk://task?type=drink\",\"title\":\"喝水打卡\",\"times\":8,\"maxTimes\":8}",
            HomeTask.DataBean.ListBean::class.java)
        // The tap arrives as a TaskClickEvent, as a tap in the list would; declining and tapping
        // again shows the offer once more and starts no activity.
        EventBus.getDefault().post(TaskClickEvent(task, false, false))
        pages.settle(300)
        ToolPages.find(popup<ConfirmPopupView>()!!, "取消").performClick()
        pages.settle(300)
        EventBus.getDefault().post(TaskClickEvent(task, false, false))
        pages.settle(300)
        assertTrue(texts(popup<ConfirmPopupView>()!!).contains("能量不足"))
        assertNull(shadowOf(pages.top).nextStartedActivity)
    }

    @Test
    fun afterTheWithdrawDialogTheStepInterstitialRunsThenTheRowsReload() {
        val fragment = walk()
        user().gold = 4321
        // Invoked with false to run the step interstitial. It records today under
        // KEY_STEP_CHAPING, sets KEY_STEP_CHAPING_FIRST to false and reloads the rows with the new
        // gold.
        RtaDialogHandler(fragment).invoke(false)
        pages.until("the rows after the ad") { texts(row(list(), 0)).first() == "4321金币" }
        assertEquals(DateUtils.getToday(), MmkvStore.getString("KEY_STEP_CHAPING"))
        assertFalse(MmkvStore.getBoolean("KEY_STEP_CHAPING_FIRST", true))
    }

    @Test
    fun stepsAreReportedWhenTheTabShowsThenTheRowsVideoLoadsAndAFailureIsTold() {
        walk()
        // One step report arrives as the tab first shows.
        pages.until("the report") { state().stepReports.size == 1 }
        pages.until("the rows' reward video loaded ahead") { AdPresenter.getInstance(pages.top).isReady }
        pages.server.failing.add("Index/stepCount")
        try {
            // Pausing and resuming shows the tab again, which reports its steps again; with that
            // route failing, the app toasts its busy message. The finally block clears failing so
            // the failure does not outlast this test's body.
            pages.pages.last().pause().resume()
            pages.until("the failure") { toast() == "服务器繁忙，请稍后再试" }
        } finally {
            pages.server.failing.clear()
        }
    }

    @Test
    fun randomWithdrawChanceAfterTheSignInOnALaterStartShowsTheForcedWithdrawGuideOnce() {
        // The launch guide was done on an earlier start.
        MmkvStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
        val fragment = walk()
        val helper = GuideHomeHelper.getInstance(pages.top)
        // The count is read before the sign-in dialog closes; closing it shows the random withdraw
        // dialog and adds one to the count.
        val before = MmkvStore.getInt("SHOW_RANDOM_TX_DIALOG_COUNT")
        pages.until("the sign-in dialog") { popup<KNewSignInTaskDialog>() != null }
        popup<KNewSignInTaskDialog>()!!.findViewById<View>(R.id.closeIv).performClick()
        pages.settle(300)
        assertEquals(before + 1, MmkvStore.getInt("SHOW_RANDOM_TX_DIALOG_COUNT"))
        // Confirming records one random chance on the server, closes the dialog and starts the
        // guide at position 4.
        popup<RandomTxDialog>()!!.findViewById<View>(R.id.randomTxConfirm).performClick()
        pages.until("the chance") { (pages.server.routes.single { it is WalkHomeRoutes } as WalkHomeRoutes).state(user()).randomChances == 1 }
        pages.until("the withdraw guide") { events.filterIsInstance<HomeGuideEvent>().any { it.position == 4 && it.status == HomeGuideEvent.Status.START } }
        assertNull(popup<RandomTxDialog>())

        // The same helper refuses to show the dialog a second time.
        helper.showRandomTxDialog(RandomTxDialogHandler(fragment))
        pages.settle(300)
        assertNull("once per helper", popup<RandomTxDialog>())
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun onALaterStartAfterTheForcedWithdrawGuideTheRandomWithdrawShowsGuide4() {
        MmkvStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
        // Guide 6 is marked as seen and guide 4 is not, so confirming the random withdraw leads to
        // guide 4 instead.
        MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_6", true)
        MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_4", false)
        walk()
        pages.until("the sign-in dialog") { popup<KNewSignInTaskDialog>() != null }
        popup<KNewSignInTaskDialog>()!!.findViewById<View>(R.id.closeIv).performClick()
        pages.settle(300)
        popup<RandomTxDialog>()!!.findViewById<View>(R.id.randomTxConfirm).performClick()
        pages.until("guide 4") { events.filterIsInstance<HomeGuideEvent>().any { it.position == GuideMainUtils.guideTypeIndex(GuideMainUtils.GuideType.MONEY_WITHDRAW_GUIDE) && it.status == HomeGuideEvent.Status.START } }
        assertTrue(texts(pages.top.findViewById(android.R.id.content)).contains("金币可以提现啦，点这里"))
        pages.settle(300)
        val decor = pages.top.window.decorView
        val tip = ToolPages.textArea(decor.findViewById(R.id.guide_tip_4))
        // The tip's text area must fit within the decor view's bounds at this screen density.
        assertTrue("guide 4's tip on screen: $tip", android.graphics.Rect(0, 0, decor.width, decor.height).contains(tip))
    }

    @Test
    fun signInReminderSwitchKeepsTheChoice() {
        walk()
        pages.until("the sign-in dialog") { popup<KNewSignInTaskDialog>() != null }
        val switch = popup<KNewSignInTaskDialog>()!!.findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)
        assertFalse(switch.isChecked)
        // Each click flips the switch and stores the choice under KEY_SIGN_REMINDER; switching it
        // on also records the homepg_signbegin_click statistic.
        switch.performClick()
        pages.settle(100)
        assertTrue(switch.isChecked)
        assertTrue(MmkvStore.getBoolean("KEY_SIGN_REMINDER"))
        assertTrue(ClickStatistics.getInstance().events.contains("homepg_signbegin_click"))
        switch.performClick()
        pages.settle(100)
        assertFalse(switch.isChecked)
        assertFalse(MmkvStore.getBoolean("KEY_SIGN_REMINDER"))
    }

    @Test
    fun limitedActivitySignsUpOnceShowsItsRulesAndClosingStartsTheGuides() {
        walk()
        MmkvStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", false)
        MmkvStore.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", false)
        MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_3", false)
        // Fresh user data, so the sign-up status checked below can only have been set by this
        // sign-up.
        config.userData = AppConfigBean.UserDataBean()
        assertTrue(GuideHomeHelper.shouldShowGuide())
        GuideHomeHelper.getInstance(pages.top).showLimitedActivityDialog(null)
        pages.settle(300)
        val dialog = popup<LimitedActivityDialog>()!!
        // With no rules link configured, a tap shows a toast instead of opening a page.
        dialog.findViewById<View>(R.id.tvRule).performClick()
        assertEquals("暂无链接", toast())
        config.setCtivity_rules_link("http://127.0.0.1:18080/page/rules.html")
        dialog.findViewById<View>(R.id.tvRule).performClick()
        val web = shadowOf(pages.top).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1:18080/page/rules.html", web.getStringExtra("web_url"))
        assertTrue(web.getBooleanExtra("web_titlebar_bg_is_alpha", false))

        // Signing up turns the launch guide off at once; the server's answer then sets bmCgStatus
        // to 2, and the main guides are suppressed.
        dialog.findViewById<View>(R.id.btnSignUp).performClick()
        assertFalse(GuideHomeHelper.shouldShowGuide())
        pages.until("the sign-up") { config.userData.bmCgStatus == 2 }
        assertTrue(GuideMainUtils.isGuideSuppressed())

        // Shown again and closed: the guides start (the red-packet tile first).
        GuideHomeHelper.Companion::class.java.superclass.getDeclaredField("instance").apply { isAccessible = true }
            .set(GuideHomeHelper.Companion, null)
        // The singleton was cleared just above, so this is a new helper; closing its dialog starts
        // the guides at position 1, the red-packet tile.
        GuideHomeHelper.getInstance(pages.top).showLimitedActivityDialog(null)
        pages.settle(300)
        popup<LimitedActivityDialog>()!!.findViewById<View>(R.id.ivLimitedClose).performClick()
        pages.until("the red-packet guide") { events.filterIsInstance<HomeGuideEvent>().any { it.position == 1 } }
        assertNull(popup<LimitedActivityDialog>())
    }
}
