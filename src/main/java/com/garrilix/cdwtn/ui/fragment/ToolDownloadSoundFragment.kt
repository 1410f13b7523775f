/*
 * Lists the sounds saved in CacheRepository, plays them through the shared GlobalMusicPlayer and
 * offers row actions: a ringtone web page, a charge-setting popup, a store toggle through the view
 * model, and a file download. Each row keeps its own state in its data item (isPlay, isSelect,
 * isDownload), and every change is pushed to the adapter with notify calls. currentPosition
 * follows the row the player is on. Tapping a row installs this fragment's PlaybackHost, so the
 * player's next and previous requests move through this list. createObserver matches the row flags
 * to the player's playing LiveData, initData fills the list and initList wires the clicks.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.garrilix.mvvm.ext.linear
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFargmentDownloadSoundBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheRepository
import unnamed.DownloadCallback
import unnamed.FileDownloader
import unnamed.ToastHelper2

class ToolDownloadSoundFragment : BaseDbFragment<ToolMainBannerDetailViewModel, ToolFargmentDownloadSoundBinding>() {

    /**
     * Lazy, so the same adapter instance serves initList, initData, the playback host and the
     * observers.
     */
    private val soundAdapter by lazy { ToolMainMusicListAdapter() }

    /**
     * GlobalMusicPlayer is a singleton object, so the playback it holds can outlive this
     * fragment's view.
     */
    private val musicPlayer = GlobalMusicPlayer
    private var playingPosition = -1
    /**
     * -1 means no row has been played yet. getOrNull(-1) then yields null, so the playing observer
     * does nothing.
     */
    private var currentPosition = -1

    /**
     * Lazy, so one object identity exists. The checks against GlobalMusicPlayer.playbackHost
     * depend on comparing that same instance.
     */
    private val playbackCallback: GlobalMusicPlayer.PlaybackHost by lazy {
        object : GlobalMusicPlayer.PlaybackHost {
            override fun getNextTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // At the last row getOrNull returns null, so the player gets null and no flags
                // change. Otherwise apply clears isPlay on the old row, advances the index and
                // moves the selection. Example: with 5 rows and currentPosition 2, row 3 is
                // returned, row 2 stops showing as playing, and currentPosition becomes 3.
                return soundAdapter.data.getOrNull(currentPosition + 1)?.apply {
                    playingPosition = currentPosition
                    soundAdapter.data[playingPosition].isPlay = false
                    currentPosition++
                    if (!isDestroyed()) {
                        updateSelection(currentPosition)
                    }
                }
            }
            /**
             * Mirror of getNextTrack. At row 0, getOrNull(-1) is null, so the player gets nothing
             * and the index stays put.
             */
            override fun getPreviousTrack(): SoundTypeListBean.Result.Data.Data_2? {
                return soundAdapter.data.getOrNull(currentPosition - 1)?.apply {
                    playingPosition = currentPosition
                    soundAdapter.data[playingPosition].isPlay = false
                    currentPosition--
                    if (!isDestroyed()) {
                        updateSelection(currentPosition)
                    }
                }
            }
        }
    }

    /**
     * An inner class, so it can reach mActivity. initView also hands an instance to the layout
     * binding.
     */
    inner class RingtoneSettings {
        fun openSettings(url: String) {
            WebViewActivity.startActivity(mActivity, url, "设置铃声", true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initList() {
        with(mDatabind.rvMusic) {
            linear(LinearLayoutManager(this@ToolDownloadSoundFragment.context), soundAdapter, false)
            soundAdapter.setOnItemChildClickListener { _, view, position ->
                val item = soundAdapter.data[position]
                when (view.id) {
                    R.id.itemLay -> {
                        // Takes over the player's host only when another one is registered. Later
                        // next and previous requests then walk this list.
                        if (playbackCallback != GlobalMusicPlayer.playbackHost) {
                            GlobalMusicPlayer.playbackHost = playbackCallback
                        }
                        // Tapping the current row again toggles pause and resume from isPlaying
                        // and redraws just that row. A different row loads its track, starts it
                        // and moves both index and selection.
                        if (currentPosition == position && item == GlobalMusicPlayer.currentTrack) {
                            if (musicPlayer.isPlaying) {
                                musicPlayer.pausePlayback()
                                soundAdapter.data[position].isPlay = false
                            } else {
                                musicPlayer.autoStartPlayback()
                                soundAdapter.data[position].isPlay = true
                            }
                            soundAdapter.notifyItemChanged(position)
                        } else {
                            musicPlayer.playTrack(JlApp.mApp, item)
                            musicPlayer.autoStartPlayback()
                            soundAdapter.data.getOrNull(currentPosition)?.isPlay = false
                            soundAdapter.data[position].isPlay = true
                            currentPosition = position
                            updateSelection(position)
                        }
                        playingPosition = position
                    }
                    // Tapping the selected row again clears all selection (-1). The cache check
                    // then runs off the main thread.
                    R.id.itemIv2 -> {
                        if (item.isSelect) {
                            updateSelection(-1)
                        } else {
                            updateSelection(position)
                        }
                        //下载状态
                        lifecycleScope.launch(Dispatchers.IO) {
                            val isCached = CacheRepository.isSoundCached(item)
                            if (isCached) {
                                // Adapter data is changed only on Main, here and in every other
                                // branch.
                                withContext(Dispatchers.Main) {
                                    soundAdapter.data[position].isDownload = true
                                    soundAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                    R.id.subItem1 -> {
                        if (!ClickUtils.isClickAllowed()) return@setOnItemChildClickListener
                        // Opens the item's ringUl in a WebViewActivity.
                        with(RingtoneSettings()) { this.openSettings(item.ringUl) }
                    }
                    R.id.subItem2 -> {
                        XPopup.Builder(mActivity)
                            .asCustom(MusicChargeSettingDialog(mActivity, item) {

                            })
                            .show()
                    }
                    R.id.subItem3 -> {
                        // Throttled per key for 1200 ms. An is_store of "1" marks the item as
                        // stored, so it is cancelled. The result arrives through storeState in
                        // createObserver.
                        if (!ClickUtils.isClickAllowed("收藏按钮", 1200)) return@setOnItemChildClickListener
                        if (item.is_store == "1") {
                            mViewModel.cancelStoreMusic(item)
                        } else {
                            mViewModel.storeMusic(item)
                        }
                    }
                    R.id.subItem4 -> {
                        // Throttled for 500 ms. An item with an empty audiourl cannot be
                        // downloaded, so the click ends here.
                        if (!ClickUtils.isClickAllowed("铃声下载按钮", 500)) return@setOnItemChildClickListener
                        val downloadUrl = item.audiourl
                        val title = item.title
                        if (TextUtils.isEmpty(downloadUrl)) return@setOnItemChildClickListener

                        lifecycleScope.launch(Dispatchers.IO) {
                            // A cached item only gets a toast and no second download.
                            val isCached = CacheRepository.isSoundCached(item)
                            if (isCached) {
                                withContext(Dispatchers.Main) {
                                    ToastHelper2.show(mActivity, "已下载成功")
                                }
                            } else {
                                FileDownloader(mActivity).apply {
                                    callback = object : DownloadCallback {
                                        override fun onSuccess() {
                                            ToastHelper2.show(mActivity, "下载成功")

                                            // position was captured at click time, so this updates
                                            // the row that was clicked even if the callback
                                            // arrives later.
                                            soundAdapter.data[position].isDownload = true
                                            soundAdapter.notifyItemChanged(position)

                                            // Runs in GlobalScope, so the cache write is not
                                            // cancelled along with this fragment's lifecycleScope.
                                            GlobalScope.launch {
                                                // 保存到缓存
                                                CacheRepository.saveSound(item)
                                            }
                                        }

                                        override fun onError() {
                                            ToastHelper2.show(mActivity, "下载失败")
                                        }
                                    }
                                    download(downloadUrl, title)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        GlobalMusicPlayer.exoPlayer.getPlaying().observe(this) { isPlaying ->
            val currentData = soundAdapter.data.getOrNull(currentPosition)
            currentData?.let {
                // The playing state belongs to another list if the player has a different host or
                // a different track than the row at currentPosition. That row is then cleared
                // once, and its flags stay false while the foreign track plays.
                if (playbackCallback != GlobalMusicPlayer.playbackHost ||
                    it != GlobalMusicPlayer.currentTrack) {
                    // 当前播放的音频不在本页
                    if (currentData.isSelect || currentData.isPlay) {
                        currentData.isPlay = false
                        updateSelection(-1)
                    }
                    return@observe
                }
                // isPlaying can be null. Comparing with true turns null into false.
                currentData.isPlay = isPlaying == true
                soundAdapter.notifyDataSetChanged()
            }
        }
        //收藏铃声
        mViewModel.storeState.observe(this) {
            // A null storeState is ignored. true and false choose between the store and cancel
            // toasts.
            if (!isDestroyed() && it != null) {
                ToastUtils.showS(if (it) "收藏成功" else "取消收藏成功")
                soundAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // The layout binding uses this RingtoneSettings instance as its click handler.
        mDatabind.click = RingtoneSettings()

        mDatabind.includeTitle.titleBar.setTitle("下载")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // The title bar callback finishes the host activity.
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        initList()
    }

    /**
     * Loads on IO, then resets isPlay, isSelect and isUse on Main, so every row starts unplayed
     * and unselected whatever was saved. An empty result shows the tool_empty_download layout
     * instead.
     */
    override fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val cachedList = CacheRepository.getAllCachedSounds()
            withContext(Dispatchers.Main) {
                if (cachedList.isNotEmpty()) {
                    for (i in 0 until cachedList.size) {
                        cachedList[i].isPlay = false
                        cachedList[i].isSelect = false
                        cachedList[i].isUse = false
                    }
                    soundAdapter.isUseEmpty = false
                    soundAdapter.setList(cachedList)
                } else {
                    soundAdapter.isUseEmpty = true
                    soundAdapter.setEmptyView(R.layout.tool_empty_download)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(fPosition: Int) {
        soundAdapter.data.apply {
            forEach { it.isSelect = false }
            getOrNull(fPosition)?.isSelect = true
        }
        soundAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
