/*
 * Keeps one app-wide music player and the floating music bar that controls it. All playback goes
 * through the single ExoMusicPlayer. A PlaybackHost registered from outside supplies the next and
 * previous tracks. attachToActivity must run before the bar can appear: its first call inflates
 * the bar, wires its buttons and observes the player's playing and completed LiveData, and later
 * calls only point the overlay at the newest activity. showBar then puts that same View into
 * whichever activity the overlay currently tracks.
 */
package com.garrilix.cdwtn.player.music

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.garrilix.cdwtn.ui.dialog.MusicSettingSelectDialog
import com.garrilix.cdwtn.ui.fragment.ToolMusicPlayFragment
import com.garrilix.common.app.JlApp
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.lang.ref.WeakReference
import unnamed.DensityUtil
import unnamed.ImageLoader
import unnamed.ToastHelper

/**
 * The object holds the bar View and the overlay in static state for the life of the process, so
 * the lint check for Views in static fields is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object GlobalMusicPlayer : Player.Listener {

    val instance: GlobalMusicPlayer get() = this

    // 单例 ExoPlayer 实例
    @get:JvmName("exoPlayerInstance")
    val exoPlayer: ExoMusicPlayer = ExoMusicPlayer()

    /**
     * Supplies the neighbouring tracks; while it is null, both playNextTrack and playPreviousTrack
     * do nothing and return false.
     */
    @get:JvmName("playbackHostValue") @set:JvmName("assignPlaybackHost")
    var playbackHost: PlaybackHost? = null

    /**
     * The single inflated bar, reused across activities; it is set once, by the first
     * attachToActivity call.
     */
    private var barView: View? = null

    /**
     * Null until the first attachToActivity call, which is how that method tells a first call from
     * a later one.
     */
    private var barOverlay: MusicBarOverlay? = null

    /**
     * Last track passed to playTrack; the settings dialog needs it and stays closed while it is
     * null.
     */
    @get:JvmName("currentTrackValue")
    var currentTrack: SoundTypeListBean.Result.Data.Data_2? = null
        private set

    val currentResult: SoundTypeListBean.Result.Data.Data_2? get() = currentTrack
    val isPlaying: Boolean @JvmName("isPlayingValue") get() = isPlaying()
    val duration: Long @JvmName("durationValue") get() = getDuration()
    val position: Long @JvmName("positionValue") get() = getPosition()

    /** Starts (or resumes) the current track, as the bar's play button does. */
    fun startPlayback() = setLoopMode()
    fun resumePlayback() = setLoopMode()
    fun autoStartPlayback() = setLoopMode()
    fun play() = setLoopMode()

    fun setPlaybackHost(host: PlaybackHost?) {
        playbackHost = host
    }

    fun getPlaybackHost(): PlaybackHost? = playbackHost

    // 播放指定音乐
    fun playTrack(context: Context, track: SoundTypeListBean.Result.Data.Data_2) {
        val musicData = MusicData(track.title, track.audiourl, track.imgurl)
        currentTrack = track
        exoPlayer.play(context, musicData)
    }

    // 播放下一曲，如果没有则什么都不做
    fun playNextTrack(): Boolean {
        val next = playbackHost?.getNextTrack()
        // With no next track, the result is true only when the host still reports a track, so
        // onNextClick shows its last-track toast only when this returns false.
        return if (next != null) {
            playTrack(JlApp.mApp, next)
            // 切歌后以单次模式开始播放
            setLoopMode()
            true
        } else {
            playbackHost?.hasTrack() == true
        }
    }

    // 播放上一曲，如果没有则什么都不做
    fun playPreviousTrack(): Boolean {
        val prev = playbackHost?.getPreviousTrack()
        if (prev != null) {
            playTrack(JlApp.mApp, prev)
            // 切歌后以单次模式开始播放
            setLoopMode()
            return true
        }
        return false
    }

    // 设置最外层保留的音乐条 View
    fun setBarView(view: View) {
        this.barView = view
    }

    /**
     * Switches between Loop and PlayOnce only when the requested mode differs, then restarts
     * playback and shows the bar. The default of false means every call without an argument,
     * including resuming from the bar's play button, leaves the player in PlayOnce.
     */
    fun setLoopMode(loop: Boolean = false) {
        val current = exoPlayer.isLoopMode()
        if (loop != current) {
            if (loop) {
                exoPlayer.setPlayMode(ExoMusicPlayer.MusicPlayMode.Loop)
            } else {
                exoPlayer.setPlayMode(ExoMusicPlayer.MusicPlayMode.PlayOnce)
            }
        }

        // 若当前音乐已经播放完了，从头开始
        if (getPosition() / 1000 == getDuration() / 1000) {
            exoPlayer.seekTo(0)
        }

        // Runs on every path once the mode and seek are settled; togglePlayback relies on this
        // method to resume playback.
        exoPlayer.reload()

        showBar()
    }

    /**
     * These three getters lock on the GlobalMusicPlayer object, so none of them runs at the same
     * time as another.
     */
    @Synchronized
    fun getPosition(): Long {
        return exoPlayer.getPosition()
    }

    @Synchronized
    fun getDuration(): Long {
        return exoPlayer.getDuration()
    }

    @Synchronized
    fun isPlaying(): Boolean {
        return exoPlayer.isPlaying()
    }

    fun getCurrentMusic(): MusicData? {
        return exoPlayer.getCurrentMusic()
    }

    fun getExoPlayer(): ExoMusicPlayer {
        return exoPlayer
    }

    // 拖动进度到任意时间
    fun seekTo(timeMillis: Long) {
        // A negative duration is raised to 0 first, so every seek then lands on 0; otherwise a
        // 5000 ms request on a 3000 ms track becomes 3000.
        val duration = getDuration().coerceAtLeast(0)
        val clamped = timeMillis.coerceIn(0, duration)
        exoPlayer.seekTo(clamped)
    }

    // 暂停播放
    fun pausePlayback() {
        exoPlayer.pause()
    }

    /**
     * Repeated calls only swap the overlay's WeakReference to the new activity, so the bar, its
     * click handlers, the LiveData observers and the initial PlayOnce mode are set up exactly
     * once.
     */
    fun attachToActivity(activity: Activity) {
        if (barOverlay != null) {
            barOverlay?.activityRef = WeakReference<Activity>(activity)
            return
        }

        exoPlayer.setPlayMode(ExoMusicPlayer.MusicPlayMode.PlayOnce)

        barOverlay = MusicBarOverlay(activity)

        // 加载音乐条布局并在此处处理事件
        val inflater: LayoutInflater = LayoutInflater.from(JlApp.mApp)
        val root: ViewGroup = activity.window.decorView as ViewGroup
        // attachToRoot is false, so the decor view only supplies layout params;
        // MusicBarOverlay.attachView adds the View to the content view later.
        val view: View = inflater.inflate(R.layout.component_music_bar, root, false)

        // 找到关键组件
        val barLay = view.findViewById<ViewGroup>(R.id.barLay)
        val barIv =  view.findViewById<ImageView>(R.id.barIv)
        val barTv = view.findViewById<TextView>(R.id.barTv)
        val barRingIv = view.findViewById<ImageView>(R.id.barRingIv)
        val barNextIv = view.findViewById<ImageView>(R.id.barNextIv)
        val barPlayIv = view.findViewById<ImageView>(R.id.barPlayIv)

        barLay.setOnClickListener { v ->
            openMusicPlayPage(v)
        }

        barRingIv.setOnClickListener { v ->
            openSettingsDialog(v)
        }

        barNextIv.setOnClickListener { v ->
            onNextClick(v)
        }

        barPlayIv.setOnClickListener { v ->
            togglePlayback(v)
        }

        // 将 View 传递到全局播放器以作为保留的音乐条
        setBarView(view)

        // Observe player state and update UI
        exoPlayer.getPlayingLiveData().observeForever { isPlaying ->
            updateBarUi(barTv, barIv, barPlayIv, isPlaying)
        }

        // Every emission of the completed LiveData advances to the next track, whatever value it
        // carries.
        exoPlayer.getCompletedLiveData().observeForever { completed ->
            onPlaybackCompleted(completed)
        }

        // If music is already playing when the bar is first built, the bar is shown at once
        // instead of waiting for the next playing update.
        if (exoPlayer.isPlaying()) {
            showBar()
        }
    }

    private fun openMusicPlayPage(v: View) {
        if (!ClickUtils.isValidClick()) return
        // The click is ignored when ClickUtils.isValidClick rejects it or when the tracked
        // activity has been collected.
        val act = barOverlay?.activityRef?.get() ?: return
        BaseReplaceFragmentActivity.replaceFragment(ToolMusicPlayFragment(), act)
    }

    private fun openSettingsDialog(v: View) {
        if (!ClickUtils.isValidClick()) return
        val act = barOverlay?.activityRef?.get() ?: return
        // Nothing opens until playTrack has set a current track.
        val current = currentTrack ?: return
        val builder = XPopup.Builder(act)
        val dialog: BasePopupView = MusicSettingSelectDialog(act, current, { })
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun onNextClick(v: View) {
        // 播放下一曲，如果没有则提示
        if (!playNextTrack()) {
            val act = barOverlay?.activityRef?.get()
            if (act != null) {
                ToastHelper.show(act, "已经是最后一首了")
            }
        }
    }

    private fun togglePlayback(v: View) {
        // Resuming goes through setLoopMode rather than a plain play call, which also restarts a
        // finished track and shows the bar again.
        if (isPlaying()) {
            pausePlayback()
        } else {
            setLoopMode()
        }
    }

    private fun onPlaybackCompleted(completed: Boolean?) {
        playNextTrack()
    }

    private fun updateBarUi(barTv: TextView, barIv: ImageView, barPlayIv: ImageView, isPlaying: Boolean?) {
        // 标题和封面刷新
        getCurrentMusic()?.let { cm ->
            val currentTitle = barTv.text?.toString()
            // Title and cover refresh only when the shown title differs, so repeated playing
            // updates for the same track do not reload the image.
            if (currentTitle != cm.musicName) {
                barTv.text = cm.musicName
                ImageLoader.load(barIv.context, cm.imageUrl, barIv, DensityUtil.dp(19))
            }
        }
        // 播放/暂停按钮图标刷新
        if (isPlaying == true) {
            barPlayIv.setImageResource(R.mipmap.icon_music_pause)
        } else {
            barPlayIv.setImageResource(R.mipmap.icon_music_play)
        }
        // Only a true value shows the bar; pausing never removes it.
        if (isPlaying == true) {
            showBar()
        }
    }

    fun showBar() {
        barView?.let { v ->
            val act = barOverlay?.activityRef?.get()
            val oldParent = v.parent as? ViewGroup
            if (oldParent != null && act != null && v.rootView !== act.window.decorView) {
                oldParent.removeView(v)
            }
            if (v.parent == null) {
                barOverlay?.attachView(v, true)
            }
        }
    }

    fun getCurrentTrack(): SoundTypeListBean.Result.Data.Data_2? {
        return currentTrack
    }

    interface PlaybackHost {
        /**
         * Defaults to false, so with a host that does not override it, playNextTrack returns false
         * at the end of the list.
         */
        fun hasTrack(): Boolean = false
        fun getNextTrack(): SoundTypeListBean.Result.Data.Data_2?
        fun getPreviousTrack(): SoundTypeListBean.Result.Data.Data_2?
    }
}
