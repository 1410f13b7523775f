/*
 * The charging-voice settings page: a tab per charger event (connect, disconnect, full), each a
 * ToolBatteryVoiceSettingDetailFragment of that type (1, 2, 3). Title-bar back ends the page.
 */
package com.garrilix.cdwtn.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.cdwtn.viewmodel.ToolBatteryVoiceSettingViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager2
import com.garrilix.mvvm.ext.initFragmentPager
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentBatteryVoiceSettingBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/**
 * Each tab's detail fragment is built once here and handed to the pager, while the indicator above
 * shows the titles and follows the pager.
 */
class ToolBatteryVoiceSettingFragment : BaseDbFragment<ToolBatteryVoiceSettingViewModel, ToolFragmentBatteryVoiceSettingBinding>() {

    /**
     * Filled only in initView, where the page at index i is labelled by the title at index i.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.titleBar.setTitle(getString(R.string.battery_voice_title))
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // Titles are matched to pages by position, so the first string labels the type-1 page, and
        // so on.
        titles.addAll(resources.getStringArray(R.array.battery_voice_tabs))
        for (type in 1..3) fragments.add(ToolBatteryVoiceSettingDetailFragment.newInstance(type))
        mDatabind.vpNews.initFragmentPager(this, fragments)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.vpNews, titles, true, 3)
        // With three pages, a limit of 2 keeps every page created whichever tab is shown, so
        // switching tabs never rebuilds a detail fragment.
        mDatabind.vpNews.offscreenPageLimit = 2
    }
}
