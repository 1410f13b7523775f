/*
 * Shows the track held by GlobalMusicPlayer and lets the user control it. initData seeds
 * currentSound with the player's current track, and createObserver watches both that value and the
 * player's playing state. Each playing-state change syncs the shown track, swaps the play/pause
 * icon, and starts or stops a once-a-second ticker that refreshes the time labels and progress.
 * While the seek bar is being dragged, the seeking flag keeps the ticker from overwriting the
 * user's position. ProxyClick is bound into the layout, and every one of its actions is gated by
 * ClickUtils.isClickAllowed.
 */
package com.garrilix.cdwtn.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.ui.dialog.MusicChargeSettingDialog
import com.garrilix.cdwtn.viewmodel.ToolMusicPlayViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentMusicPlayBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ImageLoader
import unnamed.ScreenUtil
import unnamed.StatusBarHelper
import unnamed.ToastHelper2

/**
 * 音乐播放
 */
class ToolMusicPlayFragment : BaseDbFragment<ToolMusicPlayViewModel, ToolFragmentMusicPlayBinding>() {

    // 拖动进度条时为 true，此时不刷新进度
    private var seeking = false
    /**
     * This job is non-null only while playback runs, and only one exists at a time. It is
     * cancelled and cleared when the player stops.
     */
    private var playbackJob: Job? = null
    /**
     * formatTime clears and reuses this single builder on every call. Its callers all run on the
     * main thread, since the ticker switches to Main before updating.
     */
    private val strBuilder: StringBuilder by lazy { StringBuilder() }
    /**
     * This is the track on screen, and each change runs updateMusicInfo. It stays null until
     * initData runs, and it never reverts to null after a track is found.
     */
    private val currentSound = MutableLiveData<SoundTypeListBean.Result.Data.Data_2?>(null)

    override fun createObserver() {
        super.createObserver()
        GlobalMusicPlayer.exoPlayer.playingState.observe(
            this,
            Observer(this@ToolMusicPlayFragment::onPlayStateChanged)
        )
        currentSound.observe(this, this@ToolMusicPlayFragment::updateMusicInfo)
    }

