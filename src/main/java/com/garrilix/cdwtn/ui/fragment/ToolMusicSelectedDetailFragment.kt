/*
 * Shows a list of sounds of one type that the view model loads, and lets the user play, select,
 * set, store and download each entry. The list type, title and auto-play flag come from
 * newInstance arguments, which initView reads. initData then passes the type to the view model's
 * request, and each emitted list replaces the adapter data. Playback goes through the shared
 * GlobalMusicPlayer, with this fragment registered as its PlaybackHost. The item flags isSelect
 * and isPlay, together with selectedPosition, are the shared state that playItem, the host
 * callbacks and the playState observer all keep in step.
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
import com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentMusicSelectedDetailBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheRepository
import unnamed.DownloadCallback
import unnamed.FileDownloader
import unnamed.ToastHelper2

/**
 * 精选铃声列表页
 */
class ToolMusicSelectedDetailFragment : BaseDbFragment<ToolMainBannerDetailViewModel, ToolFragmentMusicSelectedDetailBinding>() {
    /**
     * Every click handler and player callback indexes this adapter's data list by position, so
     * that list is the one source of row state.
     */
    private val soundAdapter by lazy { ToolMainMusicListAdapter() }
    /**
     * Used when arguments are missing or lack a TYPE key.
     */
    private var type = "113903"

    //是否需要自动播放（进入页面就播放）
    private var autoPlay = false

