/*
 * Shows four music rank lists that are all filled from one view-model response and lets the user
 * open any of them as a detail screen. initView binds the layout, title bar and four adapters.
 * initData asks the view model for the ranks, and the observer in createObserver copies up to four
 * entries of listD into the adapters by position, saving each entry's target id. Click handlers
 * read those saved ids when tapped, so a tap before the data arrives, or on a slot the response
 * did not fill, does nothing.
 */
package com.garrilix.cdwtn.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.cdwtn.ui.adapter.ToolMusicRankAdapter
import com.garrilix.cdwtn.viewmodel.ToolMusicRankViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindRecyclerView
import com.garrilix.qwcd.databinding.ToolFragmentMusicRankBinding

/**
 * 排行榜
 */
class ToolMusicRankFragment : BaseDbFragment<ToolMusicRankViewModel, ToolFragmentMusicRankBinding>() {

    /**
     * 最热榜
     */
    private val firstAdapter by lazy { ToolMusicRankAdapter() }

    /**
     * 飙升榜
     */
    private val secondAdapter by lazy { ToolMusicRankAdapter() }

    /**
     * 最新榜
     */
    private val thirdAdapter by lazy { ToolMusicRankAdapter() }

    /**
     * 人气榜
     */
    private val fourthAdapter by lazy { ToolMusicRankAdapter() }

    /**
     * 最热榜
     */
    private var firstTargetId = ""

    /**
     * 飙升榜
     */
    private var secondTargetId = ""

    /**
     * 最新榜
     */
    private var thirdTargetId = ""

    /**
     * 人气榜
     */
    private var fourthTargetId = ""

    /**
     * 设置 RecyclerView 的适配器
     */
    private fun setupRecyclerViews() {
        // Each list has its own adapter. The click listener ignores the position, so tapping a
        // child view in any row opens that list's whole rank rather than the tapped song.
        bindRecyclerView(mDatabind.musicList1, LinearLayoutManager(context), firstAdapter, false)
        firstAdapter.setOnItemChildClickListener{ _, _, _ -> RankClickHandler().openHotRank() }
        bindRecyclerView(mDatabind.musicList2, LinearLayoutManager(context), secondAdapter, false)
        secondAdapter.setOnItemChildClickListener{ _, _, _ -> RankClickHandler().openRisingRank() }
        bindRecyclerView(mDatabind.musicList3, LinearLayoutManager(context), thirdAdapter, false)
        thirdAdapter.setOnItemChildClickListener{ _, _, _ -> RankClickHandler().openNewestRank() }
        bindRecyclerView(mDatabind.musicList4, LinearLayoutManager(context), fourthAdapter, false)
        fourthAdapter.setOnItemChildClickListener{ _, _, _ -> RankClickHandler().openPopularRank() }
    }

    /**
     * 创建观察者
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.musicRank.observe(viewLifecycleOwner) {
            // Slots are filled by index. If listD holds 2 entries, only the first two lists are
            // filled, and the third and fourth keep their empty ids, so their taps do nothing.
            if (it.listD.isNotEmpty()) {
                firstAdapter.setList(it.listD[0].data)
                firstTargetId = it.listD[0].targetid
            }
            if (it.listD.size >= 2) {
                secondAdapter.setList(it.listD[1].data)
                secondTargetId = it.listD[1].targetid
            }
            if (it.listD.size >= 3) {
                thirdAdapter.setList(it.listD[2].data)
                thirdTargetId = it.listD[2].targetid
            }
            if (it.listD.size >= 4) {
                fourthAdapter.setList(it.listD[3].data)
                fourthTargetId = it.listD[3].targetid
            }
        }
    }
    /**
     * Inner so it reads the fragment's current target ids at click time. An instance is also
     * handed to the layout as its click variable.
     */
    inner class RankClickHandler {
        /**
         * 打开最热榜
         */
        fun openHotRank() {
            // Stays empty until the observer stores an id, which blocks opening a detail screen
            // with no target.
            if (TextUtils.isEmpty(firstTargetId)) return
            startFragment(ToolMusicRankDetailFragment.newInstance(firstTargetId, "最热榜"))
        }

        /**
         * 打开飙升榜
         */
        fun openRisingRank() {
            if (TextUtils.isEmpty(secondTargetId)) return
            startFragment(ToolMusicRankDetailFragment.newInstance(secondTargetId, "飙升榜"))
        }

        /**
         * 打开最新榜
         */
        fun openNewestRank() {
            if (TextUtils.isEmpty(thirdTargetId)) return
            startFragment(ToolMusicRankDetailFragment.newInstance(thirdTargetId, "最新榜"))
        }

        /**
         * 打开人气榜
         */
        fun openPopularRank() {
            if (TextUtils.isEmpty(fourthTargetId)) return
            startFragment(ToolMusicRankDetailFragment.newInstance(fourthTargetId, "人气榜"))
        }
    }
    override fun initData() {
        // The result arrives later through musicRank, which createObserver observes.
        mViewModel.requestMusicRank()
    }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = RankClickHandler()
        mDatabind.titleBar.titleBar.setTitle("排行榜")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // The back arrow closes the whole hosting activity, not just this fragment.
                activity?.finish()
            }
        })
        setupRecyclerViews()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
