/*
 * The 百元 cash red-packet page the rows and the home entries open (no extras). Its ticker shows
 * who got what: it asks for the rows (HomeModel.loadAdConfig) and feeds BaiYuanTKAdapter from the
 * BaiYuanTKEvent that brings them, scrolling one row every 2 s. The title bar's 规则 link opens the
 * rules dialog (CashRedRuleDialog) on the server's rules page.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.walk.R
import com.garrilix.walk.dialog.CashRedRuleDialog
import com.garrilix.walk.home.adapter.BaiYuanTKAdapter
import com.garrilix.walk.home.model.HomeModel
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DataCallback
import unnamed.UserInfoHolder

class CashRedEnvelopeActivity : AppCompatActivity() {

    /**
     * Filled only by onBaiYuanTKEvent; it stays empty until the loadAdConfig result arrives.
     */
    private val tickerAdapter = BaiYuanTKAdapter()
    /**
     * Bound to the main looper so scrollTicker touches the RecyclerView on the UI thread; its
     * callbacks are removed in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var tickerView: RecyclerView? = null
    /**
     * Index the ticker last scrolled to; each tick adds one, so the first ticks scroll to rows 1,
     * 2, 3 at 2 s, 4 s, 6 s.
     */
    private var tickerPosition = 0

    /**
     * Reposts itself after each run, so once posted it keeps firing every 2000 ms until its
     * callbacks are removed.
     */
    private val scrollTicker = object : Runnable {
        override fun run() {
            tickerPosition++
            tickerView?.smoothScrollToPosition(tickerPosition)
            handler.postDelayed(this, 2000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_red_envelope)
        findViewById<TextView>(R.id.tvPageTitle).text = "百元现金红包"
        findViewById<TextView>(R.id.tvPageBody).text = "集满100元即可提现到微信或支付宝"
        findViewById<TextView>(R.id.tvPageBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnPageAction).apply {
            text = "知道了"
            setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.tvCashRedRule).setOnClickListener {
            // The rules page address is the api_base_url string resource with the page path
            // appended; the dialog gets an empty callback.
            val url = getString(R.string.api_base_url) + "page/cash_red_rule.html"
            XPopup.Builder(this).asCustom(CashRedRuleDialog(this, url) {}).show()
        }
        // LinearLayoutManager defaults to vertical, so the ticker scrolls row by row downward.
        tickerView = findViewById<RecyclerView>(R.id.rvBaiYuanTicker).apply {
            layoutManager = LinearLayoutManager(this@CashRedEnvelopeActivity)
            adapter = tickerAdapter
        }
        // Registration comes before the request so the event posted from onSuccess already has
        // this subscriber; a plain (non-sticky) post with no subscriber is not delivered later.
        EventBus.getDefault().register(this)
        HomeModel(object : DataCallback<Any> {
            override fun onSuccess(data: Any?, type: Int) {
                // Any result that is not a BaiYuanListBean is ignored; onDataResult does nothing,
                // so the ticker then stays empty.
                val bean = data as? com.garrilix.common.bean.walk.BaiYuanListBean ?: return
                // Posting instead of calling directly lets ThreadMode.MAIN deliver the rows on the
                // main thread, whatever thread the callback ran on.
                EventBus.getDefault().post(BaiYuanTKEvent(bean))
            }

            override fun onDataResult(msg: String?, type: Int) {
            }
        }).loadAdConfig(UserInfoHolder.getInstance().uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiYuanTKEvent(event: BaiYuanTKEvent) {
        // A null roll list counts as empty.
        val rolls = event.bean.roll.orEmpty()
        tickerAdapter.setData(rolls)
        // Removing first keeps a second event from stacking another self-reposting runnable, which
        // would make the ticker scroll twice as often.
        handler.removeCallbacks(scrollTicker)
        // With no rows the ticker stays stopped.
        if (rolls.isNotEmpty()) handler.postDelayed(scrollTicker, 2000)
    }

    override fun onDestroy() {
        // Without this, the handler would keep running scrollTicker and holding the activity after
        // it is gone; unregistering stops further events reaching it.
        handler.removeCallbacks(scrollTicker)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
