/*
 * The app's main screen: a content frame over a bottom tab bar. Each tab's root page is made once,
 * the first time the tab is selected, then shown and hidden (never rebuilt). Tabs keep fixed
 * indices; each part adds its own tab at its index when it comes in. The app opens on tab 0; a page
 * selects another tab through appViewModel.tabIndex, or through a HomeViewPageEvent (DT: the answer
 * tab; CCY and HBQ: pages not in the app, shown as EmptyFragment in the content frame, off the bar).
 * It is the old home step page's HomeStepCallback, and it claims the reward of a task row's reward
 * video when the video ends (ContinueEvent of type UrlRouter.TASK_AD_TYPE).
 * Tab 7 is the video feed: HomeActivity is its DpRedRewardListener and drives the reward widget
 * (made when the tab first shows, shown and hidden with the tab, moved on per watched video).
 */
package com.garrilix.walk.home.activity

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.cdwtn.ui.fragment.ToolMainFragment
import com.garrilix.cdwtn.ui.fragment.ToolSoundTypeFragment
import com.garrilix.cdwtn.ui.fragment.ToolUserFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.event.ContinueEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.EmptyFragment
import com.garrilix.walk.home.fragment.HomeMeFragment
import com.garrilix.walk.home.fragment.HomeStepTabFragment
import com.garrilix.walk.home.fragment.NewDrawVideoFragment
import com.garrilix.walk.home.presenter.WalkHomePresenter
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.TaskRewards
import com.garrilix.walk.utils.TaskUrlUtils
import com.garrilix.walk.utils.UrlRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import unnamed.DpRedRewardListener
import unnamed.HomeStepCallback

class HomeActivity : AppCompatActivity(), HomeStepCallback, DpRedRewardListener {

    /** A tab: its label and the maker of its root page. */
    private class Tab(val label: Int, val page: () -> Fragment)

    private val tabs: Map<Int, Tab> = sortedMapOf(
        0 to Tab(R.string.tab_tools_home) { ToolMainFragment() },
        1 to Tab(R.string.tab_ringtones) { ToolSoundTypeFragment() },
        2 to Tab(R.string.tab_videos) { ToolVideoTypeFragment() },
        3 to Tab(R.string.tab_tools_me) { ToolUserFragment() },
        4 to Tab(R.string.tab_walk) { NewHomeStepFragment() },
        5 to Tab(R.string.tab_steps) { HomeStepTabFragment() },
        6 to Tab(R.string.tab_answer) { AnswerHomeFragment() },
        7 to Tab(R.string.tab_video_feed) { NewDrawVideoFragment() },
        8 to Tab(R.string.tab_me) { HomeMeFragment() },
    )

    /** Pages shown in the content frame like tabs, but with no button on the bar. */
    private val pages: Map<Int, () -> Fragment> = mapOf(
        PAGE_CCY to { EmptyFragment() },
        PAGE_HBQ to { EmptyFragment() },
    )

    private val tabViews = HashMap<Int, TextView>()

    var currentTab = -1
        private set

    /** The state the reward widget is made from, and whether it was made. */
    private var savedState: Bundle? = null
    private var dpWidgetMade = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        setContentView(R.layout.activity_home)
        val bar = findViewById<LinearLayout>(R.id.llHomeTabs)
        for ((index, tab) in tabs) {
            val view = TextView(this)
            view.setText(tab.label)
            view.gravity = Gravity.CENTER
            view.setPadding(0, 24, 0, 24)
            view.setOnClickListener { selectTab(index) }
            bar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            tabViews[index] = view
        }
        if (savedInstanceState != null) {
            val restore = supportFragmentManager.beginTransaction()
            for (index in tabs.keys + pages.keys) {
                supportFragmentManager.findFragmentByTag(tagOf(index))?.let {
                    restore.hide(it)
                    it.userVisibleHint = false
                }
            }
            restore.commitNow()
        }
        selectTab(0)
        appViewModel.tabIndex.observe(this) { index -> if (index != null) selectTab(index) }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (dpWidgetMade) WalkHomePresenter.getInstance(this).release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Shows the tab's page, making it the first time; the other tabs' pages are hidden. */
    fun selectTab(index: Int) {
        val page = tabs[index]?.page ?: pages[index] ?: return
        if (index == currentTab) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.findFragmentByTag(tagOf(currentTab))?.let {
            transaction.hide(it)
            it.userVisibleHint = false
        }
        val made = fm.findFragmentByTag(tagOf(index))
        if (made == null) {
            transaction.add(R.id.flHomeContent, page(), tagOf(index))
        } else {
            transaction.show(made)
            made.userVisibleHint = true
        }
        transaction.commitNow()
        if (currentTab == TAB_VIDEO) WalkHomePresenter.getInstance(this).onPageHide()
        currentTab = index
        if (index == TAB_VIDEO) showVideoTab()
        for ((i, view) in tabViews) {
            view.setTextColor(if (i == index) Color.parseColor("#FF4343") else Color.parseColor("#666666"))
        }
    }