    /**
     * These key strings must match the ones read back in initView, or the defaults there apply.
     */
    companion object {//Fragment初始化传递参数
        fun newInstance(type: String, title: String, isAutoPlay: Boolean = false): ToolMusicSelectedDetailFragment {
            val fragment = ToolMusicSelectedDetailFragment()
            val bundle = Bundle()
            bundle.putString("TYPE", type)
            bundle.putString("TITLE", title)
            bundle.putBoolean("IS_AUTO_PLAY", isAutoPlay)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Index of the item treated as the current track. It is compared in playItem to decide between
     * toggling and starting a new track, and the host callbacks move it by one.
     */
    private var selectedPosition = -1 // 默认没有选中的项
    private var playingPosition = -1 // 默认没有选中的项

    private val player = GlobalMusicPlayer

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        mViewModel.soundTypes.observe(viewLifecycleOwner) {
            soundAdapter.setList(it)
            //如果进入页面就播放（需要自动播放的情况下）
            if (autoPlay) {
                if (it.isNotEmpty()) {
                    // With selectedPosition still -1, this takes the new-track branch of playItem
                    // and starts item 0.
                    playItem(0, soundAdapter.data[0])
                }
            }
        }
        // Only the selected item is checked; with no valid selection the observer returns at once.
        GlobalMusicPlayer.exoPlayer.playState.observe(this) { isPlaying ->
            val currentSound =
                soundAdapter.data.getOrNull(selectedPosition)
                    ?: return@observe

            // This branch is taken only while this fragment's host owns the player and its current
            // track is this item, and then a null state counts as not playing. Otherwise another
            // list or track has taken over, so the stale flags and selection are cleared.
            if (creator == player.getPlaybackHost() && currentSound == player.getCurrentTrack()) {
                // 更新播放状态
                currentSound.isPlay = isPlaying == true
                // 刷新列表以更新视图
                soundAdapter.notifyDataSetChanged()
            } else if (currentSound.isSelect || currentSound.isPlay) {
                currentSound.isPlay = false
                selectedPosition = -1
                setSelectedItem(-1)
            }
        }
        mViewModel.storeState.observe(this) {
            // Nothing is shown while isSilent() is true, and a null state is ignored.
            if (isSilent()) return@observe
            if (it == null) return@observe
            // true means the item was stored and false means it was removed; the list is redrawn
            // in both cases.
            if (it) {
                ToastUtils.showToast("收藏成功")
            } else {
                ToastUtils.showToast("取消收藏成功")
            }
            soundAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        mViewModel.getSoundTypeList(type, "12")
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = RingtoneSettingsOpener()
        // With no arguments, the default type, the title set in the layout and no auto-play
        // remain.
        arguments?.let {
            type = it.getString("TYPE", "113903")
            mDatabind.titlebar.titleBar.setTitle(it.getString("TITLE", "最热榜"))
            autoPlay = it.getBoolean("IS_AUTO_PLAY")
        }
        mDatabind.titlebar.titleBar.`फ़`(object : uf51 {
            override fun ᤀ(titleBar: TitleBar) {
                // Leaving the title bar closes the whole hosting activity, not just this fragment.
                activity?.finish()
            }
        })
        initAdapter()
    }

    /**
     * 初始化列表
     */
    private fun initAdapter() {
        mDatabind.rvMusic.init(LinearLayoutManager(context), soundAdapter, false)
        // The clicked child's id picks the action, and position indexes the adapter data directly.
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val item = soundAdapter.data[position]
            when (view.id) {
                R.id.itemLay -> {
                    playItem(position, item)
                }

                R.id.itemIv2 -> {
                    // Tapping the selected item clears all selection; any other item becomes the
                    // only selected one.
                    if (item.isSelect) {
                        setSelectedItem(-1)
                    } else {
                        setSelectedItem(position) // 更新选中的项
                    }
                    //判断是否缓存了
                    lifecycleScope.launch(Dispatchers.IO) {
                        val isCache = CacheRepository.isSoundCached(item)
                        if (isCache) {
                            withContext(Dispatchers.Main) {
                                soundAdapter.data[position].isDownload = true
                                soundAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                }

                //设置铃声
                R.id.subItem1 -> {
                    //限制倍数点击
                    if (!ClickUtils.checkClick()) {
                        // A false check drops the click, and only this lambda returns.
                        return@setOnItemChildClickListener
                    }
                    RingtoneSettingsOpener().open(soundAdapter.data[position].ringUl)
                }
                //显示铃声设置弹窗
                R.id.subItem2 -> {
                    val builder = XPopup.Builder(mActivity)
                    // The dialog gets an empty callback, so nothing here reacts to its result.
                    val dialog = MusicChargeSettingDialog(mActivity, item) {

                    }
                    builder.asCustom(dialog)
                    dialog.show()
                }
                //收藏/取消收藏
                R.id.subItem3 -> {
                    //限制倍数点击
                    if (!ClickUtils.checkClickInterval("收藏按钮", 1200)) {
                        return@setOnItemChildClickListener
                    }
                    // An is_store value of "1" marks a stored item, so the tap removes it. Any
                    // other value stores it, and storeState later reports the result.
                    if (item.is_store == "1") {//取消收藏
                        mViewModel.cancelStoreMusic(item)
                    } else {//收藏
                        mViewModel.storeMusic(item)
                    }
                }
                //下载铃声
                R.id.subItem4 -> {
                    //限制倍数点击
                    if (!ClickUtils.checkClickInterval("铃声下载按钮", 500)) {
                        return@setOnItemChildClickListener
                    }
                    // 要下载的文件 URL 和文件名
                    val url = item.audiourl
                    val name = item.title

                    //如果下载连接没获取到
                    if (TextUtils.isEmpty(url)) {
                        return@setOnItemChildClickListener
                    }
                    //判断是否缓存了
                    lifecycleScope.launch(Dispatchers.IO) {
                        val isCache = CacheRepository.isSoundCached(item)
                        if (isCache) {//如果缓存了 则提示已缓存
                            withContext(Dispatchers.Main) {
                                ToastHelper2.show(mActivity, "已下载成功")
                            }
                        } else {//如果没缓存 则开始下载
                            val fileDownloader = FileDownloader(mActivity)
                            // 设置下载回调
                            fileDownloader.setCallback(object : DownloadCallback {
                                override fun onSuccess() {
                                    // On success the row is marked downloaded and redrawn. The
                                    // cache record is saved in GlobalScope, so the save can
                                    // outlive this fragment's lifecycleScope.
                                    ToastHelper2.show(mActivity, "下载成功")
                                    soundAdapter.data[position].isDownload = true
                                    soundAdapter.notifyItemChanged(position)
                                    GlobalScope.launch {
                                        CacheRepository.saveSound(item)
                                    }
                                }

                                override fun onError() {
                                    ToastHelper2.show(mActivity, "下载失败")
                                }
                            })
                            fileDownloader.download(url, name)
                        }
                    }
                }

            }
        }
    }

    // 打开设置铃声的网页
    inner class RingtoneSettingsOpener {
        /**
         * Also bound to the layout as proxyClick, so views in the binding can open the same page.
         */
        fun open(url: String) {
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }
    }

    /**
     * 更新列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedItem(position: Int) {
        //重置所有
        soundAdapter.data.forEach {
            // Clearing every flag first keeps at most one item selected.
            it.isSelect = false
        }
        // getOrNull lets -1 or any out-of-range index leave nothing selected. For example,
        // setSelectedItem(-1) on a list of 4 clears all four rows.
        soundAdapter.data.getOrNull(position)?.isSelect = true
        soundAdapter.notifyDataSetChanged()
    }

    /**
     * 播放某项
     */
    private fun playItem(position: Int, newsBean: SoundTypeListBean.Result.Data.Data_2) {
        // The host is registered before any playback call, so next/previous requests and the
        // playState check refer to this list.
        if (creator != player.getPlaybackHost()) {
            player.setPlaybackHost(creator)
        }
        //判断与上次点击的项是一个如果是，判断播放状态然后暂停/播放
        if (selectedPosition == position) {
            // Tapping the current item again follows the player's real state: a playing track
            // pauses and a paused one resumes. Only that row is redrawn.
            if (player.isPlaying()) {
                player.pausePlayback()
                soundAdapter.data[position].isPlay = false
            } else {
                player.resumePlayback()
                soundAdapter.data[position].isPlay = true
            }
            soundAdapter.notifyItemChanged(position)
        } else {//如果不是，从新播放这个铃声
            // A different item starts fresh. For example, with selectedPosition 2, tapping row 5
            // plays item 5, marks it playing, sets selectedPosition to 5 and leaves only row 5
            // selected.
            player.playTrack(
                JlApp.mApp,
                newsBean,
            )
            player.resumePlayback()
            soundAdapter.data.getOrNull(selectedPosition)?.isPlay = false
            soundAdapter.data[position].isPlay = true
            selectedPosition = position // 更新选中的项
            setSelectedItem(position)
        }
        playingPosition = position
    }


    /**
     * The lazy creator yields one instance, so the identity checks against getPlaybackHost keep
     * matching.
     */
    private val creator: GlobalMusicPlayer.PlaybackHost by lazy {
        object : GlobalMusicPlayer.PlaybackHost {
            /**
             * With selectedPosition 3 in a list of 5, this returns item 4, clears item 3's isPlay
             * and moves selectedPosition to 4. At the last index it returns null and changes
             * nothing.
             */
            override fun getNextTrack(): SoundTypeListBean.Result.Data.Data_2? {
                val nextItem = soundAdapter.data.getOrNull(selectedPosition + 1)
                nextItem?.let {
                    playingPosition = selectedPosition
                    // 当前播放歌曲不再播放，
                    soundAdapter.data[playingPosition].isPlay = false

                    // 下一首（另一个为上一首）位置自增
                    selectedPosition++
                    // 只有在用户界面中才更新视图
                    if (!isSilent()) {
                        setSelectedItem(selectedPosition)
                    }
                }
                return nextItem
            }

            override fun getPreviousTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // At index 0 there is no previous item, so it returns null and leaves all state
                // untouched. Otherwise it mirrors getNextTrack one step back.
                val previousItem = soundAdapter.data.getOrNull(selectedPosition - 1)
                previousItem?.let {
                    playingPosition = selectedPosition
                    // 当前播放歌曲不再播放，
                    soundAdapter.data[playingPosition].isPlay = false

                    // 下一首（另一个为上一首）位置自减
                    selectedPosition--
                    // 只有在用户界面中才更新视图
                    if (!isSilent()) {
                        setSelectedItem(selectedPosition)
                    }
                }
                return previousItem
            }
        }
    }

    /**
     * Only the base class teardown runs; the player host and the flags are left as they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
