/*
 * Lists the user's favourite videos in a two-column staggered grid fed by the view model's
 * favoriteVideoList LiveData. initView builds the grid and adapter, createObserver subscribes to
 * the list, and initData asks the view model to load the favourites. The loaded list reaches the
 * adapter through that observer. Tapping an item opens the video list screen at that position with
 * a copy of the shown items, and pauses background music if it is playing.
 */
package com.garrilix.cdwtn.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.cdwtn.viewmodel.ToolFavoriteVideoViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFargmentFavoriteVideoBinding

class ToolFavoriteVideoFragment : BaseDbFragment<ToolFavoriteVideoViewModel, ToolFargmentFavoriteVideoBinding>() {
    private var channelId = "315873"
    private var categoryId = 0
    private val videoTypeListAdapter by lazy { ToolVideoTypeListAdapter() }

    override fun createObserver() {
        // The list is observed with viewLifecycleOwner, so updates stop when the view is destroyed
        // and a recreated view does not stack duplicate observers.
        super.createObserver()
        //刷新数据
        mViewModel.favoriteVideoList.observe(viewLifecycleOwner, Observer { list ->
            if (list.isNotEmpty()) {
                // The empty view is switched off before a non-empty list is set, so it cannot
                // appear alongside the items.
                videoTypeListAdapter.isUseEmpty = false
                videoTypeListAdapter.setList(list)
            }else{
                // An empty list turns the empty view on, clears the items with null and sets the
                // favourites empty layout, so the grid shows that layout instead of stale entries.
                videoTypeListAdapter.isUseEmpty = true
                videoTypeListAdapter.setList(null)
                videoTypeListAdapter.setEmptyView(R.layout.tool_empty_favorite)
            }
        })
    }
    override fun initData() {
        // 加载收藏的视频数据
        mViewModel.loadFavoriteVideos()
    }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickHandler = ClickProxy()

        initVideoList()
    }
    private fun initVideoList() {
        //设置数据
        mDatabind.rvVideo.init(
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            videoTypeListAdapter, false
        )

        //点击事件
        videoTypeListAdapter.setOnItemClickListener { _, _, position ->
            val wallpaperGuidePositionFragment = ToolVideoListFragment.newInstance(
                channelId,
                categoryId,
                position, videoTypeListAdapter.data.toList()
            )
            BaseReplaceFragmentActivity.start(wallpaperGuidePositionFragment, this@ToolFavoriteVideoFragment.mActivity)
            val instance  = GlobalMusicPlayer
            // 如果正在播放，则暂停
            if (instance .isPlaying) {
                instance .pausePlayback()
            }
        }
    }
    inner class ClickProxy {

    }
}
