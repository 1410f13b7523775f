/*
 * Shows video categories as tabs. initView binds the ViewPager2 to the fragments list and the
 * MagicIndicator to the titles list while both are still empty, and initData then asks the view
 * model for the categories. When they arrive, the observer adds to those same lists and tells the
 * navigator and the pager adapter to update. Every category with a non-empty targetid becomes
 * a ToolVideoTypeListFragment page.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.garrilix.cdwtn.viewmodel.VideoTypeViewModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindFragments
import com.garrilix.mvvm.ext.bindViewPager
import com.garrilix.qwcd.databinding.ToolFragmentVideoTypeBinding
import unnamed.ScreenUtil
import unnamed.StatusBarHelper

class ToolVideoTypeFragment : BaseDbFragment<VideoTypeViewModel, ToolFragmentVideoTypeBinding>() {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    /**
     * Updated by the indicator's callback with the selected tab index.
     */
    private var currentPage = 0

    /**
     * Tapping search opens ToolSearchSoundFragment, unless ClickUtils refuses the tap for this
     * class name and 500.
     */
    inner class SearchClick {
        fun openSearch() {
            if (!ClickUtils.isClickAllowed(this::class.java.name, 500)) {
                return
            }
            startFragment(ToolSearchSoundFragment())
        }
    }

    // 观察者
    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {

        // Categories with an empty targetid are skipped for both lists, so titles and fragments
        // stay the same length and share indices. Nothing is added when the list is empty.
        getMViewModel().videoType.observe(viewLifecycleOwner) {
            val data = it.data.data.cols
            if (data.size > 0) {
                data.indices.forEach { i ->
                    if (!TextUtils.isEmpty(data[i].targetid)) {
                        titles.add(data[i].name)
                        fragments.add(ToolVideoTypeListFragment.newInstance(data[i].targetid))
                    }
                }
                getMDatabind().magicIndicator.navigator.notifyDataSetChanged()
                getMDatabind().vpNews.adapter?.notifyDataSetChanged()
                // Keeps up to 2 category pages alive on each side of the current one.
                getMDatabind().vpNews.offscreenPageLimit = 2
            }
        }
        
    }

    override fun initData() {
        getMViewModel().requestVideoType("0","12")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        getMDatabind().viewModel = getMViewModel()
        getMDatabind().proxyClick = SearchClick()

        activity?.let {
            // Sizes flTranslucent to the status bar height, but only while an activity is
            // attached.
            StatusBarHelper.setViewHeight(
                getMDatabind().flTranslucent,
                ScreenUtil.getStatusBarHeight(it)
            )
        }

        // 初始化ViewPager2
        val viewPager = getMDatabind().vpNews
        // The same lists are filled later by the observer, which then notifies the adapter.
        viewPager.bindFragments(this, fragments)

        // 初始化MagicIndicator
        val magicIndicator = getMDatabind().magicIndicator
        magicIndicator.bindViewPager(
            viewPager,
            titles,
            false,
            5
        ) { index ->
            currentPage = index
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the type screen setup each time the fragment resumes.
        ScreenUtil.setupTypeScreen(activity)
    }
}