    private fun tagOf(index: Int) = "tab$index"

    /** The video tab shows: its feed is visible to the user and the reward widget comes up. */
    private fun showVideoTab() {
        supportFragmentManager.findFragmentByTag(tagOf(TAB_VIDEO))?.userVisibleHint = true
        val presenter = WalkHomePresenter.getInstance(this)
        if (!dpWidgetMade) {
            presenter.restoreState(savedState)
            dpWidgetMade = true
        }
        presenter.onPageShow(this)
    }

    /** A video of the feed was watched: the reward widget moves on. */
    override fun onDpVideoWatched() {
        if (dpWidgetMade) WalkHomePresenter.getInstance(this).refreshGoldView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        when (event.page) {
            HomeViewPageEvent.HOME_DT_PAGE -> selectTab(TAB_ANSWER)
            HomeViewPageEvent.HOME_CCY_PAGE -> selectTab(PAGE_CCY)
            HomeViewPageEvent.HOME_HBQ_PAGE -> selectTab(PAGE_HBQ)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        if (event.type == UrlRouter.TASK_AD_TYPE) {
            TaskRewards.claim(this, "rewardVideo", null)
        }
    }

    private fun stepTab(): HomeStepTabFragment? = supportFragmentManager.findFragmentByTag(tagOf(TAB_STEPS)) as? HomeStepTabFragment

    /** The floating red packet gives its gold. */
    override fun onFloatClick() {
        TaskRewards.claim(this, "pfhb", null)
    }

    override fun showGold(gold: String) {
        Toast.makeText(this, "金币 $gold", Toast.LENGTH_SHORT).show()
    }

    override fun onStepRefresh() {
        stepTab()?.reload()
    }

    /** A header bubble: its task's gold once its time is up, else the time left. */
    override fun onTaskClick(item: MainHeaderTaskBean) {
        if (item.times > 1) {
            Toast.makeText(this, "还需${item.times}秒", Toast.LENGTH_SHORT).show()
            return
        }
        TaskRewards.claim(this, TaskUrlUtils.getTaskType(item.url), null)
    }

    override fun onShowStepDialog() {
        AlertDialog.Builder(this).setTitle("今日步数").setMessage("坚持走路，步数越多奖励越多").setPositiveButton("知道了", null).show()
    }

    override fun showGoldReward(gold: String, signIn: Boolean) {
        AlertDialog.Builder(this).setTitle(if (signIn) "签到奖励" else "运动奖励")
            .setMessage("恭喜获得 $gold 金币").setPositiveButton("好的", null).show()
    }

    /** The step red packet: its gold, shown in the reward dialog. */
    override fun onRewardDialog() {
        TaskRewards.claim(this, "yundong", object : TaskRewards.Callback {
            override fun onClaimed(gold: String) {
                showGoldReward(gold, false)
            }
        })
    }

    companion object {
        const val TAB_STEPS = 5
        const val TAB_ANSWER = 6
        const val TAB_VIDEO = 7
        const val TAB_ME = 8
        /** The idiom and group red-packet pages (HomeViewPageEvent), off the bar. */
        const val PAGE_CCY = 101
        const val PAGE_HBQ = 103

        /** 0 when the home step views may refresh the sign-in rows. */
        @JvmField
        var refreshState = 0
    }
}
