/*
 * Shows video search results in a two-column staggered grid and opens the tapped video in a full
 * list screen. Search words come from the shared app view model and, on resume, from the key-value
 * store, and each one goes to the view model. The view model's videoList and searchFailed LiveData
 * then either refill the adapter or swap in an empty layout. Tapping an item passes the adapter's
 * data and the tapped position to the next screen and pauses global music.
 */
package com.garrilix.cdwtn.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.cdwtn.viewmodel.ToolSearchVideoResultViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFargmentSearchVideoResultBinding
import unnamed.MmkvStore

class ToolSearchVideoResultFragment : BaseDbFragment<ToolSearchVideoResultViewModel, ToolFargmentSearchVideoResultBinding>() {
    private val videoTypeListAdapter by lazy { ToolVideoTypeListAdapter() }

    /**
     * typeId and categoryId are passed unchanged to the video list screen, and nothing here
     * reassigns them.
     */
    private var typeId: String = "315873"
    private var categoryId = 0
    /**
     * Only onSearchWordChanged updates this, so a search started from onResume leaves it
     * unchanged.
     */
    private var lastSearchWord = ""

    private fun onVideoItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The adapter data is copied with toList, so the next screen holds a snapshot that later
        // setList calls here do not alter.
        BaseReplaceFragmentActivity.start(
            ToolVideoListFragment.newInstance(
                videoType = typeId,
                videoTypeId = categoryId,
                position = position,
                dataList = videoTypeListAdapter.data.toList()
            ),
            mActivity
        )

        // 停止播放音乐
        with(GlobalMusicPlayer) {
            // Pauses only when something is playing, after the new screen has been started.
            if (isPlaying()) {
                pausePlayback()
            }
        }
    }

    private fun onSearchWordChanged(it: String) {
        mViewModel.searchVideos(it)
        // onResume compares against this value, so it reflects the last word delivered by the
        // shared observer.
        lastSearchWord = it
    }

    inner class ClickProxy {
    }

    private fun initRecyclerView() {
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mDatabind.rvVideoSearch.bindRecyclerView(
            layoutManager = staggeredGridLayoutManager,
            adapter = videoTypeListAdapter,
            rvPadding = false
        )

        videoTypeListAdapter.setOnItemClickListener { adapter, view, position ->
            onVideoItemClick(adapter,view,position)
        }
    }

    private fun onEmptyResultChanged(it: Boolean?) {
        // Clears old rows so results from an earlier search are not left under the empty layout.
        // The Boolean is not read, so any emission shows the empty state.
        videoTypeListAdapter.setList(null)
        videoTypeListAdapter.isUseEmpty = true
        videoTypeListAdapter.setEmptyView(R.layout.tool_empty_search_sound)
    }

    override fun createObserver() {
        super.createObserver()
        appViewModel.searchWord.observeInFragment(this, Observer {
             onSearchWordChanged(it)
        })

        mViewModel.videoList.observe(viewLifecycleOwner, Observer {
            // Turns the empty view off before filling, so an empty layout from an earlier failure
            // does not stay on screen.
            videoTypeListAdapter.isUseEmpty = false
            videoTypeListAdapter.setList(it)
        })

        mViewModel.searchFailed.observe(viewLifecycleOwner, Observer {
            onEmptyResultChanged(it)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()

        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()

        val currentSearchWord = MmkvStore.getString("SEARCH_WORD")
        // For example, if the observer last delivered "cat" and the store now holds "dog",
        // resuming searches for "dog". lastSearchWord stays "cat", so every later resume repeats
        // that search until a new word arrives through the observer.
        if (lastSearchWord != currentSearchWord) {
            mViewModel.searchVideos(currentSearchWord)
        }
    }
}
