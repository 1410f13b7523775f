/*
 * Shows the cached videos in a two-column staggered grid. initView builds the title bar and grid
 * first, then initData reads the cache on a background thread and hands the result to the lazily
 * created adapter on the main thread. If the cache is empty, an empty view appears instead;
 * tapping it closes the host activity and sets the app-wide tab index to 2. Tapping a video opens
 * the video list screen at that position with a copy of the adapter's items, and pauses any
 * background music.
 */
package com.garrilix.cdwtn.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.cdwtn.viewmodel.ToolChargeVideoViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.databinding.ToolFargmentChargeVideoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheRepository
import unnamed.EmptyViewHelper

class ToolChargeVideoFragment : BaseDbFragment<ToolChargeVideoViewModel, ToolFargmentChargeVideoBinding>() {
    private var channelId = "315873"
    private var categoryId = 0
    private val videoTypeListAdapter by lazy { ToolVideoTypeListAdapter() }

    override fun initData() {
        // The cache read runs on the IO dispatcher and only the adapter and view changes switch
        // back to Main, because views may only be touched on the main thread. Being launched in
        // lifecycleScope, the work is cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            var list= CacheRepository.getAllCachedVideos()
            withContext(Dispatchers.Main) {
                if (list.isNotEmpty()) {
                    videoTypeListAdapter.setList(list)
                }else{
                    // 无数据时显示空视图，点击后关闭页面
                    EmptyViewHelper.showEmptyView(
                        activity,
                        mDatabind.flFragment,
                        {
                            activity?.finish()
                            // finish() only schedules the close, so this tab index write still
                            // runs right after it.
                            appViewModel.tabIndex.value = 2
                        })
                }
            }
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickHandler = ClickProxy()
        mDatabind.titleBarLayout.titleBar.setTitle("充电视频")
        mDatabind.titleBarLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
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
            // The adapter data is copied with toList, so the opened screen keeps the items and
            // position it was given even if this adapter's list changes later.
            BaseReplaceFragmentActivity.start(wallpaperGuidePositionFragment, this@ToolChargeVideoFragment.mActivity)
            // The player is paused only after the new screen has been started, and only when music
            // is playing; taps with nothing playing leave the player alone.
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
