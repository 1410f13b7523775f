/*
 * Shows a favorites screen with two swipeable pages, sounds then videos, tied to a tab indicator.
 * initData fills the titles and fragments lists in the same order, so the title at index i labels
 * the page at index i. initView binds the view model and click holder to the layout and sets a
 * title-bar listener whose callback finishes the host activity.
 */
package com.garrilix.cdwtn.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.cdwtn.viewmodel.ToolMyFavoriteViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager2
import com.garrilix.mvvm.ext.initFragmentPager
import com.garrilix.qwcd.databinding.ToolFragmentMyFavoriteBinding

class ToolMyFavoriteFragment : BaseDbFragment<ToolMyFavoriteViewModel, ToolFragmentMyFavoriteBinding>() {

    inner class ProxyClick {

    }

    private var fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()

    override fun initData() {
        titles.add("铃声")
        titles.add("视频")
        fragments.add(ToolFavoriteSoundFragment())
        fragments.add(ToolFavoriteVideoFragment())

        // The pager gets its pages before the indicator is bound to it, so the indicator has the
        // pages and titles it needs.
        mDatabind.vpNews.initFragmentPager(this, fragments)
        mDatabind.magicIndicator.bindViewPager2(
            mDatabind.vpNews,
            titles,
            true,
            3
        )
        // A limit of 2 keeps both favorite pages alive off screen, so switching tabs does not
        // rebuild them.
        mDatabind.vpNews.offscreenPageLimit = 2
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()
        mDatabind.titleBar.titleBar.setTitle("我的收藏")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }
}
