/*
 * Shows a paged list of sounds of one type and lets the user play, pause, download, favourite and
 * open each item, keeping the row highlights in step with a shared global music player. Tapping a
 * row makes this fragment's playerCallback the player's playback host, so the player asks it for
 * the next or previous track. When the list runs out, hasTrack requests another page and sets
 * autoPlayNext, and the listData observer resumes playback once that page arrives. currentPosition
 * tracks the row of the current track and playingPosition the row whose isPlay flag must be
 * cleared when playback stops; both hold -1 when nothing applies. The isPlay, isSelect and
 * download flags live on the adapter's data objects, so every change is followed by an adapter
 * notify.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.adapter.ToolMainMusicListAdapter
import com.garrilix.cdwtn.ui.dialog.MusicChargeSettingDialog
import com.garrilix.cdwtn.viewmodel.SoundTypeListViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.mvvm.ext.setupRecycler
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentSoundTypeListBinding
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.header.MaterialHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CacheRepository
import unnamed.DownloadCallback
import unnamed.FileDownloader
import unnamed.ListDataUiState
import unnamed.ToastHelper2

class ToolSoundTypeListFragment : BaseDbFragment<SoundTypeListViewModel, ToolFragmentSoundTypeListBinding>() {

    companion object {
        /**
         * Stores the type under the TYPE key; initView reads it back and falls back to the same
         * default as the type field when it is absent.
         */
        fun newInstance(type: String): ToolSoundTypeListFragment {
            val args = Bundle()
            val fragment = ToolSoundTypeListFragment()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Category id sent with every list request; initView replaces it from the arguments.
     */
    private var type = "315873"
    /**
     * Kept in a field so onDestroyView can remove it, because it is registered with observeForever
     * rather than tied to a lifecycle.
     */
    private var dataObserver: Observer<ListDataUiState<SoundTypeListBean.Result.Data.Data_2>>? = null
    private val soundAdapter: ToolMainMusicListAdapter by lazy { ToolMainMusicListAdapter() }

    /**
     * On refresh, the header is closed after 8000 ms as unsuccessful unless data arrives first,
     * and any playing row is stopped because the list is about to be replaced. On load-more, the
     * footer gets the same timeout without being marked as having no more data.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            stopPlaying()
        } else
            mDatabind.refreshLayout.finishLoadMore(8000, false, false)

        mViewModel.loadList(isRefresh, type, "12")
    }

    private val musicPlayer = GlobalMusicPlayer.instance
    /**
     * Row whose isPlay flag was last set; stopPlaying clears that flag and resets this to -1.
     */
    private var playingPosition = -1
    /**
     * Row of the current track; next and previous navigation step from this index.
     */
    private var currentPosition = -1

    /**
     * Lazy, so one object is reused, which lets the identity checks against playbackHost tell
     * whether this fragment still owns the player.
     */
    private val playerCallback by lazy {
        object : GlobalMusicPlayer.PlaybackHost {
            /**
             * Called when the player runs out of tracks. It requests the next page and sets
             * autoPlayNext so the listData observer resumes playback when the page lands. It
             * returns false when the fragment is detached.
             */
            override fun hasTrack(): Boolean {
                if (isFragmentDetached()) return false
                autoPlayNext = true
                loadData(false)
                return true
            }

            override fun getNextTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Example: with currentPosition 3 and five rows, row 4 is returned, row 3 loses
                // its play flag, currentPosition becomes 4 and row 4 is highlighted. At the last
                // row it returns null and changes nothing.
                val item = soundAdapter.data.getOrNull(currentPosition + 1) ?: return null
                playingPosition = currentPosition
                soundAdapter.data[playingPosition].isPlay = false
                currentPosition++
                if (!isFragmentDetached()) {
                    selectItem(currentPosition)
                }
                return item
            }

            override fun getPreviousTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Mirror of getNextTrack; at row 0, getOrNull(-1) yields null, so the position
                // stays put.
                val item = soundAdapter.data.getOrNull(currentPosition - 1) ?: return null
                playingPosition = currentPosition
                soundAdapter.data[playingPosition].isPlay = false
                currentPosition--
                if (!isFragmentDetached()) {
                    selectItem(currentPosition)
                }
                return item
            }
        }
    }

    /**
     * Set by hasTrack and consumed once by the listData observer.
     */
    private var autoPlayNext = false

    /**
     * Returns without action when the item has no ringUl; otherwise it opens that URL in
     * WebViewActivity through the Url and Title extras.
     */
    private fun openRingtonePage(item: SoundTypeListBean.Result.Data.Data_2) {
        val ringUl = item.ringUl
        if (TextUtils.isEmpty(ringUl)){
            return
        }

        val intent = Intent(mActivity, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Url", ringUl)
        bundle.putString("Title", "设置铃声")
        intent.putExtras(bundle)
        mActivity.startActivity(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecycler() {
        mDatabind.rvSound.setupRecycler(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val item = soundAdapter.data[position]
            when (view.id) {
                R.id.itemLay -> {
                    // Taking over the playback host makes the player route next, previous and
                    // end-of-list requests to this fragment instead of another list.
                    if (playerCallback != GlobalMusicPlayer.instance.playbackHost) {
                        GlobalMusicPlayer.instance.playbackHost = playerCallback
                    }
                    // Tapping the same row again toggles pause and resume without reloading the
                    // track. A different row loads and starts its own track and becomes the
                    // current row.
                    if (currentPosition == position && item == musicPlayer.getCurrentTrack()) {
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
                        soundAdapter.data.getOrNull(currentPosition)?.isPlay = false
                        soundAdapter.data[position].isPlay = true
                        currentPosition = position
                        selectItem(position)
                    }
                    // Recorded so stopPlaying knows which row's flag to clear.
                    playingPosition = position
                }
                R.id.itemIv2 -> {
                    // Toggles the row's selection; tapping an already selected row clears every
                    // selection through -1.
                    if (item.isSelect) selectItem(-1)
                    else selectItem(position)
                    // The cache lookup runs on IO, and only the flag update and redraw switch back
                    // to Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (CacheRepository.instance.isSoundCached(item)) {
                            withContext(Dispatchers.Main) {
                                soundAdapter.data[position].download = true
                                soundAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                R.id.subItem1 -> {
                    // Throttles repeated taps before opening the ringtone page.
                    if (!ClickUtils.isClickAllowed()) return@setOnItemChildClickListener
                    else openRingtonePage(item)
                }
                R.id.subItem2 -> {
                    XPopup.Builder(mActivity)
                        .asCustom(MusicChargeSettingDialog(mActivity, item) {})
                        .show()
                }
                R.id.subItem3 -> {//是否收藏
                    // Keyed throttle with a 1200 ms window. An is_store of "1" makes the tap
                    // cancel the favourite, and any other value adds it. The result toast comes
                    // from the collectResult observer.
                    if (!ClickUtils.isClickAllowed("收藏按钮", 1200)) return@setOnItemChildClickListener
                    if (item.is_store == "1") {//取消收藏
                        mViewModel.cancelCollect(item)
                    } else {//添加收藏
                        mViewModel.collect(item)
                    }
                }
                R.id.subItem4 -> {//铃声下载
                    // Items without an audiourl are skipped. A cached item only gets a toast.
                    // Otherwise a FileDownloader fetches it, and on success marks the row
                    // downloaded and saves it to the cache, so later taps take the cached branch.
                    if (!ClickUtils.isClickAllowed("铃声下载按钮", 500)) return@setOnItemChildClickListener
                    val audiourl = item.audiourl
                    val title = item.title
                    if (TextUtils.isEmpty(audiourl)) {
                        return@setOnItemChildClickListener
                    }

                    lifecycleScope.launch(Dispatchers.IO) {
                        if (CacheRepository.instance.isSoundCached(item)) {
                            withContext(Dispatchers.Main) {
                                ToastHelper2.show(mActivity, "已下载成功")
                            }
                        } else {
                            FileDownloader(mActivity).apply {
                                callback = object : DownloadCallback {
                                    override fun onSuccess() {
                                        ToastHelper2.show(mActivity, "下载成功")
                                        item.download = true
                                        val index = soundAdapter.data.indexOf(item)
                                        if (index >= 0) {
                                            soundAdapter.notifyItemChanged(index)
                                        }
                                        GlobalScope.launch {
                                            CacheRepository.instance.saveSound(item)
                                        }
                                    }

                                    override fun onError() {
                                        ToastHelper2.show(mActivity, "下载失败")
                                    }
                                }
                                download(audiourl, title)
                            }
                        }
                    }

                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(posi: Int) {
        val dataList = soundAdapter.data
        for (i in 0 until dataList.size) {
            dataList[i].isSelect = false
        }
        dataList.getOrNull(posi)?.isSelect = true
        soundAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlaying() {
        // Does nothing when no row was started, so repeated calls such as refresh plus battery
        // events have no extra effect.
        if (playingPosition == -1) return
        if (playerCallback == GlobalMusicPlayer.instance.playbackHost) GlobalMusicPlayer.instance.pausePlayback()
        soundAdapter.data[playingPosition].isPlay = false
        soundAdapter.notifyDataSetChanged()
        playingPosition = -1
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // Fires on each change of the player's playing state. If this fragment still owns the
        // player and its current row holds the player's current track, that row's flag mirrors the
        // state. Otherwise another owner took over, so the row's play and selection marks are
        // cleared.
        GlobalMusicPlayer.instance.exoPlayer.playingLiveData.observe(this) { isPlaying ->
            val item = soundAdapter.data.getOrNull(currentPosition) ?: return@observe
            if (playerCallback == GlobalMusicPlayer.instance.playbackHost && item == GlobalMusicPlayer.instance.getCurrentTrack()) {
                item.isPlay = isPlaying == true
                soundAdapter.notifyDataSetChanged()
            } else {
                if (item.isSelect || item.isPlay) {
                    item.isPlay = false
                    selectItem(-1)
                }
            }
        }
        // Applies the page through loadListData first. Then, only if hasTrack asked for this page,
        // it resumes playback when this fragment still owns the player and the player is idle. An
        // empty slot after currentPosition shows the last-track toast instead.
        dataObserver = Observer { it ->
            if (isFragmentDetached()) return@Observer
            loadListData(it, soundAdapter, mDatabind.refreshLayout)
            if (autoPlayNext) {
                autoPlayNext = false
                if (playerCallback == GlobalMusicPlayer.instance.playbackHost && !GlobalMusicPlayer.instance.isPlaying()) {
                    if (soundAdapter.data.getOrNull(currentPosition + 1) == null) {
                        ToastHelper2.show(mActivity, "已经是最后一首了")
                    } else {
                        GlobalMusicPlayer.instance.playNextTrack()
                    }
                }
            }
        }
        // Registered without a lifecycle owner, so it keeps receiving updates until onDestroyView
        // removes it.
        mViewModel.listData.observeForever(dataObserver!!)
        // Null results are ignored. True shows the added toast and false the removed toast, and
        // the list is then redrawn to show the new state.
        mViewModel.collectResult.observe(this) {
            if (isFragmentDetached())
                return@observe
            if (it == null) return@observe
            if (it) ToastUtils.show("收藏成功")
            else ToastUtils.show("取消收藏成功")
            soundAdapter.notifyDataSetChanged()

        }
    }

    override fun initData() {
        loadData(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.run {
            setViewModel(mViewModel)
        }
        // A missing TYPE keeps the default id.
        arguments?.run {
            type = getString("TYPE", "315873")
        }

        // The check avoids EventBus rejecting a second registration when the view is created
        // again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        initRecycler()
        mDatabind.refreshLayout.apply {
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
            setRefreshHeader(MaterialHeader(context).apply {
                setShowBezierWave(true)
                setScrollableWhenRefreshing(true)
                setPrimaryColors(0)
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        if (event?.isBatteryChanging == true && event.status == 4)
            stopPlaying()
    }

    /**
     * Unregisters from EventBus, removes the forever observer and, when this list drives the shared
     * player, pauses it so that it does not keep playing for a view that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        dataObserver?.run { mViewModel.listData.removeObserver(this) }
        if (playerCallback == GlobalMusicPlayer.instance.playbackHost) GlobalMusicPlayer.instance.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        // Reloads when the list is still empty on return, for example after a first load that
        // brought nothing.
        if (soundAdapter.data.isEmpty())
            loadData(true)
    }


}
