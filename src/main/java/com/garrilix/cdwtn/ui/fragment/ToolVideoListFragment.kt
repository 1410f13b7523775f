/*
 * Shows videos as vertically swiped full pages, each a ToolVideoDetailFragment made by
 * VideoListFragmentAdapter, inside a refresh layout whose refresh and load-more gestures fetch
 * more items. A fragment built by newInstance runs in loadMode 1 and starts from the list and
 * position it was given; otherwise loadMode stays 0 and initData asks the view model for a first
 * batch. Results come back through createObserver, which replaces or appends adapter data and ends
 * the matching refresh state. The adapter is created in initView, and initData and the observer
 * reach it only through safe calls. One pageConfig is shared by every detail page and by the
 * page-change callback.
 */
package com.garrilix.cdwtn.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.media.player.video.VideoController
import com.garrilix.cdwtn.ui.adapter.VideoListFragmentAdapter
import com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel
import com.garrilix.common.R
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.databinding.ToolFragmentVideoListBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshContainer
import com.scwang.smart.refresh.layout.api.RefreshFooter as RefreshFooterView
import com.scwang.smart.refresh.layout.api.RefreshHeader as RefreshHeaderView
import unnamed.ScreenUtil

class ToolVideoListFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoListBinding>() {

    /**
     * Page to open in loadMode 1; it is used only when it falls within 0 until itemCount.
     */
    private var initialPosition: Int = 0
    private var adapter: VideoListFragmentAdapter<VideoTypeListBean.Result.Data.Data_2>? = null

    /**
     * Passed to the view model's setPage only in loadMode 1.
     */
    private var videoTypeId: Int = 0

    // 0: 请求网络数据; 1: 使用传入的列表
    private var loadMode = 0
    /**
     * Copied into pageConfig and sent with every getVideoTypeList call.
     */
    private var videoType: String = "315873"
    private var videoList: MutableList<VideoTypeListBean.Result.Data.Data_2> = mutableListOf()
    /**
     * Its listMode, acceptEvents and videoType are filled in initView before any detail page is
     * built.
     */
    private var pageConfig = VideoController()

    private val handler = Handler(Looper.getMainLooper())

    private val proxyClick by lazy {

        ProxyClick()
    }

