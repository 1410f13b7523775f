/*
 * Shows a combined search result screen with up to five matching sounds and up to two video
 * categories for the current search word. A search starts on the shared searchWord event, or on
 * resume when the stored word differs from lastSearchWord. The view model's LiveData then fills
 * the two adapters. Sound rows share the global music player: registering playerCallback as its
 * host lets previous/next walk this list, and the playState observer mirrors play/pause into row
 * flags. Row buttons open ringtone settings or a charge dialog, toggle favourites, or download
 * audio after a cache check.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.cdwtn.ui.dialog.MusicChargeSettingDialog
import com.garrilix.cdwtn.viewmodel.ToolSearchAllResultViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.app.sharedEvents
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFargmentSearchAllResultBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheRepository
import unnamed.DownloadCallback
import unnamed.FileDownloader
import unnamed.MmkvStore
import unnamed.ToastHelper2

class ToolSearchAllResultFragment : BaseDbFragment<ToolSearchAllResultViewModel, ToolFargmentSearchAllResultBinding>() {

    private var soundLoading = false

    private var videoLoading = false

    /**
     * Passed with channelId to ToolVideoListFragment when a category is opened; nothing shown here
     * changes it from 0.
     */
    private var videoTypeId = 0

    private val soundAdapter: ToolMainMusicListAdapter by lazy { ToolMainMusicListAdapter() }
    private val videoTypeAdapter: ToolVideoTypeListAdapter by lazy { ToolVideoTypeListAdapter() }

    private var channelId: String = "315873"
    /**
     * Word last received through the searchWord event; onResume compares the stored word with it
     * to decide whether to search again.
     */
    private var lastSearchWord = ""
    private val musicPlayer = GlobalMusicPlayer.instance

    /**
     * Row the player was on before the latest tap or next/previous move.
     */
    private var playingPosition = -1
        private set
    /**
     * Index into soundAdapter.data of the row the global player is on; -1 means none. The
     * playState observer and both PlaybackHost methods read it.
     */
    private var selectedPosition = -1
        private set

    /** 供全局播放器切换上一首/下一首 */
    private val playerCallback by lazy {
        // The player asks this host for the neighbouring track. Each method returns the bean at
        // selectedPosition plus or minus one, or null at the list edge. For example, with 5 rows
        // and selectedPosition 4, getNextTrack finds no index 5 and returns null, leaving all
        // state unchanged.
        object : GlobalMusicPlayer.PlaybackHost {
            override fun getNextTrack(): SoundTypeListBean.Result.Data.Data_2? {
                val nextResult = soundAdapter.data.getOrNull(selectedPosition + 1)
                nextResult?.let {
                    // The outgoing row is recorded and its isPlay cleared before the index moves,
                    // so only the new row can show as playing.
                    playingPosition = selectedPosition
                    soundAdapter.data[playingPosition].isPlay = false
                    selectedPosition++

                    if (!isSafeToUpdate()) {
                        selectSoundItem(selectedPosition)
                    }
                }
                return nextResult
            }

            override fun getPreviousTrack(): SoundTypeListBean.Result.Data.Data_2? {
                val result = soundAdapter.data.getOrNull(selectedPosition - 1)
                result?.let {
                    // Same steps as getNextTrack, moving one row back instead.
                    playingPosition = selectedPosition
                    soundAdapter.data[playingPosition].isPlay = false
                    selectedPosition--

                    if (!isSafeToUpdate()) {
                        selectSoundItem(selectedPosition)
                    }
                }

                return result
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerViews() {
        val soundRv = mDatabind.rvSoundSearch
        soundRv.setupRecyclerView(LinearLayoutManager(context), soundAdapter, false)
        // Dispatches on the id of the tapped child view; bean is the row at the clicked position.
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = soundAdapter.data[position]
            when (view.id) {
                R.id.subItem1-> {
                    if (!ClickUtils.checkClick()){
                        return@setOnItemChildClickListener
                    }
                    val ringUl = bean.ringUl
                    ActionHandler().openRingtoneSettings(ringUl)
                }
                R.id.subItem2->{
                    XPopup.Builder(mActivity).asCustom(MusicChargeSettingDialog(mActivity, bean) {
                    }).show()
                }
                // Makes this fragment the player's host before playing, so later next/previous
                // requests resolve against this list.
                R.id.itemLay -> {
                    val globalMusicPlayer = GlobalMusicPlayer.instance
                    if (playerCallback != globalMusicPlayer.playbackHost) {
                        globalMusicPlayer.setPlaybackHost(playerCallback)
                    }
                    // Tapping the current row toggles pause/resume and redraws only that row.
                    // Tapping another row loads its bean, starts it and moves the selection there.
                    if (selectedPosition == position && bean == musicPlayer.currentTrack) {
                        if (musicPlayer.isPlaying()) {
                            musicPlayer.pausePlayback()
                            soundAdapter.data[position].isPlay = false
                        } else {
                            musicPlayer.startPlayback()
                            soundAdapter.data[position].isPlay = true
                        }
                        soundAdapter.notifyItemChanged(position)
                    } else {
                        musicPlayer.playTrack(JlApp.mApp, bean)
                        musicPlayer.startPlayback()
                        soundAdapter.data.getOrNull(selectedPosition)?.isPlay = false
                        soundAdapter.data[position].isPlay = true
                        selectedPosition = position
                        selectSoundItem(position)
                    }
                    playingPosition = position
                }

                // Toggles the row's selection. A background cache check then marks the row
                // downloaded on the main thread if the sound is already stored.
                R.id.itemIv2 -> {
                    if (bean.isSelect) {
                        selectSoundItem(-1)
                    } else {
                        selectSoundItem(position)
                    }

                    lifecycleScope.launch(Dispatchers.IO) {
                        if (CacheRepository.isSoundCached(bean)) {
                            withContext(Dispatchers.Main) {
                                soundAdapter.data[position].isDownload = true
                                soundAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                R.id.subItem3 -> {
                    if (!ClickUtils.checkClick("收藏按钮", 1200)) {
                        return@setOnItemChildClickListener
                    }
                    // An is_store of "1" marks the sound as a favourite, so the tap cancels it;
                    // either outcome comes back through storeResult.
                    if (bean.is_store == "1") {
                        mViewModel.cancelStoreMusic(bean)
                    } else {
                        mViewModel.storeMusic(bean)
                    }
                }

                R.id.subItem4 -> {
                    if (!ClickUtils.checkClick("铃声下载按钮", 500)) {
                        return@setOnItemChildClickListener
                    }
                    // An empty audiourl ends the handler. Otherwise an already cached sound only
                    // shows a toast, and any other sound is fetched with FileDownloader.
                    val url = bean.audiourl
                    val name = bean.title

                    if (TextUtils.isEmpty(url)) {
                        return@setOnItemChildClickListener
                    }

                    lifecycleScope.launch(Dispatchers.IO) {
                        if (CacheRepository.isSoundCached(bean)) {
                            withContext(Dispatchers.Main) {
                                ToastHelper2.show(mActivity, "已下载成功")
                            }
                        } else {
                            val downloader = FileDownloader(mActivity)

                            downloader.setCallback(object : DownloadCallback {
                                // On success the row is flagged downloaded and redrawn, and the
                                // bean is saved to CacheRepository. Because it runs in
                                // GlobalScope, the save is not cancelled with this fragment's
                                // lifecycle.
                                override fun onSuccess() {
                                    ToastHelper2.show(mActivity, "下载成功")
                                    bean.isDownload = true
                                    val index = soundAdapter.data.indexOf(bean)
                                    if (index >= 0) {
                                        soundAdapter.notifyItemChanged(index)
                                    }
                                    GlobalScope.launch {
                                        CacheRepository.saveSound(bean)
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

        val videoRv = mDatabind.rvVideoSearch
        // Video categories show in a two-column vertical staggered grid.
        videoRv.setupRecyclerView(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), videoTypeAdapter, false)
        videoTypeAdapter.setOnItemClickListener { _, _, position ->
            val data = videoTypeAdapter.data
            // Passes a copy of the loaded category list and the tapped position to
            // ToolVideoListFragment inside a replace-fragment activity, then pauses the global
            // player if it is playing.
            BaseReplaceFragmentActivity.start(ToolVideoListFragment.newInstance(channelId, videoTypeId, position, data.toList()), mActivity)
            val globalMusicPlayer = GlobalMusicPlayer.instance
            if (globalMusicPlayer.isPlaying()) {
                globalMusicPlayer.pausePlayback()
            }
        }
    }

    /**
     * Clears isSelect on every row, then sets it on the row at position if one exists. A position
     * of -1 or out of range leaves nothing selected. The whole list is redrawn.
     */
    fun selectSoundItem(position: Int) {
        soundAdapter.data.forEach {
            it.isSelect = false
        }
        val bean = soundAdapter.data.getOrNull(position)
        if (bean != null) {
            bean.isSelect = true
        }
        soundAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // When this fragment is the host and the selected bean is the player's current track, the
        // play state is copied into it; a null state counts as paused. Otherwise another host owns
        // the player, so this row's flags are cleared.
        GlobalMusicPlayer.instance.exoPlayer.playState.observe(this) { isPlay: Boolean? ->
            val bean = soundAdapter.data.getOrNull(selectedPosition) ?: return@observe
            val globalMusicPlayer = GlobalMusicPlayer.instance
            if (playerCallback == globalMusicPlayer.playbackHost && bean == globalMusicPlayer.currentResult) {
                bean.isPlay = isPlay == true
                soundAdapter.notifyDataSetChanged()
            } else if (bean.isSelect || bean.isPlay) {
                bean.isPlay = false
                selectSoundItem(-1)
            }
        }

        mViewModel.storeResult.observe(this) {
            // Ignores null results and any result while isSafeToUpdate() returns true. A true
            // result shows the store toast and false shows the cancel toast.
            if (isSafeToUpdate() || it == null) {
                return@observe
            }
            if (it) {
                ToastUtils.showToast("收藏成功")
            } else {
                ToastUtils.showToast("取消收藏成功")
            }
            soundAdapter.notifyDataSetChanged()
        }
        sharedEvents().run {
            // Each search word runs both searches and is recorded for the onResume comparison.
            searchWord.observeInFragment(this@ToolSearchAllResultFragment) {
                mViewModel.searchSounds(it)
                mViewModel.searchVideos(it)
                lastSearchWord = it
            }
        }

        mViewModel.soundList.observe(viewLifecycleOwner) { result: MutableList<SoundTypeListBean.Result.Data.Data_2> ->
            soundAdapter.isUseEmpty = false
            soundLoading = false
            // Caps the sound list at five rows. For example, 8 results show only the first 5,
            // through a subList view backed by the result list.
            if (result.size >= 5) {
                soundAdapter.setNewData(result.subList(0, 5))
            } else {
                soundAdapter.setNewData(result)
            }
        }

        // A failure empties the list and shows the empty-search layout; a false value leaves the
        // current rows in place.
        mViewModel.soundSearchFailed.observe(viewLifecycleOwner) { result: Boolean ->
            soundLoading = result
            if (result) {
                soundAdapter.setNewData(null)
                soundAdapter.isUseEmpty = true
                soundAdapter.setEmptyView(R.layout.tool_empty_search_sound)
            }
        }

        mViewModel.videoList.observe(viewLifecycleOwner) { result ->
            videoTypeAdapter.isUseEmpty = false
            videoLoading = false
            // Caps the video categories at two, in the same way as the sound list.
            if (result.size >= 2) {
                videoTypeAdapter.setNewData(result.subList(0, 2))
            } else {
                videoTypeAdapter.setNewData(result)
            }

        }

        // The container is hidden when the video search fails and shown again when it does not.
        mViewModel.videoSearchFailed.observe(viewLifecycleOwner) {
            videoLoading = it
            if (it) {
                mDatabind.shapeConstraintLayout.visibility = View.GONE
            } else {
                mDatabind.shapeConstraintLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickHandler = ActionHandler()
        initRecyclerViews()
    }

    override fun onResume() {
        super.onResume()
        // Reads the word saved under SEARCH_WORD. lastSearchWord is not updated here, so every
        // resume searches again until a matching searchWord event arrives.
        val searchWord = MmkvStore.getString("SEARCH_WORD")
        if (lastSearchWord != searchWord) {
            mViewModel.searchSounds(searchWord)
            mViewModel.searchVideos(searchWord)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bound to the layout as clickHandler. The tab methods write 1 or 2 to the shared tabSelect
     * value. openRingtoneSettings opens the given URL in WebViewActivity; a fresh instance is also
     * created for the subItem1 tap.
     */
    inner class ActionHandler {
        fun setTabOne() {
            sharedEvents().tabSelect.value = 1
        }

        fun setTabTwo() {
            sharedEvents().tabSelect.value = 2
        }

        fun openRingtoneSettings(url: String) {
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }

    }

}
