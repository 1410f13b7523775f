/*
 * Shows one category of sounds as a list, plays them through the shared GlobalMusicPlayer, and
 * handles row actions such as highlighting, opening a web page, a charge-settings dialog, storing
 * and downloading. initView reads the category and title from the arguments and builds the title
 * bar and list, initData asks the view model for the sounds, and createObserver binds the returned
 * data and the player and store state to the adapter. playingPosition and selectedPosition are
 * shared by the row click handler, the creator host and the play-state observer, so all three must
 * keep them pointing into the same adapter data. creator becomes the player's host only when a row
 * is tapped, and from then on the player asks this list for neighbouring tracks.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.dialog.MusicChargeSettingDialog
import com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheRepository
import unnamed.DownloadCallback
import unnamed.FileDownloader
import unnamed.ScreenUtil
import unnamed.StatusBarHelper
import unnamed.ToastHelper2

class ToolMainBannerDetailFragment :
    BaseDbFragment<ToolMainBannerDetailViewModel, com.garrilix.qwcd.databinding.ToolFragmentMainBannerDetailBinding>() {

    /**
     * Replaced by the TYPE argument in initView whenever arguments are present.
     */
    private var type = "113903"

    private val soundAdapter: ToolMainMusicListAdapter by lazy {
        ToolMainMusicListAdapter()
    }


    private val musicPlayer = GlobalMusicPlayer

    /**
     * Both start at -1, meaning no row; getOrNull turns -1 into null, so the observer and the host
     * treat it as nothing playing.
     */
    private var selectedPosition = -1
    private var playingPosition = -1


    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        val rv = mDatabind.musicList
        rv.setup(androidx.recyclerview.widget.LinearLayoutManager(context), soundAdapter, false)
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val item = soundAdapter.data[position]
            when (view.id) {
                com.garrilix.qwcd.R.id.itemLay -> {
                    // The host is switched before playing, so later next or previous requests from
                    // the player are answered by this list and not by the list that played before.
                    if (creator != GlobalMusicPlayer.playbackHost) {
                        GlobalMusicPlayer.setPlaybackHost(creator)
                    }
                    // Tapping the row that is already loaded toggles pause and resume; any other
                    // row loads a new track. For example, with row 3 playing, tapping row 3 pauses
                    // it, while tapping row 5 loads row 5, marks it playing and moves the
                    // highlight there.
                    if (playingPosition == position && item == GlobalMusicPlayer.currentTrack) {
                        if (musicPlayer.isPlaying()) {
                            musicPlayer.pausePlayback()
                            soundAdapter.data[position].isPlay = false
                        } else {
                            musicPlayer.startPlayback()
                            soundAdapter.data[position].isPlay = true
                        }
                        // Only this row is redrawn, because the highlight does not move.
                        soundAdapter.notifyItemChanged(position)
                    } else {
                        musicPlayer.playTrack(
                            JlApp.mApp,
                            item
                        )
                        musicPlayer.startPlayback()
                        soundAdapter.data.getOrNull(playingPosition)?.isPlay = false
                        soundAdapter.data[position].isPlay = true
                        playingPosition = position
                        selectItem(position)
                    }
                    selectedPosition = position
                }
                com.garrilix.qwcd.R.id.itemIv2 -> {
                    // Tapping an already highlighted row passes -1, which matches no index, so
                    // every row is left unhighlighted.
                    if (item.isSelect) {
                        selectItem(-1)
                    } else {
                        selectItem(position)
                    }
                    // The cache lookup runs on the IO dispatcher, and the flag is written back on
                    // Main because adapter data and notify calls belong to the UI thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val exist = CacheRepository.isSoundCached(item)
                        if (exist) {
                            withContext(Dispatchers.Main) {
                                soundAdapter.data[position].isDownload = true
                                soundAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                }
                com.garrilix.qwcd.R.id.subItem1 -> {
                    if (!ClickUtils.canClick()) {
                        return@setOnItemChildClickListener
                    }
                    SettingsWebOpener().openUrl(soundAdapter.data[position].ringUl)
                }
                com.garrilix.qwcd.R.id.subItem2 -> {

                    XPopup.Builder(mActivity)
                        .asCustom(MusicChargeSettingDialog(mActivity, item) {
                        })
                        .show()
                }
                com.garrilix.qwcd.R.id.subItem3 -> {
                    if (!ClickUtils.canClickAfter("收藏按钮", 1200)) {
                        return@setOnItemChildClickListener
                    }
                    // is_store equal to "1" marks the sound as stored, so the same button toggles;
                    // the outcome comes back through storeState.
                    if (item.is_store == "1") {
                        mViewModel.cancelStoreMusic(item)
                    } else {
                        mViewModel.storeMusic(item)
                    }
                }
                com.garrilix.qwcd.R.id.subItem4 -> {
                    if (!ClickUtils.canClickAfter("铃声下载按钮", 500)) {
                        return@setOnItemChildClickListener
                    }
                    val url = item.audiourl
                    val name = item.title
                    // An empty audio URL ends the tap with no download and no message.
                    if (TextUtils.isEmpty(url)) return@setOnItemChildClickListener

                    lifecycleScope.launch(Dispatchers.IO) {
                        // A sound that is already cached only gets a message; otherwise a
                        // FileDownloader fetches it by URL and title.
                        val exist = CacheRepository.isSoundCached(item)
                        if (exist) {
                            withContext(Dispatchers.Main) {
                                ToastHelper2.show(mActivity, "已下载成功")
                            }
                        } else {
                            val downloader = FileDownloader(mActivity)

                            downloader.setCallback(object : DownloadCallback {
                                override fun onSuccess() {
                                    ToastHelper2.show(mActivity, "下载成功")
                                    soundAdapter.data[position].isDownload = true
                                    soundAdapter.notifyItemChanged(position)
                                    // GlobalScope keeps the cache record from being cancelled with
                                    // the fragment's lifecycle, so later isSoundCached checks see
                                    // the download.
                                    GlobalScope.launch {
                                        CacheRepository.saveSound(item)
                                    }
                                }

                                override fun onError() {
                                    ToastHelper2.show(mActivity, "下载失败")
                                }
                            })
                            downloader.download(url, name)
                        }
                    }

                }
            }

        }
    }


    // Hands the previous/next track of this list to the global player while this list is its host.
    private val creator: GlobalMusicPlayer.PlaybackHost by lazy {
        object : GlobalMusicPlayer.PlaybackHost {

            /**
             * The player asks for the row after playingPosition. With row 2 of 5 playing, row 3 is
             * returned, row 2 loses isPlay and playingPosition becomes 3. On the last row,
             * getOrNull gives null and nothing changes.
             */
            override fun getNextTrack(): SoundTypeListBean.Result.Data.Data_2? {
                val next = soundAdapter.data.getOrNull(playingPosition + 1)
                if (null != next) {
                    selectedPosition = playingPosition
                    soundAdapter.data[selectedPosition].isPlay = false
                    playingPosition++
                    if (!isPageHidden()) selectItem(playingPosition)
                }
                return next
            }

            /**
             * Mirrors getNextTrack going backwards; on row 0 it returns null and the state is left
             * as it was.
             */
            override fun getPreviousTrack(): SoundTypeListBean.Result.Data.Data_2? {
                val previous = soundAdapter.data.getOrNull(playingPosition - 1)
                if (null != previous) {
                    selectedPosition = playingPosition
                    soundAdapter.data[selectedPosition].isPlay = false
                    playingPosition--
                    if (!isPageHidden()) selectItem(playingPosition)
                }
                return previous
            }

        }
    }

    override fun createObserver() {
        super.createObserver()

        GlobalMusicPlayer.exoPlayer.playState.observe(this) {

            // Only the row at playingPosition is updated; with no row playing, the event is
            // ignored.
            val playInfo = soundAdapter.data.getOrNull(playingPosition)
            if (null == playInfo) return@observe


            // If this list still hosts the player and that row is the current track, the row
            // mirrors the play state. Otherwise another list or track took over, so a row still
            // shown as highlighted or playing is cleared.
            if (creator == GlobalMusicPlayer.playbackHost && playInfo == GlobalMusicPlayer.currentTrack) {
                playInfo.isPlay = it == true
                soundAdapter.notifyDataSetChanged()
            } else if (playInfo.isSelect || playInfo.isPlay) {
                playInfo.isPlay = false
                selectItem(-1)
            }
        }

        mViewModel.storeState.observe(this) {
            // Hidden pages show no toast, and a null value carries no result.
            if (isPageHidden()) return@observe

            if (null == it) return@observe
            // true reports a store and false a cancelled store; the whole list is redrawn
            // afterwards.
            if (it) {
                ToastUtils.showToast("收藏成功")
            } else {
                ToastUtils.showToast("取消收藏成功")
            }
            soundAdapter.notifyDataSetChanged()
        }


        mViewModel.soundTypes.observe(viewLifecycleOwner) {
            soundAdapter.setList(it)
        }

    }

    override fun initData() {
        mViewModel.getSoundTypeList(type, "12")
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.viewModel = mViewModel
        mDatabind.clickProxy = SettingsWebOpener()

        // Missing keys fall back to the given defaults; without any arguments, type and title keep
        // their current values.
        arguments?.let {
            type =  it.getString("TYPE", "315873")
            mViewModel.message.value = it.getString("TITLE", "精选")
        }

        ScreenUtil.setTranslucentStatus(mActivity)
        // The translucent spacer is sized to the status bar height, so content starts below the
        // bar.
        StatusBarHelper.setHeight(mDatabind.translucentLayout, ScreenUtil.getStatusBarHeight(mActivity))
        mDatabind.titleBar.titleBarView.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })

        initAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(pos: Int) {
        val itemList = soundAdapter.data
        itemList.forEach {
            it.isSelect = false
        }
        itemList.getOrNull(pos)?.isSelect = true
        soundAdapter.notifyDataSetChanged()
    }


    companion object {

        /**
         * Stores type and title under the TYPE and TITLE keys that initView reads.
         */
        fun newInstance(type: String, title: String): ToolMainBannerDetailFragment {
            val args = Bundle()
            val fragment = ToolMainBannerDetailFragment()
            args.putString("TYPE", type)
            args.putString("TITLE",title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inner, so it can reach the fragment's mActivity; it serves the subItem1 rows and is bound to
     * the layout as clickProxy.
     */
    inner class SettingsWebOpener {

        public fun openUrl(url: String) {
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }

    }
}
