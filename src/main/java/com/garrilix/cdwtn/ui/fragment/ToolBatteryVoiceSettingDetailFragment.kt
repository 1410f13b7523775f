/*
 * Shows a list of sounds that can be chosen as the voice for one battery-charging event (connect,
 * disconnect or full), with preview playback, favouriting, downloading and a web page per sound.
 * The fragment's type picks which stored key is read and written. The view model loads the list
 * into soundAdapter, and the stored URL marks the row in use. Row clicks drive the shared
 * GlobalMusicPlayer, which this fragment claims by registering playerCallback as its playback
 * host. playingIndex and selectedIndex track the previewed row, and are kept in step with the
 * player through the playingState observer and the next/previous callbacks.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.dialog.MusicChargeSettingDialog
import com.garrilix.cdwtn.viewmodel.ToolBatteryVoiceSettingDetailViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindAdapter
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentBatteryVoiceSettingDetailBinding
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

class ToolBatteryVoiceSettingDetailFragment : BaseDbFragment<ToolBatteryVoiceSettingDetailViewModel, ToolFragmentBatteryVoiceSettingDetailBinding>(){

    companion object{
        /**
         * The type is stored under "TYPE" and read back in initView; 1 is connect, 2 is
         * disconnect, anything else is treated as full.
         */
        fun newInstance(type:Int): ToolBatteryVoiceSettingDetailFragment {
            val args = Bundle()
            val fragment = ToolBatteryVoiceSettingDetailFragment()
            args.putInt("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays 1 (connect) unless arguments supply "TYPE".
     */
    private var fragmentType = 1

    private val soundAdapter: ToolMainMusicListAdapter by lazy { ToolMainMusicListAdapter() }

    private val musicPlayer: GlobalMusicPlayer = GlobalMusicPlayer


    /**
     * -1 means no row; both indexes are positions in soundAdapter.data.
     */
    private var selectedIndex = -1
    private var playingIndex = -1



    /**
     * Maps the fragment type to its storage key, so type 5 reads the same key as type 3.
     */
    private fun getVoiceUrlForType(): String {
        return when (fragmentType) {
            1 -> MmkvStore.getString("BATTERY_CHARGING_CONNECT_VOICE")
            2 -> MmkvStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE")
            else -> MmkvStore.getString("BATTERY_CHARGING_FULL_VOICE")
        }
    }

    /**
     * Unlike the reader above, only types 1, 2 and 3 write anything; other types leave storage
     * untouched.
     */
    private fun saveVoiceUrl(url: String) {
        when (fragmentType) {
            1 -> (MmkvStore.putString("BATTERY_CHARGING_CONNECT_VOICE", url))
            2 -> (MmkvStore.putString("BATTERY_CHARGING_DISCONNECT_VOICE", url))
            3 -> (MmkvStore.putString("BATTERY_CHARGING_FULL_VOICE", url))
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        // Keeps the previewed row's play icon in line with the player, whoever changed its state.
        GlobalMusicPlayer.exoPlayer.playingState.observe(this, Observer {
            //playingIndex表示播放列表中第playingIndex个音乐正在播放，若播放状态变为了暂停，则它也置为暂停状态，UI显示为播放按钮
            val i = soundAdapter.data.getOrNull(playingIndex) ?: return@Observer
            // Only when this fragment is still the player's host and its row is the current track
            // does the row mirror the player; otherwise another host has taken over, so the row's
            // play and selection marks are cleared.
            if (playerCallback == GlobalMusicPlayer
                    .playbackHost && i == GlobalMusicPlayer.currentTrack
            ) {
                soundAdapter.data[playingIndex].isPlay = it == true
                soundAdapter.notifyDataSetChanged()
            } else {
                playingIndex = -1
                if (i.isSelect() || i.isPlay()) {
                    i.isPlay = false
                    selectItem(-1)
                }
            }
        })


        mViewModel.storeState.observe(this, Observer {
            // Skips a null value and any update after the fragment is destroyed.
            if (isDestroyed() || it == null) {
                return@Observer
            }
            if (it == true) {
                //收藏成功
                ToastUtils.showToast("收藏成功")
            } else {
                //取消收藏成功
                ToastUtils.showToast("取消收藏成功")
            }
            // Redraws all rows so the favourite marks shown match the item data.
            soundAdapter.notifyDataSetChanged()

        })

        // Marks the row whose audio URL equals the stored URL for this type as in use, before
        // handing the list to the adapter.
        mViewModel.soundList.observe(viewLifecycleOwner, {
            (0 until it.size).forEach { index ->
                if (it[index].audiourl == getVoiceUrlForType()) {
                    it[index].setUse(true)
                }
                soundAdapter.setList(it)
            }
        })


    }

    override fun initData() {
        // Loads the sound list for the current fragmentType.
        mViewModel.loadSoundTypeList(fragmentType)

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(ClickHandler())
        initRecyclerView()

        arguments?.let {
            fragmentType = it.getInt("TYPE")
            // loading is true while no custom URL is stored; useDefaultSound and useSound later
            // switch it to true and false.
            mViewModel.loading.value = TextUtils.isEmpty(getVoiceUrlForType())
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on resume only while the adapter holds no rows, such as after an earlier load
        // brought nothing back.
        if (soundAdapter.data.size<=0) {
            mViewModel.loadSoundTypeList(fragmentType)
        }
    }

    /**
     * Built lazily once, so every comparison with GlobalMusicPlayer.playbackHost sees the same
     * instance and can tell whether this fragment still owns the player.
     */
    private val playerCallback: GlobalMusicPlayer.PlaybackHost by lazy {
        object : GlobalMusicPlayer.PlaybackHost {
            override fun getNextTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Returns null at the end of the list, leaving the indexes unchanged. Example:
                // playingIndex 2 in a five-row list returns row 3, clears row 2's play mark, and
                // sets playingIndex to 3 and selectedIndex to 2 before selecting row 3.
                return soundAdapter.data.getOrNull(playingIndex + 1)?.apply {
                    selectedIndex = playingIndex
                    soundAdapter.data[selectedIndex].isPlay = false
                    playingIndex++
                    if (!isDestroyed()) {
                        selectItem(playingIndex)
                    }
                }
            }

            override fun getPreviousTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Mirror of getNextTrack: at playingIndex 0 it returns null; otherwise it steps
                // back one row and selects it.
                return soundAdapter.data.getOrNull(playingIndex - 1)?.apply {
                    selectedIndex = playingIndex
                    soundAdapter.data[selectedIndex].isPlay = false
                    playingIndex--
                    if (!isDestroyed()) {
                        selectItem(playingIndex)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvBatteryVoice.bindAdapter(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        // All row buttons are handled here, keyed by the clicked child view's id.
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val musicInfo = soundAdapter.data[position]
            when (view.id) {
                R.id.itemLay -> {
                    // Claims the shared player before any playback call, so later state changes
                    // and next/previous requests come back to this fragment.
                    if (playerCallback != GlobalMusicPlayer.playbackHost) {
                        GlobalMusicPlayer.setPlaybackHost(playerCallback)
                    }
                    // A second tap on the playing row toggles pause and resume without reloading
                    // the track.
                    if (playingIndex == position) {
                        if (musicPlayer.isPlaying) {
                            musicPlayer.pausePlayback()
                            soundAdapter.data[position].isPlay =
                                false
                        } else {
                            musicPlayer.play()
                            soundAdapter.data[position].isPlay =
                                true
                        }
                        soundAdapter.notifyItemChanged(position)
                    } else {
                        JlApp.mApp.also {
                            // A different row loads its track into the player, starts it and
                            // becomes both the playing and the selected row.
                            musicPlayer.playTrack(it, musicInfo)
                        }
                        musicPlayer.play()
                        soundAdapter.data.getOrNull(playingIndex)?.isPlay = false
                        soundAdapter.data[position].isPlay =
                            true
                        playingIndex = position
                        selectItem(position)
                    }
                    selectedIndex = position
                }
                R.id.itemIv2 -> {
                    // Toggles the row's selection, then checks the cache off the main thread and
                    // marks the row as downloaded if it is cached.
                    if (musicInfo.isSelect()) {
                        selectItem(-1)
                    } else {
                        selectItem(position)
                    }
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (CacheRepository.isSoundCached(musicInfo)) {
                            withContext(Dispatchers.Main) {
                                soundAdapter.data[position].setDownload(true)
                                soundAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                R.id.subItem1 -> {
                    // Throttles repeated taps before opening the sound's web page.
                    if (!ClickUtils.allowClick()) {
                        return@setOnItemChildClickListener
                    }
                    ClickHandler().openWebPage(musicInfo.ringUl)
                }
                R.id.subItem2 -> {
                    val modal = MusicChargeSettingDialog(
                        mActivity, musicInfo
                    ) {
                        // After the dialog's callback fires, the stored URL decides the outcome:
                        // none stored resets every row to the default sound, and this row is
                        // marked in use only when it is now the stored voice.
                        if (TextUtils.isEmpty(getVoiceUrlForType())) {
                            ClickHandler().useDefaultSound()
                        } else if (getVoiceUrlForType() == musicInfo.audiourl) {
                            ClickHandler().useSound(position)
                        }
                    }
                    XPopup.Builder(mActivity)
                        .asCustom(modal)
                        .show()
                }

                R.id.subItem3 -> {

                    if (!ClickUtils.allowClick("收藏按钮", 1200)) {
                        return@setOnItemChildClickListener
                    }
                    // A store flag of "1" means the sound is already a favourite, so the tap
                    // removes it; any other value adds it.
                    if (musicInfo.is_store() == "1") {
                        mViewModel.cancelStoreMusic(musicInfo)
                    } else {
                        mViewModel.storeMusic(musicInfo)
                    }
                }

                R.id.subItem4 -> {
                    if (!ClickUtils.allowClick("铃声下载按钮", 500)) {
                        return@setOnItemChildClickListener
                    }
                    val url = musicInfo.audiourl
                    val fileName = musicInfo.title
                    // Rows without an audio URL do nothing, and an already cached sound only shows
                    // a toast.
                    if (TextUtils.isEmpty(url)) return@setOnItemChildClickListener
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (CacheRepository.isSoundCached(musicInfo)) {
                            withContext(Dispatchers.Main) {
                                ToastHelper2.show(mActivity, "已下载成功")
                            }
                        } else {
                            FileDownloader(mActivity).apply {
                                setCallback(object : DownloadCallback {
                                    override fun onSuccess() {
                                        ToastHelper2.show(mActivity, "下载成功")
                                        // On success the row is marked downloaded and the sound is
                                        // recorded in the cache; the cache write runs in
                                        // GlobalScope, so it is not tied to this fragment's
                                        // lifecycle.
                                        soundAdapter.data[position].setDownload(true)
                                        soundAdapter.notifyItemChanged(position)
                                        GlobalScope.launch {
                                            CacheRepository.saveSound(musicInfo)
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

    /**
     * 设置列表中的选中项
     *
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        // Clears every selection first, so at most one row is selected; an index of -1 or one out
        // of range leaves none selected.
        soundAdapter.data.forEach {
            it.isSelect = false
        }
        soundAdapter.data.getOrNull(position)?.also {
            it.isSelect = true
        }
        soundAdapter.notifyDataSetChanged()
    }

    /**
     * Applies the user's voice choice for this fragment's type and opens sound pages; it is also
     * bound to the layout through setClick.
     */
    inner class ClickHandler {
        @SuppressLint("NotifyDataSetChanged")
        fun useDefaultSound() {
            // Clears the stored URL for this type, sets loading to true and removes the in-use
            // mark from every row.
            saveVoiceUrl("")
            mViewModel.loading.value = true
            (0 until soundAdapter.data.size).forEach { index ->
                soundAdapter.data[index].setUse(false)
            }
            soundAdapter.notifyDataSetChanged()

        }
        @SuppressLint("NotifyDataSetChanged")
        fun useSound(position: Int) {
            // Stores this row's URL for the type, clears every in-use mark, then sets it on this
            // row alone.
            saveVoiceUrl(soundAdapter.data[position].audiourl)
            mViewModel.loading.value = false
            (0 until soundAdapter.data.size).forEach { index ->
                soundAdapter.data[index].setUse(false)
            }
            soundAdapter.data[position].setUse(true)
            soundAdapter.notifyDataSetChanged()
        }


        fun openWebPage(url: String) {
            // Opens the page in WebViewActivity with a fixed title.
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }

    }
}
