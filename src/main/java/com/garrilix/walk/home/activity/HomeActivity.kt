/*
 * The app's main screen: a content frame over a bottom tab bar. Each tab's root page is made once,
 * the first time the tab is selected, then shown and hidden (never rebuilt). Tabs keep fixed
 * indices; each part adds its own tab at its index when it comes in. The app opens on tab 0; a page
 * selects another tab through appViewModel.tabIndex.
 */
package com.garrilix.walk.home.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.cdwtn.ui.fragment.ToolMainFragment
import com.garrilix.cdwtn.ui.fragment.ToolSoundTypeFragment
import com.garrilix.cdwtn.ui.fragment.ToolUserFragment
import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.walk.R

class HomeActivity : AppCompatActivity() {

    /** A tab: its label and the maker of its root page. */
    private class Tab(val label: Int, val page: () -> Fragment)

    private val tabs: Map<Int, Tab> = sortedMapOf(
        0 to Tab(R.string.tab_tools_home) { ToolMainFragment() },
        1 to Tab(R.string.tab_ringtones) { ToolSoundTypeFragment() },
        2 to Tab(R.string.tab_videos) { ToolVideoTypeFragment() },
        3 to Tab(R.string.tab_tools_me) { ToolUserFragment() },
    )

    private val tabViews = HashMap<Int, TextView>()

    var currentTab = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        selectTab(0)
        appViewModel.tabIndex.observe(this) { index -> if (index != null) selectTab(index) }
    }

    /** Shows the tab's page, making it the first time; the other tabs' pages are hidden. */
    fun selectTab(index: Int) {
        val tab = tabs[index] ?: return
        if (index == currentTab) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.findFragmentByTag(tagOf(currentTab))?.let {
            transaction.hide(it)
            it.userVisibleHint = false
        }
        val page = fm.findFragmentByTag(tagOf(index))
        if (page == null) {
            transaction.add(R.id.flHomeContent, tab.page(), tagOf(index))
        } else {
            transaction.show(page)
            page.userVisibleHint = true
        }
        transaction.commitNow()
        currentTab = index
        for ((i, view) in tabViews) {
            view.setTextColor(if (i == index) Color.parseColor("#FF4343") else Color.parseColor("#666666"))
        }
    }

    private fun tagOf(index: Int) = "tab$index"

    companion object {
        /** 0 when the home step views may refresh the sign-in rows. */
        @JvmField
        var refreshState = 0
    }
}
