/*
 * One video category's grid, a page of the video tab's pager: pull down loads the category's next
 * videos (the view model starts over when there are none), pull up appends the next page. A tap
 * opens the video pager on that video with the grid's videos (it goes on loading from the page
 * after the last one shown here), and pauses the music if it plays.
 */
package com.garrilix.cdwtn.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.cdwtn.viewmodel.VideoTypeListViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.databinding.ToolFragmentVideoTypeListBinding

class ToolVideoTypeListFragment : BaseDbFragment<VideoTypeListViewModel, ToolFragmentVideoTypeListBinding>() {

    private val videoAdapter by lazy { ToolVideoTypeListAdapter() }
    private var type = ""
    private var nextPage = 0

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        type = arguments?.getString("TYPE").orEmpty()
        mDatabind.rvVideo.init(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), videoAdapter)
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.getVideoTypeList(true, type, PAGE_SIZE) }
        mDatabind.refreshLayout.setOnLoadMoreListener { mViewModel.getVideoTypeList(false, type, PAGE_SIZE) }
        // SmartRefreshLayout returns to idle only with a header and footer: the pager's own.
        mDatabind.refreshLayout.setRefreshHeader(ToolVideoListFragment.buildHeader(mActivity, mDatabind.refreshLayout))
        mDatabind.refreshLayout.setRefreshFooter(ToolVideoListFragment.buildFooter(mActivity, mDatabind.refreshLayout))
        videoAdapter.setOnItemClickListener { _, _, position ->
            BaseReplaceFragmentActivity.start(
                ToolVideoListFragment.newInstance(type, nextPage, position, videoAdapter.data.toList()), mActivity
            )
            if (GlobalMusicPlayer.isPlaying) GlobalMusicPlayer.pausePlayback()
        }
    }

    override fun createObserver() {
        mViewModel.videoList.observe(viewLifecycleOwner) { state ->
            if (state.isSuccess) nextPage = state.currentPage + 1
            loadListData(state, videoAdapter, mDatabind.refreshLayout)
        }
    }

    override fun initData() {
        mViewModel.getVideoTypeList(true, type, PAGE_SIZE)
    }

    companion object {
        private const val PAGE_SIZE = "20"

        fun newInstance(targetid: String): Fragment = ToolVideoTypeListFragment().apply {
            arguments = Bundle().apply { putString("TYPE", targetid) }
        }
    }
}
