/*
 * Shows the selected playlists in a three-column grid filled from the view model's musicSelected
 * result. initData requests the data, and the observer replaces the adapter's list with gd on
 * every emission. Tapping a cell opens its detail screen with that entry's target id and name.
 * Tapping the play button opens the same screen with an extra true argument, which the existing
 * comment describes as playing directly.
 */
package com.garrilix.cdwtn.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.cdwtn.ui.adapter.ToolMusicSelectedAdapter
import com.garrilix.cdwtn.viewmodel.ToolMusicSelectedViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindRecyclerView
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolMusicSelectedFragmentBinding

/**
 * 精选歌单
 */
class ToolMusicSelectedFragment : BaseDbFragment<ToolMusicSelectedViewModel, ToolMusicSelectedFragmentBinding>() {

    private val selectedAdapter by lazy { ToolMusicSelectedAdapter() }

    private fun setupRecyclerView() {
        bindRecyclerView(mDatabind.rvMusicSelected, GridLayoutManager(context, 3), selectedAdapter, false)

        // The position indexes the adapter's current data, so the detail screen gets the tapped
        // entry's id and name.
        selectedAdapter.setOnItemClickListener{ _, _, position ->
            startFragment(ToolMusicSelectedDetailFragment.newInstance(selectedAdapter.data[position].targetid, selectedAdapter.data[position].name))
        }
        selectedAdapter.setOnItemChildClickListener{ _, view, position ->
            // 点击播放按钮时直接进入详情并播放
            if (view.id == R.id.ivPlay) {
                startFragment(ToolMusicSelectedDetailFragment.newInstance(selectedAdapter.data[position].targetid, selectedAdapter.data[position].name, true))

            }
        }
    }
    override fun createObserver() {
        super.createObserver()
        mViewModel.musicSelected.observe(viewLifecycleOwner) {
            // setList swaps in the whole list, so each emission replaces what was shown.
            selectedAdapter.setList(it.gd)
        }
    }
    /**
     * It has no members, and an instance is only assigned to the layout's click variable.
     */
    inner class SelectedClickHandler
    override fun initData() {
        mViewModel.requestMusicSelected()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = SelectedClickHandler()
        mDatabind.titleBar.titleBar.setTitle("精选歌单")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // The back arrow finishes the hosting activity.
                activity?.finish()
            }
        })
        setupRecyclerView()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
