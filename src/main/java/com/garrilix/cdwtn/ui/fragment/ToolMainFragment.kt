/*
 * Builds a tool home screen: a banner, two three-column grids that open list or detail pages, and
 * a short sound list whose rows play, select, favorite, download or configure a track. The view
 * model's mainMusic feed fills the banner and grids, while soundTypes fills the list; it is
 * requested again on every resume and shows at most five entries. Playback goes through the shared
 * GlobalMusicPlayer. The fragment registers its own PlaybackHost, so next and previous move its
 * playingPosition index, and it observes the player's playing state to keep the row flags in step.
 * selectedPosition and playingPosition index into soundAdapter.data, with -1 meaning no row.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainCenterAdapter
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.adapter.ToolMainTopAdapter
import com.garrilix.cdwtn.ui.dialog.MusicChargeSettingDialog
import com.garrilix.cdwtn.viewmodel.ToolMainViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentMainBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheRepository
import unnamed.DownloadCallback
import unnamed.FileDownloader
import unnamed.ImageLoader
import unnamed.MediaLinkItem
import unnamed.ScreenUtil
import unnamed.StatusBarHelper
import unnamed.ToastHelper2

class ToolMainFragment : BaseDbFragment<ToolMainViewModel, ToolFragmentMainBinding>() {

    /**
     * Filled only by the mainMusic observer and read by position in the banner click and image
     * callbacks, so it must be filled before initBanner runs.
     */
    private val bannerItems = ArrayList<MediaLinkItem>()
    private val topAdapter by lazy { ToolMainTopAdapter() }
    private val centerAdapter by lazy { ToolMainCenterAdapter() }
    private val soundAdapter by lazy { ToolMainMusicListAdapter() }

    private val musicPlayer = GlobalMusicPlayer

    /**
     * Index into soundAdapter.data, or -1 for none; playingPosition is the row handed to the
     * player, and the host callbacks step it by one.
     */
    private var selectedPosition: Int = -1
    private var playingPosition: Int = -1

    /**
     * Created lazily once, so the row click and the playing-state observer can compare this same
     * instance by reference to tell whether the shared player is still driven by this list.
     */
    private val playerCallback: GlobalMusicPlayer.PlaybackHost by lazy {
        object : GlobalMusicPlayer.PlaybackHost {
            override fun getNextTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // getOrNull yields null past the end, so on the last row nothing changes and null
                // goes back to the player; with five rows and playingPosition 4, index 5 gives
                // null.
                val next = soundAdapter.data
                    .getOrNull(playingPosition + 1)
                next?.let {
                    // The old row loses its play flag before the index moves: from 2, row 2 is
                    // cleared, playingPosition becomes 3 and row 3 is selected; the view check
                    // only skips the redraw, and the index still advances after the view is gone.
                    selectedPosition = playingPosition
                    soundAdapter.data[selectedPosition].setPlay(false)
                    playingPosition += 1
                    if (!isViewDestroyed()) {
                        selectSoundItem(playingPosition)
                    }
                }
                return next

            }

            override fun getPreviousTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Mirror of getNextTrack: at row 0 the index -1 gives null, so nothing changes and
                // the player gets null.
                val preview = soundAdapter.data
                    .getOrNull(playingPosition - 1)

                preview?.let {
                    selectedPosition = playingPosition
                    soundAdapter.data[selectedPosition].setPlay(false)
                    playingPosition -= 1
                    if (!isViewDestroyed()) {
                        selectSoundItem(playingPosition)
                    }
                }
                return preview
            }


        }
    }

    /**
     * Bound to the layout as clickProxy in initView, and also created on the spot for the ring
     * setting page.
     */
    inner class ToolMainNavigator {
        fun openSelectedMusicList() {
            // 进入精选列表页面
            startFragment(ToolMusicSelectedFragment())
        }

        fun openRingSettingPage(url: String) {
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }

        fun openSearch() {
            startFragment(ToolSearchSoundFragment())

        }

        fun openHotSoundList() {
            // Opens the detail page with a fixed id and title.
            val fragment = ToolMusicSelectedDetailFragment.newInstance(
                "113903", "热门铃声"
            )
            startFragment(fragment)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerViews() {
        // Top grid clicks dispatch on the item's text, so a label other than the three handled
        // strings does nothing.
        mDatabind.topMusicList.init(GridLayoutManager(context, 3), topAdapter, false)
        topAdapter.setOnItemClickListener { _, _, i ->
            val name = topAdapter.data[i].text
            when (name) {
                "排行榜" -> {
                    startFragment(ToolMusicRankFragment())
                }

                "歌单" -> {
                    startFragment(ToolMusicSelectedFragment())
                }

                "充电提示音" -> {
                    val f = ToolMusicSelectedDetailFragment.newInstance(
                        "242243", "充电提示音"
                    )
                    startFragment(f)
                }
            }
        }

        mDatabind.centerMusicList.init(GridLayoutManager(context, 3), centerAdapter, false)
        centerAdapter.setOnItemClickListener { _, _, i ->
            val itemData = centerAdapter.data[i]
            val f = ToolMusicSelectedDetailFragment.newInstance(itemData.targetid, itemData.name)
            startFragment(f)
        }

        // The play child view opens the same detail page as a plain click, but with the third
        // argument true.
        centerAdapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.ivPlay -> {
                    val itemData = centerAdapter.data[i]
                    val f = ToolMusicSelectedDetailFragment.newInstance(
                        itemData.targetid, itemData.name, true
                    )
                    startFragment(f)
                }
            }
        }

        mDatabind.bottomMusicList.init(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        // Row child clicks use position both to read the item and to write its flags back, so they
        // rely on the list not changing between bind and tap.
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val item = soundAdapter.data[position]

            when (view.id) {
                R.id.itemLay -> {
                    //设置列表数据
                    GlobalMusicPlayer.run {
                        // Re-registers the host only when another screen has taken over the shared
                        // player, so that next and previous resolve against this list.
                        if (playerCallback != this.getPlaybackHost()) {
                            setPlaybackHost(playerCallback)
                            playingPosition = -1
                        }
                    }

                    //播放，当前正在播放这一曲时，直接修改播放状态即可
                    if (playingPosition == position) {
                        // Tapping the row that is already loaded toggles pause or resume without
                        // reloading the track, and only that row is redrawn.
                        if (musicPlayer.isPlaying) {
                            musicPlayer.pausePlayback()
                            soundAdapter.data[position].setPlay(false)
                        } else {
                            musicPlayer.startPlayback()
                            soundAdapter.data[position].setPlay(true)
                        }

                        soundAdapter.notifyItemChanged(position)

                    } else {
                        // A different row loads its track and starts it, then moves both the play
                        // index and the single selection to that row.
                        musicPlayer.playTrack(JlApp.mApp, item)
                        musicPlayer.startPlayback()
                        soundAdapter.data.forEach { it.setPlay(false) }
                        soundAdapter.data[position].setPlay(true)
                        playingPosition = position
                        selectSoundItem(position)
                    }
                    // Set on both branches, so selectedPosition always ends as the last row tapped
                    // here.
                    selectedPosition = position
                }

                R.id.itemIv2 -> {
                    // 切换选中状态，已缓存的铃声标记为已下载
                    if (item.isSelect()) {
                        // Tapping the toggle of a row that is already selected clears every
                        // selection through -1; otherwise only this row stays selected.
                        selectSoundItem(-1)
                    } else {
                        selectSoundItem(position)
                    }
                    // The cache lookup runs on IO, and the flag change and redraw switch back to
                    // Main because adapter updates belong on the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (CacheRepository.isSoundCached(item)) {
                            withContext(Dispatchers.Main) {
                                soundAdapter.data[position].setDownload(true)
                                soundAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                R.id.subItem1 -> {
                    //设置铃声
                    if (ClickUtils.isClickable()) {
                        // Goes through ClickUtils.isClickable so that repeated taps in quick
                        // succession do not open the page twice.
                        ToolMainNavigator().openRingSettingPage(
                            item.ringUl
                        )
                    }
                }

                R.id.subItem2 -> {
                    //充电提示音设置
                    val popupView = XPopup.Builder(mActivity)
                    val custom = MusicChargeSettingDialog(
                        mActivity,
                        item
                    ) {

                    }
                    popupView.asCustom(custom)
                    custom.show()
                }

                R.id.subItem3 -> {
                    // Throttled under its own key for 1200. is_store "1" means the item is already
                    // stored, so the tap cancels it; any other value stores it, and the result
                    // arrives through storeState.
                    if (ClickUtils.isClickAllowed("收藏按钮", 1200)) {
                        if (item.is_store() == "1") {
                            mViewModel.cancelStoreMusic(item)
                        } else {
                            mViewModel.storeMusic(item)
                        }
                    }
                }

                R.id.subItem4 -> {
                    if (ClickUtils.isClickAllowed("铃声下载按钮", 500)) {
                        val url = item.audiourl
                        val fileName = item.title
                        // An empty audio url skips everything. An item that is already cached only
                        // gets a toast on Main and is not downloaded again.
                        if (!TextUtils.isEmpty(url)) {
                            lifecycleScope.launch(Dispatchers.IO) {

                                if (CacheRepository.isSoundCached(item)) {
                                    withContext(Dispatchers.Main) {
                                        ToastHelper2.show(mActivity, "已下载成功")
                                    }
                                } else {
                                    FileDownloader(mActivity).run {
                                        setCallback(object : DownloadCallback {
                                            // On success the row is flagged as downloaded and the
                                            // item is saved to the cache, so the next tap takes
                                            // the cached branch.
                                            override fun onSuccess() {
                                                ToastHelper2.show(mActivity, "下载成功")
                                                soundAdapter.data[position]
                                                    .setDownload(true)
                                                soundAdapter.notifyItemChanged(position)

                                                GlobalScope.launch {
                                                    CacheRepository.saveSound(item)
                                                }
                                            }

                                            override fun onError() {
                                                ToastHelper2.show(mActivity, "下载失败")
                                            }
                                        })
                                        download(url, fileName)
                                    }

                                }
                            }

                        }

                    }
                }
            }
        }
    }


    private fun initBanner() {
        mDatabind.banner.let { banner ->
            banner.setOnItemClickListener { _, _, _, position ->
                val url = bannerItems[position].url
                val title = bannerItems[position].title
                val image = bannerItems[position].image
                startFragment(ToolMainBannerDetailFragment.newInstance(url, title))
            }

            banner.loadImage { _, _, view, position ->
                ImageLoader.loadImage(
                    mActivity, bannerItems[position].image, view as ImageView, 32
                )
            }
            // Receives true only when there is more than one banner item.
            banner.setAutoPlayAble(bannerItems.size > 1)
            banner.setBannerData(bannerItems)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun selectSoundItem(position: Int) {
        val datas = soundAdapter.data
        datas.forEach { it.setSelect(false) }
        datas.getOrNull(position)?.setSelect(true)
        soundAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Observed with the fragment as owner. If another host drives the player, or its current
        // track is not this row, a selected or playing row is reset; otherwise the row's play flag
        // follows isPlaying, with null treated as false.
        GlobalMusicPlayer.exoPlayer.playingState.observe(this) { isPlaying ->
            val playingItem = soundAdapter.data
                .getOrNull(playingPosition)
            playingItem?.let {
                if (playerCallback != GlobalMusicPlayer.getPlaybackHost() || it != musicPlayer.currentTrack) {
                    if (it.isSelect() || it.isPlay()) {
                        it.setPlay(false)
                        selectSoundItem(-1)
                    }
                } else {
                    it.setPlay(isPlaying == true)
                    soundAdapter.notifyDataSetChanged()
                }
            }
        }

        // True shows the stored toast and false the cancelled toast, while null is ignored; the
        // list redraws so that each row reflects its store flag.
        mViewModel.storeState.observe(this) { it ->
            if (!isViewDestroyed()) {
                it?.let {
                    if (it) {
                        ToastUtils.showToast("收藏成功")
                    } else {
                        ToastUtils.showToast("取消收藏成功")
                    }
                    soundAdapter.notifyDataSetChanged()
                }
            }
        }

        mViewModel.mainMusic.observe(viewLifecycleOwner) { result ->
            bannerItems.clear()
            for (i in result.lunbo.indices) {
                // Each lunbo entry maps simg to image, name to title and targetid to url, and the
                // banner detail page receives that targetid as its url.
                val item = MediaLinkItem()
                item.image = result.lunbo[i].simg
                item.title = result.lunbo[i].name
                item.url = result.lunbo[i].targetid
                bannerItems.add(item)
            }
            // Called after the loop so the size check and the data reflect the items just added.
            initBanner()
            topAdapter.setList(result.imgList)
            centerAdapter.setList(result.jingXuan)
        }

        mViewModel.soundTypes.observe(viewLifecycleOwner) {
            // Caps the list at five rows: 12 entries give subList(0, 5), which is rows 0 to 4,
            // while fewer than five entries are passed whole.
            if (it.size >= 5) {
                soundAdapter.setList(it.subList(0, 5))
            } else {
                soundAdapter.setList(it)
            }
        }
    }

    override fun initData() {
        // Only the main feed is requested here; the sound list is requested in onResume.
        mViewModel.requestMainMusic()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickProxy = ToolMainNavigator()
        // Makes the status bar transparent and sizes layoutCenter to the status bar height, so
        // the content below it clears the bar.
        ScreenUtil.transparentStatusBar(mActivity)
        StatusBarHelper.setHeight(
            mDatabind.layoutCenter,
            ScreenUtil.getStatusBarHeight(mActivity)
        )
        initRecyclerViews()
    }

    override fun onResume() {
        super.onResume()
        ScreenUtil.applyStatusBarMode(mActivity)
        // Requested on every resume, so soundTypes can emit again and its observer refills the
        // list when the screen comes back.
        mViewModel.getSoundTypeList("113903", "12")
    }

}