    companion object {
        /**
         * The values go straight into the new instance's fields. dataList's elements are copied
         * into videoList by addAll, so later changes to the caller's list are not seen here.
         */
        fun newInstance(
            videoType: String, videoTypeId: Int,
            position: Int, dataList: List<VideoTypeListBean.Result.Data.Data_2>
        ): Fragment {
            return ToolVideoListFragment().apply {
                loadMode = 1
                this.videoType = videoType
                videoList.addAll(dataList)
                initialPosition = position
                this.videoTypeId = videoTypeId
            }
        }

        /**
         * Both builders give the container the same transparent and F8F8F8 theme colours before
         * creating their view.
         */
        fun buildHeader(context: Context, it: RefreshContainer): RefreshHeaderView {
            it.setPrimaryColorsId(R.color.transparent, R.color.color_F8F8F8)
            return ClassicsHeader(context)
        }

        fun buildFooter(context: Context, it: RefreshContainer): RefreshFooterView {
            it.setPrimaryColorsId(R.color.transparent, R.color.color_F8F8F8)
            return ClassicsFooter(context).apply {

                setDrawableSize(20f)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Returns early when the fragment is destroyed or the state is null. A successful refresh
        // replaces the list and calls finishRefresh, and a successful load-more appends and calls finishLoadMore. A null
        // listData counts as empty. A failure leaves the adapter alone but still calls the same
        // finishing method for its mode.
        getMViewModel().videoList.observe(this@ToolVideoListFragment) { uiState ->
            if (isFragmentDestroyed() || uiState == null) return@observe
            if (uiState.isSuccess) {
                if (uiState.isRefresh) {
                    adapter?.setData(uiState.listData ?: emptyList())
                    getMDatabind().refreshLayout.finishRefresh()
                } else {
                    adapter?.addData(uiState.listData ?: emptyList())
                    getMDatabind().refreshLayout.finishLoadMore()
                }
            } else {
                if (uiState.isRefresh) {
                    getMDatabind().refreshLayout.finishRefresh()
                } else {
                    getMDatabind().refreshLayout.finishLoadMore()
                }
            }
        }
    }

    private fun initRefreshLayout() {
        getMDatabind().refreshLayout.apply {
            // Refresh asks for 10 items, while load-more uses the default of 20.
            setOnRefreshListener { refreshVideos() }
            setOnLoadMoreListener { loadMoreVideos() }
            setRefreshHeader(buildHeader(context, this))
            setRefreshFooter(buildFooter(context, this))
        }
    }

    private fun refreshVideos() {
        requestVideos(isRefresh = true, count = "10")
    }

    private fun loadMoreVideos() {
        requestVideos(isRefresh = false)
    }

    private fun initVideoListViewPager() {
        // Each page is built from its position and item, and every page receives the same
        // pageConfig.
        adapter = VideoListFragmentAdapter<VideoTypeListBean.Result.Data.Data_2>(this) { position, data ->
            ToolVideoDetailFragment.newInstance(position, data, pageConfig)
        }
        val viewPager = getMDatabind().videoViewPager
        viewPager.apply {
            adapter = this@ToolVideoListFragment.adapter
            // 垂直滑动
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // 页面切换监听回调
            registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                private var lastPosition = -1
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // lastPosition starts at -1, so the first selection, page 0 included, always
                    // runs, and a repeated selection of the same page is ignored.
                    if (lastPosition == position) return
                    lastPosition = position

                    // 判断是否真的需要请求
                    val itemCount = this@ToolVideoListFragment.adapter?.itemCount ?: -1
                    // For example, with preloadCount 3 and 10 items, reaching item 7 leaves 3
                    // remaining, which is at most 3, so the next batch is requested. With 3 or
                    // fewer items, no request is made here.
                    if (itemCount > pageConfig.preloadCount) {
                        val remaining = itemCount - (currentItem)
                        if (remaining <= pageConfig.preloadCount || currentItem == itemCount - 1) {
                            requestVideos(false)
                        }
                    }

                    // isFirstPage can be true only in listMode. With no adapter, itemCount is -1
                    // and isLastPage stays false.
                    val isLastPage = (position == itemCount - 1)
                    val isFirstPage = (position == 0 && pageConfig.listMode)

                    getMDatabind().refreshLayout.setEnableLoadMore(isLastPage)
                    getMDatabind().refreshLayout.setEnableRefresh(isFirstPage)
                }
            })
            // 预加载数量
            offscreenPageLimit = 7
        }
    }

    /**
     * 获取视频列表
     */
    private fun requestVideos(isRefresh: Boolean, count: String = "20") {
        // The 8000 ms delay and the false flag close the pending refresh or load-more after that
        // time, even if the observer never closes it.
        if (isRefresh) {
            getMDatabind().refreshLayout.finishRefresh(8000, false, null)
        } else {
            getMDatabind().refreshLayout.finishLoadMore(8000, false, false)
        }
        // The observer later chooses between replace and append by reading uiState.isRefresh.
        getMViewModel().getVideoTypeList(videoType, count, isRefresh)
    }

    override fun initData() {
        super.initData()
        // Mode 0 loads its first 10 items as a load-more, so the observer appends them. Mode 1
        // shows the given list and jumps to initialPosition without animation. With 5 items, a
        // position of 5 is skipped.
        when(loadMode){
            0 -> {
                requestVideos(false, count = "10")
            }
            1 -> {
                getMViewModel().page = videoTypeId
                adapter?.setData(videoList)
                val itemCount = adapter?.itemCount ?: 0
                if (initialPosition in 0 ..< itemCount)
                    getMDatabind().videoViewPager.setCurrentItem(initialPosition, false)
            }
        }

        // 将空值统一为 false
        appViewModel.globalFlag.value = appViewModel.globalFlag.value == true

        // An empty list gets the same setEnableRefresh(true) call that the page callback makes for the first page
        // in listMode.
        if ((adapter?.itemCount ?: 0) <= 0) {
            getMDatabind().refreshLayout.setEnableRefresh(true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ScreenUtil.setupVideoScreen(getMActivity())
        getMActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        getMDatabind().viewModel = getMViewModel()
        getMDatabind().proxyClick = proxyClick
        pageConfig.apply {
            // listMode is true only when items come from the network. SDK 33 and higher accepts
            // only event 1.
            listMode = (loadMode == 0)
            acceptEvents = if (Build.VERSION.SDK_INT >= 33) {
                arrayOf(1)
            } else { // 设置接受的事件
                arrayOf(1, 2, 3, -1, -2)
            }
            videoType = this@ToolVideoListFragment.videoType
        }

        initRefreshLayout()

        initVideoListViewPager()

        // Set to true when the list was passed in, and false when it is fetched.
        getMViewModel().collected.value = !pageConfig.listMode
    }

    /**
     * Clears this handler's queue and every globalFlag observer owned by this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除所有通过这个handler发送的消息及runnable，防止内存泄漏
        handler.removeCallbacksAndMessages(null)
        // 移除状态观察者
        appViewModel.globalFlag.removeObservers(this)
    }

    /**
     * The keep-screen-on flag added in onResume is removed here, so it holds only while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        getMActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        ScreenUtil.refreshVideoScreen(getMActivity())
        getMActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    inner class ProxyClick {

        fun onBackClick() {
            // ClickUtils gates taps by this class's name and the value 500. When it refuses, the
            // activity is not finished.
            if (!ClickUtils.isClickAllowed(this::class.java.name, 500)) {
                return
            }
            getMActivity().finish()
        }

    }
}
