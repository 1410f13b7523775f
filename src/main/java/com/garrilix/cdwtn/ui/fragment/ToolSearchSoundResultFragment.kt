/*
 * Shows sound search results in a list and ties each row to the shared GlobalMusicPlayer for play,
 * pause and next/previous. Row state lives in the adapter items' isPlay, isSelect and isDownload
 * flags, and selectedPosition indexes the active row. The player reaches the fragment through
 * playerListener, which is installed as the player's playbackHost on the first row tap. Observers
 * in createObserver feed view-model results, favorite outcomes, search words and player state back
 * into the adapter.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.dialog.MusicChargeSettingDialog
import com.garrilix.cdwtn.viewmodel.ToolSearchSoundResultViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.app.appEventViewModel
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFargmentSearchSoundResultBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ToastHelper2 as ActivityToastHelper
import unnamed.CacheRepository
import unnamed.DownloadCallback
import unnamed.FileDownloader
import unnamed.MmkvStore

/**
 * Results screen that also drives playback of the listed sounds and their per-row actions.
 */
class ToolSearchSoundResultFragment :
    BaseDbFragment<ToolSearchSoundResultViewModel, ToolFargmentSearchSoundResultBinding>() {

    private val musicPlayer: GlobalMusicPlayer = GlobalMusicPlayer.instance

    // 定义播放索引，来获取播放的数据
    private var playingPosition = -1

    /**
     * Index of the highlighted, playing row; -1 means none.
     */
    private var selectedPosition = -1

    /**
     * Last word taken from searchWordEvent, compared in onResume against the stored word.
     */
    private var searchWord:String = ""

    /**
     * Lazily built so the same instance is kept, letting the identity checks against playbackHost
     * tell whether this fragment still owns playback.
     */
    private val playerListener: GlobalMusicPlayer.PlaybackHost by lazy {
        object : GlobalMusicPlayer.PlaybackHost{
            /**
             * Advances only if a row exists after selectedPosition: it clears isPlay on the
             * current row, moves the index and re-highlights. Example: with four rows and index 2
             * it returns row 3; the next call finds no row 4, returns null and leaves everything
             * as is.
             */
            override fun getNextTrack(): SoundTypeListBean.Result.Data.Data_2? {
                val curSound = soundAdapter.data.getOrNull(selectedPosition+1)
                if (curSound!=null
                ) {
                    playingPosition = selectedPosition
                    val lastItem = soundAdapter.data.get(playingPosition)
                    lastItem.isPlay = false
                    selectedPosition += 1
                    if(!isViewDestroyed()){
                        selectItem(selectedPosition)
                    }
                }
                return curSound
            }

            /**
             * Mirror of getNextTrack; at index 0 the lookup at -1 yields null, so nothing moves.
             */
            override fun getPreviousTrack(): SoundTypeListBean.Result.Data.Data_2? {
                val curSound = soundAdapter.data.getOrNull(selectedPosition-1)
                if (curSound!=null
                ) {
                    playingPosition = selectedPosition
                    val lastItem = soundAdapter.data.get(playingPosition)
                    lastItem.isPlay = false
                    selectedPosition -= 1
                    if(!isViewDestroyed()){
                        selectItem(selectedPosition)
                    }
                }

                return curSound
            }
        }
    }

    /**
     * Its data list is the single source of row state that every handler mutates.
     */
    private val soundAdapter: ToolMainMusicListAdapter by lazy {
        ToolMainMusicListAdapter()
    }

    /**
     * Routes row child clicks by view id to playback, selection, ringtone, charge dialog, favorite
     * and download actions.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        with(mDatabind.rvSoundSearch) {
            setup(
                LinearLayoutManager(this@ToolSearchSoundResultFragment.context),
                soundAdapter,
                false
            )
            soundAdapter.setOnItemChildClickListener { adapter, view, position ->
                val item = soundAdapter.data.get(position)
                when (view.id) {
                    R.id.itemLay -> {
                        // Claims the global player for this list so next/previous go through
                        // playerListener.
                        if(playerListener!=GlobalMusicPlayer.instance.playbackHost) {
                            GlobalMusicPlayer.instance.playbackHost = playerListener
                        }
                        // Tapping the active row toggles pause and resume; tapping another row
                        // loads its track and moves the highlight there.
                        if (selectedPosition == position && item == musicPlayer.currentTrack) {
                            if (musicPlayer.isPlaying) {
                                musicPlayer.pausePlayback()
                                val lastItem = soundAdapter.data.get(position)
                                lastItem.isPlay = false
                            }else{
                                musicPlayer.resumePlayback()
                                val lastItem = soundAdapter.data.get(position)
                                lastItem.isPlay = true
                            }
                            soundAdapter.notifyItemChanged(position)
                        } else {
                            musicPlayer.playTrack(JlApp.mApp, item)
                            musicPlayer.resumePlayback()
                            soundAdapter.data.getOrNull(selectedPosition)?.isPlay = false
                            val lastItem = soundAdapter.data.get(position)
                            lastItem.isPlay = true

                            selectedPosition = position
                            selectItem(position)
                        }
                        // Recorded for both branches, including a plain pause.
                        playingPosition = position
                    }
                    R.id.itemIv2 -> {
                        // Toggles this row's highlight; selectItem(-1) clears every row.
                        if (item.isSelect) {
                            selectItem(-1)
                        } else {
                            selectItem(position)
                        }

                        // The cache lookup runs off the main thread; only the flag update and
                        // redraw return to Main.
                        lifecycleScope.launch(Dispatchers.IO){
                            if(CacheRepository.isSoundCached(item)){
                                withContext(Dispatchers.Main){
                                    val lastItem = soundAdapter.data.get(position)
                                    lastItem.isDownload = true
                                    soundAdapter.notifyDataSetChanged()
                                }

                            }
                        }

                    }
                    R.id.subItem1 -> {
                        // Throttled, then opens the row's ringUl in a web page.
                        if (!ClickUtils.isClickAllowed()) return@setOnItemChildClickListener
                        RingtoneSettingsNavigator().openRingtoneSettings(soundAdapter.data.get(position).ringUl)
                    }
                    // Opens the charge-setting popup for this item; its callback does nothing.
                    R.id.subItem2 -> {
                        val builder = XPopup.Builder(mActivity)
                        val popupView = MusicChargeSettingDialog(mActivity, item){  }
                        builder.asCustom(popupView)
                        popupView.show()
                    }
                    R.id.subItem3 -> {
                        // Keyed throttle of 1200 ms; is_store "1" means already stored, so the tap
                        // un-stores it.
                        if (!ClickUtils.isClickAllowedFor("收藏按钮", 1200)) return@setOnItemChildClickListener
                        if (item.is_store == "1") {
                            mViewModel.cancelStoreMusic(item)
                        } else {
                            mViewModel.storeMusic(item)
                        }
                    }
                    R.id.subItem4 -> {
                        // Rows without an audio URL are ignored after the 500 ms throttle.
                        if (!ClickUtils.isClickAllowedFor("铃声下载按钮", 500)) return@setOnItemChildClickListener
                        val audiourl = item.audiourl
                        val title = item.title
                        if (TextUtils.isEmpty(audiourl)) return@setOnItemChildClickListener
                        // A cached sound only shows a toast; otherwise a download starts and its
                        // callback marks the row and saves it to the cache.
                        lifecycleScope.launch(Dispatchers.IO) {
                            if (CacheRepository.isSoundCached(item)) {
                                withContext(Dispatchers.Main){
                                    ActivityToastHelper.show(mActivity, "已下载成功")
                                }
                            } else {
                                val downloader = FileDownloader(mActivity)
                                downloader.setCallback(object : DownloadCallback {
                                    override fun onSuccess() {
                                        ActivityToastHelper.show(mActivity, "下载成功")
                                        item.isDownload = true
                                        val index = soundAdapter.data.indexOf(item)
                                        if (index >= 0) {
                                            soundAdapter.notifyItemChanged(index)
                                        }
                                        // GlobalScope is not cancelled with the fragment, so the
                                        // cache save can finish after the screen is gone.
                                        GlobalScope.launch {
                                            CacheRepository.saveSound(item)
                                        }
                                    }
                                    override fun onError() {
                                        ActivityToastHelper.show(mActivity, "下载失败")
                                    }
                                })
                                downloader.download(audiourl, title)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the selected row is updated from player state.
     */
    private fun onPlayStateChanged(isPlaying: Boolean?) {
        val dataPlaying = soundAdapter.data.getOrNull(selectedPosition) ?: return
        // When this fragment owns playback and the row is the current track, isPlay follows the
        // player; a null state counts as not playing.
        if (playerListener == GlobalMusicPlayer.instance.playbackHost && dataPlaying == GlobalMusicPlayer.instance.currentTrack) {
            dataPlaying.isPlay = isPlaying == true
            soundAdapter.notifyDataSetChanged()
        } else if (dataPlaying.isSelect || dataPlaying.isPlay) {
            dataPlaying.isPlay = false
            selectItem(-1)
        }
    }

    /**
     * Any emission from searchFailed empties the list and shows the empty-search layout, whatever
     * the flag value.
     */
    private fun onEmptyStateChanged(isEmpty: Boolean?) {
        soundAdapter.setList(null)
        soundAdapter.isUseEmpty = true
        soundAdapter.setEmptyView(R.layout.tool_empty_search_sound)
    }

    /**
     * Null results are skipped; true and false show matching toasts, and the list is redrawn so
     * the row reflects the new store state.
     */
    private fun onFavoriteChanged(isFavorite: Boolean?) {
        if (!isViewDestroyed()&&isFavorite != null) {
            if (isFavorite ?: return) {
                ToastUtils.show("收藏成功")
            } else {
                ToastUtils.show("取消收藏成功")
            }
            soundAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Starts a new search for the word and records it, so onResume does not repeat it.
     */
    private fun onSearchWordChanged(word: String) {
        mViewModel.searchSounds(word)
        searchWord = word
    }


    /**
     * Turns off the empty view before loading, so a previous failure's layout does not linger over
     * new results.
     */
    private fun onListChanged(items: List<SoundTypeListBean.Result.Data.Data_2>?) {
        soundAdapter.isUseEmpty = false
        soundAdapter.setList(items)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // The player and favorite observers use the fragment's lifecycle, while list and failure
        // results use viewLifecycleOwner.
        GlobalMusicPlayer.instance.getExoPlayer().getPlayingLiveData().observe(this) {
            onPlayStateChanged(it)
        }
        mViewModel.storeResult.observe(this) { isFavorite ->
            onFavoriteChanged(isFavorite)
        }

        appEventViewModel.searchWordEvent.observeInFragment(this) {
            onSearchWordChanged(it)
        }

        mViewModel.soundList.observe(viewLifecycleOwner) { items ->
            onListChanged(items)
        }
        mViewModel.searchFailed.observe(viewLifecycleOwner) { isEmpty ->
            onEmptyStateChanged(isEmpty)
        }
    }

    /**
     * Binds the view model and a ringtone navigator for layout click handlers, then wires the
     * list.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickHandler = RingtoneSettingsNavigator()
        initRecyclerView()
    }


    /**
     * Inner so it can reach mActivity; opens the given URL titled "设置铃声".
     */
    inner class RingtoneSettingsNavigator {
        fun openRingtoneSettings(url:String) {
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }
    }
    override fun onResume() {
        super.onResume()
        // Reads the word stored under "SEARCH_WORD" and searches again only when it differs from
        // the last word received through searchWordEvent.
        val searchWord = MmkvStore.getString("SEARCH_WORD")
        if(this.searchWord != searchWord) {
            mViewModel.searchSounds(searchWord)
        }
    }

    // 选中某一项
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        // 清除所有选中状态
        soundAdapter.data.forEach { it.isSelect = false }

        // 设置当前选中项
        soundAdapter.data.getOrNull(position)?.isSelect = true

        // Every row's flag may have changed, so the whole list is redrawn; a position out of
        // range, such as -1, leaves all rows unselected.
        soundAdapter.notifyDataSetChanged()
    }
}