    override fun initData() {
        // 初始化当前播放的音乐
        currentSound.value = GlobalMusicPlayer.currentTrack
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let { activity ->
            // 透明状态栏
            ScreenUtil.setTranslucent(activity)
            // 状态栏高度
            StatusBarHelper.applyTopInset(
                mDatabind.coverFrame,
                ScreenUtil.getStatusBarHeight(activity)
            )
        }

        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()

        mDatabind.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val max = mDatabind.progressSeekBar.max
                val duration = GlobalMusicPlayer.duration
                // The drag position maps to a time through float math. For example, with max 100,
                // progress 25 and duration 200000 ms the result is 50000 ms, shown as "00:50".
                mViewModel.currentTime.value = formatTime((progress * 1f / max * duration).toLong())
                mViewModel.totalTime.value = formatTime(duration)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // This gives a fraction from 0 to 1 of the bar, which is scaled by the duration to
                // get the seek target.
                val progress = mDatabind.progressSeekBar.progress * 1F / mDatabind.progressSeekBar.max
                GlobalMusicPlayer.seekTo((GlobalMusicPlayer.duration * progress).toLong())
                // The flag is cleared only after the seek, so the ticker's next refresh shows the
                // new position.
                seeking = false
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ProxyClick {

        // 返回
        fun goBack() {
            if (!ClickUtils.isClickAllowed()) return
            mActivity.finish()
        }

        // 播放暂停
        fun togglePlay() {
            if (!ClickUtils.isClickAllowed()) return
            if (GlobalMusicPlayer.isPlaying) {
                GlobalMusicPlayer.pausePlayback()
            } else {
                GlobalMusicPlayer.resumePlayback()
            }
        }

        // 上一首
        fun playPrevious() {
            if (!ClickUtils.isClickAllowed()) return
            // Playback is paused before switching tracks. If there is no earlier track, the
            // boolean result is false and the user is told this is already the first song.
            val wasPlaying = GlobalMusicPlayer.isPlaying
            GlobalMusicPlayer.pausePlayback()
            if (!GlobalMusicPlayer.playPreviousTrack()) {
                if (wasPlaying) GlobalMusicPlayer.resumePlayback()
                ToastHelper2.show(mActivity, "已经是第一首了")
            }
        }

        // 下一首
        fun playNext() {
            if (!ClickUtils.isClickAllowed()) return
            // This mirrors playPrevious. A false result means no following track, and a toast is
            // shown.
            val wasPlaying = GlobalMusicPlayer.isPlaying
            GlobalMusicPlayer.pausePlayback()
            if (!GlobalMusicPlayer.playNextTrack()) {
                if (wasPlaying) GlobalMusicPlayer.resumePlayback()
                ToastHelper2.show(mActivity, "已经是最后一首了")
            }
        }

        // 设置铃声
        fun openRingtoneWeb() {
            if (!ClickUtils.isClickAllowed()) return
            // Nothing happens when no track is shown or the track has no ringUl. Otherwise the
            // link opens in WebViewActivity under the "Url" and "Title" extras.
            currentSound.value?.ringUl?.let {
                Intent(mActivity, WebViewActivity::class.java).apply {
                    val bundle = Bundle()
                    bundle.putString("Url", it)
                    bundle.putString("Title", "设置铃声")
                    putExtras(bundle)
                }.also {
                    mActivity.startActivity(it)
                }
            }
        }

        // 设置为充电音乐
        fun showChargeDialog() {
            if (!ClickUtils.isClickAllowed()) return
            // With no current track there is nothing to set, so the dialog is not shown.
            val sound = currentSound.value ?: return
            XPopup.Builder(mActivity)
                .asCustom(
                    MusicChargeSettingDialog(mActivity, sound) {

                    })
                .show()
        }
    }

    /**
     * 播放状态变更
     */
    private fun onPlayStateChanged(isPlaying: Boolean?) {
        // The method returns early while the page is hidden. It also returns when the player has
        // no current track.
        if (isPageHidden) return
        // 更新当前播放的音乐
        val track = GlobalMusicPlayer.currentTrack ?: return
        // The value is reassigned only when the track differs, so the info and cover image are not
        // reloaded on every pause or resume.
        if (track != currentSound.value) {
            currentSound.value = track
        }
        // 更新播放状态
        if (isPlaying == true) {
            mDatabind.nextIcon.setImageResource(R.mipmap.icon_music_play_pause)
        } else {
            mDatabind.nextIcon.setImageResource(R.mipmap.icon_music_play_play)
        }

        if (isPlaying == true) {
            if (playbackJob?.isActive != true) {
                // The loop runs on Default and switches to Main for UI work. Because it uses
                // lifecycleScope, it also ends when the fragment is destroyed.
                playbackJob = lifecycleScope.launch(Dispatchers.Default) {
                    while (true) {
                        withContext(Dispatchers.Main) {
                            if (!seeking) {
                                updateProgress()
                            }
                        }
                        delay(1000)
                    }
                }
            } else {
                playbackJob?.isActive
            }
        } else {
            val currentPosition = GlobalMusicPlayer.position
            val duration = GlobalMusicPlayer.duration
            // Position and duration are compared in whole seconds to detect the end of a track.
            // For example, 179400 ms and 179900 ms both give 179, so the player seeks to the end
            // and the bar is drawn full.
            if (currentPosition / 1000L == duration / 1000L) {
                GlobalMusicPlayer.seekTo(duration)
                updateProgress()
            }
            playbackJob?.cancel()
            playbackJob = null
        }
    }

    /**
     * 更新音乐信息
     */
    private fun updateMusicInfo(sound: SoundTypeListBean.Result.Data.Data_2?) {
        if (sound == null) return
        mViewModel.artist.value = sound.singer
        mViewModel.title.value = sound.title
        val currentPosition = GlobalMusicPlayer.position
        val duration = GlobalMusicPlayer.duration
        mViewModel.currentTime.value = formatTime(currentPosition)
        mViewModel.totalTime.value = formatTime(duration)
        // Progress is a whole-number percent, for example 45000 * 100 / 180000 = 25.
        if (duration > 0) mViewModel.progress.value = (currentPosition * 100 / duration).toInt()
        ImageLoader.load(JlApp.instance, sound.imgurl, mDatabind.playIcon)
    }

    /**
     * 更新进度
     */
    private fun updateProgress() {
        val currentPosition = GlobalMusicPlayer.position.toLong()
        val duration = GlobalMusicPlayer.duration.toLong()
        mViewModel.currentTime.value = formatTime(currentPosition)
        mViewModel.totalTime.value = formatTime(duration)
        if (duration > 0) mViewModel.progress.value = (currentPosition * 100 / duration).toInt()
    }

    /**
     * 格式化时间显示
     *
     * @param timeMs 毫秒数
     * @return 格式化后的时间字符串，格式为mm:ss，超过一小时时为HH:mm:ss
     */
    private fun formatTime(timeMs: Long): String {
        strBuilder.delete(0, strBuilder.length)

        // For example, 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
        // Under an hour the hour part is left out, so 65000 ms shows as "01:05".
        val hours = timeMs / 3600000L
        if (hours>0){
            strBuilder.append(String.format("%02d", hours.toInt())).append(":")
        }

        val minutes = timeMs % 3600000L / 60000L
        strBuilder.append(String.format("%02d", minutes.toInt())).append(":")

        val seconds = timeMs % 60000 / 1000
        strBuilder.append(String.format("%02d", seconds.toInt()))

        return strBuilder.toString()
    }
}
