/*
 * Shows one ranked ringtone list and lets the user play, select, set as ringtone, configure
 * charging for, favourite and download each entry. A lazily created PlaybackHost is handed to the
 * shared GlobalMusicPlayer, so the player's next and previous requests walk this adapter's data.
 * The player's play-state LiveData is then copied back onto the item at playingIndex. The click
 * handler, the host callbacks and the observers all share playingIndex, selectedPosition and the
 * adapter's item flags, and selectItem keeps at most one item marked selected. initView replaces
 * typeId from the arguments, and the request in initData uses whatever typeId holds at that
 * moment.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.TitleBar
import com.hjq.bar.uf51
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.dialog.MusicChargeSettingDialog
import com.garrilix.cdwtn.ui.dialog.MusicRankDetailDialog
import com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentMusicRankDetailBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import unnamed.CacheRepository
import unnamed.DownloadCallback
import unnamed.FileDownloader
import unnamed.ImageLoader
import unnamed.ScreenUtil
import unnamed.StatusBarHelper
import unnamed.ToastHelper2

class ToolMusicRankDetailFragment : BaseDbFragment<ToolMainBannerDetailViewModel, ToolFragmentMusicRankDetailBinding>() {

    /**
     * Built on first access and then shared by the RecyclerView, the playback host callbacks and
     * every observer, so they all read and change the same item objects.
     */
    private val adapterLazy: Lazy<ToolMainMusicListAdapter> = lazy {
        ToolMainMusicListAdapter()
    }
    private val soundAdapter: ToolMainMusicListAdapter by adapterLazy

    private val musicPlayer = GlobalMusicPlayer
    private var selectedPosition: Int = -1
    /**
     * Position in the adapter data of the track this list last started; it stays -1 until a row is
     * tapped.
     */
    private var playingIndex: Int = -1
    /**
     * Used only when the fragment has no arguments. A bundle without "TYPE" gives "315873"
     * instead.
     */
    private var typeId = "113903"
    /**
     * Filled by setupRankHeader and shown by toRuler. It stays empty for any title that
     * setupRankHeader does not match.
     */
    private var subtitle: String = ""

    /**
     * Created once, so comparing it with GlobalMusicPlayer.getPlaybackHost() by identity tells
     * whether this list currently owns playback.
     */
    private val playerCallbackLazy = lazy {
        object : GlobalMusicPlayer.PlaybackHost {
            override fun getNextTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // getOrNull gives null past the end. With 10 items and playingIndex 9 it asks for
                // index 10, the player gets null, and no state changes.
                val nextItem = soundAdapter.data.getOrNull(playingIndex + 1)
                if (nextItem != null) {
                    // 重置状态
                    selectedPosition = playingIndex
                    soundAdapter.data[selectedPosition].isPlay = false
                    playingIndex += 1
                    // 选取新 item
                    if (!isFragmentDestroyed()) {
                        selectItem(playingIndex)
                    }
                }
                return nextItem
            }

            override fun getPreviousTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Mirrors getNextTrack. At playingIndex 0 it asks for index -1, which gives null,
                // so nothing moves.
                val previousItem = soundAdapter.data.getOrNull(playingIndex - 1)
                if (previousItem != null) {
                    // 重置状态
                    selectedPosition = playingIndex
                    soundAdapter.data[selectedPosition].isPlay = false
                    playingIndex -= 1
                    // 选取新 item
                    if (!isFragmentDestroyed()) {
                        selectItem(playingIndex)
                    }
                }
                return previousItem

            }

        }
    }

    private val creator: GlobalMusicPlayer.PlaybackHost by playerCallbackLazy

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        // 监听核心播放器状态
        GlobalMusicPlayer.getExoPlayer().getPlayState().observe(this@ToolMusicRankDetailFragment) {

            var data = soundAdapter.data.getOrNull(playingIndex)
            data ?: return@observe

            // Play state is synced only when this list's host is active and the player's current
            // track is this same item. Otherwise another list or another track has taken over.
            if (creator == GlobalMusicPlayer.getPlaybackHost() &&
                data == GlobalMusicPlayer.getCurrentTrack()
            ) {
                // 当前列表正在播放该条目，同步播放状态
                data.isPlay = (it == true)
                soundAdapter.notifyDataSetChanged()
            } else {
                // 播放的不是该条目，重置选中状态
                if (data.isSelect || data.isPlay) {
                    data.isPlay = false
                    selectItem(-1)
                }
            }
        }

        // true means a store succeeded and false means a cancel succeeded; null emissions are
        // ignored.
        mViewModel.storeState.observe(this) {
            if (isFragmentDestroyed()) return@observe
            it?.let { isCollect ->
                if (isCollect) {
                    ToastUtils.show("收藏成功")
                } else {
                    ToastUtils.show("取消收藏成功")
                }
                soundAdapter.notifyDataSetChanged()
            }
        }

        // The header image comes from the first item's imgurl, so an empty list loads no image.
        mViewModel.soundTypes.observe(viewLifecycleOwner) { data ->
            data.let { tag ->
                // item列表
                soundAdapter.setList(data)
                if (tag.isNotEmpty()) {
                    // 头像
                    val url = data[0].imgurl
                    ImageLoader.loadUrl(
                        mActivity,
                        url,
                        mDatabind.ivMusicHead
                    )
                }
            }
        }

    }

    override fun initData() {
        mViewModel.getSoundTypeList(typeId, "12")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()

        // 接收传入参数
        arguments?.let { args ->
            typeId = args.getString("TYPE", "315873")
            // 根据榜单标题设置头部
            setupRankHeader(args.getString("TITLE", "最热榜"))
        }

        // Makes the status bar translucent and sizes the placeholder view to the status bar
        // height, so the content below it starts beneath the status bar.
        StatusBarHelper.apply {
            ScreenUtil.setTranslucentStatusBar(mActivity)
            setViewHeight(
                mDatabind.flTranslucent,
                ScreenUtil.getStatusBarHeight(mActivity)
            )
        }
        mDatabind.titleBar.titleBarView.`फ़`(object : uf51 {
            override fun ᤀ(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        initAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        mDatabind.rvMusic.init(LinearLayoutManager(context), soundAdapter, false)

        // Each click is dispatched on the id of the child view that was tapped within the row.
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val item = soundAdapter.data[position]
            when (view.id) {
                R.id.itemLay -> { // 选中播放
                    // 当前列表成为播放列表
                    val playerCallback = creator
                    // Makes this list the player's host so later next and previous requests go
                    // through this fragment's callbacks.
                    if (playerCallback != GlobalMusicPlayer.getPlaybackHost()) {
                        GlobalMusicPlayer.setPlaybackHost(playerCallback)
                        playingIndex = -1
                    }
                    // Tapping the current track toggles pause and resume and refreshes only that
                    // row. A different row loads and starts its item, moves playingIndex there and
                    // selects it.
                    if (playingIndex == position) {
                        if (musicPlayer.isPlaying()) {
                            musicPlayer.pausePlayback()
                            soundAdapter.data[position].isPlay = false
                        } else {
                            musicPlayer.startPlayback()
                            soundAdapter.data[position].isPlay = true
                        }
                        soundAdapter.notifyItemChanged(position)
                    } else {
                        musicPlayer.playTrack(JlApp.mApp, item)
                        musicPlayer.startPlayback()
                        soundAdapter.data.getOrNull(playingIndex)?.isPlay = false
                        soundAdapter.data[position].isPlay = true
                        playingIndex = position
                        // 选中新item
                        selectItem(position)
                    }
                    // Set in both branches, so it always records the last row tapped for playback.
                    selectedPosition = position
                }

                R.id.itemIv2 -> { // 选中后弹出菜单
                    // 更新选单状态
                    if (item.isSelect) {
                        selectItem(-1)
                    } else {
                        selectItem(position)
                    }

                    // 刷新下载状态
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (CacheRepository.instance.isCached(item)) {
                            withContext(Dispatchers.Main) {
                                soundAdapter.data[position].isDownload = true
                                soundAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                R.id.subItem1 -> { // 设置铃声
                    // 点击频率限制
                    if (!ClickUtils.canClick()) return@setOnItemChildClickListener
                    // Opens the settings page with this row's ringUl, after the same click
                    // throttle as the other buttons.
                    ProxyClick().openRingtoneSettings(soundAdapter.data[position].ringUl)
                }

                R.id.subItem2 -> { // 设置收费
                    val popup = XPopup.Builder(mActivity)
                    // The dialog gets this row's item and an empty completion callback.
                    val dialog = MusicChargeSettingDialog(mActivity, item) {}
                    popup.asCustom(dialog)
                    dialog.show()
                }

                R.id.subItem3 -> { // 收藏
                    // 点击频率限制
                    if (!ClickUtils.canClickWithTag("收藏按钮", 1200)) return@setOnItemChildClickListener
                    // is_store "1" marks a stored item, so the tap cancels it; any other value
                    // stores it. The toast comes later from the storeState observer.
                    if (item.is_store == "1") {
                        mViewModel.cancelStoreMusic(item)
                    } else {
                        mViewModel.storeMusic(item)
                    }
                }

                R.id.subItem4 -> { // 下载铃声
                    // 点击频率限制
                    if (!ClickUtils.canClickWithTag("铃声下载按钮", 500)) return@setOnItemChildClickListener
                    var audiourl = item.audiourl
                    var title = item.title
                    // An item without an audio URL returns silently, with no toast and no
                    // download.
                    if (TextUtils.isEmpty(audiourl)) {
                        return@setOnItemChildClickListener
                    }

                    // An item already in the cache only shows a toast. Otherwise a downloader is
                    // created and its callbacks update the row and the cache.
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (CacheRepository.instance.isCached(item)) {
                            withContext(Dispatchers.Main) {
                                // 已存在
                                ToastHelper2.show(mActivity, "已下载成功")

                            }
                        } else {
                            // 传入当前 Activity
                            val downloader = FileDownloader(mActivity)
                            downloader.setCallback(object : DownloadCallback {
                                // On success the row is marked downloaded and refreshed. The item
                                // is then saved in GlobalScope, so the save is not cancelled along
                                // with the fragment's lifecycleScope.
                                override fun onSuccess() {
                                    ToastHelper2.show(mActivity, "下载成功")
                                    // 更新状态
                                    soundAdapter.data[position].isDownload = true
                                    soundAdapter.notifyItemChanged(position)
                                    // 缓存
                                    GlobalScope.launch {
                                        CacheRepository.instance.saveSound(item)
                                    }
                                }

                                override fun onError() {
                                    ToastHelper2.show(mActivity, "下载失败")
                                }
                            })
                            downloader.download(audiourl, title)
                        }
                    }
                }
            }
        }

    }

    /**
     * Maps the four known rank titles to a header drawable and a subtitle. Any other title leaves
     * both the header image and subtitle unchanged.
     */
    private fun setupRankHeader(title: String) {
        when (title) {
            "最热榜" -> {
                ImageLoader.loadDrawable(
                    mActivity,
                    R.drawable.pic_zrb,
                    mDatabind.ivTitle
                )
                subtitle = "综合用户所有的操作行为自动生成每周的超热铃声，每周更新！"
            }

            "飙升榜" -> {
                ImageLoader.loadDrawable(
                    mActivity,
                    R.drawable.pic_bsb,
                    mDatabind.ivTitle
                )
                subtitle = "每周根据铃声火力值的涨幅进行排序，每周更新！"
            }

            "最新榜" -> {
                ImageLoader.loadDrawable(
                    mActivity,
                    R.drawable.pic_zxb,
                    mDatabind.ivTitle
                )
                subtitle = "网罗当下最潮流的新歌，每周更新！"
            }

            "人气榜" -> {
                ImageLoader.loadDrawable(
                    mActivity,
                    R.drawable.pic_rqb,
                    mDatabind.ivTitle
                )
                subtitle = "根据用户播放铃声的统计情况进行排序，每周更新！"
            }
        }
    }

    // 选中item
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(index: Int) {
        // Clears every selection flag and then sets at most one, so an index of -1 or out of range
        // leaves nothing selected. The whole list is then refreshed.
        val data = soundAdapter.data
        for (d in data) {
            d.isSelect = false
        }
        data.getOrNull(index)?.let {
            it.isSelect = true
        }
        soundAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //创建 ProxyClick 点击回调
    inner class ProxyClick {
        fun openRingtoneSettings(url: String) {
            // Opens a web page with the given URL and the title "设置铃声".
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }

        fun toRuler() {
            val popup = XPopup.Builder(mActivity)
            // Shows the rank's subtitle text in a dialog, which is empty when the title was
            // unknown; the dialog's callback does nothing.
            val dialog = MusicRankDetailDialog(mActivity, subtitle) {

            }
            popup.asCustom(dialog)
            dialog.show()
        }

    }

    companion object {
        /**
         * Stores type and title under "TYPE" and "TITLE", the keys initView reads back.
         */
        fun newInstance(type: String, title: String): ToolMusicRankDetailFragment {
            val args = Bundle()
            val fragment = ToolMusicRankDetailFragment()
            args.putString("TYPE", type)
            args.putString("TITLE", title)
            fragment.arguments = args
            return fragment
        }
    }

}
