/*
 * Lists the user's favorite sounds and plays them through the shared GlobalMusicPlayer. Each row
 * also offers selection, downloading, ringtone setup, a charge-setting dialog and a favorite
 * toggle. The view model's favoriteSoundList fills the adapter. Taps on rows drive the player, and
 * the player's playing-state LiveData feeds back into each item's isPlay flag. selectedPosition
 * and playingPosition are shared by the click handler, the PlaybackHost and the observers. This
 * fragment becomes the player's host only when a row is tapped, so next/previous requests read
 * this list only after that.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.dialog.MusicChargeSettingDialog
import com.garrilix.cdwtn.viewmodel.ToolFavoriteSoundViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFargmentFavoriteSoundBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheRepository
import unnamed.DownloadCallback
import unnamed.FileDownloader
import unnamed.ToastHelper2

class ToolFavoriteSoundFragment : BaseDbFragment<ToolFavoriteSoundViewModel, ToolFargmentFavoriteSoundBinding>() {
    /**
     * All isPlay, isSelect and isDownload flags are set directly on this adapter's data list, and
     * the rows render from those flags.
     */
    private val soundAdapter: ToolMainMusicListAdapter by lazy { ToolMainMusicListAdapter() }
    private val musicPlayer = GlobalMusicPlayer  // 使用全局播放器

    /**
     * -1 means no row. selectedPosition is the row the player is treated as playing.
     * playingPosition records the row that was last tapped, or the one just left by next/previous.
     */
    private var playingPosition = -1
    private var selectedPosition = -1

    /**
     * The player calls these methods to move through this list; each returns the neighbouring
     * item, or null at either end of the list, in which case nothing changes.
     */
    private val creator: GlobalMusicPlayer.PlaybackHost by lazy {
        object : GlobalMusicPlayer.PlaybackHost {
                override fun getNextTrack(): Data_2? {
                    // With selectedPosition 2 and five items, this returns item 3, clears isPlay
                    // on item 2 and moves selectedPosition to 3. At index 4 it returns null.
                    val newSelectIndex = selectedPosition + 1
                    val newPlayItemData = soundAdapter.data.getOrNull(newSelectIndex)
                    if (newPlayItemData != null) {
                        playingPosition = selectedPosition
                        soundAdapter.data[playingPosition].isPlay = false
                        selectedPosition++

                        if(!isFragmentInactive()){
                            selectItem(selectedPosition)
                        }
                    }
                    return newPlayItemData
                }

            override fun getPreviousTrack(): Data_2? {
                // Mirrors getNextTrack. With selectedPosition 0 the lookup at -1 gives null, so
                // the state is left as it is.
                val newSelectIndex = selectedPosition - 1
                val newPlayItemData = soundAdapter.data.getOrNull(newSelectIndex)
                if (newPlayItemData != null) {
                    playingPosition = selectedPosition
                    soundAdapter.data[playingPosition].isPlay = false
                    selectedPosition--

                    if(!isFragmentInactive()){
                        selectItem(selectedPosition)
                    }
                }
                return newPlayItemData
            }
        }


    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        // Attaches the adapter with a vertical LinearLayoutManager; all row actions go through the
        // child-click listener below.
        mDatabind.rvMusic.init(LinearLayoutManager(context),soundAdapter,false)
        soundAdapter.setOnItemChildClickListener{ _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = soundAdapter.data[position]
            when (view.id) {
                R.id.itemLay -> {
                    // Registers this list as the host, so the player's next/previous calls come
                    // back to this fragment.
                    if (creator != musicPlayer.getPlaybackHost()) {
                        musicPlayer.setPlaybackHost(creator)
                    }
                    // Tapping the selected row again toggles pause/resume without reloading the
                    // track. Any other row loads its item and starts playback from that row.
                    if (selectedPosition == position && item == musicPlayer.getCurrentTrack()) {
                        if (musicPlayer.isPlaying()) {
                            musicPlayer.pausePlayback()
                            soundAdapter.data[position].isPlay = false
                        } else {
                            musicPlayer.startPlayback()
                            soundAdapter.data[position].isPlay = true
                        }
                        soundAdapter.notifyItemChanged(position)
                    } else {
                        soundAdapter.data.getOrNull(selectedPosition)?.isPlay = false
                        musicPlayer.playTrack(JlApp.mApp, item)
                        musicPlayer.startPlayback()
                        soundAdapter.data[position].isPlay = true
                        selectedPosition = position
                        selectItem(position)
                    }
                    // This is set in both branches, so it always ends as the tapped row.
                    playingPosition = position
                }

                R.id.itemIv2 -> {
                    // A second tap on a selected row clears all selection via selectItem(-1).
                    if(item.isSelect){
                        selectItem(-1)
                    }else{
                        selectItem(position)
                    }
                    // 创建协程
                    lifecycleScope.launch(
                        context = Dispatchers.IO // 子线程
                    ) {
                        // 检查是否已经下载
                        val cachedPath = CacheRepository.isSoundCached(item)
                        // The cache lookup runs on the IO dispatcher. The flag update and notify
                        // run on Main, because adapter changes must happen on the UI thread.
                        val isDownloaded = cachedPath
                        if (isDownloaded) {
                            withContext(Dispatchers.Main) {
                                soundAdapter.data[position].isDownload = true
                                soundAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                R.id.subItem1 ->{
                    // Throttled so that repeated taps do not open several ringtone pages.
                    if(!ClickUtils.isClickAllowed())return@setOnItemChildClickListener
                    SetRingtoneAction().openRingtoneSettings(soundAdapter.data[position].ringUl)
                }
                R.id.subItem2 ->{
                    // The dialog's result lambda is empty, so closing the dialog does not update
                    // the list.
                    val popupView: BasePopupView = MusicChargeSettingDialog(mActivity,item){

                    }
                    XPopup.Builder(mActivity).asCustom(popupView)
                    popupView.show()
                }
                R.id.subItem3 ->{
                    // Throttled to one tap per 1200 ms under this key. An is_store value of "1"
                    // means the item is already a favorite, so it is removed; any other value adds
                    // it.
                    if(!ClickUtils.isClickAllowedFor("收藏按钮",1200))return@setOnItemChildClickListener
                    if(item.is_store == "1"){
                        mViewModel.cancelStoreMusic(item)
                    }else{
                        mViewModel.storeMusic(item)
                    }
                }
                R.id.subItem4 ->{
                    // 500 ms throttle. Items with an empty audiourl are ignored before any work
                    // starts.
                    if(!ClickUtils.isClickAllowedFor("铃声下载按钮",500))return@setOnItemChildClickListener
                    // 检查缓存
                    val url = item.audiourl
                    val name = item.title
                    if (TextUtils.isEmpty(url)) return@setOnItemChildClickListener
                    // 创建协程
                    lifecycleScope.launch(
                        context = Dispatchers.IO // 子线程
                    ) {
                        val cachedPath = CacheRepository.isSoundCached(item)
                        // Items already cached only show a toast on Main and are not downloaded
                        // again.
                        if (cachedPath) {
                            withContext(Dispatchers.Main) {
                                ToastHelper2.show(mActivity, "已下载成功")
                            }
                        } else {
                            val fileDownloader = FileDownloader(mActivity)
                            // On success the row is marked as downloaded. The item is then saved
                            // to the cache in GlobalScope, so that save is not cancelled with this
                            // fragment's lifecycle.
                            fileDownloader.setCallback(object : DownloadCallback {
                                override fun onError() {
                                    ToastHelper2.show(mActivity, "下载失败")
                                }
                                override fun onSuccess() {
                                    ToastHelper2.show(mActivity, "下载成功")
                                    soundAdapter.data[position].isDownload = true
                                    soundAdapter.notifyItemChanged(position)
                                    // 创建协程
                                    GlobalScope.launch {
                                        // 保存下载路径
                                        CacheRepository.saveSound(item)
                                    }
                                }
                            })
                            fileDownloader.download(url,name)
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires the three LiveData sources that keep the row flags in step with the player and the
     * view model.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        musicPlayer.getExoPlayer().getPlayingState().observe(this) { isPlaying ->
            val item = soundAdapter.data.getOrNull(selectedPosition) ?: return@observe
            // The play flag follows the player only while this fragment is the host and the
            // selected item is the track the player holds. Otherwise another screen has taken
            // over, so a stale play or selection mark is cleared.
            if (creator == musicPlayer.getPlaybackHost() && item == musicPlayer.getCurrentTrack()) {
                item.isPlay = isPlaying == true
                soundAdapter.notifyDataSetChanged()
            } else {
                if (item.isSelect || item.isPlay) {
                    item.isPlay = false
                    selectItem(-1)
                }
            }
        }
        // A null value is ignored. The toast tells apart adding and removing a favorite, and the
        // full refresh redraws the changed is_store state.
        mViewModel.storeState.observe(this) { isStore ->
            if( !isFragmentInactive() && isStore != null){
                if(isStore)ToastUtils.showToast("收藏成功")
                else ToastUtils.showToast("取消收藏成功")
                soundAdapter.notifyDataSetChanged()
            }
        }
        // 观察数据变化
        mViewModel.favoriteSoundList.observe(viewLifecycleOwner) { soundList ->
            if (!soundList.isEmpty()) {
                // Incoming items have their play, select and use flags reset, so no row shows up
                // as active before it is tapped. An empty list clears the adapter and shows the
                // empty-favorites layout instead.
                for(s in soundList){
                    s.isPlay = false
                    s.isSelect = false
                    s.isUse = false
                }
                soundAdapter.isUseEmpty = false
                soundAdapter.setList(soundList)
            } else {
                soundAdapter.isUseEmpty = true
                soundAdapter.setList(null)
                soundAdapter.setEmptyView(R.layout.tool_empty_favorite)
            }
        }
    }

    /**
     * Starts the load; its result arrives through the favoriteSoundList observer.
     */
    override fun initData() {
        // 加载收藏的音效
        mViewModel.loadFavoriteSounds()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化View
        mDatabind.vm = mViewModel
        // The layout's click binding gets its own SetRingtoneAction instance.
        mDatabind.click = SetRingtoneAction()
        initAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position:Int){
        soundAdapter.data.forEach {
            it.isSelect = false
        }
        soundAdapter.data.getOrNull(position)?.isSelect = true
        soundAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class SetRingtoneAction{
        /**
         * Opens the given URL in WebViewActivity with a ringtone-setting title.
         */
        fun openRingtoneSettings(url:String){
            WebViewActivity.start(mActivity,url,"设置铃声",true)
        }
    }
}
