/*
 * Drives the cash-red envelope page and the RTA target check under Robolectric, against the server
 * object held by pages. Each test starts from the fresh process state set up in the @Before hook,
 * and @After closes every page opened. A page therefore has to be added to pages.pages, as open()
 * does, for closeAll to reach it. The ticker test adds its payout to the server before the page
 * opens, so the page's first load already includes it. The rules test starts the dialog's
 * countdown by hand through onPageFinished, and the RTA test reuses one listener for a passing
 * check and then a failing one.
 */
package com.garrilix.cdwtn

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.cdwtn.ToolPages.Companion.texts
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.walk.R
import com.garrilix.walk.dialog.CashRedRuleDialog
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppConfigHolder
import unnamed.RtaListener
import unnamed.RtaTargetChecker
import java.math.BigDecimal

/**
 * The 百元 cash-red page (walk-home jobs 13, 41, 46): its ticker from the server and its rules dialog;
 * and the RTA target check the walk home runs on its first rows (job 18/19's request).
 */
@RunWith(RobolectricTestRunner::class)
class WalkCashRedTest {

    private val pages = ToolPages()

    @Before
    fun fresh() = pages.freshProcess()

    @After
    fun close() = pages.closeAll()

    /**
     * Builds the activity through its full lifecycle and registers it with pages, so it becomes
     * top and is closed after the test, then settles pending work before returning it.
     */
    private fun open(): CashRedEnvelopeActivity {
        pages.pages.add(Robolectric.buildActivity(CashRedEnvelopeActivity::class.java).setup())
        pages.settle()
        return pages.top as CashRedEnvelopeActivity
    }

    @Test
    fun tickerShowsTheServersPayoutsEndlessly() {
        // Another user of the server was just paid 100 yuan.
        val other = BackendServer.User().apply { wechatNickname = "小明" }
        // Done under the server's lock because the server may answer page requests on another
        // thread while the user and payout are being added.
        synchronized(pages.server) { pages.server.users["ticker-other"] = other; pages.server.paid(other, BigDecimal("100")) }
        val page = open()
        val ticker = page.findViewById<RecyclerView>(R.id.rvBaiYuanTicker)
        // An item count of Integer.MAX_VALUE lets the ticker scroll without end, and the bind at a
        // position past the payout list below shows that positions wrap back onto the real
        // payouts.
        assertEquals(Integer.MAX_VALUE, ticker.adapter!!.itemCount)
        pages.until("ticker rows") { ticker.childCount > 0 && texts(ticker).isNotEmpty() }
        assertEquals("小明 刚刚提现了100元", texts(ticker).first())
        // The row after the last payout wraps round to the first.
        val holder = ticker.adapter!!.createViewHolder(ticker, 0)
        // Binds position payouts.size, one past the last payout: with the single payout here, that
        // position wraps to index 0 and shows the same text as the first row.
        @Suppress("UNCHECKED_CAST")
        (ticker.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, pages.server.payouts.size)
        assertEquals("小明 刚刚提现了100元", holder.itemView.findViewById<TextView>(R.id.huo_dong_tv).text.toString())
    }

    @Test
    fun rulesDialogUnlocksItsButtonThreeSecondsAfterThePageLoads() {
        val page = open()
        page.findViewById<TextView>(R.id.tvCashRedRule).performClick()
        pages.settle(300)
        val content = page.findViewById<android.view.ViewGroup>(android.R.id.content)
        val dialog = content.getChildAt(content.childCount - 1) as CashRedRuleDialog
        val ok = dialog.findViewById<TextView>(R.id.okBtn)
        // The button starts with a three-second count in its label and ignores taps until the web
        // page reports it has loaded, so the dialog stays shown after the click.
        assertEquals("我已经知晓(3)", ok.text.toString())
        ok.performClick()
        assertTrue("inert before the page loads", dialog.isShown)

        // Robolectric's WebView reports no page load: the page-finished report the web view gives.
        dialog.onPageFinished(null, "http://127.0.0.1:18080/page/cash_red_rule.html")
        // The first page-finished report starts the countdown, and 1100 ms lets one tick pass,
        // taking the label from 3 to 2.
        pages.settle(1100)
        assertEquals("我已经知晓(2)", ok.text.toString())
        // A second report does not restart the count, because 2200 ms later the label has reached
        // the plain unlocked text instead of falling back to 3.
        dialog.onPageFinished(null, "again")
        pages.settle(2200)
        assertEquals("我已经知晓", ok.text.toString())
        ok.performClick()
        pages.settle(200)
        assertFalse(dialog.isShown)
    }

    @Test
    fun rtaCheckSetsTheTargetFlagAndAFailedCheckReportsTheError() {
        pages.home(0)
        val results = mutableListOf<String>()
        val listener = object : RtaListener {
            override fun onRtaResult(bean: RtaIsTargetBean?) { results.add("target ${bean?.is_rta_target}") }
            override fun onLoadError(errMsg: String) { results.add("error") }
        }
        // Cleared first, so a true flag afterwards can only come from the check's answer.
        AppConfigHolder.config.isIs_rta_target = false
        RtaTargetChecker(listener).requestCheck()
        pages.until("the check's answer") { results.isNotEmpty() }
        assertEquals(listOf("target true"), results)
        assertTrue(AppConfigHolder.config.isIs_rta_target)

        // With the route made to fail, the outcome goes to onLoadError, and the flag set by the
        // first check is kept.
        pages.server.failing.add("Index/rtaTarget")
        RtaTargetChecker(listener).requestCheck()
        pages.until("the failure") { results.size == 2 }
        assertEquals("error", results[1])
        assertTrue("left as it was", AppConfigHolder.config.isIs_rta_target)
    }
}
